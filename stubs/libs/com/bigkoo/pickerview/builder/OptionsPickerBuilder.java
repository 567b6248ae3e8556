/**
 * Stand-in for Android-PickerView's OptionsPickerBuilder: keeps the button and title texts, the
 * preselected option and whether a touch outside cancels; pure styling setters are accepted and
 * ignored.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener listener;
    public String submitText;
    public String cancelText;
    public String titleText;
    public int selectOption;
    public boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option) {
        selectOption = option;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int size) { return this; }

    public OptionsPickerBuilder setTitleSize(int size) { return this; }

    public OptionsPickerBuilder setTitleColor(int color) { return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { return this; }

    public OptionsPickerBuilder setCancelColor(int color) { return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { return this; }

    public OptionsPickerBuilder setBgColor(int color) { return this; }

    public OptionsPickerBuilder setContentTextSize(int size) { return this; }

    /**
     * Unlike the library, which shows these labels beside the values on the wheels, this stub
     * drops them.
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) { return this; }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    /**
     * The library lets each wheel wrap around when its flag is true; this stub ignores all three
     * flags.
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) { return this; }

    /**
     * The library's isDialog(true) shows the picker as a centered dialog; this stub ignores the
     * flag.
     */
    public OptionsPickerBuilder isDialog(boolean dialog) { return this; }

    public OptionsPickerBuilder isRestoreItem(boolean restore) { return this; }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
