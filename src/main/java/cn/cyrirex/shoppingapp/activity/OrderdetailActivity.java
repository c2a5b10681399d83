/*
 * Shows one order passed in through the intent extra orderitems and lets the user cancel it or
 * ship it, depending on its status. onCreate reads the logged-in user_id from the stored LoginBean
 * JSON and binds the views. It then picks the status image and action button, and fills the text
 * fields and goods list. The action button leads to Close for an unpaid order, or through submit's
 * checks on the courier name and phone to Send. Both requests, when error_code is "0", return
 * RESULT_OK to the caller and finish. submit sets disname and disnum and Send reads them, so Send
 * must run only after submit.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.GoodsListAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.LoginBean;
import cn.cyrirex.shoppingapp.bean.OrderBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.cyrirex.shoppingapp.view.MyListView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own click listener; onClick acts on the back arrow and the call link by view
 * id.
 */
public class OrderdetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_base_right_text)
    TextView tvBaseRightText;
    @InjectView(R.id.iv_orderdetail_state)
    ImageView ivOrderdetailState;
    @InjectView(R.id.tv_orderdetail_money)
    TextView tvOrderdetailMoney;
    @InjectView(R.id.tv_orderdetail_message)
    TextView tvOrderdetailMessage;
    @InjectView(R.id.tv_orderdetail_person)
    TextView tvOrderdetailPerson;
    @InjectView(R.id.tv_orderdetail_phone)
    TextView tvOrderdetailPhone;
    @InjectView(R.id.tv_orderdetail_address)
    TextView tvOrderdetailAddress;
    @InjectView(R.id.tv_orderdetail_nicheng)
    TextView tvOrderdetailNicheng;
    @InjectView(R.id.tv_orderdetail_ordernum)
    TextView tvOrderdetailOrdernum;
    @InjectView(R.id.tv_orderdetail_ordertime)
    TextView tvOrderdetailOrdertime;
    @InjectView(R.id.tv_orderdetail_send)
    TextView tvOrderdetailSend;
    @InjectView(R.id.list_goods)
    MyListView listGoods;
    @InjectView(R.id.et_distribution_name)
    EditText etDistributionName;
    @InjectView(R.id.ll_distribution_name)
    LinearLayout llDistributionName;
    @InjectView(R.id.et_distribution_num)
    EditText etDistributionNum;
    @InjectView(R.id.ll_distribution_num)
    LinearLayout llDistributionNum;
    @InjectView(R.id.tv_orderlist_lianxi)
    TextView tvOrderlistLianxi;
    /**
     * The order shown on this screen. onCreate sets it once from the intent, and the click
     * handlers read it later, including for the dial action.
     */
    private OrderBean.OrderResult.OrderItems orderitems;
    /**
     * The logged-in user's id, sent with both the close and the ship requests.
     */
    private String user_id;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Courier name and phone as last read by submit. Both start empty, and Send posts them as
     * shippingname and shippingnum.
     */
    private String disname = "", disnum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Must follow setContentView, because injection looks up views in the layout just set, and
        // every view field used below depends on it.
        ButterKnife.inject(this);
        // Login data is stored as a JSON string under the LoginBean key and is parsed again here
        // only to obtain user_id.
        LoginBean loginBean = new Gson().fromJson(MyApplication.get("LoginBean"), LoginBean.class);
        this.user_id = loginBean.result.user_id;

        mSVProgressHUD = new SVProgressHUD(context);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("订单详情");
        tvBaseRightText.setText("消息");
        tvBaseRightText.setVisibility(View.VISIBLE);
        tvBaseRightText.setOnClickListener(this);

        tvOrderlistLianxi.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // The extra holds a serialized order item; every order field shown below is read from it.
        orderitems = (OrderBean.OrderResult.OrderItems) extras.getSerializable("orderitems");
        // The status string picks the screen state. "0" shows a cancel button. "1" reveals the
        // courier inputs and a ship button. "2" through "4" only change the state image. Any other
        // value keeps the layout's default image and shows no button. evaluateStatus is checked
        // only for status "3", where "0" picks the not-yet-evaluated image.
        if (orderitems.status.equals("0")) {//待付款
            ivOrderdetailState.setImageResource(R.drawable.yipaixia);
            tvOrderdetailSend.setText("取消订单");
            tvOrderdetailSend.setVisibility(View.VISIBLE);
            tvOrderdetailSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Close(orderitems.order_sn);
                }
            });
        } else if (orderitems.status.equals("1")) {//待发货
            ivOrderdetailState.setImageResource(R.drawable.yifukuan);
            tvOrderdetailSend.setText("去发货");
            llDistributionName.setVisibility(View.VISIBLE);
            llDistributionNum.setVisibility(View.VISIBLE);
            tvOrderdetailSend.setVisibility(View.VISIBLE);
            tvOrderdetailSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit(orderitems.order_sn);
                }
            });
        } else if (orderitems.status.equals("2")) {//待收货
            ivOrderdetailState.setImageResource(R.drawable.yifahuo);
        } else if (orderitems.status.equals("3")) {//已完成
            if (orderitems.evaluateStatus.equals("0"))
                ivOrderdetailState.setImageResource(R.drawable.yishouhuo);
            else
                ivOrderdetailState.setImageResource(R.drawable.yipingjia);
        } else if (orderitems.status.equals("4")) {
            ivOrderdetailState.setImageResource(R.drawable.order_close);
        }
        // The total is shown with the 元 suffix, so a total of 25.5 appears as 25.5元.
        tvOrderdetailMoney.setText(orderitems.total + "元");
        tvOrderdetailPerson.setText(orderitems.consignee_realname);
        tvOrderdetailPhone.setText(orderitems.consignee_mobile);
        tvOrderdetailAddress.setText(orderitems.consignee_address);

        // The adapter receives the order's makprod list before it is attached to listGoods.
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter();
        goodsListAdapter.setMakprod(orderitems.makprod);
        listGoods.setAdapter(goodsListAdapter);

        tvOrderdetailNicheng.setText(orderitems.shopname);
        tvOrderdetailOrdernum.setText(orderitems.order_sn);
        tvOrderdetailOrdertime.setText(orderitems.create_time);


    }

    /**
     * Checks the courier fields in order before sending. An empty name shows a prompt and stops
     * without reading the phone field. With name "abc" and an empty phone, the second prompt shows
     * and disname stays "abc". Only when both are non-empty does Send run, using the values just
     * stored.
     */
    private void submit(String order_sn) {
        // validate
        disname = etDistributionName.getText().toString();
        if (disname.equals("")) {
            ToastUtils.show(context, "请输入运输人姓名");
        } else {
            disnum = etDistributionNum.getText().toString();
            if (disnum.equals("")) {
                ToastUtils.show(context, "请输入运输人联系电话");
            } else {
                Send(order_sn);
            }
        }
     }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // Going back finishes the screen without setting a result, so the caller sees no
                // change.
                finish();
                break;
            case R.id.tv_orderlist_lianxi:
                // ACTION_DIAL opens the dialer with the consignee's number filled in from a tel:
                // URI; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderitems.consignee_mobile);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the order number and user id to the close-order endpoint while the progress HUD is
     * shown. Both callbacks dismiss the HUD before showing anything else.
     */
    private void Close(String order_sn) {
        String sureurl = "https://www.market.example/index.php/api/market_order/closeorder";

        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", "token");
        parms.put("order_sn", order_sn);
        parms.put("user_id", user_id);
        mSVProgressHUD.showWithStatus("请求中");
        HttpHelper.getInstance().post(sureurl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if error_code is absent; the catch then only logs, so the
                    // screen stays open. result is read with optString, which does not throw.
                    String error_code = jsonObject.getString("error_code");
                    String result = jsonObject.optString("result");
                    if ("0".equals(error_code)) {
                        ToastUtils.show(context, "订单已关闭");
                        // RESULT_OK tells the caller the order changed, before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(context, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                // A request failure shows error_msg in a centered dialog and leaves the screen
                // open, so the user can try again.
                DialogUtils.ShowCenter(context, " ", error_msg);
            }
        });
    }

    /**
     * Same request flow as Close, plus the courier name and phone from disname and disnum, which
     * submit filled just before calling this.
     */
    private void Send(String order_sn) {
        String sureurl = "https://www.market.example/index.php/api/market_order/delivergoods";

        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("token", "token");
        parms.put("order_sn", order_sn);
        parms.put("user_id", user_id);
        parms.put("shippingnum", disnum);
        parms.put("shippingname", disname);
        mSVProgressHUD.showWithStatus("请求中");
        HttpHelper.getInstance().post(sureurl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error_code = jsonObject.getString("error_code");
                    String result = jsonObject.optString("result");
                    // Only error_code "0" counts as shipped. Any other code shows the server's
                    // result text and keeps the typed courier details for correction.
                    if ("0".equals(error_code)) {
                        ToastUtils.show(context, "订单已发货");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(context, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (mSVProgressHUD.isShowing()) {
                    mSVProgressHUD.dismiss();
                }
                DialogUtils.ShowCenter(context, " ", error_msg);
            }
        });
    }
}
