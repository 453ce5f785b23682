// Replacement for the B4X FileProvider class (b4a.stz_control.fileprovider): a shared folder in the app's files and content URIs into it,
// served (as androidx's FileProvider does, declared in the manifest) by the nested Provider, so that another app (the camera) can write them.
package b4a.stz_control;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.BA;

import java.io.FileNotFoundException;

public class fileprovider {
	public String _sharedfolder = "";

	public String _initialize(BA ba) {
		java.io.File f = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
		f.mkdirs();
		_sharedfolder = f.toString();
		return "";
	}

	public Object _getfileuri(String fileName) {
		return new Uri.Builder().scheme("content").authority(BA.applicationContext.getPackageName() + ".provider")
				.appendPath("shared").appendPath(fileName).build();
	}

	/** content://<package>.provider/shared/<file> -> the file in the shared folder. */
	public static class Provider extends ContentProvider {
		private java.io.File file(Uri uri) throws FileNotFoundException {
			java.io.File shared = new java.io.File(getContext().getFilesDir(), "shared");
			if (uri.getPathSegments().size() != 2 || !"shared".equals(uri.getPathSegments().get(0)))
				throw new FileNotFoundException("not a shared file: " + uri);
			return new java.io.File(shared, new java.io.File(uri.getLastPathSegment()).getName());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public String getType(Uri uri) {
			String ext = MimeTypeMap.getFileExtensionFromUrl(uri.getLastPathSegment());
			String t = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			return t == null ? "application/octet-stream" : t;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			try {
				return file(uri).delete() ? 1 : 0;
			} catch (FileNotFoundException e) {
				return 0;
			}
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null; // no listing: the file is only opened
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new UnsupportedOperationException("No external inserts");
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			throw new UnsupportedOperationException("No external updates");
		}
	}
}
