// Stand-in for the JPush SDK's JPushLocalNotification (not served by any registry): what a local
// notification shows and under which id.
package cn.jpush.android.data;

/**
 * Only id, title and content are kept; the SDK class also carries a broadcast time and extras.
 */
public class JPushLocalNotification {

    private long notificationId;
    private String title;
    private String content;

    /** Picks the notification style; the stand-in has only the default one (0). */
    public void setBuilderId(long builderId) {
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
