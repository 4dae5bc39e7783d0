/*
 * Builds a bottom dialog with year, month and day NumberPicker wheels on the first show and reuses
 * it afterwards. show sets each wheel to a wide range and the stored selection. updateMonths then
 * narrows the months to the chosen year, and updateDays narrows the days to the real month length
 * and the range edges. The year and month wheel listeners repeat that cascade on each scroll.
 * setRange rebuilds a wheel's labels, zero-padded to at least two digits plus the suffix in the
 * wheel's tag, and keeps its value in bounds. Confirm copies the wheels back into the selected
 * fields.
 */
package com.jalrevio.easyandroid.weigit.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrevio.easyandroid.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择器：底部弹框中的三个滚轮，只能选范围内的日期，月份从1开始。
 * 点“确定”后回调补零的年（4位）、月、日（2位）字符串。
 */
public class DatePicker {
    private final Activity mActivity;
    /**
     * The default range is 1900-01-01 to 2100-12-31; months are 1-based.
     */
    private int mStartYear = 1900, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2100, mEndMonth = 12, mEndDay = 31;
    /**
     * Start as today; setSelectedItem and confirm overwrite them.
     */
    private int mSelectedYear, mSelectedMonth, mSelectedDay;
    private OnYearMonthDayPickListener mListener;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    /**
     * Created by the first show together with the three wheel fields; all are null before that.
     */
    private Dialog mDialog;

    public interface OnYearMonthDayPickListener {
        /**
         * @param year  4位年
         * @param month 2位月，01-12
         * @param day   2位日，01-31
         */
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        this.mActivity = activity;
        Calendar today = Calendar.getInstance();
        mSelectedYear = today.get(Calendar.YEAR);
        // Calendar months are 0-based, so they are stored here as 1-12.
        mSelectedMonth = today.get(Calendar.MONTH) + 1;
        mSelectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 可选的最早日期，月份从1开始
     */
    public void setRangeStart(int year, int month, int day) {
        // Not checked here; show, updateMonths and updateDays clamp against these values.
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    /**
     * 可选的最晚日期，月份从1开始
     */
    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    /**
     * 初始选中的日期（默认今天），月份从1开始；超出范围时取最近的边界
     */
    public void setSelectedItem(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.mListener = listener;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        // If the end year is before the start year, the year wheel holds only the start year.
        setRange(mYearPicker, mStartYear, Math.max(mStartYear, mEndYear));
        mYearPicker.setValue(clamp(mSelectedYear, mStartYear, Math.max(mStartYear, mEndYear)));
        // Months and days get their full ranges first so the values set here survive until
        // updateMonths narrows them.
        setRange(mMonthPicker, 1, 12);
        mMonthPicker.setValue(clamp(mSelectedMonth, 1, 12));
        setRange(mDayPicker, 1, 31);
        mDayPicker.setValue(clamp(mSelectedDay, 1, 31));
        // 收紧到范围内，超出范围的选中值取最近的边界
        updateMonths();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            // Placed at the bottom and stretched to full width on every show.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        // 15 dp converted to pixels with rounding, for example density 3.0 gives 45 px.
        int padding = (int) (15 * density + 0.5f);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout topBar = new FrameLayout(mActivity);
        TextView cancelView = createButton(R.string.ea_picker_cancel, 0xFF666666, padding);
        TextView confirmView = createButton(R.string.ea_picker_confirm, 0xFFE83417, padding);
        topBar.addView(cancelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        topBar.addView(confirmView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mActivity);
        line.setBackgroundColor(0xFFEEEEEE);
        // Half a dp thick but never under 1 px: density 3.0 gives 1 (from 1.5), and density 1.0
        // gives 0, raised to 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (density / 2))));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(padding, 0, padding, padding);
        // Each wheel's tag holds its unit suffix, which setRange appends to every label.
        mYearPicker = createWheel(wheels, mActivity.getString(R.string.ea_picker_year));
        mMonthPicker = createWheel(wheels, mActivity.getString(R.string.ea_picker_month));
        mDayPicker = createWheel(wheels, mActivity.getString(R.string.ea_picker_day));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new year can change the valid months, which in turn limit the days.
                updateMonths();
            }
        });
        mMonthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Days depend on the month length and on the start and end edges.
                updateDays();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied back so reopening the picker starts at the confirmed date.
                mSelectedYear = mYearPicker.getValue();
                mSelectedMonth = mMonthPicker.getValue();
                mSelectedDay = mDayPicker.getValue();
                dismiss();
                if (mListener != null) {
                    // For example, 2024, 3 and 5 are delivered as "2024", "03" and "05". Locale.US
                    // keeps ASCII digits.
                    mListener.onDatePicked(String.format(Locale.US, "%04d", mSelectedYear),
                            String.format(Locale.US, "%02d", mSelectedMonth), String.format(Locale.US, "%02d", mSelectedDay));
                }
            }
        });

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private TextView createButton(int textRes, int color, int padding) {
        TextView button = new TextView(mActivity);
        button.setText(textRes);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private NumberPicker createWheel(LinearLayout parent, String suffix) {
        NumberPicker picker = new NumberPicker(mActivity);
        // Blocks focus on the wheel's inner text field, so values can only be scrolled, not typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setTag(suffix);
        // Zero width with weight 1 splits the row equally among the three wheels.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * 按选中的年限制月份范围，再更新日
     */
    private void updateMonths() {
        int year = mYearPicker.getValue();
        // The start month applies only in the start year and the end month only in the end year;
        // other years allow 1-12.
        int min = year == mStartYear ? mStartMonth : 1;
        int max = year == mEndYear ? mEndMonth : 12;
        // max is raised to min if the range edges would invert them, so the wheel never gets min >
        // max.
        setRange(mMonthPicker, min, Math.max(min, max));
        updateDays();
    }

    /**
     * 按选中的年月限制日的范围
     */
    private void updateDays() {
        int year = mYearPicker.getValue();
        int month = mMonthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so only the set date counts; the month goes back to
        // 0-based.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The real length of the month, for example 29 for February 2024 and 28 for February 2023.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = 1;
        if (year == mStartYear && month == mStartMonth) {
            // The start day is capped at the month length, so a start on the 31st in a 30-day
            // month becomes the 30th.
            min = Math.min(mStartDay, max);
        }
        if (year == mEndYear && month == mEndMonth) {
            max = Math.min(mEndDay, max);
        }
        setRange(mDayPicker, min, Math.max(min, max));
    }

    private void setRange(NumberPicker picker, int min, int max) {
        // Read before the range changes so it can be restored, clamped, at the end.
        int value = picker.getValue();
        // The old labels fit only the old range, so they are removed before the new bounds are
        // set.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        String suffix = (String) picker.getTag();
        // One label per value: min 3 and max 5 give three labels, 03, 04 and 05, each followed by
        // the suffix.
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", min + i) + suffix;
        }
        picker.setDisplayedValues(values);
        // Keeps the same value when it is still allowed, otherwise the nearest edge: 31 with max
        // 30 becomes 30.
        picker.setValue(clamp(value, min, max));
    }

    private static int clamp(int value, int min, int max) {
        // For example, clamp(0, 1, 12) is 1 and clamp(13, 1, 12) is 12.
        return Math.max(min, Math.min(max, value));
    }
}
