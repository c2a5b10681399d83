/*
 * Drives MainActivity's tabs against the backend. Each tab click triggers a shop-status check
 * whose reply is stored in MyApplication and answered with a toast, a dialog or a new screen; the
 * order and goods lists page through TwinklingRefreshLayout and recover from failed requests;
 * order detail closes or ships orders; and the me tab reads the stored status. Tests change
 * server.store between gestures to steer the next reply, and hold its lock to keep replies back
 * while screens change. Private helpers at the end find the visible tab fragment, open a detail
 * screen for a result and press dialog buttons.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import backend.Store;
import cn.cyrirex.shoppingapp.activity.AddMerchantActivity;
import cn.cyrirex.shoppingapp.activity.EvaluationActivity;
import cn.cyrirex.shoppingapp.activity.FittingActivity;
import cn.cyrirex.shoppingapp.activity.MainActivity;
import cn.cyrirex.shoppingapp.activity.OrderdetailActivity;
import cn.cyrirex.shoppingapp.activity.SettingActivity;
import cn.cyrirex.shoppingapp.activity.WalletActivity;
import cn.cyrirex.shoppingapp.fragment.GoodsFragment;
import cn.cyrirex.shoppingapp.fragment.MeFragment;
import cn.cyrirex.shoppingapp.fragment.OrderFragment;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** MainActivity's tabs: the shop-status check on each click, the order list and detail, goods and me. */
public class MainTabsTest extends AppTestBase {

    /** Row state texts of the five newest seeded orders, statuses 0 to 4 (3 reviewed). */
    private static final String[] STATES = {"待付款", "待发货", "待收货", "已评价", "交易关闭"};

    /**
     * Walks the status through 1, 0, 2 and -1 and then a missing user: every click on any tab asks
     * the backend again, so changing user.shopstatus between clicks decides the next reaction.
     */
    @Test
    public void tabClickChecksShopStatus() {
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The record whose fields decide the next status reply for the logged-in merchant.
        Store.User user = server.store.users.get("1001");

        click(main, R.id.rb_shopping_goods);
        // Status 1 stores shop id 501 with it; the other statuses empty shop_id, as the next case
        // shows.
        waitUntil(() -> "1".equals(MyApplication.get("status")));
        assertEquals("501", MyApplication.get("shop_id"));

        user.shopstatus = "0";
        click(main, R.id.rb_shopping_me);
        // Status 0 gives a toast only and empties shop_id.
        waitForToast("商家资料审核中");
        assertEquals("0", MyApplication.get("status"));
        assertEquals("", MyApplication.get("shop_id"));

        user.shopstatus = "2";
        click(main, R.id.rb_msg);
        waitForToast("商家资料审核失败，请重新提交");
        assertEquals("2", MyApplication.get("status"));
        // Status 2 both toasts and sends the user to AddMerchantActivity.
        started(AddMerchantActivity.class);

        user.shopstatus = "-1";
        click(main, R.id.rb_shopping_order);
        // Status -1 shows a dialog instead of a toast, with a second button besides ok.
        Dialog prompt = awaitDialog("认证成为商家后才能开店发布商品");
        assertTrue(contains(prompt.getWindow().getDecorView(), "以后再说"));
        // The dialog is already gone right after the click, without idling the looper, and ok
        // leads to AddMerchantActivity.
        prompt.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(prompt.isShowing());
        started(AddMerchantActivity.class);

        // With the user removed, the backend's error message reaches the user as a toast.
        server.store.users.remove("1001");
        click(main, R.id.rb_shopping_me);
        waitForToast("用户不存在");
        // each click replaced the tab shown before
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Checks row contents, paging, recovery from a failed load-more and refresh, and the empty and
     * failed texts of the loading layout.
     */
    @Test
    public void orderListPagesAndShowsEmptyAndError() throws Exception {
        MainActivity main = mainWithShop();
        OrderFragment orders = shown(main, OrderFragment.class);
        ListView list = orders.getView().findViewById(R.id.list_shopping_order);
        TwinklingRefreshLayout refresh = orders.getView().findViewById(R.id.tk_refresh);
        waitUntil(() -> list.getAdapter().getCount() == 15);
        for (int i = 0; i < STATES.length; i++) {
            assertEquals(STATES[i], text(row(list, i), R.id.tv_myorder_state));
        }
        assertEquals("未评价", text(row(list, 13), R.id.tv_myorder_state));
        View first = row(list, 0);
        // The header shows the order number with a prefix and the total with two decimals; the
        // detail test shows the same order as 45.70元.
        assertEquals("订单号：202403181000", text(first, R.id.tv_myorder_name));
        assertEquals("￥45.70", text(first, R.id.tv_myorder_totalmoney));
        ListView goods = first.findViewById(R.id.list_myorder_goods);
        // Each order row holds its own ListView of goods; the first order has two.
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("红富士苹果", text(row(goods, 0), R.id.tv_order_goodsitem_message));
        assertEquals("X1", text(row(goods, 1), R.id.tv_order_goodsitem_count));

        // a failed load-more's page is asked for again; a failed refresh leaves the list in step with its adapter
        failOnce(refresh::startLoadMore);
        // The same load-more is tried again after failOnce; reaching 18 shows the page that failed
        // was requested again rather than skipped.
        refresh.startLoadMore();
        waitUntil(() -> list.getAdapter().getCount() == 18);
        assertEquals("交易关闭", text(row(list, 17), R.id.tv_myorder_state));
        // A further load-more past the last order leaves the count at 18.
        refresh.startLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, list.getAdapter().getCount());
        failOnce(refresh::startRefresh);
        // ListView.getCount only follows the adapter once the adapter has announced its change, so
        // equality shows the failed refresh left them in step.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        refresh.startRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 15);

        View loading = orders.getView().findViewById(R.id.loading_layout);
        // Emptying the store makes the next refresh return no orders, which must show the empty
        // text in the loading layout.
        server.store.orders.clear();
        refresh.startRefresh();
        waitUntil(() -> shows(loading, "暂无数据"));
        assertEquals(0, list.getAdapter().getCount());

        // The network stays down for the rest of the test; the error dialog is only checked, not
        // closed.
        network(false);
        refresh.startRefresh();
        waitUntil(() -> shows(loading, "加载失败"));
        assertNotNull(dialogWith("网络错误"));
    }

