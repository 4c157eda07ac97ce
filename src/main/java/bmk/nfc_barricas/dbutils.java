package bmk.nfc_barricas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

/**
 * Code module with database helpers.
 */
public class dbutils {
public static String _process_globals() throws Exception{
return "";
}
/**
 * Runs the query and returns its rows as a List of String arrays, one value per column. A limit of
 * 0 returns every row.
 */
public static List _executememorytable(BA _ba,SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
List _table = new List();
_cur.setObject(_sql.ExecQuery2(_query,_stringargs));
_table.Initialize();
if (_limit<=0) { 
_limit = _cur.getRowCount();
 };
for (int _row = 0;_row < Math.min(_limit,_cur.getRowCount());_row++) {
_cur.setPosition(_row);
String[] _values = new String[_cur.getColumnCount()];
for (int _col = 0;_col < _values.length;_col++) {
_values[_col] = _cur.GetString(_cur.GetColumnName(_col));
 }
_table.Add((Object)(_values));
 }
_cur.Close();
return _table;
}
}
