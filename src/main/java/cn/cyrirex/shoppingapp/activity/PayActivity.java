/*
 * Recharges the account balance through Alipay or WeChat Pay. The user picks a method, which sets
 * pay_type, enters an amount and taps send. submit posts the amount, the method and the logged-in
 * user id to the server, and parseJson hands the returned order data to payV2 for Alipay or to
 * wecharPay for WeChat. The Alipay call runs on a worker thread and reports back through mHandler,
 * which shows success or failure on the main thread; the WeChat request is only dispatched here,
 * with no result handling in this class.
 */
package cn.cyrirex.shoppingapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.PayResult;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBaseBack;
    private TextView tvBaseTitle;
    private LinearLayout linPayZhi;
    private ImageView tvPayZhi;
    private LinearLayout linPayWei;
    private ImageView tvPayWei;
    private EditText etPayMoney;
    private Button btPaymoneySend;

    /**
     * 支付方式: ali 或 wx
     */
    private String pay_type = "ali";
    /**
     * 微信
     */
    protected IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.lin_pay_zhi:
                // The two options act as a radio pair: selecting one swaps both images and sets
                // the single pay_type that parseJson checks later.
                tvPayZhi.setImageResource(R.drawable.btn_select_yes);
                tvPayWei.setImageResource(R.drawable.btn_select_no);
                pay_type = "ali";
                break;
            case R.id.lin_pay_wei:
                tvPayZhi.setImageResource(R.drawable.btn_select_no);
                tvPayWei.setImageResource(R.drawable.btn_select_yes);
                pay_type = "wx";
                break;
            case R.id.bt_paymoney_send:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Only emptiness is checked here; the amount text goes to the server as typed.
        if (etPayMoney.getText().toString().equals("")) {
            ToastUtils.show(context, "充值金额不能为空");
        } else {
            String payUrl = "https://www.shop-api.example/index.php/api/shop/pay";
            HashMap<String, String> parms = new HashMap<>();
            parms.put("token", "token");
            // Reads the logged-in user from MyApplication, so this screen expects a login to have
            // happened before it opens.
            parms.put("user_id", MyApplication.getLoginBean().result.user_id);
            parms.put("pay_type", pay_type);
            parms.put("money", etPayMoney.getText().toString());
            // recharge_type is always 1 from this screen.
            parms.put("recharge_type", "1");

            HttpHelper.getInstance().post(payUrl, parms, new RawResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    parseJson(response);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // Network failures show the error message in a dialog, while a refusal from
                    // the server is shown by parseJson as a toast.
                    DialogUtils.ShowCenter(context, " ", error_msg);
                }
            });

        }
    }

    /**
     * 解析回调json
     *
     * @param jsonResult
     */
    private void parseJson(String jsonResult) {
        try {
            JSONObject object = new JSONObject(jsonResult);
            String error_code = object.getString("error_code");
            String result = object.getString("result");

            // error_code 0 means the order was created; any other code toasts the whole raw
            // response.
            if ("0".equals(error_code)) {
                // Any pay_type other than ali goes to WeChat, so only the two values set in
                // onClick are expected.
                if (pay_type.equals("ali")) {
                    payV2(result);
                } else {
                    wecharPay(object);
                }
            } else {
                ToastUtils.show(context, jsonResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调起微信
     *
     * @param jsonObject
     */
    private void wecharPay(JSONObject jsonObject) {
        // The client is created and registered with the configured app id, then registered again
        // with the app id the server returned before the request is sent.
        msgApi = WXAPIFactory.createWXAPI(getApplicationContext(),
                "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        try {
            JSONObject paramsObj = jsonObject.getJSONObject("result");
            String WX_APP_ID = paramsObj.getString("appid");
            if (WX_APP_ID != null) {
                PayReq req = new PayReq();
                req.appId = WX_APP_ID;
                req.partnerId = paramsObj.getString("partnerid");
                req.prepayId = paramsObj.getString("prepayid");
                // packageValue is fixed here and every other field comes from the server's result
                // object; a missing key throws into the catch, which shows an error toast.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = paramsObj.getString("noncestr");
                req.timeStamp = paramsObj.getString("timestamp");
                req.sign = paramsObj.getString("sign");

                msgApi.registerApp(WX_APP_ID);
                msgApi.sendReq(req);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, "微信调起异常");
        }
    }

    /**
     * Created in a field initializer on the main thread, so its messages are handled there,
     * letting the result from the worker thread drive toasts on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Tags Alipay results so handleMessage can tell them apart from any other message; other what
     * values are ignored.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * 调起支付宝
     *
     * @param orderInfo
     */
    public void payV2(final String orderInfo) {

        // PayTask.payV2 blocks until the payment finishes, so it runs on a new thread instead of
        // the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map is sent as a message tagged SDK_PAY_FLAG so the handler reads it
                // on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Views are found by id here, all four clickable ones route to onClick, and the title is set
     * to the recharge label.
     */
    private void initView() {
        ivBaseBack = findViewById(R.id.iv_base_back);
        tvBaseTitle = findViewById(R.id.tv_base_title);
        etPayMoney = findViewById(R.id.et_pay_money);
        linPayZhi = findViewById(R.id.lin_pay_zhi);
        tvPayZhi = findViewById(R.id.tv__pay_zhi);
        linPayWei = findViewById(R.id.lin_pay_wei);
        tvPayWei = findViewById(R.id.tv_pay_wei);
        btPaymoneySend = findViewById(R.id.bt_paymoney_send);
        tvBaseTitle.setText("充值");
        ivBaseBack.setOnClickListener(this);
        linPayZhi.setOnClickListener(this);
        linPayWei.setOnClickListener(this);
        btPaymoneySend.setOnClickListener(this);
    }
}