    /**
     * Closes an order awaiting payment, ships the next one after the name and phone checks, and
     * checks that the backend refuses to close an order in another status.
     */
    @Test
    public void orderDetailClosesAndShipsThenListReloads() {
        MainActivity main = mainWithShop();
        ListView list = shown(main, OrderFragment.class).getView().findViewById(R.id.list_shopping_order);
        waitUntil(() -> list.getAdapter().getCount() == 15);

        OrderdetailActivity detail = openDetail(main, list, 0);
        assertEquals("202403181000", text(detail, R.id.tv_orderdetail_ordernum));
        assertEquals("45.70元", text(detail, R.id.tv_orderdetail_money));
        // The send button's action depends on the order's status; for row 0, status 0, it closes
        // the order.
        click(detail, R.id.tv_orderdetail_send);
        waitForToast("订单已关闭");
        // The store is read directly to confirm the change; 4 is the closed state, as in STATES.
        assertEquals("4", server.store.orders.get(0).status);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Robolectric does not pass results between activities by itself, so the result is handed
        // to main to start its reload.
        shadowOf(main).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        // The reload is proven by row 0 now reading the closed text, not by the count, which stays
        // 15.
        waitUntil(() -> list.getAdapter().getCount() == 15 && "交易关闭".equals(text(row(list, 0), R.id.tv_myorder_state)));

        detail = openDetail(main, list, 1);
        TextView send = detail.findViewById(R.id.tv_orderdetail_send);
        // Row 1 has status 1, so the same button offers shipping.
        assertEquals("去发货", send.getText().toString());
        send.performClick();
        // The checks on the form toast at once, so latestToast is read without waiting; the name
        // is checked before the phone.
        assertEquals("请输入运输人姓名", latestToast());
        ((EditText) detail.findViewById(R.id.et_distribution_name)).setText("王五");
        send.performClick();
        assertEquals("请输入运输人联系电话", latestToast());
        ((EditText) detail.findViewById(R.id.et_distribution_num)).setText("13700000000");
        send.performClick();
        waitForToast("订单已发货");
        Store.Order shipped = server.store.orders.get(1);
        // Shipping sets status 2 and stores both fields on the order.
        assertEquals("2 王五 13700000000", shipped.status + " " + shipped.shippingname + " " + shipped.shippingnum);

        detail = openDetail(main, list, 5);
        // The status changes only after the detail screen has loaded, so the screen still offers
        // closing and the backend refuses.
        server.store.orders.get(5).status = "4";
        click(detail, R.id.tv_orderdetail_send);
        waitForToast("只有待付款的订单可以关闭");
        // A refused close keeps the detail screen open.
        assertFalse(detail.isFinishing());
    }

