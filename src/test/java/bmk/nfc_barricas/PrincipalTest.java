/*
 * Covers principal, which takes a barrel UID from an NFC tag and routes its two buttons and the
 * about menu. The UID comes from the tag's NDEF text record when there is one, and otherwise from
 * the tag id in hex. Each button chooses the next screen or mode by whether the UID already has a
 * row. Most tests reach principal through main so that the database is open.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PrincipalTest extends AppTestBase {
    /**
     * This tag id's hex form, 04A12B3C, is expected when the tag carries no NDEF data.
     */
    static final byte[] ID = {0x04, (byte) 0xA1, 0x2B, 0x3C};

    /**
     * Builds an intent of the given action with the tag extra, and adds the NDEF message only when
     * one is given.
     */
    static Intent tagIntent(String action, NdefMessage message) throws Exception {
        Intent i = new Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag(ID));
        if (message != null)
            i.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
        return i;
    }

    /** principal as main opens it (the db open), with the tag in the starting intent. */
    static principal open(Intent intent) {
        // next() takes the intent main queued, so a later next() in a test sees only what
        // principal starts.
        start(main.class, new Intent());
        next();
        return start(principal.class, intent);
    }

    static String nextClass() {
        return next().getComponent().getClassName();
    }

    /**
     * NATIVE graphics mode gives the bitmap real pixels to read back.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void startingTagTextRecordIsTheUid() throws Exception {
        // The text record's content, without its language code, becomes the UID.
        principal p = open(tagIntent(NfcAdapter.ACTION_NDEF_DISCOVERED, new NdefMessage(NdefRecord.createTextRecord("ca", "B-001"))));
        assertEquals("B-001", funcions._uid_barrica);
        android.view.View img = p._imgnfc.getObject();
        // The image's centre lies within 1 px of its parent's centre.
        assertEquals(((android.view.View) img.getParent()).getWidth() / 2, img.getLeft() + img.getWidth() / 2, 1);
        android.graphics.Bitmap nfc = ((android.graphics.drawable.BitmapDrawable) img.getBackground()).getBitmap();
        // the 4:3 image is drawn across the middle, with empty bands above and below
        assertEquals(0xff, android.graphics.Color.alpha(nfc.getPixel(nfc.getWidth() / 2, nfc.getHeight() / 2)));
        assertEquals(0, android.graphics.Color.alpha(nfc.getPixel(nfc.getWidth() / 2, 2)));
    }

    @Test
    public void newTagWithoutNdefDataGivesItsIdInHex() throws Exception {
        start(main.class, new Intent());
        // principal is built directly with an empty intent, so no tag reaches it at start and the
        // UID is still empty.
        ActivityController<principal> c = Robolectric.buildActivity(principal.class, new Intent()).setup();
        idle();
        assertEquals("", funcions._uid_barrica);
        // The tag arrives at the running activity through a pause, a new intent, then a resume.
        c.pause().newIntent(tagIntent(NfcAdapter.ACTION_TAG_DISCOVERED, null)).resume();
        idle();
        assertEquals("04A12B3C", funcions._uid_barrica);
    }

    @Test
    public void barrelButtonViewsAnExistingRowElseAddsOne() {
        principal p = open(new Intent());
        // B-001 has no Barricas row yet, so the button opens the form in add mode (2).
        funcions._uid_barrica = "B-001";
        p._btnbarrica.getObject().performClick();
        assertEquals(2, funcions._gestionardadesbarrica);
        assertEquals(gestionar_dades_barrica.class.getName(), nextClass());
        // Once the row exists, the same button opens the view screen instead.
        funcions._db.getObject().execSQL("INSERT INTO Barricas (UID_Tag_NFC) VALUES ('B-001')");
        p._btnbarrica.getObject().performClick();
        assertEquals(veure_dades_barrica.class.getName(), nextClass());
    }

    @Test
    public void productionButtonEditsAnExistingRowElseAddsOne() {
        principal p = open(new Intent());
        funcions._uid_barrica = "B-001";
        p._btnproduccio.getObject().performClick();
        assertEquals(2, funcions._gestionardadesproduccio);
        assertEquals(gestionar_dades_produccio.class.getName(), nextClass());
        // With a Produccio row, the production button opens the same form but in edit mode (1).
        funcions._db.getObject().execSQL("INSERT INTO Produccio (UID_Tag_NFC) VALUES ('B-001')");
        p._btnproduccio.getObject().performClick();
        assertEquals(1, funcions._gestionardadesproduccio);
        assertEquals(gestionar_dades_produccio.class.getName(), nextClass());
    }

    @Test
    public void aboutShowsTheVersion() {
        principal p = open(new Intent());
        Menu m = ((Toolbar) p.getWindow().getDecorView().findViewWithTag("toolbar")).getMenu();
        // The first toolbar item is the about entry.
        assertEquals(str("Acerca_De"), m.getItem(0).getTitle().toString());
        ((MenuBuilder) m).performItemAction(m.getItem(0), 0);
        idle();
        Intent about = next();
        assertEquals(acerca_de.class.getName(), about.getComponent().getClassName());
        acerca_de a = start(acerca_de.class, about);
        // The version must be non-empty, so the label check cannot pass on two empty strings.
        assertFalse(funcions._versio.isEmpty());
        assertEquals(funcions._versio, ((TextView) a.getWindow().getDecorView().findViewWithTag("lblversio")).getText().toString());
        // The toolbar's navigation button closes the about screen.
        find(a.getWindow().getDecorView().findViewWithTag("toolbar"), ImageButton.class).performClick();
        assertTrue(a.isFinishing());
    }
}
