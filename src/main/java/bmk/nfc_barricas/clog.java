package bmk.nfc_barricas;

import java.io.FileWriter;
import java.text.SimpleDateFormat;

/**
 * Class module behind starter._cl: the app's own log file in File.DirInternal. _clog appends a
 * dated line to it and writes the same line to the log.
 */
public class clog {
public String _fitxer = "registre.log";
public String _clog(String _text) throws Exception{
String _linia = "";
_linia = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" "+_text;
try (FileWriter _w = new FileWriter(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fitxer),true)) {
_w.write(_linia+anywheresoftware.b4a.keywords.Common.CRLF);
}
anywheresoftware.b4a.keywords.Common.Log(_linia);
return "";
}
}
