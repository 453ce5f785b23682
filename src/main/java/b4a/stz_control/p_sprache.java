/*
 * Lets a user pick the UI language from three buttons, back up or restore the app's data to a
 * file, wipe all stored data, and switch a log flag, all on one page. Language choices write
 * vr._sprache and two key-value-store entries, then _neuesprache relabels the buttons from the spr
 * text arrays indexed by _lg. Saving and loading run as resumable subs that wait on _filehandler1,
 * and both move data through one B4XSerializator map holding the settings plus every picture named
 * in vr._mlist. Status messages go through _toastshow, which hides the action buttons until
 * _toasttimer ticks once.
 */
package b4a.stz_control;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import b4a.example.dateutils;

/**
 * Page class driven by events; the BA object routes calls to the _-prefixed subs below by name.
 */
public class p_sprache extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Built once from the first instance's methods and shared by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Index into the spr text arrays; copied from vr._sprache and set to 0, 1 or 2 by the language
     * buttons.
     */
    public int _lg = 0;
    /**
     * One serializer used both to write the backup in Config_speichern and to read it in
     * _fileextractdata, so the two map layouts must match.
     */
    public B4XSerializator _ser = null;
    public filehandler _filehandler1 = null;
    public B4XViewWrapper _la_toast = null;
    /**
     * Event name toastTimer, so each tick calls _toasttimer_tick; initialized only in
     * _b4xpage_created.
     */
    public Timer _toasttimer = null;
    public B4XViewWrapper _bu_clearall = null;
    public B4XViewWrapper _bu_sprache_load = null;
    public B4XViewWrapper _bu_sprache_save = null;
    public B4XViewWrapper _bu_sprache_server = null;
    public B4XViewWrapper _iv_test_1 = null;
    public B4XViewWrapper _iv_test_2 = null;
    public B4XViewWrapper _iv_test_3 = null;
    public B4XViewWrapper _la_neustart = null;
    public ButtonWrapper _bu_sprachelog = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public vr _vr = null;
    public spr _spr = null;
    public ms _ms = null;
    public obsolet _obsolet = null;
    public starter _starter = null;
    public sur _sur = null;
    public tcp _tcp = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * The BA is created only on the first call; later calls reuse it and only rerun
     * _class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.stz_control.p_sprache");
            // The sub table is filled only when the static cache is still empty.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls _class_globals by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.stz_control.p_sprache.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Resets every field to a fresh, uninitialized wrapper; _initialize relies on _filehandler1
     * existing after this runs.
     */
    public String  _class_globals() throws Exception{
        
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _lg = 0;
        _ser = new B4XSerializator();
        _filehandler1 = new filehandler();
        _la_toast = new B4XViewWrapper();
        _toasttimer = new Timer();
        _bu_clearall = new B4XViewWrapper();
        _bu_sprache_load = new B4XViewWrapper();
        _bu_sprache_save = new B4XViewWrapper();
        _bu_sprache_server = new B4XViewWrapper();
        _iv_test_1 = new B4XViewWrapper();
        _iv_test_2 = new B4XViewWrapper();
        _iv_test_3 = new B4XViewWrapper();
        _la_neustart = new B4XViewWrapper();
        _bu_sprachelog = new ButtonWrapper();
        
        return "";
    
}
/**
 * Order matters: _lg must be set and the layout loaded before _neuesprache writes button texts,
 * and the timer is ready only after this sub, so any _toastshow call before it uses an
 * uninitialized timer.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
        
        _root=_root1;
        _lg=vr._sprache;
        
        // Loading the layout is what attaches real views to the button and label fields used
        // later.
        _root.LoadLayout("EditSprache",ba);
        
        _neuesprache();
        
        _toasttimer.Initialize(ba,"toastTimer",(long)3000);
        
        return "";
    
}
/**
 * A short tap only shows a hint for 3000 ms; the data is cleared on a long click.
 */
public String  _bu_clearall_click() throws Exception{
        
        _toastshow(spr._t_clear_all_data_click_long[_lg],(int)3000);
        
        return "";
    
}
/**
 * Starts the state machine; it returns to the caller at its first Sleep.
 */
public void  _bu_clearall_longclick() throws Exception{
 new ResumableSub_BU_ClearAll_LongClick(this).resume(ba, null);
 }
