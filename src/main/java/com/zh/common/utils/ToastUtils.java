/*
 * Shows toasts through BaseApplication's context, so callers need no context of their own. The
 * custom variants centre the toast and map a millisecond duration onto Toast's two lengths.
 */
package com.zh.common.utils;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zh.common.base.BaseApplication;

/** Toasts on the application context. */
public class ToastUtils {

    public static void showMessage(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Centred toast; durations of 3.5 s and more show long. */
    public static void showCustomMessage(String message, int durationMs) {
        // Toast only accepts LENGTH_SHORT or LENGTH_LONG, so 2000 ms shows short and 3500 ms shows
        // long.
        Toast toast = Toast.makeText(BaseApplication.getContext(), message, duration(durationMs));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Centred toast, white text on black. */
    public static void showCustomBlackMessage(String message, int durationMs) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), message, duration(durationMs));
        toast.setGravity(Gravity.CENTER, 0, 0);
        // getView can return null for text toasts on newer Android versions, so the colours are
        // applied only when a view exists.
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundColor(Color.BLACK);
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextColor(Color.WHITE);
            }
        }
        toast.show();
    }

    private static int duration(int durationMs) {
        // 3500 matches the long toast's length; anything below it maps to short.
        return durationMs >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }
}
