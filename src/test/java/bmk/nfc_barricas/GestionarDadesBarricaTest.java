/*
 * Drives the barrel data form through its add and edit modes, checking what each mode writes to
 * the Barricas table and which screen follows. Each test sets the mode and the barrel UID in the
 * shared funcions fields before it starts the activity, and the form then shows that UID. Mode 2
 * is add and mode 1 is edit, as the asserted titles show. Dialog answers are queued with answer
 * before the click that opens the dialog. The button values -1 and -2 are DialogInterface's
 * positive and negative buttons.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

public class GestionarDadesBarricaTest extends AppTestBase {
    private static final String ROW = "SELECT * FROM Barricas";

    /**
     * Opens the database first, then sets the UID and mode that the form takes when it starts.
     */
    private static gestionar_dades_barrica form(int mode, String uid) {
        openDb();
        funcions._uid_barrica = uid;
        funcions._gestionardadesbarrica = mode;
        return start(gestionar_dades_barrica.class, new Intent());
    }

    /**
     * Reads the message of the newest alert dialog. The messages asserted below are the resource
     * text followed by a newline.
     */
    private static String dialogMessage() {
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void addInsertsTrimmedValuesThenOpensProductionFormInAddMode() {
        gestionar_dades_barrica a = form(2, "04A1");
        assertEquals(str("Titol_Agefir_Barrica"), a._toolbar.getObject().getTitle().toString());
        assertEquals(str("Etiqueta_Proveidor"), a._lblproveidor.getText());
        assertEquals("04A1", a._txtcodinfc.getText());
        a._txtproveidor.setText(" Seguin ");
        a._txtincidencies.setText("cap\n");
        // The back key is consumed, returning true, yet the form stays open, so leaving it takes
        // one of the buttons.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(a.isFinishing());
        a._btnaceptar.getObject().performClick();
        // The row has twelve columns joined by a pipe: the UID, the provider with its spaces
        // trimmed, nine empty fields, and the incidents note without its trailing newline.
        assertEquals("04A1|Seguin||||||||||cap", rows(ROW));
        assertTrue(a.isFinishing());
        // After an add, the barrel mode is reset to 0 and the production form is set to add mode
        // (2) for the same UID.
        assertEquals(0, funcions._gestionardadesbarrica);
        assertEquals(2, funcions._gestionardadesproduccio);
        // The production form starts from the intent the barrel form queued, so it opens the way
        // the app opens it.
        gestionar_dades_produccio p = start(gestionar_dades_produccio.class, next());
        assertEquals(str("Titol_Agefir_Produccio"), p._toolbar.getObject().getTitle().toString());
        assertEquals("04A1", p._txtcodinfc.getText());
    }

    @Test
    public void editLoadsTheRowAndUpdatesItByUid() {
        openDb();
        // The row has twelve values, and the sixth is the lot L7 that the form must load.
        funcions._db.ExecNonQuery("INSERT INTO Barricas VALUES ('B1', 'Seguin', '', '', '', 'L7', '', '', '', '', '', '')");
        gestionar_dades_barrica a = form(1, "B1");
        assertEquals(str("Titol_Editar_Barrica"), a._toolbar.getObject().getTitle().toString());
        assertEquals("L7", a._txtlot.getText());
        a._txtpais.setText("França");
        a._btnaceptar.getObject().performClick();
        // Only the country, the third column, changes. No further screen follows an edit, so next
        // is null.
        assertEquals("B1|Seguin|França|||L7||||||", rows(ROW));
        assertTrue(a.isFinishing());
        assertNull(next());
    }

    @Test
    public void failedInsertShowsErrorAndKeepsTheForm() {
        openDb();
        // A B1 row already exists, so the add-mode insert for the same UID fails.
        funcions._db.ExecNonQuery("INSERT INTO Barricas (UID_Tag_NFC) VALUES ('B1')");
        gestionar_dades_barrica a = form(2, "B1");
        a._txtlot.setText("L8");
        // The queued positive answer closes the error dialog that the failed insert shows.
        answer(-1, null);
        a._btnaceptar.getObject().performClick();
        assertEquals(str("Error_Actualitzar_BBDD") + "\n", dialogMessage());
        assertFalse(a.isFinishing());
        assertEquals("L8", a._txtlot.getText());
        assertEquals(2, funcions._gestionardadesbarrica);
        assertNull(next());
    }

    @Test
    public void cancelAsksThenDiscardsOnlyOnAccept() {
        gestionar_dades_barrica a = form(2, "B1");
        // The first answer is negative, so the discard question is dismissed and the form stays in
        // add mode.
        answer(-2, null);
        a._btncancelar.getObject().performClick();
        assertEquals(str("Pregunta_Descartar_Dades_Barrica") + "\n", dialogMessage());
        assertFalse(a.isFinishing());
        assertEquals(2, funcions._gestionardadesbarrica);
        // Accepting clears the UID to an empty string and resets the mode. The table stays empty
        // because nothing was saved.
        answer(-1, null);
        a._btncancelar.getObject().performClick();
        assertTrue(a.isFinishing());
        assertEquals("", funcions._uid_barrica);
        assertEquals(0, funcions._gestionardadesbarrica);
        assertEquals("", rows(ROW));
    }

    @Test
    public void dateFieldOpensCalendarOnEnteredDateAndWritesPickedDate() {
        gestionar_dades_barrica a = form(2, "B1");
        // A date already typed in the field becomes the calendar's starting date.
        a._txtdatafabricacio.setText("10/11/2023");
        // pickDate sets the date the calendar returns. It is written as day/month/year without
        // leading zeros, so 2024, 3, 5 gives 5/3/2024.
        pickDate(2024, 3, 5);
        a._txtdatafabricacio.getObject().requestFocus();
        assertEquals("10/11/2023", calendarStart);
        assertEquals("5/3/2024", a._txtdatafabricacio.getText());
    }

    @Test
    public void leavingDateFieldWithInvalidDateShowsDateError() {
        gestionar_dades_barrica a = form(2, "B1");
        // A negative answer is queued before the date field takes focus, which is when its
        // calendar opens, as in the previous test.
        answer(-2, null);
        a._txtdataregeneracio.getObject().requestFocus();
        a._txtdataregeneracio.setText("5-3-2024");
        // Moving focus away checks the text. 5-3-2024 uses dashes and is rejected, the queued
        // positive answer closes the error, and the typed text stays.
        answer(-1, null);
        a._txtlot.getObject().requestFocus();
        assertEquals(str("Error_Data") + "\n", dialogMessage());
        assertEquals("5-3-2024", a._txtdataregeneracio.getText());
    }

    @Test
    public void visibleHeightChangeShiftsTheForm() {
        gestionar_dades_barrica a = form(2, "B1");
        int top = a._scrollvertical.getTop(), height = a._scrollvertical.getPanel().getHeight();
        RuntimeEnvironment.setQualifiers("+h300dp");
        a.getWindow().getDecorView().requestLayout();
        idle();
        // Example: the visible height drops from 470 to 300 dp, so diff is -170. The scroll view
        // moves up 170, its panel grows by 170, and the main panel's top becomes 170.
        int diff = -170; // visible height 470 -> 300 (dp at density 1)
        assertEquals(top + diff, a._scrollvertical.getTop());
        assertEquals(height - diff, a._scrollvertical.getPanel().getHeight());
        assertEquals(-diff, a._panelprincipal.getTop());
    }
}
