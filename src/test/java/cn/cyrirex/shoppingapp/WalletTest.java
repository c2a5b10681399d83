/*
 * Drives the wallet screens end to end under Robolectric. Each test logs in, starts an activity,
 * waits for the asynchronous replies with waitUntil, and then checks both the rendered views and
 * the test's server.store. Screens that hand results to one another are chained by hand: the test
 * reads the Intent a screen started, starts that activity itself, and feeds its result code and
 * Intent back through receiveResult, in the order the app would navigate. The texts helper
 * flattens a row into one "|"-joined string, so a whole row can be compared in a single assertion.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import backend.Store;
import cn.cyrirex.shoppingapp.activity.AddBandCardActivity;
import cn.cyrirex.shoppingapp.activity.BandcarActivity;
import cn.cyrirex.shoppingapp.activity.BankListActivity;
import cn.cyrirex.shoppingapp.activity.PayActivity;
import cn.cyrirex.shoppingapp.activity.RecordActivity;
import cn.cyrirex.shoppingapp.activity.TixianActivity;
import cn.cyrirex.shoppingapp.activity.TixianstateActivity;
import cn.cyrirex.shoppingapp.activity.VerifyActivity;
import cn.cyrirex.shoppingapp.activity.WalletActivity;
import cn.cyrirex.shoppingapp.activity.WithdrawActivity;
import cn.cyrirex.shoppingapp.activity.mywallet.IncomeRecordActivity;
import com.alipay.sdk.app.PayTask;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/** Wallet: overview, withdraw, records, recharge and bank cards, against the backend stand-in. */
public class WalletTest extends AppTestBase {

    @Test
    public void walletShowsFourAmountsAndEachRowOpensItsScreen() {
        storeLogin(MERCHANT, PASSWORD);
        // with no wallet answer (request failed) the withdrawable row has no amount to hand on
        network(false);
        WalletActivity offline = start(WalletActivity.class);
        // awaitDialog proves the failure was reported and waits for the failed request to finish,
        // so the click below sees the screen after the failed load.
        awaitDialog("网络错误").dismiss();
        click(offline, R.id.rl_wallet_canmoney);
        assertNull(nextStarted());
        network(true);
        WalletActivity wallet = start(WalletActivity.class);
        // Only the total is awaited and the other three are then read directly; in this data the
        // total 1280.50 is 1000.00 + 280.50 + 0.00.
        waitUntil(() -> "1280.50".equals(text(wallet, R.id.tv_wallet_money)));
        assertEquals("1000.00", text(wallet, R.id.tv_wallet_canmoney));
        assertEquals("280.50", text(wallet, R.id.tv_wallet_jiaoyi));
        assertEquals("0.00", text(wallet, R.id.tv_wallet_tixian));

        // the withdrawable row opens the withdrawal with the amount it shows
        assertEquals("1000.00", opened(wallet, R.id.rl_wallet_canmoney, WithdrawActivity.class).getStringExtra("allmoney"));
        // Each remaining row opens exactly one screen; opened fails if the started activity is of
        // another class.
        opened(wallet, R.id.rl_wallet_recharge, PayActivity.class);
        opened(wallet, R.id.rl_wallet_bandcar, BandcarActivity.class);
        opened(wallet, R.id.rl_wallet_mingxi_tixian, TixianActivity.class);
        opened(wallet, R.id.rl_wallet_mingxi_chongzhi, RecordActivity.class);
    }

