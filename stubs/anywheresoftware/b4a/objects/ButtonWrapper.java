// Replacement for B4A's Button (anywheresoftware.b4a.objects.ButtonWrapper).
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ButtonWrapper extends AbsObjectWrapper<Button> {
	public Object getTag() { return getObject().getTag(); }
	public void setColor(int color) { getObject().setBackgroundColor(color); }
}
