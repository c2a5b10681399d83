/*
 * Handles the first step of a forgot-password flow. The user types a phone number and taps next,
 * which checks only that the text is non-empty and then opens PasswordSettingActivity with that
 * number. onCreate binds the views, wires both clickable views to this activity's onClick and sets
 * the title, and onClick tells the two apart by view id.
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

/**
 * 描    述：手机号Activity
 */
public class PhoneActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_phone_phone)
    EditText tvPhonePhone;
    @InjectView(R.id.tv_phone_next)
    TextView tvPhoneNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        ButterKnife.inject(this);

        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("忘记密码");
        tvPhoneNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_phone_next:
                String strPhone = tvPhonePhone.getText().toString();
                // Only an exact empty string is rejected; text made of spaces passes through
                // unchanged to submit.
                if (strPhone.equals("")) {
                    ToastUtils.show(context, "手机号不能为空");
                } else {
                    submit(strPhone);
                }
                break;
        }
    }
    private void submit(String phone) {
        Intent intent = new Intent(context, PasswordSettingActivity.class);
        // Type 1 is handed to PasswordSettingActivity along with the phone. Nothing here finishes
        // this activity, so it stays on the back stack.
        intent.putExtra("type",1);
        intent.putExtra("phone",phone);
        startActivity(intent);
    }
}
