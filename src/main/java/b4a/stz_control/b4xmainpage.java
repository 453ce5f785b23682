/*
 * Main B4X page that keeps an editable list of entries, each with a label, a picture and network
 * settings, and talks to a device over Wi-Fi and TCP. It restores the list from vr's key-value
 * store, draws it in _mainmenu and registers the other pages on creation. A tap on an entry
 * normally runs _raum_laden, which switches Wi-Fi, connects and reads register pages into
 * main._mrd; after a password check, edit mode opens a config list instead. Long steps are
 * resumable subs whose resume methods are state machines reentered after Sleep or Wait For, and
 * they report booleans through the "complete" event. Every command is built in the shared buffer
 * _mbef.
 */
package b4a.stz_control;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can route named events to this page; callSub at the end
 * defers every name to reflection.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so the name-to-method map built by loadHtSubs for the first instance is reused by
	 * all later instances.
	 */
	private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, then always reruns class_globals, so every
     * call resets all fields to fresh objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.stz_control.b4xmainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection with a null argument; otherwise
        // it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public b4xdialog _dialog = null;
    /**
     * Compared with the dialog input in _testpassword; both password fields are assigned in
     * _initialize.
     */
    public String _pass_wort = "";
    public String _super_pass_wort = "";
    /**
     * Set true by the second password in _testpassword; from then on every password check passes
     * without a dialog until _class_globals resets it.
     */
    public boolean _passwort_aus = false;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
    public b4a.stz_control.p_stz _px_stz = null;
    public b4a.stz_control.p_pic _px_pic = null;
    public b4a.stz_control.p_room _px_room = null;
    public b4a.stz_control.p_clock _px_clock = null;
    public b4a.stz_control.p_pro _px_pro = null;
    public b4a.stz_control.p_sprache _px_sprache = null;
    /**
     * Mode flag: "" is normal mode, where a list tap connects, and "Set" is edit mode, where a
     * list tap opens the config panel. Only _bu_set_click and _bu_unset_click change it.
     */
    public String _ort_mp = "";
    public B4XViewWrapper _la_version = null;
    public B4XViewWrapper _bu_set = null;
    public B4XViewWrapper _bu_unset = null;
    public B4XViewWrapper _la_1 = null;
    public LayoutValues _lv = null;
    /**
     * Language index into the spr text arrays; _b4xpage_appear compares it with vr._sprache to
     * detect a language change.
     */
    public int _lg = 0;
    public b4a.example3.customlistview _clv1 = null;
    /**
     * Main list height, the device height minus 120 dip, computed in _createapp and reapplied on
     * every Appear. It is also passed as h to _createlistitem, which makes each row a fifth of it.
     */
    public int _clvh = 0;
    public int _clvw = 0;
    public B4XViewWrapper _bu_clv1 = null;
    public b4a.example3.customlistview _clv_config = null;
    public B4XViewWrapper _pa_text = null;
    public B4XViewWrapper _et_text = null;
    public B4XViewWrapper _la_text = null;
    /**
     * Label size of the most recently built list row, written by _createlistitem and read by
     * _createtextdialog, so the text dialog matches a row's label.
     */
    public int _textheight = 0;
    public int _textwidth = 0;
    public B4XViewWrapper _bu_textback = null;
    public B4XViewWrapper _bu_textok = null;
    public B4XViewWrapper _et_leer = null;
    public B4XViewWrapper _la_cfg = null;
    public B4XViewWrapper _bu_cfg = null;
    public anywheresoftware.b4a.objects.SocketWrapper _client = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
    /**
     * Set by astream_NewData and astream_Error; writeRegister and writeValue clear both before
     * sending and then poll them.
     */
    public boolean _astream_ok = false;
    public boolean _astream_er = false;
    /**
     * Last received packet. astream_NewData replaces the array itself, so a byte zeroed before a
     * write stays zero only if no answer arrives.
     */
    public byte[] _mantwort = null;
    /**
     * Outgoing command buffer; each command allocates a fresh 260-byte array and sends all of it.
     */
    public byte[] _mbef = null;
    public String _msg = "";
    public anywheresoftware.b4a.objects.RuntimePermissions _rt = null;
    public anywheresoftware.b4a.jalle007.wificonnect.WiFiConnect _wific = null;
    public com.airlinemates.mlwifi.MLwifi _wifiml = null;
    /**
     * Android SDK level, read in switchNet_X to choose between its two connection paths.
     */
    public int _sdk = 0;
    /**
     * Overlay shown by _raum_laden while it connects and reads.
     */
    public B4XViewWrapper _pa_block = null;
    public B4XViewWrapper _la_log = null;
    public B4XViewWrapper _la_toast = null;
    public anywheresoftware.b4a.objects.Timer _toasttimer = null;
    public anywheresoftware.b4a.objects.Timer _loxtimer = null;
    public b4a.stz_control.b4ximageview _iv_set = null;
    public b4a.stz_control.b4ximageview _iv_unset = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _iv_test = null;
    public B4XViewWrapper _pa_config = null;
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
 * Shutdown sequence: closes the socket, saves all data, then asks the Wi-Fi helper to leave the
 * current network and waits for that call to complete.
 */
public void  _app_ende() throws Exception{
ResumableSub_App_Ende rsub = new ResumableSub_App_Ende(this);
rsub.resume(ba, null);
}
/**
 * Each ResumableSub_* class holds the locals of one resumable sub as fields, so they survive
 * between resume calls.
 */
public static class ResumableSub_App_Ende extends BA.ResumableSub {
public ResumableSub_App_Ende(b4a.stz_control.b4xmainpage parent) {
this.parent = parent;
}
b4a.stz_control.b4xmainpage parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case runs up to the next suspension; setting state and returning suspends, and the
    // runtime calls resume again with the event arguments in result. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("6917505","App_Ende",0);
parent._closeexistingconnection();
parent._kvs_save();
anywheresoftware.b4a.keywords.Common.LogImpl("6917510","disconnectWifi: "+parent._wifiml.WifiSSID(),0);
// Suspends until the disconnect call raises complete; state 1 then takes its boolean.
Common.WaitFor("complete", ba, this, parent._wifiml.disconnectWifiAP());
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Boolean) result[0];
break;
}
}
}
}
/**
 * Only raises a flag; the polling loops in writeRegister and writeValue stop on it before their
 * 2000 ms run out.
 */
public String  _astream_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63342337","astream_Error",0);
_astream_er = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores the buffer as received; readPage and writeRoom instead Wait For this event and take the
 * buffer from the event arguments.
 */
public String  _astream_newdata(byte[] _buffer) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63473409","astream_NewData",0);
_mantwort = _buffer;
_astream_ok = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Any end of the stream returns to the main page.
 */
public String  _astream_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63407873","astream_Terminated",0);
_b4xpages._showpage(ba,"MainPage");
return "";
}
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("6786434","Appear",0);
vr._p_proalreadyappeared = false;
// Version code divided by 100, shown with exactly two decimals and no grouping, so code 123 shows
// as 1.23.
_la_version.setText(BA.ObjectToCharSequence(__c.NumberFormat2((double)(__c.Application.getVersionCode()/(double)100),(int) (1),(int) (2),(int) (2),__c.False)));
// Reapplies the list size computed in _createapp each time the page is shown.
_clv1._asview().setHeight(_clvh);
_clv1._asview().setWidth(_clvw);
// A language chosen on another page changes vr._sprache; the config list and the dialog title are
// then rebuilt in the new language.
if (vr._sprache!=_lg) { 
_lg = vr._sprache;
_clv_config._clear();
_configlist();
_dialog._title = spr._t_password[_lg];
 };
// Log label visibility follows vr._logvisible, and hiding it also clears its text.
if (vr._logvisible) { 
_la_log.setVisible(anywheresoftware.b4a.keywords.Common.True);
_la_log.BringToFront();
 }else {
_la_log.setText(BA.ObjectToCharSequence(""));
_la_log.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Page creation; it runs once per page and completes across three resume calls.
 */
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(b4a.stz_control.b4xmainpage parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
b4a.stz_control.b4xmainpage parent;
B4XViewWrapper _root1;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("6720897","Create",0);
parent._root = _root1;
// Loading the layout fills the view fields before any of them is used below.
parent._root.LoadLayout("mainMenu",ba);
// Each page is initialized and then registered under the name later given to _showpage, such as
// p_Room or p_Pro.
parent._px_stz._initialize(ba);
parent._b4xpages._addpage(ba,"p_STZ",(Object)(parent._px_stz));
parent._px_pic._initialize(ba);
parent._b4xpages._addpage(ba,"p_Pic",(Object)(parent._px_pic));
parent._px_room._initialize(ba);
parent._b4xpages._addpage(ba,"p_Room",(Object)(parent._px_room));
parent._px_clock._initialize(ba);
parent._b4xpages._addpage(ba,"p_Clock",(Object)(parent._px_clock));
parent._px_pro._initialize(ba);
parent._b4xpages._addpage(ba,"p_Pro",(Object)(parent._px_pro));
parent._px_sprache._initialize(ba);
parent._b4xpages._addpage(ba,"p_Sprache",(Object)(parent._px_sprache));
parent._b4xpages._getmanager(ba)._logevents = true;
// Timer events go to toastTimer_Tick and loxTimer_Tick; intervals are in milliseconds.
parent._toasttimer.Initialize(ba,"toastTimer",(long) (3000));
parent._loxtimer.Initialize(ba,"loxTimer",(long) (5000));
// _createapp must run before _createtextdialog, because it builds the list rows whose label size
// the dialog copies.
parent._createapp();
parent._createtextdialog();
// configList runs after a 100 ms pause, on a later resume of this sub.
Common.Sleep(ba,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
parent._configlist();
parent._client.Initialize("Client");
parent._wific.Initialize(ba);
// Requests location permission, then suspends until the permission result event arrives.
parent._rt.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;
}
}
}
}
/**
 * Saves everything whenever another page covers this one.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("6851970","Disappear",0);
_kvs_save();
return "";
}
/**
 * One handler serves every config row button and finds the tapped row from the sender.
 */
