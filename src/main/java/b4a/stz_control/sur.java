/*
 * Draws the chart for one _sudata record onto a canvas that backs a panel. It calls ms in a fixed
 * order: grid, then points, then _setsulin and _setsusp, and then it invalidates the canvas so the
 * view repaints. The instance fields only hold references to the other modules. getObject throws
 * because a code module has no instance to give out.
 */
package b4a.stz_control;


public class sur {
private static sur mostCurrent = new sur();
public b4a.stz_control.main _main = null;
public b4a.stz_control.vr _vr = null;
public b4a.stz_control.spr _spr = null;
public b4a.stz_control.ms _ms = null;
public b4a.stz_control.obsolet _obsolet = null;
public b4a.stz_control.starter _starter = null;
public b4a.stz_control.tcp _tcp = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.stz_control.b4xpages _b4xpages = null;
public b4a.stz_control.b4xcollections _b4xcollections = null;
public b4a.stz_control.httputils2service _httputils2service = null;
public b4a.stz_control.xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
	throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _su_grafikzeichnen(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,anywheresoftware.b4a.objects.PanelWrapper _panch,b4a.stz_control.vr._sudata _sdata) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xpan = null;
_xpan = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel is wrapped as a B4XView so that its height and width in pixels can be read and passed
// to the grid.
_xpan = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_panch.getObject()));
 // grid first: it clears the panel and sets the scale the lines and squares use
mostCurrent._ms._su_gitter(_ba,_cvs,_xpan.getHeight(),_xpan.getWidth());
 // set points of the week (clears the old draw data itself)
mostCurrent._ms._setsupunkte(_ba,_sdata);
mostCurrent._ms._setsulin(_ba,_cvs,_panch);
mostCurrent._ms._setsusp(_ba,_cvs,_panch);
_cvs.Invalidate();
return "";
}
}
