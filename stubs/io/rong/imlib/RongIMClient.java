// Stand-in for the RongCloud IM SDK's RongIMClient (not served by any registry): connects at once
// (any non-empty token is accepted, its text becomes the user id), reports connection states to the
// last listener set, all on the main looper; a test may play the cloud with simulateStatus.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener statusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with the given token: an empty or null token is refused through onTokenIncorrect,
     * any other one succeeds with the token as user id after the listener hears CONNECTED.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                tell(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(token);
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Ends the connection; the listener hears DISCONNECTED. */
    public void logout() {
        simulateStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** For tests: the cloud reports the given status (e.g. KICKED_OFFLINE_BY_OTHER_CLIENT) on the main looper. */
    public static void simulateStatus(final ConnectionStatusListener.ConnectionStatus status) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tell(status);
            }
        });
    }

    private static void tell(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null)
            statusListener.onChanged(status);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Reasons onError could give; this stand-in's connect never fails that way. */
    public enum ErrorCode {
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
