/*
 * Gson model for an outgoing request carrying "signinId" and "signinPwd" plus "mUsrImei",
 * "mUsrReferal", "FirstName", "LastName" and "mUserEmail", all as strings. Gson picks up fields
 * wherever they are declared, so the password field placed after its accessors is serialized like
 * the rest.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("signinId")
    @Expose
    private String signinId;
    public String getSigninId() {
        return signinId;
    }

    public void setSigninId(String signinId) {
        this.signinId = signinId;
    }

    public String getSigninPwd() {
        return signinPwd;
    }

    public void setSigninPwd(String signinPwd) {
        this.signinPwd = signinPwd;
    }

    @SerializedName("signinPwd")
    @Expose
    private String signinPwd;

    /**
     * A field left unset stays null, and with Gson's default settings it is left out of the JSON
     * instead of being sent as null.
     */
    @SerializedName("mUsrImei")
    @Expose
    private String mUsrImei;

    @SerializedName("mUsrReferal")
    @Expose
    private String mUsrReferal;


    /**
     * FirstName and LastName start with capitals; their setters assign without this because each
     * parameter differs from its field only in case.
     */
    @SerializedName("FirstName")
    @Expose
    private String FirstName;

    @SerializedName("LastName")
    @Expose
    private String LastName;


    @SerializedName("mUserEmail")
    @Expose
    private String mUserEmail;



    public String getmUsrImei() {
        return mUsrImei;
    }

    public void setmUsrImei(String mUsrImei) {
        this.mUsrImei = mUsrImei;
    }

    public String getmUsrReferal() {
        return mUsrReferal;
    }

    public void setmUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }


    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getmUserEmail() {
        return mUserEmail;
    }

    public void setmUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }



}
