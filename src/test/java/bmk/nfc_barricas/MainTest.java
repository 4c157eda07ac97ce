/*
 * Checks main's first start. The database file is copied into the app's files directory and holds
 * the three tables. With no licence, main finishes, starts nothing and shows the licence error
 * toast.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainTest extends AppTestBase {
    @Test
    public void firstStartCopiesDatabaseAndGateClosesWithoutLicence() {
        main m = start(main.class, new Intent());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "barricas.db").exists());
        // The query must find all three table names in sqlite_master.
        Cursor c = funcions._db.ExecQuery("SELECT name FROM sqlite_master WHERE name IN ('Barricas', 'Produccio', 'Configuracio')");
        assertEquals(3, c.getCount());
        assertTrue(m.isFinishing());
        assertNull(next());
        assertEquals(str("Error_Llicencia"), ShadowToast.getTextOfLatestToast());
    }
}
