package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a flag ("1" done, "0" refused) and the text to show.
 */
public class RechargeResponse {

    @SerializedName("flag")
    @Expose
    private String flag;

    @SerializedName("info")
    @Expose
    private String info;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }
}
