/*
 * Edits the connection data (address, port, net name, password) of the item selected in _vr._mdat,
 * as a page driven by B4XPage events. B4XPage_Created loads the layout, and B4XPage_Appear copies
 * the stored item into the text fields. collectdata copies the fields back into the item, into the
 * _wifi* mirror fields and into _vr._kvs. The long-click, wifi and file-list handlers run as
 * resumable subs: state machines whose resume method returns at each WaitFor or Sleep and is
 * called again with the result. They pass work to the main page returned by _b4xpages._mainpage,
 * and short messages go through toastshow and toasttimer_tick.
 */
package b4a.stz_control;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class p_stz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; it is filled by the first instance's
     * innerInitialize and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA for this instance only once, then runs class_globals, so every field is
     * constructed before _initialize touches _filehandler1 or _wifidata.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.stz_control.p_stz");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.stz_control.p_stz.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Index into every _spr text array; refreshed from _vr._sprache on each appear, so a language
 * change takes effect the next time the page is shown.
 */
public int _lg = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_lcd = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_toast = null;
public anywheresoftware.b4a.objects.Timer _toasttimer = null;
/**
 * Overlay made visible and brought to front while a network or register action runs, and hidden
 * again on that action's normal and error returns.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_block = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_deldoc = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_delpad = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _et_leer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_stz_clear = null;
public b4a.stz_control.b4xfloattextfield _eft_ref = null;
public b4a.stz_control.b4xfloattextfield _eft_des = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_ref = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_des = null;
public b4a.stz_control.b4xfloattextfield _eft_intip = null;
public b4a.stz_control.b4xfloattextfield _eft_intport = null;
public b4a.stz_control.b4xfloattextfield _eft_intnetz = null;
public b4a.stz_control.b4xfloattextfield _eft_intpass = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_tostz = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_stzliste = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_stz_back = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_wifi = null;
/**
 * 3 when the address ends with the character 1, otherwise 2; sent as the value for register 0.
 */
public int _wifitype = 0;
/**
 * The _wifi* fields mirror the last values collectdata read from the text fields and are what the
 * upload handler packs into registers.
 */
public String _wifiip = "";
public int _wifiport = 0;
public String _wifinet = "";
public String _wifipsw = "";
/**
 * Net name to password map read from the file in handleloadfileresult; each key becomes one list
 * row and its value that row's value.
 */
public anywheresoftware.b4a.objects.collections.Map _wifidata = null;
public b4a.stz_control.filehandler _filehandler1 = null;
public anywheresoftware.b4a.randomaccessfile.B4XSerializator _ser = null;
public b4a.example3.customlistview _clv_stzliste = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_titel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_des_rahmen = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_zeint = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_zenet = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_intpass = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_zedes = null;
public b4a.example.dateutils _dateutils = null;
public b4a.stz_control.main _main = null;
public b4a.stz_control.vr _vr = null;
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

/**
 * Runs each time the page is shown: it refreshes the language, reloads both bitmaps at 100 dip
 * square and fills the fields from the selected item.
 */
public String  _b4xpage_appear() throws Exception{
_lg = _vr._sprache;
_sprache_setzen();
_bmp_deldoc.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Delete_doc_192.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.True);
_bmp_delpad.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Keypad_192.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.True);
// The selected key is the entry of _vr._mlist at position _vr._aktmen; that key then looks up the
// item in _vr._mdat, so both must be consistent or the cast item is missing.
String _z = BA.ObjectToString(_vr._mlist.Get(_vr._aktmen));
b4a.stz_control.vr._itemdata _idata = new b4a.stz_control.vr._itemdata();
_idata = (b4a.stz_control.vr._itemdata)(_vr._mdat.Get(_z));
_eft_ref._settext(_z);
_la_ref.setText(BA.ObjectToCharSequence(_z));
_eft_des._settext(_idata.txt);
_la_des.setText(BA.ObjectToCharSequence(_idata.txt));
// A null string or a port of 0 shows as an empty field instead of "null" or "0", so an unset item
// opens with blank inputs.
if (_idata.stz.ip== null) { 
_eft_intip._settext("");
 }else {
_eft_intip._settext(_idata.stz.ip);
 };
