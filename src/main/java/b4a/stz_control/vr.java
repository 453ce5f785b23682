/*
 * Holds the app's shared in-memory model: menu entries in _mdat with matching pictures in _mpic,
 * the ordered key list _mlist, selection indices, language, and week-clock tables of 29
 * day/time/temp slots. _process_globals must run first to create the containers. _defaultvalues
 * fills them once with a single placeholder entry under key "1", and _clearvalues resets an
 * existing model to the same state. _put_clk_to_kvs and _get_clk_from_kvs save and restore the
 * clock bytes of _clk in _kvs under "clkCopy". The nested record types carry an IsInitialized flag
 * and print through BA.TypeToString.
 */
package b4a.stz_control;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

public class vr {
/**
 * Connection settings of one entry; tcp._checkintip compares net with the current SSID and logs ip
 * and port. Initialize sets every string to empty and port to 0.
 */
public static class _stzdata {
public boolean IsInitialized;
public String des;
public String ip;
public int port;
public String net;
public String pass;

public void Initialize() {
IsInitialized = true;
des = "";
ip = "";
port = 0;
net = "";
pass = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Three parallel byte arrays of 29 slots each (indices 0 to 28). This is the form in which a clock
 * is stored, without the text array.
 */
public static class _subytes {
public boolean IsInitialized;
public byte[] day;
public byte[] time;
public byte[] temp;

public void Initialize() {
IsInitialized = true;
day = new byte[(int) (29)];
;
time = new byte[(int) (29)];
;
temp = new byte[(int) (29)];
;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The same layout as _subytes plus a 29-element text array; Initialize fills text with placeholder
 * Objects, which the reset loops replace with empty strings.
 */
public static class _sudata {
public boolean IsInitialized;
public byte[] day;
public byte[] time;
public byte[] temp;
public Object[] text;

public void Initialize() {
IsInitialized = true;
day = new byte[(int) (29)];
;
time = new byte[(int) (29)];
;
temp = new byte[(int) (29)];
;
text = new Object[(int) (29)];
{
int len = text.length;
for (int i = 0;i < len;i++) {
text[i] = new Object();
}
}
;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One menu entry. Initialize creates a new _stzdata but does not initialize it, so its strings
 * stay null until stz.Initialize() is called, as _clearvalues and _defaultvalues do.
 */
public static class _itemdata {
public boolean IsInitialized;
public int pos;
public String txt;
public b4a.stz_control.vr._stzdata stz;
public int pwr;

public void Initialize() {
IsInitialized = true;
pos = 0;
txt = "";
stz = new b4a.stz_control.vr._stzdata();
pwr = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
private static vr mostCurrent = new vr();
public anywheresoftware.b4a.keywords.Common __c = null;
public static b4a.stz_control.vr._itemdata _itdat = null;
public static b4a.stz_control.vr._sudata _itclk = null;
public static b4a.stz_control.vr._sudata _clk = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _itpic = null;
/**
 * _mdat maps entry key strings to _itemdata records, and _mpic maps the same keys to bitmaps.
 */
public static anywheresoftware.b4a.objects.collections.Map _mdat = null;
public static anywheresoftware.b4a.objects.collections.Map _mpic = null;
/**
 * Position i in _mlist holds the key into _mdat; a reset leaves "0" at index 0 and "1" at index 1.
 */
public static anywheresoftware.b4a.objects.collections.List _mlist = null;
public static int _indexm = 0;
public static int _lenmen = 0;
public static int _aktmen = 0;
public static int _aktclock = 0;
public static int _sprache = 0;
public static b4a.stz_control.keyvaluestore _kvs = null;
public static String _aktwifi = "";
/**
 * Nine parallel tables of 700 slots each; the int tables start at 0 and _db_spt is filled with
 * empty strings.
 */
public static int[] _db_spx = null;
public static int[] _db_spy = null;
public static int[] _db_spc = null;
public static int[] _db_spl = null;
public static String[] _db_spt = null;
public static int[] _db_spe = null;
public static int[] _db_spw = null;
public static int[] _db_spz = null;
public static int[] _db_spm = null;
public static boolean _chosenlanguage = false;
public static boolean _logvisible = false;
public static boolean _p_proalreadyappeared = false;
public b4a.example.dateutils _dateutils = null;
public b4a.stz_control.main _main = null;
public b4a.stz_control.spr _spr = null;
public b4a.stz_control.ms _ms = null;
public b4a.stz_control.obsolet _obsolet = null;
public b4a.stz_control.starter _starter = null;
public b4a.stz_control.sur _sur = null;
public b4a.stz_control.tcp _tcp = null;
public b4a.stz_control.b4xpages _b4xpages = null;
public b4a.stz_control.b4xcollections _b4xcollections = null;
public b4a.stz_control.httputils2service _httputils2service = null;
public b4a.stz_control.xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Only logs; no state is changed.
 */
public static String  _clearclock(BA ba) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("616449537","clearClock",0);
return "";
}
/**
 * Unlike _defaultvalues, works on fresh local objects and calls Clear on the existing maps and
 * list, so _mdat, _mpic and _mlist must already be initialized. _itdat, _itclk and _clk are left
 * untouched.
 */
public static String  _clearvalues(BA ba) throws Exception{
int _n = 0;
b4a.stz_control.vr._itemdata _wdat = null;
b4a.stz_control.vr._sudata _wclk = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _wpic = null;
anywheresoftware.b4a.keywords.Common.LogImpl("616384001","clearValues",0);
_wdat = new b4a.stz_control.vr._itemdata();
_wdat.Initialize();
_wdat.txt = "(Abc ...)";
_wdat.stz.Initialize();
_wclk = new b4a.stz_control.vr._sudata();
_wclk.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (28);
_n = (int) (0) ;
// n runs from 0 to 28 inclusive, covering all 29 slots: day and time are set to 0 and temp to 30.
for (;_n <= limit5 ;_n = _n + step5 ) {
_wclk.day[_n] = (byte) (0);
_wclk.time[_n] = (byte) (0);
_wclk.temp[_n] = (byte) (30);
_wclk.text[_n] = (Object)("");
 }
}
;
_wpic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Placeholder picture from the assets, scaled to 105 by 65 dip with KeepAspectRatio set to False.
_wpic.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"raum_1_solid.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("616384020"," ",0);
_mdat.Clear();
_mpic.Clear();
anywheresoftware.b4a.keywords.Common.LogImpl("616384026"," ",0);
// Only key "1" gets data and a picture, matching the "1" appended to _mlist below.
_mdat.Put((Object)("1"),(Object)(_wdat));
_mpic.Put((Object)("1"),(Object)(_wpic.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("616384032",BA.ObjectToString(_mdat),0);
_mlist.Clear();
_mlist.Add((Object)("0"));
_mlist.Add((Object)("1"));
// The resulting state is one entry (_lenmen 1), _indexm 1, menu and clock selection 0, and
// language 1.
_lenmen = (int) (1);
_indexm = (int) (1);
_aktmen = (int) (0);
_aktclock = (int) (0);
_sprache = (int) (1);
return "";
}
public static String  _defaultvalues(BA ba) throws Exception{
// already set up, nothing to do
if (_mlist.IsInitialized()) { 
return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("616318469","default",0);
// _itdat, _itpic, _itclk and _clk are shared static objects, so _mdat stores a reference to the
// same _itdat instance, and later changes to _itdat show through the map.
_itdat.Initialize();
_itdat.txt = "(Abc ...)";
_itdat.stz.Initialize();
_itpic.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"raum_1_solid.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),anywheresoftware.b4a.keywords.Common.False);
_itclk.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (28);
int _n = (int) (0) ;
for (;_n <= limit7 ;_n = _n + step7 ) {
_itclk.day[_n] = (byte) (0);
_itclk.time[_n] = (byte) (0);
_itclk.temp[_n] = (byte) (30);
_itclk.text[_n] = (Object)("");
 }
}
;
// _clk gets the same defaults as _itclk but is a separate object with its own arrays.
_clk.Initialize();
{
final int step12 = 1;
final int limit12 = (int) (28);
int _n = (int) (0) ;
for (;_n <= limit12 ;_n = _n + step12 ) {
_clk.day[_n] = (byte) (0);
_clk.time[_n] = (byte) (0);
_clk.temp[_n] = (byte) (30);
_clk.text[_n] = (Object)("");
 }
}
;
// Initialize creates new containers here, whereas _clearvalues empties existing ones.
_mdat.Initialize();
_mpic.Initialize();
_mdat.Put((Object)("1"),(Object)(_itdat));
_mpic.Put((Object)("1"),(Object)(_itpic.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("616318511","Mdat.get(1)",0);
anywheresoftware.b4a.keywords.Common.LogImpl("616318512",BA.ObjectToString(_mdat.Get((Object)("1"))),0);
// _mlist is initialized after the maps, so the guard at the top skips only once setup has reached
// this point.
_mlist.Initialize();
_mlist.Add((Object)("0"));
_mlist.Add((Object)("1"));
_lenmen = (int) (1);
_indexm = (int) (1);
_aktmen = (int) (0);
_aktclock = (int) (0);
_sprache = (int) (1);
return "";
}
// Restores the week clock day/time/temp bytes from the key-value store
public static String  _get_clk_from_kvs(BA ba) throws Exception{
b4a.stz_control.vr._subytes _cdt = null;
anywheresoftware.b4a.objects.collections.Map _cop = null;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
_cdt = new b4a.stz_control.vr._subytes();
_cdt.Initialize();
_cop = new anywheresoftware.b4a.objects.collections.Map();
_cop.Initialize();
anywheresoftware.b4a.keywords.Common.LogImpl("616515083",BA.NumberToString(1),0);
// The stored value is cast to java.util.Map, so it must be the map written by _put_clk_to_kvs.
_cop.setObject((java.util.Map)(_kvs._get("clkCopy")));
anywheresoftware.b4a.keywords.Common.LogImpl("616515087",BA.NumberToString(2),0);
anywheresoftware.b4a.keywords.Common.LogImpl("616515089",BA.ObjectToString(_kvs._listkeys()),0);
// This loop only logs each key of the restored map.
group1 = _cop.Keys();
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
String _k = BA.ObjectToString(group1.Get(index1));
index1++;
anywheresoftware.b4a.keywords.Common.LogImpl("616515092",_k,0);
 }
;
// When the key is missing, _clk keeps its current arrays. When present, the arrays are assigned by
// reference, so _clk shares them with the restored record, and its text is not changed.
if (_cop.ContainsKey((Object)("dayTimeTemp"))) { 
_cdt = (b4a.stz_control.vr._subytes)(_cop.Get((Object)("dayTimeTemp")));
_clk.day = _cdt.day;
_clk.time = _cdt.time;
_clk.temp = _cdt.temp;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("616515101","no dayTimeTemp",0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// The containers are created here but not initialized; _defaultvalues relies on this for its
// _mlist.IsInitialized check.
_itdat = new b4a.stz_control.vr._itemdata();
_itclk = new b4a.stz_control.vr._sudata();
_clk = new b4a.stz_control.vr._sudata();
_itpic = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mdat = new anywheresoftware.b4a.objects.collections.Map();
_mpic = new anywheresoftware.b4a.objects.collections.Map();
_mlist = new anywheresoftware.b4a.objects.collections.List();
_indexm = 0;
_lenmen = 0;
_aktmen = 0;
_aktclock = 0;
_sprache = 0;
_kvs = new b4a.stz_control.keyvaluestore();
_aktwifi = "";
_db_spx = new int[(int) (700)];
;
_db_spy = new int[(int) (700)];
;
_db_spc = new int[(int) (700)];
;
_db_spl = new int[(int) (700)];
;
_db_spt = new String[(int) (700)];
Arrays.fill(_db_spt,"");
;
_db_spe = new int[(int) (700)];
;
_db_spw = new int[(int) (700)];
;
_db_spz = new int[(int) (700)];
;
_db_spm = new int[(int) (700)];
;
_chosenlanguage = false;
_logvisible = false;
_p_proalreadyappeared = false;
return "";
}
// Saves the week clock day/time/temp bytes to the key-value store
public static String  _put_clk_to_kvs(BA ba) throws Exception{
b4a.stz_control.vr._subytes _cdt = null;
anywheresoftware.b4a.objects.collections.Map _cop = null;
_cdt = new b4a.stz_control.vr._subytes();
_cdt.Initialize();
_cop = new anywheresoftware.b4a.objects.collections.Map();
_cop.Initialize();
// The arrays are referenced, not copied, and text is not saved.
_cdt.day = _clk.day;
_cdt.time = _clk.time;
_cdt.temp = _clk.temp;
// The record sits under "dayTimeTemp" inside a map that is stored as "clkCopy", which is the
// layout _get_clk_from_kvs reads back.
_cop.Put((Object)("dayTimeTemp"),(Object)(_cdt));
_kvs._put("clkCopy",(Object)(_cop.getObject()));
return "";
}
}
