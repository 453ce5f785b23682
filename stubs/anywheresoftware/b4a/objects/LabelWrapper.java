// Replacement for B4A's Label (anywheresoftware.b4a.objects.LabelWrapper).
package anywheresoftware.b4a.objects;

import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;

public class LabelWrapper extends AbsObjectWrapper<TextView> {
	public void setColor(int color) { getObject().setBackgroundColor(color); }
	public void setText(CharSequence text) { getObject().setText(text); }
}