if (_idata.stz.port==0) { 
_eft_intport._settext("");
 }else {
_eft_intport._settext(BA.NumberToString(_idata.stz.port));
 };
if (_idata.stz.net== null) { 
_eft_intnetz._settext("");
 }else {
_eft_intnetz._settext(_idata.stz.net);
 };
if (_idata.stz.pass== null) { 
_eft_intpass._settext("");
 }else {
_eft_intpass._settext(_idata.stz.pass);
 };
_la_lcd.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * The layout must load first, because it is what binds the field views used below; touching them
 * before LoadLayout would reach views that are not yet set.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("EditSTZ",ba);
// The 3000 ms interval here is only a start value, because toastshow sets the interval again on
// every call.
_toasttimer.Initialize(ba,"toastTimer",(long) (3000));
_eft_ref._gettextfield().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_eft_des._gettextfield().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_eft_intip._gettextfield().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_eft_intport._gettextfield().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_eft_intpass._gettextfield().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_eft_intnetz._gettextfield().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Moves each field's small hint label 100 dip upward.
_eft_ref._hintlabelsmalloffsety = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_eft_des._hintlabelsmalloffsety = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_eft_intip._hintlabelsmalloffsety = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_eft_intport._hintlabelsmalloffsety = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_eft_intpass._hintlabelsmalloffsety = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_eft_intnetz._hintlabelsmalloffsety = (int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
return "";
}
/**
 * A plain click only tells the user to long-click; the action itself is behind the long click.
 */
public String  _bu_setupstz_click() throws Exception{
_toastshow(_spr._t_long_click[_lg],"mitte",(int) (2000));
return "";
}
/**
 * Starts the resumable sub at state 0; the call returns to the caller as soon as the sub first
 * waits on the dialog.
 */
public void  _bu_setupstz_longclick() throws Exception{
ResumableSub_BU_setupSTZ_LongClick rsub = new ResumableSub_BU_setupSTZ_LongClick(this);
rsub.resume(ba, null);
}
/**
 * Asks for confirmation with a yes/cancel dialog; a positive answer only logs, and both answers
 * end the sub.
 */
public static class ResumableSub_BU_setupSTZ_LongClick extends BA.ResumableSub {
public ResumableSub_BU_setupSTZ_LongClick(b4a.stz_control.p_stz parent) {
this.parent = parent;
}
b4a.stz_control.p_stz parent;
int _result;
Object _sf;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop, and a return leaves the method
    // until WaitFor calls resume again with the dialog result in result[0].
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("64915202","BU_toSTZ_LongClick",0);
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._spr._t_connect_to_stz_in_setup_mode[parent._lg]),BA.ObjectToCharSequence(parent._spr._t_stz_in_setup_mode[parent._lg]),parent._spr._t_yes[parent._lg],parent._spr._t_cancel[parent._lg],"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null))));
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 7;
return;
case 7:
this.state = 1;
// State 7 is reached only by the resumed call, so result holds the dialog response here.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 6;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.__c.LogImpl("64915207","Ja",0);
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * collectdata runs before leaving so edits made on this page are written to the item and the store
 * even without an upload.
 */
public String  _bu_stz_back_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("64653058","BU_STZ_Back_Click",0);
_collectdata();
_la_lcd.setText(BA.ObjectToCharSequence(""));
_b4xpages._showpage(ba,"Mainpage");
// clearframe is called on the main page after it has been shown.
_b4xpages._mainpage(ba)._clearframe();
return "";
}
/**
 * Moving focus to the spare field takes it away from the input fields, and the root panel is
 * wrapped as an activity so the keyboard can be hidden.
 */
public String  _bu_stz_clear_click() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = new anywheresoftware.b4a.phone.Phone();
_et_leer.RequestFocus();
_ph.HideKeyboard((anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(_root.getObject()))));
return "";
}
/**
 * Only starts the file load; the list is shown later, when handleloadfileresult receives the
 * result.
 */