public void  _bu_cfg_all_click() throws Exception{
ResumableSub_BU_CFG_all_Click rsub = new ResumableSub_BU_CFG_all_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_CFG_all_Click extends BA.ResumableSub {
public ResumableSub_BU_CFG_all_Click(b4a.stz_control.b4xmainpage parent) {
this.parent = parent;
}
b4a.stz_control.b4xmainpage parent;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
int _index = 0;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(Common.Sender(ba)));
anywheresoftware.b4a.keywords.Common.LogImpl("63670019","Config Button Id: "+BA.ObjectToString(_b.getTag()),0);
_index = (int) (0);
// The index is the row position in _clv_config, counting the separator rows, not the id in the
// button tag; the tag is only logged.
_index = parent._clv_config._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), Common.Sender(ba)));
anywheresoftware.b4a.keywords.Common.LogImpl("63670023",BA.NumberToString(_index),0);
break;

case 1:
this.state = 38;
// Positions map as built in configList: 1 up, 2 down, 3 insert, 4 remove, 5 separator, 6 picture
// page, 7 text entry, 8 password then p_STZ, 9 reserved row, 10 separator, 11 password then p_Pro,
// 12 p_Sprache. Position 0, the back row, matches no value and goes straight to the closing step.
switch (BA.switchObjectToInt(_index,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12))) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
case 3: {
this.state = 9;
break;
}
case 4: {
this.state = 11;
break;
}
case 5: {
this.state = 13;
break;
}
case 6: {
this.state = 15;
break;
}
case 7: {
this.state = 17;
break;
}
case 8: {
this.state = 25;
break;
}
case 9: {
this.state = 27;
break;
}
case 10: {
this.state = 29;
break;
}
case 11: {
this.state = 37;
break;
}
}
break;

case 3:
this.state = 38;
parent._moveup();
break;

case 5:
this.state = 38;
parent._movedown();
break;

case 7:
this.state = 38;
parent._insertitem();
break;

case 9:
this.state = 38;
parent._removeitem();
break;

// Separator rows do nothing beyond closing the panel.
case 11:
this.state = 38;
break;

case 13:
this.state = 38;
parent._b4xpages._showpage(ba,"p_Pic");
break;

case 15:
this.state = 38;
parent._entertext();
break;

// Opens p_STZ only if the password check returns true.
case 17:
this.state = 18;
Common.WaitFor("complete", ba, this, parent._testpassword());
this.state = 39;
return;
case 39:
this.state = 18;
_result = (Boolean) result[0];
break;

case 18:
this.state = 23;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 20;
}
break;

case 20:
this.state = 23;
parent._b4xpages._showpage(ba,"p_STZ");
break;

case 23:
this.state = 38;
break;

// The reserved row returns before the closing step, so the config panel stays open and the row
// highlight remains.
case 25:
this.state = 38;
return;

case 27:
this.state = 38;
break;

case 29:
this.state = 30;
Common.WaitFor("complete", ba, this, parent._testpassword());
this.state = 40;
return;
case 40:
this.state = 30;
_result = (Boolean) result[0];
break;

case 30:
this.state = 35;
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 32;
}
break;

case 32:
this.state = 35;
parent._pro_laden();
break;

case 35:
this.state = 38;
break;

case 37:
this.state = 38;
parent._b4xpages._showpage(ba,"p_Sprache");
break;

// Every handled row except the reserved one ends here: the config panel closes and the list
// highlights are removed.
case 38:
this.state = -1;
parent._pa_config.setVisible(false);
parent._clearframe();
break;
}
}
}
}
/**
 * A long click does exactly what a click does.
 */
public String  _bu_cfg_all_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63604482","BU_CFG_all_LongClick",0);
_bu_cfg_all_click();
return "";
}
/**
 * Handles taps on any main list row; the outcome depends on _ort_mp.
 */
public String  _bu_clv1_all_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
int _index = 0;
String _z = "";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
anywheresoftware.b4a.keywords.Common.LogImpl("61638403","Hauptmenü Button Id: "+BA.ObjectToString(_b.getTag()),0);
_index = _clv1._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), __c.Sender(ba)));
anywheresoftware.b4a.keywords.Common.LogImpl("61638408","Index: "+BA.NumberToString(_index),0);
// vr._aktmen is 1-based because position 0 of vr._mlist is never shown, so row position 2 selects
// _mlist entry 3.
vr._aktmen = (int) (_index+1);
if ((_ort_mp).equals("")) { 
_msg = "";
_raum_laden();
 }else if ((_ort_mp).equals("Set")) { 
_z = BA.ObjectToString(vr._mlist.Get(vr._aktmen));
vr._itdat = (vr._itemdata)(vr._mdat.Get((Object)(_z)));
vr._itpic = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(vr._mpic.Get((Object)(_z))));
_clearframe();
// The tag holds the 1-based entry number, so tag minus one is the row position. That row gets a 3
// dip red border and its button a half-transparent grey, and _clearframe undoes both.
_clv1._getpanel((int) (BA.ObjectToNumber(_b.getTag())-1)).SetColorAndBorder(__c.Colors.Black,__c.DipToCurrent((int) (3)),__c.Colors.Red,(int) (0));
_b.setColor(__c.Colors.ARGB((int) (128),(int) (128),(int) (128),(int) (128)));
_clv_config._asview().setVisible(__c.True);
_pa_config.setVisible(__c.True);
_pa_config.BringToFront();
 };
return "";
}
public String  _bu_clv1_all_longclick() throws Exception{
_bu_clv1_all_click();
return "";
}
/**
 * Enters edit mode only after _testpassword succeeds.
 */
public void  _bu_set_click() throws Exception{
ResumableSub_BU_Set_Click rsub = new ResumableSub_BU_Set_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_Set_Click extends BA.ResumableSub {
public ResumableSub_BU_Set_Click(b4a.stz_control.b4xmainpage parent) {
this.parent = parent;
}
b4a.stz_control.b4xmainpage parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("61441793","BU_Set_Click",0);
Common.WaitFor("complete", ba, this, parent._testpassword());
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Boolean) result[0];
break;

case 1:
this.state = 6;
// A wrong password or a cancel ends the sub through state 3 without touching any view.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

// Swaps the set and unset icons and frames the whole list in red to mark edit mode.
case 6:
this.state = -1;
parent._bu_set.setVisible(false);
parent._iv_set._mbase.setVisible(false);
parent._bu_unset.setVisible(true);
parent._iv_unset._mbase.setVisible(true);
parent._clv1._asview().SetColorAndBorder(Common.Colors.Black,Common.DipToCurrent((int) (3)),Common.Colors.Red,(int) (0));
parent._ort_mp = "Set";
break;
}
}
}
}
/**
 * Closes the text editor without saving; the config list is made visible again because _entertext
 * hid it.
 */
public String  _bu_textback_click() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(_b4xpages._getnativeparent(ba,this));
_pa_config.setVisible(__c.False);
_pa_text.setVisible(__c.False);
_clv_config._asview().setVisible(__c.True);
return "";
}
/**
 * Saves the edited label of the selected entry.
 */
public String  _bu_textok_click() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
String _z = "";
vr._itemdata _itdat = null;
_p = new anywheresoftware.b4a.phone.Phone();
_p.HideKeyboard(_b4xpages._getnativeparent(ba,this));
// View 1 of the row panel shows the label, so the list updates without a rebuild.
_clv1._getpanel((int) (vr._aktmen-1)).GetView((int) (1)).setText(BA.ObjectToCharSequence(_et_text.getText()));
_itdat = new vr._itemdata();
_z = "";
_z = BA.ObjectToString(vr._mlist.Get((int) (vr._aktmen)));
anywheresoftware.b4a.keywords.Common.LogImpl("64194316","z: "+_z,0);
_itdat = (vr._itemdata)(vr._mdat.Get((Object)(_z)));
_itdat.txt = _et_text.getText();
anywheresoftware.b4a.keywords.Common.LogImpl("64194319","Text: "+_itdat.txt+" aktMen: "+_z,0);
// Only Mdat is written back; the other store keys keep what was last saved.
vr._mdat.Put((Object)(_z),(Object)(_itdat));
vr._kvs._put("Mdat",(java.lang.Object)(vr._mdat.getObject()));
_pa_config.setVisible(__c.False);
_pa_text.setVisible(__c.False);
_clv_config._asview().setVisible(__c.True);
return "";
}
/**
 * Leaves edit mode: swaps the icons back, removes the list frame and each row's border and tint,
 * and closes the config panel.
 */
