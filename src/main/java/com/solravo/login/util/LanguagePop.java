/*
 * Shows a language picker as a dropdown below an anchor view. Each of its three entries stores a
 * language code under the "language" preference key and switches the app locale through
 * LanguageUtil. It then calls OnConfirmData and dismisses the popup, and the dismissal in turn
 * fires OnPopChose. Touching the popup content outside the entries also dismisses it.
 */
package com.solravo.login.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.login.R;
import com.zh.common.utils.ScreenUtils;
import com.zh.common.utils.SpUtil;
import com.zh.config.LanguageUtil;

import java.util.Locale;

public class LanguagePop extends PopupWindow {
    public Context context;
    /**
     * Holds the popup created by the latest onLayout call; it is set to null after dismissal, so
     * dismissPopwindow acts at most once per showing.
     */
    private PopupWindow popupWindow;
    private OnPopChoseListener onPopChoseListener;

    public LanguagePop(Context context) {
        this.context = context;
    }

    /**
     * A null anchor shows nothing. Each call inflates a fresh layout and creates a new popup 100
     * dp wide, converted to pixels for the app context's density, with its height fitted to the
     * content.
     */
    public void onLayout(View view) {
        if (view == null) {
            return;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.pop_language, null);

        popupWindow = new PopupWindow(v, ScreenUtils.dip2px(context.getApplicationContext(), 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(v);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopwindow();
                // Returning false leaves the touch unconsumed after the popup has been asked to
                // close.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onPopChoseListener != null) {
                    onPopChoseListener.OnPopChose();
                }
            }
        });
    }

    /**
     * Casts the stored context to Activity, so this only works when the popup was built with an
     * Activity; for example 0.5f renders the whole window at half opacity and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void initView(View view) {
        TextView tvZh = view.findViewById(R.id.tvZh);
        TextView tvEn = view.findViewById(R.id.tvEn);
        TextView tvIt = view.findViewById(R.id.tvIt);
        // The order matters: OnConfirmData runs while the popup is still open, and the dismissal
        // that follows triggers OnPopChose through the dismiss listener.
        tvZh.setOnClickListener((View v) -> {
            SpUtil.setStringSF("language", "zh_CN");
            LanguageUtil.changeAppLanguage(context, Locale.SIMPLIFIED_CHINESE, true);
            if (onPopChoseListener != null) {
                onPopChoseListener.OnConfirmData();
            }
            dismissPopwindow();
        });
        tvEn.setOnClickListener((View v) -> {
            SpUtil.setStringSF("language", "en");
            LanguageUtil.changeAppLanguage(context, Locale.ENGLISH, true);
            if (onPopChoseListener != null) {
                onPopChoseListener.OnConfirmData();
            }
            dismissPopwindow();
        });
        tvIt.setOnClickListener((View v) -> {
            SpUtil.setStringSF("language", "it_IT");
            LanguageUtil.changeAppLanguage(context, Locale.ITALY, true);
            if (onPopChoseListener != null) {
                onPopChoseListener.OnConfirmData();
            }
            dismissPopwindow();
        });
    }

    public void setOnPopChoseListener(OnPopChoseListener onPopChoseListener) {
        this.onPopChoseListener = onPopChoseListener;
    }

    public interface OnPopChoseListener {
        void OnPopChose();

        void OnConfirmData();
    }
}
