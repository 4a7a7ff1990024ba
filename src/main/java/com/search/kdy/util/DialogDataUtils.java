/*
 * Shows a wheel date/time picker inside an AlertDialog and writes the chosen value back into a
 * TextView. The mode number selects the text format, and the picker starts at the time the
 * TextView already shows when that text matches the format, or at the current time when it does
 * not. The confirm button writes the picker's time into the view; the clear button writes a
 * default value instead. Each call replaces the shared fields wheelMain, dateFormat and calendar,
 * which the button callbacks then read.
 */
package com.search.kdy.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hhb.iphone_time_date.util.DateTools;
import com.hhb.iphone_time_date.util.ScreenInfo;
import com.hhb.iphone_time_date.view.WheelMain;
import com.lanvidor.kuaidiyu.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择
 */
@SuppressLint("SimpleDateFormat")
public class DialogDataUtils {
	private Activity _this;

	public DialogDataUtils(Activity _this) {
		this._this = _this;
	}

	private WheelMain wheelMain;

	private DateFormat dateFormat;
	private String dateFormatString;

	private Calendar calendar;

	/**
	 * @param hasSelectTime
	 *            1:年月日时分 2:年月日 3:时分 5:月日
	 * @param txttime
	 */
	public void showDateTime(final int hasSelectTime, final TextView txttime,
			final String text) {

		LayoutInflater inflater = LayoutInflater.from(_this);
		// The layout is inflated without a parent because the dialog builder attaches it through
		// setView.
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(_this);
		wheelMain = new WheelMain(timepickerview, hasSelectTime);
		wheelMain.screenheight = screenInfo.getHeight();
		// For a mode other than 1, 2, 3 or 5, dateFormat and dateFormatString keep whatever the
		// previous call on this instance set, and stay null on the first call.
		if (hasSelectTime == 1) {
			dateFormatString = "yyyy-MM-dd HH:mm";
			dateFormat = new SimpleDateFormat(dateFormatString);
		} else if (hasSelectTime == 2) {
			dateFormatString = "yyyy-MM-dd";
			dateFormat = new SimpleDateFormat(dateFormatString);
		} else if (hasSelectTime == 3) {
			dateFormatString = "HH:mm";
			dateFormat = new SimpleDateFormat(dateFormatString);
		} else if (hasSelectTime == 5) {
			dateFormatString = "MM月dd日";
			dateFormat = new SimpleDateFormat(dateFormatString);
		}

		String time = txttime.getText().toString();
		calendar = Calendar.getInstance();

		// Text that does not match the chosen format, for example an empty label with mode 2,
		// leaves the calendar at the current moment.
		if (DateTools.isDate(time, dateFormatString)) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				// A parse failure is only logged, and the picker then starts from the current
				// time.
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is passed to the picker as 0.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);

		// Fields that a mode does not show are passed as 0; for example mode 5 passes year 0
		// together with the month and day.
		if (hasSelectTime == 1) {
			wheelMain.initDateTimePicker(year, month, day, hour, min);
		} else if (hasSelectTime == 2) {
			wheelMain.initDateTimePicker(year, month, day, 0, 0);
		} else if (hasSelectTime == 3) {
			wheelMain.initDateTimePicker(0, 0, 0, hour, min);
		} else if (hasSelectTime == 5) {
			wheelMain.initDateTimePicker(0, month, day, 0, 0);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(_this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setView(timepickerview);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String time = wheelMain.getTime();
				if (hasSelectTime == 5) {
					// The picker's time is split on "-" and its first two parts are used, so a
					// value such as 03-15 is shown as 03月15日 with the tag {"03","15"}.
					String[] times = time.split("-");
					txttime.setText(times[0] + "月" + times[1] + "日");
					// The tag keeps the raw month and day strings, so callers can read them
					// without parsing the displayed label.
					txttime.setTag(times);
				} else {
					txttime.setText(wheelMain.getTime());
				}
			}
		});

		builder.setNegativeButton("清空", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (hasSelectTime == 5) {
					// Clearing in mode 5 resets to the first of January instead of blank, so the
					// tag still holds two elements.
					String[] times = new String[] { "01", "01" };
					txttime.setText("01月01日");
					txttime.setTag(times);
				} else {
					// Every other mode restores the caller's placeholder text.
					txttime.setText(text);
				}
			}
		});
		builder.show();
	}
}
