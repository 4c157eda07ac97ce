/*
 * Robolectric tests that call funcions directly against the database that main opens. Each test
 * first starts main, which opens and checks the bundled database in funcions._db and leaves
 * main.processBA for the calls. The tests cover the licence date and clock checks in Configuracio,
 * the table rebuilds of the structure check and the log written on a failed rebuild. They also
 * cover date validation dialogs, NFC text versus tag id, screen orientation, bitmap fitting and
 * rotation with EXIF, outside intents and the FileProvider uri. Helpers write SQL straight into
 * the database so each case starts from known rows.
 */
package bmk.nfc_barricas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** funcions' calls, each through its own code, on the database that main opened. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuncionsTest extends AppTestBase {
    /**
     * The device id that tests put in funcions._imei so it matches the Configuracio rows they
     * insert.
     */
    private static final String IMEI = "35-TEST";
    private main m;
    private BA ba;
    private String dir;

    /**
     * JUnit runs the base class's newProcess first, so main builds a new processBA and runs all
     * process globals again.
     */
    @Before
    public void openDatabase() {
        m = start(main.class, new Intent());
        ba = main.processBA;
        dir = Common.File.getDirInternal();
    }

    private static void sql(String statement) {
        funcions._db.ExecNonQuery(statement);
    }

    /**
     * Returns only the first row; its columns stay null when the query returns nothing.
     */
    private static String[] row(String query) {
        Cursor c = funcions._db.ExecQuery(query);
        String[] r = new String[c.getColumnCount()];
        if (c.moveToFirst())
            for (int i = 0; i < r.length; i++)
                r[i] = c.getString(i);
        c.close();
        return r;
    }

    /**
     * Today shifted by offset days, in the dd/MM/yyyy form the licence dates use. For example,
     * day(1) is tomorrow.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    @Test
    public void licenceEndsOnItsDayAndDemoHasEnded() throws Exception {
        // A licence ending today already counts as inactive, while one ending tomorrow is active.
        assertFalse(funcions._llicencia_activa(ba, day(0)));
        assertTrue(funcions._llicencia_activa(ba, day(1)));
        assertTrue(funcions._fi_demo(ba));
        // The date comes from the text after the second underscore and is rewritten as dd/MM/yyyy;
        // "a_b" has no such part and gives "".
        assertEquals("15/07/2030", funcions._data_fi_llicencia(ba, "a_b_2030-07-15 10:00:00"));
        assertEquals("", funcions._data_fi_llicencia(ba, "a_b"));
    }

    @Test
    public void configurationIsWrittenOnlyWhileTheClockMovesForward() throws Exception {
        sql("DELETE FROM Configuracio");
        // A blank IMEI, or a blank end date, writes nothing. With both set, the row is created
        // holding the IMEI.
        funcions._imei = " ";
        assertFalse(funcions._actualitzar_configuracio(ba, "01/01/2000"));
        funcions._imei = IMEI;
        assertFalse(funcions._actualitzar_configuracio(ba, " "));
        assertTrue(funcions._actualitzar_configuracio(ba, "01/01/2000"));
        assertEquals(IMEI, row("SELECT IMEI FROM Configuracio")[0]);
        // A last access of 1000 ms lies in the past, so the call moves it to now and stores the
        // new end date.
        sql("UPDATE Configuracio SET Data_Hora_Darrer_Acces = '1000'");
        assertTrue(funcions._actualitzar_configuracio(ba, "02/01/2000"));
        String[] r = row("SELECT Data_Hora_Darrer_Acces, Data_Fi_Llicencia FROM Configuracio");
        assertTrue(Long.parseLong(r[0]) > 1000 && r[1].equals("02/01/2000"));
        // A last access one hour ahead means the clock went back. The call returns false and
        // leaves both columns as they were.
        String future = String.valueOf(System.currentTimeMillis() + 3600000);
        sql("UPDATE Configuracio SET Data_Hora_Darrer_Acces = '" + future + "'");
        assertFalse(funcions._actualitzar_configuracio(ba, "03/01/2000"));
        assertEquals(future + " 02/01/2000", String.join(" ", row("SELECT Data_Hora_Darrer_Acces, Data_Fi_Llicencia FROM Configuracio")));
    }

    @Test
    public void expiredLicenceOrClockMovedBackIsFraud() throws Exception {
        funcions._imei = IMEI;
        sql("DELETE FROM Configuracio");
        // First case: a last access long past with an end date in 2000 is fraud by expiry. Second
        // case: end date 2099 with a last access an hour ahead is fraud by the clock.
        sql("INSERT INTO Configuracio (IMEI, Data_Hora_Darrer_Acces, Data_Fi_Llicencia) VALUES ('" + IMEI + "', '1000', '01/01/2000')");
        assertTrue(funcions._existeix_frau_llicencia(ba));
        sql("UPDATE Configuracio SET Data_Fi_Llicencia = '01/01/2099', Data_Hora_Darrer_Acces = '" + (System.currentTimeMillis() + 3600000) + "'");
        assertTrue(funcions._existeix_frau_llicencia(ba));
    }

    @Test
    public void migrationRebuildsShortConfiguracioAndProduccioKeepingRows() throws Exception {
        // Configuracio with 2 columns and Produccio with 14 unnamed columns are both rebuilt.
        // Configuracio gets 5 columns, and the Produccio row is kept by column position: Id 7, UID
        // U1, Incidencies x.
        sql("DROP TABLE Configuracio");
        sql("CREATE TABLE Configuracio (IMEI TEXT, Versio TEXT)");
        sql("DROP TABLE Produccio");
        sql("CREATE TABLE Produccio (a, b, c, d, e, f, g, h, i, j, k, l, m, n)");
        sql("INSERT INTO Produccio VALUES (7, 'U1', '', '', '', '', '', '', '', '', '', '', '', 'x')");
        funcions._comprovar_estructura_bbdd(ba);
        assertEquals(5, row("SELECT * FROM Configuracio").length);
        assertEquals("7 U1 x", String.join(" ", row("SELECT Id, UID_Tag_NFC, Incidencies FROM Produccio")));
    }

    @Test
    public void migrationCreatesConfiguracioThenTablesOfVersion14() throws Exception {
        sql("DROP TABLE Configuracio");
        // With no Configuracio at all, the check creates it with 5 columns.
        funcions._comprovar_estructura_bbdd(ba);
        assertEquals(5, row("SELECT * FROM Configuracio").length);
        funcions._imei = IMEI;
        // A row with Versio 1.3 for this IMEI makes the next check add the Llenado and Vaciado
        // tables.
        sql("INSERT INTO Configuracio (IMEI, Versio) VALUES ('" + IMEI + "', '1.3')");
        funcions._comprovar_estructura_bbdd(ba);
        assertEquals("2", row("SELECT COUNT(*) FROM sqlite_master WHERE name IN ('Llenado', 'Vaciado')")[0]);
    }

    @Test
    public void failedProduccioRebuildIsRolledBackAndLogged() throws Exception {
        sql("DROP TABLE Produccio");
        // A 3-column Produccio whose rebuild fails stays as it was, and no Produccio_old is left
        // behind. The error reaches registre.log through starter._cl, with its date and time
        // prefix.
        sql("CREATE TABLE Produccio (Id, UID_Tag_NFC, Notes)");
        sql("INSERT INTO Produccio VALUES (1, 'U1', 'n')");
        funcions._comprovar_estructura_bbdd(ba);
        assertEquals("1 U1 n", String.join(" ", row("SELECT * FROM Produccio")));
        assertEquals("0", row("SELECT COUNT(*) FROM sqlite_master WHERE name = 'Produccio_old'")[0]);
        String log = new String(Files.readAllBytes(new File(dir, "registre.log").toPath()), "UTF-8");
        assertTrue(log, log.matches("(?s)\\d{4}-\\d\\d-\\d\\d [\\d:]{8} Error, canvis no efectuats a la taula 'Produccio': .*"));
    }

    @Test
    public void invalidDateShowsTheDateError() throws Exception {
        assertTrue(funcions._validar_data(ba, "28/02/2021"));
        // The error dialog is modal, so its OK click (-1) is posted before the call that opens it.
        answer(-1, null);
        assertFalse(funcions._validar_data(ba, "29/02/2021"));
        // The shown message is the Error_Data string followed by a newline.
        assertEquals(str("Error_Data") + "\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void nfcGivesFirstTextRecordElseTagIdInHex() throws Exception {
        TagTechnologyWrapper t = new TagTechnologyWrapper();
        // Tag id bytes 04 A1 2B. A first text record wins after trimming ("B-7 " gives "B-7"). A
        // null message, or an empty first record, falls back to the id in upper-case hex.
        t.Initialize("t", "android.nfc.tech.NfcA", tag(new byte[]{4, (byte) 0xA1, 0x2B}));
        NdefRecord second = NdefRecord.createTextRecord("ca", "B-8");
        assertEquals("B-7", funcions._obtenir_dades_nfc(ba, new NdefMessage(NdefRecord.createTextRecord("ca", "B-7 "), second), t));
        assertEquals("04A12B", funcions._obtenir_dades_nfc(ba, null, t));
        assertEquals("04A12B", funcions._obtenir_dades_nfc(ba, new NdefMessage(NdefRecord.createTextRecord("ca", ""), second), t));
    }

    @Test
    public void orientationFollowsActivityShapeAndDisplayRotation() throws Exception {
        ActivityWrapper a = new ActivityWrapper(m.activityBA, "activity");
        // A 500x300 activity is wider than tall, so horizontal; 300x300 counts as vertical.
        a.setWidth(500);
        a.setHeight(300);
        assertEquals(funcions._horitzontal, funcions._orientacio_pantalla(ba, a));
        a.setWidth(300);
        assertEquals(funcions._vertical, funcions._orientacio_pantalla(ba, a));
        // _getorientation returns the display's rotation, not the shape of the activity.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertEquals(Surface.ROTATION_90, funcions._getorientation(ba));
    }

    private static BitmapWrapper solid(int w, int h) {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        b.getObject().eraseColor(Color.RED);
        return b;
    }

    private File save(BitmapWrapper b, String name, Bitmap.CompressFormat format) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.getObject().compress(format, 90, out);
        }
        return f;
    }

    /** The part of the view's background that the drawing covered. */
    private static Rect drawn(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getBackground()).getBitmap();
        // Starts as an empty Rect, so the first red pixel sets it and later ones widen it to the
        // bounding box.
        Rect r = new Rect(b.getWidth(), b.getHeight(), 0, 0);
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == Color.RED)
                    r.union(x, y, x + 1, y + 1);
        return r;
    }

    @Test
    public void bitmapsAreLetterboxedInTheView() throws Exception {
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.setObject(new ImageView(m));
        iv.getObject().setLayoutParams(new ViewGroup.LayoutParams(300, 300));
        // Each row gives bitmap width and height, then the expected left, top, right and bottom. A
        // 400x200 bitmap in a 300x300 view scales by 0.75 to 300x150, centred from top 75 to 225.
        // The 200x400 case is the same box turned.
        int[][] sizes = {{400, 200, 0, 75, 300, 225}, {200, 400, 75, 0, 225, 300}};
        for (int[] s : sizes) {
            Rect expected = new Rect(s[2], s[3], s[4], s[5]);
            save(solid(s[0], s[1]), "b.png", Bitmap.CompressFormat.PNG);
            funcions._ajustarcentrebitmap(ba, iv, dir, "b.png");
            assertEquals(expected, drawn(iv.getObject()));
            // The in-memory variant must letterbox exactly like the file variant.
            funcions._ajustarcentrebitmap2(ba, iv, solid(s[0], s[1]));
            assertEquals(expected, drawn(iv.getObject()));
        }
    }

    @Test
    public void bitmapsTurnByDegreesAndByExifOrientation() throws Exception {
        // A 90-degree turn swaps the sides: 4x2 becomes 2x4.
        Bitmap turned = funcions._rotar_imatge(ba, solid(4, 2), 90).getObject();
        assertEquals("2x4", turned.getWidth() + "x" + turned.getHeight());
        ExifInterface exif = new ExifInterface(save(solid(40, 20), "foto.jpg", Bitmap.CompressFormat.JPEG).getPath());
        // EXIF orientation 6 means a quarter turn, so loading with the last argument true gives
        // 20x40 from the 40x20 file.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Bitmap upright = funcions._loadbitmapsample2(ba, dir, "foto.jpg", 0, 0, true).getObject();
        assertEquals("20x40", upright.getWidth() + "x" + upright.getHeight());
    }

    private static String started() {
        Intent i = next();
        return i.getAction() + " " + i.getDataString();
    }

    @Test
    public void externalIntentsCarryTheirUriAndEmptyValuesToast() throws Exception {
        // Each call starts ACTION_VIEW with a mailto:, plain or tel: uri. Empty values only toast,
        // which the final null from next() confirms.
        funcions._enviar_email(ba, "a@b.cat");
        assertEquals(Intent.ACTION_VIEW + " mailto:a@b.cat", started());
        funcions._obrir_url(ba, "https://example.com/");
        assertEquals(Intent.ACTION_VIEW + " https://example.com/", started());
        funcions._trucar(ba, "972000000");
        assertEquals(Intent.ACTION_VIEW + " tel:972000000", started());
        funcions._enviar_email(ba, "");
        assertEquals(str("Error_Email"), ShadowToast.getTextOfLatestToast());
        funcions._obrir_url(ba, "");
        assertEquals(str("Error_Web"), ShadowToast.getTextOfLatestToast());
        funcions._trucar(ba, "");
        assertEquals(str("Error_Trucada"), ShadowToast.getTextOfLatestToast());
        assertEquals(null, next());
    }

    @Test
    public void providerUriAndNoPlayServices() throws Exception {
        // The uri joins the provider authority, the shared path and the file name.
        assertEquals("content://bmk.nfc_barricas.provider/shared/Datos.csv",
                String.valueOf(funcions._createfileprovideruri(ba, starter._shared, "Datos.csv")));
        // No Play Services are present under Robolectric, so the check returns false.
        assertFalse(funcions._checkforgoogleplayservices(ba));
    }
}
