/*
 * Edits a weekly switching clock of 28 switch points, each made of a day code, a quarter-hour
 * index and a half-degree temperature index, and exchanges it with register page 3 of the
 * connected device through the main page. On appear the page decodes the mirrored register array
 * _main._mrd[3] into _sudata, or clears every slot, and keeps a byte copy in _sudata_old so that
 * leaving can ask about unsaved edits. Tapping a slot opens an input panel whose three picker
 * selections _sp_ok stores back. Each path that changes slots then draws the graph with
 * _sur._su_grafikzeichnen and rebuilds the slot labels with _su_sort from the _ms._db_* tables.
 * Reading, writing the program and setting the device time run as resumable state machines that
 * await the main page's network calls, with _pa_block_clock shown over the page while they run.
 */
package b4a.stz_control;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class p_clock extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by every instance of the class; the first instance to initialize
	 * fills it, and later instances pass the filled table to the BA constructor.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA context on the first call only, then runs _class_globals. It runs
	 * it by reflection when the shell-mode runtime check is set and by raising the class_globals
	 * event otherwise, so every field starts as a fresh wrapper or zero.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "b4a.stz_control.p_clock");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4a.stz_control.p_clock.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Slot buttons 1 to 28; _su_sort enables those of filled slots and _set_input_button enables the
 * first free one and disables the rest.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_4 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_5 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_6 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_7 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_8 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_9 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_10 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_11 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_12 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_13 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_14 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_15 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_16 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_17 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_18 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_19 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_20 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_21 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_22 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_23 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_24 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_25 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_26 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_27 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_28 = null;
/**
 * Slot labels 1 to 28. A filled slot shows a two-digit number plus its text on the point's color;
 * a free slot shows its bare number in light gray on dark gray, which is the text color
 * _set_input_button looks for.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp4 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp5 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp6 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp7 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp8 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp9 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp10 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp11 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp12 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp13 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp14 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp15 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp16 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp17 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp18 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp19 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp20 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp21 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp22 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp23 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp24 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp25 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp26 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp27 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sp28 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Language index into every _spr text array, copied from _vr._sprache on each appear.
 */
public int _lg = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _sv_spkte = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_schaltpunkte = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_su_grafik = null;
public anywheresoftware.b4a.objects.B4XCanvas _ca_su_grafik = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_sutime = null;
/**
 * Day picker whose item index is the day code itself: 0 none, 1 every day, 2 Monday through 8
 * Sunday, matching the day switch in _decodeclock.
 */
public b4a.example3.customlistview _clv_select_day = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_select_day = null;
public b4a.example3.customlistview _clv_select_time = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_select_time = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_select_time = null;
public b4a.example3.customlistview _clv_select_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_select_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_select_day = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_select_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_supunkt = null;
/**
 * Working clock program; indexes 1 to 28 of day, time, temp and text are the slots, and no loop in
 * this class treats index 0 as a slot.
 */
public b4a.stz_control.vr._sudata _sudata = null;
/**
 * Byte snapshot of _sudata's day, time and temp arrays, taken after each appear and each
 * successful write; _bu_suback_click compares against it.
 */
public b4a.stz_control.vr._sudata _sudata_old = null;
/**
 * Slot being edited, 1 to 28, set by _bu_sux_click and used by _sp_ok to pick both the label and
 * the array index.
 */
public int _pktakt = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_toast = null;
/**
 * Hides the toast label when it ticks; _toastshow sets its interval per message and
 * _toasttimer_tick disables it again, so it fires once per toast.
 */
public anywheresoftware.b4a.objects.Timer _toasttimer = null;
/**
 * Overlay raised while the resumable subs talk to the device and hidden again when they finish or
 * fail.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _pa_block_clock = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_suphonetime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_sustztime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_suname_mono = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clk_day = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clk_time = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clk_temp = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_uhr_stz = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_uhr_phone = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_clock_cancel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_mon = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_die = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_mit = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_don = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_fre = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_sam = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_son = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_clock_refresh = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bu_suok = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _la_clv_hide = null;
public dateutils _dateutils = null;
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
 * Prepares the page each time it is shown. It closes any input or time panel left open, applies
 * the current language, shows the selected item's name, lays out the two overlay panels across the
 * full root width, and then loads the program. _decodeclock runs only when _vr._aktclock equals
 * _vr._aktmen; otherwise _deleteclock empties every slot.
 */
public String  _b4xpage_appear() throws Exception{
String _z = "";
vr._itemdata _idata = null;
ByteConverter _bc = null;
Common.LogImpl("611796482","Appear - vr.aktmen: "+BA.NumberToString(_vr._aktmen),0);
// Both back handlers run first, so a panel left open on the previous visit is closed and the
// weekday and refresh buttons are enabled again.
_bu_pktback_click();
_bu_sutimeback_click();
_lg = _vr._sprache;
_sprache_setzen();
// The current menu index picks a key from _vr._mlist, and that key finds the item data in
// _vr._mdat; the resumable subs use the same lookup for the connection data.
_z = BA.ObjectToString(_vr._mlist.Get(_vr._aktmen));
_idata = (vr._itemdata)(_vr._mdat.Get((Object)(_z)));
_la_suname_mono.setText(BA.ObjectToCharSequence(_idata.txt));
_pa_sutime.setWidth(_root.getWidth());
_pa_sutime.setTop(__c.DipToCurrent((int) (180)));
_pa_sutime.setLeft(__c.DipToCurrent((int) (0)));
_pa_supunkt.setWidth(_root.getWidth());
_pa_supunkt.setTop(__c.DipToCurrent((int) (110)));
_pa_supunkt.setLeft(__c.DipToCurrent((int) (0)));
// The canvas is bound to the graphics panel again on every appear, before either branch below
// draws into it.
_ca_su_grafik.Initialize(_pa_su_grafik);
if (_vr._aktclock!=_vr._aktmen) { 
_deleteclock();
 }else {
_decodeclock();
 };
// remember the loaded state to detect unsaved changes
_bc = new ByteConverter();
// Copies 29 bytes, indexes 0 to 28, so the snapshot covers every slot that the comparison in
// _bu_suback_click reads.
_bc.ArrayCopy(_sudata.day,0,_sudata_old.day,0,(int) (29));
_bc.ArrayCopy(_sudata.time,0,_sudata_old.time,0,(int) (29));
_bc.ArrayCopy(_sudata.temp,0,_sudata_old.temp,0,(int) (29));
return "";
}
/**
 * Runs when the page is built. It loads the layouts, sizes the scroll view's inner panel to the
 * switch-point panel so all slots can scroll, and fills the three picker lists. List positions
 * encode values: the time list gets 96 items with index = hour*4 + minute/15, and the temperature
 * list gets 70 items with index = (degrees - 5)*2 + tenth/5, so 20.0 °C is index 30, the value
 * used for empty slots elsewhere.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
int _std = 0;
int _min = 0;
int _temp = 0;
int _tenth = 0;
_root = _root1;
_root.LoadLayout("EditClock",ba);
_sv_spkte.getScrollViewInnerPanel().LoadLayout("EditClockSPx6M",ba);
_sv_spkte.getScrollViewInnerPanel().setHeight(_pa_schaltpunkte.getHeight());
// 3000 ms is only the starting interval; _toastshow replaces it for each message.
_toasttimer.Initialize(ba,"toastTimer",(long) (3000));
_ms._color_grid_white = Colors.RGB((int) (220),(int) (220),(int) (220));
_ms._color_grid_gray = Colors.RGB((int) (80),(int) (80),(int) (80));
// _sprache_setzen clears and refills this list on every appear, so its texts follow the language
// in effect at that time.
_clv_select_day._addtextitem("- - - - -","- - - - -");
_clv_select_day._addtextitem(_spr._t_alletage[_lg],_spr._t_alletage[_lg]);
_clv_select_day._addtextitem(_spr._t_montag[_lg],_spr._t_montag[_lg]);
_clv_select_day._addtextitem(_spr._t_dienstag[_lg],_spr._t_dienstag[_lg]);
_clv_select_day._addtextitem(_spr._t_mittwoch[_lg],_spr._t_mittwoch[_lg]);
_clv_select_day._addtextitem(_spr._t_donnerstag[_lg],_spr._t_donnerstag[_lg]);
_clv_select_day._addtextitem(_spr._t_freitag[_lg],_spr._t_freitag[_lg]);
_clv_select_day._addtextitem(_spr._t_samstag[_lg],_spr._t_samstag[_lg]);
_clv_select_day._addtextitem(_spr._t_sonntag[_lg],_spr._t_sonntag[_lg]);
_la_select_day.setTag((Object)(0));
// time list in quarter-hour steps
for (_std = 0; _std <= 23; _std++) {
for (_min = 0; _min <= 45; _min += 15) {
_clv_select_time._addtextitem(__c.NumberFormat(_std,(int) (2),(int) (0))+":"+__c.NumberFormat(_min,(int) (2),(int) (0)),__c.NumberFormat(_std,(int) (2),(int) (0))+":"+__c.NumberFormat(_min,(int) (2),(int) (0)));
 }
 }
_la_select_time.setTag((Object)(0));
// temperature list in half-degree steps
for (_temp = 5; _temp <= 39; _temp++) {
// Example: 21.5 °C is item (21 - 5)*2 + 1 = 33, and _decodeclock shows index 33 as (33 + 10)*0.5 =
// 21.5.
for (_tenth = 0; _tenth <= 5; _tenth += 5) {
_clv_select_temp._addtextitem(__c.NumberFormat(_temp,(int) (1),(int) (0))+"."+__c.NumberFormat(_tenth,(int) (1),(int) (0))+" \u00b0C",__c.NumberFormat(_temp,(int) (1),(int) (0))+"."+__c.NumberFormat(_tenth,(int) (1),(int) (0))+" \u00b0C");
 }
 }
_la_select_temp.setTag((Object)(0));
_sudata.Initialize();
_sudata_old.Initialize();
return "";
}
/**
 * Shows the write-error toast and hides the blocking panel.
 */
