/*
 * Appends a fixed app token to a WebView user agent.
 */
package com.belnerix.shoppingguide.util.web;

/**
 * WebView的UA：在默认UA后加上应用标识
 */
public class UserAgentUtil {

    public static String buildUserAgent(String defaultUa) {
        // A null default gives the token alone, with no leading space.
        return (defaultUa == null ? "" : defaultUa + " ") + "ShoppingGuide/app689352";
    }
}
