/*
 * Checks how MainActivity reacts at launch to the stored login: without one it starts
 * LoginActivity and finishes, and with the approved merchant's login it shows the order tab, loads
 * that shop's orders and sets an IM conversation-list listener.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cyrirex.shoppingapp.activity.LoginActivity;
import cn.cyrirex.shoppingapp.activity.MainActivity;
import cn.cyrirex.shoppingapp.fragment.OrderFragment;
import io.rong.imkit.RongIM;

/** The app starts from its manifest: MyApplication, then MainActivity as the launcher. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void launchWithoutLoginOpensLogin() {
        // buildActivity without an intent and setup runs the whole create-to-resume path as a
        // launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(app instanceof MyApplication);
        started(LoginActivity.class);
        // started waits for the redirect; MainActivity must be finishing by then.
        assertTrue(main.isFinishing());
    }

    /** The first order list asks for the shop's own orders: shop_id is stored on load, before any tab click. */
    @Test
    public void launchWithApprovedLoginShowsTheShopsOrdersAndConnectsIm() {
        storeLogin(MERCHANT, PASSWORD);
        // The listener is cleared first, so the later assertNotNull proves MainActivity set one
        // during this launch.
        RongIM.setConversationListBehaviorListener(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_shopping_order)).isChecked());
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.fragment_shopping);
        assertTrue(first instanceof OrderFragment && first.isAdded());
        assertEquals("501", MyApplication.get("shop_id"));
        ListView list = main.findViewById(R.id.list_shopping_order);
        // 15 is the length of the first page of orders; the tab tests see a load-more bring it to
        // 18.
        waitUntil(() -> list.getAdapter().getCount() == 15);
        assertNotNull(RongIM.getConversationListBehaviorListener());
    }
}
