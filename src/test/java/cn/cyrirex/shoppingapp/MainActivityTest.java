package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.cyrirex.shoppingapp.activity.LoginActivity;
import cn.cyrirex.shoppingapp.activity.MainActivity;
import cn.cyrirex.shoppingapp.fragment.OrderFragment;

/** The app starts from its manifest: MyApplication, then MainActivity as the launcher. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void launchWithoutLoginOpensLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchWithApprovedLoginShowsOrders() {
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_shopping_order)).isChecked());
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.fragment_shopping);
        assertTrue(first instanceof OrderFragment && first.isAdded());
    }
}