public String  _bu_unset_click() throws Exception{
int _i = 0;
_bu_set.setVisible(__c.True);
_iv_set._mbase.setVisible(__c.True);
_bu_unset.setVisible(__c.False);
_iv_unset._mbase.setVisible(__c.False);
_clv1._asview().SetColorAndBorder(__c.Colors.Black,(int) (0),__c.Colors.Red,(int) (0));
{
final int step75 = 1;
final int limit75 = vr._lenmen;
_i = (int) (1) ;
for (;_i <= limit75 ;_i = _i + step75 ) {
_clv1._getpanel((int) (_i-1)).SetColorAndBorder(__c.Colors.Black,__c.DipToCurrent((int) (0)),__c.Colors.Red,(int) (0));
_clv1._getpanel((int) (_i-1)).GetView((int) (2)).setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 }
};
_pa_config.setVisible(__c.False);
_ort_mp = "";
return "";
}
/**
 * Debug helper: turns the whole array into a hex string, two characters per byte, and logs the
 * character pairs at even string offsets i from 0 to _laenge inclusive, each pair being byte i/2.
 * _laenge 20 logs bytes 0 to 10. It returns "" and changes nothing.
 */
public String  _bytestohex(byte[] _b,int _laenge) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _hv = "";
int _i = 0;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hv = "";
_hv = _bc.HexFromBytes(_b);
{
final int step96 = (int) (2);
final int limit96 = _laenge;
_i = (int) (0) ;
for (;_i <= limit96 ;_i = _i + step96 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("62883588",BA.NumberToString(_i)+"-"+BA.ObjectToString(_hv.charAt(_i))+BA.ObjectToString(_hv.charAt((int) (_i+1)))+" ",0);
 }
};
return "";
}
/**
 * Resets every field to a new, uninitialized object or default; runs from innerInitialize on each
 * _initialize.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_dialog = new b4a.stz_control.b4xdialog();
_pass_wort = "";
_super_pass_wort = "";
_passwort_aus = false;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_px_stz = new b4a.stz_control.p_stz();
_px_pic = new b4a.stz_control.p_pic();
_px_room = new b4a.stz_control.p_room();
_px_clock = new b4a.stz_control.p_clock();
_px_pro = new b4a.stz_control.p_pro();
_px_sprache = new b4a.stz_control.p_sprache();
_ort_mp = "";
_la_version = new B4XViewWrapper();
_bu_set = new B4XViewWrapper();
_bu_unset = new B4XViewWrapper();
_la_1 = new B4XViewWrapper();
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lg = 0;
_clv1 = new b4a.example3.customlistview();
_clvh = 0;
_clvw = 0;
_bu_clv1 = new B4XViewWrapper();
_clv_config = new b4a.example3.customlistview();
_pa_text = new B4XViewWrapper();
_et_text = new B4XViewWrapper();
_la_text = new B4XViewWrapper();
_textheight = 0;
_textwidth = 0;
_bu_textback = new B4XViewWrapper();
_bu_textok = new B4XViewWrapper();
_et_leer = new B4XViewWrapper();
_la_cfg = new B4XViewWrapper();
_bu_cfg = new B4XViewWrapper();
_client = new anywheresoftware.b4a.objects.SocketWrapper();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_astream_ok = false;
_astream_er = false;
// Placeholder answer buffer; the first received packet replaces it.
_mantwort = new byte[(int) (100)];
;
_mbef = new byte[(int) (260)];
;
_msg = "";
_rt = new anywheresoftware.b4a.objects.RuntimePermissions();
_wific = new anywheresoftware.b4a.jalle007.wificonnect.WiFiConnect();
_wifiml = new com.airlinemates.mlwifi.MLwifi();
_sdk = 0;
_pa_block = new B4XViewWrapper();
_la_log = new B4XViewWrapper();
_la_toast = new B4XViewWrapper();
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_loxtimer = new anywheresoftware.b4a.objects.Timer();
_iv_set = new b4a.stz_control.b4ximageview();
_iv_unset = new b4a.stz_control.b4ximageview();
_iv_test = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pa_config = new B4XViewWrapper();
return "";
}
/**
 * Removes the edit-mode highlight from rows 0 to vr._lenmen-1: a zero-width border and a fully
 * transparent color on view 2 of each row panel.
 */
public String  _clearframe() throws Exception{
int _i = 0;
{
final int step82 = 1;
final int limit82 = vr._lenmen;
_i = (int) (1) ;
for (;_i <= limit82 ;_i = _i + step82 ) {
_clv1._getpanel((int) (_i-1)).SetColorAndBorder(__c.Colors.Black,__c.DipToCurrent((int) (0)),__c.Colors.Red,(int) (0));
_clv1._getpanel((int) (_i-1)).GetView((int) (2)).setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 }
};
return "";
}
/**
 * Closes the stream before the socket it reads from; each is checked for initialization first.
 */
public String  _closeexistingconnection() throws Exception{
if (_astream.IsInitialized()) { 
_astream.Close();
 };
if (_client.IsInitialized()) { 
_client.Close();
 };
return "";
}
/**
 * Fills _clv_config with the edit actions in the current language. It only appends, so a rebuild
 * must clear the list first, as _b4xpage_appear does.
 */
public void  _configlist() throws Exception{
ResumableSub_configList rsub = new ResumableSub_configList(this);
rsub.resume(ba, null);
}
public static class ResumableSub_configList extends BA.ResumableSub {
public ResumableSub_configList(b4a.stz_control.b4xmainpage parent) {
this.parent = parent;
}
b4a.stz_control.b4xmainpage parent;
int _h = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("61310721","configList",0);
// Row height is an eleventh of the list height minus 3 dip: eleven full rows plus two thin
// separators. For a 1100-pixel list at density 2, h is 100 minus 6, so 94 pixels.
_h = (int) ((double)(parent._clv_config._asview().getHeight())/(double)11-Common.DipToCurrent((int) (3)));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_zurueck[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (0),false).getObject())),(int) (0));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_nach_oben_verschieben[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (1),false).getObject())),(int) (1));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_nach_unten_verschieben[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (2),false).getObject())),(int) (2));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_unten_einfuegen[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (3),false).getObject())),(int) (3));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_loeschen[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (4),false).getObject())),(int) (4));
// A 4 dip separator row; the getpanel(5) call right after it colors this row red. Its item value
// 99 is never tested here.
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem("",parent._clv_config._asview().getWidth(),Common.DipToCurrent((int) (4)),(int) (0),false).getObject())),(int) (99));
parent._clv_config._getpanel((int) (5)).setColor(Common.Colors.Red);
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_bild_waehlen[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (5),false).getObject())),(int) (5));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_text_eingeben[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (6),false).getObject())),(int) (6));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_stz_editieren[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (7),false).getObject())),(int) (7));
// The reserved row is drawn greyed and keeps its label prefix.
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(" 8 "+spr._t_reserviert[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (8),true).getObject())),(int) (8));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem("",parent._clv_config._asview().getWidth(),Common.DipToCurrent((int) (4)),(int) (0),false).getObject())),(int) (99));
parent._clv_config._getpanel((int) (10)).setColor(Common.Colors.Red);
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_ansicht_pro[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (9),false).getObject())),(int) (9));
parent._clv_config._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(parent._createconfigitem(spr._t_konfiguration[parent._lg],parent._clv_config._asview().getWidth(),_h,(int) (10),false).getObject())),(int) (10));
// Ends after a 100 ms pause; its callers do not wait for it.
Common.Sleep(ba,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
break;
}
}
}
}
/**
 * Connects the socket to _ip and _po; the caller waits for complete and gets true once the stream
 * is ready, false otherwise.
 */
public Common.ResumableSubWrapper  _connectnet(String _ip,int _po) throws Exception{
ResumableSub_connectNet rsub = new ResumableSub_connectNet(this,_ip,_po);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_connectNet extends BA.ResumableSub {
public ResumableSub_connectNet(b4a.stz_control.b4xmainpage parent,String _ip,int _po) {
this.parent = parent;
this._ip = _ip;
this._po = _po;
}
b4a.stz_control.b4xmainpage parent;
String _ip;
int _po;
boolean _successful = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("61900546","NETZ verbinden ____________",0);
parent._lox("NETZ verbinden ____________");
anywheresoftware.b4a.keywords.Common.LogImpl("61900549","Trying to connect to: "+_ip,0);
parent._lox("Trying to connect to: "+_ip);
break;

case 1:
this.state = 4;
// An existing connection is only logged; the flow falls through to state 4, which always closes
// and reconnects.
if (parent._client.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("61900553","Connection still OK",0);
parent._lox("Connection still OK");
break;

case 4:
this.state = 5;
parent._closeexistingconnection();
// After closing there is a 100 ms pause before the socket is reinitialized and connect starts with
// a 10000 ms timeout.
Common.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 5;
parent._client.Initialize("Client");
parent._client.Connect(ba,_ip,_po,(int) (10000));
Common.WaitFor("client_connected", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 5;
_successful = (Boolean) result[0];
// A further 1000 ms pause follows the connect result before the stream is opened.
Common.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
break;

case 5:
this.state = 10;
if (_successful) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 10;
// The stream uses the prefix astream, so received data, errors and end of stream raise the astream
// handlers above.
parent._astream.Initialize(ba,(java.io.InputStream)(parent._client.getInputStream()),(java.io.OutputStream)(parent._client.getOutputStream()),"astream");
anywheresoftware.b4a.keywords.Common.LogImpl("61900569","Connection successful",0);
parent._lox("Connection successful");
Common.ReturnFromResumableSub(this, true);
return;

case 9:
this.state = 10;
// On failure the last exception is logged and shown in the log label.
anywheresoftware.b4a.keywords.Common.LogImpl("61900573","Failed to connect: "+BA.ObjectToString(Common.LastException(ba)),0);
parent._lox("Failed to connect: "+BA.ObjectToString(Common.LastException(ba)));
Common.ReturnFromResumableSub(this, false);
return;

case 10:
this.state = -1;
break;
}
}
}
}
/**
 * Builds the startup state: icons, stored data or defaults, language, dialog and list size, then
 * the main list.
 */
