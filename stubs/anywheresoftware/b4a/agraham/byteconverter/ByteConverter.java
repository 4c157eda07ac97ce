package anywheresoftware.b4a.agraham.byteconverter;

/** Stand-in for the Basic4Android ByteConverter library: bytes as upper-case hex. */
public class ByteConverter {
    public String HexFromBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
