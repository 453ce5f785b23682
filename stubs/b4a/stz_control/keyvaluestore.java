// Replacement for the B4X KeyValueStore class (b4a.stz_control.keyvaluestore): SQLite table main(key, value) of B4XSerializator bytes.
package b4a.stz_control;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import java.io.ByteArrayOutputStream;

public class keyvaluestore extends B4AClass.ImplB4AClass {
	private SQLiteDatabase db;
	private final B4XSerializator ser = new B4XSerializator();

	public String _initialize(BA ba, String dir, String fileName) {
		if (db != null)
			db.close();
		new java.io.File(dir).mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
		this.ba = ba;
		return "";
	}

	public String _put(String key, Object value) throws Exception {
		db.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)", new Object[] { key, ser.ConvertObjectToBytes(value) });
		return "";
	}

	public Object _get(String key) throws Exception {
		Cursor c = db.rawQuery("SELECT value FROM main WHERE key = ?", new String[] { key });
		try {
			return c.moveToFirst() ? ser.ConvertBytesToObject(c.getBlob(0)) : null;
		} finally {
			c.close();
		}
	}

	public boolean _containskey(String key) {
		return DatabaseUtils.longForQuery(db, "SELECT count(*) FROM main WHERE key = ?", new String[] { key }) > 0;
	}

	public List _listkeys() {
		List l = new List();
		l.Initialize();
		Cursor c = db.rawQuery("SELECT key FROM main", null);
		try {
			while (c.moveToNext())
				l.Add(c.getString(0));
		} finally {
			c.close();
		}
		return l;
	}

	public String _deleteall() {
		db.execSQL("DELETE FROM main");
		return "";
	}

	public String _putbitmap(String key, B4XViewWrapper.B4XBitmapWrapper bitmap) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.getObject().compress(Bitmap.CompressFormat.PNG, 100, out);
		return _put(key, out.toByteArray());
	}

	public B4XViewWrapper.B4XBitmapWrapper _getbitmap(String key) throws Exception {
		B4XViewWrapper.B4XBitmapWrapper w = new B4XViewWrapper.B4XBitmapWrapper();
		byte[] b = (byte[]) _get(key);
		if (b != null)
			w.setObject(BitmapFactory.decodeByteArray(b, 0, b.length));
		return w;
	}
}