public String  _createapp() throws Exception{
B4XViewWrapper.B4XBitmapWrapper _b1 = null;
String _z1 = "";
String _z = "";
int _n = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("61048578","B",0);
_iv_set._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"wrench_48_w1.jpg",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)),__c.False).getObject())));
_iv_unset._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"wrench_48_w1_rot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)),__c.False).getObject())));
// The Mdat key marks a store that has been saved before; all list data, clock data and pictures
// are then reloaded from it.
if (vr._kvs._containskey("Mdat")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61048584","key vorhanden",0);
vr._sprache = (int)(BA.ObjectToNumber(vr._kvs._get("sprache")));
vr._indexm = (int)(BA.ObjectToNumber(vr._kvs._get("indexM")));
vr._mlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(vr._kvs._get("Mlist")));
// vr._lenmen counts shown entries, which is one less than the list size because position 0 is
// skipped.
vr._lenmen = (int) (vr._mlist.getSize()-1);
vr._mdat = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(vr._kvs._get("Mdat")));
vr._get_clk_from_kvs(ba);
anywheresoftware.b4a.keywords.Common.LogImpl("61048593","C",0);
_b1 = new B4XViewWrapper.B4XBitmapWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("61048596","lenMen: "+BA.NumberToString(vr._lenmen),0);
{
final int step38 = 1;
final int limit38 = vr._lenmen;
_n = (int) (1) ;
// Pictures are stored under each entry's key and copied into vr._mpic, where _createlistitem looks
// them up.
for (;_n <= limit38 ;_n = _n + step38 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("61048598","n: "+BA.NumberToString(_n),0);
_z = "";
_z = BA.ObjectToString(vr._mlist.Get(_n));
anywheresoftware.b4a.keywords.Common.LogImpl("61048600","z: "+_z,0);
_b1 = vr._kvs._getbitmap(_z);
vr._mpic.Put((Object)(_z),(Object)(_b1.getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("61048605","D",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("61048608","key fehlt",0);
// With no saved data, the defaults from vr._defaultvalues are written, so the store is filled for
// the next start.
_kvs_save();
 };
// Until a language has been chosen, it follows the first three characters of the device locale:
// "de_" or "de-" gives 0, "fr_" or "fr-" gives 1, and anything else gives 2. So "de_AT" gives 0
// and "en_US" gives 2, overriding the stored value.
if (__c.Not(vr._kvs._containskey("languageChosen"))) { 
_z1 = BA.ObjectToString(new anywheresoftware.b4j.object.JavaObject().InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[]) (__c.Null)));
_z = _z1.substring((int) (0),(int) (3));
anywheresoftware.b4a.keywords.Common.LogImpl("61048627","Sprache: "+_z1+" / "+_z,0);
switch (BA.switchObjectToInt(_z,"de_","de-","fr_","fr-")) {
case 0: {
vr._sprache = (int) (0);
 break; }
case 1: {
vr._sprache = (int) (0);
 break; }
case 2: {
vr._sprache = (int) (1);
 break; }
case 3: {
vr._sprache = (int) (1);
 break; }
default: {
vr._sprache = (int) (2);
 break; }
}
;
 };
spr._sprachvar(ba);
_lg = vr._sprache;
_dialog._initialize(ba,_root);
_dialog._title = spr._t_password[_lg];
_lv = __c.GetDeviceLayoutValues(ba);
// The main list keeps the full device width and leaves 120 dip of height for the rest of the page.
_clvh = (int) (_lv.Height-__c.DipToCurrent((int) (120)));
_clvw = _lv.Width;
_clv1._asview().setHeight(_clvh);
_clv1._asview().setWidth(_clvw);
// Rows are sized from _clvh, so the list is built only after the size is set.
_mainmenu();
return "";
}
/**
 * Builds one config row: a w by h black panel with a label inset 5 dip on each side and a button
 * covering the whole panel, tagged with _id.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createconfigitem(String _txt,int _w,int _h,int _id,boolean _greyed) throws Exception{
B4XViewWrapper _p = null;
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_w,_h);
// Loading the item layout points _la_cfg and _bu_cfg at the new views, so the lines after it style
// this row only.
_p.LoadLayout("STZ_ConfigItem_1",ba);
_la_cfg.setLeft(__c.DipToCurrent((int) (5)));
_la_cfg.setTop(__c.DipToCurrent((int) (5)));
_la_cfg.setWidth((int) (_w-__c.DipToCurrent((int) (10))));
_la_cfg.setHeight((int) (_h-__c.DipToCurrent((int) (10))));
_la_cfg.setTextSize((float) (16));
_la_cfg.setText(BA.ObjectToCharSequence(_txt));
if (_greyed) { 
_la_cfg.setTextColor(__c.Colors.Gray);
 };
_bu_cfg.setLeft((int) (0));
_bu_cfg.setTop((int) (0));
_bu_cfg.setWidth(_w);
_bu_cfg.setHeight(_h);
_bu_cfg.setTag((Object)(_id));
_p.setColor(__c.Colors.Black);
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject()));
}
/**
 * Builds one main list row: height h/5, a picture at the left with the label beside it, and a
 * button over the whole row tagged with the entry number _i.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _t,int _w,int _h,int _i) throws Exception{
B4XViewWrapper _p = null;
int _liw = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _bv = null;
String _z = "";
_p = new B4XViewWrapper();
_p = _xui.CreatePanel(ba,"");
// Picture width is 3/2 of the picture height, which is the row height minus 10 dip. For h 1000 at
// density 2 the row is 200 pixels, and the picture is 180 high and 270 wide.
_liw = (int) ((3/(double)2)*((int) (_h/(double)5)-__c.DipToCurrent((int) (10))));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_w,(int) (_h/(double)5));
_p.LoadLayout("STZ_ListItem_1",ba);
_bv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bv.Initialize(ba,"");
_bv.setGravity(__c.Gravity.FILL);
_z = "";
_z = BA.ObjectToString(vr._mlist.Get(_i));
_bv.setBitmap((android.graphics.Bitmap)(vr._mpic.Get((Object)(_z))));
_p.AddView((android.view.View)(_bv.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),_liw,(int) (_h/(double)5)-__c.DipToCurrent((int) (10)));
_la_1.setLeft((int) (__c.DipToCurrent((int) (5))+_liw+__c.DipToCurrent((int) (5))));
_la_1.setTop(__c.DipToCurrent((int) (5)));
// The label takes the width left after a 5 dip left margin, the picture, a 5 dip gap and a 5 dip
// right margin.
_la_1.setWidth((int) (_w-__c.DipToCurrent((int) (5))-_liw-__c.DipToCurrent((int) (10))));
_la_1.setHeight((int) (_h/(double)5)-__c.DipToCurrent((int) (10)));
_la_1.setText(BA.ObjectToCharSequence(_t));
// Saves the label size for _createtextdialog; the last row built wins, and all rows of one list
// share the same size.
_textheight = (int) (_h/(double)5)-__c.DipToCurrent((int) (10));
_textwidth = (int) (_w-__c.DipToCurrent((int) (5))-_liw-__c.DipToCurrent((int) (10)));
anywheresoftware.b4a.keywords.Common.LogImpl("61179674","tW/tH: "+BA.NumberToString(_textwidth)+" / "+BA.NumberToString(_textheight),0);
_bu_clv1.setLeft((int) (0));
_bu_clv1.setTop((int) (0));
_bu_clv1.setWidth(_w);
_bu_clv1.setHeight((int) (_h/(double)5));
_bu_clv1.setTag((Object)(_i));
_p.setColor(__c.Colors.Black);
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_p.getObject()));
}
/**
 * Sizes and centers the text editor panel around a label and an edit field the size of a row's
 * label, with 20 dip margins and the two buttons 20 dip below them. With no rows built yet, both
 * sizes are 0.
 */
public String  _createtextdialog() throws Exception{
_pa_text.setHeight((int) (_textheight+__c.DipToCurrent((int) (100))));
_pa_text.setWidth((int) (_textwidth+__c.DipToCurrent((int) (40))));
// Horizontal centering: half the device width minus half the panel width.
_pa_text.setLeft((int) (_lv.Width/(double)2-(_textwidth+__c.DipToCurrent((int) (40)))/(double)2));
_la_text.setHeight(_textheight);
_la_text.setWidth(_textwidth);
_la_text.setLeft(__c.DipToCurrent((int) (20)));
_la_text.setTop(__c.DipToCurrent((int) (20)));
_et_text.setHeight(_textheight);
_et_text.setWidth(_textwidth);
_et_text.setLeft(__c.DipToCurrent((int) (20)));
_et_text.setTop(__c.DipToCurrent((int) (20)));
_bu_textback.setLeft(__c.DipToCurrent((int) (20)));
_bu_textback.setTop((int) (_textheight+__c.DipToCurrent((int) (40))));
_bu_textok.setLeft((int) (_textwidth-__c.DipToCurrent((int) (40))+__c.DipToCurrent((int) (20))));
_bu_textok.setTop((int) (_textheight+__c.DipToCurrent((int) (40))));
return "";
}
/**
 * Opens the text editor inside the config panel and hides the config list behind it.
 */
public String  _entertext() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("64063233","enterText",0);
_pa_config.setVisible(__c.True);
_pa_config.BringToFront();
_clv_config._asview().setVisible(__c.False);
_pa_text.setVisible(__c.True);
_pa_text.BringToFront();
return "";
}
/**
 * innerInitialize must come first, because it creates ba and resets the fields that the lines
 * after it fill.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_pass_wort = "CHANGE_ME_PASSWORD";
_super_pass_wort = "CHANGE_ME_SUPER_PASSWORD";
// vr gets its defaults before the store opens; _createapp then replaces them with stored values if
// there are any.
vr._defaultvalues(ba);
vr._kvs._initialize(ba,_xui.getDefaultFolder(),"thzE");
return "";
}
/**
 * Adds a new entry right after the selected one, with placeholder text and a default picture, then
 * saves and redraws.
 */
