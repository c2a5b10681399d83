/*
 * Looks up a child view by id and returns it typed as a Button.
 */
package cn.cyrirex.shoppingapp.utils;

import android.view.View;
import android.widget.Button;

public class AAViewCom {

    /** The Button with the given id inside view. */
    public static Button getBtn(View view, int id) {
        return view.findViewById(id);
    }
}
