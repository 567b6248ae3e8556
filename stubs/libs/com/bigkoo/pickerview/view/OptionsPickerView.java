/**
 * Stand-in for Android-PickerView's OptionsPickerView: shows the options as a single-choice
 * AlertDialog; confirming passes the chosen index to the listener as options1.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final OptionsPickerBuilder options;
    private List<String> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        selected = options.selectOption;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    public void show() {
        // The second and third indexes always reach the listener as 0 here, where the library
        // passes the indexes of its second and third wheels.
        AlertDialog.Builder builder = new AlertDialog.Builder(options.context)
                .setSingleChoiceItems(items.toArray(new CharSequence[0]), selected, (d, which) -> selected = which)
                .setPositiveButton(options.submitText == null ? options.context.getString(android.R.string.ok)
                        : options.submitText, (d, which) -> options.listener.onOptionsSelect(selected, 0, 0,
                        ((AlertDialog) d).getListView()))
                .setNegativeButton(options.cancelText == null ? options.context.getString(android.R.string.cancel)
                        : options.cancelText, null);
        if (options.titleText != null && !options.titleText.isEmpty()) {
            builder.setTitle(options.titleText);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
    }
}