// Resumable state machine: shows a notice, sleeps, then clears all stored data.
public static class ResumableSub_BU_ClearAll_LongClick extends BA.ResumableSub {
public ResumableSub_BU_ClearAll_LongClick(b4a.stz_control.p_sprache parent) {
this.parent = parent;
}
b4a.stz_control.p_sprache parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// State 0 shows the notice and sleeps 1000 ms so the message is drawn before the clearing work in
// state 1 runs.
anywheresoftware.b4a.keywords.Common.LogImpl("615597569","BU_ClearAll_LongClick",0);
parent._toastshow(spr._t_clearing_data[parent._lg]+"\n"+spr._t_please_wait[parent._lg],(int)1000);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("615597573"," ",0);
// Clearing runs in this order: the in-memory values, then the key-value store, then the main page
// rebuilds itself from the emptied state.
vr._clearvalues(ba);
anywheresoftware.b4a.keywords.Common.LogImpl("615597575"," ",0);
vr._kvs._deleteall();
anywheresoftware.b4a.keywords.Common.LogImpl("615597577"," ",0);
parent._b4xpages._mainpage(ba)._createapp();
anywheresoftware.b4a.keywords.Common.LogImpl("615597579"," ",0);
parent._toastshow(spr._t_all_data_cleared[parent._lg],(int)2000);
if (true) break;

            }
        }
    }

}
/**
 * Index 0; the three language handlers differ only in the number they write, which is 0 here, 1
 * for _bu_franz_click and 2 for _bu_englisch_click.
 */
public String  _bu_deutsch_click() throws Exception{
        
        vr._sprache=(int) (0);
        _lg=0;
        // The same index is stored under both keys, so the store records the language itself and
        // that one was chosen.
        vr._kvs._put("sprache",(Object)(vr._sprache));
        vr._kvs._put("languageChosen",(Object)(vr._sprache));
        
        _neuesprache();
        
        return "";
    
}
public String  _bu_englisch_click() throws Exception{
        
        vr._sprache=(int) (2);
        _lg=2;
        vr._kvs._put("sprache",(Object)(vr._sprache));
        vr._kvs._put("languageChosen",(Object)(vr._sprache));
        
        _neuesprache();
        
        return "";
    
}
public String  _bu_franz_click() throws Exception{
        
        vr._sprache=(int) (1);
        _lg=1;
        vr._kvs._put("sprache",(Object)(vr._sprache));
        vr._kvs._put("languageChosen",(Object)(vr._sprache));
        
        _neuesprache();
        
        return "";
    
}
/**
 * Returns at once; the load continues asynchronously inside Config_laden.
 */
public String  _bu_sprache_load_click() throws Exception{
        
        _config_laden();
        
        return "";
    
}
public String  _bu_sprache_save_click() throws Exception{
        
        _config_speichern();
        
        return "";
    
}
/**
 * Returns to the page registered as Mainpage without saving anything.
 */
public String  _bu_spracheback_click() throws Exception{
        
        Common.LogImpl("614942209","BU_spracheBack_Click",0);
        
        b4xpages._showpage(ba,"Mainpage");
        
        return "";
    
}
/**
 * A tap always switches the log flag off, whatever its state.
 */
public String  _bu_sprachelog_click() throws Exception{
        
        vr._logvisible=false;
        
        _bu_sprachelog.setColor(Common.Colors.Transparent);
        
        return "";
    
}
/**
 * A long click toggles the flag; gray marks it on, transparent marks it off.
 */
public String  _bu_sprachelog_longclick() throws Exception{
        
        if (vr._logvisible) {
            
            vr._logvisible=false;
            
            _bu_sprachelog.setColor(Common.Colors.Transparent);
            
        }else {
            
            vr._logvisible=true;
            
            _bu_sprachelog.setColor(Common.Colors.Gray);
            
        }
        
        return "";
    
}
/**
 * Decodes the whole array as one encoded image; a null array fails on _data.length.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestoimage(byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image = null;
        
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_data,(int) (0),_data.length);
_image = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_image.Initialize2((java.io.InputStream)(_in.getObject()));
return _image;
}
/**
 * Returns before the file is chosen; the outcome is shown only as a toast.
 */