public String  _insertitem() throws Exception{
String _z = "";
vr._itemdata _idata = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
// Keys come from a counter that only grows, so a removed entry's key is never reused.
vr._indexm = (int) (vr._indexm+1);
anywheresoftware.b4a.keywords.Common.LogImpl("63932163","Index: "+BA.NumberToString(vr._indexm),0);
// With entries at positions 1 to 3 and entry 2 selected, the new key goes to position 3 and the
// old third entry moves to 4.
vr._mlist.InsertAt((int) (vr._aktmen+1),(Object)(vr._indexm));
vr._lenmen = (int) (vr._mlist.getSize()-1);
_z = "";
_z = BA.NumberToString(vr._indexm);
_idata = new vr._itemdata();
_idata.Initialize();
_idata.stz.Initialize();
_idata.txt = "(Abc ...)";
_idata.stz.des = "";
_idata.stz.ip = "";
_idata.stz.net = "";
_idata.stz.pass = "";
_idata.stz.port = (int) (0);
vr._mdat.Put((Object)(_z),(Object)(_idata));
anywheresoftware.b4a.keywords.Common.LogImpl("63932186","1",0);
anywheresoftware.b4a.keywords.Common.LogImpl("63932193","2",0);
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The default picture is resized to 105 by 65 dip.
_bmp2.InitializeResize(__c.File.getDirAssets(),"raum_1_solid.png",__c.DipToCurrent((int) (105)),__c.DipToCurrent((int) (65)),__c.False);
vr._mpic.Put((Object)(_z),(Object)(_bmp2.getObject()));
_kvs_save();
_mainmenu();
return "";
}
/**
 * Writes everything to the store, each picture separately under its entry key; does nothing until
 * the store is initialized.
 */
public String  _kvs_save() throws Exception{
int _n = 0;
String _z = "";
B4XViewWrapper.B4XBitmapWrapper _b = null;
if (vr._kvs.IsInitialized()) { 
vr._kvs._put("sprache",(Object)(vr._sprache));
vr._kvs._put("indexM",(Object)(vr._indexm));
vr._kvs._put("Mlist",(Object)(vr._mlist.getObject()));
vr._kvs._put("Mdat",(Object)(vr._mdat.getObject()));
vr._put_clk_to_kvs(ba);
_b = new B4XViewWrapper.B4XBitmapWrapper();
{
final int step112 = 1;
final int limit112 = vr._lenmen;
_n = (int) (1) ;
for (;_n <= limit112 ;_n = _n + step112 ) {
_z = "";
_z = BA.ObjectToString(vr._mlist.Get(_n));
_b = (B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(vr._mpic.Get((Object)(_z))));
vr._kvs._putbitmap(_z,_b);
 }
};
 };
return "";
}
/**
 * Appends one line to the on-screen log label.
 */
public String  _lox(String _m) throws Exception{
_la_log.setText(BA.ObjectToCharSequence(_la_log.getText()+__c.CRLF+_m));
return "";
}
/**
 * Stops itself on its first tick.
 */
public String  _loxtimer_tick() throws Exception{
_loxtimer.setEnabled(__c.False);
return "";
}
/**
 * Rebuilds the main list from vr._mlist positions 1 to vr._lenmen, giving each row the value n.
 */
