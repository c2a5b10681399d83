/*
 * Drives an app-update dialog built from a VersionBean. The constructor only stores the context
 * and the bean. onCreate then lays out the window and binds the views, and InitData fills the
 * texts and wires the buttons, so the bean's result must be present when the dialog is shown. OK
 * passes the result URL to the in-app downloader when DownLoadUtils allows it, and otherwise sends
 * the user to the system download manager; the dialog stays open in both cases.
 */
package cn.cyrirex.shoppingapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.bean.VersionBean;
import cn.cyrirex.shoppingapp.download.AppInnerDownLoder;
import cn.cyrirex.shoppingapp.download.DownLoadUtils;

import com.jrmf360.rylib.common.util.LogUtil;

/**
 * Update prompt that shows the current version and the update text, starts the download on OK and
 * closes on cancel. The back key and outside touches cannot dismiss it.
 */
public class MyAlertDialog extends Dialog {


    @InjectView(R.id.tv_update_title)
    TextView tvUpdateTitle;
    @InjectView(R.id.tv_update_msg_size)
    TextView tvUpdateMsgSize;
    @InjectView(R.id.tv_update_now)
    TextView tv_update_now;
    @InjectView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @InjectView(R.id.btn_update_id_cancel)
    Button btnUpdateIdCancel;
    @InjectView(R.id.btn_update_id_ok)
    Button btnUpdateIdOk;


    private Context context;
    private VersionBean vsersion;

   private  VersionBean.ResultBean resultBean;

    // 返回键无效
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK, so the back key cannot close the dialog; other
        // keys return false without reaching Dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }


    public MyAlertDialog(Context ctx, VersionBean vsersion) {
        super(ctx, R.style.dialog_custom); // 添加Dialog自身样式

        this.context = ctx;
        this.vsersion = vsersion;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowCenter();
    }

    /**
     * 点中间
     */
    private void ShowCenter() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.center_menu_animation);
        // setContentView must come before ButterKnife.inject, and inject must come before
        // InitData, which reads the bound fields.
        setContentView(R.layout.layout_mine_version);

        ButterKnife.inject(this);

        // The cast requires the constructor's context to be an Activity; any other Context throws
        // ClassCastException here.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        // This uses integer math: a display 1080 px wide gives 1080 * 4 / 5 = 864 px.
        p.width = (d.getWidth() * 4 / 5); //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效
        setCanceledOnTouchOutside(false);

        InitData();
    }

    private void InitData() {
        resultBean = vsersion.getResult();
        String versionName = PackageUtils.getVersionName(context);
        tv_update_now.setText("当前版本: " + versionName);
        // Concatenating with "" shows a null title or description as the text "null".
        tvUpdateTitle.setText(""+resultBean.getTitle());
        tvUpdateContent.setText(""+resultBean.getDescription());

        btnUpdateIdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnUpdateIdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (DownLoadUtils.getInstance(context).canDownload()) {
                    LogUtil.d("可以下载..........");
                    AppInnerDownLoder.downLoadApk(context,resultBean.getUrl(),"jzlapp");
                } else {
                    LogUtil.d("没有下载..........");
                    //调用跳到系统下载管理器的方法跳到系统下载器去下载
                    DownLoadUtils.getInstance(context).skipToDownloadManager();
                }

            }
        });

    }

}
