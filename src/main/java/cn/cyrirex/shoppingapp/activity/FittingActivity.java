/*
 * Shows a shop's basic information and lets the owner change its logo, notice, address and
 * real-name status. On creation it binds the views, reads the logged-in shop's user id and
 * requests the basic info. The parsed ShopBean is kept in shopBean and drives both the shown
 * values and the screens the rows open. Tapping the logo opens a photo dialog; the camera or
 * gallery result goes through UCrop, and the cropped file is shown and uploaded. Returning from
 * the notice or address editor triggers a fresh basic-info request, so edits made there show up
 * here.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.ShopBean;
import cn.cyrirex.shoppingapp.fragment.Photo_Dialog_Fragment;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.AAImageUtil;
import cn.cyrirex.shoppingapp.utils.AAPath;
import cn.cyrirex.shoppingapp.utils.DialogUtils;
import cn.cyrirex.shoppingapp.utils.Photo_Take_Util;
import cn.cyrirex.shoppingapp.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

import io.rong.imageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 基本信息
 */
public class FittingActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @InjectView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @InjectView(R.id.tv_fitting_logo)
    ImageView tvFittingLogo;
    @InjectView(R.id.rl_fitting_logo)
    RelativeLayout rlFittingLogo;
    @InjectView(R.id.tv_fitting_name)
    TextView tvFittingName;
    @InjectView(R.id.rl_fitting_name)
    RelativeLayout rlFittingName;
    @InjectView(R.id.rl_fitting_address)
    RelativeLayout rlFittingAddress;
    @InjectView(R.id.tv_fitting_phone)
    TextView tvFittingPhone;
    @InjectView(R.id.rl_fitting_phone)
    RelativeLayout rlFittingPhone;
    @InjectView(R.id.tv_fitting_realname)
    TextView tvFittingRealname;
    @InjectView(R.id.rl_fitting_realname)
    RelativeLayout rlFittingRealname;
    @InjectView(R.id.tv_fitting_shiti)
    TextView tvFittingShiti;
    @InjectView(R.id.rl_fitting_emaile)
    RelativeLayout rlFittingEmaile;
    @InjectView(R.id.tv_setting_money)
    TextView tvSettingMoney;
    @InjectView(R.id.tv_fitting_money)
    RelativeLayout tvFittingMoney;
    @InjectView(R.id.tv_fitting_gonggao)
    TextView tvFittingGonggao;
    @InjectView(R.id.tv_fitting_address)
    TextView tvFittingAddress;
    /**
     * Copied from the login bean in onCreate and sent as user_id with both the basic-info request
     * and the logo upload.
     */
    private String user_id;
    /**
     * Each request builds a new HUD and stores it here, and that request's callbacks dismiss
     * whatever HUD the field holds when they run.
     */
    private SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitting);
        // Must run after setContentView and before any injected field is used, because those
        // fields stay null until the views are bound.
        ButterKnife.inject(this);
        // Requires a logged-in shop, since the chain through result and shopinfo is read without
        // checks.
        user_id = MyApplication.getLoginBean().result.shopinfo.user_id;

        ivBaseBack.setOnClickListener(this);
        tvBaseTitle.setText("基本信息");
        tvFittingGonggao.setOnClickListener(this);
        tvFittingAddress.setOnClickListener(this);
        tvFittingLogo.setOnClickListener(this);
        tvFittingRealname.setOnClickListener(this);
        rlFittingAddress.setOnClickListener(this);
        // Called last, after the listeners are set, so the first load fills views that are already
        // wired.
        getmessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_fitting_logo:
                showPhotoDialog();
                break;
            case R.id.tv_fitting_gonggao://公告
                // Notice, address and real name need the basic info, which a pending or failed request leaves unset.
                if (shopBean == null || shopBean.result == null) break;
                Intent announceIntent = new Intent(context, AnnounceActivity.class);
                announceIntent.putExtra("gonggao", shopBean.result.notices);
                // Request code 0 marks the notice editor, and onActivityResult reloads the basic
                // info for it.
                startActivityForResult(announceIntent, 0);
                break;
            case R.id.tv_fitting_address:
            case R.id.rl_fitting_address://地址
                if (shopBean == null || shopBean.result == null) break;
                Intent intent = new Intent(context, EditAddressActivity.class);
                intent.putExtra("address", shopBean.result.address);
                // Request code 1 marks the address editor; like code 0, it triggers a reload on
                // return.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_fitting_realname://实名认证
                if (shopBean == null || shopBean.result == null) break;
                // A value of "-1" (not certified) or "2" (failed) opens certification, and "1"
                // opens the personal details. A value of "0", which getmessage shows as in
                // progress, opens nothing.
                if (shopBean.result.isrealname.equals("-1") || shopBean.result.isrealname.equals("2")) {
                    startActivity(new Intent(context, CertificationActivity.class));
                } else if (shopBean.result.isrealname.equals("1")) {
                    startActivity(new Intent(context, PersonaldetailsActivity.class));
                }
                break;
        }
    }

    /**
     * 对话框
     */
    Photo_Dialog_Fragment photo_dialog_fragment;

    /**
     * 显示图片选择
     */
    private void showPhotoDialog() {
        // A new fragment replaces the previous one each time, and onActivityResult reads the
        // camera and crop paths from this latest instance.
        photo_dialog_fragment = new Photo_Dialog_Fragment();
        // The path set here is read back through getUpdatePath as the destination of the cropped
        // image.
        photo_dialog_fragment.setUpdatePath(AAPath.getPathPhoto1());
        photo_dialog_fragment.show(getFragmentManager(), "Photo_Dialog_Fragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs before the result code check, so backing out of the notice or address
        // editor without saving still reloads the info.
        if (requestCode == 0 || requestCode == 1) {
            getmessage();
        }
        if (resultCode == RESULT_OK) {//Activity.RESULT_OK
            // Codes 51 and 52 are handled as the camera and gallery results. Both read paths from
            // photo_dialog_fragment, so they rely on showPhotoDialog having run in this activity
            // instance.
            if (requestCode == 51) {//拍照
                //第一个参数Activity
                //第二个是拍好的路径
                //第三个是你要裁切好的路径
                Photo_Take_Util.startUCrop(myActivity, photo_dialog_fragment.getCameraPath(), photo_dialog_fragment.getUpdatePath(),
                        Photo_Take_Util.maxWhSmall, Photo_Take_Util.oneTOone);

            } else if (requestCode == 52) {//选择图片
                //得到相册的图片路径
                String imgPath = AAImageUtil.getImageAbsolutePath(myActivity, data.getData());
                // A null path, or a file that does not exist on disk, ends in a toast instead of
                // starting the crop.
                if (imgPath != null && new File(imgPath).exists()) {
                    //第二个是选择到本地图片的路径
                    //第三个是你要裁切好的路径
                    Photo_Take_Util.startUCrop(myActivity, imgPath, photo_dialog_fragment.getUpdatePath(),
                            Photo_Take_Util.maxWhSmall, Photo_Take_Util.oneTOone);
                } else {
                    Toast.makeText(myActivity, "图片在本地不存在", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // Resetting the image clears the URI the ImageView remembers, so setImageURI
                    // loads the cropped file even when the output URI matches the one already
                    // shown.
                    tvFittingLogo.setImageResource(0);
                    tvFittingLogo.setImageURI(resultUri);
                    // The crop is displayed before the upload starts, so the new logo stays on
                    // screen even if the upload later fails.
                    EditHeadPhoto(resultUri.getPath());
                }
            }
        }
    }

    /**
     * 上传头像
     */
    private void EditHeadPhoto(final String headpath) {
        mSVProgressHUD = new SVProgressHUD(context);
        mSVProgressHUD.showWithStatus("正在上传头像...");
        String editInfoUrl = "https://api.shop.example/index.php/api/Shop/editInfo";
        //封装参数
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("user_id", user_id);
        HashMap<String, File> parmsFile = new HashMap<>();
        File file = new File(headpath);
        // The image is sent as the file part named logo, alongside the token and user_id fields.
        parmsFile.put("logo", file);
        HttpHelper.getInstance().upload(editInfoUrl, parms, parmsFile, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // The result dialog is raised by ParseColumnJson before this upload's HUD is
                // dismissed.
                ParseColumnJson(response, headpath);
                mSVProgressHUD.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                // On failure the dialog shows the handler's error text, and the locally shown crop
                // is left in place.
                DialogUtils.ShowCenter(context, "上传失败", error_msg);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                super.onProgress(currentBytes, totalBytes);
            }
        });
    }

    /**
     * 修改头像解析
     *
     * @param response
     */
    private void ParseColumnJson(String response, String headpath) {
        try {
            JSONObject object = new JSONObject(response);
            // getString throws when error_code or reason is missing, and the catch below only
            // prints the trace, so such a response shows no dialog at all.
            String error_code = object.getString("error_code");
            String reason = object.getString("reason");
            // Only error_code "0" counts as success; for any other code, the server's reason text
            // is shown.
            if ("0".equals(error_code)) {
                DialogUtils.ShowCenter(context, "", "商家logo修改成功!");
            } else {
                DialogUtils.ShowCenter(context, "", reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until the first basic-info response arrives; onClick checks it before opening the
     * notice, address or certification screens.
     */
    private ShopBean shopBean;

    private void getmessage() {
        mSVProgressHUD = new SVProgressHUD(context);
        mSVProgressHUD.showWithStatus("请求中...");
        String basicInfoUrl = "https://api.shop.example/index.php/api/Shop/basicInfo";
        //封装参数
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", "token");
        parms.put("user_id", user_id);
        // This device's JPush registration id is sent with every basic-info request, including
        // each reload after an editor returns.
        parms.put("jpush_id", JPushInterface.getRegistrationID(context));
        HttpHelper.getInstance().post(basicInfoUrl, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                mSVProgressHUD.dismiss();
                // shopBean is replaced even when error_code is non-zero, so later clicks see that
                // response's result, if it has one.
                shopBean = new Gson().fromJson(response, ShopBean.class);
                if (shopBean.error_code.equals("0")) {
                    // The logo URL is also stored app-wide under the key "logo".
                    MyApplication.set("logo", shopBean.result.logo);
                    ImageLoader.getInstance().displayImage(shopBean.result.logo, tvFittingLogo);
                    tvFittingName.setText(shopBean.result.companyName);
                    tvFittingPhone.setText(shopBean.result.usermobile);
                    tvSettingMoney.setText(shopBean.result.deposit);
                    tvFittingAddress.setText(shopBean.result.address);
                    // The notice text shows only when noticesstatus is "1"; any other value shows
                    // 未填写 (not filled in).
                    if (shopBean.result.noticesstatus.equals("1")) {
                        tvFittingGonggao.setText(shopBean.result.notices);
                    } else {
                        tvFittingGonggao.setText("未填写");
                    }
                    // Maps isrealname "1" to the real name, "0" to in progress, "2" to failed and
                    // "-1" to not certified. Any other value leaves the previous text as it was.
                    if (shopBean.result.isrealname.equals("1")) {
                        tvFittingRealname.setText(shopBean.result.realname);
                    } else if (shopBean.result.isrealname.equals("0")) {
                        tvFittingRealname.setText("认证中");
                    } else if (shopBean.result.isrealname.equals("2")) {
                        tvFittingRealname.setText("认证失败");
                    } else if (shopBean.result.isrealname.equals("-1")) {
                        tvFittingRealname.setText("未认证");
                    }

                } else {
                    // A non-zero error_code shows the server's reason as a toast and leaves the
                    // views unchanged.
                    ToastUtils.show(context, shopBean.reason);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSVProgressHUD.dismiss();
                // A network failure leaves shopBean as it was, so earlier data still drives the
                // clicks.
                DialogUtils.ShowCenter(context, " ", "网络错误");
            }
        });
    }
}
