/*
 * Drives a page for one room's heating unit: it shows values taken from the shared register table
 * `_main._mrd`, and it writes the user's changes back to the unit. Setpoint, night mode, frost
 * mode and the clock switch each go through `wrRdback`. That method writes one register through
 * the main page, reads the page back and then redraws everything with `decodeRoom`. The +/-
 * setpoint buttons instead restart `wrTimer`, whose tick writes the latest `_soll` in one go.
 * `BU_Clock_Click` waits until that timer has fired before it leaves the page. The `_pa_block`
 * overlay covers the controls while any write is in flight, and `_pa_block_room` covers them when
 * `stzDataTest` reports the data as not current.
 */
package b4a.stz_control;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class whose subs are called by the BA runtime; `initialize` must run before any other
 * member is used, because it creates `ba` and the view wrappers.
 */
public class p_room extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table built once by reflection, kept static and shared by every instance of this
     * page.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Resumable form of `BU_Clock_Click`; `state` selects the next step, and each `Sleep` returns
     * here and is resumed later by the runtime at the stored state.
     */
    public static class ResumableSub_BU_Clock_Click extends BA.ResumableSub {

        public ResumableSub_BU_Clock_Click(b4a.stz_control.p_room parent) {
            this.parent = parent;
        }
        b4a.stz_control.p_room parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// wait until a pending setpoint write has been sent
if (parent._wrtimer.getEnabled()==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
// Polls every 100 ms; the loop ends only after `wrTimer_Tick` has disabled the timer, so a pending
// setpoint write is sent before the page changes.
parent.__c.Sleep(ba,this,100);
this.state = 5;
return;
case 5:
this.state = 1;
;
 if (true) break;

case 4:
this.state = -1;
;
parent.__c.LogImpl("67536644","BU_Clock_Click",0);
parent._main._ort = "p_Room";
parent._b4xpages._showpage(ba,"p_Clock");
if (true) break;

            }
        }
    }
}

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	/**
	 * Language index used to pick texts from the `_spr` arrays.
	 */
	public int _lg = 0;
	public B4XViewWrapper _pa_block = null;
	public customlistview _clv_soll = null;
	public B4XViewWrapper _bu_soll = null;
	public B4XViewWrapper _la_soll = null;
	public B4XViewWrapper _bu_nacht = null;
	public B4XViewWrapper _bu_frost = null;
	public B4XViewWrapper _la_nacht = null;
	public B4XViewWrapper _la_frost = null;
	public B4XViewWrapper _iv_energie = null;
	public B4XViewWrapper _iv_rainbow = null;
	public B4XViewWrapper _la_zeiger = null;
	public B4XViewWrapper _bu_clockon = null;
	public customlistview _clv_clockon = null;
	public B4XViewWrapper _la_clockon = null;
	public B4XViewWrapper _bu_clock = null;
	public B4XViewWrapper _pa_version = null;
	public B4XViewWrapper _la_verswarn = null;
	public B4XViewWrapper _pa_nacht = null;
	public B4XViewWrapper _la_pa_nacht = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pa_frost = null;
	public B4XViewWrapper _la_pa_frost = null;
	public b4a.stz_control.b4ximageview _iv_heizung = null;
	public b4a.stz_control.b4ximageview _iv_zustand = null;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_feauf = null;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_fezu = null;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_heiz_ein = null;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_heiz_aus = null;
	/**
	 * One-shot delay timer for the +/- setpoint buttons; its tick writes `_soll` to page 1,
	 * register 12.
	 */
	public anywheresoftware.b4a.objects.Timer _wrtimer = null;
	/**
	 * Setpoint in half degrees, written by the setpoint handlers and the write timer; `decodeRoom`
	 * also stores its scale value here.
	 */
	public int _soll = 0;
	public int _modus = 0;
	/**
	 * Clock choice written to page 3, register 0, where 0 is off and 1 is on.
	 */
	public int _clock = 0;
	public B4XViewWrapper _la_toast = null;
	/**
	 * Hides `LA_Toast` after the interval set by `toastShow`.
	 */
	public anywheresoftware.b4a.objects.Timer _toasttimer = null;
	public b4a.stz_control.b4xdialog _dialog = null;
	public b4a.stz_control.b4xfloattextfield _ft_value = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _iv_image = null;
	public B4XViewWrapper _la_text = null;
	public B4XViewWrapper _la_clock = null;
	public B4XViewWrapper _iv_clock = null;
	public B4XViewWrapper _bu_room_ok = null;
	public B4XViewWrapper _pa_block_room = null;
	public B4XViewWrapper _bu_soll_rauf = null;
	public B4XViewWrapper _bu_soll_runter = null;
	public B4XViewWrapper _la_heizung = null;
	public B4XViewWrapper _la_rg = null;
	public B4XViewWrapper _la_stz = null;
	public B4XViewWrapper _la_pa_frost_click = null;
	public B4XViewWrapper _la_pa_nacht_click = null;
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
 * Creates `ba` once and builds `htSubs` on the first instance only, then runs `class_globals` to
 * create every view wrapper.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "b4a.stz_control.p_room");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode `class_globals` is found and invoked by reflection; otherwise it is raised as an
