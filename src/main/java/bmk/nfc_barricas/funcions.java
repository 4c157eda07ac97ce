/*
 * Shared global state and helper routines for an Android app built on the B4A runtime. The app
 * keeps a local SQLite database of barrel, production, filling, emptying and configuration tables,
 * and reads barrel identities from NFC tags. _process_globals sets the shared objects and table
 * names. _inici then prepares resources and opens _db, and _comprovar_estructura_bbdd can migrate
 * the schema. The licence and fraud checks read or write the Configuracio row keyed by _imei,
 * comparing the clock with a stored last-access timestamp in milliseconds. The remaining helpers
 * fit or rotate bitmaps, report screen orientation and launch mail, browser and dialer intents.
 */
package bmk.nfc_barricas;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.donmanfred.ResourceHelper;

public class funcions {
/**
 * The only instance of the class. The error paths read mostCurrent._starter, and nothing in this
 * file assigns that field, so it must be set before any of those catch blocks runs or they throw a
 * NullPointerException.
 */
private static funcions mostCurrent = new funcions();
public static ResourceHelper _res = null;
public static RuntimePermissions _permisos = null;
public static StringUtils _su = null;
public static stringfunctions _sf = null;
public static boolean _bsortiraplicacio = false;
public static int _gestionardadesbarrica = 0;
public static int _gestionardadesproduccio = 0;
public static String _servidorbmk = "";
public static SQL _db = null;
public static String _dbnom = "";
public static String _tblbarricas = "";
public static String _tblproduccio = "";
public static String _tblconfiguracio = "";
public static String _tblllenado = "";
public static String _tblvaciado = "";
/**
 * Return codes of _orientacio_pantalla: 1 for landscape, 2 for portrait or square.
 */
public static int _horitzontal = 0;
public static int _vertical = 0;
public static String _uid_barrica = "";
public static String _versio = "";
public static String _clauadministradordadesbarrica = "";
public static boolean _connexiointernet = false;
/**
 * Key of the Configuracio row. _process_globals resets it to empty, and the licence methods refuse
 * to act while it is blank, so it has to be filled in before they are called.
 */
public static String _imei = "";
public Common __c = null;
public httputils2service _httputils2service = null;
public main _main = null;
public starter _starter = null;
public principal _principal = null;
public gestionar_dades_vaciado _gestionar_dades_vaciado = null;
public iniciar_vaciado _iniciar_vaciado = null;
public gestionar_dades_llenado _gestionar_dades_llenado = null;
public iniciar_llenado _iniciar_llenado = null;
public veure_dades_produccio _veure_dades_produccio = null;
public veure_dades_barrica _veure_dades_barrica = null;
public intro _intro = null;
public gestionar_dades_barrica _gestionar_dades_barrica = null;
public gestionar_dades_produccio _gestionar_dades_produccio = null;
public acerca_de _acerca_de = null;
public logger _logger = null;
public dbutils _dbutils = null;

/**
 * A static code module has no instance object to hand out, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Resets every shared value. Calling it again after _inici replaces the open database with a new,
 * uninitialised SQL object, so _inici must run again before any database method is used.
 */
public static String _process_globals() throws Exception{
_res = new ResourceHelper();
_permisos = new RuntimePermissions();
_su = new StringUtils();
_sf = new stringfunctions();
_bsortiraplicacio = false;
_gestionardadesbarrica = 0;
_gestionardadesproduccio = 0;
_servidorbmk = "https://app-server.example/projectes/barriques/barriques.php";
_db = new SQL();
// The same file name is used for the bundled asset and for the working copy in internal storage.
_dbnom = "barricas.db";
_tblbarricas = "Barricas";
_tblproduccio = "Produccio";
_tblconfiguracio = "Configuracio";
_tblllenado = "Llenado";
_tblvaciado = "Vaciado";
_horitzontal = (int) (1);
_vertical = (int) (2);
_uid_barrica = "";
_versio = "";
_clauadministradordadesbarrica = "<ADMIN_KEY>";
_connexiointernet = false;
_imei = "";
return "";
}
/**
 * Records the current time and licence end for this device. It returns true only when a row was
 * updated or inserted. Both _imei and the end date must be non-blank, otherwise it only logs and
 * returns false. If the stored last access is, say, 5000 ms and the clock now reads 4000 ms, the
 * row is left unchanged and the result is false. Any database error is caught, logged and also
 * yields false.
 */
public static boolean  _actualitzar_configuracio(anywheresoftware.b4a.BA _ba,String _data_fi_llicencia) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
boolean _pactualitzar = false;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pactualitzar = false;
if ((_imei.trim()).equals("") == false && (_data_fi_llicencia.trim()).equals("") == false) { 
// IMEI is declared UNIQUE by _crear_taula_configuracio, so the query finds zero or one row. Any
// count other than 1 takes the insert branch.
try { _cursor1.setObject((android.database.Cursor)(_db.ExecQuery2("SELECT * FROM "+_tblconfiguracio+" WHERE IMEI = ?;",new String[]{_imei})));
if (_cursor1.getRowCount()==1) { 
_cursor1.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.Log("Data_Hora_Darrer_Acces (BBDD) = "+_cursor1.GetString("Data_Hora_Darrer_Acces"));
anywheresoftware.b4a.keywords.Common.Log("Data_Hora_Darrer_Acces (BBDD) = "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (anywheresoftware.b4a.BA.ObjectToNumber(_cursor1.GetString("Data_Hora_Darrer_Acces")))));
// The clock must be later than the last stored access, otherwise the date was moved back
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>anywheresoftware.b4a.BA.ObjectToNumber(_cursor1.GetString("Data_Hora_Darrer_Acces"))) { 
anywheresoftware.b4a.keywords.Common.Log("Existeix configuraci\u00f3. Actualitzem la taula");
// The new last access is written as NumberToString(now), the same millisecond text that the
// comparison above and _existeix_frau_llicencia parse back.
_db.ExecNonQuery2("UPDATE "+_tblconfiguracio+" SET  Data_Hora_Darrer_Acces = ?, Data_Fi_Llicencia = ?, Versio = ?;",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_data_fi_llicencia,anywheresoftware.b4a.keywords.Common.Application.getVersionName()}));
_pactualitzar = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogColor("Existeix un problema amb la data del darrer acc\u00e9s. Possible frau.",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("NO existeix configuraci\u00f3. Afegim la configuraci\u00f3");
// A first run for this IMEI seeds the last-access time with the current moment, so the next check
// needs the clock to have moved forward past it.
_db.ExecNonQuery2("INSERT INTO "+_tblconfiguracio+" (IMEI, Data_Hora_Darrer_Acces, Data_Fi_Llicencia, Versio) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_imei,anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),_data_fi_llicencia,anywheresoftware.b4a.keywords.Common.Application.getVersionName()}));
_pactualitzar = anywheresoftware.b4a.keywords.Common.True;
 };
_cursor1.Close();
 } 
       catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogColor("Error (Actualitzar_Configuracio): "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogColor("Configuraci\u00f3 no actualitzada (Actualitzar_Configuracio)",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogColor("IMEI = "+_imei,anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogColor("Data Fi Llicencia = "+_data_fi_llicencia,anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return _pactualitzar;
}
/**
 * Draws an image file onto the view's own canvas, scaled to fit and centred, with bars left on the
 * two free sides. The ImageView's bitmap is cleared first so it does not cover what the canvas
 * draws. The view must already have its size, because a zero height makes the ratios infinite.
 */
public static String  _ajustarcentrebitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _iv,String _directori,String _fitxer) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _n = 0;
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_n = 0;
_bmp.setObject((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_directori,_fitxer).getObject()));
_cvs.Initialize((android.view.View)(_iv.getObject()));
// Letterbox the bitmap keeping its aspect ratio, centred in the view
if (1d*_bmp.getWidth()/(double)_bmp.getHeight()>1d*_iv.getWidth()/(double)_iv.getHeight()) { 
// The bitmap is relatively wider than the view, so it spans the full width and is padded top and
// bottom. Example: a 400x400 view and an 800x400 bitmap give n = (400 - 400/800*400)/2 = 100, so
// the target rect is (0,100)-(400,300).
_n = (int) ((_iv.getHeight()-(double)_bmp.getHeight()/(double)_bmp.getWidth()*_iv.getWidth())/(double)2);
_r.Initialize((int) (0),_n,_iv.getWidth(),(int) (_iv.getHeight()-_n));
 }else {
// The bitmap is relatively taller, so it spans the full height and is padded left and right.
// Example: a 400x400 view and a 400x800 bitmap give n = (400 - 400/800*400)/2 = 100, so the rect
// is (100,0)-(300,400).
_n = (int) ((_iv.getWidth()-(double)_bmp.getWidth()/(double)_bmp.getHeight()*_iv.getHeight())/(double)2);
_r.Initialize(_n,(int) (0),(int) (_iv.getWidth()-_n),_iv.getHeight());
 };
// A null source rect means the whole bitmap is scaled into the target rect.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
// Without the invalidate, the canvas drawing would not appear until something else redraws the
// view.
_iv.Invalidate();
return "";
}
/**
 * Same fitting and centring as _ajustarcentrebitmap, but for a bitmap already in memory, such as
 * one returned by _loadbitmapsample2 or _rotar_imatge.
 */
public static String  _ajustarcentrebitmap2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _n = 0;
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_n = 0;
_cvs.Initialize((android.view.View)(_iv.getObject()));
if (1d*_bmp.getWidth()/(double)_bmp.getHeight()>1d*_iv.getWidth()/(double)_iv.getHeight()) { 
_n = (int) ((_iv.getHeight()-(double)_bmp.getHeight()/(double)_bmp.getWidth()*_iv.getWidth())/(double)2);
_r.Initialize((int) (0),_n,_iv.getWidth(),(int) (_iv.getHeight()-_n));
 }else {
_n = (int) ((_iv.getWidth()-(double)_bmp.getWidth()/(double)_bmp.getHeight()*_iv.getHeight())/(double)2);
_r.Initialize(_n,(int) (0),(int) (_iv.getWidth()-_n),_iv.getHeight());
 };
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
_iv.Invalidate();
return "";
}
/**
 * Rebuilds the Produccio table with the 14-column layout inside one transaction. The old table is
 * renamed, the new one is created, the rows are copied and the old copy is dropped.
 */
