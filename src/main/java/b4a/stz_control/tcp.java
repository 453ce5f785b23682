/*
 * Checks whether the phone is on the WiFi network stored for the selected menu entry, reading
 * Android's connectivity and WiFi services through reflection. _checkintip looks the entry up in
 * vr._mlist and vr._mdat and asks _getnettype for the active network type. Only when that type is
 * "wifi" does it compare the entry's net name with the SSID from _getwifiname. _process_globals
 * creates the shared stream wrappers and byte buffers, which the methods here do not read, and
 * getObject always throws.
 */
package b4a.stz_control;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;

public class tcp {
private static tcp mostCurrent = new tcp();
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
public b4a.example.dateutils _dateutils = null;
public b4a.stz_control.main _main = null;
public b4a.stz_control.vr _vr = null;
public b4a.stz_control.spr _spr = null;
public b4a.stz_control.ms _ms = null;
public b4a.stz_control.obsolet _obsolet = null;
public b4a.stz_control.starter _starter = null;
public b4a.stz_control.sur _sur = null;
public b4a.stz_control.b4xpages _b4xpages = null;
public b4a.stz_control.b4xcollections _b4xcollections = null;
public b4a.stz_control.httputils2service _httputils2service = null;
public b4a.stz_control.xuiviewsutils _xuiviewsutils = null;
public static byte[] _bef = null;
public static byte[] _ant = null;
public static byte[] _mbef = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// True when connected via WiFi to the network stored for the active menu entry
public static boolean _checkintip(BA ba) throws Exception{
String _netz = "";
b4a.stz_control.vr._itemdata _wdat = null;
String _wifi_name = "";
// vr._aktmen indexes vr._mlist, and the string found there is the key into vr._mdat; with _aktmen
// 1 after a reset, the key is "1" and the placeholder entry is returned.
_netz = BA.ObjectToString(vr._mlist.Get(vr._aktmen));
_wdat = new b4a.stz_control.vr._itemdata();
_wdat = (b4a.stz_control.vr._itemdata)(vr._mdat.Get(_netz));
anywheresoftware.b4a.keywords.Common.LogImpl("618874376","ip: "+_wdat.stz.ip+" port: "+BA.NumberToString(_wdat.stz.port),0);
// _getnettype returns lowercase text, so "wifi" matches; a mobile type or "noNetwork" falls
// through to False.
if ((_getnettype(ba)).equals("wifi")) { 
_wifi_name = _getwifiname(ba);
// Chr(34) is the double quote, so any quotes are removed; the comparison below is an exact,
// case-sensitive String.equals.
_wifi_name = _wifi_name.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"");
anywheresoftware.b4a.keywords.Common.LogImpl("618874387","wifi_name: "+_wdat.stz.net+"   "+_wifi_name,0);
if ((_wdat.stz.net).equals(_wifi_name)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _getnettype(BA ba) throws Exception{
Reflection _r = null;
Object _connected = null;
String _nettype = "";
_r = new Reflection();
// The context comes from processBA when it is set, else from ba itself; the chain then walks the
// connectivity service to the active NetworkInfo.
_r.Target = (Object)(_r.GetContext(ba.processBA == null ? ba : ba.processBA));
_r.Target = (Object)(_r.RunMethod2("getSystemService","connectivity","java.lang.String"));
_r.Target = (Object)(_r.RunMethod("getActiveNetworkInfo"));
// Only the getTypeName call is guarded: any exception there is stored as the last exception,
// logged, and reported as "noNetwork".
try {
_connected = _r.RunMethod("getTypeName");
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("618939916","getNetType: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
return "noNetwork";
 };
// Trimmed and lowercased so that callers can compare against "wifi".
_nettype = BA.ObjectToString(_connected).trim().toLowerCase();
anywheresoftware.b4a.keywords.Common.LogImpl("618939924","getNetType: "+_nettype,0);
return _nettype;
}
public static String  _getwifiname(BA ba) throws Exception{
Reflection _reflection = null;
String _wifiname = "";
_reflection = new Reflection();
// The same reflection chain over the wifi service: getConnectionInfo, then getSSID, with each
// result becoming the next Target.
_reflection.Target = (Object)(_reflection.GetContext(ba.processBA != null ? ba.processBA : ba));
_reflection.Target = (Object)(_reflection.RunMethod2("getSystemService","wifi","java.lang.String"));
_reflection.Target = (Object)(_reflection.RunMethod("getConnectionInfo"));
_reflection.Target = (Object)(_reflection.RunMethod("getSSID"));
_wifiname = BA.ObjectToString(_reflection.Target);
// the SSID is reported in double quotes
_wifiname = _wifiname.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34))),"");
return _wifiname;
}
public static String  _process_globals() throws Exception{
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// The buffers hold 8, 512 and 260 bytes and start zero-filled.
_bef = new byte[(int) (8)];
;
_ant = new byte[(int) (512)];
;
_mbef = new byte[(int) (260)];
;
return "";
}
}
