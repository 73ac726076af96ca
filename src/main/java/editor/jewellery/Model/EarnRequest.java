/*
 * Gson model for an outgoing request that carries "mUsr" together with "Challenge", "AdvertTyp",
 * "Perform", "levelno", "IsDone" and "Advertvariety", all sent as strings. A field left unset
 * stays null, and under Gson's default settings it is omitted from the serialized JSON rather than
 * sent as null.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarnRequest {

    /**
     * Kept as a String here although modelLogin and TeamResponse.Child read "mUsr" as an Integer,
     * so callers convert between the two.
     */
    @SerializedName("mUsr")
    @Expose
    private String mUsr;

    public String getmUsr() {
        return mUsr;
    }

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }


    @SerializedName("Challenge")
    @Expose
    private String Challenge;

    @SerializedName("AdvertTyp")
    @Expose
    private String AdvertTyp;

    @SerializedName("Perform")
    @Expose
    private String Perform;

    /**
     * levelno is a String here but an Integer in TasksResponse, so a value carried from one to the
     * other needs conversion.
     */
    @SerializedName("levelno")
    @Expose
    private String levelno;


    @SerializedName("IsDone")
    @Expose
    private String IsDone;

    @SerializedName("Advertvariety")
    @Expose
    private String Advertvariety;

    public String getChallenge() {
        return Challenge;
    }

    public void setChallenge(String challenge) {
        Challenge = challenge;
    }

    public String getAdvertTyp() {
        return AdvertTyp;
    }

    public void setAdvertTyp(String advertTyp) {
        AdvertTyp = advertTyp;
    }

    public String getPerform() {
        return Perform;
    }

    public void setPerform(String perform) {
        Perform = perform;
    }

    public String getLevelno() {
        return levelno;
    }

    public void setLevelno(String levelno) {
        this.levelno = levelno;
    }

    public String getIsDone() {
        return IsDone;
    }

    public void setIsDone(String isDone) {
        IsDone = isDone;
    }

    public String getAdvertvariety() {
        return Advertvariety;
    }

    public void setAdvertvariety(String advertvariety) {
        Advertvariety = advertvariety;
    }
}
