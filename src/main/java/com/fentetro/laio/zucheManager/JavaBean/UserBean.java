/*
 * Groups two message shapes under one outer class that has no fields or methods of its own.
 * SendBean holds string fields for user name, password, Danwei, version, system type and version,
 * token, Guid and two push identifiers; ReceivedBean holds a user record plus a list of
 * RightlistBean entries, each pairing a numeric Funcid with a Funcdesc text. The nested classes
 * are static, so they are created directly as UserBean.SendBean or UserBean.ReceivedBean, and only
 * ReceivedBean and RightlistBean implement Serializable.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

public class UserBean {
    /**
     * Every field is a String, version fields included, so any comparison on them is textual: "10"
     * sorts before "9".
     */
    public static class SendBean {
        private String UserName;
        private String Password;
        private String Danwei;
        private String Ver;
        private String SystemType;
        private String SystemVersion;
        private String UserToken;
        private String Guid;
        private String Baidupushuserid;
        /**
         * The two push fields have setters with lowercase parameter names, so their bare
         * assignments reach the fields only because Java names are case-sensitive.
         */
        private String Baidupushchannelid;

        public String getBaidupushuserid() {
            return Baidupushuserid;
        }

        public void setBaidupushuserid(String baidupushuserid) {
            Baidupushuserid = baidupushuserid;
        }

        public String getBaidupushchannelid() {
            return Baidupushchannelid;
        }

        public void setBaidupushchannelid(String baidupushchannelid) {
            Baidupushchannelid = baidupushchannelid;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
        }

        public String getDanwei() {
            return Danwei;
        }

        public void setDanwei(String Danwei) {
            this.Danwei = Danwei;
        }

        public String getVer() {
            return Ver;
        }

        public void setVer(String Ver) {
            this.Ver = Ver;
        }


        public String getSystemType() {
            return SystemType;
        }

        public void setSystemType(String SystemType) {
            this.SystemType = SystemType;
        }

        public String getSystemVersion() {
            return SystemVersion;
        }

        public void setSystemVersion(String SystemVersion) {
            this.SystemVersion = SystemVersion;
        }

        public String getUserToken() {
            return UserToken;
        }

        public void setUserToken(String UserToken) {
            this.UserToken = UserToken;
        }

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String Guid) {
            this.Guid = Guid;
        }
    }


    public static class ReceivedBean implements Serializable {
        /**
         * An explicit serialVersionUID keeps stored or transferred instances readable after
         * compatible changes such as adding a field; without it the JVM would compute a value from
         * the class shape and any change would break deserialization.
         */
        private static final long serialVersionUID = 1L;

        private String EmplName;
        private String UserName;
        private int Id;
        private String UserDanwei;
        private String UserPhone;
        private String UserBianHao;
        private String UserMobile;

        public String getUserBianHao() {
            return UserBianHao;
        }

        public void setUserBianHao(String userBianHao) {
            UserBianHao = userBianHao;
        }

        public String getUserMobile() {
            return UserMobile;
        }

        public void setUserMobile(String userMobile) {
            UserMobile = userMobile;
        }

        /**
         * Declared among the methods, but field position has no effect in Java; serializing a
         * ReceivedBean requires the concrete list and every element in it to be serializable,
         * which RightlistBean is.
         */
        private List<RightlistBean> Rightlist;

        public String getEmplName() {
            return EmplName;
        }

        public void setEmplName(String EmplName) {
            this.EmplName = EmplName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserDanwei() {
            return UserDanwei;
        }

        public void setUserDanwei(String UserDanwei) {
            this.UserDanwei = UserDanwei;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public void setUserPhone(String UserPhone) {
            this.UserPhone = UserPhone;
        }

        public List<RightlistBean> getRightlist() {
            return Rightlist;
        }

        /**
         * Stores the caller's list reference without copying; later changes to that list are
         * visible through getRightlist.
         */
        public void setRightlist(List<RightlistBean> Rightlist) {
            this.Rightlist = Rightlist;
        }

        /**
         * Unlike ReceivedBean it declares no serialVersionUID, so adding or renaming one of its
         * two fields changes the computed value and makes previously serialized ReceivedBean
         * objects that contain rights fail to read.
         */
        public static class RightlistBean implements Serializable {
            private String Funcdesc;
            private int Funcid;

            public String getFuncdesc() {
                return Funcdesc;
            }

            public void setFuncdesc(String Funcdesc) {
                this.Funcdesc = Funcdesc;
            }

            public int getFuncid() {
                return Funcid;
            }

            public void setFuncid(int Funcid) {
                this.Funcid = Funcid;
            }
        }
    }
}
