/*
 * Wraps an HTML fragment in a full page whose viewport and style fit it to the phone's width.
 */
package com.belnerix.shoppingguide.util.text;

/**
 * 把内容包成适配手机屏幕的HTML页面（WebView.loadData用）
 */
public class HtmlUtil {

    public static String toHtml(String content) {
        // A null content gives an empty body. Images shrink to the screen width and long words
        // wrap.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
    }
}
