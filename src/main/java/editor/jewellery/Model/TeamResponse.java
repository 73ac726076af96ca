/*
 * Gson model for a response with a "Childs" array of Child entries and a separate "ChildsCount"
 * integer. Each Child carries "mUsr", "signinId", "mUsrName", "lvlno" and "child", with the
 * numeric values boxed as Integer. The class does not check that ChildsCount matches the list
 * size, so each value is only what the server sends.
 */
package editor.jewellery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamResponse {

    /**
     * Stays null when the key is absent; check it before iterating.
     */
    @SerializedName("Childs")
    @Expose
    private List<Child> childs = null;
    public List<Child> getChilds() {
        return childs;
    }

    public void setChilds(List<Child> childs) {
        this.childs = childs;
    }


    @SerializedName("ChildsCount")
    @Expose
    private Integer childsCount;
    public Integer getChildsCount() {
        return childsCount;
    }

    public void setChildsCount(Integer childsCount) {
        this.childsCount = childsCount;
    }



    /**
     * Non-static inner class; getter names such as getMUsr follow the field names, not the JSON
     * keys.
     */
    public class Child{

        @SerializedName("mUsr")
        @Expose
        private Integer mUsr;

        public Integer getMUsr() {
            return mUsr;
        }

        public void setMUsr(Integer mUsr) {
            this.mUsr = mUsr;
        }

        @SerializedName("signinId")
        @Expose
        private String signinId;

        public String getSigninId() {
            return signinId;
        }

        public void setSigninId(String signinId) {
            this.signinId = signinId;
        }

        @SerializedName("mUsrName")
        @Expose
        private String mUsrName;

        public String getMUsrName() {
            return mUsrName;
        }

        public void setMUsrName(String mUsrName) {
            this.mUsrName = mUsrName;
        }



        @SerializedName("lvlno")
        @Expose
        private Integer lvlno;
        public Integer getLvlno() {
            return lvlno;
        }

        public void setLvlno(Integer lvlno) {
            this.lvlno = lvlno;
        }



        /**
         * child is an Integer separate from the outer Childs list, and nothing here links the two.
         */
        @SerializedName("child")
        @Expose
        private Integer child;

        public Integer getChild() {
            return child;
        }

        public void setChild(Integer child) {
            this.child = child;
        }




    }
}
