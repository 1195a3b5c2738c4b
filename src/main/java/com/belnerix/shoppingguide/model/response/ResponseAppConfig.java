/*
 * Maps the r=common/config response: a status plus a nested Data whose getters expose the
 * snake_case fields under camelCase names. ApiClient.loadAppConfig passes Data on only when status
 * is 0 and data is non-null.
 */
package com.belnerix.shoppingguide.model.response;

import java.util.Map;

/**
 * r=common/config：最新版本、下载页、小编说页面和个人中心各页面（按页面编号）的url
 */
public class ResponseAppConfig {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private int version_code;
        private String version_name;
        private String download_url;
        private String say_url;
        /**
         * Keyed by page number as text; a page with no entry gives null from get.
         */
        private Map<String, String> pages;

        public int getVersionCode() {
            return version_code;
        }

        public String getVersionName() {
            return version_name;
        }

        public String getDownloadUrl() {
            return download_url;
        }

        public String getSayUrl() {
            return say_url;
        }

        public Map<String, String> getPages() {
            return pages;
        }
    }
}