    /**
     * Adds 14 goods to shop 501 so the for-sale tab spans more than one page, then checks paging,
     * row reuse, delete, sale changes and a late reply after a tab switch.
     */
    @Test
    public void goodsTabsPageAndChangeSale() throws Exception {
        // i runs from 10 to 23, giving product numbers P2010 to P2023, apart from the P10xx goods
        // used below.
        for (int i = 10; i < 24; i++) {
            Store.Goods g = new Store.Goods();
            g.product_sn = "P20" + i;
            g.shop_id = "501";
            g.name = "商品" + i;
            g.price = "1.00";
            g.num = "1";
            server.store.goods.add(g);
        }
        MainActivity main = mainWithShop();
        click(main, R.id.rb_shopping_goods);
        GoodsFragment fragment = shown(main, GoodsFragment.class);
        TabLayout tabs = fragment.getView().findViewById(R.id.myorder_indicator);
        assertEquals("销售中", tabs.getTabAt(0).getText().toString());
        assertEquals("已下架", tabs.getTabAt(1).getText().toString());
        ListView list = fragment.getView().findViewById(R.id.list_mygoods);
        TwinklingRefreshLayout refresh = fragment.getView().findViewById(R.id.tk_refresh);
        // The first page stops at 15 although more goods exist; 18 after load-more is the full
        // for-sale count.
        waitUntil(() -> list.getAdapter().getCount() == 15);
        // a failed load-more's page is asked for again; a failed refresh leaves the list in step with its adapter
        failOnce(refresh::startLoadMore);
        refresh.startLoadMore();
        waitUntil(() -> list.getAdapter().getCount() == 18);
        failOnce(refresh::startRefresh);
        assertEquals(list.getAdapter().getCount(), list.getCount());
        refresh.startRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 15);

        // a recycled row whose new item has no image no longer shows the old item's picture
        View recycled = row(list, 1);
        ImageView image = recycled.findViewById(R.id.iv_shoppinglist_item);
        image.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Drawable picture = image.getDrawable();
        // Passing the row as convertView makes the adapter bind it again, for item 0, as the list
        // does when scrolling.
        list.getAdapter().getView(0, recycled, list);
        assertNotSame(picture, image.getDrawable());

        View first = row(list, 0);
        assertEquals("红富士苹果 销售中 下架", text(first, R.id.tv_title_shoppinglist_item) + " "
                + text(first, R.id.tv_status_shoppinglist_item) + " " + text(first, R.id.tv_jia_shoppinglist_item));
        first.findViewById(R.id.tv_delate_shoppinglist_item).performClick();
        // Cancel keeps the goods, so the count stays 15 with no request sent.
        confirm("确认删除", R.id.btn_dialog_cancel);
        assertEquals(15, list.getAdapter().getCount());

        first.findViewById(R.id.tv_jia_shoppinglist_item).performClick();
        confirm("确认下架", R.id.btn_dialog_ok);
        row(list, 1); // the list redraws a row before the reply
        waitForToast("商品下架成功");
        // The progress dialog must be gone once the success toast shows.
        assertNull(dialogWith("请求中"));
        assertEquals("0", server.store.goods("P1001").onsale);
        // The item taken off sale leaves the for-sale list, so the next item moves up to row 0.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals("赣南脐橙", text(row(list, 0), R.id.tv_title_shoppinglist_item));

        row(list, 0).findViewById(R.id.tv_delate_shoppinglist_item).performClick();
        confirm("确认删除", R.id.btn_dialog_ok);
        waitForToast("商品删除成功");
        // Delete removes the goods from the store, not just from the list.
        assertNull(server.store.goods("P1002"));
        assertEquals("海南香蕉", text(row(list, 0), R.id.tv_title_shoppinglist_item));

        tabs.getTabAt(1).select();
        // The off-sale tab lists 3 items, including P1001 just taken off.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View off = row(list, 0);
        assertEquals("红富士苹果 已下架 上架", text(off, R.id.tv_title_shoppinglist_item) + " "
                + text(off, R.id.tv_status_shoppinglist_item) + " " + text(off, R.id.tv_jia_shoppinglist_item));
        off.findViewById(R.id.tv_jia_shoppinglist_item).performClick();
        confirm("确认上架", R.id.btn_dialog_ok);
        waitForToast("商品上架成功");
        assertEquals("1", server.store.goods("P1001").onsale);
        // Putting it back on sale drops it from this tab's list, from 3 to 2.
        assertEquals(2, list.getAdapter().getCount());

