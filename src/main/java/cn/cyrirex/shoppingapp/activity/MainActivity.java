/*
 * Runs a home screen whose frame holds one of four tab fragments (orders, goods, messages, me) at
 * a time. onCreate checks the stored login bean. Only when its shop and identity status are both
 * "1" does it connect to RongIM with the stored token, build the layout with the orders tab
 * showing, wire the tab buttons and ask the server for the latest app version. Each tab click
 * refreshes the shop status through getdata, clears every fragment with hiddenBtn and adds a fresh
 * one for the chosen tab. user_id, read once in onCreate, feeds every later request and login
 * check.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.LoginBean;
import cn.cyrirex.shoppingapp.bean.StatueBean;
import cn.cyrirex.shoppingapp.bean.UserBean;
import cn.cyrirex.shoppingapp.bean.VersionBean;
import cn.cyrirex.shoppingapp.fragment.GoodsFragment;
import cn.cyrirex.shoppingapp.fragment.MeFragment;
import cn.cyrirex.shoppingapp.fragment.MsgFragment;
import cn.cyrirex.shoppingapp.fragment.OrderFragment;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.AAMyAlertDialog;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.MyAlertDialog;
import cn.cyrirex.shoppingapp.utils.PackageUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.rb_shopping_order)
    RadioButton rbShoppingOrder;
    @InjectView(R.id.rb_shopping_me)
    RadioButton rbShoppingMe;
    @InjectView(R.id.fragment_shopping)
    FrameLayout fragmentShopping;
    @InjectView(R.id.rb_shopping_goods)
    RadioButton rbShoppingGoods;
    @InjectView(R.id.rb_msg)
    RadioButton rb_msg;
    private FragmentManager mFragmentManager;
    /**
     * Holds the order tab's fragment; set in onCreate and replaced on every order tab click, and
     * onActivityResult forwards to whichever instance is current.
     */
    private Fragment Orderfragment;
    private Fragment Mefragment;
    private GoodsFragment goodsFragment;
    /**
     * User id taken from the shop info of the stored login bean; checked against the empty string
     * before each tab switch.
     */
    private String user_id;
    private MsgFragment msgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved login, the login screen opens in place of this one, which sets up no layout or listeners.
        LoginBean storedLoginBean = MyApplication.getLoginBean();
        if (storedLoginBean == null) {
            //没有保存过直接跳转登录页面
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            // Both flags must be exactly "1"; any other value sends the user back to the login
            // screen and closes this one.
            if (storedLoginBean.result.shopstatus.equals("1") && storedLoginBean.result.identifystatus.equals("1")) {
                // 获取融云token值 并连接融云
                try {
                    // Parses the raw "LoginBean" string again instead of using storedLoginBean; a
                    // malformed string is only logged, and setup goes on without the RongIM
                    // connection.
                    LoginBean loginBean = new Gson().fromJson(MyApplication.get("LoginBean"),LoginBean.class);
                    connect(loginBean.result.token);
                }catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }


                setContentView(R.layout.activity_main);
                ButterKnife.inject(this);
                // shop_id from the stored bean is saved under "shop_id", but getdata later
                // overwrites it with the server's answer.
                LoginBean loginBean = MyApplication.getLoginBean();
                user_id = loginBean.result.shopinfo.user_id;
                MyApplication.set("shop_id", loginBean.result.shopinfo.shop_id);
                mFragmentManager = getSupportFragmentManager();
                Orderfragment = new OrderFragment();
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                // The order tab is shown first. Orderfragment is set here before any click
                // listener exists, so hiddenBtn can remove it without a null check.
                transaction.add(R.id.fragment_shopping, Orderfragment);
                transaction.commit();
                rbShoppingOrder.setChecked(true);

                rb_msg.setOnClickListener(this);
                rbShoppingOrder.setOnClickListener(this);
                rbShoppingMe.setOnClickListener(this);
                rbShoppingGoods.setOnClickListener(this);
                // The version check runs once per creation, after the screen is fully set up, and
                // its result can only open an update dialog.
                RequestVersion();
            } else {
                startActivity(new Intent(context, LoginActivity.class));
                finish();
            }
        }

    }

    /**
     * On each tab click: check login, refresh the shop status, remove every tab's fragment, then add
     * a new fragment for the chosen tab.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.rb_shopping_order:
                // An empty user_id only opens the login screen; the shared transaction is still
                // committed below, with nothing in it.
                if (user_id.equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // getdata is asynchronous, so the tab switches at once without waiting for the
                    // shop status.
                    getdata();
                    hiddenBtn(transaction);
                    rbShoppingOrder.setChecked(true);
                    // A new fragment is made on each click, so the tab starts fresh and keeps no
                    // state from an earlier visit.
                    Orderfragment = new OrderFragment();
                    transaction.add(R.id.fragment_shopping, Orderfragment);
                    transaction.show(Orderfragment);
                }

                break;
            case R.id.rb_shopping_goods:
                if (user_id.equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    getdata();
                    hiddenBtn(transaction);
                    rbShoppingGoods.setChecked(true);
                    goodsFragment = new GoodsFragment();
                    transaction.add(R.id.fragment_shopping, goodsFragment);
                    transaction.show(goodsFragment);
                }

                break;
            case R.id.rb_msg:
                if (user_id.equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //刷新缓存中的聊天列表头像
                    try {
                        // The cache maps keys to user records as JSON; an empty or missing value
                        // leaves maps empty and the loop does nothing.
                        String res = MyApplication.get("UserBeanResultBeans");
                        Map<String, UserBean.ResultBean> maps = new HashMap<>();
                        if (!TextUtils.isEmpty(res)) {
                            maps = new Gson().fromJson(res, new TypeToken<Map<String, UserBean.ResultBean>>() {
                            }.getType());
                        }
                        Iterator iterator = maps.values().iterator();
                        while (iterator.hasNext()) {
                            UserBean.ResultBean current = (UserBean.ResultBean) iterator.next();
                            // Each entry has its own try, so one bad entry, such as a null avatar
                            // that Uri.parse rejects, does not stop the others from refreshing.
                            try {
                                UserInfo mUserInfo = new UserInfo(current.getUser_id(), current.getRealname(), Uri.parse(current.getAvatar()));
                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().refreshUserInfoCache(mUserInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getdata();
                    hiddenBtn(transaction);
                    rb_msg.setChecked(true);
                    msgFragment = new MsgFragment();
                    transaction.add(R.id.fragment_shopping, msgFragment);
                    transaction.show(msgFragment);
                }
                break;
            case R.id.rb_shopping_me:
                if (user_id.equals("")) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    getdata();
                    hiddenBtn(transaction);
                    rbShoppingMe.setChecked(true);
                    Mefragment = new MeFragment();
                    transaction.add(R.id.fragment_shopping, Mefragment);
                    transaction.show(Mefragment);
                }

                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to exitBy2Click; false is returned for every key and the superclass
        // handler is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The order detail is started from the order list's rows with request code 0; its result is
     * handed on to the order tab, which reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Orderfragment is non-null once onCreate has built the layout, and is the latest order
        // fragment even while another tab is showing.
        Orderfragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes every fragment created so far and unchecks all four tabs, so the caller can then check
     * and add just one.
     */
    private void hiddenBtn(FragmentTransaction transaction) {
        transaction.remove(Orderfragment);
        if (msgFragment != null) {
            transaction.remove(msgFragment);
        }
        if (goodsFragment != null) {
            transaction.remove(goodsFragment);
        }
        if (Mefragment != null) {
            transaction.remove(Mefragment);
        }
        // The buttons are unchecked directly, so the caller must check the chosen one afterwards.
        rb_msg.setChecked(false);
        rbShoppingOrder.setChecked(false);
        rbShoppingGoods.setChecked(false);
        rbShoppingMe.setChecked(false);
    }

    /**
     * Asks the user to verify as a merchant before opening a shop; "以后再说" (later) only closes the
     * dialog, "去认证" (verify) closes it and opens AddMerchantActivity.
     */
    private void showRenzheng() {
        AAMyAlertDialog aaMyAlertDialog = new AAMyAlertDialog(myActivity);
        aaMyAlertDialog.setMessage("认证成为商家后才能开店发布商品");
        aaMyAlertDialog.setNegativeButton("以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aaMyAlertDialog.dismiss();
            }
        });
        aaMyAlertDialog.setPositiveButton("去认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aaMyAlertDialog.dismiss();
                myActivity.startActivity(new Intent(myActivity, AddMerchantActivity.class));
            }
        });
        aaMyAlertDialog.show();
    }

    /**
     * Posts user_id, a fixed token and the JPush registration id to the shop check endpoint, then
     * saves the shop's review status and id in MyApplication from the reply.
     */
    private void getdata() {
        // Each request dismisses its own HUD, also when a second tab click starts another.
        final SVProgressHUD mSVProgressHUD = new SVProgressHUD(myActivity);
        mSVProgressHUD.showWithStatus("请求中...");
        String checkShopUrl = "https://www.shopserver.example/index.php/api/Shop/checkShop";
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("user_id", user_id);
        parms.put("token", "token");
        parms.put("jpush_id", JPushInterface.getRegistrationID(this));
        Log.e("登录页面 : 页面跳转", "=====================" + JPushInterface.getRegistrationID(this).toString());
        HttpHelper.getInstance().post(checkShopUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                StatueBean statueBean = new Gson().fromJson(response, StatueBean.class);
                // error_code "0" means the reply carries a status; otherwise its reason is shown
                // as a toast and nothing is saved.
                if (statueBean.error_code.equals("0")) {
                    // Status "0" and "2" clear shop_id and only "1" saves the server's id; "2"
                    // also opens AddMerchantActivity, and any other status shows the verify
                    // dialog. For example, status "1" with shop_id "15" saves status "1" and
                    // shop_id "15".
                    if (statueBean.result.status.equals("0")) {
                        ToastUtils.show(context, "商家资料审核中");
                        MyApplication.set("status", "0");
                        MyApplication.set("shop_id", "");
                    } else if (statueBean.result.status.equals("1")) {
                        MyApplication.set("status", "1");
                        MyApplication.set("shop_id", statueBean.result.shop_id);

                    } else if (statueBean.result.status.equals("2")) {
                        ToastUtils.show(context, "商家资料审核失败，请重新提交");
                        MyApplication.set("status", "2");
                        MyApplication.set("shop_id", "");
                        MainActivity.this.startActivity(new Intent(myActivity, AddMerchantActivity.class));

                    } else {
                        showRenzheng();
                    }
                } else {
                    ToastUtils.show(context, statueBean.reason);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                // A network failure saves nothing, so status and shop_id keep their earlier
                // values.
                DialogUtils.ShowCenter(context, " ", "网络错误");
            }
        });
    }

    @Override
    public void requestPermission(int requestCode) {
        // Opens the system settings screen whatever the request code; if no activity handles it,
        // the ActivityNotFoundException is caught and logged.
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求网络获取最新版本
     */
    private void RequestVersion() {
        // Only the fixed token is sent; the reply goes to parseJson, and a failure shows the error
        // text as a toast.
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", "token");
        HttpHelper.getInstance().post("https://www.shopserver.example/index.php/api/appversion/versionshop", parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {

                parseJson(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.show(MainActivity.this, error_msg);
            }
        });


    }

    // 解析返回的数据
    private void parseJson(String json) {
        try {
            VersionBean versionBean = new Gson().fromJson(json, VersionBean.class);
            // Local and server version strings, both split on dots below.
            String versionName = PackageUtils.getVersionName(this);
            String fuwunum = versionBean.getResult().getVnum();
            Log.e("版本更新: ", "========================" + versionBean.getResult().toString());
            // Versions are compared part by part as integers, a missing part counting as 0. For
            // example, server "1.1.0" is newer than local "1.0.10" since 1 > 0 in the second part.
            String[] fuwuqi = fuwunum.split("\\.");
            String[] bendi = versionName.split("\\.");
            int newer = 0;
            // The loop stops at the first part that differs. For example, server "2.0.1" against
            // local "2.0": parts 2 and 0 tie, then 1 beats a missing 0, so newer is 1; equal
            // strings leave newer at 0 and no dialog opens.
            for (int i = 0; newer == 0 && i < Math.max(fuwuqi.length, bendi.length); i++) {
                newer = Integer.compare(i < fuwuqi.length ? Integer.parseInt(fuwuqi[i]) : 0, i < bendi.length ? Integer.parseInt(bendi[i]) : 0);
            }
            //如果服务器的版本号大于本地版本号就更新
            if (newer > 0) {
                new MyAlertDialog(this, versionBean).show();

            }

        } catch (Exception e) {
            // Malformed JSON, a missing result or a non-numeric part such as "1.0-beta" lands here
            // and is only logged, so no dialog opens.
            e.printStackTrace();
        }

    }
}
