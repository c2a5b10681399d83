/*
 * An IntentService that speaks text through TtsUtil on its background worker thread.
 * startAction_Banner starts the service with the banner action and no extras. startActionTTS never
 * goes through the service: it calls TtsUtil directly on the caller's thread. onHandleIntent
 * ignores the action of each non-null intent and passes its PARAM1 extra to handleActionTTS.
 */
package cn.cyrirex.shoppingapp.activity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.cyrirex.shoppingapp.utils.TtsUtil;

public class InitMainService extends IntentService {
    private static final String ACTION_Banner = "cn.cyrirex.shoppingapp.activity.LogingActivity.action.Banner";
    private static final String ACTION_City = "cn.cyrirex.shoppingapp.activity.LogingActivity.action.City";
    private static final String ACTION_TTS = "cn.cyrirex.shoppingapp.activity.LogingActivity.action.TTS";

    private static final String EXTRA_PARAM1 = "cn.cyrirex.shoppingapp.activity.LogingActivity.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "cn.cyrirex.shoppingapp.activity.LogingActivity.extra.PARAM2";

    public InitMainService() {
        // IntentService uses this name for the worker thread that runs onHandleIntent.
        super("InitMainService");
    }

    /**
     * Starts this service with the banner action; the parameters are not passed on.
     *
     * @see IntentService
     */
    public static void startAction_Banner(Context context, String param1, String param2) {
        Intent intent = new Intent(context, InitMainService.class);
        intent.setAction(ACTION_Banner);
        context.startService(intent);
    }
    public static void startActionTTS(Context context, String text) {
        // This runs on whatever thread calls it, because no intent is sent to the service.
        TtsUtil.getInstance(context).ttsRead(text);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra yields null when the extra is absent, and the value is passed on
            // unchecked.
            final String text = intent.getStringExtra(EXTRA_PARAM1);
            handleActionTTS(text);
        }
    }

    /**
     * Reads the given text aloud on the service's background thread.
     */
    private void handleActionTTS(String text) {
        TtsUtil.getInstance(this).ttsRead(text);
    }

}