// event.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", b4a.stz_control.p_room.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Only `B4XPAGE_CREATED` is dispatched directly; every other name returns `SubNotFound`.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void  _complete(int _r) throws Exception{
}
/**
 * Runs each time the page is shown: it refreshes the room picture, the room text and the
 * language-dependent labels, then enables or blocks the controls depending on whether the data is
 * current.
 */
public String  _b4xpage_appear() throws Exception{
String _key = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
b4a.stz_control.vr._itemdata _item = null;
__c.LogImpl("66422530","p_RoomAppear",0);
// The key of the current menu entry selects both the bitmap in `_vr._mpic` and the item data in
// `_vr._mdat`.
_key = BA.ObjectToString(_vr._mlist.Get(_vr._aktmen));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_item = new b4a.stz_control.vr._itemdata();
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_vr._mpic.Get((Object)(_key)))));
_iv_image.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_item = (b4a.stz_control.vr._itemdata)(_vr._mdat.Get((Object)(_key)));
_la_text.setText(BA.ObjectToCharSequence(_item.txt));
// Panels 1 and 2 of the clock list are the off and on entries added in `B4XPage_Created`; their
// texts are reset here so a language change takes effect.
_clv_clockon._getpanel((int) (1)).GetView((int) (0)).setText(BA.ObjectToCharSequence(_spr._t_clock_off[_lg]));
_clv_clockon._getpanel((int) (2)).GetView((int) (0)).setText(BA.ObjectToCharSequence(_spr._t_clock_on[_lg]));
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_clock_off[_lg]));
_la_nacht.setText(BA.ObjectToCharSequence(_spr._t_nacht_m[_lg]));
_la_frost.setText(BA.ObjectToCharSequence(_spr._t_frost_m[_lg]));
// Loads the window and heating images from assets, scaled to fit 100 dip and 90 dip boxes with the
// aspect ratio kept.
_bmp_feauf.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Fenster_auf.png",__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.True);
_bmp_fezu.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Fenster_zu.png",__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.True);
_bmp_heiz_ein.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"heiz_quadrat_rot.png",__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (90)),__c.True);
_bmp_heiz_aus.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"heiz_quadrat_schwarz.png",__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (90)),__c.True);
// Starts with window closed and heating off; `decodeRoom` replaces these when the data is current.
_iv_zustand._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_fezu.getObject()))));
_iv_heizung._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_heiz_aus.getObject()))));
// Current data enables every setting button and decodes the registers; otherwise the room overlay
// blocks the buttons and the registers are not decoded.
if (_b4xpages._mainpage(ba)._stzdatatest()==__c.True) { 
_pa_block_room.setVisible(__c.False);
_bu_soll.setEnabled(__c.True);
_bu_soll_rauf.setEnabled(__c.True);
_bu_soll_runter.setEnabled(__c.True);
_bu_clockon.setEnabled(__c.True);
_bu_nacht.setEnabled(__c.True);
_bu_frost.setEnabled(__c.True);
_decoderoom();
 }else {
// Blocked path: the clock and OK controls are raised above the overlay so the user can still leave
// the page.
_pa_block_room.setVisible(__c.True);
_pa_block_room.BringToFront();
_bu_soll.setEnabled(__c.False);
_bu_soll_rauf.setEnabled(__c.False);
_bu_soll_runter.setEnabled(__c.False);
_bu_clockon.setEnabled(__c.False);
_bu_nacht.setEnabled(__c.False);
_bu_frost.setEnabled(__c.False);
_la_clock.BringToFront();
_iv_clock.BringToFront();
_bu_clock.BringToFront();
_bu_room_ok.BringToFront();
_toastshow(_spr._t_daten_nicht_aktuell[_lg],(int) (1500));
 };
