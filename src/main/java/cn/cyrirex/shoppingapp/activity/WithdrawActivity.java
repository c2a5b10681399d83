/*
 * Withdraws money to a bank card the user picks. onCreate shows the available amount from the
 * "allmoney" intent extra. Tapping the card line opens BandcarActivity, and onActivityResult
 * stores the returned card. Sending runs submit, which checks the card and amount, asks the server
 * for the fee in getfeilv and opens the pay dialog. Finishing the password there calls tixian, and
 * parseJson either opens TixianstateActivity with the new tid or clears the password for a retry.
 * One MyDialog2 serves both the pay dialog and the more-menu, and every click, including clicks
 * inside the dialogs, goes through onClick.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.MyDialog2;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.cyrirex.shoppingapp.view.SixPwdView;

import java.util.HashMap;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are package-private so the generated injector can assign them. They are null
     * until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_withdraw_card)
    TextView tvWithdrawCard;
    @InjectView(R.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @InjectView(R.id.tv_withdraw_allmoney)
    TextView tvWithdrawAllmoney;
    @InjectView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @InjectView(R.id.btn_withdraw_send)
    Button btnWithdrawSend;
    @InjectView(R.id.tv_withdraw_count)
    TextView tvWithdrawCount;
    @InjectView(R.id.iv_base_right_image)
    ImageView ivBaseRightImage;

    /**
     * Filled by onActivityResult. submit treats bank_id still being "" as no card chosen, and
     * tixian sends it as card_id.
     */
    private String Bankname = "";
    private String Banknum = "";
    private String Person = "";
    private String bank_id = "";

    /**
     * These are reassigned each time showPayMenu or showMoreMenu inflates new content into the shared
     * myDialog2, so they always point at the most recently shown layout.
     */
    private TextView feilv,paymoney,jilu,cancle;
    private SixPwdView pass;
    /**
     * Money starts as the available amount from the intent. submit overwrites it with the typed
     * amount, and that value is what getfeilv, tixian and the withdraw-all button use afterwards.
     */
    private String Money;//提现钱数
    /**
     * Created once in onCreate. Each menu swaps in its own content view before showing it.
     */
    private MyDialog2 myDialog2;
    private ImageView closedialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because the injector searches this activity's view
        // tree for the ids.
        setContentView(R.layout.activity_withdraw);
        ButterKnife.inject(this);

        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("提现");
        myDialog2 = new MyDialog2(myActivity, R.style.GoodDialog);

        tvWithdrawCard.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
        btnWithdrawSend.setOnClickListener(this);

        ivBaseRightImage.setOnClickListener(this);
        ivBaseRightImage.setImageResource(R.drawable.more);
        ivBaseRightImage.setVisibility(View.VISIBLE);


        Money = getIntent().getStringExtra("allmoney");
        tvWithdrawAllmoney.setText("可提现金额￥"+Money);
    }

    @Override
    public void onClick(View v) {
        // Ids from the dialog layouts also arrive here, because showPayMenu and showMoreMenu
        // register this activity as the click listener of their inflated views.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_withdraw_card:
                // Request code 0 is the one onActivityResult checks before it reads the card
                // extras.
                startActivityForResult(new Intent(context, BandcarActivity.class), 0);
                break;
            case R.id.tv_withdraw_all:
                // Copies Money into the amount field. After a submit, Money holds the last typed
                // amount rather than the original available amount.
                etWithdrawMoney.setText(Money);
                break;
            case R.id.btn_withdraw_send:
                submit();

                break;
            case R.id.iv_base_right_image:
                showMoreMenu();

                break;
            // The close icon of the pay dialog only hides the shared dialog. The inflated views
            // are replaced the next time a menu is shown.
            case R.id.tv_paymenu_colos://关闭弹出窗
                myDialog2.dismiss();
                break;
            case R.id.tv_jilu://交易记录
                startActivity(new Intent(myActivity, TixianActivity.class));
                myDialog2.dismiss();
                break;
            case R.id.tv_cancle://取消
                myDialog2.dismiss();
                break;
        }
    }

    /**
     * Inflates a fresh pay_menu on every call and shows the typed amount, for example "￥100" for
     * input 100. It also points feilv at the label that the fee reply fills in.
     */
    private void showPayMenu(){
        View inflate = View.inflate(myActivity, R.layout.pay_menu, null);
        feilv = inflate.findViewById(R.id.tv_paymenu_shouxu);
        paymoney = inflate.findViewById(R.id.tv_paymenu_money);
        paymoney.setText("￥"+etWithdrawMoney.getText().toString());
        closedialog = inflate.findViewById(R.id.tv_paymenu_colos);
        pass = inflate.findViewById(R.id.six_paymenu_pass);

        // When the password view reports completion, the withdrawal request goes out with that
        // password. No button press is needed.
        pass.setListener(new SixPwdView.SixPwdListener() {
            @Override
            public void onInputComplete(String passWord) {
                tixian(passWord);
            }
        });

        paymoney.setOnClickListener(this);
        closedialog.setOnClickListener(this);


        // myDialog2 is shared with showMoreMenu, so the bottom gravity and animation set there stay in
        // effect here.
        myDialog2.getWindow().setContentView(inflate);
        myDialog2.show();
    }

    /**
     * Shows the bottom menu with the records entry and a cancel entry. Touching outside the dialog
     * does not close it, so only these entries dismiss it.
     */
    private void showMoreMenu(){
        View inflate = View.inflate(myActivity, R.layout.withdraw_more, null);
        jilu = inflate.findViewById(R.id.tv_jilu);
        cancle = inflate.findViewById(R.id.tv_cancle);

        jilu.setOnClickListener(this);
        cancle.setOnClickListener(this);


        myDialog2.getWindow().setContentView(inflate);

        myDialog2.setCanceledOnTouchOutside(false);
        myDialog2.outDuration(100);
        myDialog2.inDuration(100);
        Window dialogWindow = myDialog2.getWindow();
        dialogWindow.setWindowAnimations(R.style.bottom_menu_animation);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        myDialog2.show();
    }

    /**
     * The card check runs before the amount check. With no card chosen, only the card toast
     * appears and Money is not read from the field.
     */
    private void submit() {

        // validate
        if (bank_id.equals("")) {
            ToastUtils.show(myActivity, "请选择银行卡");
        } else {
            Money = etWithdrawMoney.getText().toString();
            if (Money.equals("")) {
                ToastUtils.show(this, "请输入提现金额");
            } else {
                // The fee request is sent first and the dialog is shown right after it. The fee
                // text is filled in later, when the reply arrives.
                getfeilv();
                showPayMenu();
            }
        }
    }

    /**
     * 获取手续费
     */
    private void getfeilv() {
        // Posts the amount and reads the fee back. For example, a reply with error_code "0" and
        // result.takemoney "2.00" sets the label to 扣除手续费￥2.00元, and any other code shows reason
        // in a centred dialog.
        String tixian = "https://www.shop.example/index.php/api/user/takemoney";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("money", Money);
        HttpHelper.getInstance().post(tixian, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {

                try {
                    final JSONObject object = new JSONObject(response);
                    String error_code = object.getString("error_code");
                    String reason = object.getString("reason");
                    // An error reply may come without "result"; only success reads it.
                    JSONObject result = object.optJSONObject("result");


                    // error_code is compared as a string. The fee is written into the feilv that
                    // showPayMenu assigned.
                    if (error_code.equals("0")) {
                        String takemoney = result.getString("takemoney");
                        feilv.setText("扣除手续费￥"+takemoney+"元");
                    } else {
                        DialogUtils.ShowCenter(myActivity, "", reason);
                    }
                } catch (Exception e) {
                    // A reply without error_code or reason, or one that is not JSON, ends up here.
                    // The fee label is then left unchanged.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                DialogUtils.ShowCenter(WithdrawActivity.this, " ", error_msg);

            }
        });

    }

    /**
     * 提现
     */
    private void tixian(String passWord) {
        // Sends the logged-in user's id, the chosen card's bank_id, Money and the entered
        // password. The reply is handled by parseJson.
        String tixian = "https://www.shop.example/index.php/api/user/tixian";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("user_id", MyApplication.getLoginBean().result.shopinfo.user_id);
        parms.put("card_id", bank_id);
        parms.put("money", Money);
        parms.put("password", passWord);

        HttpHelper.getInstance().post(tixian, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                parseJson(response);

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                DialogUtils.ShowCenter(WithdrawActivity.this, " ", error_msg);

            }
        });

    }

    /**
     * On error_code "0", the dialog is dismissed, TixianstateActivity opens with the result's tid,
     * and this screen finishes so Back does not return to it. On any other code, the password view
     * is cleared and reason is shown as a toast, so the user can type the password again in the
     * same dialog.
     */
    private void parseJson(String jsonResult) {
        try {
            final JSONObject object = new JSONObject(jsonResult);
            String error_code = object.getString("error_code");
            String reason = object.getString("reason");


            if ("0".equals(error_code)) {
                myDialog2.dismiss();
                JSONObject result = object.getJSONObject("result");
                Intent intent = new Intent(myActivity,TixianstateActivity.class);
                intent.putExtra("tid",result.getString("tid"));
                startActivity(intent);
                finish();
            } else {
                pass.clear_edit();
                pass.clear_focuse();
                pass.clearLastFouse();
                ToastUtils.show(this, reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 0 with non-null data is handled. resultCode is not checked, so any
     * returned Intent replaces the card. The label shows the last four characters of user_acount:
     * for example, "6222021234" becomes "尾号1234".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            Bankname = data.getStringExtra("bank_name");
            Banknum = data.getStringExtra("user_acount");
            Person = data.getStringExtra("acount_name");
            bank_id = data.getStringExtra("bank_id");
            tvWithdrawCard.setText(Bankname + "  尾号"
                    + Banknum.substring(Banknum.length() - 4,
                    Banknum.length()) + " 储蓄卡");
        }
    }


}