public void  _config_laden() throws Exception{
 new ResumableSub_Config_laden(this).resume(ba, null);
}
// Resumable state machine: waits for the file picker, then loads the chosen file.
public static class ResumableSub_Config_laden extends BA.ResumableSub {
public ResumableSub_Config_laden(b4a.stz_control.p_sprache parent) {
this.parent = parent;
}
b4a.stz_control.p_sprache parent;
/**
 * Kept as fields so they survive between resume calls.
 */
filehandler._loadresult _result = null;
String _str = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("615794178","LoadConfigFile",0);
// Suspends until filehandler1._load() raises complete; the resume then enters state 7 with the
// load result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._filehandler1._load());
this.state = 7;
return;
case 7:
this.state = 1;
_result = (filehandler._loadresult) result[0];
// Returns "OK" on success, else a message to show; loading the file and rebuilding the page both
// happen inside this call.
_str = parent._handleloadfileresult(_result);
anywheresoftware.b4a.keywords.Common.LogImpl("615794188",_str,0);
if (true) break;

// Only the exact string "OK" counts as success; any other text, such as the cancel or error text,
// is shown as it is.
case 1:
this.state = 6;
if ((_str).equals("OK") == false) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._toastshow(_str,(int)3000);
 if (true) break;

case 5:
this.state = 6;
parent._toastshow(spr._t_file_loaded_successfully[parent._lg],(int)3000);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }

}
/**
 * Returns before the file is written; success or failure is reported by toast.
 */
public void  _config_speichern() throws Exception{
 new ResumableSub_Config_speichern(this).resume(ba, null);
}
// Resumable state machine: serializes settings and pictures, then waits for the save dialog.
public static class ResumableSub_Config_speichern extends BA.ResumableSub {
public ResumableSub_Config_speichern(b4a.stz_control.p_sprache parent) {
this.parent = parent;
}
b4a.stz_control.p_sprache parent;
/**
 * Loop bounds kept as fields so the for loop can span states 11, 3 and 12.
 */
int limit9;
int step9;
Map _allmap = null;
Map _allpic = null;
int _n = 0;
String _z = "";
B4XViewWrapper.B4XBitmapWrapper _v = null;
byte[] _p = null;
byte[] _b = null;
File.InputStreamWrapper _in = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// The key names written here are the ones _fileextractdata reads back, so a change must be made in
// both places.
case 0:
this.state = 1;
_allmap = new anywheresoftware.b4a.objects.collections.Map();
_allmap.Initialize();
_allmap.Put((Object)("sprache"),(Object)(vr._sprache));
_allmap.Put((Object)("indexM"),(Object)(vr._indexm));
_allmap.Put((Object)("Mlist"),(Object)(vr._mlist.getObject()));
_allmap.Put((Object)("Mdat"),(Object)(vr._mdat.getObject()));
_allpic = new anywheresoftware.b4a.objects.collections.Map();
_allpic.Initialize();
if (true) break;

case 1:
this.state = 4;
step9 = 1;
// Pictures are saved for Mlist indexes 1 to vr._lenmen; index 0 gets no picture. With vr._lenmen =
// 3 the loop handles n = 1, 2, 3 and then moves on to state 4; with 0 it runs no steps and allPic
// stays empty.
limit9 = vr._lenmen;
_n = 1 ;
this.state = 11;
if (true) break;

case 3:
this.state = 12;
_z = BA.ObjectToString(vr._mlist.Get(_n));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// Looks up the bitmap in vr._mpic by the list entry's string as the key.
_v = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(vr._mpic.Get((Object)(_z))));
_p = parent._imagetobytes((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_v.getObject())));
// Keyed by name, so two Mlist entries with the same name leave only one picture in the map.
_allpic.Put((Object)(_z),(Object)(_p));
 if (true) break;

case 4:
this.state = 5;
_allmap.Put((Object)("allPic"),(Object)(_allpic.getObject()));
// The whole map, pictures included, becomes one byte array held in memory.
_b = parent._ser.ConvertObjectToBytes(_allmap.getObject());
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.InitializeFromBytesArray(_b,(int) (0),_b.length);
// Suspends until the save dialog finishes; the resume enters state 13 with a Boolean success in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._filehandler1._saveas(_in,"application/octet-stream","_STZ_Ecom.thz"));
this.state = 13;
return;
case 13:
this.state = 5;
_success = (Boolean) result[0];
if (true) break;