return "";
}
/**
 * Close request runs the same steps as the OK button and then returns True through the resumable
 * wrapper.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4a.stz_control.p_room parent) {
this.parent = parent;
}
b4a.stz_control.p_room parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
;
parent.__c.LogImpl("67667713","BU_Room_Back_Click",0);
// Hides a setpoint list left open and brings back the buttons before returning to the main page.
parent._clv_soll._asview().setVisible(parent.__c.False);
parent._showbuttons();
parent._b4xpages._showpage(ba,"Mainpage");
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

            }
        }
    }
}
/**
 * Runs once when the page is created: it loads the layout, starts the timers' settings and fills
 * both selection lists.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
String _s = "";
_root = _root1;
_root.LoadLayout("EditRoom",ba);
_lg = _vr._sprache;
_dialog._initialize(ba,_root);
// `wrTimer` is only initialised here; it is enabled by the +/- buttons.
_wrtimer.Initialize(ba,"wrTimer",(long) (1000));
// The 3000 ms interval is replaced by the duration passed to each `toastShow` call.
_toasttimer.Initialize(ba,"toastTimer",(long) (3000));
// Index 0 is a back entry, so setpoint entries start at index 1, which matches the tag rule used
// by the +/- buttons.
_clv_soll._addtextitem((Object)("<- - - -"),(Object)("<- - - -"));
// setpoints from 5.5 °C to 30 °C in half degree steps
for (double _t = 5.5; _t <= 30; _t = _t + .5) {
// The loop adds 50 entries: 5.5 °C is index 1 and 30.0 °C is index 50; half steps are exact in
// binary, so 30 is reached.
_s = __c.NumberFormat2(_t,(int) (1),(int) (1),(int) (1),__c.False)+" °C";
_clv_soll._addtextitem((Object)(_s),(Object)(_s));
}
// Placeholder text until `decodeRoom` shows the real setpoint.
_la_soll.setText(BA.ObjectToCharSequence(__c.NumberFormat2(20,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
// Index 0 is an empty entry meaning no change; index 1 is off and index 2 is on.
_clv_clockon._addtextitem((Object)(""),(Object)("noChange"));
_clv_clockon._addtextitem((Object)(_spr._t_clock_off[_lg]),(Object)(_spr._t_clock_off[_lg]));
_clv_clockon._addtextitem((Object)(_spr._t_clock_on[_lg]),(Object)(_spr._t_clock_on[_lg]));
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_clock_off[_lg]));
_la_nacht.setText(BA.ObjectToCharSequence(_spr._t_nacht_m[_lg]));
_la_frost.setText(BA.ObjectToCharSequence(_spr._t_frost_m[_lg]));
return "";
}
/**
 * Stops a pending setpoint write and opens the clock list over the hidden buttons.
 */
public String  _bu_clockon_click() throws Exception{
_wrtimer.setEnabled(__c.False);
_clv_clockon._asview().setVisible(__c.True);
_clv_clockon._asview().BringToFront();
_hidebuttons();
return "";
}
public String  _bu_frost_click() throws Exception{
// Writes 2 to page 1, register 28; `decodeRoom` reads value 2 there as frost mode.
_wrrdback((int) (1),(int) (28),(int) (2));
_pa_frost.setVisible(__c.True);
_pa_frost.BringToFront();
return "";
}
public String  _bu_nacht_click() throws Exception{
// Writes 1 to register 28, which `decodeRoom` shows as night mode.
_wrrdback((int) (1),(int) (28),(int) (1));
_pa_nacht.setVisible(__c.True);
_pa_nacht.BringToFront();
return "";
}
/**
 * Long click opens a dialog to change the night temperature, stored in page 1, register 19.
 */
public void  _bu_nacht_longclick() throws Exception{
ResumableSub_BU_Nacht_LongClick rsub = new ResumableSub_BU_Nacht_LongClick(this);rsub.resume(ba, null);
}
/**
 * State machine for the night-temperature dialog: it waits for the dialog result, validates the
 * input and writes it.
 */