        // the reply of the tab left comes after the switch and is not added to the new tab's list
        synchronized (server.store) {
            tabs.getTabAt(0).select();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits until the held reply is posted, which leaves the main looper no longer idle, or
        // until ten seconds pass.
        long end = System.currentTimeMillis() + 10000; // until that reply waits in the queue
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(10);
        // Switching back runs that stale reply; the list must settle at this tab's 2 items, with
        // no for-sale items added.
        tabs.getTabAt(1).select();
        waitUntil(() -> list.getAdapter().getCount() == 2);
    }

    /** Replies that come once the main screen is gone leave its tabs' released views alone. */
    @Test
    public void repliesAfterTheMainScreenClosesAreDropped() throws Exception {
        storeLogin(MERCHANT, PASSWORD);
        // the backend answers only once the screen is destroyed; then every reply is awaited and run
        synchronized (server.store) {
            // The goods click sends another request; neither is answered while the lock is held.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            click(main.get(), R.id.rb_shopping_goods);
            main.pause().stop().destroy();
        }
        // HttpHelper's client field is reached by reflection to get at okhttp's dispatcher.
        Field client = HttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(HttpHelper.getInstance())).dispatcher();
        // Once no call is running, every reply has been posted; idling then runs their callbacks,
        // and the test passes if none of them throws.
        waitUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsNameAndLogoAndOpensRows() throws Exception {
        storeLogin(MERCHANT, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The me tab reads the status stored by an earlier click's check, so each case clicks the order tab first.
        server.store.users.get("1001").shopstatus = "0";
        click(main, R.id.rb_shopping_order);
        waitForToast("商家资料审核中");
        click(main, R.id.rb_shopping_me);
        // The me click runs its own status check, which toasts again; a second toast means that
        // check has finished.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("", text(shown(main, MeFragment.class).getView(), R.id.tv_me_name));

        server.store.users.get("1001").shopstatus = "1";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small real PNG, so the logo bytes decode as an image.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Put in the user's files under logo, which the URL stored on the next line addresses.
        server.store.users.get("1001").files.put("logo", png.toByteArray());
        MyApplication.set("logo", server.baseUrl() + "/files/1001/logo");
        click(main, R.id.rb_shopping_order);
        waitUntil(() -> "1".equals(MyApplication.get("status")));
        click(main, R.id.rb_shopping_me);
        View me = shown(main, MeFragment.class).getView();
        assertEquals(MERCHANT, text(me, R.id.tv_me_name));
        ImageView icon = me.findViewById(R.id.iv_me_icon);
        Drawable placeholder = icon.getDrawable();
        // The logo loads in the background: the first drawable is whatever showed before, so the
        // wait is for a different, non-null one.
        waitUntil(() -> icon.getDrawable() != null && icon.getDrawable() != placeholder);

        // rows and opens are paired by index.
        int[] rows = {R.id.ll_me_qianbao, R.id.ll_me_message, R.id.ll_me_pingjia, R.id.ll_me_setting};
        Class<?>[] opens = {WalletActivity.class, FittingActivity.class, EvaluationActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            // Each started activity is taken off the queue before the next click.
            started(opens[i]);
        }
    }

    /** MainActivity for the approved merchant (it stores the shop_id on load). */
    private MainActivity mainWithShop() {
        storeLogin(MERCHANT, PASSWORD);
        return start(MainActivity.class);
    }

    /** Clicks the row's detail button and builds the detail screen MainActivity was asked to start for a result. */
    private static OrderdetailActivity openDetail(MainActivity main, ListView list, int position) {
        // The detail button starts OrderdetailActivity for a result with request code 0;
        // Robolectric only records the intent, so the screen is built from it here.
        row(list, position).findViewById(R.id.tv_orderlist_xiangqing).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        return start(OrderdetailActivity.class, started.intent);
    }

    /** Clicks the button of the shown MyDialog with the given title. */
    private static void confirm(String title, int button) {
        Dialog dialog = dialogWith(title);
        // Throws NullPointerException when no dialog with that title is showing, which fails the
        // test.
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Skips hidden fragments, so only a tab that is on display counts.
            if (cls.isInstance(f) && !f.isHidden()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no shown " + cls.getSimpleName());
    }

    /** Whether a shown view under root holds the text. */
    private static boolean shows(View root, String text) {
        // Unlike contains, a TextView matches only while it and its parents are visible, so a
        // hidden empty or error text does not count.
        if (root instanceof TextView) {
            return root.isShown() && text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
