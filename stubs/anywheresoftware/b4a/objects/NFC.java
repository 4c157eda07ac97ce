package anywheresoftware.b4a.objects;

import android.nfc.NdefRecord;
import android.nfc.Tag;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.nio.charset.Charset;

/** Stand-in for the Basic4Android NFC library's tag technology and NDEF record wrappers. */
public class NFC {
    public static class TagTechnologyWrapper extends AbsObjectWrapper<Object> {
        /** Wraps the given technology (a class name such as android.nfc.tech.NfcA) of the tag. */
        public void Initialize(String eventName, String technology, Tag tag) throws Exception {
            setObject(Class.forName(technology).getMethod("get", Tag.class).invoke(null, tag));
        }
    }

    public static class NdefRecordWrapper extends AbsObjectWrapper<NdefRecord> {
        /** The text of a well-known text record: status byte, language code, then the text. */
        public String GetAsTextType() {
            byte[] p = getObject().getPayload();
            if (p.length == 0)
                return "";
            int lang = p[0] & 0x3f;
            Charset cs = Charset.forName((p[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
            return new String(p, 1 + lang, p.length - 1 - lang, cs);
        }
    }
}
