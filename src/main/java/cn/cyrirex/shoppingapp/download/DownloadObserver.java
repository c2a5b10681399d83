package cn.cyrirex.shoppingapp.download;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * Watches a single DownloadManager download and posts its progress to the handler each time the
 * observed content changes.
 */
public class DownloadObserver extends ContentObserver {
    private Handler mHandler;
    private Context mContext;
    private DownloadManager.Query query;
    /**
     * Cleared once the download reports success. After that, onChange does nothing more.
     */
    boolean downloading = true;
    private DownloadManager mDownloadManager;
    private Cursor cursor;
    private int progress;

    @SuppressLint("NewApi")
    public DownloadObserver(Handler handler, Context context, long downId) {
        super(handler);
        mHandler = handler;
        mContext = context;

        mDownloadManager = (DownloadManager) mContext.getSystemService(
                Context.DOWNLOAD_SERVICE);
        query = new DownloadManager.Query().setFilterById(downId);
    }

    @Override
    @SuppressLint("NewApi")
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (downloading) {
            cursor = mDownloadManager.query(query);
            cursor.moveToFirst();

            int bytes_downloaded = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytes_total = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            // Integer percentage, multiplied in long so that files past 21 MB don't overflow. For
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25. A total not yet known (-1) gives 0.
            progress = bytes_total > 0 ? (int) (bytes_downloaded * 100L / bytes_total) : 0;

            // the progress percentage is sent as the message's "what"
            mHandler.sendEmptyMessageDelayed(progress,100);
            // Only a successful status stops further updates. The cursor is closed after every read.
            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                downloading = false;
            }
            cursor.close();

        }
    }


}
