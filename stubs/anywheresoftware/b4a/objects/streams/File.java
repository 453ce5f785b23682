// Replacement for B4A's File (anywheresoftware.b4a.objects.streams.File): folders, reading and opening files, assets and content URIs, stream wrappers.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	public static final String ContentDir = "ContentDir";

	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		if (dir.equals(getDirAssets()))
			return BA.applicationContext.getAssets().open(fileName.toLowerCase());
		if (dir.equals(ContentDir)) {
			InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
			if (in == null)
				throw new IOException("cannot open " + fileName);
			return in;
		}
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static OutputStream OpenOutput(String dir, String fileName, boolean append) throws IOException {
		if (dir.equals(ContentDir))
			return BA.applicationContext.getContentResolver().openOutputStream(Uri.parse(fileName), append ? "wa" : "w");
		return new FileOutputStream(new java.io.File(dir, fileName), append);
	}

	public static byte[] ReadBytes(String dir, String fileName) throws IOException {
		InputStream in = OpenInput(dir, fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Copy2(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * B4A's File.Copy2 closes the input stream when it finishes, but this stub closes neither
	 * stream, so callers such as ReadBytes must close their own.
	 */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
	}

	public static boolean Exists(String dir, String fileName) {
		if (dir.equals(getDirAssets())) {
			try {
				OpenInput(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 32)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