public static class ResumableSub_BU_Nacht_LongClick extends BA.ResumableSub {
public ResumableSub_BU_Nacht_LongClick(b4a.stz_control.p_room parent) {
this.parent = parent;
}
b4a.stz_control.p_room parent;
b4a.stz_control.b4xinputtemplate _input = null;
int _result = 0;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_input = new b4a.stz_control.b4xinputtemplate();
_result = 0;
_res = 0;
parent._dialog._title  = parent._spr._t_change_night_temperature[parent._lg];
parent._dialog._titlebarcolor  = parent.__c.Colors.RGB((int) (0),(int) (0),(int) (64));
_input._initialize (ba);
// Register 19 holds half degrees, so 36 shows as "18.0 °C".
_input._lbltitle .setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(.5*parent._main._mrd[(int) (1)][(int) (19)],(int) (1),(int) (1),(int) (1),parent.__c.False)+" °C "+parent._spr._t_change[parent._lg]));
// Numeric keyboard with decimals allowed and negatives not allowed.
_input._configurefornumbers (parent.__c.True,parent.__c.False);
// Suspends until the dialog closes; its response code arrives in `result[0]`.
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate (_input,"OK","",parent._spr._t_cancel[parent._lg]));
this.state = 11;
return;
case 11:
this.state = 1;
// Cancel or any non-positive response skips straight to the end without writing.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 10;
if ((_result==parent._xui.DialogResponse_Positive)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The text is parsed as a double and then truncated, so "20.7" becomes 20.
_res = (int)(Double.parseDouble(_input._text ));
if (true) break;

case 4:
this.state = 9;
// Only whole degrees from 5 to 30 pass; other values get a toast and nothing is written.
if (_res<5 || _res>30) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._toastshow(parent._spr._t_value_out_of_allowed_range[parent._lg],(int) (3000));
 if (true) break;

case 8:
this.state = 9;
parent._pa_block.setVisible(parent.__c.True);
parent._pa_block.BringToFront();
// The register stores half degrees: an input of 18 writes 36.
parent._wrrdback((int) (1),(int) (19),(int) (2*_res));
parent._pa_block.setVisible(parent.__c.False);
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * A short click on the night or frost panel only tells the user that a long click is needed.
 */
public String  _bu_pa_frost_click() throws Exception{
_toastshow(_spr._t_long_click[_lg],(int) (3000));
return "";
}
/**
 * Long click writes 0 to register 28, which clears frost (and also night) mode.
 */
public String  _bu_pa_frost_longclick() throws Exception{
_wrrdback((int) (1),(int) (28),(int) (0));
_pa_frost.setVisible(__c.False);
return "";
}
public String  _bu_pa_nacht_click() throws Exception{
_toastshow(_spr._t_long_click[_lg],(int) (3000));
return "";
}
public String  _bu_pa_nacht_longclick() throws Exception{
_wrrdback((int) (1),(int) (28),(int) (0));
_pa_nacht.setVisible(__c.False);
return "";
}
/**
 * Closes the setpoint list, restores the buttons and returns to the main page without writing.
 */
public String  _bu_room_ok_click() throws Exception{
__c.LogImpl("67602177","BU_Room_OK_Click",0);
_clv_soll._asview().setVisible(__c.False);
_showbuttons();
_b4xpages._showpage(ba,"Mainpage");
return "";
}
/**
 * Opens the setpoint list scrolled to the current setpoint.
 */
public void  _bu_soll_click() throws Exception{
ResumableSub_BU_soll_Click rsub = new ResumableSub_BU_soll_Click(this);rsub.resume(ba, null);
}
/**
 * Resumable form of `BU_soll_Click`, with one `Sleep(0)` step.
 */
public static class ResumableSub_BU_soll_Click extends BA.ResumableSub {
public ResumableSub_BU_soll_Click(b4a.stz_control.p_room parent) {
this.parent = parent;
}
b4a.stz_control.p_room parent;
int _x = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_x = 0;
parent.__c.LogImpl("66684673","BU_soll_Click",0);
// Disabling the timer drops any write still pending from the +/- buttons; a list choice writes
// through `wrRdback` instead.
parent._wrtimer.setEnabled(parent.__c.False);
parent._clv_soll._asview().setVisible(parent.__c.True);
parent._clv_soll._asview().BringToFront();
// The tag is the list index of the current setpoint, as set by `decodeRoom` or by the previous
// choice.
_x = (int)(BA.ObjectToNumber(parent._la_soll.getTag()));
parent.__c.LogImpl("66684678","LA_Soll.Tag: "+BA.ObjectToString(parent._la_soll.getTag())+" / "+BA.NumberToString(_x),0);
parent._clv_soll._jumptoitem(_x);
// Yields once so the list, just made visible, can lay itself out before the jump is repeated.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
;
parent._clv_soll._jumptoitem(_x);
parent._hidebuttons();
if (true) break;

            }
        }
    }
}
public void  _bu_clock_click() throws Exception{
ResumableSub_BU_Clock_Click rsub = new ResumableSub_BU_Clock_Click(this);rsub.resume(ba, null);
}

/**
 * Raises the setpoint by half a degree at most up to 60 half degrees (30.0 °C); the write waits
 * for `wrTimer`.
 */
