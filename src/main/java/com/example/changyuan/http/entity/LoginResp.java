/*
 * JSON shape of the login answer, which RegisterResp reuses for registration: a content object
 * with a token and a session id.
 */
package com.example.changyuan.http.entity;

public class LoginResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String token;
        /**
         * Keeps the underscore of the JSON key, and the getter and setter names follow it.
         */
        private String session_id;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }
    }
}
