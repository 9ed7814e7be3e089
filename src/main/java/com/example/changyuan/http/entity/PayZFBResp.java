/*
 * JSON shape of the Alipay order answer: content is the order string itself, not an object.
 */
package com.example.changyuan.http.entity;

public class PayZFBResp {

    // the Alipay order string
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
