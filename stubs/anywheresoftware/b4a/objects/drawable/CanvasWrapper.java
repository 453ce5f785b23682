// Replacement for B4A's Canvas (anywheresoftware.b4a.objects.drawable.CanvasWrapper): only its nested Bitmap wrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize2(InputStream in) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) throw new RuntimeException("Error loading bitmap.");
			setObject(b);
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			if (!getObject().compress(format, quality, out)) throw new RuntimeException("Error writing bitmap.");
		}

		/** Loads dir/fileName and scales it to width x height (inside that box when keepAspectRatio). */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) {
			try (InputStream in = File.OpenInput(dir, fileName)) {
				Initialize2(in);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float s = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
				width = Math.round(b.getWidth() * s);
				height = Math.round(b.getHeight() * s);
			}
			setObject(Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
		}
	}
}