public String  _bu_clock_cancel_click() throws Exception{
Common.LogImpl("612255234","BU_Clock_Cancel_Click",0);
Common.LogImpl("612255235","Write Error",0);
_toastshow(_spr._t_write_error[_lg],"mitte",(int) (3000));
_pa_block_clock.setVisible(__c.False);
return "";
}
public String  _bu_clock_refresh_click() throws Exception{
Common.LogImpl("612124161","BU_Clock_Refresh_Click",0);
_clock_refresh();
return "";
}
/**
 * Closes the switch-point input panel without storing anything. The three pickers go behind, the
 * picker buttons return, the blocking and input panels are hidden, and the refresh button disabled
 * by _supunkteingabe_anzeigen is enabled again.
 */
public String  _bu_pktback_click() throws Exception{
Common.LogImpl("613565953","BU_pktBack_Click",0);
_clv_select_day._asview().SendToBack();
_clv_select_time._asview().SendToBack();
_clv_select_temp._asview().SendToBack();
_showbuttons();
_pa_block_clock.setVisible(__c.False);
_pa_supunkt.setVisible(__c.False);
_bu_clock_refresh.setEnabled(__c.True);
return "";
}
/**
 * Resets the input panel to an empty point: no day, 00:00 and 20.0 °C. Only the labels and their
 * tags change; _sudata stays as it is until OK, where a day tag of 0 makes _sp_ok empty the slot.
 */
public String  _bu_pktclear_click() throws Exception{
_clv_select_day._jumptoitem((int) (0));
_la_select_day.setText(BA.ObjectToCharSequence("- - - - -"));
_la_select_day.setTag((Object)(0));
_clv_select_time._jumptoitem((int) (0));
_la_select_time.setText(BA.ObjectToCharSequence("00:00"));
_la_select_time.setTag((Object)(0));
// 30 is the list index of 20.0 °C, the temperature every empty slot carries.
_clv_select_temp._jumptoitem((int) (30));
_la_select_temp.setText(BA.ObjectToCharSequence("20.0 \u00b0C"));
_la_select_temp.setTag((Object)(30));
_clv_select_day._asview().SendToBack();
_clv_select_time._asview().SendToBack();
_clv_select_temp._asview().SendToBack();
_showbuttons();
return "";
}
/**
 * Stores the edited point, then _su_sort rebuilds the slot order from the tables, so the point may
 * end up under another slot number; the panel is then closed the same way the back button closes
 * it.
 */
public String  _bu_pktok_click() throws Exception{
_sp_ok();
_su_sort();
_clv_select_day._asview().SendToBack();
_clv_select_time._asview().SendToBack();
_clv_select_temp._asview().SendToBack();
_showbuttons();
_pa_block_clock.setVisible(__c.False);
_pa_supunkt.setVisible(__c.False);
_bu_clock_refresh.setEnabled(__c.True);
return "";
}
/**
 * Opens the day picker scrolled to the chosen item, whose index is kept in the label's tag, and
 * hides the three picker buttons until an item is picked.
 */
public String  _bu_select_day_click() throws Exception{
_clv_select_day._jumptoitem((int)(BA.ObjectToNumber(_la_select_day.getTag())));
_clv_select_day._asview().BringToFront();
_hidebuttons();
return "";
}
public String  _bu_select_temp_click() throws Exception{
_clv_select_temp._jumptoitem((int)(BA.ObjectToNumber(_la_select_temp.getTag())));
_clv_select_temp._asview().BringToFront();
_hidebuttons();
return "";
}
/**
 * Works like the day and temperature pickers, but as a resumable sub that yields for 10 ms before
 * it scrolls the time list to the chosen item and brings it to the front.
 */
public void  _bu_select_time_click() throws Exception{
ResumableSub_BU_select_time_Click rsub = new ResumableSub_BU_select_time_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_select_time_Click extends BA.ResumableSub {
public ResumableSub_BU_select_time_Click(b4a.stz_control.p_clock parent) {
this.parent = parent;
}
b4a.stz_control.p_clock parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.__c.Sleep(ba,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = -1;
parent._clv_select_time._jumptoitem((int)(BA.ObjectToNumber(parent._la_select_time.getTag())));
parent._clv_select_time._asview().BringToFront();
parent._hidebuttons();
break;

            }
        }
    }
}
/**
 * Handles leaving the page. It compares every slot's day, time and temp with the snapshot and asks
 * a question only when at least one differs. Cancel keeps the page open; any other answer, or no
 * difference at all, shows the page named by _main._ort.
 */
public void  _bu_suback_click() throws Exception{
ResumableSub_BU_suBack_Click rsub = new ResumableSub_BU_suBack_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_suBack_Click extends BA.ResumableSub {
public ResumableSub_BU_suBack_Click(b4a.stz_control.p_clock parent) {
this.parent = parent;
}
b4a.stz_control.p_clock parent;
int _n = 0;
Object _sf = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("612386306","BU_suBack_Click",0);
break;

case 1:
// look for the first switch point that differs from the loaded state
this.state = 22;
step2 = 1;
limit2 = (int) (28);
// The loop counter doubles as the result. A difference jumps out with _n at that slot, while a
// full pass leaves _n at 29, which the test in state 22 reads as unchanged.
_n = (int) (1) ;
this.state = 32;
break;

case 32:
this.state = 22;
if ((step2 > 0 && _n <= limit2) || (step2 < 0 && _n >= limit2)) this.state = 4;
break;

case 33:
this.state = 32;
_n = ((int)(0 + _n + step2)) ;
break;

case 4:
this.state = 10;
if (parent._sudata.day[_n]!=parent._sudata_old.day[_n]) { 
this.state = 22;
}
break;

case 10:
this.state = 16;
if (parent._sudata.time[_n]!=parent._sudata_old.time[_n]) { 
this.state = 22;
}
break;

case 16:
this.state = 33;
if (parent._sudata.temp[_n]!=parent._sudata_old.temp[_n]) { 
this.state = 22;
}
break;

case 22:
this.state = 31;
if (_n<29) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
// Msgbox2Async returns a handle at once; the sub then waits for that handle's msgbox_result event,
// which resumes it in state 34 with the chosen response in result[0].
_sf = parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(""),BA.ObjectToCharSequence("Schaltuhr speichern?"),"","Abbruch","Nein",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
parent.__c.WaitFor("msgbox_result", ba, this, _sf);
this.state = 34;
return;
case 34:
this.state = 25;
_result = (Integer) result[0];
break;

case 25:
this.state = 31;
if (_result==parent._xui.DialogResponse_Cancel) { 
return;
}
break;

case 31:
this.state = -1;
parent._b4xpages._showpage(ba,parent._main._ort);
break;

            }
        }
    }
}
/**
 * Copies the working program to the shared clipboard record and saves it through the main page's
 * key-value store. After this assignment _vr._clk and _sudata refer to the same object.
 */
public String  _bu_sucopy_click() throws Exception{
_vr._clk = _sudata;
Common.LogImpl("612910594",BA.ObjectToString(_sudata),0);
Common.LogImpl("612910595",BA.ObjectToString(_vr._clk),0);
_vr._put_clk_to_kvs(ba);
_b4xpages._mainpage(ba)._kvs_save();
_toastshow(_spr._t_uhr_kopiert[_lg],"mitte",(int) (1500));
return "";
}
/**
 * Writes all 28 switch points to register page 3. First it checks that the selected item has an
 * IP, a port, a network and a password and that the main page's client is connected; each failed
 * check shows a toast before the blocking panel appears. After a successful write it mirrors the
 * values into _main._mrd[3] and refreshes the snapshot, so leaving afterwards does not prompt.
 */