public String  _bu_stzliste_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("65439489","BU_STZliste_Click",0);
_loadfile();
return "";
}
public String  _bu_tostz_click() throws Exception{
_toastshow(_spr._t_long_click[_lg],"mitte",(int) (2000));
return "";
}
/**
 * Packs the collected connection data into register/value pairs and hands them to the main page in
 * one writeregister call after the user confirms.
 */
public void  _bu_tostz_longclick() throws Exception{
ResumableSub_BU_toSTZ_LongClick rsub = new ResumableSub_BU_toSTZ_LongClick(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_toSTZ_LongClick extends BA.ResumableSub {
public ResumableSub_BU_toSTZ_LongClick(b4a.stz_control.p_stz parent) {
this.parent = parent;
}
b4a.stz_control.p_stz parent;
/**
 * The limit/step pairs belong to the two for loops; n is the character position within the padded
 * net name or password string.
 */
int limit44;
int step44;
int limit61;
int step61;
int _result;
Object _sf;
int[] _reg;
int[] _val;
int _x1;
int _x2;
int _x3;
int _r;
int _i;
String _sw;
int _n;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("64784130","BU_toSTZ_LongClick",0);
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(parent._spr._t_do_you_really_want[parent._lg]),BA.ObjectToCharSequence(parent._spr._t_upload_data_to_stz[parent._lg]),parent._spr._t_yes[parent._lg],parent._spr._t_cancel[parent._lg],"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null))));
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 39;
return;
case 39:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 6;
// Cancel returns immediately in state 5, so nothing is collected or sent; only a positive answer
// falls through to state 6.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.__c.LogImpl("64784135","Ja",0);
 if (true) break;

case 5:
this.state = 6;
if (true) return ;
 if (true) break;

case 6:
this.state = 7;
// collectdata refreshes _wifiip, _wifiport, _wifinet, _wifipsw and _wifitype from the fields
// before they are packed.
parent._collectdata();
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._pa_block.BringToFront();
// 63 slots leave room for the 58 pairs actually written: 6 header pairs, 16 for the net name, 32
// for the password and 4 at the end.
_reg = new int[(int) (63)];
;
_val = new int[(int) (63)];
;
_reg[(int) (0)] = (int) (0);
_val[(int) (0)] = parent._wifitype;
_x1 = 0;
_x2 = 0;
_x3 = 0;
;
_r = (int) (0);
_i = (int) (0);
_sw = "";
_x1 = parent._wifiip.indexOf(".");
_x2 = parent._wifiip.indexOf(".",(int) (_x1+1));
_x3 = parent._wifiip.indexOf(".",(int) (_x2+1));
// With fewer than three dots the overlay is hidden and a toast shown before any register is
// touched.
if (_x1<0 || _x2<0 || _x3<0) { 
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._toastshow(parent._spr._t_data_incomplete[parent._lg],"mitte",(int) (3000));
if (true) return;
 };
parent.__c.LogImpl("64784163",BA.NumberToString(_x1),0);
parent.__c.LogImpl("64784163",BA.NumberToString(_x2),0);
parent.__c.LogImpl("64784163",BA.NumberToString(_x3),0);
parent.__c.LogImpl("64784164",parent._wifiip.substring((int) (0),_x1),0);
parent.__c.LogImpl("64784165",parent._wifiip.substring((int) (_x1+1),_x2),0);
parent.__c.LogImpl("64784166",parent._wifiip.substring((int) (_x2+1),_x3),0);
parent.__c.LogImpl("64784167",parent._wifiip.substring((int) (_x3+1)),0);
_reg[(int) (1)] = (int) (3);
_val[(int) (1)] = (int) (Double.parseDouble(parent._wifiip.substring((int) (0),_x1)));
_reg[(int) (2)] = (int) (4);
_val[(int) (2)] = (int) (Double.parseDouble(parent._wifiip.substring((int) (_x1+1),_x2)));
_reg[(int) (3)] = (int) (5);
_val[(int) (3)] = (int) (Double.parseDouble(parent._wifiip.substring((int) (_x2+1),_x3)));
_reg[(int) (4)] = (int) (6);
_val[(int) (4)] = (int) (Double.parseDouble(parent._wifiip.substring((int) (_x3+1))));
parent.__c.LogImpl("64784175",BA.NumberToString(parent._wifiport),0);
_reg[(int) (5)] = (int) (7);
_val[(int) (5)] = parent._wifiport;
parent.__c.LogImpl("64784179",parent._wifinet,0);
parent.__c.LogImpl("64784180",BA.NumberToString(parent._wifinet.length()),0);
// Net name pairs start at register 8 and at array index 6, right after the address, port and type
// pairs.
_r = (int) (8);
_i = (int) (6);
parent.__c.LogImpl("64784185","Index: "+BA.NumberToString(_i),0);
_sw = parent._wifinet;
if (true) break;

case 7:
// each register value holds two printable characters of the net name (high and low byte), anything else becomes 0
this.state = 22;
step44 = (int) (2);
// n runs 0, 2, ... 30, which is 16 passes, so only the first 32 characters of the net name are
// packed.
limit44 = (int) (31);
_n = (int) (0) ;
this.state = 40;
if (true) break;

case 9:
this.state = 10;
// Two NUL characters are appended on every pass, so charAt(n+1) always has a character to read; a
// short name is therefore padded with zeros.
_sw = _sw+parent.__c.Chr((int) (0))+parent.__c.Chr((int) (0));
_x1 = (int) (_sw.charAt(_n));
if (true) break;

case 10:
this.state = 15;
// NUL padding and any non-printable or non-ASCII character fall outside 32 to 126 and become 0.
if (_x1<32 || _x1>126) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 15;
_x1 = (int) (0);
 if (true) break;

case 15:
this.state = 16;
_x2 = (int) (_sw.charAt((int) (_n+1)));
if (true) break;

case 16:
this.state = 21;
if (_x2<32 || _x2>126) { 
this.state = 18;
;}if (true) break;

case 18:
this.state = 21;
_x2 = (int) (0);
 if (true) break;

case 21:
this.state = 41;
// High byte first: for "AB", 65*256+66 gives 16706.
_x3 = (int) (_x1*256+_x2);
parent.__c.LogImpl("64784198",BA.NumberToString(_x3),0);
_reg[_i] = _r;
_val[_i] = _x3;
_r = (int) (_r+1);
_i = (int) (_i+1);
 if (true) break;

case 41:
this.state = 40;
// The step is added after each pass, and case 40 tests the limit before the next pass.
_n = _n + 0 + step44;
if (true) break;

case 22:
this.state = 23;
parent.__c.LogImpl("64784204","Index: "+BA.NumberToString(_i),0);
parent.__c.LogImpl("64784207","***",0);
// After the 16 net name passes r is 24 and i is 22; r is reset to 26 so the password starts at its
// own register.
_r = (int) (26);
_sw = parent._wifipsw;
if (true) break;

case 23:
// the password is packed the same way, starting at register 26
this.state = 38;
step61 = 2;
// n runs 0 to 62, 32 passes, so registers 26 to 57 carry the first 64 password characters.
limit61 = 63;
_n = (int) (0) ;
this.state = 42;
if (true) break;

case 25:
this.state = 26;
_sw = _sw+parent.__c.Chr((int) (0))+parent.__c.Chr((int) (0));
_x1 = (int) (_sw.charAt(_n));
if (true) break;

case 26:
this.state = 31;
if (_x1<32 || _x1>126) { 
this.state = 28;
;}if (true) break;

case 28:
this.state = 31;
_x1 = (int) (0);
 if (true) break;

case 31:
this.state = 32;
_x2 = (int) (_sw.charAt((int) (_n+1)));
if (true) break;

case 32:
this.state = 37;
if (_x2<32 || _x2>126) { 
this.state = 34;
;}if (true) break;

case 34:
this.state = 37;
_x2 = (int) (0);
 if (true) break;

case 37:
this.state = 43;
_x3 = (int) (_x1*256+_x2);
_reg[_i] = _r;
_val[_i] = _x3;
_r = (int) (_r+1);
_i = (int) (_i+1);
 if (true) break;

case 43:
this.state = 42;
_n = _n + 0 + step61;
if (true) break;

case 38:
this.state = -1;
parent.__c.LogImpl("64784225","Index: "+BA.NumberToString(_i),0);
// registers 58-60 repeat the first three address parts, 61 is set to 1
_reg[_i] = (int) (58);
// i is 54 here, so these pairs fill indices 54 to 57 with copies of the values at indices 1 to 3
// taken from the address parts.
_val[_i] = _val[(int) (1)];
parent.__c.LogImpl("64784229",BA.NumberToString(_val[_i]),0);
_reg[(int) (_i+1)] = (int) (59);
_val[(int) (_i+1)] = _val[(int) (2)];
parent.__c.LogImpl("64784230",BA.NumberToString(_val[(int) (_i+1)]),0);
_reg[(int) (_i+2)] = (int) (60);
_val[(int) (_i+2)] = _val[(int) (3)];
parent.__c.LogImpl("64784231",BA.NumberToString(_val[(int) (_i+2)]),0);
_reg[(int) (_i+3)] = (int) (61);
_val[(int) (_i+3)] = (int) (1);
parent.__c.LogImpl("64784232",BA.NumberToString(_val[(int) (_i+3)]),0);
parent.__c.LogImpl("64784234","Index: "+BA.NumberToString((_i+3)),0);
// i+4 is the number of filled pairs, 58, which is what limits the arrays given to writeregister.
parent._b4xpages._mainpage(ba)._writeregister((int) (2),_reg,_val,(int) (_i+4));
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 40:
this.state = 22;
if ((step44 > 0 && _n <= limit44) || (step44 < 0 && _n >= limit44)) this.state = 9;
if (true) break;

case 42:
this.state = 38;
if ((step61 > 0 && _n <= limit61) || (step61 < 0 && _n >= limit61)) this.state = 25;
if (true) break;

            }
        }
    }
}
/**
 * Collects the fields, then connects to the stored net and unit and reads page 1, showing the
 * result on the LCD label.
 */
