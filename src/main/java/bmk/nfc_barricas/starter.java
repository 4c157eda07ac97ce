package bmk.nfc_barricas;

import anywheresoftware.b4a.keywords.Common;

/**
 * Process-wide module: the log object _cl and the folder _shared, whose files the FileProvider
 * (authority bmk.nfc_barricas.provider, path "shared/" of the files folder) serves to other apps.
 */
public class starter {
public static clog _cl = null;
public static String _shared = "";
public static String _process_globals() throws Exception{
_cl = new clog();
Common.File.MakeDir(Common.File.getDirInternal(),"shared");
_shared = Common.File.Combine(Common.File.getDirInternal(),"shared");
return "";
}
}