public String  _bu_soll_rauf_click() throws Exception{
_wrtimer.setEnabled(__c.False);
// the tag holds the setpoint in half degrees minus 10, which is its list index
_soll = (int)(BA.ObjectToNumber(_la_soll.getTag())+10);
// Example: tag 20 gives `_soll` 30 (15.0 °C); after the press the tag is 21 and the label shows
// "15.5 °C".
if (_soll<60) { 
_soll = (int) (_soll+1);
_la_soll.setTag((Object)(_soll-10));
_la_soll.setText(BA.ObjectToCharSequence(__c.NumberFormat2(.5*_soll,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
 };
// Turning the timer off and on again on each press restarts its 1 s countdown, so quick presses
// end in one write of the last value.
_wrtimer.setEnabled(__c.True);
return "";
}
/**
 * Lowers the setpoint by half a degree down to 11 half degrees (5.5 °C), the first list entry.
 */
public String  _bu_soll_runter_click() throws Exception{
_wrtimer.setEnabled(__c.False);
_soll = (int)(BA.ObjectToNumber(_la_soll.getTag())+10);
if (_soll>11) { 
_soll = (int) (_soll-1);
_la_soll.setTag((Object)(_soll-10));
_la_soll.setText(BA.ObjectToCharSequence(__c.NumberFormat2(.5*_soll,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
 };
_wrtimer.setEnabled(__c.True);
return "";
}

/**
 * Entry 0 changes nothing; entries 1 and 2 become clock values 0 and 1 and are written to page 3,
 * register 0.
 */
public String  _clv_clockon_itemclick(int _index,Object _value) throws Exception{
__c.LogImpl("67012353",BA.NumberToString(_index),0);
if (_index>0) { 
_clock = (int) (_index-1);
_la_clockon.setText(BA.ObjectToCharSequence(_value));
_wrrdback((int) (3),(int) (0),_clock);
 };
_clv_clockon._asview().setVisible(__c.False);
_showbuttons();
return "";
}
/**
 * Applies a choice from the setpoint list; index 0 is the back entry, so it closes the list
 * without writing.
 */
public String  _clv_soll_itemclick(int _index,Object _value) throws Exception{
__c.LogImpl("66750209","CLV_Soll_ItemClick: "+BA.NumberToString(_index),0);
_clv_soll._asview().setVisible(__c.False);
_showbuttons();
if (_index==0) { 
if (true) return "";};
_la_soll.setText(BA.ObjectToCharSequence(_value));
_la_soll.setTag((Object)(_index));
// The index is the tag, and the written value is the index + 10: index 30 ("20.0 °C") writes 40 to
// page 1, register 12.
_soll = (int)(BA.ObjectToNumber(_la_soll.getTag())+10);
__c.LogImpl("66750217","Index: "+BA.NumberToString(_index)+" - "+BA.NumberToString(_soll),0);
_wrrdback((int) (1),(int) (12),_soll);
return "";
}
/**
 * Creates fresh wrappers for every view and resource; the layout loaded in `B4XPage_Created` then
 * binds the views to them.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lg = 0;
_pa_block = new B4XViewWrapper();
_clv_soll = new b4a.example3.customlistview();
_bu_soll = new B4XViewWrapper();
_la_soll = new B4XViewWrapper();
_bu_nacht = new B4XViewWrapper();
_bu_frost = new B4XViewWrapper();
_la_nacht = new B4XViewWrapper();
_la_frost = new B4XViewWrapper();
_iv_energie = new B4XViewWrapper();
_iv_rainbow = new B4XViewWrapper();
_la_zeiger = new B4XViewWrapper();
_bu_clockon = new B4XViewWrapper();
_clv_clockon = new b4a.example3.customlistview();
_la_clockon = new B4XViewWrapper();
_bu_clock = new B4XViewWrapper();
_pa_version = new B4XViewWrapper();
_la_verswarn = new B4XViewWrapper();
_pa_nacht = new B4XViewWrapper();
_la_pa_nacht = new B4XViewWrapper();
_pa_frost = new anywheresoftware.b4a.objects.PanelWrapper();
_la_pa_frost = new B4XViewWrapper();
_iv_heizung = new b4a.stz_control.b4ximageview();
_iv_zustand = new b4a.stz_control.b4ximageview();
_bmp_feauf = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fezu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_heiz_ein = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_heiz_aus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_wrtimer = new anywheresoftware.b4a.objects.Timer();
_soll = 0;
_modus = 0;
_clock = 0;
_la_toast = new B4XViewWrapper();
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_dialog = new b4a.stz_control.b4xdialog();
_ft_value = new b4a.stz_control.b4xfloattextfield();
_iv_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_la_text = new B4XViewWrapper();
_la_clock = new B4XViewWrapper();
_iv_clock = new B4XViewWrapper();
_bu_room_ok = new B4XViewWrapper();
_pa_block_room = new B4XViewWrapper();
_bu_soll_rauf = new B4XViewWrapper();
_bu_soll_runter = new B4XViewWrapper();
_la_heizung = new B4XViewWrapper();
_la_rg = new B4XViewWrapper();
_la_stz = new B4XViewWrapper();
_la_pa_frost_click = new B4XViewWrapper();
_la_pa_nacht_click = new B4XViewWrapper();
return "";
}
/**
 * Rebuilds the whole room display from page 1 and page 3 of `_main._mrd`; `wrRdback` calls it
 * after each verified write.
 */
public String  _decoderoom() throws Exception{
String _ver = "";
int _p_akt = 0;
int _p_max = 0;
int _p_fix = 0;
int _p_ak2 = 0;
double _p_res = 0;
int _pro_hz1 = 0;
// Register 124 of page 1 holds the version, shown below as hundredths: 123 gives "1.23".
_ver = BA.NumberToString(_main._mrd[(int) (1)][(int) (124)]);
__c.LogImpl("66619138","Version: "+_ver,0);
_la_soll.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_main._mrd[(int) (1)][(int) (3)]*.5,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
// Page 1, register 3 is the setpoint in half degrees: 40 shows "20.0 °C" and gives the tag 30.
_la_soll.setTag((Object)(_main._mrd[(int) (1)][(int) (3)]-10));
// Tags above 50 are capped at 50, the last list index (30.0 °C), so `BU_soll_Click` never jumps
// beyond the list.
if ((double)(BA.ObjectToNumber(_la_soll.getTag()))>50) { 
_la_soll.setTag((Object)(50));};
__c.LogImpl("66619157","Tsoll: "+_la_soll.getText()+" / "+BA.ObjectToString(_la_soll.getTag()),0);
// Page 3, register 0 holds the clock state; 0 means off.
if (_main._mrd[(int) (3)][(int) (0)]==0) { 
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_minuterie_off[_lg]));
 }else {
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_minuterie_on[_lg]));
 };
// Register 28 selects the overlay: 1 shows the night panel with register 19 in degrees, and 2
// shows the frost panel.
if (_main._mrd[(int) (1)][(int) (28)]==1) { 
_la_pa_nacht.setText(BA.ObjectToCharSequence(_spr._t_nuit[_lg]+__c.CRLF+"("+__c.NumberFormat2(.5*_main._mrd[(int) (1)][(int) (19)],(int) (1),(int) (1),(int) (1),__c.False)+" °C)"));
_la_pa_nacht_click.setText(BA.ObjectToCharSequence(_spr._t_ausschalten_lang_klicken[_lg]));
_pa_nacht.setVisible(__c.True);
_pa_nacht.BringToFront();
 }else {
_pa_nacht.setVisible(__c.False);
 };
if (_main._mrd[(int) (1)][(int) (28)]==2) { 
_la_pa_frost.setText(BA.ObjectToCharSequence(_spr._t_antigel[_lg]+__c.CRLF+"(5.0 °C)"));
_la_pa_frost_click.setText(BA.ObjectToCharSequence(_spr._t_ausschalten_lang_klicken[_lg]));
_pa_frost.setVisible(__c.True);
_pa_frost.BringToFront();
 }else {
_pa_frost.setVisible(__c.False);
 };
// Register 26 equal to 5 shows the open-window image; any other value shows the closed window.
if (_main._mrd[(int) (1)][(int) (26)]==5) { 
_iv_zustand._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_feauf.getObject()))));
 }else {
_iv_zustand._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_fezu.getObject()))));
 };
