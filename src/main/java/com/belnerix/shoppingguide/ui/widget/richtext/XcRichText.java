/*
 * A TextView that renders an HTML string and makes the links in it clickable.
 */
package com.belnerix.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示HTML文字（链接可点）
 */
public class XcRichText extends TextView {

    public XcRichText(Context context) {
        super(context);
    }

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XcRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String html) {
        // A null string is shown as empty text instead of being passed to Html.fromHtml.
        setText(Html.fromHtml(html == null ? "" : html));
        // Without LinkMovementMethod, URL spans are drawn but taps on them do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
