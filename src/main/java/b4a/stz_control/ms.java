/*
 * Draws a week-long set-point chart on a B4XCanvas, working in a virtual space 722 units wide and
 * 200 high that is scaled to the real canvas size. _su_gitter must run first: it sets the scale
 * factors _scrx and _scry, then draws the grid, the day header fields and the temperature scale.
 * _setsupunkte turns a vr._sudata record into the shared 700-slot arrays, and _setsusp and
 * _setsulin then draw boxes and red step lines from those arrays. _getcolor passes its result
 * through the shared colour fields rather than a return value, so each call overwrites the
 * previous colours.
 */
package b4a.stz_control;

import android.graphics.Paint;

import anywheresoftware.b4a.BA;

public class ms {
/**
 * Instance through which _su_gitter reads the _vr language index and the _spr day-name arrays.
 */
private static ms mostCurrent = new ms();
/**
 * Virtual-to-pixel scale factors set by _su_gitter; while they are 0, every scaled coordinate
 * becomes 0.
 */
public static float _scrx = 0f;
public static float _scry = 0f;
public static int _color_grid_white = 0;
public static int _color_grid_gray = 0;
public static int _color_setpoint = 0;
public static int _color_setpoint_label = 0;
/**
 * Parallel arrays indexed by slot. Slots 0..671 hold 96 slots per day for 7 days. Slot 675 holds
 * the week's last set point and slot 676 its first. A colour of 0 in _db_spc marks an empty slot.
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
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _xfont = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _yfont = null;
/**
 * Index into the spr text arrays, refreshed from vr on each _su_gitter call.
 */
public static int _lg = 0;
public b4a.stz_control.main _main = null;
public b4a.stz_control.vr _vr = null;
public b4a.stz_control.spr _spr = null;
public b4a.stz_control.obsolet _obsolet = null;
public b4a.stz_control.starter _starter = null;
public b4a.stz_control.sur _sur = null;
public b4a.stz_control.tcp _tcp = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.stz_control.b4xpages _b4xpages = null;
public b4a.stz_control.b4xcollections _b4xcollections = null;
public b4a.stz_control.httputils2service _httputils2service = null;
public b4a.stz_control.xuiviewsutils _xuiviewsutils = null;

/**
 * A code module has no instance, so any request for one fails.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Replaces every array with a fresh zero-filled one, so all slots become empty again. Strings
 * start as "" instead of null.
 */
public static String  _clear_draw_data(anywheresoftware.b4a.BA _ba) throws Exception{
_db_spx = new int[(int) (700)];
;
_db_spy = new int[(int) (700)];
;
_db_spc = new int[(int) (700)];
;
_db_spl = new int[(int) (700)];
;
_db_spt = new String[(int) (700)];
java.util.Arrays.fill(_db_spt,"");
_db_spe = new int[(int) (700)];
;
_db_spw = new int[(int) (700)];
;
_db_spz = new int[(int) (700)];
;
_db_spm = new int[(int) (700)];
;
return "";
}
/**
 * Truncates toward zero. For example, a 1444-pixel width gives _scrx = 2, so x = 48 maps to 96.
 */
public static int  _get_xscr(anywheresoftware.b4a.BA _ba,int _x) throws Exception{
return (int) (_x*_scrx);
}
public static int  _get_yscr(anywheresoftware.b4a.BA _ba,int _y) throws Exception{
return (int) (_y*_scry);
}
/**
 * Picks a darker label colour and a lighter fill colour for modes 1..8. It stores them in
 * _color_setpoint_label and _color_setpoint instead of returning them.
 */
public static String  _getcolor(anywheresoftware.b4a.BA _ba,int _mode) throws Exception{
int _ink = 0;
int _pap = 0;
_ink = 0;
_pap = 0;
switch (BA.switchObjectToInt(_mode,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8))) {
case 0: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (128));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (64),(int) (192));
 break; }