// Bit 0 of register 4 selects the heating-on image.
if (__c.Bit.And(_main._mrd[(int) (1)][(int) (4)],1)==1) { 
_iv_heizung._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_heiz_ein.getObject()))));
 }else {
_iv_heizung._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_heiz_aus.getObject()))));
 };
// Only the low seven bits of register 6 are used, so `p_akt` is in the range 0 to 127.
_p_akt = __c.Bit.And(_main._mrd[(int) (1)][(int) (6)],127);
_p_max = _main._mrd[(int) (1)][(int) (17)];
_p_fix = _main._mrd[(int) (1)][(int) (18)];
// Percentage of register 17, truncated: `p_akt` 33 and `p_max` 70 give 47.
_p_ak2 = (int) ((_p_akt*100)/(double)_p_max);
// Register 18 scaled per percent of `p_akt`, then shown divided by 1000 as kW: `p_fix` 2000 and
// `p_akt` 50 give 1000, shown as "1.00 kW".
_p_res = ((double)_p_fix/(double)100)*_p_akt;
__c.LogImpl("66619208","p_akt: "+BA.NumberToString(_p_akt)+" / p_max: "+BA.NumberToString(_p_max)+" / p_ak2: "+BA.NumberToString(_p_ak2)+" / p_fix: "+BA.NumberToString(_p_fix)+" / p_res: "+BA.NumberToString(_p_res),0);
_la_heizung.setText(BA.ObjectToCharSequence(BA.NumberToString(_p_ak2)+" %"+"  /  "+__c.NumberFormat2(_p_res/(double)1000,(int) (1),(int) (2),(int) (2),__c.False)+" kW"));
_soll = (int) (0);
__c.LogImpl("66619221","Tist_RF: "+BA.NumberToString(_main._mrd[(int) (1)][(int) (7)]),0);
if (_p_ak2<0) { 
_p_ak2 = (int) (0);};
;
// Reuses `_soll` for a scale value of 5 × register 3 − 150: register 40 (20.0 °C) gives 50.
_soll = (int) (((50*_main._mrd[(int) (1)][(int) (3)])-1500)/(double)10);
// pointer position on the rainbow scale in percent
_pro_hz1 = (int) ((double)_soll*_p_ak2/(double)100);
if (_pro_hz1<0) { 
_pro_hz1 = (int) (0);};
if (_pro_hz1>100) { 
_pro_hz1 = (int) (100);};
// The pointer moves within the rainbow width minus its own width: a width of 300, a pointer of 20
// and a left of 10 give 80 at 25 %.
_la_zeiger.setLeft((int) (((double)(_iv_rainbow.getWidth()-_la_zeiger.getWidth())/(double)100)*_pro_hz1)+_iv_rainbow.getLeft());
_la_zeiger.setVisible(__c.True);
// Shows register 1 after "STZ" and the version with two decimals on the next line.
_la_stz.setText(BA.ObjectToCharSequence("STZ "+BA.NumberToString(_main._mrd[(int) (1)][(int) (1)])+__c.CRLF+__c.NumberFormat2(_main._mrd[(int) (1)][(int) (124)]/(double)100,(int) (1),(int) (2),(int) (1),__c.False)));
_pa_block.setVisible(__c.False);
__c.LogImpl("66619248"," ",0);
return "";
}
/**
 * Hides the five main buttons while a selection list covers them; the +/- buttons stay visible.
 */