case 5:
this.state = 10;
if (_success) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent._toastshow(spr._t_file_saved_successfully[parent._lg],(int)3000);
 if (true) break;

case 9:
this.state = 10;
parent._toastshow(spr._t_file_not_saved[parent._lg],(int)3000);
 if (true) break;

case 10:
this.state = -1;
if (true) break;

// Loop test: go to the body (state 3) while n is within the limit, else leave to state 4.
case 11:
this.state = 4;
if ((step9 > 0 && _n <= limit9) || (step9 < 0 && _n >= limit9)) this.state = 3;
if (true) break;

// Adds the step and goes back to the test in state 11.
case 12:
this.state = 11;
_n = ((int)(0 + _n + step9)) ;
if (true) break;

            }
        }
    }

}
/**
 * Reverses Config_speichern: reads the same keys, replaces the shared vr values, and rebuilds the
 * picture map. Throws if the data does not match, for example when a listed name has no bytes in
 * allPic, and the caller catches that.
 */
public String  _fileextractdata(byte[] _b) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _allpic = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _pic = null;
int _n = 0;
String _z = "";
byte[] _p = null;
        
anywheresoftware.b4a.keywords.Common.LogImpl("615925250","FileExtractData",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Converts the bytes back to the top-level map written by Config_speichern.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ser.ConvertBytesToObject(_b)));
// Only vr._sprache changes here; _handleloadfileresult copies it into _lg afterwards.
vr._sprache = (int) (BA.ObjectToNumber(_m.Get((Object)("sprache"))));
vr._indexm = (int) (BA.ObjectToNumber(_m.Get((Object)("indexM"))));
vr._mlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("Mlist"))));
// Derived the same way as the save loop's bound: an Mlist of size 4 gives vr._lenmen = 3 and
// pictures for indexes 1 to 3.
vr._lenmen = vr._mlist.getSize()-1;
vr._mdat = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("Mdat"))));
anywheresoftware.b4a.keywords.Common.LogImpl("615925274","1",0);
_allpic = new anywheresoftware.b4a.objects.collections.Map();
_allpic.Initialize();
_allpic = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("allPic"))));
_pic = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("615925281","Mlist: "+BA.NumberToString((vr._mlist.getSize()-1)),0);
// decode the stored pictures into mPic
{
final int step17 = 1;
final int limit17 = vr._lenmen;
_n = 1 ;
for (;_n <= limit17 ;_n = _n + step17 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("615925284","n: "+BA.NumberToString(_n),0);
_z = BA.ObjectToString(vr._mlist.Get(_n));
anywheresoftware.b4a.keywords.Common.LogImpl("615925286","z: "+_z,0);
// A name missing from allPic gives null here, and _bytestoimage then throws.
_p = (byte[])(_allpic.Get((Object)(_z)));
_pic = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bytestoimage(_p).getObject()));
vr._mpic.Put((Object)(_z),(Object)(_pic.getObject()));
 }
}
anywheresoftware.b4a.keywords.Common.LogImpl("615925294"," ",0);
// The store is emptied first, so whatever _kvs_save writes starts from an empty store.
vr._kvs._deleteall();
_b4xpages._mainpage(ba)._kvs_save();
anywheresoftware.b4a.keywords.Common.LogImpl("615925299"," ",0);
anywheresoftware.b4a.keywords.Common.LogImpl("615925302","lenMen: "+BA.NumberToString(vr._lenmen),0);
// reload the pictures from the key-value store
{
final int step25 = 1;
final int limit25 = vr._lenmen;
_n = 1 ;
for (;_n <= limit25 ;_n = _n + step25 ) {
anywheresoftware.b4a.keywords.Common.LogImpl("615925304","n: "+BA.NumberToString(_n),0);
_z = BA.ObjectToString(vr._mlist.Get(_n));
anywheresoftware.b4a.keywords.Common.LogImpl("615925306","z: "+_z,0);
// Overwrites the entries just decoded with the bitmaps read back from the store under the same
// names.
_pic = vr._kvs._getbitmap(_z);
vr._mpic.Put((Object)(_z),(Object)(_pic.getObject()));
 }
}
anywheresoftware.b4a.keywords.Common.LogImpl("615925313"," ",0);
return "";
}
/**
 * Reports the outcome as a string: "OK", the localized error text, or the localized cancel text.
 */
