/*
 * Collects a merchant's registration details and a business-licence photo, then uploads them as a
 * multipart request. Clicks route through onClick. The area field opens ProvinceSelectActivity
 * with request 2, and the chosen ids and names are read back from MyApplication's stored values.
 * The photo opens a dialog fragment; its camera or gallery result (51 or 52) is cropped with
 * UCrop, and the crop output becomes the licence file. submit checks the fields in order,
 * sendapprovemessage posts them with the licence, and parseJson turns the reply into either a move
 * to CertificationActivity or a toast. The back key and the back icon both open MainActivity
 * rather than returning to the previous screen.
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class AddMerchantActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.et_merchantadd_name)
    EditText etMerchantaddName;
    @InjectView(R.id.et_merchantadd_address)
    EditText etMerchantaddAddress;
    @InjectView(R.id.et_merchantadd_phone)
    EditText etMerchantaddPhone;
    @InjectView(R.id.iv_merchantadd_photo)
    ImageView ivMerchantaddPhoto;
    @InjectView(R.id.btn_merchantadd_send)
    Button btnMerchantaddSend;
    @InjectView(R.id.tv_merchantadd_area)
    TextView tvMerchantaddArea;
    @InjectView(R.id.et_merchantadd_num)
    EditText etMerchantaddNum;
    @InjectView(R.id.et_merchantadd_personname)
    EditText etMerchantaddPersonname;
    @InjectView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    /**
     * These stay empty until the area picker returns. submit checks only province, while city and
     * area are sent as they stand.
     */
    private String province="",city="",area="";
    /**
     * Filled by submit just before the upload. Only tel starts out empty, and the others stay null
     * until submit reads them.
     */
    private String companyName,address,organizationcode,tel="",legalman;
    /**
     * Never assigned in this class, so the request sends them as empty strings.
     */
    private String latitude="",longitude="";
    /**
     * Set only by a successful crop. While it is null, sendapprovemessage shows a toast instead of
     * uploading.
     */
    private File licenses;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Kept as a field so that onActivityResult can read back the camera path and update path it
     * holds.
     */
    Photo_Dialog_Fragment photo_dialog_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_merchant);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    public void initView() {
        ButterKnife.inject(this);
        ivBaseBack.setOnClickListener(this);
        btnMerchantaddSend.setOnClickListener(this);
        ivMerchantaddPhoto.setOnClickListener(this);
        tvMerchantaddArea.setOnClickListener(this);
    }

    public void initData() {
        tvBaseTitle.setText("商家入驻");
    }

    /**
     * The back key opens MainActivity and finishes this screen. The method still returns whatever
     * the default key handling returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(myActivity, MainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                startActivity(new Intent(myActivity, MainActivity.class));
                finish();
                break;
            case R.id.tv_merchantadd_area:
                // Request code 2 tells onActivityResult to read the selected area from
                // MyApplication.
                Intent intent = new Intent(this, ProvinceSelectActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.iv_merchantadd_photo:
                showPhotoDialog();
                break;
            case R.id.btn_merchantadd_send:
                submit();
                break;
        }
    }

    /**
     * Reads and checks the values in screen order, stopping with a toast at the first empty one.
     * For example, a filled name with no area chosen stops at the area check. The licence photo is
     * checked later, in sendapprovemessage.
     */
    private void submit() {
        companyName=etMerchantaddName.getText().toString();
        if (companyName.equals("")){
            ToastUtils.show(this,"公司名称不能为空");
            return;
        }
        if (province.equals("")){
            ToastUtils.show(this,"所在区域不能为空");
            return;
        }
        address=etMerchantaddAddress.getText().toString();
        if (address.equals("")){
            ToastUtils.show(this,"注册地址不能为空");
            return;
        }
        organizationcode=etMerchantaddNum.getText().toString();
        if (organizationcode.equals("")){
            ToastUtils.show(this,"执照注册号不能为空");
            return;
        }
        tel=etMerchantaddPhone.getText().toString();
        if (tel.equals("")){
            ToastUtils.show(this,"固定电话不能为空");
            return;
        }
        legalman=etMerchantaddPersonname.getText().toString();
        if (legalman.equals("")){
            ToastUtils.show(this,"法人姓名不能为空");
            return;
        }
        sendapprovemessage();
    }

    private void showPhotoDialog() {
        photo_dialog_fragment = new Photo_Dialog_Fragment();
        // Sets the crop destination. The result handler reads it back through getUpdatePath.
        photo_dialog_fragment.setUpdatePath(AAPath.getPathPhoto1());
        photo_dialog_fragment.show(getFragmentManager(), "Photo_Dialog_Fragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 2, the selection is read from MyApplication rather than from the returned
        // intent, whatever the resultCode. The area label changes only when a county name is
        // present.
        switch (requestCode) {
            case 2:
                province = MyApplication.get("ProvinceId");
                String provinceName = MyApplication.get("ProvinceName");
                city = MyApplication.get("CityId");
                String cityName = MyApplication.get("CityName");
                area = MyApplication.get("CountyId");
                String countyName = MyApplication.get("CountyName");
                if (countyName != null) {
                    tvMerchantaddArea.setText(provinceName + " " + cityName + " " + countyName);
                }
                break;

        }


        if (resultCode == RESULT_OK) {
            // 51: camera capture, 52: gallery pick
            if (requestCode == 51) {
                // A camera result crops the file at the dialog's camera path into its update path,
                // passing Photo_Take_Util.maxWhBig.
                Photo_Take_Util.startUCrop(myActivity, photo_dialog_fragment.getCameraPath(), photo_dialog_fragment.getUpdatePath(), Photo_Take_Util.maxWhBig, null);
            } else if (requestCode == 52) {
                // A gallery result carries a content Uri, which is turned into a file path. If
                // that path is null or the file is missing, a toast appears instead of the crop.
                String imgPath = AAImageUtil.getImageAbsolutePath(myActivity, data.getData());
                if (imgPath != null && new File(imgPath).exists()) {
                    Photo_Take_Util.startUCrop(myActivity, imgPath, photo_dialog_fragment.getUpdatePath(), Photo_Take_Util.maxWhBig, null);
                } else {
                    Toast.makeText(myActivity, "图片在本地不存在", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // UCrop.getOutput reads the cropped image's Uri from the result intent.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // Clearing the image first makes the ImageView reload even when the crop Uri
                    // equals the one already shown, since setImageURI ignores an unchanged Uri.
                    ivMerchantaddPhoto.setImageResource(0);
                    ivMerchantaddPhoto.setImageURI(resultUri);
                    // The crop output becomes the licence file that sendapprovemessage uploads.
                    licenses = new File(resultUri.getPath());
                }
            }
        }
    }

        /**
         * Sends the text fields as form parameters and the licence as the file part "licenses".
         * Nothing is sent until a licence exists.
         */
        private void sendapprovemessage() {
            String approveUrl = "https://www.merchant-api.example/index.php/api/shop/shopidentify";
            HashMap<String, String> parms = new HashMap<>();
            HashMap<String, File> file = new HashMap<>();
            parms.put("token", "token");
            // The user handed on by login, review or register, else the stored login's.
            String user_id = getIntent().getStringExtra("user_id");
            parms.put("user_id", user_id != null ? user_id : MyApplication.getLoginBean().result.user_id);
            parms.put("companyName", companyName);
            parms.put("legalman", legalman);
            parms.put("organizationcode",organizationcode);
            parms.put("province",province);
            parms.put("city",city);
            parms.put("area",area);
            parms.put("tel",tel);
            parms.put("address",address);
            parms.put("latitude",latitude);
            parms.put("longitude",longitude);
            // The progress HUD is shown only when an upload actually starts, and both callbacks
            // dismiss it.
            if (licenses!=null){
                file.put("licenses", licenses);
                mSVProgressHUD = new SVProgressHUD(this);
                mSVProgressHUD.show();
                HttpHelper.getInstance().upload(approveUrl, parms, file, new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        parseJson(response);
                        mSVProgressHUD.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        mSVProgressHUD.dismiss();
                        // On a network failure the form stays as filled in, and a centred dialog
                        // reports the error.
                        DialogUtils.ShowCenter(AddMerchantActivity.this, " ", "网络错误");
                    }
                });
            }else{
                ToastUtils.show(this,"请上传营业执照");
            }

        }

        /**
         * error_code 0 means accepted: open CertificationActivity with the user_id and phone extras
         * this screen received. Any other code shows the server's reason, and malformed JSON is
         * only logged.
         */
        private void parseJson(String jsonResult) {
            try {
                JSONObject object = new JSONObject(jsonResult);
                int error_code = object.getInt("error_code");
                // getString throws if reason is missing. A reply with error_code 0 but no reason
                // therefore ends in the catch, and the screen does not move on.
                String reason = object.getString("reason");
                if (error_code == 0) {
                    ToastUtils.show(this, "商家入驻信息已提交，请耐心等待审核！");
                    Intent intent=new Intent(context,CertificationActivity.class);
                    intent.putExtra("user_id",getIntent().getStringExtra("user_id"));
                    intent.putExtra("phone",getIntent().getStringExtra("phone"));
                    startActivity(intent);
                    finish();
                }else {
                    ToastUtils.show(this,reason);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
