/*
 * A bottom-sheet dialog that offers three choices: take a photo, pick a local image, or cancel.
 * Both picking buttons first give the adapter the Photo_Take_Util when both were supplied. They
 * then run their action inside the hosting BaseActivity's permission check for camera and storage.
 * The camera choice builds a file path in the cache folder, keeps it in cameraPath and starts the
 * camera with request code 51. The gallery choice starts an image picker on the activity with
 * request code 52. Each choice then dismisses the dialog. The picked results go to the activity,
 * which can read the photo's path through getCameraPath.
 */
package cn.cyrirex.shoppingapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.CommonAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.utils.AACamera;
import cn.cyrirex.shoppingapp.utils.AADate;
import cn.cyrirex.shoppingapp.utils.AAPath;
import cn.cyrirex.shoppingapp.utils.AAViewCom;
import cn.cyrirex.shoppingapp.utils.Photo_Take_Util;

import java.io.File;
import java.util.Random;

public class Photo_Dialog_Fragment extends DialogFragment {
    Button cancelBtn;
    Button photographBtn;
    Button localPhotosBtn;

    /**
     * Set just before the camera starts; stays null until the photo button's action has run.
     */
    private String cameraPath;
    private Photo_Take_Util photo_take_util;//切换Mark模块
    private CommonAdapter adapter;
    private String updatePath;

    public static final int Mark_frag1 = 11;
    public static final int Mark_frag2 = 22;
    public static final int Mark_frag3 = 33;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog builds its own content view here, so no onCreateView inflation is used.
        Dialog dialog = new Dialog(getActivity(), R.style.Msg_BottomDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_bottom);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Anchoring to the bottom at full width makes the dialog sit like a sheet along the lower
        // edge of the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;   //此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        window.setAttributes(lp);
        // The buttons are looked up in the dialog's decor view because the layout was set on the
        // dialog itself.
        initView(dialog.getWindow().getDecorView());
        return dialog;
    }

    /**
     * @param current_mark 必须穿入对应的
     */
    public void setMark(Context context, int current_mark) {
        // Keeps current_mark through MyApplication under the key "Photo_Take_Util_Mark" rather
        // than in this dialog; the context argument is not used.
        MyApplication.set("Photo_Take_Util_Mark", current_mark);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    public String getCameraPath() {
        return cameraPath;
    }

    public void setAdapter(CommonAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPhoto_Take_Util(Photo_Take_Util photo_take_util) {
        this.photo_take_util = photo_take_util;
    }

    private void initView(View view) {
        cancelBtn = AAViewCom.getBtn(view, R.id.cancelBtn);
        photographBtn = AAViewCom.getBtn(view, R.id.photographBtn);
        localPhotosBtn = AAViewCom.getBtn(view, R.id.localPhotosBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Photo_Dialog_Fragment.this.dismiss();
            }
        });

        photographBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only when both the adapter and the util were supplied is currentUtil replaced;
                // otherwise the adapter keeps its current util.
                if (adapter != null && photo_take_util != null)
                    adapter.currentUtil = photo_take_util;

                BaseActivity myactivity = (BaseActivity) getActivity();
                if (myactivity != null) {
                    // superPermission runs only once the check lets it through; R.string.ask_again
                    // and both permissions are passed to the activity's checker.
                    myactivity.checkPermission(new BaseActivity.CheckPermListener() {

                        @Override
                        public void superPermission() {
                            // The name is a twelve-digit minute stamp followed by a random int,
                            // which can be negative; the random part keeps two photos taken in the
                            // same minute from sharing one file.
                            cameraPath = AAPath.getCacheFilesPath()
                                    + File.separator + AADate.getCurrentTime("yyyyMMddHHmm") + new Random().nextInt() + ".jpg";
                            // cameraPath has to be set before this call, because takePhoto passes
                            // it on to the camera.
                            takePhoto(getActivity());
                            Photo_Dialog_Fragment.this.dismiss();
                        }
                    }, R.string.ask_again, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    cameraPath = AAPath.getCacheFilesPath()
                            + File.separator + AADate.getCurrentTime("yyyyMMddHHmm") + new Random().nextInt() + ".jpg";
                    takePhoto(getActivity());
                    Photo_Dialog_Fragment.this.dismiss();
                }
            }
        });

        //选择本地图片
        localPhotosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adapter != null && photo_take_util != null)
                    adapter.currentUtil = photo_take_util;

                BaseActivity myactivity = (BaseActivity) getActivity();
                if (myactivity != null) {
                    myactivity.checkPermission(new BaseActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            Intent intent = new Intent();
                            intent.setType("image/*");// 开放所有图片组件，过滤video,audio,相机，然后开放所有activity
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            // Started on the activity rather than on this fragment, so the result
                            // with code 52 reaches the activity's onActivityResult.
                            getActivity().startActivityForResult(intent,
                                    52);
                            Photo_Dialog_Fragment.this.dismiss();
                        }
                    }, R.string.ask_again, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");// 开放所有图片组件，过滤video,audio,相机，然后开放所有activity
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    getActivity().startActivityForResult(intent,
                            52);
                    Photo_Dialog_Fragment.this.dismiss();
                }
            }
        });
    }

    public void takePhoto(Activity activity) {
        // Request code 51 marks the camera result, apart from 52 for the gallery.
        AACamera.cameraMethod(activity, 51, cameraPath);
    }


    @Override
    public void onStop() {
        // Hides the keyboard before the stop proceeds, while the activity's window and focus are
        // still at hand.
        hideSoftKeyboard(getActivity());
        super.onStop();
    }

    /**
     * * 隐藏软键盘
     */
    protected void hideSoftKeyboard(Activity activity) {
        // Any exception here is printed and swallowed, so failing to hide the keyboard does not
        // interrupt onStop.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Skipped when the window's soft-input mode is already SOFT_INPUT_STATE_HIDDEN;
            // otherwise a focused view is needed for its window token.
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null)
                    if (inputMethodManager != null)
                        inputMethodManager.hideSoftInputFromWindow(activity
                                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