public String  _handleloadfileresult(filehandler._loadresult _result) throws Exception{
        
        Common.LogImpl("615859713","HandleLoadConfigFile_Result",0);
        
        Common.LogImpl("615859714",BA.ObjectToString(_result),0);
        
        // A false Success, such as a cancelled picker, reads no file.
        if (_result.Success) {
            
            try{
                
                _fileextractdata(Common.File.ReadBytes(_result.Dir,_result.FileName));
                
            }catch (Exception e) {
                
                // Even after a failed load the main page is rebuilt, since _fileextractdata may
                // already have replaced some vr values.
                ba.setLastException(e);
                Common.LogImpl("615859734","Error loading file: "+BA.ObjectToString(Common.LastException(ba)),0);
                b4xpages._mainpage(ba)._createapp();
                return spr._t_error_loading_file[_lg];
                
            }
            
            b4xpages._mainpage(ba)._createapp();
            // The loaded file may carry another language, so _lg is refreshed and the labels are
            // rebuilt before reporting success.
            _lg=vr._sprache;
            _neuesprache();
            
            Common.LogImpl("615859745","Ende",0);
            return "OK";
            
        }else {
            
            Common.LogImpl("615859739","Exit",0);
            return spr._t_cancel[_lg];
            
        }
    
}
/**
 * Inline form of _handleloadfileresult plus _fileextractdata. On an exception it returns the error
 * text without rebuilding the main page, and on success it does not update _lg or call
 * _neuesprache.
 */
public String  _handleloadfileresult__(filehandler._loadresult _result) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _allpic = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _pic = null;
int _n = 0;
        
        Common.LogImpl("616187393","HandleLoadConfigFile_Result",0);
        
        Common.LogImpl("616187394",BA.ObjectToString(_result),0);
        
        if (_result.Success) {
            
            try{
                byte[] bs;
                bs = Common.File.ReadBytes(_result.Dir,_result.FileName);
                
                _m = new anywheresoftware.b4a.objects.collections.Map();
                
                _m.Initialize();
                
                // Same key layout as Config_speichern writes.
                _m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_ser.ConvertBytesToObject(bs)));
                
                vr._sprache = (int) (BA.ObjectToNumber( _m.Get((Object)("sprache"))));
                
                vr._indexm = (int) (BA.ObjectToNumber( _m.Get((Object)("indexM"))));
                
                vr._mlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("Mlist"))));
                
                vr._lenmen = vr._mlist.getSize()-1;
                
                vr._mdat = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("Mdat"))));
                
                Common.LogImpl("616187423","1",0);
                
                _allpic = new anywheresoftware.b4a.objects.collections.Map();
                
                _allpic.Initialize();
                
                _allpic = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("allPic"))));
                
                _pic = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
                
                Common.LogImpl("616187430","Mlist: "+BA.NumberToString((vr._mlist.getSize()-1)),0);
                
                {
                    
                    final int step17 = 1;
                    final int limit17 = vr._lenmen;
                    
                    for (_n = 1 ; (step17 > 0 && _n <= limit17) || (step17 < 0 && _n >= limit17) ; _n = ((int)(0 + _n + step17)) ) {
                        
                        Common.LogImpl("616187433","n: "+BA.NumberToString(_n),0);
                        
                        String z=BA.ObjectToString( vr._mlist.Get(_n));
                        
                        Common.LogImpl("616187435","z: "+z,0);
                        
                        byte[] bs1;
                        bs1 = (byte[])(_allpic.Get((Object)(z)));
                        
                        _pic = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bytestoimage(bs1).getObject()));
                        
                        vr._mpic.Put((Object)(z),(Object)(_pic.getObject()));
                        
                    }
                }
                
                Common.LogImpl("616187443"," ",0);
                
                // Same order as in _fileextractdata: wipe the store, save, then reload the
                // pictures from it.
                vr._kvs._deleteall();
                
                b4xpages._mainpage(ba)._kvs_save();
                
                Common.LogImpl("616187448"," ",0);
                
                Common.LogImpl("616187451","lenMen: "+BA.NumberToString(vr._lenmen),0);
                
                {
                    
                    final int step25 = 1;
                    final int limit25 = vr._lenmen;
                    
                    for (_n = 1 ; (step25 > 0 && _n <= limit25) || (step25 < 0 && _n >= limit25) ; _n = ((int)(0 + _n + step25)) ) {
                        
                        Common.LogImpl("616187453","n: "+BA.NumberToString(_n),0);
                        
                        String z=BA.ObjectToString( vr._mlist.Get(_n));
                        
                        Common.LogImpl("616187455","z: "+z,0);
                        
                        _pic = vr._kvs._getbitmap(z);
                        
                        vr._mpic.Put((Object)(z),(Object)(_pic.getObject()));
                        
                    }
                }
                
                Common.LogImpl("616187462"," ",0);
                
            }catch (Exception e) {
                
                ba.setLastException(e);
                Common.LogImpl("616187465","Error loading file: "+BA.ObjectToString(Common.LastException(ba)),0);
                return spr._t_error_loading_file[_lg];
                
            }
            
            b4xpages._mainpage(ba)._createapp();
            
            Common.LogImpl("616187476","Ende",0);
            return "OK";
            
        }else {
            
            Common.LogImpl("616187470","Exit",0);
            return spr._t_cancel[_lg];
            
        }
    
}
/**
 * Empty sub named after the complete event that the WaitFor calls wait on.
 */
