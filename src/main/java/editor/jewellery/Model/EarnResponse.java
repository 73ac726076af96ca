/*
 * Gson model for a response whose "EnView", "EnClick", "EnRef", "EnAll", "EnUsed", "EnCrntBal" and
 * "EnInstall" values are all kept as strings. Nothing here parses them as numbers, so any
 * arithmetic or formatting is left to the caller, and a missing key leaves its getter returning
 * null.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarnResponse {

    @SerializedName("EnView")
    @Expose
    private String enView;

    @SerializedName("EnClick")
    @Expose
    private String enClick;

    @SerializedName("EnRef")
    @Expose
    private String enRef;

    @SerializedName("EnAll")
    @Expose
    private String enAll;


    @SerializedName("EnUsed")
    @Expose
    private String enUsed;

    /**
     * Unlike its siblings, this field is capitalized; the JSON key comes from the annotation, and
     * the setter assigns without this because the parameter name differs only in case.
     */
    @SerializedName("EnCrntBal")
    @Expose
    private String EnCrntBal;
    @SerializedName("EnInstall")
    @Expose
    private String enInstall;

    public String getEnInstall() { return enInstall; }
    public void setEnInstall(String enInstall) { this.enInstall = enInstall; }

    public String getEnView() { return enView; }
    public void setEnView(String enView) { this.enView = enView; }

    public String getEnClick() { return enClick; }
    public void setEnClick(String enClick) {
        this.enClick = enClick;
    }

    public String getEnRef() { return enRef; }
    public void setEnRef(String enRef) { this.enRef = enRef; }

    public String getEnAll() { return enAll; }
    public void setEnAll(String enAll) {
        this.enAll = enAll;
    }

    public String getEnUsed() { return enUsed; }
    public void setEnUsed(String enUsed) {
        this.enUsed = enUsed;
    }

    public String getEnCrntBal() {
        return EnCrntBal;
    }
    public void setEnCrntBal(String enCrntBal) {
        EnCrntBal = enCrntBal;
    }

}
