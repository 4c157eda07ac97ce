package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.DatePicker;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/**
 * Stand-in for the Basic4Android Dialogs library: a modal text input dialog and a modal date
 * dialog. Show returns the pressed button (-1 positive, -3 cancel, -2 negative).
 */
public class InputDialog {
    public final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;
    private String hint = "", input = "";
    private int hintColor, inputType = InputType.TYPE_CLASS_TEXT;
    private boolean passwordMode;

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int color) {
        hintColor = color;
    }

    public void setPasswordMode(boolean password) {
        passwordMode = password;
    }

    public void setInputType(int type) {
        inputType = type;
    }

    /**
     * Input can only be read here, so the text box always opens empty, whereas the Dialogs
     * library's Input can also be set to give the box its starting text.
     */
    public String getInput() {
        return input;
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        EditText et = new EditText(ba.getActivity());
        et.setInputType(inputType);
        et.setHint(hint);
        et.setHintTextColor(hintColor);
        if (passwordMode)
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        int r = Msgbox.show(new AlertDialog.Builder(ba.getActivity()).setTitle(title).setMessage(message).setView(et), icon, positive, cancel, negative);
        input = et.getText().toString();
        return r;
    }

    /** The date dialog: a date picker starting on Year, Month (1 to 12) and DayOfMonth. */
    public static class DateDialog {
        public boolean ShowCalendar;
        private int year, month, dayOfMonth;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(int day) {
            dayOfMonth = day;
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            DatePicker dp = new DatePicker(ba.getActivity());
            dp.setCalendarViewShown(ShowCalendar);
            dp.updateDate(year, month - 1, dayOfMonth);
            int r = Msgbox.show(new AlertDialog.Builder(ba.getActivity()).setTitle(title).setMessage(message).setView(dp), icon, positive, cancel, negative);
            year = dp.getYear();
            month = dp.getMonth() + 1;
            dayOfMonth = dp.getDayOfMonth();
            return r;
        }
    }
}
