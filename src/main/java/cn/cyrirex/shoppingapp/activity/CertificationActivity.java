/*
 * Shows the real-name certification form, collects a name, email, ID number and front and back ID
 * photos, and uploads them all in one multipart request. Tapping a photo slot records which side
 * it is in mycode and opens Photo_Dialog_Fragment. The captured or picked image comes back through
 * onActivityResult, is cropped with UCrop, and the cropped file is stored as frontimg or backimg
 * according to mycode. The send button runs submit, which checks the text fields, then send, which
 * will not upload until both files exist; parseJson closes the screen with RESULT_OK only when
 * error_code is 0.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.fragment.Photo_Dialog_Fragment;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.AAImageUtil;
import cn.cyrirex.shoppingapp.utils.AAPath;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.Photo_Take_Util;
import cn.cyrirex.shoppingapp.utils.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 实名认证
 */

public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.et_certification_realname)
    EditText etCertificationRealname;
    @InjectView(R.id.et_certification_phone)
    TextView etCertificationPhone;
    @InjectView(R.id.et_certification_email)
    EditText etCertificationEmail;
    @InjectView(R.id.et_certification_idcar)
    EditText etCertificationIdcar;
    @InjectView(R.id.iv_certification_zhengmian)
    ImageView ivCertificationZhengmian;
    @InjectView(R.id.iv_certification_fanmian)
    ImageView ivCertificationFanmian;
    @InjectView(R.id.btn_certification_send)
    Button btnCertificationSend;

    /**
     * 通过 Intent 传入的手机号
     */
    private String phone;
    /**
     * Created anew for each upload and dismissed from both callbacks.
     */
    private SVProgressHUD mSVProgressHUD;
    /**
     * Records which ID side the next crop result belongs to: 1 for the front, anything else for
     * the back. It must be set before the dialog opens, because onActivityResult reads it only
     * when the crop returns.
     */
    private int mycode;
    private String realname= "";
    private String email= "";
    private String idcar= "";
    /**
     * Stays null until a crop succeeds for that side; send checks both files before uploading.
     */
    private File frontimg;
    private File backimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.inject(this);
        //接收通过 Intent 传入的手机号
        phone = getIntent().getStringExtra("phone");
        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("实名认证");
        ivCertificationZhengmian.setOnClickListener(this);
        ivCertificationFanmian.setOnClickListener(this);
        btnCertificationSend.setOnClickListener(this);

        // The phone line falls back to the logged-in username when no phone extra was passed, but
        // the upload's mobile value comes from the phone field alone.
        etCertificationPhone.setText(phone != null ? phone : MyApplication.getLoginBean().result.username);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns to MainActivity and closes this screen, the same as the title-bar
        // back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(myActivity, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_certification_zhengmian:
                mycode = 1;
                showPhotoDialog(1);
                break;
            case R.id.iv_certification_fanmian:
                mycode = 2;
                showPhotoDialog(2);
                break;
            case R.id.btn_certification_send:
                submit();
                break;
            case R.id.iv_base_back:
                startActivity(new Intent(myActivity, MainActivity.class));
                finish();
                break;
        }
    }

    private void submit() {
        // validate
        realname = etCertificationRealname.getText().toString();
        // Only the exact empty string is rejected, so whitespace-only input passes. Fields are
        // checked in order, and the first empty one stops the submission with its own toast.
        if (realname.equals("")) {
            ToastUtils.show(context, "请输入真实姓名");
            return;
        }
        email = etCertificationEmail.getText().toString();
        if (email.equals("")) {
            ToastUtils.show(context, "请输入电子邮箱");
            return;
        }
        idcar = etCertificationIdcar.getText().toString();
        if (idcar.equals("")) {
            ToastUtils.show(context, "请输入有效身份证号");
            return;
        }
        send();
    }

    private void send() {
        String approveUrl = "https://www.shop-api.example/index.php/api/shop/personalCertificate";
        HashMap<String, String> parms = new HashMap<String, String>();
        HashMap<String, File> file = new HashMap<String, File>();
        parms.put("token", "token");
        // A user_id passed in the Intent wins over the logged-in user's id, in the same way the
        // phone is chosen in onCreate.
        String user_id = getIntent().getStringExtra("user_id");
        parms.put("user_id", user_id != null ? user_id : MyApplication.getLoginBean().result.user_id);
        parms.put("realname" , realname);
        parms.put("mobile"   , phone);
        parms.put("email"    , email);
        parms.put("cardnum"  , idcar);

        // Both sides are required; if either is missing, nothing is sent and no progress HUD is
        // shown.
        if(frontimg!=null&&backimg!=null){
            file.put("frontimg", frontimg);
            file.put("backimg" , backimg);
            mSVProgressHUD = new SVProgressHUD(this);
            mSVProgressHUD.show();
            HttpHelper.getInstance().upload(approveUrl, parms, file,
                    new RawResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            parseJson(response);
                            mSVProgressHUD.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            mSVProgressHUD.dismiss();
                            // Every transport failure shows the same network-error dialog,
                            // whatever the statusCode.
                            DialogUtils.ShowCenter(context, " ", "网络错误");
                        }
                    });
        }else{
            ToastUtils.show(context, "请上传身份证");
        }
    }
    /**
     * error_code is read with getInt, so a missing or non-numeric value throws and is only
     * printed, leaving the user with no message; reason uses optString and becomes an empty string
     * when absent.
     */
    private void parseJson(String jsonResult) {
        try {
            JSONObject object = new JSONObject(jsonResult);
            int error_code     = object.getInt("error_code");
            String reason      = object.optString("reason");

            if (error_code == 0) {
                ToastUtils.show(context , "个人认证信息已提交，请耐心等待审核！");
                setResult(RESULT_OK);
                finish();
            }else {
                ToastUtils.show(context, reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Held in a field so onActivityResult can read the camera path and target path of the dialog
     * opened most recently.
     */
    Photo_Dialog_Fragment photo_dialog_fragment;

    // code 1: 身份证正面，其他: 反面
    private void showPhotoDialog(int code) {
        photo_dialog_fragment = new Photo_Dialog_Fragment();
        // The chosen path becomes the crop destination, which is read back later through
        // getUpdatePath.
        if (code == 1)
            photo_dialog_fragment.setUpdatePath(AAPath.getPathPhoto1());
        else
            photo_dialog_fragment.setUpdatePath(AAPath.getPathPhoto2());

        photo_dialog_fragment.show(getFragmentManager(), "Photo_Dialog_Fragment");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a slot keeps its previous image and file.
        if (resultCode != RESULT_OK)
            return;

        // Code 51 crops the file at the fragment's camera path, and code 52 resolves the returned
        // URI to a local path and crops that. Both write to the fragment's update path with the
        // maxWhBig size limit.
        if (requestCode == 51) {
            Photo_Take_Util.startUCrop(myActivity, photo_dialog_fragment.getCameraPath(), photo_dialog_fragment.getUpdatePath(), Photo_Take_Util.maxWhBig, null);

        } else if (requestCode == 52) {
            String imgPath = AAImageUtil.getImageAbsolutePath(myActivity, data.getData());
            // A URI that resolves to null or to a non-existent file is rejected with a toast
            // instead of being cropped.
            if (imgPath != null && new File(imgPath).exists())
                Photo_Take_Util.startUCrop(myActivity, imgPath, photo_dialog_fragment.getUpdatePath(), Photo_Take_Util.maxWhBig, null);
            else
                Toast.makeText(myActivity, "图片在本地不存在", Toast.LENGTH_SHORT).show();

        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The path of the crop output URI becomes the uploaded file, so the image shown and
            // the image sent are the same file.
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                if(mycode==1) {
                    ivCertificationZhengmian.setImageResource(0);
                    ivCertificationZhengmian.setImageURI(resultUri);
                    frontimg = new File(resultUri.getPath());
                }
                else {
                    ivCertificationFanmian.setImageResource(0);
                    ivCertificationFanmian.setImageURI(resultUri);
                    backimg = new File(resultUri.getPath());
                }
            }

        }
    }
}
