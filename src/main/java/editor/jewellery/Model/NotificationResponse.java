/*
 * Gson model of the notification reply: the "Notificationlist" array, whose entries are read only
 * for their "Note" text. The list stays null when the reply has no such key.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("Notificationlist")
    @Expose
    private List<Notificationlist> notificationlist = null;

    public List<Notificationlist> getNotificationlist() {
        return notificationlist;
    }

    public void setNotificationlist(List<Notificationlist> notificationlist) {
        this.notificationlist = notificationlist;
    }

    public class Notificationlist {

        @SerializedName("Note")
        @Expose
        private String note;

        public String getNote() {
            return note;
        }
    }
}