case 1: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (128));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (192),(int) (192));
 break; }
case 2: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (192),(int) (64));
 break; }
case 3: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (168),(int) (128),(int) (0));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (192),(int) (64));
 break; }
case 4: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (160),(int) (72),(int) (0));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (224),(int) (136),(int) (64));
 break; }
case 5: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (136),(int) (24),(int) (0));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (88),(int) (64));
 break; }
case 6: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (0),(int) (88));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (192),(int) (64),(int) (152));
 break; }
case 7: {
_ink = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (80),(int) (0),(int) (128));
_pap = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (144),(int) (64),(int) (192));
 break; }
}
;
// A mode outside 1..8 leaves both colours 0. A set point stored with that colour counts as an
// empty slot and is never drawn.
_color_setpoint_label = _ink;
_color_setpoint = _pap;
return "";
}
/**
 * Scales only the endpoints; the line width _lw is used unscaled.
 */
public static String  _linie(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,int _st_x,int _st_y,int _en_x,int _en_y,int _lc,int _lw) throws Exception{
_cvs.DrawLine((float) (_get_xscr(_ba,_st_x)),(float) (_get_yscr(_ba,_st_y)),(float) (_get_xscr(_ba,_en_x)),(float) (_get_yscr(_ba,_en_y)),_lc,(float) (_lw));
return "";
}
public static String  _process_globals() throws Exception{
_scrx = 0f;
_scry = 0f;
_color_grid_white = 0;
_color_grid_gray = 0;
_color_setpoint = 0;
_color_setpoint_label = 0;
_db_spx = new int[(int) (700)];
;
_db_spy = new int[(int) (700)];
;
_db_spc = new int[(int) (700)];
;
_db_spl = new int[(int) (700)];
;
_db_spt = new String[(int) (700)];
java.util.Arrays.fill(_db_spt,"");
_db_spe = new int[(int) (700)];
;
_db_spw = new int[(int) (700)];
;
_db_spz = new int[(int) (700)];
;
_db_spm = new int[(int) (700)];
;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_xfont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_yfont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_lg = 0;
return "";
}
/**
 * Draws a filled rectangle; the stroke width matters only for outlines.
 */
public static String  _recht(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,int _ox1,int _oy1,int _ox2,int _oy2,int _lc,int _lw) throws Exception{
int _x1 = 0;
int _y1 = 0;
int _x2 = 0;
int _y2 = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r1 = null;
_x1 = _get_xscr(_ba,_ox1);
_y1 = _get_yscr(_ba,_oy1);
_x2 = _get_xscr(_ba,_ox2);
_y2 = _get_yscr(_ba,_oy2);
_r1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r1.Initialize((float) (_x1),(float) (_y1),(float) (_x2),(float) (_y2));
_cvs.DrawRect(_r1,_lc,anywheresoftware.b4a.keywords.Common.True,(float) (_lw));
return "";
}
/**
 * Draws the red step line through the set points. Each point gets a horizontal run at its own
 * level up to the next point, then a vertical drop or rise to that point's level. Levels are
 * clamped to 20 so that lines stay below the header row.
 */
public static String  _setsulin(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,anywheresoftware.b4a.objects.PanelWrapper _panch) throws Exception{
int _i = 0;
int _j = 0;
int _x = 0;
int _y = 0;
int _xn = 0;
int _yn = 0;
{
final int step10 = 1;
final int limit10 = (int) (671);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
if (_db_spc[_i]==0) { 
continue;};
_x = _db_spx[_i];
_y = _db_spy[_i];
 // find the next set point
{
final int step14 = 1;
final int limit14 = (int) (675);
// The search runs up to 675, so the week's last point reaches slot 675 at x = 723. That slot is
// filled whenever any slot in 0..671 is, so a next point is always found.
for (_j = (int) (_i+1) ; (step14 > 0 && _j <= limit14) || (step14 < 0 && _j >= limit14); _j = ((int)(0 + _j + step14)) ) {
if (_db_spc[_j]==0) { 
continue;};
_xn = _db_spx[_j];
_yn = _db_spy[_j];
break;
 }
};
// The horizontal run is skipped for a level above 20, but the vertical part is still drawn from
// the clamped level.
if (_y>=20) { 
_linie(_ba,_cvs,_x,_y,_xn,_y,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (3));};
if (_yn<20) { 
_yn = (int) (20);};
if (_y<20) { 
_y = (int) (20);};
_linie(_ba,_cvs,_xn,_y,_xn,_yn,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (3));
 }
};
 // from the left edge to the first set point, at the level of the week's last one
