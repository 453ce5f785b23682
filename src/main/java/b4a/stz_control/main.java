/*
 * Starts the app and connects Android's activity callbacks to the B4A-style runtime. The first
 * onCreate in a process builds the static processBA, registers main's underscore methods as event
 * subs and runs every module's _process_globals. After that, each onCreate gives the activity a
 * new BALayout and a new pages manager. Permission results and pause go back in as events through
 * processBA. The back key goes to the b4xpages manager, and activity results go to BA's callback
 * table.
 */
package b4a.stz_control;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class main extends Activity {
public static BA processBA;
public static main mostCurrent;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Four rows of 128 ints each, allocated by _process_globals. The field is static, so the rows
 * outlive recreation of the activity.
 */
public static int[][] _mrd = null;
public static String _ort = "";
public static String _frompage = "";
public b4a.stz_control.b4xpagesmanager _pm = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
BA.applicationContext = getApplicationContext();
BA.activity = this;
// processBA is static, so it is null only on the first create in the process. A later create,
// after rotation or after the activity was destroyed, reuses it and does not reset any module's
// globals.
boolean firstTime = processBA == null;
try {
if (firstTime) {
processBA = new BA(null, this, null, "b4a.stz_control.main");
// Registers main's public underscore methods as event subs. Without this, the events raised in
// onPause and onRequestPermissionsResult would find no _activity_pause or
// _activity_permissionresult and would be dropped.
processBA.loadHtSubs(main.class);
_process_globals();
vr._process_globals();
spr._process_globals();
ms._process_globals();
tcp._process_globals();
obsolet._process_globals();
sur._process_globals();
starter._process_globals();
}
_activity_create(firstTime);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public static String  _process_globals() throws Exception{
_mrd = new int[(int) (4)][];
{
int d0 = _mrd.length;
int d1 = (int) (128);
for (int i0 = 0;i0 < d0;i0++) {
_mrd[i0] = new int[d1];
}
}
_ort = "";
_frompage = "";
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
BALayout _layout = new BALayout(mostCurrent);
mostCurrent.setContentView(_layout);
// Every create builds a fresh manager on the new layout, which replaces the one made for an
// earlier activity instance.
mostCurrent._pm = new b4a.stz_control.b4xpagesmanager();
mostCurrent._pm._initialize(processBA, (ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), _layout));
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
b4xpages._getmanager(processBA)._activity_permissionresult(_permission,_result);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// onPause passes isFinishing() as this flag. _app_ende therefore runs only when the activity is
// really finishing, not when it goes to the background or is recreated.
if (_userclosed) {
b4xpages._mainpage(processBA)._app_ende();
}
return "";
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
// Raises one event per permission, with grantResults read at the same index as permissions.
for (int i = 0; i < permissions.length; i++)
processBA.raiseEvent(null, "activity_permissionresult", permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
BA.activityResult(requestCode, resultCode, data);
}
@Override
public void onBackPressed() {
b4xpages._getmanager(processBA)._activity_backkey();
}
@Override
protected void onPause() {
super.onPause();
processBA.raiseEvent(null, "activity_pause", isFinishing());
}
}
