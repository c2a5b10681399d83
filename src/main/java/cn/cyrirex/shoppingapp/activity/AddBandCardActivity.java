/*
 * Collects the details for binding a bank card and hands them to a verification screen. onCreate
 * binds the views and routes the back icon, the bank-name field and the next button to onClick.
 * Tapping the bank name opens BankListActivity with request 0, and its result fills bank_name.
 * Tapping next runs submit, which checks each value in order and stops with a toast at the first
 * empty one. Otherwise it starts VerifyActivity with request 2, carrying all five values. When
 * request 2 returns, this screen reports RESULT_OK and closes.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

public class AddBandCardActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.et_band_person)
    EditText etBandPerson;
    @InjectView(R.id.et_band_idcard)
    EditText etBandIdcard;
    @InjectView(R.id.tv_band_bankname)
    TextView tvBandBankname;
    @InjectView(R.id.et_band_banknum)
    EditText etBandBanknum;
    @InjectView(R.id.et_band_phone)
    EditText etBandPhone;
    @InjectView(R.id.et_band_next)
    TextView etBandNext;
    /**
     * Set only from BankListActivity's result. It stays empty until then, and submit treats empty
     * as missing.
     */
    private String bank_name="";
    private String bandPerson="";
    private String bandidcard="";
    private String banknum="";
    private String bandphone="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_band_card);
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("绑定银行卡");
        etBandNext.setOnClickListener(this);
        tvBandBankname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_band_bankname:
                startActivityForResult(new Intent(context,BankListActivity.class),0);
                break;
            case R.id.et_band_next:
                submit();
                break;
        }
    }

    /**
     * Checks the values in screen order and stops at the first gap. For example, with a name and
     * an ID number filled in but no bank chosen, it stops at the bank check before the card number
     * or phone is read.
     */
    private void submit() {
        bandPerson=etBandPerson.getText().toString();
        if (bandPerson.equals("")){
            ToastUtils.show(context,"持卡人姓名不能为空");
            return;
        }
        bandidcard=etBandIdcard.getText().toString();
        if (bandidcard.equals("")){
            ToastUtils.show(context,"持卡人身份证号不能为空");
            return;
        }
        // bank_name comes from onActivityResult, not from an input field.
        if (bank_name.equals("")){
            ToastUtils.show(context,"所属银行不能为空");
            return;
        }
        banknum=etBandBanknum.getText().toString();
        if (banknum.equals("")){
            ToastUtils.show(context,"银行卡号不能为空");
            return;
        }
        bandphone=etBandPhone.getText().toString();
        if (bandphone.equals("")){
            ToastUtils.show(context,"手机号不能为空");
            return;
        }
        // Request code 2 is what onActivityResult uses to close this screen once verification
        // returns.
        Intent intent=new Intent(context,VerifyActivity.class);
        intent.putExtra("bank_name",bank_name);
        intent.putExtra("bandPerson",bandPerson);
        intent.putExtra("bandidcard",bandidcard);
        intent.putExtra("banknum",banknum);
        intent.putExtra("bandphone",bandphone);
        startActivityForResult(intent,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, for example because BankListActivity closed without setting a result,
        // the bank shown so far is kept.
        if (requestCode==0&&data!=null){
            bank_name=data.getStringExtra("bank_name");
            tvBandBankname.setText(bank_name);
        }else if (requestCode==2){
            setResult(RESULT_OK);
            finish();
        }


    }
}
