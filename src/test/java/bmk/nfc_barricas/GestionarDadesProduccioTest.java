/*
 * Checks the production form's add, edit and cancel paths against the Produccio table. In that
 * table the first column is an auto-numbered Id and the second is the barrel UID. Tests set the
 * UID and the mode (2 add, 1 edit) before starting, and read the rows in Id order.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class GestionarDadesProduccioTest extends AppTestBase {
    private static final String ROWS = "SELECT * FROM Produccio ORDER BY Id";

    private static gestionar_dades_produccio form(int mode, String uid) {
        openDb();
        funcions._uid_barrica = uid;
        funcions._gestionardadesproduccio = mode;
        return start(gestionar_dades_produccio.class, new Intent());
    }

    @Test
    public void addInsertsValuesAsTypedAndCloses() {
        gestionar_dades_produccio a = form(2, "B1");
        assertEquals(str("Etiqueta_Tipus_Vi"), a._lbltipusvi.getText());
        a._txtubicacio.setText("Nau 2 ");
        a._txtdesti.setText("O'Neil");
        a._btnaceptar.getObject().performClick();
        // The row has fourteen columns: Id 1, the UID, then the fields. O'Neil keeps its
        // apostrophe as typed, and the trailing space of "Nau 2 " is not kept.
        assertEquals("1|B1||Nau 2|||||||O'Neil|||", rows(ROWS));
        assertTrue(a.isFinishing());
        assertEquals(0, funcions._gestionardadesproduccio);
    }

    @Test
    public void editLoadsTheNewestRowAndUpdatesItById() {
        openDb();
        // Row 1 leaves its unnamed columns null. Row 2 has the higher Id and is the one the form
        // must load.
        funcions._db.ExecNonQuery("INSERT INTO Produccio (UID_Tag_NFC, Varietat) VALUES ('B1', 'Merlot')");
        funcions._db.ExecNonQuery("INSERT INTO Produccio VALUES (NULL, 'B1', '', '', 'Syrah', '', '', '', '', '', '', '', '', '')");
        gestionar_dades_produccio a = form(1, "B1");
        assertEquals(str("Titol_Editar_Produccio"), a._toolbar.getObject().getTitle().toString());
        assertEquals("Syrah", a._txtvarietat.getText());
        a._txtcategoria.setText("Crianza");
        a._btnaceptar.getObject().performClick();
        // Only row 2 changes, its seventh column becoming Crianza. Row 1 keeps its nulls, which
        // shows the update targets a single Id.
        assertEquals("1|B1|null|null|Merlot|null|null|null|null|null|null|null|null|null;"
                + "2|B1|||Syrah||Crianza|||||||", rows(ROWS));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelInAddModeKeepsARowWithOnlyTheUid() {
        gestionar_dades_produccio a = form(2, "B1");
        a._txtubicacio.setText("Nau 2");
        answer(-1, null);
        // Accepting the discard question in add mode leaves a row holding only the Id and the UID,
        // with null elsewhere. The typed location is not saved.
        a._btncancelar.getObject().performClick();
        assertEquals("1|B1|null|null|null|null|null|null|null|null|null|null|null|null", rows(ROWS));
        assertTrue(a.isFinishing());
        assertEquals(0, funcions._gestionardadesproduccio);
    }

    @Test
    public void dateFieldWritesPickedDate() {
        gestionar_dades_produccio a = form(2, "B1");
        // The picked date is written as 5/3/2024 once the field gains focus.
        pickDate(2024, 3, 5);
        a._txtdataenvinat.getObject().requestFocus();
        assertEquals("5/3/2024", a._txtdataenvinat.getText());
    }
}
