/*
 * Dialog that shows a calendar limited to tomorrow onward and keeps the last picked day in date.
 * Tapping confirm passes that text to the listener; cancel and confirm both dismiss.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CalendarView;

import com.renvilia.logistics.agent.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a start date, tomorrow at the earliest, and reports it as "yyyy-MM-dd" on confirm.
 */
public class CalendarDialog extends Dialog implements View.OnClickListener {
    private SelectDateListener listener;
    private String date;

    public CalendarDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.views_dialog_calendar);
        CalendarView calendarView = (CalendarView) findViewById(R.id.views_calendar);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The minimum sits one second before the initial date set next, so that date lies inside
        // the allowed range and today cannot be picked.
        calendarView.setMinDate(tomorrow.getTimeInMillis() - 1000);
        calendarView.setDate(tomorrow.getTimeInMillis());
        // Preset so confirming without touching the calendar reports tomorrow.
        date = format(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                date = format(year, month, dayOfMonth);
            }
        });
        findViewById(R.id.views_tv_cancel).setOnClickListener(this);
        findViewById(R.id.views_tv_ensure).setOnClickListener(this);
    }

    private static String format(int year, int month, int day) {
        // CalendarView and Calendar count months from 0, so month 0 and day 5 become "01-05".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    public void setListener(SelectDateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only confirm calls the listener, and only if one is set; any click dismisses.
        if (v.getId() == R.id.views_tv_ensure && listener != null) {
            listener.selectDate(date);
        }
        dismiss();
    }

    public interface SelectDateListener {
        void selectDate(String value);
    }
}