public void  _bu_wifi_click() throws Exception{
ResumableSub_BU_wifi_Click rsub = new ResumableSub_BU_wifi_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_wifi_Click extends BA.ResumableSub {
public ResumableSub_BU_wifi_Click(b4a.stz_control.p_stz parent) {
this.parent = parent;
}
b4a.stz_control.p_stz parent;
String _z = "";
String _net = "";
String _psw = "";
String _ip = "";
int _po = 0;
b4a.stz_control.vr._itemdata _idata = null;
boolean _result = false;
String _s1 = "";
String _s2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// collectdata runs first, so the values checked below are the ones currently typed rather than an
// older stored copy.
parent._collectdata();
_z = BA.ObjectToString(parent._vr._mlist.Get(parent._vr._aktmen));
_net = "";
_psw = "";
_ip = "";
_po = 0;
_idata = new b4a.stz_control.vr._itemdata();
_idata = (b4a.stz_control.vr._itemdata)(parent._vr._mdat.Get(_z));
_ip = _idata.stz.ip;
_po = _idata.stz.port;
_net = _idata.stz.net;
_psw = _idata.stz.pass;
if (true) break;

case 1:
this.state = 4;
// Each of the four values is required: an empty address, net or password, or port 0, stops the sub
// with a toast before the overlay is shown.
if ((_ip.equals("")) || (_po==0) || (_net.equals("")) || (_psw.equals(""))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._toastshow(parent._spr._t_data_incomplete[parent._lg],"mitte",(int) (3000));
if (true) return;
 if (true) break;

case 4:
// switch to the unit's net, connect to it and read page 1
this.state = 5;
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._pa_block.BringToFront();
parent._la_lcd.setText(BA.ObjectToCharSequence(""));
// Each 100 ms Sleep returns to the message loop before the next step; the first one comes after
// the overlay is shown and the LCD label is cleared.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 17;
return;
case 17:
this.state = 5;
parent.__c.LogImpl("64980760"," ",0);
parent._lox(" ");
// Each WaitFor on complete resumes this sub with the Boolean the main page reports in result[0].
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(ba)._switchnet_x(_net,_psw));
this.state = 18;
return;
case 18:
this.state = 5;
_result = (Boolean) result[0];
;
if (true) break;

case 5:
this.state = 8;
// A false result hides the overlay and ends the sub, so no connect is tried on a failed net
// switch.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.LogImpl("64980768","Net Error",0);
parent._lox("Net Error");
parent._toastshow(parent._spr._t_nicht_verbunden_bitte_nochmal_versuchen[parent._lg],"oben",(int) (3000));
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return;
 if (true) break;

case 8:
this.state = 9;
;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 19;
return;
case 19:
this.state = 9;
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(ba)._connectnet(_ip,_po));
this.state = 20;
return;
case 20:
this.state = 9;
_result = (Boolean) result[0];
;
if (true) break;

case 9:
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.__c.LogImpl("64980780","Connect Error",0);
parent._lox("Connect Error");
parent._toastshow(parent._spr._t_connect_error[parent._lg],"oben",(int) (3000));
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return;
 if (true) break;

case 12:
this.state = 13;
;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 21;
return;
case 21:
this.state = 13;
// The Boolean returned from readpage is stored but not tested; success is judged by the check that
// follows.
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(ba)._readpage((int) (1)));
this.state = 22;
return;
case 22:
this.state = 13;
_result = (Boolean) result[0];
;
if (true) break;