public void  _bu_suok_click() throws Exception{
ResumableSub_BU_suOK_Click rsub = new ResumableSub_BU_suOK_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_suOK_Click extends BA.ResumableSub {
public ResumableSub_BU_suOK_Click(b4a.stz_control.p_clock parent) {
this.parent = parent;
}
b4a.stz_control.p_clock parent;
String _z = "";
String _net = "";
String _psw = "";
String _ip = "";
int _po = 0;
b4a.stz_control.vr._itemdata _idata = null;
int[] _reg = null;
int[] _val = null;
int _i = 0;
int _n = 0;
boolean _result = false;
ByteConverter _bc = null;
int step21;
int limit21;
int step37;
int limit37;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("612189698","BU_suOK_Click",0);
_z = BA.ObjectToString(parent._vr._mlist.Get(parent._vr._aktmen));
_net = "";
_psw = "";
_ip = "";
_po = (int) (0);
_idata = new b4a.stz_control.vr._itemdata();
_idata = (b4a.stz_control.vr._itemdata)(parent._vr._mdat.Get((Object)(_z)));
_ip = _idata.stz.ip;
_po = _idata.stz.port;
_net = _idata.stz.net;
_psw = _idata.stz.pass;
break;

case 1:
this.state = 4;
// An empty IP, network or password, or port 0, stops the sub before anything is shown or sent.
if (_ip.equals("") || _po==0 || _net.equals("") || _psw.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._toastshow(parent._spr._t_no_stz_connection_data_entered[parent._lg],"oben",(int) (3000));
return;

case 4:
this.state = 7;
// A missing connection also stops here; this sub does not connect on its own, whereas
// _clock_refresh does.
if (parent._b4xpages._mainpage(ba)._client.getConnected()==parent.__c.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._toastshow(parent._spr._t_wifi_connection_to_stz_required[parent._lg],"mitte",(int) (3000));
return;

case 7:
this.state = 8;
parent._pa_block_clock.setVisible(parent.__c.True);
parent._pa_block_clock.BringToFront();
// 63 entries leave room for the 56 values this sub sends, two for each of the 28 slots.
_reg = new int[(int) (3*21)];
_val = new int[(int) (3*21)];
_i = (int) (0);
break;

case 8:
this.state = 11;
step21 = 1;
limit21 = (int) (28);
_n = (int) (1) ;
this.state = 20;
break;

case 20:
this.state = 11;
if ((step21 > 0 && _n <= limit21) || (step21 < 0 && _n >= limit21)) this.state = 10;
break;

case 21:
this.state = 20;
_n = ((int)(0 + _n + step21)) ;
break;

case 10:
// two registers per switch point: day/time, then temperature
this.state = 21;
// For slot n, _i is 2*(n-1), so slot 1 goes to registers 10 and 11 and slot 28 to 64 and 65.
// Example: Monday 09:15 at 20.0 °C is day 2, time 37, temp 30, sent as 2*256 + 37 = 549 and 30 +
// 10 = 40.
_reg[_i] = (int) (10+_i);
_val[_i] = parent._sudata_to_timeday(_n);
_reg[(int) (_i+1)] = (int) (11+_i);
_val[(int) (_i+1)] = (int) (parent._sudata.temp[_n]+10);
_i = (int) (_i+2);
break;

case 11:
this.state = 12;
// _i is 56 here, the number of register/value pairs to send; the sub resumes on the complete event
// with the Boolean outcome in result[0] and then pauses 100 ms.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._writeregister((int) (3),_reg,_val,_i)));
this.state = 22;
return;
case 22:
this.state = 12;
_result = (Boolean) result[0];
parent.__c.Sleep(ba,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = 12;
break;

case 12:
this.state = 15;
// On failure the mirror and the snapshot keep their old values, so the back button still reports
// unsaved changes.
if (_result==parent.__c.False) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
parent.__c.LogImpl("612189737","Write Error",0);
parent._toastshow(parent._spr._t_write_error[parent._lg],"mitte",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
return;

case 15:
this.state = 16;
_i = (int) (0);
break;

case 16:
this.state = 19;
step37 = 1;
limit37 = (int) (28);
_n = (int) (1) ;
this.state = 24;
break;

case 24:
this.state = 19;
if ((step37 > 0 && _n <= limit37) || (step37 < 0 && _n >= limit37)) this.state = 18;
break;

case 25:
this.state = 24;
_n = ((int)(0 + _n + step37)) ;
break;

case 18:
this.state = 25;
// The mirror gets the same values that were sent, so _decodeclock, which reads only _main._mrd[3],
// rebuilds this program without reading page 3 again.
parent._main._mrd[(int) (3)][(int) (_i+10)] = parent._sudata_to_timeday(_n);
parent._main._mrd[(int) (3)][(int) (_i+11)] = (int) (parent._sudata.temp[_n]+10);
_i = (int) (_i+2);
break;

case 19:
this.state = -1;
_bc = new ByteConverter();
_bc.ArrayCopy(parent._sudata.day,0,parent._sudata_old.day,0,(int) (29));
_bc.ArrayCopy(parent._sudata.time,0,parent._sudata_old.time,0,(int) (29));
_bc.ArrayCopy(parent._sudata.temp,0,parent._sudata_old.temp,0,(int) (29));
parent._pa_block_clock.setVisible(parent.__c.False);
break;

            }
        }
    }
}
/**
 * Loads the clipboard record from the key-value store, makes it the working program, and rebuilds
 * each slot's text, graph and order. _sudata_old keeps its old contents, so a paste that changes
 * any code counts as unsaved.
 */
public String  _bu_supaste_click() throws Exception{
_vr._get_clk_from_kvs(ba);
// _sudata is replaced by the object held in _vr._clk rather than filled in place.
_sudata = _vr._clk;
_pasteclock();
_toastshow(_spr._t_uhr_eingefuegt[_lg],"mitte",(int) (1500));
return "";
}
/**
 * Shows the device clock next to the phone clock. The weekday and refresh buttons are disabled and
 * the cancel button hidden while the time panel is up, and _bu_sutimeback_click restores them.
 * Without a connection, page 3 is not read and the labels show whatever _main._mrd[3] last held.
 */
public void  _bu_sutime_click() throws Exception{
ResumableSub_BU_suTime_Click rsub = new ResumableSub_BU_suTime_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_suTime_Click extends BA.ResumableSub {
public ResumableSub_BU_suTime_Click(b4a.stz_control.p_clock parent) {
this.parent = parent;
}
b4a.stz_control.p_clock parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("612451841","BU_suTime_Click",0);
parent._bu_mon.setEnabled(parent.__c.False);
parent._bu_die.setEnabled(parent.__c.False);
parent._bu_mit.setEnabled(parent.__c.False);
parent._bu_don.setEnabled(parent.__c.False);
parent._bu_fre.setEnabled(parent.__c.False);
parent._bu_sam.setEnabled(parent.__c.False);
parent._bu_son.setEnabled(parent.__c.False);
parent._bu_clock_refresh.setEnabled(parent.__c.False);
parent._bu_clock_cancel.setVisible(parent.__c.False);
parent._pa_block_clock.setVisible(parent.__c.True);
parent._pa_block_clock.BringToFront();
parent._pa_block_clock.setEnabled(parent.__c.True);
break;

case 1:
this.state = 8;
// Page 3 is read only while the main page's client is connected; the read's Boolean result is
// kept, but the check below looks at the weekday register instead.
if (parent._b4xpages._mainpage(ba)._client.getConnected()==parent.__c.True) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (3))));
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Boolean) result[0];
parent.__c.Sleep(ba,this,(int) (100));
this.state = 10;
return;
case 10:
this.state = 4;
parent.__c.LogImpl("612451862","Wotag: "+BA.NumberToString(parent._main._mrd[(int) (3)][(int) (5)]),0);
break;

case 4:
this.state = 7;
// A weekday outside 2..8 brings a toast, a 3-second wait and the hiding of the blocking panel; the
// time panel opens in either case.
if (parent._main._mrd[(int) (3)][(int) (5)]<2 || parent._main._mrd[(int) (3)][(int) (5)]>8) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.__c.LogImpl("612451865","Read Error Clock",0);
parent._toastshow(parent._spr._t_time_correct[parent._lg],"mitte",(int) (3000));
parent.__c.Sleep(ba,this,(int) (3000));
this.state = 11;
return;
case 11:
this.state = 7;
parent._pa_block_clock.setVisible(parent.__c.False);
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
parent._la_sustztime.setText(BA.ObjectToCharSequence(parent._decstztime()));
// DateTime's date format is shared by the whole app, so this pattern stays in effect for later
// DateTime.Date calls elsewhere.
DateTime.setDateFormat("E dd.MM.yyyy, HH:mm");
parent._la_suphonetime.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow())));
parent.__c.LogImpl("612451877",parent._la_suphonetime.getText(),0);
parent._pa_sutime.setVisible(parent.__c.True);
parent._pa_sutime.BringToFront();
break;

            }
        }
    }
}
/**
 * Closes the time panel and undoes the locks set by _bu_sutime_click; the appear handler also
 * calls it.
 */
public String  _bu_sutimeback_click() throws Exception{
Common.LogImpl("612582913","BU_suTimeBack_Click",0);
_bu_mon.setEnabled(__c.True);
_bu_die.setEnabled(__c.True);
_bu_mit.setEnabled(__c.True);
_bu_don.setEnabled(__c.True);
_bu_fre.setEnabled(__c.True);
_bu_sam.setEnabled(__c.True);
_bu_son.setEnabled(__c.True);
_bu_clock_refresh.setEnabled(__c.True);
_pa_sutime.setVisible(__c.False);
_pa_block_clock.setVisible(__c.False);
_bu_clock_cancel.setVisible(__c.True);
return "";
}
/**
 * Sets the device clock from the phone. After the same connection-data and connection checks used
 * for the program write, it sends seconds, minutes, hours and weekday to registers 2 to 5, reads
 * page 3 back and shows the device time again. The weekday and refresh buttons are enabled before
 * the connection check, so they become active even when no write is attempted.
 */
