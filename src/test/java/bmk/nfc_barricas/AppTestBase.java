package bmk.nfc_barricas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app's modules as a fresh process would, and answers its modal dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{main.class, principal.class, veure_dades_barrica.class,
                gestionar_dades_barrica.class, gestionar_dades_produccio.class, acerca_de.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "previousOne", null);
            set(c, "isFirst", true);
        }
        set(main.class, "processGlobalsRun", false);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String str(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** Posts a click on the button (-1, -2, -3) of the dialog that the next action opens. */
    static void answer(final int button, final String input) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (input != null)
                ((android.widget.EditText) find(d.getWindow().getDecorView(), android.widget.EditText.class)).setText(input);
            d.getButton(button).performClick();
        });
    }

    /** Opens the bundled db into funcions._db as a start does (main then stops at the gate). */
    static void openDb() {
        start(main.class, new Intent());
    }

    /** The rows of a query, each as its columns (NULL as null) joined by "|", joined by ";". */
    static String rows(String sql) {
        android.database.Cursor c = funcions._db.ExecQuery(sql);
        StringBuilder b = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++)
                b.append(i == 0 ? (b.length() == 0 ? "" : ";") : "|").append(c.getString(i));
        }
        c.close();
        return b.toString();
    }

    /** The date (d/M/yyyy) the calendar dialog showed when pickDate answered it. */
    static String calendarStart;

    /** Posts the pick of a date in the calendar dialog that the next action opens, then Accept. */
    static void pickDate(final int year, final int month, final int day) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            android.widget.DatePicker p = (android.widget.DatePicker) find(d.getWindow().getDecorView(), android.widget.DatePicker.class);
            calendarStart = p.getDayOfMonth() + "/" + (p.getMonth() + 1) + "/" + p.getYear();
            p.updateDate(year, month - 1, day);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
    }

    /** An NFC-A tag with that id, as the system hands it over. */
    static android.nfc.Tag tag(byte[] id) throws Exception {
        return (android.nfc.Tag) android.nfc.Tag.class.getMethod("createMockTag", byte[].class, int[].class, android.os.Bundle[].class, long.class)
                .invoke(null, id, new int[]{android.nfc.tech.TagTechnology.NFC_A}, new android.os.Bundle[]{new android.os.Bundle()}, 0L);
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null)
                    return f;
            }
        return null;
    }
}
