/*
 * JSON shape of the home banner answer: content is a list of entries, and each entry names one
 * banner image by its path.
 */
package com.example.changyuan.http.entity;

import java.util.List;

public class HomeBannerResp {

    /**
     * Null when the answer has no content; ListUtils.getSize counts that as zero.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        // image path on the image host, starting with "/"
        private String banner;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
