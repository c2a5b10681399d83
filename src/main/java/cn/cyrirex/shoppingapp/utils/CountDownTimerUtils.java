/*
 * Drives a verification-code button from a CountDownTimer. Each tick disables the button and shows
 * the remaining seconds; the finish callback re-enables it with a retry label. The caller must
 * call start() to begin.
 */
package cn.cyrirex.shoppingapp.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a "get code" button down, e.g. "60秒后重发", keeping it disabled until the time is up.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds up to whole seconds. For example, 59001 ms gives (59001 + 999) / 1000 = 60, so
        // the label never reads 0 while time remains.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
