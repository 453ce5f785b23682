// Replacement for the B4X FileHandler class (b4a.stz_control.filehandler): Load / SaveAs through the system document picker.
package b4a.stz_control;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.OutputStream;

public class filehandler {
	private BA ba;

	public static class _loadresult {
		public boolean IsInitialized;
		public boolean Success;
		public String Dir;
		public String FileName;

		public void Initialize() {
			IsInitialized = true;
			Success = false;
			Dir = "";
			FileName = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public String _initialize(BA ba) {
		this.ba = ba;
		return "";
	}

	public Common.ResumableSubWrapper _load() {
		final Common.ResumableSubWrapper rs = Common.ResumableSubWrapper.pending();
		Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		ba.startActivityForResult(new IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent data) {
				_loadresult r = new _loadresult();
				r.Initialize();
				if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
					r.Success = true;
					r.Dir = File.ContentDir;
					r.FileName = data.getData().toString();
				}
				Common.ReturnFromResumableSub(rs.getObject(), r);
			}
		}, i);
		return rs;
	}

	public Common.ResumableSubWrapper _saveas(final File.InputStreamWrapper source, String mimeType, String title) {
		final Common.ResumableSubWrapper rs = Common.ResumableSubWrapper.pending();
		Intent i = new Intent(Intent.ACTION_CREATE_DOCUMENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType(mimeType);
		i.putExtra(Intent.EXTRA_TITLE, title);
		ba.startActivityForResult(new IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent data) {
				boolean ok = false;
				if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
					try {
						OutputStream out = File.OpenOutput(File.ContentDir, data.getData().toString(), false);
						File.Copy2(source.getObject(), out);
						out.close();
						ok = true;
					} catch (Exception e) {
						ba.setLastException(e);
					}
				}
				Common.ReturnFromResumableSub(rs.getObject(), ok);
			}
		}, i);
		return rs;
	}
}
