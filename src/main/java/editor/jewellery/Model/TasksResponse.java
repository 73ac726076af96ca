/*
 * Gson model for a response mapping "levelno", "Taskon", "cnt", "liveAdCode", "liveAdType",
 * "PerSec" and "benrCode" onto fields declared beside their accessors. The numeric keys use boxed
 * Integer, so a missing key yields null, and unboxing that null into an int throws
 * NullPointerException.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TasksResponse {

    /**
     * levelno is an Integer here but a String in EarnRequest, so passing it on needs a conversion
     * such as String.valueOf.
     */
    @SerializedName("levelno")
    @Expose
    private Integer levelno;

    public Integer getLevelno() {
        return levelno;
    }

    public void setLevelno(Integer levelno) {
        this.levelno = levelno;
    }

    @SerializedName("Taskon")
    @Expose
    private String taskon;

    public String getTaskon() {
        return taskon;
    }

    public void setTaskon(String taskon) {
        this.taskon = taskon;
    }

    @SerializedName("cnt")
    @Expose
    private Integer cnt;

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }


    @SerializedName("liveAdCode")
    @Expose
    private String liveAdCode;

    public String getLiveAdCode() {
        return liveAdCode;
    }

    public void setLiveAdCode(String liveAdCode) {this.liveAdCode = liveAdCode; }

    @SerializedName("liveAdType")
    @Expose
    private String liveAdType;

    public String getLiveAdType() {
        return liveAdType;
    }

    public void setLiveAdType(String liveAdType) {this.liveAdType = liveAdType; }

    /**
     * PerSec arrives as an Integer; the class applies no unit or range check to it.
     */
    @SerializedName("PerSec")
    @Expose
    private Integer perSec;

    public Integer getPerSec() {
        return perSec;
    }
    public void setPerSec(Integer perSec) {this.perSec = perSec; }

    @SerializedName("benrCode")
    @Expose
    private String benrCode;

    public String getBenrCode() {
        return benrCode;
    }
    public void setBenrCode(String benrCode) {this.benrCode = benrCode; }
}
