/*
 * Gson model for a response holding "flag", "info" and "mUsrReferal" as strings and "mUsr" as a
 * boxed Integer, with fields declared around their accessors.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class modelLogin {

    @SerializedName("mUsrReferal")
    @Expose
    private String mUsrReferal;

    @SerializedName("flag")
    @Expose
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @SerializedName("info")
    @Expose
    private String info;


    public String getMUsrReferal() {
        return mUsrReferal;
    }

    public void setMUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }

    /**
     * mUsr is read as an Integer here, while EarnRequest and RechargeRequest send it as a String,
     * so it must be checked for null and converted before reuse.
     */
    @SerializedName("mUsr")
    @Expose
    private Integer mUsr;

    public Integer getMUsr() {
        return mUsr;
    }

    public void setMUsr(Integer mUsr) {
        this.mUsr = mUsr;
    }



}
