/*
 * Gson model for a response whose "WdAppealList" array is read into a list of WdAppealList
 * entries. Each entry holds "IsGiven", "No", "ReqstAmt", "OpName" and "Date" as strings, so
 * numeric values and dates arrive unparsed.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryResponse {

    /**
     * Remains null when the key is absent, so check it before iterating or taking its size.
     */
    @SerializedName("WdAppealList")
    @Expose
    private List<WdAppealList> wdAppealList = null;

    public List<WdAppealList> getWdAppealList() {
        return wdAppealList;
    }

    public void setWdAppealList(List<WdAppealList> wdAppealList) {
        this.wdAppealList = wdAppealList;
    }

    /**
     * Non-static inner class mapped from each array element; its field names differ from the JSON
     * keys only through the annotations.
     */
    public class WdAppealList{

        @SerializedName("IsGiven")
        @Expose
        private String isGiven;

        @SerializedName("No")
        @Expose
        private String no;

        /**
         * Kept as text; parse it before comparing or summing, since string order differs from
         * numeric order, e.g. "100" sorts before "20".
         */
        @SerializedName("ReqstAmt")
        @Expose
        private String reqstAmt;

        @SerializedName("OpName")
        @Expose
        private String opName;
        @SerializedName("Date")
        @Expose
        private String date;

        public String getIsGiven() {
            return isGiven;
        }

        public void setIsGiven(String isGiven) {
            this.isGiven = isGiven;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getReqstAmt() {
            return reqstAmt;
        }

        public void setReqstAmt(String reqstAmt) {
            this.reqstAmt = reqstAmt;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String opName) {
            this.opName = opName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
