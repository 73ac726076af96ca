/*
 * Gson model for a response made of counters, each read from its own JSON key such as "VwTot",
 * "ClikLeft", "InstllDone", "TaskTotFail" or "totlRemain". Every counter is a boxed Integer, so a
 * key the server leaves out stays null rather than zero. The class does no arithmetic or
 * cross-checking between the Tot, Left, Fail and Done groups.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeResponse {

    /**
     * Unboxing a null Integer into an int throws NullPointerException, so callers reading any of
     * these counters as primitives must first check for null.
     */
    @SerializedName("VwTot")
    @Expose
    private Integer vwTot;

    @SerializedName("VwLeft")
    @Expose
    private Integer vwLeft;

    @SerializedName("VwFail")
    @Expose
    private Integer vwFail;

    @SerializedName("VwDone")
    @Expose
    private Integer vwDone;

    /**
     * The Clik counters follow the same Tot, Left, Fail and Done layout as the Vw group above,
     * each tied to its own JSON key.
     */
    @SerializedName("ClikTot")
    @Expose
    private Integer clikTot;

    @SerializedName("ClikLeft")
    @Expose
    private Integer clikLeft;

    @SerializedName("ClikFail")
    @Expose
    private Integer clikFail;

    @SerializedName("ClikDone")
    @Expose
    private Integer clikDone;
    /**
     * The Instll group uses the same four-key layout; Gson matches keys case-sensitively, so
     * "InstllTot" must match the JSON exactly.
     */
    @SerializedName("InstllTot")
    @Expose
    private Integer instllTot;
    @SerializedName("InstllLeft")
    @Expose
    private Integer instllLeft;
    @SerializedName("InstllFail")
    @Expose
    private Integer instllFail;
    @SerializedName("InstllDone")
    @Expose
    private Integer instllDone;

    /**
     * The Task group maps only total, Done and Fail keys; no Left key is mapped for it.
     */
    @SerializedName("TaskTot")
    @Expose
    private Integer taskTot;

    @SerializedName("TaskTotDone")
    @Expose
    private Integer taskTotDone;

    @SerializedName("TaskTotFail")
    @Expose
    private Integer taskTotFail;
    @SerializedName("totlRemain")
    @Expose
    private Integer totlRemain;

    /**
     * Unlike the other fields, this one starts with a capital letter; Gson takes the key from the
     * annotation, so renaming the field does not change the JSON key.
     */
    @SerializedName("VwCmplete")
    @Expose
    private Integer VwCmplete;

    public Integer getVwTot() {
        return vwTot;
    }
    public void setVwTot(Integer vwTot) {
        this.vwTot = vwTot;
    }


    public Integer getVwLeft() {
        return vwLeft;
    }

    public void setVwLeft(Integer vwLeft) {
        this.vwLeft = vwLeft;
    }

    public Integer getVwFail() {
        return vwFail;
    }

    public void setVwFail(Integer vwFail) {
        this.vwFail = vwFail;
    }

    public Integer getVwDone() {
        return vwDone;
    }

    public void setVwDone(Integer vwDone) {
        this.vwDone = vwDone;
    }

    public Integer getClikTot() {
        return clikTot;
    }

    public void setClikTot(Integer clikTot) {
        this.clikTot = clikTot;
    }

    public Integer getClikLeft() {
        return clikLeft;
    }

    public void setClikLeft(Integer clikLeft) {
        this.clikLeft = clikLeft;
    }

    public Integer getClikFail() {
        return clikFail;
    }

    public void setClikFail(Integer clikFail) {
        this.clikFail = clikFail;
    }

    public Integer getClikDone() {
        return clikDone;
    }

    public void setClikDone(Integer clikDone) {
        this.clikDone = clikDone;
    }

    public Integer getInstllTot() {
        return instllTot;
    }

    public void setInstllTot(Integer instllTot) {
        this.instllTot = instllTot;
    }

    public Integer getInstllLeft() {
        return instllLeft;
    }

    public void setInstllLeft(Integer instllLeft) {
        this.instllLeft = instllLeft;
    }

    public Integer getInstllFail() {
        return instllFail;
    }

    public void setInstllFail(Integer instllFail) {
        this.instllFail = instllFail;
    }

    public Integer getInstllDone() {
        return instllDone;
    }

    public void setInstllDone(Integer instllDone) {
        this.instllDone = instllDone;
    }

    public Integer getTaskTot() {
        return taskTot;
    }

    public void setTaskTot(Integer taskTot) {
        this.taskTot = taskTot;
    }

    public Integer getTaskTotDone() {
        return taskTotDone;
    }

    public void setTaskTotDone(Integer taskTotDone) {
        this.taskTotDone = taskTotDone;
    }

    public Integer getTaskTotFail() {
        return taskTotFail;
    }

    public void setTaskTotFail(Integer taskTotFail) {
        this.taskTotFail = taskTotFail;
    }

    public Integer getVwCmplete() {
        return VwCmplete;
    }

    public void setVwCmplete(Integer vwCmplete) {
        // Assigns without this because the parameter differs from the field only in the case of
        // its first letter.
        VwCmplete = vwCmplete;
    }
    public Integer getTotlRemain() {
        return totlRemain;
    }
    public void setTotlRemain(Integer totlRemain) {
        this.totlRemain = totlRemain;
    }

}