if (_db_spc[(int) (675)]!=0) { 
// In this block _x holds the last point's level, _y the first point's x, and _xn the first point's
// level. The week's final level runs from the left grid edge at 48 to the first point, then steps
// to that point's level.
_x = _db_spy[(int) (675)];
_y = _db_spx[(int) (676)];
_xn = _db_spy[(int) (676)];
if (_x>=20) { 
_linie(_ba,_cvs,(int) (48),_x,_y,_x,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (3));};
if (_xn<20) { 
_xn = (int) (20);};
if (_x<20) { 
_x = (int) (20);};
_linie(_ba,_cvs,_y,_x,_y,_xn,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (3));
};
_cvs.Invalidate();
return "";
}
/**
 * Fills the slot arrays from entries 1..28 of the record; entry 0 is never read. Entries with day
 * 0 or less are skipped. It then fills wrap-around slots 675 and 676, which _setsulin needs.
 */
public static String  _setsupunkte(anywheresoftware.b4a.BA _ba,b4a.stz_control.vr._sudata _sdx) throws Exception{
int _i = 0;
int _j = 0;
int _k = 0;
int _wt = 0;
_clear_draw_data(_ba);
{
final int step3 = 1;
final int limit3 = (int) (28);
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if (_sdx.day[_i]>0) { 
_getcolor(_ba,_sdx.day[_i]);
 // day 1 applies to all seven days
if (_sdx.day[_i]==1) { 
{
final int step6 = 1;
final int limit6 = (int) (6);
for (_j = (int) (0) ; (step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6); _j = ((int)(0 + _j + step6)) ) {
// Day 1 is copied into every day at slot j*96 + time; with time 95, the last copy lands in slot
// 671.
_k = (int) (_j*96+_sdx.time[_i]);
_db_spx[_k] = (int) (_k+48);
// Maps the value to a level: temp 20 gives 196 - 2*8 = 180, and temp 30 gives 100.
_db_spy[_k] = (int) (196-(_sdx.temp[_i]-18)*8);
_db_spc[_k] = _color_setpoint;
_db_spl[_k] = _color_setpoint_label;
_db_spt[_k] = BA.ObjectToString(_sdx.text[_i]);
// Marks the copies made for day 1 with 1; single-day entries get 0.
_db_spe[_k] = (int) (1);
_db_spw[_k] = _sdx.day[_i];
_db_spz[_k] = _sdx.time[_i];
_db_spm[_k] = _sdx.temp[_i];
 }
};
 }else {
// Days 2..8 map to columns 0..6: day 3 with time 10 gives (3-1)*96 + 10 - 96 = 106.
_wt = (int) ((_sdx.day[_i]-1)*96+_sdx.time[_i]-96);
_db_spx[_wt] = (int) (_wt+48);
_db_spy[_wt] = (int) (196-(_sdx.temp[_i]-18)*8);
_db_spc[_wt] = _color_setpoint;
_db_spl[_wt] = _color_setpoint_label;
_db_spt[_wt] = BA.ObjectToString(_sdx.text[_i]);
_db_spe[_wt] = (int) (0);
_db_spw[_wt] = _sdx.day[_i];
_db_spz[_wt] = _sdx.time[_i];
_db_spm[_wt] = _sdx.temp[_i];
 };
anywheresoftware.b4a.keywords.Common.LogImpl("617956917","setSuPunkte: "+BA.NumberToString(_i)+" - "+BA.NumberToString(_sdx.day[_i])+" / "+BA.NumberToString(_sdx.time[_i])+" / "+BA.NumberToString(_sdx.temp[_i]),0);
 };
 }
};
 // slot 675 holds the last set point of the week
{
final int step35 = -1;
final int limit35 = (int) (0);
// Scans backwards for the last filled slot and copies its level and colour into slot 675, with x
// fixed at 723 just past the grid. If no slot is filled, slot 675 stays empty.
for (_i = (int) (671) ; (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35)) ) {
if (_db_spc[_i]!=0) { 
_db_spx[(int) (675)] = (int) (723);
_db_spy[(int) (675)] = _db_spy[_i];
_db_spc[(int) (675)] = _db_spc[_i];
break;
 };
 }
};
 // slot 676 holds the first set point of the week
{
final int step43 = 1;
final int limit43 = (int) (671);
// Copies the first filled slot into 676, which _setsulin uses to close the wrap from the left
// edge.
for (_i = (int) (0) ; (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int)(0 + _i + step43)) ) {
if (_db_spc[_i]!=0) { 
_db_spx[(int) (676)] = _db_spx[_i];
_db_spy[(int) (676)] = _db_spy[_i];
_db_spc[(int) (676)] = _db_spc[_i];
break;
 };
 }
};
return "";
}
/**
 * Marks each filled slot at level 20 or below with a small box in its fill colour.
 */