public static String  _canviar_estructura_taula_produccio(anywheresoftware.b4a.BA _ba) throws Exception{
_db.BeginTransaction();
// Removes a leftover _old table from an earlier interrupted run; otherwise the rename below would
// fail on the name clash.
try { _db.ExecNonQuery("DROP TABLE IF EXISTS "+_tblproduccio+"_old;");
_db.ExecNonQuery("ALTER TABLE "+_tblproduccio+" RENAME To "+_tblproduccio+"_old;");
_db.ExecNonQuery("CREATE TABLE "+_tblproduccio+" ( `Id` INTEGER PRIMARY KEY AUTOINCREMENT, `UID_Tag_NFC` TEXT NOT NULL, `Data_Entrada` TEXT, `Ubicacio` TEXT, `Varietat` TEXT, `Procedencia` TEXT, `Categoria` TEXT, `Tractament` TEXT, `Tipus_Barreja` TEXT, `Analisi` TEXT, `Desti` TEXT, `Data_Envinat` TEXT, `Data_Sortida` TEXT, `Incidencies` TEXT )");
// SELECT * copies by position, so this succeeds only when the old table also has exactly 14
// columns in matching order. Otherwise it throws and the whole rebuild is rolled back.
_db.ExecNonQuery("INSERT INTO "+_tblproduccio+" SELECT * FROM "+_tblproduccio+"_old;");
_db.ExecNonQuery("DROP TABLE IF EXISTS "+_tblproduccio+"_old;");
_db.TransactionSuccessful();
anywheresoftware.b4a.keywords.Common.Log("Canvis efectuats satisfactoriament a la taula '"+_tblproduccio+"'");
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log("Error, canvis no efectuats a la taula '"+_tblproduccio+"'");
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
mostCurrent._starter._cl._clog("Error, canvis no efectuats a la taula '"+_tblproduccio+"': "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
// Placed outside the try so that it runs on both paths. The work is committed only if
// TransactionSuccessful was reached, and otherwise the rename and create are undone, leaving the
// original table in place.
_db.EndTransaction();
return "";
}
/**
 * Uses reflection on GoogleApiAvailability to ask whether Play Services can be used in this
 * context. It returns true on success. Otherwise it calls makeGooglePlayServicesAvailable with the
 * same context and returns false.
 */
public static boolean  _checkforgoogleplayservices(anywheresoftware.b4a.BA _ba) throws Exception{
JavaObject _jo = null;
JavaObject _jovoid = null;
_jo = new JavaObject();
_jo.setObject((java.lang.Object)(_jo.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability").RunMethod("getInstance",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_jovoid = new JavaObject();
_jovoid.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
// 0 is ConnectionResult.SUCCESS
if ((_jo.RunMethod("isGooglePlayServicesAvailable",new Object[]{(java.lang.Object)(_jovoid.getObject())})).equals((Object)(0))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
_jo.RunMethod("makeGooglePlayServicesAvailable",new Object[]{(java.lang.Object)(_jovoid.getObject())});
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Two-stage schema check. First, Configuracio is recreated if the query fails or the table has
 * fewer than the five columns that _crear_taula_configuracio defines. Then the stored Versio for
 * this IMEI decides what else to migrate. Versions below 14 rebuild Produccio and create Llenado
 * and Vaciado. A missing row or a read error rebuilds only Produccio.
 */
public static String  _comprovar_estructura_bbdd(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _versioanterior = 0;
_i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { _cursor1.setObject((android.database.Cursor)(_db.ExecQuery("SELECT * FROM "+_tblconfiguracio+";")));
// An old configuration table has fewer columns: recreate it
if (_cursor1.getColumnCount()<5) { 
{
final int step9 = 1;
// Logs each existing column name, from 0 to count-1, before the table is dropped.
final int limit9 = (int) (_cursor1.getColumnCount()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9);_i = ((int)(0 + _i + step9))  ) {
anywheresoftware.b4a.keywords.Common.Log("Columna '"+_cursor1.GetColumnName(_i)+"'");
 }
};
// Dropping the table discards every stored configuration row. After recreation, the version lookup
// below finds no row for the IMEI and falls into the Produccio-only branch.
_db.ExecNonQuery("DROP TABLE IF EXISTS "+_tblconfiguracio+";");
anywheresoftware.b4a.keywords.Common.Log("La taula "+_tblconfiguracio+" s'ha eliminat");
_crear_taula_configuracio(_ba);
 };
 } 
       catch (Exception e18) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e18);
anywheresoftware.b4a.keywords.Common.Log("La taula '"+_tblconfiguracio+"' NO existeix a la BBDD");
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
_crear_taula_configuracio(_ba);
 };
// The cursor is initialised only if the first query ran, so it is closed only in that case.
if (_cursor1.IsInitialized()) { 
_cursor1.Close();
 };
try { _cursor1.setObject((android.database.Cursor)(_db.ExecQuery2("SELECT Versio FROM "+_tblconfiguracio+" WHERE IMEI = ?;",new String[]{_imei})));
if (_cursor1.getRowCount()==1) { 
_cursor1.setPosition((int) (0));
// Stored version without dots, e.g. "1.3" -> 13
_versioanterior = (int) (Double.parseDouble("0"+_cursor1.GetString("Versio").trim().replace(".","")));
anywheresoftware.b4a.keywords.Common.Log("Versi\u00f3 anterior = "+BA.NumberToString(_versioanterior));
anywheresoftware.b4a.keywords.Common.Log("Versi\u00f3 per verificar = "+BA.NumberToString(14));
if (_versioanterior<14) { 
_canviar_estructura_taula_produccio(_ba);
// These CREATE TABLE statements have no IF NOT EXISTS. If a table already exists, the call only
// logs the failure through its own catch.
_crear_taula_llenado(_ba);
_crear_taula_vaciado(_ba);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("L'IMEI no existeix a la taula '"+_tblconfiguracio+"'");
_canviar_estructura_taula_produccio(_ba);
 };
 } 
       catch (Exception e37) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e37);
anywheresoftware.b4a.keywords.Common.Log("Error al intentar obtenir la versi\u00f3 a la taula '"+_tblconfiguracio+"'");
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
_canviar_estructura_taula_produccio(_ba);
 };
if (_cursor1.IsInitialized()) { 
_cursor1.Close();
 };
return "";
}
/**
 * The table name is written literally here. It matches _tblconfiguracio only while that field
 * keeps the value set in _process_globals. If the table already exists, the error is caught and
 * logged.
 */
public static String  _crear_taula_configuracio(anywheresoftware.b4a.BA _ba) throws Exception{
try { _db.ExecNonQuery("CREATE TABLE `Configuracio` ( `Id` INTEGER PRIMARY KEY AUTOINCREMENT, `IMEI` TEXT UNIQUE, `Data_Hora_Darrer_Acces` TEXT, `Data_Fi_Llicencia` TEXT, `Versio` TEXT )");
anywheresoftware.b4a.keywords.Common.LogColor("S'ha creat la taula '"+_tblconfiguracio+"'",anywheresoftware.b4a.keywords.Common.Colors.Green);
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogColor("No s'ha pogut crear la taula '"+_tblconfiguracio+"'",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
mostCurrent._starter._cl._clog("No s'ha pogut crear la taula '"+_tblconfiguracio+"': "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
return "";
}
/**
 * Creates the filling log, one row per tag event with lot, date, time, notes and a timestamp. An
 * existing table makes this fail and log.
 */
public static String  _crear_taula_llenado(anywheresoftware.b4a.BA _ba) throws Exception{
try { _db.ExecNonQuery("CREATE TABLE `Llenado` ( `Id` INTEGER PRIMARY KEY AUTOINCREMENT, `UID_Tag_NFC` TEXT Not Null, `Lot` TEXT, `Data_Llenado` TEXT, `Hora_Llenado` TEXT, `Observacions` TEXT, `Timestamp` TEXT )");
anywheresoftware.b4a.keywords.Common.LogColor("S'ha creat la taula '"+_tblllenado+"'",anywheresoftware.b4a.keywords.Common.Colors.Green);
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogColor("No s'ha pogut crear la taula '"+_tblllenado+"'",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
mostCurrent._starter._cl._clog("No s'ha pogut crear la taula '"+_tblllenado+"': "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
return "";
}
/**
 * Same layout as Llenado, for emptying events. Failure is caught and logged in the same way.
 */
public static String  _crear_taula_vaciado(anywheresoftware.b4a.BA _ba) throws Exception{
try { _db.ExecNonQuery("CREATE TABLE `Vaciado` ( `Id` INTEGER PRIMARY KEY AUTOINCREMENT, `UID_Tag_NFC` TEXT Not Null, `Lot` TEXT, `Data_Vaciado` TEXT, `Hora_Vaciado` TEXT, `Observacions` TEXT, `Timestamp` TEXT )");
anywheresoftware.b4a.keywords.Common.LogColor("S'ha creat la taula '"+_tblvaciado+"'",anywheresoftware.b4a.keywords.Common.Colors.Green);
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogColor("No s'ha pogut crear la taula '"+_tblvaciado+"'",anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
mostCurrent._starter._cl._clog("No s'ha pogut crear la taula '"+_tblvaciado+"': "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
return "";
}
/**
 * Builds a content URI for a file through the support-library FileProvider, using the authority
 * "<package name>.provider". The manifest must declare a provider with that authority that covers
 * the path, otherwise getUriForFile throws. The result is the platform Uri, returned as Object.
 */
public static Object  _createfileprovideruri(anywheresoftware.b4a.BA _ba,String _path,String _filename) throws Exception{
JavaObject _o = null;
JavaObject _c = null;
JavaObject _file = null;
_o = new JavaObject();
_c = new JavaObject();
_c.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
_o.InitializeStatic("android.support.v4.content.FileProvider");
_file = new JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_path),(Object)(_filename)});
return _o.RunMethod("getUriForFile",new Object[]{(java.lang.Object)(_c.getObject()),(java.lang.Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),_file.getObject()});
}
/**
 * Returns the reordered date string, or an empty string on any failure. The result variable is
 * assigned only as the last step, so every exception leaves it at "".
 */
public static String  _data_fi_llicencia(anywheresoftware.b4a.BA _ba,String _data_fi_periode_demo) throws Exception{
anywheresoftware.b4a.objects.collections.List _data_fi_demo = null;
anywheresoftware.b4a.objects.collections.List _data_hora_fi_demo = null;
anywheresoftware.b4a.objects.collections.List _data = null;
String _data_fi_llicencia = "";
try { _data_fi_demo = new anywheresoftware.b4a.objects.collections.List();
_data_hora_fi_demo = new anywheresoftware.b4a.objects.collections.List();
_data = new anywheresoftware.b4a.objects.collections.List();
// Input looks like "x_y_yyyy-MM-dd hh:mm:ss"; result is "dd/MM/yyyy"
_data_fi_demo = _sf._vvvvvv5(_data_fi_periode_demo,"_");
// Each Get throws if the previous _vvvvvv5 call produced too few elements. The catch then logs the
// input and the method returns "".
_data_hora_fi_demo = _sf._vvvvvv5(BA.ObjectToString(_data_fi_demo.Get((int) (2))),BA.ObjectToString(" "));
_data = _sf._vvvvvv5(BA.ObjectToString(_data_hora_fi_demo.Get((int) (0))),BA.ObjectToString("-"));
// The three pieces are joined in reverse order, so pieces A, B, C become "C/B/A".
_data_fi_llicencia = BA.ObjectToString(_data.Get((int) (2)))+"/"+BA.ObjectToString(_data.Get((int) (1)))+"/"+BA.ObjectToString(_data.Get((int) (0)));
anywheresoftware.b4a.keywords.Common.Log("Data_Fi_Llicencia = "+_data_fi_llicencia);
 } 
       catch (Exception e12) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogColor("Error (Data_Fi_Llicencia): "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogColor("Dada donada = "+_data_fi_periode_demo,anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return _data_fi_llicencia;
}
/**
 * Opens the user's mail app addressed to the given recipient through a mailto: view intent. If no
 * app can handle it, the exception is caught and a toast is shown. An empty address only shows a
 * toast, and a null address throws at the equals check.
 */
public static String  _enviar_email(anywheresoftware.b4a.BA _ba,String _email) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if ((_email).equals("") == false) { 
try { anywheresoftware.b4a.keywords.Common.LogColor("Enviar email a: "+_email,anywheresoftware.b4a.keywords.Common.Colors.Green);
_i.Initialize(_i.ACTION_VIEW,"mailto:"+_email);
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Error_Aplicacio_Email")),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Log("Error: "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Error_Email")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Starts from true and reports no fraud only when the row exists, the licence end has not passed,
 * and the clock is later than the stored last access. A blank IMEI, a missing row, a parse error
 * or a database error all leave the result true. If the licence is current but the clock is not
 * past the last access, nothing is logged and the result stays true.
 */
public static boolean  _existeix_frau_llicencia(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
boolean _pexistixfrau = false;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pexistixfrau = anywheresoftware.b4a.keywords.Common.True;
if ((_imei.trim()).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogColor("IMEI no informat (Existeix_Frau_Llicencia)",anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
try { _cursor1.setObject((android.database.Cursor)(_db.ExecQuery2("SELECT * FROM "+_tblconfiguracio+" WHERE IMEI = ?;",new String[]{_imei})));
if (_cursor1.getRowCount()==1) { 
_cursor1.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.Log("Data_Hora_Darrer_Acces (BBDD) = "+_cursor1.GetString("Data_Hora_Darrer_Acces"));
anywheresoftware.b4a.keywords.Common.Log("Data_Hora_Darrer_Acces (BBDD) = "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (anywheresoftware.b4a.BA.ObjectToNumber(_cursor1.GetString("Data_Hora_Darrer_Acces")))));
// No fraud only while the licence is current and the clock has not gone back
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<=anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cursor1.GetString("Data_Fi_Llicencia"))) { 
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>anywheresoftware.b4a.BA.ObjectToNumber(_cursor1.GetString("Data_Hora_Darrer_Acces"))) { 
_pexistixfrau = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Log("No existeix frau");
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogColor("Existeix un problema amb la data del darrer acc\u00e9s. Possible frau.",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("NO existeix configuraci\u00f3");
 };
_cursor1.Close();
 } 
       catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogColor("Error (Actualitzar_Configuracio): "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
 };
return _pexistixfrau;
}
/**
 * Sets the global date format to dd/MM/yyyy as a side effect for every later DateTime call. It
 * returns true once the current time reaches the fixed cut-off date written below.
 */
public static boolean  _fi_demo(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _fidemo = false;
_fidemo = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.LogColor("Data actual = "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogColor("Data fi periode demo = "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.DateParse("13/05/2017")),anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=anywheresoftware.b4a.keywords.Common.DateTime.DateParse("13/05/2017")) { 
_fidemo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogColor("El periode de proves ha finalitzat",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return _fidemo;
}
/**
 * Follows the context to the window service, then to the default display, and reads its rotation
 * by reflection, giving the physical rotation (0 to 3). _orientacio_pantalla instead compares the
 * activity's width and height.
 */
public static int  _getorientation(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _manager = null;
anywheresoftware.b4a.agraham.reflection.Reflection _refdisplay = null;
_manager = new anywheresoftware.b4a.agraham.reflection.Reflection();
_refdisplay = new anywheresoftware.b4a.agraham.reflection.Reflection();
_manager.Target = (Object)(_manager.GetContext((_ba.processBA == null ? _ba : _ba.processBA)));
_manager.Target = _manager.RunMethod2("getSystemService","window","java.lang.String");
_refdisplay.Target = _manager.RunMethod("getDefaultDisplay");
// Display rotation constant (Surface.ROTATION_*)
return (int)(BA.ObjectToNumber(_refdisplay.RunMethod("getRotation")));
}
public static String  _globals(anywheresoftware.b4a.BA _ba) throws Exception{
return "";
}
/**
 * The order matters. _sf and _res are initialised before _res.getString is used. The database file
 * is copied into place before SQL.Initialize, which is called with create=false and would fail on
 * a missing file. The IsInitialized check lets repeated calls keep the already open connection.
 */
public static String  _inici(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("-------------------------------------------");
anywheresoftware.b4a.keywords.Common.Log("-------------------------------------------");
anywheresoftware.b4a.keywords.Common.Log("------------- INICI APLICACI\u00d3 -------------");
anywheresoftware.b4a.keywords.Common.Log("-------------------------------------------");
anywheresoftware.b4a.keywords.Common.Log("-------------------------------------------");
_sf._initialize((_ba.processBA == null ? _ba : _ba.processBA));
_res.Initialize((_ba.processBA == null ? _ba : _ba.processBA));
_versio = _res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Versio")+anywheresoftware.b4a.keywords.Common.Application.getVersionName();
// First run: copy the bundled database to internal storage
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbnom)==anywheresoftware.b4a.keywords.Common.False) { 
// The copy happens only when no file exists, so stored data survives later launches. Schema
// changes to an existing file are left to _comprovar_estructura_bbdd.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbnom,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbnom);
 };
if (_db.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_db.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dbnom,anywheresoftware.b4a.keywords.Common.False);
 };
// Calling the check here also runs its side effect, so the Play Services prompt path can fire
// during start-up.
anywheresoftware.b4a.keywords.Common.Log("Starter.analytics.IsGooglePlayServicesAvailable = "+anywheresoftware.b4a.BA.ObjectToString(_checkforgoogleplayservices(_ba)));
return "";
}
/**
 * Returns false from the moment the clock reaches the parsed end date. With the dd/MM/yyyy format,
 * that is 00:00 local time at the start of the end day, not at its end. An unparsable date throws
 * to the caller, since there is no try here. The method also sets the global date format.
 */
public static boolean  _llicencia_activa(anywheresoftware.b4a.BA _ba,String _data_fi_llicencia) throws Exception{
boolean _llactiva = false;
_llactiva = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.LogColor("Data actual = "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogColor("Data fi periode demo = "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data_fi_llicencia)),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogColor("Data actual = "+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.Colors.Blue);
anywheresoftware.b4a.keywords.Common.LogColor("Data fi periode demo = "+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data_fi_llicencia)),anywheresoftware.b4a.keywords.Common.Colors.Blue);
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>=anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data_fi_llicencia)) { 
_llactiva = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogColor("La llic\u00e8ncia no \u00e9s vigent",anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
anywheresoftware.b4a.keywords.Common.LogColor("La llic\u00e8ncia \u00e9s vigent",anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
return _llactiva;
}
/**
 * Loads the file downsampled toward the full screen size, taken as 100% of the current width and
 * height. The _width and _height arguments do not take part. When _rotate is true, the EXIF
 * Orientation tag decides the rotation. Any EXIF or rotation error is logged, and the unrotated
 * bitmap is returned.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadbitmapsample2(anywheresoftware.b4a.BA _ba,String _dir,String _filename,int _width,int _height,boolean _rotate) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.rootsoft.bitmaplibrary.BitmapLibrary _bl = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exifdata1 = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(_dir,_filename,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba));
if (_rotate==anywheresoftware.b4a.keywords.Common.True) { 
_bl = new com.rootsoft.bitmaplibrary.BitmapLibrary();
_bl.Initialize((_ba.processBA == null ? _ba : _ba.processBA),"");
_exifdata1 = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
try { _exifdata1.Initialize(_dir,_filename);
anywheresoftware.b4a.keywords.Common.LogColor("exifdata1.getAttribute(exifdata1.TAG_ORIENTATION) = "+_exifdata1.getAttribute("Orientation"),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogColor("exifdata1.getAttribute(exifdata1.TAG_DATETIME) = "+_exifdata1.getAttribute("DateTime"),anywheresoftware.b4a.keywords.Common.Colors.Red);
anywheresoftware.b4a.keywords.Common.LogColor("exifdata1.getAttribute(exifdata1.TAG_IMAGE_WIDTH) = "+_exifdata1.getAttribute("ImageWidth"),anywheresoftware.b4a.keywords.Common.Colors.Red);
// EXIF orientation: 3 = 180 degrees, 6 = 90 degrees, 8 = 270 degrees
switch (anywheresoftware.b4a.BA.switchObjectToInt(_exifdata1.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
_bmp.setObject((android.graphics.Bitmap)(_bl.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (180))));
 break; }
case 1: {
_bmp.setObject((android.graphics.Bitmap)(_bl.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (90))));
 break; }
case 2: {
_bmp.setObject((android.graphics.Bitmap)(_bl.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (270))));
 break; }
default: {
 break; }
}
 } 
       catch (Exception e24) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e24);
anywheresoftware.b4a.keywords.Common.Log("Error: "+anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
 };
return _bmp;
}
/**
 * Opens the address with a view intent. Unlike _enviar_email there is no try, so a missing handler
 * or a bad address throws to the caller. An empty string only shows a toast.
 */
public static String  _obrir_url(anywheresoftware.b4a.BA _ba,String _web) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if ((_web).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.LogColor("Navegar a: "+_web,anywheresoftware.b4a.keywords.Common.Colors.Green);
_i.Initialize(_i.ACTION_VIEW,_web);
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Error_Web")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Identifies a scanned tag. It returns the trimmed text of the first NDEF record when there is
 * one, and otherwise the tag's hardware ID as hex. The ID is read by reflection from the tag
 * technology's underlying Tag.
 */
public static String  _obtenir_dades_nfc(anywheresoftware.b4a.BA _ba,Object _message,anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper _tag) throws Exception{
JavaObject _tag1 = null;
JavaObject _tag2 = null;
byte[] _b = null;
String _uid = "";
String _retvalue = "";
JavaObject _m = null;
Object[] _records = null;
anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _r = null;
_tag1 = new JavaObject();
_tag2 = new JavaObject();
_tag1.setObject((java.lang.Object)(_tag.getObject()));
_tag2.setObject((java.lang.Object)(_tag1.RunMethod("getTag",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_b = (byte[])(_tag2.RunMethod("getId",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_uid = new ByteConverter().HexFromBytes(_b).trim();
anywheresoftware.b4a.keywords.Common.LogColor("UID NFC = "+_uid,anywheresoftware.b4a.keywords.Common.Colors.Blue);
_retvalue = "";
// A tag without an NDEF message arrives with a null message, so only the UID can be used.
if (_message== null) { 
_retvalue = "";
anywheresoftware.b4a.keywords.Common.LogColor("No s'han trobat dades a la targeta",anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_m = new JavaObject();
_m.setObject((java.lang.Object)(_message));
_records = (Object[])(_m.RunMethod("getRecords",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.LogColor("records.Length = "+BA.NumberToString(_records.length),anywheresoftware.b4a.keywords.Common.Colors.Blue);
// Only the first record is read; any further records are ignored.
if (_records.length>=1) { 
_r = new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper();
_r.setObject((android.nfc.NdefRecord)(_records[(int) (0)]));
_retvalue = _r.GetAsTextType().trim();
anywheresoftware.b4a.keywords.Common.LogColor("Dada NFC = "+_retvalue,anywheresoftware.b4a.keywords.Common.Colors.Blue);
 }else {
_retvalue = "";
 };
 };
// Without text data on the tag, the tag UID identifies it
if ((_retvalue).equals("")) { 
_retvalue = _uid;
 };
return _retvalue;
}
/**
 * Compares the activity's size. 1280x720 returns _horitzontal (1), while 720x1280 or a square
 * returns _vertical (2).
 */
public static int  _orientacio_pantalla(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activitat) throws Exception{
if (_activitat.getWidth()>_activitat.getHeight()) { 
return _horitzontal;
 }else {
return _vertical;
 }
}
/**
 * Returns a new bitmap holding the whole original rotated by _degrees through a Matrix, with
 * filtering enabled. For 90 or 270 degrees, the result's width and height are swapped relative to
 * the original.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotar_imatge(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _original,float _degrees) throws Exception{
JavaObject _matriu = null;
JavaObject _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _rotada = null;
_matriu = new JavaObject();
_bmp = new JavaObject();
_matriu.InitializeNewInstance("android.graphics.Matrix",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_matriu.RunMethod("postRotate",new Object[]{(Object)(_degrees)});
_bmp.InitializeStatic("android.graphics.Bitmap");
_rotada = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rotada.setObject((android.graphics.Bitmap)(_bmp.RunMethod("createBitmap",new Object[]{(Object)(_original.getObject()),(Object)(0),(Object)(0),(Object)(_original.getWidth()),(Object)(_original.getHeight()),(Object)(_matriu.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.True)})));
return _rotada;
}
/**
 * Opens the dialer with the number through a tel: view intent. The call itself is not placed.
 * There is no try, so an intent error reaches the caller, and an empty number only shows a toast.
 */
public static String  _trucar(anywheresoftware.b4a.BA _ba,String _telefon) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if ((_telefon).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.LogColor("Trucar al tel\u00e8fon: "+_telefon,anywheresoftware.b4a.keywords.Common.Colors.Green);
_i.Initialize(_i.ACTION_VIEW,"tel:"+_telefon);
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Error_Trucada")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Returns true when the text parses as dd/MM/yyyy. On failure it shows an error dialog with a
 * warning icon from the assets and returns false. The method sets the global date format for every
 * later DateTime call.
 */
public static boolean  _validar_data(anywheresoftware.b4a.BA _ba,String _data) throws Exception{
boolean _ok = false;
_ok = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
try { anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_data);
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Error_Data")+anywheresoftware.b4a.keywords.Common.CRLF),BA.ObjectToCharSequence(_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Titol_Error_Data")),_res.getString((_ba.processBA == null ? _ba : _ba.processBA),"Acceptar"),"","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imatge_atencio.png").getObject()),_ba);
_ok = anywheresoftware.b4a.keywords.Common.False;
 };
return _ok;
}
}