public void  _bu_sutimeok_click() throws Exception{
ResumableSub_BU_suTimeOK_Click rsub = new ResumableSub_BU_suTimeOK_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BU_suTimeOK_Click extends BA.ResumableSub {
public ResumableSub_BU_suTimeOK_Click(b4a.stz_control.p_clock parent) {
this.parent = parent;
}
b4a.stz_control.p_clock parent;
String _z = "";
String _net = "";
String _psw = "";
String _ip = "";
int _po = 0;
b4a.stz_control.vr._itemdata _idata = null;
long _t = 0L;
int _x = 0;
int[] _reg = null;
int[] _val = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.LogImpl("612648449","BU_suTimeOK_Click",0);
_z = BA.ObjectToString(parent._vr._mlist.Get(parent._vr._aktmen));
_net = "";
_psw = "";
_ip = "";
_po = (int) (0);
_idata = new b4a.stz_control.vr._itemdata();
_idata = (b4a.stz_control.vr._itemdata)(parent._vr._mdat.Get((Object)(_z)));
_ip = _idata.stz.ip;
_po = _idata.stz.port;
_net = _idata.stz.net;
_psw = _idata.stz.pass;
break;

case 1:
this.state = 4;
if (_ip.equals("") || _po==0 || _net.equals("") || _psw.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._toastshow(parent._spr._t_no_stz_connection_data_entered[parent._lg],"oben",(int) (3000));
return;

case 4:
this.state = 5;
parent._bu_mon.setEnabled(parent.__c.True);
parent._bu_die.setEnabled(parent.__c.True);
parent._bu_mit.setEnabled(parent.__c.True);
parent._bu_don.setEnabled(parent.__c.True);
parent._bu_fre.setEnabled(parent.__c.True);
parent._bu_sam.setEnabled(parent.__c.True);
parent._bu_son.setEnabled(parent.__c.True);
parent._bu_clock_refresh.setEnabled(parent.__c.True);
break;

case 5:
this.state = 8;
if (parent._b4xpages._mainpage(ba)._client.getConnected()==parent.__c.False) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
parent._toastshow(parent._spr._t_wifi_connection_to_stz_required[parent._lg],"mitte",(int) (3000));
return;

case 8:
this.state = 9;
parent._pa_block_clock.setVisible(parent.__c.True);
parent._pa_block_clock.BringToFront();
_t = (long) (0);
_x = (int) (0);
_reg = new int[(int) (3*21)];
_val = new int[(int) (3*21)];
// All four values come from a single DateTime.getNow reading, so they cannot mix two different
// moments.
_t = DateTime.getNow();
// registers 2..5: seconds, minutes, hours, weekday
_reg[(int) (0)] = (int) (2);
_val[(int) (0)] = DateTime.GetSecond(_t);
_reg[(int) (1)] = (int) (3);
_val[(int) (1)] = DateTime.GetMinute(_t);
_reg[(int) (2)] = (int) (4);
_val[(int) (2)] = DateTime.GetHour(_t);
_reg[(int) (3)] = (int) (5);
// GetDayOfWeek returns 1 for Sunday through 7 for Saturday, so Monday is 2 and Saturday 7, the
// same as the day codes; only Sunday needs another number.
_x = DateTime.GetDayOfWeek(_t);
break;

case 9:
this.state = 14;
// Sunday (1) is sent as 8
if (_x==1) { 
this.state = 11;
}
break;

case 11:
this.state = 14;
_x = (int) (8);
break;

case 14:
this.state = 15;
_val[(int) (3)] = _x;
parent.__c.LogImpl("612648495","Day: "+BA.NumberToString(DateTime.GetDayOfWeek(_t)),0);
parent.__c.LogImpl("612648496","Tag: "+BA.NumberToString(_val[(int) (3)]),0);
// Only the first 4 of the 63 array entries are sent.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._writeregister((int) (3),_reg,_val,(int) (4))));
this.state = 23;
return;
case 23:
this.state = 15;
_result = (Boolean) result[0];
parent.__c.Sleep(ba,this,(int) (100));
this.state = 24;
return;
case 24:
this.state = 15;
break;

case 15:
this.state = 18;
if (_result==parent.__c.False) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
parent.__c.LogImpl("612648502","Write Error SuTime",0);
parent._toastshow(parent._spr._t_write_error_sutime[parent._lg],"mitte",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
return;

case 18:
this.state = 19;
// Page 3 is read back so that the time label shows what the device holds, not the values just
// sent.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (3))));
this.state = 25;
return;
case 25:
this.state = 19;
_result = (Boolean) result[0];
parent.__c.Sleep(ba,this,(int) (100));
this.state = 26;
return;
case 26:
this.state = 19;
break;

case 19:
this.state = 22;
if (parent._main._mrd[(int) (3)][(int) (5)]<2 || parent._main._mrd[(int) (3)][(int) (5)]>8) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
parent.__c.LogImpl("612648513","Read Error Clock",0);
parent._toastshow(parent._spr._t_time_correct[parent._lg],"mitte",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
// The blocking panel is hidden before the 3-second wait, and after it the sub ends without
// updating the device-time label.
parent.__c.Sleep(ba,this,(int) (3000));
this.state = 27;
return;
case 27:
this.state = 22;
return;

case 22:
this.state = -1;
parent._la_sustztime.setText(BA.ObjectToCharSequence(parent._decstztime()));
parent._pa_sutime.BringToFront();
break;

            }
        }
    }
}
/**
 * Empties every slot in _sudata and redraws; nothing reaches the device until the write button is
 * used.
 */
public String  _bu_sutrash_click() throws Exception{
_deleteclock();
return "";
}
/**
 * Opens the input panel for the tapped button. The sender's tag is either a slot number 1..28 or
 * 30 plus a day code for a new point. Example: tag 33 means day 3, Tuesday; if slot 5 is the first
 * with day 0, slot 5 gets day 3 at temperature index 30 (20.0 °C) and becomes the slot to edit.
 */
public String  _bu_sux_click() throws Exception{
int _x = 0;
int _n = 0;
_pktakt = (int) (BA.ObjectToNumber(((ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(__c.Sender(ba)))).getTag()));
Common.LogImpl("613762566"," ",0);
Common.LogImpl("613762567","BU_Sux_Tag: "+BA.NumberToString(_pktakt),0);
_x = _pktakt;
// tags above 30 add a new switch point for day (tag - 30) in the first free slot
if (_x>30) { 
_x = (int) (_x-30);
for (_n = 1; _n <= 28; _n++) {
if (_sudata.day[_n]==0) { 
_sudata.day[_n] = (byte) (_x);
_sudata.temp[_n] = (byte) (30);
_x = _n;
break;
 };
 }
// When all 28 slots already have a day, the loop ends with _n at 29 and the tap is ignored.
if (_n>28) { 
return "";
 };
 };
_pktakt = _x;
// The picker tags take the slot's stored codes directly, since each code equals its list index;
// _supunkteingabe_anzeigen then looks up the matching list texts.
_la_select_day.setTag((Object)(_sudata.day[_pktakt]));
_la_select_time.setTag((Object)(_sudata.time[_pktakt]));
Common.LogImpl("613762587","LA_select_time.Tag: "+BA.ObjectToString(_la_select_time.getTag()),0);
_la_select_temp.setTag((Object)(_sudata.temp[_pktakt]));
_supunkteingabe_anzeigen();
return "";
}
/**
 * Gives every view field a new empty wrapper, both program records new instances, and the numeric
 * fields 0.
 */
public String  _class_globals() throws Exception{
_bu_1 = new B4XViewWrapper();
_bu_2 = new B4XViewWrapper();
_bu_3 = new B4XViewWrapper();
_bu_4 = new B4XViewWrapper();
_bu_5 = new B4XViewWrapper();
_bu_6 = new B4XViewWrapper();
_bu_7 = new B4XViewWrapper();
_bu_8 = new B4XViewWrapper();
_bu_9 = new B4XViewWrapper();
_bu_10 = new B4XViewWrapper();
_bu_11 = new B4XViewWrapper();
_bu_12 = new B4XViewWrapper();
_bu_13 = new B4XViewWrapper();
_bu_14 = new B4XViewWrapper();
_bu_15 = new B4XViewWrapper();
_bu_16 = new B4XViewWrapper();
_bu_17 = new B4XViewWrapper();
_bu_18 = new B4XViewWrapper();
_bu_19 = new B4XViewWrapper();
_bu_20 = new B4XViewWrapper();
_bu_21 = new B4XViewWrapper();
_bu_22 = new B4XViewWrapper();
_bu_23 = new B4XViewWrapper();
_bu_24 = new B4XViewWrapper();
_bu_25 = new B4XViewWrapper();
_bu_26 = new B4XViewWrapper();
_bu_27 = new B4XViewWrapper();
_bu_28 = new B4XViewWrapper();
_la_sp1 = new B4XViewWrapper();
_la_sp2 = new B4XViewWrapper();
_la_sp3 = new B4XViewWrapper();
_la_sp4 = new B4XViewWrapper();
_la_sp5 = new B4XViewWrapper();
_la_sp6 = new B4XViewWrapper();
_la_sp7 = new B4XViewWrapper();
_la_sp8 = new B4XViewWrapper();
_la_sp9 = new B4XViewWrapper();
_la_sp10 = new B4XViewWrapper();
_la_sp11 = new B4XViewWrapper();
_la_sp12 = new B4XViewWrapper();
_la_sp13 = new B4XViewWrapper();
_la_sp14 = new B4XViewWrapper();
_la_sp15 = new B4XViewWrapper();
_la_sp16 = new B4XViewWrapper();
_la_sp17 = new B4XViewWrapper();
_la_sp18 = new B4XViewWrapper();
_la_sp19 = new B4XViewWrapper();
_la_sp20 = new B4XViewWrapper();
_la_sp21 = new B4XViewWrapper();
_la_sp22 = new B4XViewWrapper();
_la_sp23 = new B4XViewWrapper();
_la_sp24 = new B4XViewWrapper();
_la_sp25 = new B4XViewWrapper();
_la_sp26 = new B4XViewWrapper();
_la_sp27 = new B4XViewWrapper();
_la_sp28 = new B4XViewWrapper();
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lg = 0;
_sv_spkte = new B4XViewWrapper();
_pa_schaltpunkte = new B4XViewWrapper();
_pa_su_grafik = new B4XViewWrapper();
_ca_su_grafik = new B4XCanvas();
_pa_sutime = new B4XViewWrapper();
_clv_select_day = new customlistview();
_la_select_day = new B4XViewWrapper();
_clv_select_time = new customlistview();
_la_select_time = new B4XViewWrapper();
_bu_select_time = new B4XViewWrapper();
_clv_select_temp = new customlistview();
_la_select_temp = new B4XViewWrapper();
_bu_select_day = new B4XViewWrapper();
_bu_select_temp = new B4XViewWrapper();
_pa_supunkt = new B4XViewWrapper();
_sudata = new vr._sudata();
_sudata_old = new vr._sudata();
_pktakt = 0;
_la_toast = new B4XViewWrapper();
_toasttimer = new Timer();
_pa_block_clock = new B4XViewWrapper();
_la_suphonetime = new B4XViewWrapper();
_la_sustztime = new B4XViewWrapper();
_la_suname_mono = new B4XViewWrapper();
_la_clk_day = new B4XViewWrapper();
_la_clk_time = new B4XViewWrapper();
_la_clk_temp = new B4XViewWrapper();
_la_uhr_stz = new B4XViewWrapper();
_la_uhr_phone = new B4XViewWrapper();
_bu_clock_cancel = new B4XViewWrapper();
_bu_mon = new B4XViewWrapper();
_bu_die = new B4XViewWrapper();
_bu_mit = new B4XViewWrapper();
_bu_don = new B4XViewWrapper();
_bu_fre = new B4XViewWrapper();
_bu_sam = new B4XViewWrapper();
_bu_son = new B4XViewWrapper();
_bu_clock_refresh = new B4XViewWrapper();
_bu_suok = new B4XViewWrapper();
_la_clv_hide = new B4XViewWrapper();
return "";
}
/**
 * Reads the selected item's device. It checks the stored connection data, joins the item's network
 * with _switchnet_x, connects with _connectnet, then reads pages 1, 2 and 3, waiting on each
 * call's complete event. A failed join or connect, or a zero in _main._mrd[1][3], ends the sub
 * with a toast; a zero in _main._mrd[2][9] or a weekday outside 2..8 only shows a toast, and the
 * sub still goes on to decode page 3.
 */
public void  _clock_refresh() throws Exception{
ResumableSub_Clock_refresh rsub = new ResumableSub_Clock_refresh(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Clock_refresh extends BA.ResumableSub {
public ResumableSub_Clock_refresh(b4a.stz_control.p_clock parent) {
this.parent = parent;
}
b4a.stz_control.p_clock parent;
String _z = "";
String _net = "";
String _psw = "";
String _ip = "";
int _po = 0;
b4a.stz_control.vr._itemdata _idata = null;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_z = BA.ObjectToString(parent._vr._mlist.Get(parent._vr._aktmen));
_net = "";
_psw = "";
_ip = "";
_po = (int) (0);
_idata = new b4a.stz_control.vr._itemdata();
_idata = (b4a.stz_control.vr._itemdata)(parent._vr._mdat.Get((Object)(_z)));
_ip = _idata.stz.ip;
_po = _idata.stz.port;
_net = _idata.stz.net;
_psw = _idata.stz.pass;
break;

case 1:
this.state = 4;
// Same connection-data check as in the write handlers, with the toast at the top position.
if (_ip.equals("") || _po==0 || _net.equals("") || _psw.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._toastshow(parent._spr._t_no_stz_connection_data_entered[parent._lg],"oben",(int) (3000));
return;

case 4:
this.state = 5;
// The cancel button is hidden and the overlay raised before the first network call; each early
// exit below hides the overlay again.
parent._bu_clock_cancel.setVisible(parent.__c.False);
parent._pa_block_clock.setVisible(parent.__c.True);
parent._pa_block_clock.BringToFront();
parent.__c.LogImpl("613041682"," ",0);
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._switchnet_x(_net,_psw)));
this.state = 25;
return;
case 25:
this.state = 5;
_result = (Boolean) result[0];
break;

case 5:
this.state = 8;
if (_result==parent.__c.False) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
parent.__c.LogImpl("613041687","Net Error",0);
parent._toastshow(parent._spr._t_nicht_verbunden_bitte_nochmal_versuchen[parent._lg],"oben",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
return;

case 8:
this.state = 9;
// Each later network step waits 100 ms after the previous one before it starts.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 26;
return;
case 26:
this.state = 9;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._connectnet(_ip,_po)));
this.state = 27;
return;
case 27:
this.state = 9;
_result = (Boolean) result[0];
break;

case 9:
this.state = 12;
if (_result==parent.__c.False) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
parent.__c.LogImpl("613041698","Connect Error",0);
parent._toastshow(parent._spr._t_connect_error[parent._lg],"oben",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
return;

case 12:
this.state = 13;
parent.__c.Sleep(ba,this,(int) (100));
this.state = 28;
return;
case 28:
this.state = 13;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (1))));
this.state = 29;
return;
case 29:
this.state = 13;
_result = (Boolean) result[0];
break;

