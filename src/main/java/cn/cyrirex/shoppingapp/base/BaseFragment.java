/*
 * Stores the context given to onAttach in a public field, so subclasses can read it directly.
 */
package cn.cyrirex.shoppingapp.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base for the tab fragments: context is the host activity, set on attach, so it is ready before
 * onCreateView.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until the fragment is attached.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