public String  _mainmenu() throws Exception{
String _t = "";
vr._itemdata _idata = null;
int _n = 0;
String _z = "";
anywheresoftware.b4a.keywords.Common.LogImpl("61114113","MainMenu",0);
_clv1._clear();
{
final int step134 = 1;
final int limit134 = vr._lenmen;
_n = (int) (1) ;
for (;_n <= limit134 ;_n = _n + step134 ) {
_z = "";
_z = BA.ObjectToString(vr._mlist.Get((int) (_n)));
_idata = new vr._itemdata();
_idata.Initialize();
_idata.stz.Initialize();
_idata = (vr._itemdata)(vr._mdat.Get((Object)(_z)));
anywheresoftware.b4a.keywords.Common.LogImpl("61114122",_idata.txt,0);
_t = "";
// An entry still holding the placeholder shows its key in front, so key 7 reads "7 (Abc ...)" and
// new entries stay distinguishable.
if ((_idata.txt).equals("(Abc ...)")) { 
_t = _z+" "+_idata.txt;
 }else {
_t = _idata.txt;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("61114129","Text: "+_t,0);
_clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_createlistitem(_t,_clv1._asview().getWidth(),_clvh,_n).getObject())),_n);
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("61114132","CLV1-Height: "+BA.NumberToString(_clv1._getbase().getHeight()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("61114133","CLV1-Height: "+BA.NumberToString(_clv1._asview().getHeight()),0);
return "";
}
/**
 * Writes one 4-byte register record at offset _m+4: register _p, the constant 35, then the low
 * byte and high byte of _a. For _a 300 these are 44 and 1.
 */
public String  _mbefstz2(int _m,int _p,int _a) throws Exception{
_mbef[(int) (_m+4)] = (byte) (_p);
_mbef[(int) (_m+5)] = (byte)(35);
_mbef[(int) (_m+6)] = (byte) (_a%256);
_mbef[(int) (_m+7)] = (byte) (_a/(double)256);
return "";
}
/**
 * Swaps the selected entry with the next one; the last entry can't move down.
 */
public String  _movedown() throws Exception{
String _z1 = "";
if (vr._aktmen==vr._lenmen) { 
return "";};
_z1 = "";
// Inserting the next key before the current one and then removing its old copy two places on swaps
// them: [_, A, B, C] with entry 1 selected becomes [_, B, A, C]. vr._aktmen is unchanged, so it
// now points at the entry that moved up.
_z1 = BA.ObjectToString(vr._mlist.Get((int) (vr._aktmen+1)));
anywheresoftware.b4a.keywords.Common.LogImpl("63866629",_z1,0);
anywheresoftware.b4a.keywords.Common.LogImpl("63866630",BA.NumberToString(vr._aktmen),0);
vr._mlist.InsertAt((int) (vr._aktmen-0),(Object)(_z1));
vr._mlist.RemoveAt((int) (vr._aktmen+2));
// Only the order is saved; no other key changes.
vr._kvs._put("Mlist",(Object)(vr._mlist.getObject()));
_mainmenu();
return "";
}
/**
 * Swaps the selected entry with the previous one; entry 1 can't move up.
 */
public String  _moveup() throws Exception{
String _z1 = "";
if (vr._aktmen==1) { 
return "";};
_z1 = "";
_z1 = BA.ObjectToString(vr._mlist.Get((int) (vr._aktmen)));
anywheresoftware.b4a.keywords.Common.LogImpl("63801093",_z1,0);
anywheresoftware.b4a.keywords.Common.LogImpl("63801094",BA.NumberToString(vr._aktmen),0);
// With [_, A, B, C] and entry 2 selected, B is inserted at position 1 giving [_, B, A, B, C], and
// removing position 3 leaves [_, B, A, C].
vr._mlist.InsertAt((int) (vr._aktmen-1),(Object)(_z1));
vr._mlist.RemoveAt((int) (vr._aktmen+1));
vr._kvs._put("Mlist",(Object)(vr._mlist.getObject()));
_mainmenu();
return "";
}
public String  _pro_laden() throws Exception{
_b4xpages._showpage(ba,"p_Pro");
return "";
}
/**
 * Connects to the selected entry's device and reads two register pages before showing the room
 * page.
 */
public void  _raum_laden() throws Exception{
ResumableSub_Raum_laden rsub = new ResumableSub_Raum_laden(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Raum_laden extends BA.ResumableSub {
public ResumableSub_Raum_laden(b4a.stz_control.b4xmainpage parent) {
this.parent = parent;
}
b4a.stz_control.b4xmainpage parent;
String _z = "";
String _net = "";
String _psw = "";
String _ip = "";
int _po = 0;
vr._itemdata _idata = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_z = "";
_z = BA.ObjectToString(vr._mlist.Get((int) (vr._aktmen)));
_net = "";
_psw = "";
_ip = "";
_po = (int) (0);
_idata = new vr._itemdata();
_idata = (vr._itemdata)(vr._mdat.Get((Object)(_z)));
_ip = _idata.stz.ip;
_po = _idata.stz.port;
_net = _idata.stz.net;
_psw = _idata.stz.pass;
parent._la_log.setText(BA.ObjectToCharSequence(""));
break;

case 1:
this.state = 4;
// Incomplete settings skip every network step and open the room page directly.
if (parent._stzdatatest()==false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._b4xpages._showpage(ba,"p_Room");
return;

case 4:
this.state = 7;
if ((_z).equals(BA.NumberToString(1))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 8;
// The overlay covers the page from here on; each error exit hides it again.
parent._pa_block.setVisible(true);
parent._pa_block.BringToFront();
anywheresoftware.b4a.keywords.Common.LogImpl("62031644"," ",0);
parent._lox(" ");
Common.WaitFor("complete", ba, this, parent._switchnet_x(_net,_psw));
this.state = 30;
return;
case 30:
this.state = 8;
_result = (Boolean) result[0];
break;

case 8:
this.state = 11;
if (_result==false) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("62031653","Net Error",0);
parent._lox("Net Error");
// Each failure shows a 3 s toast at the top and ends the sub.
parent._toastshow(spr._t_nicht_verbunden_bitte_nochmal_versuchen[parent._lg],"oben",(int) (3000));
parent._pa_block.setVisible(false);
return;

case 11:
this.state = 12;
Common.Sleep(ba,this,(int) (100));
this.state = 31;
return;
case 31:
this.state = 12;
Common.WaitFor("complete", ba, this, parent._connectnet(_ip,_po));
this.state = 32;
return;
case 32:
this.state = 12;
_result = (Boolean) result[0];
break;

case 12:
this.state = 15;
if (_result==false) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("62031664","Connect Error",0);
parent._lox("Connect Error");
parent._toastshow(spr._t_connect_error[parent._lg],"oben",(int) (3000));
parent._pa_block.setVisible(false);
return;

case 15:
this.state = 16;
Common.Sleep(ba,this,(int) (100));
this.state = 33;
return;
case 33:
this.state = 16;
// readPage's boolean is not tested; the checks below look at the values it stored in main._mrd.
Common.WaitFor("complete", ba, this, parent._readpage((int) (1)));
this.state = 34;
return;
case 34:
this.state = 16;
_result = (Boolean) result[0];
break;

case 16:
this.state = 19;
// A zero in value 3 of page 1, the one logged as Tsoll, is treated as a failed read.
if (main._mrd[(int) (1)][(int) (3)]==0) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("62031675","Read Error Room",0);
parent._lox("Read Error Room");
parent._toastshow(spr._t_read_error_room[parent._lg],"oben",(int) (3000));
parent._pa_block.setVisible(false);
return;

case 19:
this.state = 20;
Common.WaitFor("complete", ba, this, parent._readpage((int) (3)));
this.state = 35;
return;
case 35:
this.state = 20;
_result = (Boolean) result[0];
break;

case 20:
this.state = 23;
// Value 5 of page 3 must lie in 2 to 8. Otherwise a toast shows for 3 s and the overlay hides, but
// the sub still goes on to log and show the room page.
if (main._mrd[(int) (3)][(int) (5)]<2 || main._mrd[(int) (3)][(int) (5)]>8) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("62031686","Read Error Clock",0);
parent._lox("Read Error Clock");
parent._toastshow(spr._t_time_correct[parent._lg],"oben",(int) (3000));
Common.Sleep(ba,this,(int) (3000));
this.state = 36;
return;
case 36:
this.state = 23;
parent._pa_block.setVisible(false);
break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("62031693","Syst: "+BA.NumberToString(main._mrd[(int) (1)][(int) (0)]),0);
parent._lox("Syst: "+BA.NumberToString(main._mrd[(int) (1)][(int) (0)]));
anywheresoftware.b4a.keywords.Common.LogImpl("62031695","Tist: "+BA.NumberToString(main._mrd[(int) (1)][(int) (7)]),0);
parent._lox("Tist: "+BA.NumberToString(main._mrd[(int) (1)][(int) (7)]));
anywheresoftware.b4a.keywords.Common.LogImpl("62031697"," ",0);
parent._lox(" ");
anywheresoftware.b4a.keywords.Common.LogImpl("62031700","Tsoll: "+BA.NumberToString(main._mrd[(int) (1)][(int) (3)]),0);
parent._lox("Tsoll: "+BA.NumberToString(main._mrd[(int) (1)][(int) (3)]));
anywheresoftware.b4a.keywords.Common.LogImpl("62031702","Nacht: "+BA.NumberToString(main._mrd[(int) (1)][(int) (28)]),0);
parent._lox("Nacht: "+BA.NumberToString(main._mrd[(int) (1)][(int) (28)]));
anywheresoftware.b4a.keywords.Common.LogImpl("62031704","Clock: "+BA.NumberToString(main._mrd[(int) (3)][(int) (0)]),0);
parent._lox("Clock: "+BA.NumberToString(main._mrd[(int) (3)][(int) (0)]));
anywheresoftware.b4a.keywords.Common.LogImpl("62031706"," ",0);
parent._lox(" ");
parent._showlox();
Common.Sleep(ba,this,(int) (100));
this.state = 37;
return;
case 37:
this.state = 24;
parent._pa_block.setVisible(false);
break;

case 24:
this.state = 29;
// Coming from the clock page, the sub stays where it is instead of opening the room page.
if ((main._frompage).equals("p_Clock")) { 
this.state = 26;
}else {
this.state = 28;
}
break;

case 26:
this.state = 29;
break;

case 28:
this.state = 29;
parent._b4xpages._showpage(ba,"p_Room");
break;

case 29:
this.state = -1;
break;
}
}
}
}
/**
 * Requests one register page and stores its 128 values in main._mrd[_page]; the caller waits for
 * complete.
 */
public Common.ResumableSubWrapper  _readpage(int _page) throws Exception{
ResumableSub_readPage rsub = new ResumableSub_readPage(this,_page);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_readPage extends BA.ResumableSub {
public ResumableSub_readPage(b4a.stz_control.b4xmainpage parent,int _page) {
this.parent = parent;
this._page = _page;
}
b4a.stz_control.b4xmainpage parent;
int _page;
byte[] _mant = null;
int _i = 0;
int _n = 0;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent._mbef = new byte[(int) (260)];
parent._mbef[(int) (0)] = (byte)(64);
parent._mbef[(int) (1)] = (byte)(41);
// Request header: two constant bytes and the page number; the rest of the 260 bytes stay zero.
parent._mbef[(int) (2)] = (byte) (_page);
parent._astream.Write2(parent._mbef,(int) (0),parent._mbef.length);
Common.WaitFor("astream_newdata", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 1;
// The first packet received is taken as the whole answer; the loop reads up to index 259, so the
// packet must be at least 260 bytes long.
_mant = (byte[]) result[0];
_i = (int) (4);
break;

case 1:
this.state = 4;
step8 = 1;
limit8 = (int) (127);
_n = (int) (0) ;
this.state = 18;
break;

case 18:
this.state = 4;
if ((step8 > 0 && _n <= limit8) || (step8 < 0 && _n >= limit8)) this.state = 3;
break;

case 19:
this.state = 18;
_n = ((int)(0 + _n + step8)) ;
break;

case 3:
this.state = 19;
// Value n comes from bytes 4+2n (low) and 5+2n (high); bytes 44 and 1 give 300.
main._mrd[_page][_n] = parent._b2ti(_mant[(int) (_i+1)],_mant[_i]);
_i = (int) (_i+2);
break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("62162706","Gelesen! clock/men"+BA.NumberToString(vr._aktclock)+BA.NumberToString(vr._aktmen),0);
parent._lox("Gelesen!");
break;

case 5:
this.state = 10;
if (_page==3) { 
this.state = 7;
}
break;

case 7:
this.state = 10;
// Reading page 3 marks the current entry as the one whose clock data was loaded.
vr._aktclock = vr._aktmen;
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
// The answer echoes the page number at byte 2; a mismatch returns false, but main._mrd has already
// been overwritten.
if (_mant[(int) (2)]==_page) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
Common.ReturnFromResumableSub(this, true);
return;

case 15:
this.state = 16;
Common.ReturnFromResumableSub(this, false);
return;

case 16:
this.state = -1;
break;
}
}
}
}
/**
 * Removes the selected entry with its data and picture, then saves and redraws; the last remaining
 * entry can't be removed.
 */
public String  _removeitem() throws Exception{
String _z = "";
if (vr._lenmen<2) { 
return "";};
_z = "";
_z = BA.ObjectToString(vr._mlist.Get((int) (vr._aktmen)));
anywheresoftware.b4a.keywords.Common.LogImpl("63997701",_z,0);
// The key is read before its position is removed, so the data and picture of the same entry are
// dropped.
vr._mlist.RemoveAt((int) (vr._aktmen));
vr._mdat.Remove((Object)(_z));
vr._mpic.Remove((Object)(_z));
vr._lenmen = (int) (vr._mlist.getSize()-1);
anywheresoftware.b4a.keywords.Common.LogImpl("63997708","removeItem_1",0);
_kvs_save();
_mainmenu();
return "";
}
/**
 * Only logs.
 */
public String  _showlox() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("62752513","showLox -> return",0);
return "";
}
/**
 * Checks that the selected entry has enough settings to connect: an ip that is neither null nor
 * empty, a port other than 0, and a network name that is neither null nor empty. An empty password
 * is logged but does not fail the check.
 */
public boolean  _stzdatatest() throws Exception{
String _z = "";
vr._itemdata _idata = null;
_z = "";
_z = BA.ObjectToString(vr._mlist.Get((int) (vr._aktmen)));
_idata = new vr._itemdata();
_idata = (vr._itemdata)(vr._mdat.Get((Object)(_z)));
// The null test comes before equals, which would throw on a null ip.
if (_idata.stz.ip== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61966100","+++++ ip null",0);
return false;
 };
if ((_idata.stz.ip).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61966104","+++++ ip false",0);
return false;
 };
if (_idata.stz.port==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61966109","+++++ port false",0);
return false;
 };
if (_idata.stz.net== null || (_idata.stz.net).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61966114","+++++ net false",0);
return false;
 };
if (_idata.stz.pass== null || (_idata.stz.pass).equals("")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("61966119","+++++ psw false",0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("61966123","+++++ stzDataTest true",0);
return true;
}
/**
 * Moves the phone onto Wi-Fi network _net unless it is already on it, and reports true when the
 * current SSID then equals _net.
 */
public Common.ResumableSubWrapper  _switchnet_x(String _net,String _psw) throws Exception{
ResumableSub_switchNet_X rsub = new ResumableSub_switchNet_X(this,_net,_psw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_switchNet_X extends BA.ResumableSub {
public ResumableSub_switchNet_X(b4a.stz_control.b4xmainpage parent,String _net,String _psw) {
this.parent = parent;
this._net = _net;
this._psw = _psw;
}
b4a.stz_control.b4xmainpage parent;
String _net;
String _psw;
String _currentSsid = "";
boolean _success = false;
long _startTime = 0L;
int _timeout = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("61769481","NETZ wechseln ? _______________",0);
_currentSsid = parent._wifiml.WifiSSID();
anywheresoftware.b4a.keywords.Common.LogImpl("61769484","Wifi_alt/neu: "+_currentSsid+" - "+BA.NumberToString(_currentSsid.length())+" / "+_net+" - "+BA.NumberToString(_net.length()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("61769485","Passwort: *** - "+BA.NumberToString(_psw.length()),0);
break;

case 1:
this.state = 18;
// Already on the network: all switching is skipped and only the SSID check at state 19 runs.
if (!(_currentSsid).equals(_net)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._closeexistingconnection();
Common.Sleep(ba,this,(int) (100));
this.state = 25;
return;
case 25:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("61769491","client.connected = "+BA.ObjectToString(parent._client.getConnected()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("61769492","Aktuelles Netz: "+parent._wifiml.WifiSSID(),0);
parent._sdk = 0;
parent._sdk = anywheresoftware.b4a.phone.Phone.getSdkVersion();
anywheresoftware.b4a.keywords.Common.LogImpl("61769496","Version: "+BA.NumberToString(parent._sdk),0);
break;

case 4:
this.state = 17;
// From SDK 29 on, the _wifiml helper connects and the sub waits for its result event; below 29 the
// sub polls _wifiml.isWifiConnected and connects through _wific.
if (parent._sdk>=29) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("61769500","Android >=29 ______________",0);
parent._wifiml.disconnectWifiAP();
anywheresoftware.b4a.keywords.Common.LogImpl("61769502","isWifiConnected: "+BA.ObjectToString(parent._wifiml.isWifiConnected()),0);
Common.Sleep(ba,this,(int) (100));
this.state = 26;
return;
case 26:
this.state = 17;
// Only the SSID comparison at the end decides the result, not the flag delivered by this event.
parent._wifiml.connectWifiAP(ba,_net,(int) (2),_psw,12000);
Common.WaitFor("wifi_connectionresult", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 17;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("61769515","Event 'Wifi_ConnectionResult' fired",0);
Common.Sleep(ba,this,(int) (100));
this.state = 28;
return;
case 28:
this.state = 17;
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("61769520","Android <=28 ______________",0);
parent._wifiml.disconnectWifiAP();
anywheresoftware.b4a.keywords.Common.LogImpl("61769522","isWifiConnected: "+BA.ObjectToString(parent._wifiml.isWifiConnected()),0);
_startTime = (long) (0);
_timeout = (int) (0);
_timeout = (int) (10000);
_startTime = DateTime.getNow();
break;

case 9:
this.state = 12;
// Polls every 100 ms until Wi-Fi drops or 10000 ms have passed since _startTime.
if (parent._wifiml.isWifiConnected() && DateTime.getNow()-_startTime<=_timeout) { 
this.state = 11;
}
break;

case 11:
this.state = 9;
Common.Sleep(ba,this,(int) (100));
this.state = 29;
return;
case 29:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("61769529","X",0);
break;

case 12:
this.state = 13;
// After the disconnect wait, the connect request is made and polling waits up to 12000 ms for
// Wi-Fi to come back.
anywheresoftware.b4a.keywords.Common.LogImpl("61769532","Connect to "+_net+": "+BA.ObjectToString(parent._wific.ConnectToSSID(ba,(int) (2),_net,_psw)),0);
_startTime = (long) (0);
_timeout = (int) (0);
_timeout = (int) (12000);
anywheresoftware.b4a.keywords.Common.LogImpl("61769536","timeout: "+BA.NumberToString(_timeout),0);
_startTime = DateTime.getNow();
break;

case 13:
this.state = 16;
if (!parent._wifiml.isWifiConnected() && DateTime.getNow()-_startTime<=_timeout) { 
this.state = 15;
}
break;

case 15:
this.state = 13;
Common.Sleep(ba,this,(int) (100));
this.state = 30;
return;
case 30:
this.state = 13;
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
Common.Sleep(ba,this,(int) (100));
this.state = 31;
return;
case 31:
this.state = 18;
break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("61769547",parent._wifiml.WifiSSID()+" / "+_net,0);
break;

case 19:
this.state = 24;
// Both paths end here, so the result is true only if the SSID now equals _net.
if ((parent._wifiml.WifiSSID()).equals(_net)) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
Common.ReturnFromResumableSub(this, true);
return;

case 23:
this.state = 24;
Common.ReturnFromResumableSub(this, false);
return;

case 24:
this.state = -1;
break;
}
}
}
}
/**
 * Asks for a password and reports through complete whether it matched; once the second password
 * has been entered, it returns true at once.
 */
public Common.ResumableSubWrapper  _testpassword() throws Exception{
ResumableSub_testPassword rsub = new ResumableSub_testPassword(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_testPassword extends BA.ResumableSub {
public ResumableSub_testPassword(b4a.stz_control.b4xmainpage parent) {
this.parent = parent;
}
b4a.stz_control.b4xmainpage parent;
b4a.stz_control.b4xinputtemplate _input = null;
int _result = 0;
String _res = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
if (parent._passwort_aus==true) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this, true);
return;

case 6:
this.state = 7;
_input = new b4a.stz_control.b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence(""));
// The pattern needs at least one character, so an empty input can't be confirmed.
_input._regexpattern = ".+";
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,"OK","",spr._t_cancel[parent._lg]));
this.state = 21;
return;
case 21:
this.state = 7;
_result = (Integer) result[0];
break;

case 7:
this.state = 20;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_res = _input._text;
break;

case 10:
this.state = 15;
// The first password gives true for this call only; the second also sets _passwort_aus, so later
// calls skip the dialog.
if (_res.equals(parent._pass_wort)) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
Common.ReturnFromResumableSub(this, true);
return;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
if (_res.equals(parent._super_pass_wort)) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
parent._passwort_aus = true;
Common.ReturnFromResumableSub(this, true);
return;

case 19:
this.state = 20;
break;

// Cancel, a wrong password and any other response all end here with false.
case 20:
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;
}
}
}
}
/**
 * Shows a message label for _duration ms. _position "oben", "mitte" or "unten" puts it 100, 250 or
 * 500 dip from the top, and any other value keeps its last position.
 */
public String  _toastshow(String _text,String _position,int _duration) throws Exception{
_toasttimer.setInterval(_duration);
_toasttimer.setEnabled(__c.True);
switch (BA.switchObjectToInt(_position,"oben","mitte","unten")) {
case 0: {
_la_toast.setTop(__c.DipToCurrent((int) (100)));
 break; }
case 1: {
_la_toast.setTop(__c.DipToCurrent((int) (250)));
 break; }
case 2: {
_la_toast.setTop(__c.DipToCurrent((int) (500)));
 break; }
}
;
_la_toast.setText(BA.ObjectToCharSequence(_text));
_la_toast.setVisible(__c.True);
_la_toast.BringToFront();
anywheresoftware.b4a.keywords.Common.LogImpl("62490379","toastShow",0);
return "";
}
/**
 * Hides the label and stops the timer, so each toast hides on the first tick.
 */
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(__c.False);
_la_toast.setVisible(__c.False);
return "";
}
/**
 * Only logs the outcome of a Wi-Fi connection.
 */
public String  _wifi_connectionresult(boolean _connected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("63538945","Wifi_ConnectionResult",0);
if (_connected==__c.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("63538947","Juhu",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("63538950","Schade",0);
 };
return "";
}
/**
 * Writes _size register values to _page in one command and reports through complete whether the
 * device confirmed it.
 */
public Common.ResumableSubWrapper  _writeregister(int _page,int[] _reg,int[] _val,int _size) throws Exception{
ResumableSub_writeRegister rsub = new ResumableSub_writeRegister(this,_page,_reg,_val,_size);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_writeRegister extends BA.ResumableSub {
public ResumableSub_writeRegister(b4a.stz_control.b4xmainpage parent,int _page,int[] _reg,int[] _val,int _size) {
this.parent = parent;
this._page = _page;
this._reg = _reg;
this._val = _val;
this._size = _size;
}
b4a.stz_control.b4xmainpage parent;
int _page;
int[] _reg;
int[] _val;
int _size;
int _i = 0;
int _n = 0;
int _timeout = 0;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent._mbef = new byte[(int) (260)];
parent._mbef[(int) (0)] = (byte)(36);
parent._mbef[(int) (1)] = (byte)(41);
parent._mbef[(int) (2)] = (byte) (_page);
// Records start at offset 8, four bytes each: register, the constant 35, low byte, high byte. The
// buffer holds at most 63 records, and _reg and _val each need _size entries.
_i = (int) (8);
break;

case 1:
this.state = 4;
step6 = 1;
limit6 = (int) (_size-1);
_n = (int) (0) ;
this.state = 21;
break;

case 21:
this.state = 4;
if ((step6 > 0 && _n <= limit6) || (step6 < 0 && _n >= limit6)) this.state = 3;
break;

case 22:
this.state = 21;
_n = ((int)(0 + _n + step6)) ;
break;

case 3:
this.state = 22;
parent._mbef[_i] = (byte) (_reg[_n]);
parent._mbef[(int) (_i+1)] = (byte)(35);
parent._mbef[(int) (_i+2)] = (byte) (_val[_n]%256);
// A value of 1000 gives the low byte 1000 % 256 = 232 and the high byte 3.
parent._mbef[(int) (_i+3)] = (byte) (_val[_n]/(double)256);
_i = (int) (_i+4);
break;

case 4:
this.state = 5;
parent._astream_ok = false;
parent._astream_er = false;
// Byte 9 of the answer is checked later. Zeroing it first means that a timeout or an error, which
// leaves _mantwort unreplaced, reads as a failure.
parent._mantwort[(int) (9)] = (byte) (0);
parent._astream.Write2(parent._mbef,(int) (0),parent._mbef.length);
_timeout = (int) (2000);
break;

case 5:
this.state = 14;
// Polls every 100 ms until an answer arrives, an error is flagged, or 2000 ms pass, which is 20
// pauses.
while (!(parent._astream_ok || _timeout<=0)) {
this.state = 7;
break;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 13;
if (parent._astream_er) { 
this.state = 10;
}
break;

case 10:
this.state = 14;
break;

case 13:
this.state = 5;
Common.Sleep(ba,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = 5;
_timeout = (int) (_timeout-100);
break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("62293798","Register geschrieben!",0);
parent._lox("Register geschrieben!");
break;

case 15:
this.state = 20;
// Byte 9 is where the first record's constant 35 sits in the request; success means the answer
// holds 35 there.
if (parent._mantwort[(int) (9)]==35) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
Common.ReturnFromResumableSub(this, true);
return;

case 19:
this.state = 20;
Common.ReturnFromResumableSub(this, false);
return;

case 20:
this.state = -1;
break;
}
}
}
}
/**
 * Writes two values to page 1 and one to page 3 as separate commands, waiting for an answer after
 * each; true only if both answers carry the expected 35.
 */
public Common.ResumableSubWrapper  _writeroom(int _soll,int _nacht,int _clock) throws Exception{
ResumableSub_writeRoom rsub = new ResumableSub_writeRoom(this,_soll,_nacht,_clock);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_writeRoom extends BA.ResumableSub {
public ResumableSub_writeRoom(b4a.stz_control.b4xmainpage parent,int _soll,int _nacht,int _clock) {
this.parent = parent;
this._soll = _soll;
this._nacht = _nacht;
this._clock = _clock;
}
b4a.stz_control.b4xmainpage parent;
int _soll;
int _nacht;
int _clock;
int _seite = 0;
byte[] _mant = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_seite = (int) (1);
parent._mbef = new byte[(int) (260)];
parent._mbef[(int) (0)] = (byte)(36);
parent._mbef[(int) (1)] = (byte)(41);
parent._mbef[(int) (2)] = (byte) (_seite);
parent._mbef[(int) (4)] = (byte) (3);
parent._mbef[(int) (5)] = (byte)(35);
// Each record holds one value byte and leaves the high byte zero, so _soll, _nacht and _clock are
// cut to their low 8 bits.
parent._mbef[(int) (6)] = (byte) (_soll);
parent._mbef[(int) (8)] = (byte) (28);
parent._mbef[(int) (9)] = (byte)(35);
parent._mbef[(int) (10)] = (byte) (_nacht);
parent._astream.Write2(parent._mbef,(int) (0),parent._mbef.length);
// Unlike writeValue, this waits for the answer with no timeout.
Common.WaitFor("astream_newdata", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_mant = (byte[]) result[0];
parent._bytestohex(_mant,(int) (20));
anywheresoftware.b4a.keywords.Common.LogImpl("62424847","Soll und Nacht geschrieben!",0);
parent._lox("Soll und Nacht geschrieben!");
break;

case 1:
this.state = 6;
// Byte 9 is where the second record's 35 sits in the request; any other value stops the sub before
// the clock write.
if (_mant[(int) (9)]!=35) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this, false);
return;

case 6:
this.state = 7;
_seite = (int) (3);
parent._mbef = new byte[(int) (260)];
parent._mbef[(int) (0)] = (byte)(36);
parent._mbef[(int) (1)] = (byte)(41);
parent._mbef[(int) (2)] = (byte) (_seite);
parent._mbef[(int) (4)] = (byte) (0);
parent._mbef[(int) (5)] = (byte)(35);
parent._mbef[(int) (6)] = (byte) (_clock);
parent._astream.Write2(parent._mbef,(int) (0),parent._mbef.length);
Common.WaitFor("astream_newdata", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 7;
_mant = (byte[]) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("62424863","Clock geschrieben!",0);
parent._lox("Clock geschrieben!");
break;

case 7:
this.state = 12;
// Byte 5 is where the single clock record's 35 sits in the request.
if (_mant[(int) (5)]==35) { 
this.state = 11;
}else {
this.state = 9;
}
break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this, false);
return;

case 11:
this.state = 12;
Common.ReturnFromResumableSub(this, true);
return;

case 12:
this.state = -1;
break;
}
}
}
}
/**
 * Writes one value to one register of _page and reports through complete whether the answer
 * confirmed it.
 */
public Common.ResumableSubWrapper  _writevalue(int _page,int _index,int _value) throws Exception{
ResumableSub_writeValue rsub = new ResumableSub_writeValue(this,_page,_index,_value);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_writeValue extends BA.ResumableSub {
public ResumableSub_writeValue(b4a.stz_control.b4xmainpage parent,int _page,int _index,int _value) {
this.parent = parent;
this._page = _page;
this._index = _index;
this._value = _value;
}
b4a.stz_control.b4xmainpage parent;
int _page;
int _index;
int _value;
int _timeout = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent._mbef = new byte[(int) (260)];
parent._mbef[(int) (0)] = (byte)(36);
parent._mbef[(int) (1)] = (byte)(41);
parent._mbef[(int) (2)] = (byte) (_page);
// A single record at offset 4: register _index, the constant 35, and _value cut to one byte.
parent._mbef[(int) (4)] = (byte) (_index);
parent._mbef[(int) (5)] = (byte)(35);
parent._mbef[(int) (6)] = (byte) (_value);
parent._astream_ok = false;
parent._astream_er = false;
// Zeroed so that a timeout or an error, which leaves _mantwort unreplaced, fails the byte 5 check.
parent._mantwort[(int) (5)] = (byte) (0);
parent._astream.Write2(parent._mbef,(int) (0),parent._mbef.length);
anywheresoftware.b4a.keywords.Common.LogImpl("62228238","Wait for Astream_NewData",0);
_timeout = (int) (2000);
break;

case 1:
this.state = 10;
// Same 100 ms polling as writeRegister, for up to 2000 ms.
while (!(parent._astream_ok || _timeout<=0)) {
this.state = 3;
break;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
if (parent._astream_er) { 
this.state = 6;
}
break;

case 6:
this.state = 10;
break;

case 9:
this.state = 1;
Common.Sleep(ba,this,(int) (100));
this.state = 17;
return;
case 17:
this.state = 1;
_timeout = (int) (_timeout-100);
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("62228249","Geschrieben!",0);
parent._lox("Geschrieben!");
break;

case 11:
this.state = 16;
if (parent._mantwort[(int) (5)]==35) { 
this.state = 15;
}else {
this.state = 13;
}
break;

case 13:
this.state = 16;
Common.ReturnFromResumableSub(this, false);
return;

case 15:
this.state = 16;
Common.ReturnFromResumableSub(this, true);
return;

case 16:
this.state = -1;
break;
}
}
}
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Stores the sender for Sender calls, then returns SubNotFound for every name, so the runtime
// falls back to its reflective lookup.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
// combines a high and a low byte into a signed 16-bit value
public int  _b2ti(byte _hi,byte _lo) throws Exception{
// For example, high 1 and low -56 (200 unsigned) give 456, and high -1 and low -1 give -1.
return _hi * 256 + (_lo < 0 ? _lo + 256 : _lo);
}
// event subs below are only consumed through Wait For
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public void  _client_connected(boolean _successful) throws Exception{
}
public void  _complete(boolean _result) throws Exception{
}
/**
 * These empty handlers give the overlay panels click, long-click and touch events of their own.
 */
public String  _pa_block_click() throws Exception{
return "";
}
public String  _pa_block_longclick() throws Exception{
return "";
}
public String  _pa_block_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _pa_config_click() throws Exception{
return "";
}
public String  _pa_config_longclick() throws Exception{
return "";
}
public String  _pa_config_touch(int _action,float _x,float _y) throws Exception{
return "";
}
}