case 13:
this.state = 16;
// Page 1 is judged by one register value, not by the read's Boolean result; zero there counts as a
// failed read.
if (parent._main._mrd[(int) (1)][(int) (3)]==0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent.__c.LogImpl("613041709","Read Error Room",0);
parent._toastshow(parent._spr._t_read_error_room[parent._lg],"oben",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
return;

case 16:
this.state = 17;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (2))));
this.state = 30;
return;
case 30:
this.state = 17;
_result = (Boolean) result[0];
break;

case 17:
this.state = 20;
// Unlike the page 1 check, this branch does not return, so the clock page is still read
// afterwards.
if (parent._main._mrd[(int) (2)][(int) (9)]==0) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
parent.__c.LogImpl("613041719","Read Error Wifi",0);
parent._toastshow(parent._spr._t_read_error_wifi[parent._lg],"oben",(int) (3000));
parent._pa_block_clock.setVisible(parent.__c.False);
break;

case 20:
this.state = 21;
parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (3))));
this.state = 31;
return;
case 31:
this.state = 21;
_result = (Boolean) result[0];
break;

case 21:
this.state = 24;
// valid weekday values are 2..8
if (parent._main._mrd[(int) (3)][(int) (5)]<2 || parent._main._mrd[(int) (3)][(int) (5)]>8) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
parent.__c.LogImpl("613041730","Read Error Clock",0);
parent._toastshow(parent._spr._t_time_correct[parent._lg],"oben",(int) (3000));
parent.__c.Sleep(ba,this,(int) (3000));
this.state = 32;
return;
case 32:
this.state = 24;
parent._pa_block_clock.setVisible(parent.__c.False);
break;

case 24:
this.state = -1;
// A last 100 ms pause, then the overlay is lifted and page 3 is decoded; _decodeclock itself
// reports whether the held clock belongs to the selected item.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 33;
return;
case 33:
this.state = -1;
parent._pa_block_clock.setVisible(parent.__c.False);
parent._decodeclock();
break;

            }
        }
    }
}
/**
 * Picker selection: the label shows the chosen text and its tag keeps the item index, which _sp_ok
 * later stores as the code; the picker goes back and the three buttons return. The time and
 * temperature handlers below work the same way.
 */
