/*
 * Wraps one TextToSpeech engine per application context. The engine initialises asynchronously, so
 * texts that arrive earlier are queued in pending and replayed in order once onInit reports
 * success. After that, each text is appended to the engine's own queue. Access to the queue and
 * the ready flag is synchronized.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads texts aloud in Chinese. Texts given before the engine is ready wait until its onInit
 * reports SUCCESS.
 */
public class TtsUtil implements TextToSpeech.OnInitListener {
    private static TtsUtil instance;
    private final Context appContext;
    private final TextToSpeech tts;
    private final List<String> pending = new ArrayList<>();
    private boolean ready;

    private TtsUtil(Context appContext) {
        this.appContext = appContext;
        tts = new TextToSpeech(appContext, this);
    }

    /** One instance per application. */
    public static synchronized TtsUtil getInstance(Context context) {
        // A new instance is created when the application context differs from the stored one.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new TtsUtil(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true;
            tts.setLanguage(Locale.CHINA);
            for (String text : pending) {
                // QUEUE_ADD plays each text after the one before, keeping the order in which they
                // arrived.
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        }
        // On failure the queued texts are dropped and ready stays false, so later texts go on
        // collecting in pending.
        pending.clear();
    }

    public synchronized void ttsRead(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            pending.add(text);
        }
    }
}
