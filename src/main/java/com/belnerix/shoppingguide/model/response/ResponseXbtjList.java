/*
 * Maps r=home/xbtj. Unlike the other responses it has no status field, so callers can only inspect
 * data itself. The banner images are plain strings.
 */
package com.belnerix.shoppingguide.model.response;

import com.belnerix.shoppingguide.model.XbtjBean;

import java.util.List;

/**
 * r=home/xbtj
 */
public class ResponseXbtjList {

    private XbtjList data;

    public XbtjList getData() {
        return data;
    }

    public static class XbtjList {

        private List<String> banner;
        private List<XbtjBean> list;

        public List<String> getBanner() {
            return banner;
        }

        public List<XbtjBean> getList() {
            return list;
        }
    }
}
