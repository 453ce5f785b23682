// Replacement for B4A's XUI B4XCanvas (anywheresoftware.b4a.objects.B4XCanvas): draws on a bitmap shown as the view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import anywheresoftware.b4a.BA;

public class B4XCanvas {
	private View view;
	private Canvas canvas;
	private float density = 1;

	public void Initialize(B4XViewWrapper target) {
		view = (View) target.getObject();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmp);
		density = view.getResources().getDisplayMetrics().density;
		view.setBackground(new BitmapDrawable(view.getResources(), bmp));
	}

	public void Invalidate() { view.invalidate(); }

	/** Transparent paints clear (as in B4A), other colours draw normally. */
	private static Paint paint(int color, boolean fill, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		if (color == 0) p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		return p;
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
	}

	public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
		canvas.drawRect(rect.rect, paint(color, filled, strokeWidth));
	}

	public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
		Paint p = paint(color, true, 0);
		p.setTypeface(font.typeface);
		p.setTextSize(font.size * density);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	public static class B4XRect {
		final RectF rect = new RectF();

		public void Initialize(float left, float top, float right, float bottom) {
			rect.set(left, top, right, bottom);
		}
	}
}
