/*
 * Tests the barrel view screen. It shows the Barricas row of the current UID, reads it again on
 * resume, and offers edit, delete and export from its toolbar menu. Edit and delete first ask for
 * the administrator key in a dialog. A wrong key shows an access error, and the right one leads
 * on. Menu events are posted, so each test queues its dialog answers, uses later for dialogs that
 * open after earlier ones close, and then runs idle. Export needs the write-storage permission,
 * and when it is granted it writes a CSV and shares it through a chooser.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class VeureDadesBarricaTest extends AppTestBase {
    static final String UID = "04A1B2C3";
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Kept so that tests can pause and resume the same activity instance.
     */
    ActivityController<veure_dades_barrica> ctl;

    /** Opens the db through main, then the screen as principal opens it for UID, whose row exists. */
    veure_dades_barrica open() {
        start(main.class, new Intent());
        // All twelve columns are filled, so any field can be checked. The UID is bound as a
        // parameter.
        db().execSQL("INSERT INTO Barricas VALUES (?,'Seguin','FR','1/2/2020','225','L7','Roure','Mitja','Cap','3/4/2021','3/4/2022','Cap')", new Object[]{UID});
        funcions._uid_barrica = UID;
        ctl = Robolectric.buildActivity(veure_dades_barrica.class, new Intent()).setup();
        idle();
        return ctl.get();
    }

    static SQLiteDatabase db() {
        return funcions._db.getObject();
    }

    static String text(veure_dades_barrica a, String tag) {
        return ((TextView) a.getWindow().getDecorView().findViewWithTag(tag)).getText().toString();
    }

    static long count(String table, String where) {
        // Counts matching rows, or all rows when where is null.
        return DatabaseUtils.queryNumEntries(db(), table, where);
    }

    /** Clicks the toolbar menu item of that title; its event is posted, so answers go before idle. */
    static void menu(veure_dades_barrica a, String title) {
        Menu m = ((Toolbar) a.getWindow().getDecorView().findViewWithTag("toolbar")).getMenu();
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title))
                ((MenuBuilder) m).performItemAction(m.getItem(i), 0);
    }

    /** Answers the dialog that opens once n more dialogs have been answered and closed. */
    static void later(int n, int button) {
        // When n is 0 it answers now. Otherwise it posts a call with n-1 to the main looper, so
        // each level defers the answer behind the tasks already queued.
        if (n == 0)
            answer(button, null);
        else
            new Handler(Looper.getMainLooper()).post(() -> later(n - 1, button));
    }

    @Test
    public void showsRowOfUidAndReadsAgainOnResume() {
        veure_dades_barrica a = open();
        // The main panel sits directly inside the scroll view's panel.
        assertSame(a._scrollvertical.getPanel().getObject(), a._panelprincipal.getObject().getParent());
        assertEquals(str("Titol_Dades_Barrica"), a._toolbar.getObject().getTitle().toString());
        assertEquals(str("Etiqueta_Incidencies"), text(a, "lblincidencies"));
        assertEquals(UID, text(a, "txtcodinfc"));
        assertEquals("Seguin", text(a, "txtproveidor"));
        assertEquals("3/4/2022", text(a, "txtdataproperaregeneracio"));
        // Once the row is deleted, a resume reloads the screen: the data fields go empty while the
        // code field still shows the UID.
        db().execSQL("DELETE FROM Barricas");
        ctl.pause().resume();
        idle();
        assertEquals(UID, text(a, "txtcodinfc"));
        assertEquals("", text(a, "txtproveidor"));
        assertEquals("", text(a, "txtincidencies"));
        // The toolbar's navigation button finishes the screen.
        find(a._toolbar.getObject(), ImageButton.class).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void editOpensFormInEditModeOnlyWithAdminKey() {
        veure_dades_barrica a = open();
        menu(a, str("Editar"));
        // The key prompt gets "0", a wrong key, and later(1, -1) closes the access error that
        // follows it.
        answer(-1, "0");
        later(1, -1);
        idle();
        assertEquals(str("Acces_Incorrecte_Nivell_1") + "\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No form starts after a wrong key.
        assertNull(next());
        menu(a, str("Editar"));
        // With the administrator key, the form is queued in edit mode (1).
        answer(-1, funcions._clauadministradordadesbarrica);
        idle();
        assertEquals(1, funcions._gestionardadesbarrica);
        assertEquals(gestionar_dades_barrica.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void deleteRemovesRowsOfUidAndCloses() {
        veure_dades_barrica a = open();
        // Adds one Produccio row for this UID and one for another UID. The delete must reach both
        // tables but only this UID.
        db().execSQL("INSERT INTO Produccio (UID_Tag_NFC) VALUES (?), ('other')", new Object[]{UID});
        menu(a, str("Eliminar"));
        answer(-1, funcions._clauadministradordadesbarrica);
        // Answers the dialog that follows the key prompt, which leads to the deletion.
        later(1, -1);
        idle();
        assertEquals(0, count("Barricas", null));
        assertEquals(1, count("Produccio", "UID_Tag_NFC = 'other'"));
        assertEquals(1, count("Produccio", null));
        assertEquals(str("Dades_Barrica_Eliminats"), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedDeleteShowsErrorAndKeepsScreen() {
        veure_dades_barrica a = open();
        // Closing the database makes the delete fail.
        db().close();
        menu(a, str("Eliminar"));
        answer(-1, funcions._clauadministradordadesbarrica);
        // Three dialogs are answered in turn: the key prompt, the one after it, and finally the
        // error dialog through later(2, -1).
        later(1, -1);
        later(2, -1);
        idle();
        // The screen stays open after the error.
        assertEquals(str("Error_Eliminar_Dades_Barrica") + "\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void exportWritesCsvAndSharesItWhenPermitted() throws Exception {
        // Granting the write permission up front lets the export run without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        veure_dades_barrica a = open();
        menu(a, str("Exportar"));
        idle();
        // The file in starter._shared holds a header and one data row that starts with the UID,
        // supplier and country.
        java.util.List<String> lines = Files.readAllLines(new File(starter._shared, "Datos_Barrica.csv").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).startsWith("Barrica,Fabricante,Pais,"));
        assertTrue(lines.get(1).startsWith(UID + ",Seguin,FR,"));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file is offered through a content URI of the app's provider with a read grant, so
        // the receiving app can open it.
        assertEquals("content://bmk.nfc_barricas.provider/shared/Datos_Barrica.csv", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void refusedPermissionExportsNothing() {
        veure_dades_barrica a = open();
        menu(a, str("Exportar"));
        idle();
        // Without the grant, export requests the write permission first.
        assertEquals(WRITE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        next(); // the system's request
        // Request code 1 with -1, the value of PackageManager.PERMISSION_DENIED, refuses the
        // permission.
        a.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{-1});
        idle();
        // After the refusal no CSV is written and no chooser is started.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Datos_Barrica.csv").exists());
        assertNull(next());
    }
}