case 13:
this.state = 16;
// Element 3 of row 1 of _main._mrd being 0 counts as a failed read.
if (parent._main._mrd[(int) (1)][(int) (3)]==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent.__c.LogImpl("64980792","Read Error",0);
parent._lox("Read Error");
parent._toastshow(parent._spr._t_read_error[parent._lg],"oben",(int) (3000));
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) return;
 if (true) break;

case 16:
this.state = -1;
;
parent.__c.LogImpl("64980799","Syst: "+BA.NumberToString(parent._main._mrd[(int) (1)][(int) (0)]),0);
parent._lox("Syst: "+BA.NumberToString(parent._main._mrd[(int) (1)][(int) (0)]));
parent._pa_block.setVisible(anywheresoftware.b4a.keywords.Common.False);
_s1 = "";
_s2 = "";
// For example, system 12 with element 124 equal to 105 reads "0012 (1.05)", with at least four
// integer digits, no grouping, and the hundredths shown with two decimals.
_s1 = parent._spr._t_system[parent._lg]+": "+parent.__c.NumberFormat2(parent._main._mrd[(int) (1)][(int) (0)],(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" ("+parent.__c.NumberFormat2((double)(parent._main._mrd[(int) (1)][(int) (124)])/(double)100,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+")";
// The address is padded to two digits, so 5 shows as "05", followed by the sub text and element 2
// of row 1.
_s2 = parent._spr._t_address[parent._lg]+parent.__c.NumberFormat2(parent._main._mrd[(int) (1)][(int) (1)],(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+parent._spr._t_sub[parent._lg]+BA.NumberToString(parent._main._mrd[(int) (1)][(int) (2)])+" ";
parent._la_lcd.setText(BA.ObjectToCharSequence(_s1+anywheresoftware.b4a.keywords.Common.CRLF+_s2));
if (true) break;

            }
        }
    }
}
/**
 * Constructs every wrapper and resets every primitive before the layout or _initialize uses them;
 * views built here are replaced when LoadLayout binds the real ones.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lg = 0;
_la_lcd = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_toast = new anywheresoftware.b4a.objects.B4XViewWrapper();
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_pa_block = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bmp_deldoc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_delpad = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_et_leer = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_stz_clear = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eft_ref = new b4a.stz_control.b4xfloattextfield();
_eft_des = new b4a.stz_control.b4xfloattextfield();
_la_ref = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_des = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eft_intip = new b4a.stz_control.b4xfloattextfield();
_eft_intport = new b4a.stz_control.b4xfloattextfield();
_eft_intnetz = new b4a.stz_control.b4xfloattextfield();
_eft_intpass = new b4a.stz_control.b4xfloattextfield();
_bu_tostz = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_stzliste = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_stz_back = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_wifi = new anywheresoftware.b4a.objects.B4XViewWrapper();
_wifitype = 0;
_wifiip = "";
_wifiport = 0;
_wifinet = "";
_wifipsw = "";
_wifidata = new anywheresoftware.b4a.objects.collections.Map();
_filehandler1 = new b4a.stz_control.filehandler();
_ser = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_clv_stzliste = new b4a.example3.customlistview();
_la_titel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_des_rahmen = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_zeint = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_zenet = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_intpass = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_zedes = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * A row value other than "back" fills the fields from the chosen row and sets fixed address and
 * port defaults; "back" just closes the list.
 */
public String  _clv_stzliste_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("65636098","CLV_STZliste_ItemClick",0);
if (_value.equals((Object)("back")) == false) { 
_eft_intip._settext("192.168.0.1");
_eft_intport._settext("10001");
// The row's first view shows its text, which handleloadfileresult set to the map key, so the key
// becomes the net name and the row value the password.
_eft_intnetz._settext(_clv_stzliste._getpanel(_index).GetView((int) (0)).getText());
_eft_intpass._settext(BA.ObjectToString(_value));
 };
// Saving runs for both cases, so even "back" writes the current fields to the item and store
// before the buttons return.
_collectdata();
_clv_stzliste._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_tostz.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bu_stz_back.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bu_wifi.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Writes the text fields into the selected item and persists the whole item map, so every handler
 * that reads the _wifi* fields should call it first.
 */
public String  _collectdata() throws Exception{
String _z = BA.ObjectToString(_vr._mlist.Get(_vr._aktmen));
anywheresoftware.b4a.keywords.Common.LogImpl("64587523","z: "+_z,0);
b4a.stz_control.vr._itemdata _idata = new b4a.stz_control.vr._itemdata();
_idata = (b4a.stz_control.vr._itemdata)(_vr._mdat.Get(_z));
// The item's own text is copied into stz.des.
_idata.stz.des = _idata.txt;
_idata.stz.ip = _eft_intip._gettext().trim();
_wifiip = _idata.stz.ip;
if (_idata.stz.ip.endsWith("1")) { 
_wifitype = (int) (3);}
else {
_wifitype = (int) (2);};
// The port text is read with parseDouble and cut to int, so "10001" gives 10001, "12.7" gives 12,
// and text that is not a number gives 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_eft_intport._gettext())) { 
_idata.stz.port = (int)(Double.parseDouble(_eft_intport._gettext().trim()));
 }else {
_idata.stz.port = (int) (0);
 };
_wifiport = _idata.stz.port;
_idata.stz.net = _eft_intnetz._gettext().trim();
_wifinet = _idata.stz.net;
_idata.stz.pass = _eft_intpass._gettext().trim();
_wifipsw = _idata.stz.pass;
// Puts the item back under the same key and saves all of _vr._mdat under "Mdat", so one edit
// rewrites the whole stored map.
_vr._mdat.Put((Object)(_z),(Object)(_idata));
_vr._kvs._put("Mdat",_vr._mdat.getObject());
return "";
}
public void  _complete(boolean _success) throws Exception{
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) _args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
/**
 * innerInitialize must run first because it creates the BA and the field objects that the two
 * initializations below need.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_filehandler1._initialize(ba);
_wifidata.Initialize();
return this;
}
/**
 * Starts the load and returns; the list is filled later by handleloadfileresult once the file
 * handler reports complete.
 */