public String  _clv_select_day_itemclick(int _index,Object _value) throws Exception{
_la_select_day.setText(BA.ObjectToCharSequence(_value));
_la_select_day.setTag((Object)(_index));
_clv_select_day._asview().SendToBack();
_showbuttons();
return "";
}
public String  _clv_select_temp_itemclick(int _index,Object _value) throws Exception{
_la_select_temp.setText(BA.ObjectToCharSequence(_value));
_la_select_temp.setTag((Object)(_index));
_clv_select_temp._asview().SendToBack();
_showbuttons();
return "";
}
public String  _clv_select_time_itemclick(int _index,Object _value) throws Exception{
_la_select_time.setText(BA.ObjectToCharSequence(_value));
_la_select_time.setTag((Object)(_index));
_clv_select_time._asview().SendToBack();
_showbuttons();
return "";
}
/**
 * Empty handler named after the complete event the resumable subs wait for; they receive the
 * awaited result as result[0], not through this method.
 */
public void  _complete(boolean _result) throws Exception{
}
/**
 * Rebuilds _sudata from the mirrored register page _main._mrd[3], formats each slot's three-line
 * text, then draws the graph and sorts the slots. Before that it shows a toast saying whether the
 * held clock belongs to the selected item. The toast for the current clock appears only when
 * another toast is still showing, and _toasttimer_tick hides that one first.
 */
public String  _decodeclock() throws Exception{
int _n = 0;
int _q = 0;
int _d = 0;
int _s = 0;
int _t = 0;
String _w = "";
String _z = "";
Common.LogImpl("611927554","aktclock/aktmen: "+BA.NumberToString(_vr._aktclock)+BA.NumberToString(_vr._aktmen),0);
if (_vr._aktclock!=_vr._aktmen) { 
_toastshow(_spr._t_schaltuhr_nicht_aktuell[_lg],"oben",(int) (3000));
 }else {
if (_toasttimer.getEnabled()==__c.True) { 
_toasttimer_tick();
_toastshow(_spr._t_schaltuhr_aktuell[_lg],"mitte",(int) (3000));
 };
 };
// switch points start at register 10, two registers each
_q = 10;
for (_n = 1; _n <= 28; _n++) {
// Casting the double quotient truncates it, so the high byte becomes the day. Example: register
// 549 gives day 549/256.0 = 2.14 → 2 (Monday) and time 549 % 256 = 37, shown below as 37/4 → 9
// hours and 37 % 4 * 15 = 15 minutes, that is 09:15.
_sudata.day[_n] = (byte) (_main._mrd[(int) (3)][_q]/256.0);
_sudata.time[_n] = (byte) (_main._mrd[(int) (3)][_q]%256);
// Example: a register value of 40 gives temp 30, shown as (30 + 10)*0.5 = 20.0 °C.
_sudata.temp[_n] = (byte) (_main._mrd[(int) (3)][(int) (_q+1)]-10);
_q = (int) (_q+2);
_d = _sudata.day[_n];
_s = _sudata.time[_n];
_t = _sudata.temp[_n];
_w = "";
// Codes outside 0..8 match no case and leave the day text empty.
switch (BA.switchObjectToInt(_d,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
_w = "- - - - -";
 break; }
case 1: {
_w = _spr._t_all[_lg];
 break; }
case 2: {
_w = _spr._t_mon[_lg];
 break; }
case 3: {
_w = _spr._t_die[_lg];
 break; }
case 4: {
_w = _spr._t_mit[_lg];
 break; }
case 5: {
_w = _spr._t_don[_lg];
 break; }
case 6: {
_w = _spr._t_fre[_lg];
 break; }
case 7: {
_w = _spr._t_sam[_lg];
 break; }
case 8: {
_w = _spr._t_son[_lg];
 break; }
}
;
// time is stored in quarter hours, temperature in half degrees minus 10
_z = _w+__c.CRLF+__c.NumberFormat((int) (_s/4.0),(int) (2),(int) (0))+":"+__c.NumberFormat(_s%4*15,(int) (2),(int) (0))+__c.CRLF;
// NumberFormat2 is given at least one and at most two fraction digits with no grouping, so whole
// degrees still show a decimal, as in 20.0.
_z = _z+__c.NumberFormat2((_t+10)*0.5,(int) (1),(int) (2),(int) (1),__c.False)+" \u00b0C";
_sudata.text[_n] = _z;
 }
_sur._su_grafikzeichnen(ba,_ca_su_grafik,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pa_su_grafik.getObject())),_sudata);
// As in _deleteclock, _pasteclock and the OK handler, the graph is drawn before sorting; _su_sort
// takes the slot codes from the _ms._db_* tables, not from the loop above.
_su_sort();
return "";
}
/**
 * Formats the device time from _main._mrd[3]. switchObjectToInt returns the position of the match,
 * so case 0 is weekday 2 (Monday) and case 6 is 8 (Sunday), and any other value gives "???". Hours
 * come from register 4, minutes from 3 and seconds from 2, each with two digits. Example: 2, 9,
 * 15, 30 in registers 5, 4, 3, 2 gives the Monday abbreviation followed by ". , 09:15:30".
 */
public String  _decstztime() throws Exception{
String _z = "";
String _w = "";
switch (BA.switchObjectToInt(_main._mrd[(int) (3)][(int) (5)],(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
_w = _spr._t_mon[_lg]+". ";
 break; }
case 1: {
_w = _spr._t_die[_lg]+". ";
 break; }
case 2: {
_w = _spr._t_mit[_lg]+". ";
 break; }
case 3: {
_w = _spr._t_don[_lg]+". ";
 break; }
case 4: {
_w = _spr._t_fre[_lg]+". ";
 break; }
case 5: {
_w = _spr._t_sam[_lg]+". ";
 break; }
case 6: {
_w = _spr._t_son[_lg]+". ";
 break; }
default: {
_w = "???"+". ";
 break; }
}
;
_z = _w+", "+__c.NumberFormat(_main._mrd[(int) (3)][(int) (4)],(int) (2),(int) (0))+":"+__c.NumberFormat(_main._mrd[(int) (3)][(int) (3)],(int) (2),(int) (0))+":"+__c.NumberFormat(_main._mrd[(int) (3)][(int) (2)],(int) (2),(int) (0));
return _z;
}
/**
 * Empties every slot (day 0, time 0, temperature index 30 or 20.0 °C) with a placeholder text,
 * then draws and sorts; any slot that _su_sort leaves free gets an empty text instead.
 */
public String  _deleteclock() throws Exception{
int _n = 0;
String _z = "";
for (_n = 1; _n <= 28; _n++) {
_sudata.day[_n] = (byte) (0);
_sudata.time[_n] = (byte) (0);
_sudata.temp[_n] = (byte) (30);
_z = "- - - - -"+__c.CRLF+"00:00"+__c.CRLF+"20.0\u00b0C";
_sudata.text[_n] = _z;
 }
_sur._su_grafikzeichnen(ba,_ca_su_grafik,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pa_su_grafik.getObject())),_sudata);
_su_sort();
return "";
}
public String  _hidebuttons() throws Exception{
_bu_select_day.setVisible(__c.False);
_bu_select_time.setVisible(__c.False);
_bu_select_temp.setVisible(__c.False);
return "";
}
/**
 * Entry point for creating the page object; runs innerInitialize and returns this instance.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Copies the first _limit items of a list into a new String array, converting each with
 * BA.ObjectToString; the list must hold at least _limit items, and a _limit of 0 gives an empty
 * array.
 */
public String [] _listtostring(List _l,int _limit) throws Exception{
String[] _s = null;
int _n = 0;
_s = new String[(int) (_limit)];
Arrays.fill(_s,"");
for (_n = 0; _n <= _limit-1; _n++) {
_s[_n] = BA.ObjectToString(_l.Get(_n));
 }
return _s;
}
/**
 * Empty handler named after the msgbox_result event awaited in _bu_suback_click; that sub receives
 * the response as result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty event handlers for the blocking panel; clicks, long clicks and touches on it do nothing.
 */
public String  _pa_block_clock_click() throws Exception{
return "";
}
public String  _pa_block_clock_longclick() throws Exception{
return "";
}
public String  _pa_block_clock_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Empty event handlers for the input panel; clicks, long clicks and touches on its background do
 * nothing.
 */
public String  _pa_supunkt_click() throws Exception{
return "";
}
public String  _pa_supunkt_longclick() throws Exception{
return "";
}
public String  _pa_supunkt_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Rebuilds each slot's display text from its day, time and temp codes with the same formatting as
 * _decodeclock, then draws and sorts. It runs after a paste, so the texts match the pasted codes.
 */
