/*
 * JSON shape of the user info answer: one content object of string fields that describe the
 * account and its membership.
 */
package com.example.changyuan.http.entity;

public class UserInfoResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Field names keep the underscores of the JSON keys, and the accessors follow them, such as
     * getVip_status.
     */
    public static class ContentBean {
        // vip_status: "1" not a member, "2" or "3" member; num: compares left for non-members
        private String name;
        private String mobile;
        /**
         * vip_status is a string, so compare it as text, e.g. "1".equals(getVip_status()); a
         * missing key leaves it null.
         */
        private String vip_status;
        /**
         * expire_at keeps the server's text; no date is parsed here.
         */
        private String expire_at;
        private String admin_tel;
        /**
         * vip_fee is text, so parse it before doing any arithmetic.
         */
        private String vip_fee;
        /**
         * num is a string too, so parse it before counting down or comparing it.
         */
        private String num;
        private String edition;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public String getAdmin_tel() {
            return admin_tel;
        }

        public void setAdmin_tel(String admin_tel) {
            this.admin_tel = admin_tel;
        }

        public String getVip_fee() {
            return vip_fee;
        }

        public void setVip_fee(String vip_fee) {
            this.vip_fee = vip_fee;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }
    }
}
