/**
 * Stand-in for Android-PickerView's TimePickerView: a DatePickerDialog limited to the builder's
 * range, starting at its date (then at the last picked day); the picked day (00:00 local time)
 * goes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder options;
    private DatePickerDialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            Calendar start = options.date != null ? options.date : Calendar.getInstance();
            // The library draws its own wheels for the date; this stub uses Android's system date
            // dialog instead.
            dialog = new DatePickerDialog(options.context, (view, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                options.listener.onTimeSelect(picked.getTime(), view);
            }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            if (options.startDate != null) {
                dialog.getDatePicker().setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                dialog.getDatePicker().setMaxDate(options.endDate.getTimeInMillis());
            }
            if (options.submitText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, options.submitText, dialog);
            }
            if (options.cancelText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, options.cancelText, dialog);
            }
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        }
        dialog.show();
    }
}
