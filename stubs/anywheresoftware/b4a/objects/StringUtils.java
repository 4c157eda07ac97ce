package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** Stand-in for the Basic4Android StringUtils: saves a List of String arrays as a CSV file. */
public class StringUtils {
    public void SaveCSV(String dir, String fileName, char separator, List table) throws IOException {
        String sep = String.valueOf(separator);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
            for (Object row : table.getObject()) {
                String[] cells = (String[]) row;
                for (int i = 0; i < cells.length; i++) {
                    String c = cells[i] == null ? "" : cells[i];
                    if (c.contains(sep) || c.contains("\"") || c.contains("\n") || c.contains("\r"))
                        c = "\"" + c.replace("\"", "\"\"") + "\"";
                    w.write((i > 0 ? sep : "") + c);
                }
                w.write("\n");
            }
        }
    }
}