public String  _pasteclock() throws Exception{
int _n = 0;
int _d = 0;
int _t = 0;
int _s = 0;
String _w = "";
int _h = 0;
int _m = 0;
String _z = "";
Common.LogImpl("611993090","pasteClock",0);
for (_n = 1; _n <= 28; _n++) {
_d = _sudata.day[_n];
_s = _sudata.time[_n];
_t = _sudata.temp[_n];
_w = "";
switch (BA.switchObjectToInt(_d,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
_w = "- - - - -";
 break; }
case 1: {
_w = _spr._t_all[_lg];
 break; }
case 2: {
_w = _spr._t_mon[_lg];
 break; }
case 3: {
_w = _spr._t_die[_lg];
 break; }
case 4: {
_w = _spr._t_mit[_lg];
 break; }
case 5: {
_w = _spr._t_don[_lg];
 break; }
case 6: {
_w = _spr._t_fre[_lg];
 break; }
case 7: {
_w = _spr._t_sam[_lg];
 break; }
case 8: {
_w = _spr._t_son[_lg];
 break; }
}
;
_h = (int) (_s/4.0);
// Example: time 95 gives 95/4.0 = 23.75 → 23 hours and 95 % 4 * 15 = 45 minutes, the last list
// entry 23:45.
_m = (int) (_s%4*15);
_z = _w+__c.CRLF+__c.NumberFormat(_h,(int) (2),(int) (0))+":"+__c.NumberFormat(_m,(int) (2),(int) (0))+__c.CRLF;
_z = _z+__c.NumberFormat2(((_t+10)*0.5),(int) (1),(int) (2),(int) (1),__c.False)+" \u00b0C";
_sudata.text[_n] = _z;
 }
_sur._su_grafikzeichnen(ba,_ca_su_grafik,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pa_su_grafik.getObject())),_sudata);
_su_sort();
return "";
}
/**
 * Takes the label and button arrays built by _su_sort, indexed 1..28. It enables the first free
 * slot's button with a gray highlight and disables every button after it; when no slot is free, _m
 * is capped at 28 and no button is disabled.
 */
public String  _set_input_button(anywheresoftware.b4a.objects.B4XViewWrapper[] _la,anywheresoftware.b4a.objects.B4XViewWrapper[] _bu) throws Exception{
int _m = 0;
int _n = 0;
// mark the first free slot as the input slot
for (_m = 1; _m <= 28; _m++) {
if (_la[_m].getTextColor()==__c.Colors.LightGray) { 
_la[_m].setTextColor(__c.Colors.Black);
_la[_m].setColor(Colors.RGB((int) (158),(int) (158),(int) (158)));
_bu[_m].setEnabled(__c.True);
break;
 }
}
if (_m>28) { 
_m = 28;
 }
for (_n = _m+1; _n <= 28; _n++) {
_bu[_n].setEnabled(__c.False);
 }
return "";
}
public String  _showbuttons() throws Exception{
_bu_select_day.setVisible(__c.True);
_bu_select_time.setVisible(__c.True);
_bu_select_temp.setVisible(__c.True);
return "";
}
/**
 * Stores the input panel's choice into slot _pktakt. A day tag other than 0 stores the three tags
 * as codes plus a text of day abbreviation, time and temperature on three lines, and shows that
 * text on the slot label after the number prefix; a day tag of 0 empties the slot. The graph is
 * redrawn in both cases, and sorting is left to the caller.
 */
public String  _sp_ok() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper[] _la = null;
anywheresoftware.b4a.objects.B4XViewWrapper _cur = null;
String _z7 = "";
String _z2 = "";
String _z3 = "";
String _z4 = "";
String _z5 = "";
String _z6 = "";
byte _d = (byte)0;
byte _z = (byte)0;
byte _t = (byte)0;
int _n = 0;
// index n holds label LA_sp<n>; index 0 repeats LA_sp1
_la = new anywheresoftware.b4a.objects.B4XViewWrapper[(int) (29)];
_la[(int) (0)] = _la_sp1;
_la[(int) (1)] = _la_sp1;
_la[(int) (2)] = _la_sp2;
_la[(int) (3)] = _la_sp3;
_la[(int) (4)] = _la_sp4;
_la[(int) (5)] = _la_sp5;
_la[(int) (6)] = _la_sp6;
_la[(int) (7)] = _la_sp7;
_la[(int) (8)] = _la_sp8;
_la[(int) (9)] = _la_sp9;
_la[(int) (10)] = _la_sp10;
_la[(int) (11)] = _la_sp11;
_la[(int) (12)] = _la_sp12;
_la[(int) (13)] = _la_sp13;
_la[(int) (14)] = _la_sp14;
_la[(int) (15)] = _la_sp15;
_la[(int) (16)] = _la_sp16;
_la[(int) (17)] = _la_sp17;
_la[(int) (18)] = _la_sp18;
_la[(int) (19)] = _la_sp19;
_la[(int) (20)] = _la_sp20;
_la[(int) (21)] = _la_sp21;
_la[(int) (22)] = _la_sp22;
_la[(int) (23)] = _la_sp23;
_la[(int) (24)] = _la_sp24;
_la[(int) (25)] = _la_sp25;
_la[(int) (26)] = _la_sp26;
_la[(int) (27)] = _la_sp27;
_la[(int) (28)] = _la_sp28;
_cur = _la[_pktakt];
if (BA.ObjectToNumber(_la_select_day.getTag())!=0) { 
_z7 = _la_select_day.getText();
_z2 = _la_select_time.getText();
_z3 = _la_select_temp.getText();
_z6 = __c.NumberFormat(_pktakt,(int) (2),(int) (0))+" ";
// Tag 1 means every day and is shown as 7/7; any other day shows the first two characters of its
// list text.
if ((int) BA.ObjectToNumber(_la_select_day.getTag())!=1) { 
_z5 = _z7.substring((int) (0),(int) (2));}
else {
_z5 = "7/7";};
// _z4 is the bare text stored in _sudata.text; _z5 adds the two-digit slot number and a space, the
// same 3-character prefix that _su_sort writes.
_z4 = _z5+__c.CRLF+_z2+__c.CRLF+_z3;
_z5 = _z6+_z5+__c.CRLF+_z2+__c.CRLF+_z3;
// warn if the same switch point is already shown in another slot
for (_n = 1; _n <= 27 && _la[_n].getText().length()>=3; _n++) {
// The scan stops at the first label shorter than 3 characters, which is a free slot showing only
// its number, and compares each label text after its 3-character prefix; a match only warns, and
// the point is stored anyway.
if (_n!=_pktakt && _la[_n].getText().substring((int) (3)).equals(_z4)) { 
_toastshow(_spr._t_switchpoint_is_already_set[_lg]+BA.NumberToString(_n)+")","mitte",(int) (3000));
break;
 };
 }
// The tags are list indexes and go straight in as codes; for example, 20.0 °C is temp 30.
_d = (byte) (BA.ObjectToNumber(_la_select_day.getTag()));
_z = (byte) (BA.ObjectToNumber(_la_select_time.getTag()));
_t = (byte) (BA.ObjectToNumber(_la_select_temp.getTag()));
_sudata.day[_pktakt] = _d;
_sudata.time[_pktakt] = _z;
_sudata.temp[_pktakt] = _t;
_sudata.text[_pktakt] = _z4;
_cur.setText(BA.ObjectToCharSequence(_z5));
_cur.setTextSize((float) (12));
_cur.setTextColor(__c.Colors.White);
// _ms._getcolor receives the day code, and the label color is then read from
// _ms._color_setpoint_label.
_ms._getcolor(ba,_sudata.day[_pktakt]);
_cur.setColor(_ms._color_setpoint_label);
 }else {
// Gives the slot the free-slot values and look, the same ones _su_sort gives free slots.
_sudata.day[_pktakt] = (byte) (0);
_sudata.time[_pktakt] = (byte) (0);
_sudata.temp[_pktakt] = (byte) (30);
_sudata.text[_pktakt] = "";
_cur.setText(BA.ObjectToCharSequence(_pktakt));
_cur.setTextSize((float) (20));
_cur.setTextColor(__c.Colors.LightGray);
_cur.setColor(__c.Colors.DarkGray);
 };
_sur._su_grafikzeichnen(ba,_ca_su_grafik,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pa_su_grafik.getObject())),_sudata);
return "";
}
/**
 * Applies language _lg to the fixed labels and button texts and rebuilds the day picker, clearing
 * it first so that repeated calls do not add items; the item order stays the same, so stored day
 * codes keep their meaning.
 */
public String  _sprache_setzen() throws Exception{
_la_clk_day.setText(BA.ObjectToCharSequence(_spr._t_day[_lg]));
_la_clk_time.setText(BA.ObjectToCharSequence(_spr._t_time[_lg]));
_la_clk_temp.setText(BA.ObjectToCharSequence(_spr._t_temp[_lg]));
_la_uhr_stz.setText(BA.ObjectToCharSequence(_spr._t_uhr[_lg]));
_la_uhr_phone.setText(BA.ObjectToCharSequence(_spr._t_phone[_lg]));
_clv_select_day._clear();
_clv_select_day._addtextitem("- - - - -","- - - - -");
_clv_select_day._addtextitem(_spr._t_alletage[_lg],_spr._t_alletage[_lg]);
_clv_select_day._addtextitem(_spr._t_montag[_lg],_spr._t_montag[_lg]);
_clv_select_day._addtextitem(_spr._t_dienstag[_lg],_spr._t_dienstag[_lg]);
_clv_select_day._addtextitem(_spr._t_mittwoch[_lg],_spr._t_mittwoch[_lg]);
_clv_select_day._addtextitem(_spr._t_donnerstag[_lg],_spr._t_donnerstag[_lg]);
_clv_select_day._addtextitem(_spr._t_freitag[_lg],_spr._t_freitag[_lg]);
_clv_select_day._addtextitem(_spr._t_samstag[_lg],_spr._t_samstag[_lg]);
_clv_select_day._addtextitem(_spr._t_sonntag[_lg],_spr._t_sonntag[_lg]);
_bu_suok.setText(BA.ObjectToCharSequence(_spr._t_write[_lg]));
_bu_clock_refresh.setText(BA.ObjectToCharSequence(_spr._t_read[_lg]));
return "";
}
/**
 * Rebuilds the 28 slots from the _ms tables, indexes 0 to 671, in two passes. The first takes
 * entries flagged 1 in _ms._db_spe and skips texts already placed; the second takes entries with a
 * non-zero _ms._db_spc and _db_spe 0, without that check. Each placed entry fills the next slot c:
 * its label gets the two-digit number, the entry text and the entry color, its button is enabled,
 * and _sudata's codes and text are overwritten. The tables must yield at most 28 entries, because
 * the arrays end at index 28.
 */
