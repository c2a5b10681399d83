/*
 * Shows the state of a merchant or personal certification review, chosen by the integer "code"
 * extra, and sends the user on from there. onCreate reads user_id, phone and code from the
 * starting Intent and fills in the title, message, image and action button; for codes 0 and 3 it
 * also reads the "type" extra. onClick uses the same code, and for code 3 the type, to open the
 * merchant form, the personal certification form, or this screen again with code 2 or 1. Back,
 * from the hardware key or the header arrow, opens MainActivity and finishes.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;

public class ReviewstatusActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.iv_review_status)
    ImageView ivReviewStatus;
    @InjectView(R.id.tv_review_name)
    TextView tvReviewName;
    @InjectView(R.id.tv_review_send)
    TextView tvReviewSend;
    /**
     * code==0   商家认证失败
     * code==1   个人认证失败
     * code==2   个人认证已提交，待审核
     * code==3   商家认证已提交，待审核
     */
    private int code;
    /**
     * Read only for code 0 or 3. For code 3 it picks the button action: "-1" opens personal
     * certification, "0" reopens this screen with code 2, "2" reopens it with code 1, and "1"
     * shows personal certification as done.
     */
    private String type;
    /**
     * user_id and phone are passed on unchanged to whichever screen the action button opens.
     */
    private String user_id;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviewstatus);
        ButterKnife.inject(this);
        user_id = getIntent().getStringExtra("user_id");
        phone = getIntent().getStringExtra("phone");
        ivBaseBack.setOnClickListener(this);
        tvReviewSend.setOnClickListener(this);
        tvBaseTitle.setText("审核状态");
         // A missing extra gives -1, which matches no branch below, so the views keep their layout
         // defaults.
         code = getIntent().getIntExtra("code", -1);
        if (code == 0) {
            type = getIntent().getStringExtra("type");
            tvReviewName.setText("商家认证失败，请重新提交商家资料");
            ivReviewStatus.setImageResource(R.drawable.renzhengshibai);
            tvReviewSend.setText("重新提交认证");
        } else if (code == 3) {
            type = getIntent().getStringExtra("type");
            tvReviewName.setText("商家认证已提交，等待审核");
            ivReviewStatus.setImageResource(R.drawable.tijiaochenggong);
            // In onClick, type "-1" leads to the personal certification form, so the label offers
            // to submit; every other value leads to a status view, so it offers to check status.
            if (type.equals("-1")) {
                tvReviewSend.setText("提交个人认证");
            } else {
                tvReviewSend.setText("查看个人认证状态");
            }

        } else if (code == 1) {
            tvReviewName.setText("个人认证失败，请重新提交个人资料");
            ivReviewStatus.setImageResource(R.drawable.renzhengshibai);
            tvReviewSend.setText("重新提交认证");
        } else if (code == 2) {
            tvReviewName.setText("个人认证已提交，等待审核");
            ivReviewStatus.setImageResource(R.drawable.tijiaochenggong);
            // The button is hidden while the personal review is pending, so onClick never receives
            // code 2 from it.
            tvReviewSend.setVisibility(View.GONE);
        }

    }

    //返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens MainActivity before finishing, so back lands there rather than on the screen
            // that started this one.
            startActivity(new Intent(myActivity, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_base_back:
                startActivity(new Intent(myActivity, MainActivity.class));
                finish();
                break;
            case R.id.tv_review_send:
                // Code 2 has no case because its button is hidden, and any other code does
                // nothing.
                switch (code){
                    case 0:
                        Intent intent2 = new Intent(context, AddMerchantActivity.class);
                        intent2.putExtra("user_id", user_id);
                        intent2.putExtra("phone", phone);
                        startActivity(intent2);
                        finish();
                        break;
                    case 1:
                        Intent intent1 = new Intent(context, CertificationActivity.class);
                        intent1.putExtra("user_id", user_id);
                        intent1.putExtra("phone", phone);
                        startActivity(intent1);
                        finish();
                        break;
                    case 3:
                        if (type.equals("-1")) {
                            Intent intent = new Intent(context, CertificationActivity.class);
                            // These read the same Intent extras that onCreate stored in user_id
                            // and phone, so the values match the fields.
                            intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                            intent.putExtra("phone", getIntent().getStringExtra("phone"));
                            startActivity(intent);
                            finish();
                        }else if (type.equals("0")){
                            // Relaunches this screen as the personal-pending state (code 2) and
                            // finishes the current instance, so only the new status stays visible.
                            Intent intent = new Intent(context, ReviewstatusActivity.class);
                            intent.putExtra("code", 2);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            finish();
                        }else if (type.equals("2")){
                            Intent intent = new Intent(context, ReviewstatusActivity.class);
                            intent.putExtra("code", 1);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            finish();
                        }else if (type.equals("1")){
                            // Type "1" stays on this screen; it only replaces the message and
                            // hides the button.
                            tvReviewName.setText("恭喜你，个人认证已成功");
                            tvReviewSend.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
        }
    }
}
