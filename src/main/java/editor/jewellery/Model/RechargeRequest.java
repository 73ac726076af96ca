/*
 * Gson model for an outgoing request holding "signinId", "mUsr", "OpId" and "Enamt", all as
 * strings, with each field declared next to its accessors.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeRequest {

    @SerializedName("signinId")
    @Expose
    private String signinId;
    public String getSigninId() {
        return signinId;
    }

    public void setSigninId(String signinId) {
        this.signinId = signinId;
    }


    @SerializedName("mUsr")
    @Expose
    private String mUsr;
    public String getmUsr() {
        return mUsr;
    }

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    @SerializedName("OpId")
    @Expose
    private String OpId;
    public String getOpId() {
        return OpId;
    }

    public void setOpId(String opId) {
        OpId = opId;
    }

    /**
     * Enamt is a String, so a numeric value must be turned into text before it is passed to
     * setEnamt.
     */
    @SerializedName("Enamt")
    @Expose
    private String Enamt;
    public String getEnamt() {
        return Enamt;
    }

    public void setEnamt(String enamt) {
        Enamt = enamt;
    }

}