public String  _su_sort() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper[] _la = null;
anywheresoftware.b4a.objects.B4XViewWrapper[] _bu = null;
int _n = 0;
String _z3 = "";
String _z4 = "";
int _c = 0;
int _c1 = 0;
int _m = 0;
// index n holds LA_sp<n> / BU_<n>; index 0 repeats the first element
_la = new anywheresoftware.b4a.objects.B4XViewWrapper[(int) (29)];
_la[(int) (0)] = _la_sp1;
_la[(int) (1)] = _la_sp1;
_la[(int) (2)] = _la_sp2;
_la[(int) (3)] = _la_sp3;
_la[(int) (4)] = _la_sp4;
_la[(int) (5)] = _la_sp5;
_la[(int) (6)] = _la_sp6;
_la[(int) (7)] = _la_sp7;
_la[(int) (8)] = _la_sp8;
_la[(int) (9)] = _la_sp9;
_la[(int) (10)] = _la_sp10;
_la[(int) (11)] = _la_sp11;
_la[(int) (12)] = _la_sp12;
_la[(int) (13)] = _la_sp13;
_la[(int) (14)] = _la_sp14;
_la[(int) (15)] = _la_sp15;
_la[(int) (16)] = _la_sp16;
_la[(int) (17)] = _la_sp17;
_la[(int) (18)] = _la_sp18;
_la[(int) (19)] = _la_sp19;
_la[(int) (20)] = _la_sp20;
_la[(int) (21)] = _la_sp21;
_la[(int) (22)] = _la_sp22;
_la[(int) (23)] = _la_sp23;
_la[(int) (24)] = _la_sp24;
_la[(int) (25)] = _la_sp25;
_la[(int) (26)] = _la_sp26;
_la[(int) (27)] = _la_sp27;
_la[(int) (28)] = _la_sp28;
_bu = new anywheresoftware.b4a.objects.B4XViewWrapper[(int) (29)];
_bu[(int) (0)] = _bu_1;
_bu[(int) (1)] = _bu_1;
_bu[(int) (2)] = _bu_2;
_bu[(int) (3)] = _bu_3;
_bu[(int) (4)] = _bu_4;
_bu[(int) (5)] = _bu_5;
_bu[(int) (6)] = _bu_6;
_bu[(int) (7)] = _bu_7;
_bu[(int) (8)] = _bu_8;
_bu[(int) (9)] = _bu_9;
_bu[(int) (10)] = _bu_10;
_bu[(int) (11)] = _bu_11;
_bu[(int) (12)] = _bu_12;
_bu[(int) (13)] = _bu_13;
_bu[(int) (14)] = _bu_14;
_bu[(int) (15)] = _bu_15;
_bu[(int) (16)] = _bu_16;
_bu[(int) (17)] = _bu_17;
_bu[(int) (18)] = _bu_18;
_bu[(int) (19)] = _bu_19;
_bu[(int) (20)] = _bu_20;
_bu[(int) (21)] = _bu_21;
_bu[(int) (22)] = _bu_22;
_bu[(int) (23)] = _bu_23;
_bu[(int) (24)] = _bu_24;
_bu[(int) (25)] = _bu_25;
_bu[(int) (26)] = _bu_26;
_bu[(int) (27)] = _bu_27;
_bu[(int) (28)] = _bu_28;
_c = (int) (0);
for (_n = 0; _n <= 671; _n++) {
if (_ms._db_spe[_n]==1) { 
// skip entries whose text is already in one of the first c slots
for (_m = 1; _m <= _c && !_ms._db_spt[_n].equals(BA.ObjectToString(_sudata.text[_m])); _m++) {
 }
// _m > _c means the inner loop found no placed slot with the same text.
if (_m>_c) { 
_c = (int) (_c+1);
_z4 = __c.NumberFormat(_c,(int) (2),(int) (0))+" ";
_z3 = _z4+_ms._db_spt[_n];
_c1 = _ms._db_spl[_n];
_la[_c].setText(BA.ObjectToCharSequence(_z3));
_la[_c].setColor(_c1);
_la[_c].setTextSize((float) (11));
_la[_c].setTextColor(__c.Colors.White);
_bu[_c].setEnabled(__c.True);
// Writing the codes back makes _sudata follow the new slot order, so a slot number chosen before
// this call may now hold a different point.
_sudata.day[_c] = (byte) (_ms._db_spw[_n]);
_sudata.time[_c] = (byte) (_ms._db_spz[_n]);
_sudata.temp[_c] = (byte) (_ms._db_spm[_n]);
_sudata.text[_c] = _ms._db_spt[_n];
 };
 };
 }
for (_n = 0; _n <= 671; _n++) {
if (_ms._db_spc[_n]!=0 && _ms._db_spe[_n]==0) { 
_c = (int) (_c+1);
_z4 = __c.NumberFormat(_c,(int) (2),(int) (0))+" ";
_z3 = _z4+_ms._db_spt[_n];
_c1 = _ms._db_spl[_n];
_la[_c].setText(BA.ObjectToCharSequence(_z3));
_la[_c].setColor(_c1);
_la[_c].setTextSize((float) (11));
_la[_c].setTextColor(__c.Colors.White);
_bu[_c].setEnabled(__c.True);
_sudata.day[_c] = (byte) (_ms._db_spw[_n]);
_sudata.time[_c] = (byte) (_ms._db_spz[_n]);
_sudata.temp[_c] = (byte) (_ms._db_spm[_n]);
_sudata.text[_c] = _ms._db_spt[_n];
 };
 }
// remaining slots are free
for (_n = _c+1; _n <= 28; _n++) {
_la[_n].setText(BA.ObjectToCharSequence(_n));
_la[_n].setTextSize((float) (20));
_la[_n].setTextColor(__c.Colors.LightGray);
_la[_n].setColor(__c.Colors.DarkGray);
_bu[_n].setEnabled(__c.False);
_sudata.day[_n] = (byte) (0);
_sudata.time[_n] = (byte) (0);
_sudata.temp[_n] = (byte) (30);
_sudata.text[_n] = "";
 }
_set_input_button(_la,_bu);
return "";
}
/**
 * Packs slot _n for its day/time register. Example: Sunday at 23:45 is 8*256 + 95 = 2143, and
 * _decodeclock splits it back with /256 and %256.
 */
public int  _sudata_to_timeday(int _n) throws Exception{
// day in the high byte, quarter-hour slot in the low byte
return _sudata.day[_n]*256+_sudata.time[_n];
}
/**
 * Fills the three picker labels with the list texts at the indexes held in their tags, then
 * disables refresh and raises the input panel; _bu_pktback_click and _bu_pktok_click enable
 * refresh again.
 */
public String  _supunkteingabe_anzeigen() throws Exception{
String _z2 = "";
String _z3 = "";
String _z4 = "";
_z2 = BA.ObjectToString(_clv_select_day._getvalue((int)(BA.ObjectToNumber(_la_select_day.getTag()))));
_z3 = BA.ObjectToString(_clv_select_time._getvalue((int)(BA.ObjectToNumber(_la_select_time.getTag()))));
_z4 = BA.ObjectToString(_clv_select_temp._getvalue((int)(BA.ObjectToNumber(_la_select_temp.getTag()))));
Common.LogImpl("613828103","day: "+_z2,0);
_la_select_day.setText(BA.ObjectToCharSequence(_z2));
_la_select_time.setText(BA.ObjectToCharSequence(_z3));
_la_select_temp.setText(BA.ObjectToCharSequence(_z4));
_bu_clock_refresh.setEnabled(__c.False);
_pa_supunkt.setVisible(__c.True);
_pa_supunkt.BringToFront();
return "";
}
/**
 * Shows a message in the toast label for _duration ms. _pos sets the top offset: oben 100 dip,
 * mitte 250 dip, unten 500 dip; any other string leaves the label where it was.
 */
public String  _toastshow(String _text,String _pos,int _duration) throws Exception{
_toasttimer.setInterval((long) (_duration));
_toasttimer.setEnabled(__c.True);
switch (BA.switchObjectToInt(_pos,"oben","mitte","unten")) {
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
Common.LogImpl("614090251","toastShow",0);
return "";
}
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(__c.False);
_la_toast.setVisible(__c.False);
return "";
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here by name, and any other sub name returns SubNotFound; the
 * sender is stored first so that __c.Sender can return it inside the called sub.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