public void  _complete(filehandler._loadresult _result) throws Exception{
    
}
/**
 * Encodes the bitmap as JPEG at quality 100 into an in-memory stream, so the bytes are a
 * re-encoding, not the original pixel data.
 */
public byte[]  _imagetobytes(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
        
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
_image.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
// The stream is closed before its bytes are taken.
_out.Close();
return _out.ToBytesArray();
}
/**
 * _filehandler1 is initialized only after innerInitialize, because the field exists only once
 * _class_globals has run.
 */
public Object _initialize(BA ba) throws Exception {
	    innerInitialize(ba);
        
            _filehandler1._initialize(this.ba);
        
        return this;
	}
    /**
     * Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String methodName, Object sender, Object[] args) throws Exception {
        // Stores the sender before the call so the called sub can read it.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(methodName, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
/**
 * Sets vr._chosenlanguage and relabels the clear, load and save buttons from the spr arrays at
 * index _lg; _lg must already be 0, 1 or 2.
 */
public String  _neuesprache() throws Exception{
        
        vr._chosenlanguage=true;
        
        _bu_clearall.setText(BA.ObjectToCharSequence(spr._t_clear_all_data[_lg]));
        
        _bu_sprache_load.setText(BA.ObjectToCharSequence(spr._t_load[_lg]));
        
        _bu_sprache_save.setText(BA.ObjectToCharSequence(spr._t_save[_lg]));
        
        return "";
    
}
/**
 * Does nothing and returns an empty string.
 */
public String  _setsprache_su() throws Exception{
        
        return "";
    
}
/**
 * Hides the three action buttons and shows the message for _dauer milliseconds; a second call
 * before the tick replaces the text and the interval.
 */
public String  _toastshow(String _nachricht,int _dauer) throws Exception{
        
        _bu_clearall.setVisible(false);
        
        _bu_sprache_save.setVisible(false);
        
        _bu_sprache_load.setVisible(false);
        
        // The interval is set before the timer is enabled, so this call's duration is the one
        // used.
        _toasttimer.setInterval((long) (_dauer));
        
        _toasttimer.setEnabled(true);
        
        _la_toast.setText(BA.ObjectToCharSequence(_nachricht));
        
        _la_toast.setVisible(true);
        
        _la_toast.BringToFront();
        
        Common.LogImpl("615269897","toastShow: "+_nachricht,0);
        
        return "";
    
}
/**
 * Fires once per toast: it stops the timer, hides the label and shows the three buttons that
 * _toastshow hid.
 */
public String  _toasttimer_tick() throws Exception{
        
// The timer is disabled first so it does not tick again.
_toasttimer.setEnabled(__c.False);
_la_toast.setVisible(__c.False);
_bu_clearall.setVisible(__c.True);
_bu_sprache_save.setVisible(__c.True);
_bu_sprache_load.setVisible(__c.True);
return "";
}
}
