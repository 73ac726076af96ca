/*
 * Gson model for a response whose "AdvertList" array is read into a list of AdvertList entries,
 * each holding the "advrtCode" and "advrtType" strings.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsResponse {

    /**
     * Stays null when the response has no "AdvertList" key, so callers must check it before
     * iterating.
     */
    @SerializedName("AdvertList")
    @Expose
    private List<AdvertList> advertList = null;

    public List<AdvertList> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<AdvertList> advertList) {
        this.advertList = advertList;
    }

    /**
     * Non-static inner class; each instance maps one element of the array.
     */
    public class AdvertList{
        @SerializedName("advrtCode")
        @Expose
        private String advrtCode;

        @SerializedName("advrtType")
        @Expose
        private String advrtType;

        public String getAdvrtCode() {
            return advrtCode;
        }

        public void setAdvrtCode(String advrtCode) {
            this.advrtCode = advrtCode;
        }

        public String getAdvrtType() {
            return advrtType;
        }

        public void setAdvrtType(String advrtType) {
            this.advrtType = advrtType;
        }
    }
}