public String  _hidebuttons() throws Exception{
_bu_frost.setVisible(__c.False);
_bu_nacht.setVisible(__c.False);
_bu_soll.setVisible(__c.False);
_bu_clockon.setVisible(__c.False);
_bu_clock.setVisible(__c.False);
return "";
}
/**
 * Entry point for callers; it returns this page after its globals exist.
 */
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * The empty handlers give the block overlay click, long-click and touch events, so while it is
 * visible it takes these events instead of the views below.
 */
public String  _pa_block_click() throws Exception{
return "";
}
public String  _pa_block_longclick() throws Exception{
return "";
}
/**
 * A touch on the room overlay explains that a Wi-Fi connection to the unit is required.
 */
public String  _pa_block_room_click() throws Exception{
_toastshow(_spr._t_wifi_connection_to_stz_required[_lg],(int) (3000));
__c.LogImpl("68192002","PA_Block_Room_Click - Wifi connection to relevant STZ required",0);
return "";
}
public String  _pa_block_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Reverses `hideButtons` once a list closes.
 */
public String  _showbuttons() throws Exception{
_bu_frost.setVisible(__c.True);
_bu_nacht.setVisible(__c.True);
_bu_soll.setVisible(__c.True);
_bu_clockon.setVisible(__c.True);
_bu_clock.setVisible(__c.True);
return "";
}
/**
 * Shows a message in `LA_Toast` for `duration` ms; a new call replaces the text and restarts the
 * timer.
 */
public String  _toastshow(String _txt,int _duration) throws Exception{
_toasttimer.setInterval((long) (_duration));
_toasttimer.setEnabled(__c.True);
_la_toast.setText(BA.ObjectToCharSequence(_txt));
_la_toast.setVisible(__c.True);
_la_toast.BringToFront();
__c.LogImpl("68060934","toastShow",0);
return "";
}
/**
 * One-shot: disables itself and hides the message.
 */
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(__c.False);
_la_toast.setVisible(__c.False);
return "";
}
/**
 * Writes `value` to register `register` of page `page`, verifies it by reading the page back, then
 * redraws the page; the caller returns at the first wait.
 */
