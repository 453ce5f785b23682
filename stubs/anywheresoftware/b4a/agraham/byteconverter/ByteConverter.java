// Replacement for agraham's ByteConverter library (anywheresoftware.b4a.agraham.byteconverter.ByteConverter): array copy and hex text.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
	public void ArrayCopy(Object src, int srcOffset, Object dst, int dstOffset, int length) {
		System.arraycopy(src, srcOffset, dst, dstOffset, length);
	}

	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}
}