    @Test
    public void withdrawPicksCardTakesFeeChecksPasswordAndShowsState() {
        storeLogin(MERCHANT, PASSWORD);
        WithdrawActivity withdraw = start(WithdrawActivity.class,
                new Intent(app, WithdrawActivity.class).putExtra("allmoney", "1000.00"));
        assertEquals("可提现金额￥1000.00", text(withdraw, R.id.tv_withdraw_allmoney));
        // Sending is refused before a card is chosen, so the checks run in this order: card, then
        // amount, then password.
        click(withdraw, R.id.btn_withdraw_send);
        assertEquals("请选择银行卡", latestToast());

        click(withdraw, R.id.tv_withdraw_card);
        // BandcarActivity started with the pick Intent acts as a chooser: clicking a row finishes
        // it with a result instead of opening anything.
        Intent pick = started(BandcarActivity.class);
        BandcarActivity cards = start(BandcarActivity.class, pick);
        ListView list = cards.findViewById(R.id.list_bandcar);
        waitUntil(() -> list.getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(cards.isFinishing());
        // The chosen card's result is passed back by hand; the label shows bank, the last four
        // digits 3445 and the card type.
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("工商银行  尾号3445 储蓄卡", text(withdraw, R.id.tv_withdraw_card));

        click(withdraw, R.id.btn_withdraw_send);
        assertEquals("请输入提现金额", latestToast());
        type(withdraw, R.id.et_withdraw_money, "500");
        click(withdraw, R.id.btn_withdraw_send);
        // The dialog opens with the amount at once and the fee arrives later; the identity check
        // ensures the fee lands in that same dialog rather than in a second one.
        Dialog menu = dialogWith("￥500");
        waitUntil(() -> dialogWith("扣除手续费￥3.00元") == menu);

        // There is no confirm click: filling all six digits submits on its own.
        EditText six = menu.findViewById(R.id.et_six_pwd);
        six.setText("111111");
        // A wrong password clears the field and keeps the dialog open, so the retry is typed into
        // the same dialog.
        waitForToast("支付密码错误");
        assertEquals("", six.getText().toString());
        assertTrue(menu.isShowing());
        six.setText("654321");
        waitUntil(withdraw::isFinishing);
        assertFalse(menu.isShowing());
        // Worked numbers: available 1000.00 − 500 = 500.00, balance 1280.50 − 500 = 780.50, in
        // hand 0.00 + 500 = 500.00. The 3.00 fee is not taken from any of these three.
        Store.User user = server.store.users.get("1001");
        assertEquals("500.00 780.50 500.00", user.available_money + " " + user.balance_money + " " + user.in_hand_money);

        // The new withdrawal sits at index 0 of the store list, so newer records come first.
        Intent state = started(TixianstateActivity.class);
        assertEquals(server.store.withdrawals.get(0).get("tid"), state.getStringExtra("tid"));
        TixianstateActivity screen = start(TixianstateActivity.class, state);
        ViewGroup steps = screen.findViewById(R.id.ll_state);
        waitUntil(() -> steps.getChildCount() == 3);
        // The bank line carries the full card number, unlike the masked label on the withdraw
        // screen.
        assertEquals("￥500.00|￥3.00|工商银行6222020200112233445", text(screen, R.id.tv_statu_money) + "|"
                + text(screen, R.id.tv_statu_free) + "|" + text(screen, R.id.tv_statu_bank));
        assertTrue(texts(steps.getChildAt(0)).startsWith("提现申请已提交 "));
        assertEquals("银行处理中", texts(steps.getChildAt(1)));
        assertEquals("预计1-3个工作日到账", texts(steps.getChildAt(2)));
        // Only the last step hides its rl_xian view.
        assertEquals(View.GONE, steps.getChildAt(2).findViewById(R.id.rl_xian).getVisibility());
    }

    @Test
    public void withdrawRecordsGroupByMonthPageAndOpenTheirState() {
        for (int i = 0; i < 13; i++) {
            // Thirteen copies of record 2, relabelled 2024-01 with distinct tids, push the records
            // past the first page. They are added before the screen starts, so the first load
            // already sees them.
            Map<String, String> r = new HashMap<>(server.store.withdrawals.get(2));
            r.put("tid", "91" + i);
            r.put("y_m", "2024-01");
            server.store.withdrawals.add(r);
        }
        storeLogin(MERCHANT, PASSWORD);
        TixianActivity records = start(TixianActivity.class);
        ListView months = records.findViewById(R.id.jilu_list);
        // The first page yields three month groups; the extra month only arrives on load-more.
        waitUntil(() -> months.getCount() == 3);
        View february = row(months, 1);
        assertEquals("2024-02|提现：￥600.00|提现到工商银行(3445)|2024-02-20 15:00:00|-￥500.00|提现成功"
                + "|提现到工商银行(3445)|2024-02-05 11:20:00|-￥100.00|提现成功", texts(february));
        ListView inner = february.findViewById(R.id.list_jilu);
        // Position 1 of the February inner list is the 2024-02-05 row, whose tid is 9001.
        inner.performItemClick(inner.getChildAt(1), 1, 0);
        Intent state = started(TixianstateActivity.class);
        assertEquals("9001", state.getStringExtra("tid"));

        TwinklingRefreshLayout refresh = records.findViewById(R.id.tk_refresh);
        refresh.startLoadMore();
        // The fourth group holds a single row in its inner list, yet its header total reads
        // 1300.00.
        waitUntil(() -> months.getCount() == 4);
        assertEquals(1, ((ListView) row(months, 3).findViewById(R.id.list_jilu)).getCount());
        assertTrue(texts(row(months, 3)).startsWith("2024-01|提现：￥1300.00|"));
        // Refresh reloads only the first page, so the list drops back to three groups.
        refresh.startRefresh();
        waitUntil(() -> months.getCount() == 3);
    }

    @Test
    public void rechargeAndIncomeRecordsListByMonth() {
        storeLogin("13800000003", PASSWORD);
        // This user has no recharge records, so the loading layout shows the empty-state text
        // instead of a list.
        RecordActivity none = start(RecordActivity.class);
        View state = none.findViewById(R.id.loading_layout_shopping_search);
        waitUntil(() -> texts(state).equals("暂无数据"));

        storeLogin(MERCHANT, PASSWORD);
        // The second recharge's row label follows pay_status: "0" shows "未支付" where a paid one
        // shows "充值成功".
        server.store.recharges.get(1).put("pay_status", "0");
        RecordActivity recharges = start(RecordActivity.class);
        ListView months = recharges.findViewById(R.id.lv_record);
        waitUntil(() -> months.getCount() == 2);
        assertEquals("2024-03|充值：￥100.00|支付宝充值|2024-03-12 20:15:00|+￥100.00|充值成功"
                + "|微信充值|2024-03-02 08:40:00|+￥50.00|未支付", texts(row(months, 0)));
        // a second page: a failed load-more leaves it for the next one
        for (int i = 0; i < 13; i++) {
            // These rows are added after the screen has loaded, so the refresh below is needed
            // before load-more can reach them.
            Map<String, String> r = new HashMap<>(server.store.recharges.get(2));
            r.put("out_trade_no", "R70" + i);
            r.put("y_m", "2024-01");
            server.store.recharges.add(r);
        }
        TwinklingRefreshLayout pages = recharges.findViewById(R.id.tk_refresh);
        pages.startRefresh();
        waitUntil(() -> months.getCount() == 3);
        // The failed load-more leaves the count at 3, and the next load-more still fetches the
        // fourth month, so a failed page is not skipped.
        failOnce(pages::startLoadMore);
        pages.startLoadMore();
        waitUntil(() -> months.getCount() == 4);

        IncomeRecordActivity incomes = start(IncomeRecordActivity.class,
                new Intent(app, IncomeRecordActivity.class));
        ListView income = incomes.findViewById(R.id.lv_record);
        waitUntil(() -> income.getCount() == 4);
        // Income rows are flat list entries, with the month header only on the first entry of a
        // month; 130.30 is this row's 52.30 plus the next row's 78.00.
        assertEquals("2024-03|收益：￥130.30|订单收益|2024-03-15 12:00:00|￥ +52.30|已到账", texts(row(income, 0)));
        assertEquals("订单收益|2024-03-10 12:00:00|￥ +78.00|已到账", texts(row(income, 1)));
        // a refresh empties the list at once: a layout pass while the reply is on its way finds it told
        ((TwinklingRefreshLayout) incomes.findViewById(R.id.tk_refresh)).startRefresh();
        // Growing the height by one forces a real layout pass. ListView throws
        // IllegalStateException there if its adapter's data changed without a notification, so
        // passing proves the emptied list was notified.
        income.layout(0, 0, income.getWidth(), income.getHeight() + 1);
        waitUntil(() -> income.getCount() == 4);
    }

    @Test
    public void rechargeByAlipayAndWechatStaysUnpaid() {
        storeLogin(MERCHANT, PASSWORD);
        PayActivity pay = start(PayActivity.class);
        click(pay, R.id.bt_paymoney_send);
        // An empty amount is refused before any order is created.
        assertEquals("充值金额不能为空", latestToast());

        type(pay, R.id.et_pay_money, "50");
        click(pay, R.id.bt_paymoney_send);
        waitForToast("支付失败");
        // The order is stored before payment is attempted, at index 0, and keeps pay_status 0
        // after the payment fails.
        Map<String, String> order = server.store.recharges.get(0);
        assertEquals("ali 50.00 0 1001", order.get("pay_type") + " " + order.get("total_fee") + " " + order.get("pay_status")
                + " " + order.get("user_id"));
        // The typed "50" is formatted as 50.00, and the order info reuses the store's
        // out_trade_no.
        assertEquals("app_id=stand-in&out_trade_no=" + order.get("out_trade_no") + "&total_amount=50.00&subject=余额充值&user_id=1001",
                PayTask.lastOrderInfo());

        click(pay, R.id.lin_pay_wei);
        type(pay, R.id.et_pay_money, "25");
        click(pay, R.id.bt_paymoney_send);
        // The real WeChat SDK gets the PayReq and refuses it: WeChat is not installed here.
        waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));
        // The WeChat order is again inserted at index 0 ahead of the Alipay one, and "25" becomes
        // 25.00.
        Map<String, String> wx = server.store.recharges.get(0);
        assertEquals("wx 25.00 0 1001", wx.get("pay_type") + " " + wx.get("total_fee") + " " + wx.get("pay_status")
                + " " + wx.get("user_id"));
        // After the refused WeChat request, the latest toast still reads "支付失败", the screen stays
        // open and nothing new is started.
        assertEquals("支付失败", latestToast());
        assertFalse(pay.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void cardListShowsNoCardPanelForUserWithoutCards() {
        storeLogin("13800000003", PASSWORD);
        BandcarActivity cards = start(BandcarActivity.class);
        View panel = cards.findViewById(R.id.rl_card_statue);
        // The no-card panel becomes visible only after the empty list reply arrives, hence the
        // wait.
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        ListView list = cards.findViewById(R.id.list_bandcar);
        assertEquals(0, list.getCount());

        // a card added on the add screen loads when it returns OK; the panel goes
        click(cards, R.id.tv_band_card);
        // The add screen is started for a result, so it is read with
        // getNextStartedActivityForResult. The card is put into the store for user 1003 before
        // RESULT_OK is returned, so the reload finds it.
        Intent add = shadowOf(cards).getNextStartedActivityForResult().intent;
        Map<String, String> card = new HashMap<>(server.store.cards.get(0));
        card.put("user_id", "1003");
        server.store.cards.add(card);
        shadowOf(cards).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> list.getCount() == 1);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void addCardPicksBankVerifiesSmsCodeAndListsNewCard() {
        storeLogin(MERCHANT, PASSWORD);
        BandcarActivity cards = start(BandcarActivity.class);
        ListView list = cards.findViewById(R.id.list_bandcar);
        // The merchant starts with one card; its number shows only the last four digits, in
        // groups.
        waitUntil(() -> list.getCount() == 1);
        assertEquals(View.GONE, cards.findViewById(R.id.rl_card_statue).getVisibility());
        assertEquals("工商银行|储蓄卡|****  ****  ****  3445", texts(row(list, 0)));

        click(cards, R.id.tv_band_card);
        Intent addIntent = started(AddBandCardActivity.class);
        AddBandCardActivity add = start(AddBandCardActivity.class, addIntent);
        type(add, R.id.et_band_person, "张三");
        type(add, R.id.et_band_idcard, "110101199001011234");
        // Name and id alone fail on the bank check, which comes before the card number and phone.
        click(add, R.id.et_band_next);
        assertEquals("所属银行不能为空", latestToast());
        click(add, R.id.tv_band_bankname);
        Intent bankIntent = started(BankListActivity.class);
        BankListActivity banks = start(BankListActivity.class, bankIntent);
        ListView bankList = banks.findViewById(R.id.my_bank_list);
        waitUntil(() -> bankList.getCount() == 4);
        // Row 1 of the four banks is 建设银行, which the result writes into the bank field.
        bankList.performItemClick(row(bankList, 1), 1, 1);
        shadowOf(add).receiveResult(bankIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("建设银行", text(add, R.id.tv_band_bankname));
        type(add, R.id.et_band_banknum, "6217000010012345678");
        type(add, R.id.et_band_phone, "13700000009");
        click(add, R.id.et_band_next);

        Intent verifyIntent = started(VerifyActivity.class);
        // VerifyActivity sends the SMS code as soon as it starts, hence the toast without any
        // click.
        VerifyActivity verify = start(VerifyActivity.class, verifyIntent);
        waitForToast("验证码已发送,请注意查收.");
        // The phone is shown with its middle four digits masked.
        assertTrue(text(verify, R.id.tv_verify_text).contains("137****0009"));
        type(verify, R.id.tv_verify_code, "0");
        click(verify, R.id.tv_verify_submit);
        // A wrong code keeps the verify screen open for another try.
        waitForToast("验证码错误");
        assertFalse(verify.isFinishing());
        type(verify, R.id.tv_verify_code, server.smsCode("13700000009"));
        click(verify, R.id.tv_verify_submit);
        waitForToast("银行卡已成功添加");
        assertTrue(verify.isFinishing());
        // The new card is stored at index 0 and also appears as list row 0, so newer cards come
        // first.
        Map<String, String> card = server.store.cards.get(0);
        assertEquals("1001 建设银行 6217000010012345678 张三", card.get("user_id") + " " + card.get("bank") + " "
                + card.get("cardnum") + " " + card.get("clientname"));

        // Results travel verify → add → card list, each screen finishing in turn, before the card
        // list reloads to two cards.
        shadowOf(add).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(add.isFinishing());
        shadowOf(cards).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> list.getCount() == 2);
        assertEquals("建设银行|储蓄卡|****  ****  ****  5678", texts(row(list, 0)));
    }

    /** Clicks the view and returns the activity it started, which must be of the given class. */
    private static Intent opened(Activity from, int id, Class<?> cls) {
        click(from, id);
        return started(cls);
    }

    /** The non-empty texts of the visible views under view, in order, joined by "|". */
    private static String texts(View view) {
        // Both INVISIBLE and GONE return "", so whole hidden subtrees drop out of the joined
        // string.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Any TextView, including subclasses such as EditText and Button, returns its text as
            // is, even when empty; the caller then skips empty results.
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        // Leaf views that are neither TextView nor ViewGroup, such as images, contribute nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    // The separator goes only between non-empty parts: children "a", "" and "c"
                    // give "a|c".
                    all.append(all.length() == 0 ? "" : "|").append(t);
                }
            }
        }
        return all.toString();
    }
}
