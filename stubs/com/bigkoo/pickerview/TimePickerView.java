// Stand-in for the picker library's TimePickerView (the version with this API is not served by
// the registries here); see README.md. Only the members the app calls: a dialog with the
// platform's date picker, held to the range, opened on the given day, with the given button texts
// and colours; submit hands the chosen day to the listener. Build it with every setter that takes
// a value called, as the app does. The wheel's type, text sizes and label style are taken, but
// the platform picker keeps its own.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final DatePickerDialog dialog;
    private final Builder builder;

    private TimePickerView(final Builder builder) {
        this.builder = builder;
        dialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.set(year, month, dayOfMonth);
                builder.listener.onTimeSelect(chosen.getTime(), null);
            }
        }, builder.date.get(Calendar.YEAR), builder.date.get(Calendar.MONTH), builder.date.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.submitText, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText, dialog);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    public void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText, submitText;
        private int cancelColor, submitColor;
        private boolean outSideCancelable;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
