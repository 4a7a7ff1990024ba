/*
 * Stand-in for the wheel date picker's WheelMain (com.hhb.iphone_time_date, served by no
 * registry): puts year, month, day, hour and minute wheels (NumberPickers) into the given view
 * (the root ViewGroup of R.layout.timepicker), showing those of the mode: 1 date and time,
 * 2 date, 3 time, 5 month and day. getTime gives "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm" or
 * "MM-dd".
 */
package com.hhb.iphone_time_date.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class WheelMain implements NumberPicker.OnValueChangeListener {
	public int screenheight;
	private int mode;
	private NumberPicker year, month, day, hour, min;

	public WheelMain(View view, int mode) {
		this.mode = mode;
		LinearLayout wheels = new LinearLayout(view.getContext());
		wheels.setGravity(Gravity.CENTER);
		((ViewGroup) view).addView(wheels);
		year = wheel(wheels, 1900, 2100, mode == 1 || mode == 2);
		month = wheel(wheels, 1, 12, mode != 3);
		day = wheel(wheels, 1, 31, mode != 3);
		hour = wheel(wheels, 0, 23, mode == 1 || mode == 3);
		min = wheel(wheels, 0, 59, mode == 1 || mode == 3);
		year.setOnValueChangedListener(this);
		month.setOnValueChangedListener(this);
	}

	/** Keeps the day wheel within the chosen month. */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year.getValue(), month.getValue() - 1, 1);
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	private NumberPicker wheel(ViewGroup parent, int minValue, int maxValue, boolean shown) {
		NumberPicker wheel = new NumberPicker(parent.getContext());
		wheel.setMinValue(minValue);
		wheel.setMaxValue(maxValue);
		wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
		parent.addView(wheel);
		return wheel;
	}

	/** month counts from 0, as in Calendar. */
	public void initDateTimePicker(int year, int month, int day, int hour, int min) {
		this.year.setValue(year);
		this.month.setValue(month + 1);
		onValueChange(this.month, 0, 0);
		this.day.setValue(day);
		this.hour.setValue(hour);
		this.min.setValue(min);
	}

	public String getTime() {
		String date = String.format("%02d-%02d", month.getValue(), day.getValue());
		String time = String.format("%02d:%02d", hour.getValue(), min.getValue());
		if (mode == 1)
			return year.getValue() + "-" + date + " " + time;
		if (mode == 2)
			return year.getValue() + "-" + date;
		return mode == 3 ? time : date;
	}
}