public void  _loadfile() throws Exception{
ResumableSub_LoadFile rsub = new ResumableSub_LoadFile(this);
rsub.resume(ba, null);
}
public static class ResumableSub_LoadFile extends BA.ResumableSub {
public ResumableSub_LoadFile(b4a.stz_control.p_stz parent) {
this.parent = parent;
}
b4a.stz_control.p_stz parent;
b4a.stz_control.filehandler._loadresult _result;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("65505025","LoadFile",0);
parent.__c.WaitFor("complete", ba, this, parent._filehandler1._load());
this.state = 1;
return;
case 1:
this.state = -1;
_result = (b4a.stz_control.filehandler._loadresult) result[0];
;
// The load result is handed on unchanged; a false Success is handled there by doing nothing.
parent._handleloadfileresult(_result);
if (true) break;

            }
        }
    }
}
/**
 * On success the file's bytes are read into _wifidata with B4XSerializator, and the list is
 * rebuilt with a back row followed by one row per key.
 */
public String  _handleloadfileresult(b4a.stz_control.filehandler._loadresult _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("65570561","HandleLoadFile_Result",0);
if (_result.Success) { 
try {
byte[] _b = anywheresoftware.b4a.keywords.Common.File.ReadBytes(_result.Dir,_result.FileName);
// The bytes must deserialize to a map; any read or conversion failure jumps to the catch block,
// which logs it and shows a toast.
_wifidata = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ser.ConvertBytesToObject(_b))));
_clv_stzliste._clear();
// The list is cleared before the rows are added, so loading twice does not leave duplicate rows.
_clv_stzliste._addtextitem(_spr._t_zurueck[_lg],"back");
{
final anywheresoftware.b4a.BA.IterableList group8 = _wifidata.Keys();
final int groupLen8 = group8.getSize()
;int index8 = 0;
;
for (; index8 < groupLen8;index8++){
String _key = BA.ObjectToString(group8.Get(index8));
anywheresoftware.b4a.keywords.Common.LogImpl("65570584",_key,0);
anywheresoftware.b4a.keywords.Common.LogImpl("65570585","***",0);
_clv_stzliste._addtextitem(_key,_wifidata.Get((Object)(_key)));
 }
};
// The list is brought to front while the three action buttons are hidden; itemclick later reverses
// this.
_clv_stzliste._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
_clv_stzliste._asview().BringToFront();
_bu_tostz.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_stz_back.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bu_wifi.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("65570593","Ende",0);
 } 