public static String  _setsusp(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,anywheresoftware.b4a.objects.PanelWrapper _panch) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (671);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_db_spc[_i]==0) { 
continue;};
if (_db_spy[_i]>=20) { 
// The box spans x-4..x+5 and y-3..y+4 in virtual units, so it is 9 by 7 units around the point.
_recht(_ba,_cvs,(int) (_db_spx[_i]-4),(int) (_db_spy[_i]-3),(int) (_db_spx[_i]+5),(int) (_db_spy[_i]+4),_db_spc[_i],(int) (1));
 };
 }
};
_cvs.Invalidate();
return "";
}
/**
 * Sets the scale for the whole module and then draws the empty chart. It also leaves
 * _color_setpoint and _color_setpoint_label holding the mode-8 colours.
 */
public static String  _su_gitter(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,int _h,int _w) throws Exception{
int _x = 0;
int _y = 0;
int _z = 0;
int _sl = 0;
int _deg = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r1 = null;
// The virtual width is 722 and the height 200, so a 1444x400 canvas gives factors of 2 and 2.
_scrx = (float) (_w/(double)722);
_scry = (float) (_h/(double)200);
_r1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r1.Initialize((float) (0),(float) (0),(float) (_w),(float) (_h));
_cvs.DrawRect(_r1,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (0));
 // vertical grid lines, every other one white
_x = (int) (0);
_z = (int) (48);
while (_z<=720) {
// Lines are 48 apart from 48 to 720. Every 96th is white (48, 144, 240, …), marking day borders,
// and the ones between are gray.
if (_x%(48*2)==0) { 
_linie(_ba,_cvs,_z,(int) (15),_z,(int) (196),_color_grid_white,(int) (1));
 }else {
_linie(_ba,_cvs,_z,(int) (15),_z,(int) (196),_color_grid_gray,(int) (1));
 };
_x = (int) (_x+48);
_z = (int) (_z+48);
 }
;
 // day fields in their colours
_getcolor(_ba,(int) (2));
// Each header field sits 8 units inside its 96-wide day column, which runs from 48 to 144.
_recht(_ba,_cvs,(int) (56),(int) (2),(int) (136),(int) (18),_color_setpoint_label,(int) (1));
_getcolor(_ba,(int) (3));
_recht(_ba,_cvs,(int) (152),(int) (2),(int) (232),(int) (18),_color_setpoint_label,(int) (1));
_getcolor(_ba,(int) (4));
_recht(_ba,_cvs,(int) (248),(int) (2),(int) (328),(int) (18),_color_setpoint_label,(int) (1));
_getcolor(_ba,(int) (5));
_recht(_ba,_cvs,(int) (344),(int) (2),(int) (424),(int) (18),_color_setpoint_label,(int) (1));
_getcolor(_ba,(int) (6));
_recht(_ba,_cvs,(int) (440),(int) (2),(int) (520),(int) (18),_color_setpoint_label,(int) (1));
_getcolor(_ba,(int) (7));
_recht(_ba,_cvs,(int) (536),(int) (2),(int) (616),(int) (18),_color_setpoint_label,(int) (1));
_getcolor(_ba,(int) (8));
_recht(_ba,_cvs,(int) (632),(int) (2),(int) (712),(int) (18),_color_setpoint_label,(int) (1));
// Selects which language's day names are drawn.
_lg = mostCurrent._vr._sprache;
_yfont = _xui.CreateDefaultFont((float) (14));
_text(_ba,_cvs,mostCurrent._spr._t_mon[_lg],(int) (80),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,mostCurrent._spr._t_die[_lg],(int) (176),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,mostCurrent._spr._t_mit[_lg],(int) (272),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,mostCurrent._spr._t_don[_lg],(int) (368),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,mostCurrent._spr._t_fre[_lg],(int) (464),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,mostCurrent._spr._t_sam[_lg],(int) (560),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,mostCurrent._spr._t_son[_lg],(int) (656),(int) (14),_yfont,(int) (14),_color_grid_white,"LEFT");
 // horizontal grid lines, every other one white
_sl = (int) (0);
_y = (int) (20);
while (_y<=200) {
// Lines run 8 apart from 20 to 200. Those at 20, 36, 52, … are white and the rest gray; a thicker
// white line follows at 100.
if (_sl%16==0) { 
_linie(_ba,_cvs,(int) (42),_y,(int) (722),_y,_color_grid_white,(int) (1));
 }else {
_linie(_ba,_cvs,(int) (42),_y,(int) (722),_y,_color_grid_gray,(int) (1));
 };
_sl = (int) (_sl+8);
_y = (int) (_y+8);
 }
;
_linie(_ba,_cvs,(int) (42),(int) (100),(int) (722),(int) (100),_color_grid_white,(int) (3));
 // temperature scale
_xfont = _xui.CreateDefaultFont((float) (14));
_deg = (int) (14);
// Labels count up as y falls 16 per step: 14 at y 200, 15 at 184, and up to 24 at 40.
for (_y = (int) (200) ; _y >= 40; _y = (int) (_y-16)) {
_text(_ba,_cvs,BA.NumberToString(_deg),(int) (0),_y,_xfont,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128)),"LEFT");
_deg = (int) (_deg+1);
 }
;
_text(_ba,_cvs,"20",(int) (0),(int) (104),_xfont,(int) (14),_color_grid_white,"LEFT");
_text(_ba,_cvs,"\u00b0C",(int) (0),(int) (24),_xfont,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (128)),"LEFT");
_cvs.Invalidate();
return "";
}
/**
 * Scales the anchor point and draws the text with an alignment parsed from its name, such as
 * "LEFT"; _size is not read.
 */
public static String  _text(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XCanvas _cvs,String _e,int _x,int _y,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt,int _size,int _color,String _adj) throws Exception{
_x = _get_xscr(_ba,_x);
_y = _get_yscr(_ba,_y);
// Uses the process-level BA when there is one.
_cvs.DrawText(_ba.processBA != null ? _ba.processBA : _ba,_e,(float) (_x),(float) (_y),_fnt,_color,BA.getEnumFromString(Paint.Align.class,_adj));
return "";
}
}