public void  _wrrdback(int _page,int _register,int _value) throws Exception{
ResumableSub_wrRdback rsub = new ResumableSub_wrRdback(this,_page,_register,_value);rsub.resume(ba, null);
}
/**
 * State machine of `wrRdback`; the page, register and value are kept in fields so they survive
 * each suspension.
 */
public static class ResumableSub_wrRdback extends BA.ResumableSub {
public ResumableSub_wrRdback(b4a.stz_control.p_room parent,int _page,int _register,int _value) {
this.parent = parent;
this._page = _page;
this._register = _register;
this._value = _value;
}
b4a.stz_control.p_room parent;
int _page;
int _register;
int _value;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The overlay blocks input until the write ends, fails or is verified.
parent._pa_block.setVisible(parent.__c.True);
parent._pa_block.BringToFront();
// Suspends until `writeValue` completes, with its Boolean success in `result[0]`.
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(ba)._writevalue (_page,_register,_value));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Boolean) result[0];
;
parent.__c.Sleep(ba,this,100);
this.state = 10;
return;
case 10:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
// On a failed write the sub shows an error and stops; no read-back and no redraw follow.
if (_result==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("66553610","Write Error",0);
parent._toastshow(parent._spr._t_write_error[parent._lg],(int) (3000));
parent._pa_block.setVisible(parent.__c.False);
// Returning here ends the sub, since no wait is pending to resume it.
return;

case 4:
this.state = 5;
// read the page back to verify the written value
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(ba)._readpage (_page));
this.state = 11;
return;
case 11:
this.state = 5;
_result = (Boolean) result[0];
;
parent.__c.Sleep(ba,this,100);
this.state = 12;
return;
case 12:
this.state = 5;
;
// Logs the register value after the read-back next to the value that was written.
parent.__c.LogImpl("66553619",BA.NumberToString(parent._main._mrd[_page][_register])+" = "+BA.NumberToString(_value),0);
if (true) break;

case 5:
this.state = 8;
// A mismatch between the register table and the written value counts as a read error, and the
// display is not redrawn.
if (parent._main._mrd[_page][_register]!=_value) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.__c.LogImpl("66553621","Read Error",0);
parent._toastshow(parent._spr._t_read_error[parent._lg],(int) (3000));
parent._pa_block.setVisible(parent.__c.False);
return;

case 8:
this.state = -1;
// Redraws from the freshly read registers; `decodeRoom` also hides the overlay, and the next line
// hides it again.
parent._decoderoom();
parent._pa_block.setVisible(parent.__c.False);
if (true) break;

            }
        }
    }
}
/**
 * Fires 1 s after the last +/- press and writes the current `_soll` to page 1, register 12.
 */
public void  _wrtimer_tick() throws Exception{
ResumableSub_wrTimer_Tick rsub = new ResumableSub_wrTimer_Tick(this);rsub.resume(ba, null);
}
/**
 * State machine for the delayed setpoint write; unlike `wrRdback`, it has no read-back and no
 * redraw.
 */
public static class ResumableSub_wrTimer_Tick extends BA.ResumableSub {
public ResumableSub_wrTimer_Tick(b4a.stz_control.p_room parent) {
this.parent = parent;
}
b4a.stz_control.p_room parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_result = parent.__c.False;
// The timer is disabled first, so each press sequence leads to one write and `BU_Clock_Click` can
// stop waiting.
parent._wrtimer.setEnabled(parent.__c.False);
parent.__c.LogImpl("66488067","Tick",0);
parent._pa_block.setVisible(parent.__c.True);
parent._pa_block.BringToFront();
// Suspends until `writeValue` completes; its Boolean result decides whether a write error is
// shown.
parent.__c.WaitFor("complete", ba, this, parent._b4xpages._mainpage(ba)._writevalue (1,(int) (12),parent._soll));
this.state = 6;
return;
case 6:
this.state = 1;
_result = (Boolean) result[0];
;
parent.__c.Sleep(ba,this,100);
this.state = 7;
return;
case 7:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
if (_result==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("66488079","Write Error",0);
parent._toastshow(parent._spr._t_write_error[parent._lg],(int) (3000));
parent._pa_block.setVisible(parent.__c.False);
return;

case 4:
this.state = -1;
// On success only the overlay is removed; the labels keep the values set by the +/- buttons.
parent._pa_block.setVisible(parent.__c.False);
if (true) break;

            }
        }
    }
}
}