catch (Exception e) {
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("65570596","Error loading file: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_toastshow(_spr._t_error_loading_file[_lg],"mitte",(int) (3000));
 };
 };
return "";
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _lox(String _t) throws Exception{
return "";
}
public String  _sprache_setzen() throws Exception{
_la_titel.setText(BA.ObjectToCharSequence(_spr._t_insert_connection_data_for_stz_unit[_lg]));
_la_des_rahmen.setText(BA.ObjectToCharSequence(_spr._t_room_name[_lg]));
_la_zeint.setText(BA.ObjectToCharSequence(_spr._t_internal_ip_port[_lg]));
_la_zenet.setText(BA.ObjectToCharSequence(_spr._t_net_name[_lg]));
_la_intpass.setText(BA.ObjectToCharSequence(_spr._t_password[_lg]));
return "";
}
/**
 * Restarts the hide timer with the given duration and places the toast label at 100, 250 or 500
 * dip for "oben", "mitte" or "unten"; any other position keeps the current top.
 */
public String  _toastshow(String _text,String _pos,int _duration) throws Exception{
_toasttimer.setInterval((long) (_duration));
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
switch (BA.switchObjectToInt(_pos,"oben","mitte","unten")) {
case 0:
_la_toast.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
 break;
case 1:
_la_toast.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
 break;
case 2:
_la_toast.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
 break;
}
;
_la_toast.setText(BA.ObjectToCharSequence(_text));
_la_toast.setVisible(anywheresoftware.b4a.keywords.Common.True);
_la_toast.BringToFront();
anywheresoftware.b4a.keywords.Common.LogImpl("65242891","toastShow",0);
return "";
}
/**
 * Disables the timer as it hides the label, so each toast is hidden by a single tick.
 */
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_la_toast.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Only logs whether the connection succeeded.
 */
public String  _wifi_connectionresult(boolean _connected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("65046273","Wifi_ConnectionResult",0);
if (_connected) { 
anywheresoftware.b4a.keywords.Common.LogImpl("65046275","Juhu",0);}
else {
anywheresoftware.b4a.keywords.Common.LogImpl("65046278","Schade",0);};
return "";
}
}
