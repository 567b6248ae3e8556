/*
 * Inflates the title bar layout into this LinearLayout and reads android:text from the XML tag for
 * the centre text. It also makes the back control finish the hosting activity. setCenterText and
 * setRightTextClickListener let a screen change the title and react to the right text later.
 */
package com.zh.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.common.R;

/**
 * Title bar: a back arrow that finishes the activity, the centre text (android:text on the tag)
 * and a right text, hidden while it has none.
 */
public class TitleBarView extends LinearLayout {
    private final TextView centerText;
    private final TextView rightText;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        centerText = findViewById(R.id.title_bar_center_text);
        rightText = findViewById(R.id.title_bar_right_text_view);
        // Reading the platform attribute lets the tag carry android:text without a custom
        // styleable. Index 0 is its place in the one-entry array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        // The TypedArray is pooled, so it is recycled as soon as the text has been read.
        a.recycle();
        if (text != null) {
            centerText.setText(text);
        }
        findViewById(R.id.title_bar_back).setOnClickListener(v -> {
            Context c = getContext();
            // A view's context can be a wrapper such as a ContextThemeWrapper, so the chain is
            // unwrapped until an Activity is found or the chain ends.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Nothing happens when no Activity is found, for example when the view was inflated
            // with the application context.
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
