/*
 * Lets the user view and edit the stored settings of the currently selected device entry, and read
 * them from or write them to that device over the network. _pro_refresh switches the network,
 * connects, reads pages 1 to 3 into the shared _main._mrd table, checks a few values and then
 * calls _decodepro, which copies those registers into this page's editable fields and labels. The
 * click handlers change only those fields and labels. _pro_write sends the fields back as two
 * register writes. _b4xpage_created must run before _b4xpage_appear, because _sprache_setzen reads
 * clock-list items 1 and 2 that are added at creation, and every appearance redraws from whatever
 * _main._mrd currently holds.
 */
package b4a.stz_control;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object whose public fields are both the loaded views and the edited register values; the
 * three resumable inner classes keep their own step counter in `state` so they can pause on Sleep
 * or WaitFor and continue later.
 */
public class p_pro extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Opens the setpoint list and scrolls it to the entry that matches the current label, then
     * hides the other buttons until an item is picked in _clv_soll_itemclick.
     */
    public static class ResumableSub_BU_Soll_Click extends BA.ResumableSub {
        public ResumableSub_BU_Soll_Click(b4a.stz_control.p_pro parent) {
            this.parent = parent;
        }
        b4a.stz_control.p_pro parent;
        /**
         * List index to scroll to, taken from _la_soll's tag and raised to at least 10.
         */
        int _x = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            // Each `break` re-enters the switch with the new state, and each `return` either ends
            // the run (state -1) or suspends until Sleep resumes this object.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
            parent._clv_soll._asview().setVisible(parent.__c.True);
            parent._clv_soll._asview().BringToFront();
            // The tag holds a _clv_soll index, for example 30 for "20.0 °C", because index i shows
            // 5.0 + 0.5·i °C.
            _x = (int) (BA.ObjectToNumber(parent._la_soll.getTag()));
            parent.__c.LogImpl("69175045","LA_Soll.Tag: "+BA.ObjectToString(parent._la_soll.getTag())+" / "+BA.NumberToString(_x),0);
            if (true) break;

                    case 1:
            state = 6;
            // Any tag below 10 (for example 0 or 5) is replaced by 10, so the list never scrolls
            // to its top entries.
            if (_x<10) { 
                state = 3;
            } 
            if (true) break;

                    case 3:
                state = 6;
                _x = (int) (10);
                if (true) break;

                    case 6:
                state = -1;
                // Jumps once now, then yields with a zero-length Sleep and jumps again after
                // resuming, so the scroll is repeated after the pending UI work of making the list
                // visible has run.
                parent._clv_soll._jumptoitem(_x);
                parent.__c.Sleep(ba,this,0);
                this.state = 7;
                return;
            case 7:
                this.state = -1;
                parent._clv_soll._jumptoitem(_x);
                // Restored by _showbuttons when an item is clicked.
                parent._hidebuttons();
                if (true) break;
            }
        }
    }
    }
    /**
     * Method lookup table shared by all instances; it is filled on the first initialization only.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui;
    public b4a.example3.customlistview _clv_soll;
    /**
     * Language index used to pick the entry from each _spr text array; it is set from _vr._sprache
     * on every appearance.
     */
    public int _lg;
    public String _wifi_net = "";
    public String _wifi_ip = "";
    public int _wifi_port;
    public String _wifi_psw = "";
    /**
     * 0 or 1, mirrors register 14 of page 1 and the tag of _bu_ms_fenster.
     */
    public int _fensterauto;
    public int _hydrastat;
    /**
     * Combined relay and valve state, 0 to 3: 0 both auto, 1 relay on and valve off, 2 relay off
     * and valve on, 3 both off.
     */
    public int _direktaus;
    public int _watt;
    /**
     * Setpoint in half-degree steps, for example 40 for 20.0 °C; it equals the list index plus 10.
     */
    public int _soll;
    /**
     * 0 or 1, taken from page 3 register 0 and written back to the same register.
     */
    public int _clock;
    /**
     * 0 normal, 1 night panel, 2 frost panel; the night and frost buttons keep the two panels
     * exclusive.
     */
    public int _modus;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_toast;
    public anywheresoftware.b4a.objects.Timer _toasttimer;
    public b4a.stz_control.b4ximageview _iv_zustand;
    public b4a.stz_control.b4ximageview _iv_heizung;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_feauf;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_fezu;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_heiz_ein;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_heiz_aus;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_soll;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_soll;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_clockon;
    public b4a.example3.customlistview _clv_clockon;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_clockon;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_version;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pa_bottom;
    public b4a.stz_control.b4xfloattextfield _ft_watt;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pa_version;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_verswarn;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_write;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_refresh;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_wifi;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_adressen;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_master_slaves;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_chambre;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_ventil;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_fe;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_hy;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_re;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_ve;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_fenster;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_hydra;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_reon;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_reoff;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_reauto;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_veon;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_veoff;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_veauto;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_heizung;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_nacht;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_frost;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_clock;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_proback;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_fenster;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_hydra;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_reon;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_reoff;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_reauto;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_veon;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_veoff;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_veauto;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pa_block;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_pa_frost;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pa_frost;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pa_nacht;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_pa_nacht;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_verswarn;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_name;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_watt_text;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_chambre_header;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_vanne_header;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_ms_tv;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_tv;
    public anywheresoftware.b4a.objects.LabelWrapper _la_ms_zv;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_ms_zv;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pa_text;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_textkom;
    public anywheresoftware.b4a.objects.B4XViewWrapper _et_text;
    public anywheresoftware.b4a.objects.B4XViewWrapper _la_text;
    /**
     * Base height and width of the input row in the text dialog, in pixels after DipToCurrent; set
     * in _createtextdialog.
     */
    public int _textheight;
    public int _textwidth;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_textback;
    public anywheresoftware.b4a.objects.B4XViewWrapper _bu_textok;
    public anywheresoftware.b4a.keywords.LayoutValues _lv;
    public b4a.stz_control.b4xloadingindicator _b4xloadingindicator1;
    /**
     * Switch temperature in whole degrees, 0 meaning off.
     */
    public int _tempv;
    /**
     * Switch time in seconds; the dialog shows and accepts minutes.
     */
    public int _timev;
    /**
     * The two highlight colours that _bu_textok_click and _decodepro use when both switch values
     * are above zero, and for "on" states.
     */
    public int _coviolet;
    public int _cogreen;
    public b4a.example.dateutils _dateutils;
    public b4a.stz_control.main _main;
    public b4a.stz_control.vr _vr;
    public b4a.stz_control.spr _spr;
    public b4a.stz_control.ms _ms;
    public b4a.stz_control.obsolet _obsolet;
    public b4a.stz_control.starter _starter;
    public b4a.stz_control.sur _sur;
    public b4a.stz_control.tcp _tcp;
    public b4a.stz_control.b4xpages _b4xpages;
    public b4a.stz_control.b4xcollections _b4xcollections;
    public b4a.stz_control.httputils2service _httputils2service;
    public b4a.stz_control.xuiviewsutils _xuiviewsutils;

    /**
     * Creates the BA wrapper only on the first call, so re-initialising keeps it, then resets all
     * fields through _class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.stz_control.p_pro");
            // Loads the sub table by reflection once per class; later instances reuse the static
            // htSubs.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals routine is called directly by reflection; otherwise it is
        // reached through the event system.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", b4a.stz_control.p_pro.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Reads the selected device's registers in steps: network switch, connect, then pages 1, 2 and
     * 3, pausing 100 ms between some steps, and finally redraws the page through _decodepro. Any
     * failing step hides the blocking panel, shows a toast and ends the run without decoding.
     */
    public static class ResumableSub_Pro_refresh extends BA.ResumableSub {
        public ResumableSub_Pro_refresh(b4a.stz_control.p_pro parent) {
            this.parent = parent;
        }
        b4a.stz_control.p_pro parent;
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
                        state = 1;
                        // The active menu index picks a key from _vr._mlist, and that key picks
                        // the item data from _vr._mdat; the key must exist there, because _idata
                        // is used without a check.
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
                        state = 4;
                        // If any of the four connection values is empty or zero, the run stops
                        // before the blocking panel is shown; for example port 0 alone is enough.
                        if ((_ip.equals("")) || (_po==0) || (_net.equals("")) || (_psw.equals(""))) { 
                            state = 3;
                        }if (true) break;

                    case 3:
                        state = 4;
                        // After this return no Sleep or WaitFor is pending, so the resumable sub
                        // simply ends here.
                        parent._toastshow(parent._spr._t_no_stz_connection_data_entered[parent._lg],"oben",(int) (3000));
                        return;

                    case 4:
                        state = 5;
                        // Covers the page so that no button can be used while the reads are in
                        // progress.
                        parent._pa_block.setVisible(parent.__c.True);
                        parent._pa_block.BringToFront();
                        parent.__c.LogImpl("610551334"," ",0);
                        // Suspends until the called routine raises "complete", then resumes in
                        // case 25 with its Boolean result in result[0].
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._switchnet_x(_net,_psw)));
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 5;
                        _result = (Boolean) result[0];
                        if (true) break;

                    case 5:
                        state = 8;
                        // A false result from the network switch aborts the read; the connect step
                        // is never attempted.
                        if (_result == parent.__c.False) { 
                            state = 7;
                        }if (true) break;

                    case 7:
                        state = 8;
                        parent.__c.LogImpl("610551340","Net Error",0);
                        parent._toastshow(parent._spr._t_nicht_verbunden_bitte_nochmal_versuchen[parent._lg],"oben",(int) (3000));
                        parent._pa_block.setVisible(parent.__c.False);
                        return;

                    case 8:
                        state = 9;
                        // Pauses 100 ms between the network switch and the connect call.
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
                        if (true) break;

                    case 9:
                        state = 12;
                        if (_result == parent.__c.False) { 
                            state = 11;
                        }if (true) break;

                    case 11:
                        state = 12;
                        parent.__c.LogImpl("610551351","Connect Error",0);
                        parent._toastshow(parent._spr._t_connect_error[parent._lg],"oben",(int) (3000));
                        parent._pa_block.setVisible(parent.__c.False);
                        return;

                    case 12:
                        state = 13;
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 28;
                        return;
                    case 28:
                        this.state = 13;
                        // Reads page 1 into _main._mrd[1]; the stored result flag is not what
                        // decides success here.
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (1))));
                        this.state = 29;
                        return;
                    case 29:
                        this.state = 13;
                        _result = (Boolean) result[0];
                        if (true) break;

                    case 13:
                        state = 16;
                        // Success is judged from the data: a setpoint of 0 at _mrd[1][3] counts as
                        // a failed room read.
                        if (parent._main._mrd[(int) (1)][(int) (3)]==0) { 
                            state = 15;
                        }if (true) break;

                    case 15:
                        state = 16;
                        parent.__c.LogImpl("610551362","Read Error Room",0);
                        parent._toastshow(parent._spr._t_read_error_room[parent._lg],"oben",(int) (3000));
                        parent._pa_block.setVisible(parent.__c.False);
                        return;

                    case 16:
                        state = 17;
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (2))));
                        this.state = 30;
                        return;
                    case 30:
                        this.state = 17;
                        _result = (Boolean) result[0];
                        if (true) break;

                    case 17:
                        state = 20;
                        // Page 2 counts as failed when _mrd[2][9] is 0.
                        if (parent._main._mrd[(int) (2)][(int) (9)]==0) { 
                            state = 19;
                        }if (true) break;

                    case 19:
                        state = 20;
                        parent.__c.LogImpl("610551372","Read Error Wifi",0);
                        parent._toastshow(parent._spr._t_read_error_wifi[parent._lg],"oben",(int) (3000));
                        parent._pa_block.setVisible(parent.__c.False);
                        return;

                    case 20:
                        state = 21;
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._readpage((int) (3))));
                        this.state = 31;
                        return;
                    case 31:
                        this.state = 21;
                        _result = (Boolean) result[0];
                        if (true) break;

                    case 21:
                        state = 24;
                        // A page 3 value outside 2 to 8 (for example 1 or 9) only produces a
                        // warning; the run continues to the decode step after a 3-second pause.
                        if (parent._main._mrd[(int) (3)][(int) (5)]<2 || parent._main._mrd[(int) (3)][(int) (5)]>8) { 
                            state = 23;
                        }if (true) break;

                    case 23:
                        state = 24;
                        parent.__c.LogImpl("610551383","Read Error Clock",0);
                        parent._toastshow(parent._spr._t_time_correct[parent._lg],"oben",(int) (3000));
                        // Waits out the 3000 ms toast before hiding the blocking panel and
                        // continuing.
                        parent.__c.Sleep(ba,this,(int) (3000));
                        this.state = 32;
                        return;
                    case 32:
                        this.state = 24;
                        parent._pa_block.setVisible(parent.__c.False);
                        if (true) break;

                    case 24:
                        state = -1;
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 33;
                        return;
                    case 33:
                        this.state = -1;
                        parent._pa_block.setVisible(parent.__c.False);
                        // Reached only when every read passed, or when only the clock check
                        // warned; redraws all labels from the freshly read table.
                        parent._decodepro();
                        if (true) break;
            }
        }
    }
    }
    /**
     * Sends the edited values to the device in two writes: eight registers of page 1, then one
     * register of page 3. The same empty-connection check as the refresh applies, and a failed
     * first write stops before the second is sent.
     */
    public static class ResumableSub_Pro_write extends BA.ResumableSub {
        public ResumableSub_Pro_write(b4a.stz_control.p_pro parent) {
            this.parent = parent;
        }
        b4a.stz_control.p_pro parent;
        String _z = "";
        String _net = "";
        String _psw = "";
        String _ip = "";
        int _po = 0;
        b4a.stz_control.vr._itemdata _idata = null;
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
                        state = 1;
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
                        state = 4;
                        if ((_ip.equals("")) || (_po==0) || (_net.equals("")) || (_psw.equals(""))) { 
                            state = 3;
                        }if (true) break;

                    case 3:
                        state = 4;
                        parent._toastshow(parent._spr._t_no_stz_connection_data_entered[parent._lg],"oben",(int) (3000));
                        return;

                    case 4:
                        state = 5;
                        parent._pa_block.setVisible(parent.__c.True);
                        parent._pa_block.BringToFront();
                        // The arrays hold 63 slots, but only the first eight are filled and the
                        // count passed below limits the write to them.
                        _reg = new int[(int) (63)];
                        _val = new int[(int) (63)];
                        // Each pair puts a register number in _reg and the value to store in the
                        // same slot of _val; for example slot 0 sends _soll (say 40) to register
                        // 12.
                        _reg[(int) (0)] = (int) (12);
                        _val[(int) (0)] = parent._soll;
                        _reg[(int) (1)] = (int) (10);
                        _val[(int) (1)] = parent._tempv;
                        _reg[(int) (2)] = (int) (11);
                        _val[(int) (2)] = parent._timev;
                        _reg[(int) (3)] = (int) (14);
                        _val[(int) (3)] = parent._fensterauto;
                        _reg[(int) (4)] = (int) (15);
                        _val[(int) (4)] = parent._hydrastat;
                        _reg[(int) (5)] = (int) (16);
                        _val[(int) (5)] = parent._direktaus;
                        _reg[(int) (6)] = (int) (18);
                        _val[(int) (6)] = parent._watt;
                        _reg[(int) (7)] = (int) (28);
                        _val[(int) (7)] = parent._modus;
                        // Writes to page 1 with a count of 8, then resumes in case 13 with the
                        // Boolean result.
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._writeregister((int) (1),_reg,_val,(int) (8))));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 5;
                        _result = (Boolean) result[0];
                        // The 100 ms pause happens before the result is checked, so even a failed
                        // write waits briefly.
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 5;
                        if (true) break;

                    case 5:
                        state = 8;
                        // On failure the page 3 clock write is skipped and the blocking panel is
                        // removed.
                        if (_result == parent.__c.False) { 
                            state = 7;
                        }if (true) break;

                    case 7:
                        state = 8;
                        parent.__c.LogImpl("610485799","Write Error",0);
                        parent._toastshow(parent._spr._t_write_error[parent._lg],"oben",(int) (3000));
                        parent._pa_block.setVisible(parent.__c.False);
                        return;

                    case 8:
                        state = 9;
                        // Fresh arrays are built so that no value from the first write is sent
                        // again; only slot 0 is used.
                        _reg = new int[(int) (63)];
                        _val = new int[(int) (63)];
                        _reg[(int) (0)] = (int) (0);
                        _val[(int) (0)] = parent._clock;
                        // Writes _clock (0 or 1) to register 0 of page 3, with a count of 1.
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._b4xpages._mainpage(ba)._writeregister((int) (3),_reg,_val,(int) (1))));
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 9;
                        _result = (Boolean) result[0];
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 9;
                        if (true) break;

                    case 9:
                        state = 12;
                        if (_result == parent.__c.False) { 
                            state = 11;
                        }if (true) break;

                    case 11:
                        state = 12;
                        parent.__c.LogImpl("610485813","Write Error",0);
                        parent._toastshow(parent._spr._t_write_error[parent._lg],"oben",(int) (3000));
                        parent._pa_block.setVisible(parent.__c.False);
                        return;

                    // The blocking panel is removed only here or on an error path; the page is not
                    // redrawn after a write.
                    case 12:
                        state = -1;
                        parent._pa_block.setVisible(parent.__c.False);
                        if (true) break;
            }
        }
    }
    }
    /**
     * Resets every view wrapper and value field to a new or zero value; innerInitialize runs it on
     * each initialization, before the layout loads views into these wrappers.
     */
    public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_clv_soll = new b4a.example3.customlistview();
_lg = 0;
_wifi_net = "";
_wifi_ip = "";
_wifi_port = 0;
_wifi_psw = "";
_fensterauto = 0;
_hydrastat = 0;
_direktaus = 0;
_watt = 0;
_soll = 0;
_clock = 0;
_modus = 0;
_la_toast = new anywheresoftware.b4a.objects.B4XViewWrapper();
_toasttimer = new anywheresoftware.b4a.objects.Timer();
_iv_zustand = new b4a.stz_control.b4ximageview();
_iv_heizung = new b4a.stz_control.b4ximageview();
_bmp_feauf = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_fezu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_heiz_ein = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_heiz_aus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_la_soll = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_soll = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_clockon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clv_clockon = new b4a.example3.customlistview();
_bu_clockon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_version = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_bottom = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ft_watt = new b4a.stz_control.b4xfloattextfield();
_pa_version = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_verswarn = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_write = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_refresh = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_wifi = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_adressen = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_master_slaves = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_chambre = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_ventil = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_fe = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_hy = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_re = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_ve = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_fenster = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_hydra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_reon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_reoff = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_reauto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_veon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_veoff = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_veauto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_heizung = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_nacht = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_frost = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_clock = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_proback = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_fenster = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_hydra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_reon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_reoff = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_reauto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_veon = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_veoff = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_veauto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_block = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_pa_frost = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_frost = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_nacht = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_pa_nacht = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_verswarn = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_name = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_watt_text = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_chambre_header = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_vanne_header = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_tv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_ms_tv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_ms_zv = new anywheresoftware.b4a.objects.LabelWrapper();
_bu_ms_zv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pa_text = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_textkom = new anywheresoftware.b4a.objects.B4XViewWrapper();
_et_text = new anywheresoftware.b4a.objects.B4XViewWrapper();
_la_text = new anywheresoftware.b4a.objects.B4XViewWrapper();
_textheight = 0;
_textwidth = 0;
_bu_textback = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bu_textok = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_b4xloadingindicator1 = new b4a.stz_control.b4xloadingindicator();
_tempv = 0;
_timev = 0;
// Fixed colours: violet marks active switch values, green marks "on" states.
_coviolet = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (50),(int) (170));
_cogreen = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (150),(int) (0));
return "";
}
/**
 * Runs on every appearance: it resets visible lists and buttons, applies the language, loads the
 * images and then redraws all values from _main._mrd as they currently are.
 */
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("68454145","B4XPage_Appear",0);
// Closes any list left open, so the buttons hidden by _hidebuttons are shown again by
// _showbuttons.
_clv_soll._asview().setVisible(__c.False);
_clv_clockon._asview().setVisible(__c.False);
_showbuttons();
// The language must be set before _sprache_setzen and _decodepro index the _spr arrays with it.
_lg = _vr._sprache;
_sprache_setzen();
final String _z = BA.ObjectToString(_vr._mlist.Get(_vr._aktmen));
// Shows the name of the selected entry; the key must be present in _vr._mdat, since _idata.txt is
// read without a check.
final b4a.stz_control.vr._itemdata _idata = (b4a.stz_control.vr._itemdata)(_vr._mdat.Get(_z));
_la_name.setText(BA.ObjectToCharSequence(_idata.txt));
// The four bitmaps are loaded again on each appearance, sized to 100 dip (windows) or 90 dip
// (heating), keeping the aspect ratio.
_bmp_feauf.InitializeResize(__c.File.getDirAssets(),"Fenster_auf.png",__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.True);
_bmp_fezu.InitializeResize(__c.File.getDirAssets(),"Fenster_zu.png",__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (100)),__c.True);
_bmp_heiz_ein.InitializeResize(__c.File.getDirAssets(),"heiz_quadrat_rot.png",__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (90)),__c.True);
_bmp_heiz_aus.InitializeResize(__c.File.getDirAssets(),"heiz_quadrat_schwarz.png",__c.DipToCurrent((int) (90)),__c.DipToCurrent((int) (90)),__c.True);
_iv_zustand._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_fezu.getObject()))));
_iv_heizung._setbitmap((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_bmp_heiz_aus.getObject()))));
// The flag lives in _vr, so this hint toast appears once per _vr lifetime, not once per page
// instance.
if (_vr._p_proalreadyappeared==__c.False) { 
_toastshow(_spr._t_bitte_daten_zuerst_auslesen[_lg],"oben",(int) (1500));
_vr._p_proalreadyappeared = __c.True;
 };
// Lays out the dialog from the current device size before _decodepro might need it.
_createtextdialog();
// Shows the last values in _main._mrd; they are not read from the device here.
_decodepro();
return "";
}
/**
 * Runs once when the page is created: it loads the layout and fills the two choice lists that
 * later code indexes by position.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("EditPro",ba);
_toasttimer.Initialize(ba,"toastTimer",(long) (3000));
// The version code is divided by 100 and shown with exactly two decimals, for example code 123
// shows "1.23".
_la_version.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Application.getVersionCode()/(double)100,(int) (1),(int) (2),(int) (2),__c.False)));
_clv_soll._addtextitem("<- - - -","<- - - -");
{
final double step19 = 0.5;
final double limit19 = (double) (30);
// Adds 50 items from 5.5 to 30.0 °C in steps of 0.5, after the back item at index 0, so index i
// shows 5.0 + 0.5·i and index 50 shows 30.0 °C.
for (double _i = 5.5 ;(step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((double)(0 + _i + step19))) {
final String _item = __c.NumberFormat2(_i,(int) (1),(int) (1),(int) (1),__c.False)+" °C";
_clv_soll._addtextitem(_item,_item);
 }
};
// Default label 20.0 °C and tag 30 match: item 30 shows 5.0 + 15 = 20.0 °C.
_la_soll.setText(BA.ObjectToCharSequence(__c.NumberFormat2(20,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
_la_soll.setTag((Object)(30));
// Index 0 is an empty item meaning no change; index 1 is "off" and index 2 is "on", and
// _sprache_setzen relies on these positions.
_clv_clockon._addtextitem("","noChange");
_clv_clockon._addtextitem(_spr._t_clock_off[_lg],_spr._t_clock_off[_lg]);
_clv_clockon._addtextitem(_spr._t_clock_on[_lg],_spr._t_clock_on[_lg]);
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_clock_off[_lg]));
_ft_watt._gettextfield().setColor(__c.Colors.Black);
// Moves the small hint label of the watt field 100 dip upward.
_ft_watt._hintlabelsmalloffsety = -__c.DipToCurrent((int) (100));
_ft_watt._gettextfield().setTextSize((float) (16));
_pa_bottom.setVisible(__c.False);
return "";
}
/**
 * Records this page's name in _main._ort before switching to the clock page.
 */
public String  _bu_clock_click() throws Exception{
__c.LogImpl("610420226","BU_Clock_Click",0);
_main._ort = "p_Pro";
_b4xpages._showpage(ba,"p_Clock");
return "";
}
/**
 * The chosen entry is handled in _clv_clockon_itemclick, which also restores the buttons.
 */
public String  _bu_clockon_click() throws Exception{
_clv_clockon._asview().setVisible(__c.True);
_clv_clockon._asview().BringToFront();
_hidebuttons();
return "";
}
/**
 * Toggles frost mode: entering sets _modus 2, hides the setpoint and clock buttons and disables
 * the night button; leaving resets to 0 and restores them. From night mode (1) this branch
 * switches straight to 2, but the night button disables this one while night is active.
 */
public String  _bu_frost_click() throws Exception{
if (_modus!=2) { 
_modus = (int) (2);
_la_pa_frost.setText(BA.ObjectToCharSequence(_spr._t_antigel[_lg]));
_pa_frost.setVisible(__c.True);
_pa_frost.BringToFront();
_hidesollclock();
_bu_nacht.setEnabled(__c.False);
 }else {
_modus = (int) (0);
_pa_frost.setVisible(__c.False);
_showsollclock();
_bu_nacht.setEnabled(__c.True);
 };
return "";
}
/**
 * The button's tag holds the current state; a tag of 0 switches it on, and any other number
 * switches it off.
 */
public String  _bu_ms_fenster_click() throws Exception{
if (0.0==BA.ObjectToNumber(_bu_ms_fenster.getTag())) { 
_bu_ms_fenster.setTag((Object)(1));
_la_ms_fenster.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_ms_fenster.setColor(_cogreen);
_la_ms_fe.setText(BA.ObjectToCharSequence(_spr._t_fenetre_on[_lg]));
_fensterauto = (int) (1);
 }else {
_bu_ms_fenster.setTag((Object)(0));
_la_ms_fenster.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_ms_fenster.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_fe.setText(BA.ObjectToCharSequence(_spr._t_fenetre_off[_lg]));
_fensterauto = (int) (0);
 };
return "";
}
/**
 * Same toggle as the window button, for _hydrastat and its labels.
 */
public String  _bu_ms_hydra_click() throws Exception{
if (0.0==BA.ObjectToNumber(_bu_ms_hydra.getTag())) { 
_bu_ms_hydra.setTag((Object)(1));
_la_ms_hydra.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_ms_hydra.setColor(_cogreen);
_la_ms_hy.setText(BA.ObjectToCharSequence(_spr._t_hydraulique_on[_lg]));
_hydrastat = (int) (1);
 }else {
_bu_ms_hydra.setTag((Object)(0));
_la_ms_hydra.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_ms_hydra.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_hy.setText(BA.ObjectToCharSequence(_spr._t_hydraulique_off[_lg]));
_hydrastat = (int) (0);
 };
return "";
}
/**
 * Relay-auto and valve-auto set the same combined state, both groups to auto with _direktaus 0, so
 * the two buttons behave the same.
 */
public String  _bu_ms_reauto_click() throws Exception{
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_auto[_lg]));
_bu_ms_reon.setTag((Object)(0));
_bu_ms_reoff.setTag((Object)(0));
_bu_ms_reauto.setTag((Object)(1));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reauto.setColor(_cogreen);
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_auto[_lg]));
_bu_ms_veon.setTag((Object)(0));
_bu_ms_veoff.setTag((Object)(0));
_bu_ms_veauto.setTag((Object)(1));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veauto.setColor(_cogreen);
_direktaus = (int) (0);
return "";
}
public String  _bu_ms_refresh_click() throws Exception{
__c.LogImpl("610223618","BU_MS_Refresh_Click",0);
_pro_refresh();
return "";
}
/**
 * Relay-off and valve-off both give state 3, with relay and valve both off.
 */
public String  _bu_ms_reoff_click() throws Exception{
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_off[_lg]));
_bu_ms_reon.setTag((Object)(0));
_bu_ms_reoff.setTag((Object)(1));
_bu_ms_reauto.setTag((Object)(0));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_off[_lg]));
_bu_ms_veon.setTag((Object)(0));
_bu_ms_veoff.setTag((Object)(1));
_bu_ms_veauto.setTag((Object)(0));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_direktaus = (int) (3);
return "";
}
/**
 * Relay on forces the valve group to off, giving state 1.
 */
public String  _bu_ms_reon_click() throws Exception{
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_on[_lg]));
_bu_ms_reon.setTag((Object)(1));
_bu_ms_reoff.setTag((Object)(0));
_bu_ms_reauto.setTag((Object)(0));
_la_ms_reon.setColor(_cogreen);
_la_ms_reoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_off[_lg]));
_bu_ms_veon.setTag((Object)(0));
_bu_ms_veoff.setTag((Object)(1));
_bu_ms_veauto.setTag((Object)(0));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_direktaus = (int) (1);
return "";
}
/**
 * Opens the number dialog for the switch temperature; the tag "TV" tells _bu_textok_click which
 * value is being edited.
 */
public String  _bu_ms_tv_click() throws Exception{
__c.LogImpl("611337729","BU_MS_TV_Click",0);
_b4xloadingindicator1._hide();
_pa_block.setVisible(__c.True);
_pa_block.BringToFront();
_pa_text.setVisible(__c.True);
_pa_text.BringToFront();
_pa_text.setTag((Object)("TV"));
// Prefilled with the current whole-degree value, for example 45.
_et_text.setText(BA.ObjectToCharSequence(_tempv));
_la_textkom.setText(BA.ObjectToCharSequence(_spr._t_umschalttemperatur[_lg]));
return "";
}
public String  _bu_ms_veauto_click() throws Exception{
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_auto[_lg]));
_bu_ms_reoff.setTag((Object)(0));
_bu_ms_reon.setTag((Object)(0));
_bu_ms_reauto.setTag((Object)(1));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reauto.setColor(_cogreen);
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_auto[_lg]));
_bu_ms_veoff.setTag((Object)(0));
_bu_ms_veon.setTag((Object)(0));
_bu_ms_veauto.setTag((Object)(1));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veauto.setColor(_cogreen);
_direktaus = (int) (0);
return "";
}
/**
 * Same result as relay-off: both groups off and _direktaus 3.
 */
public String  _bu_ms_veoff_click() throws Exception{
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_off[_lg]));
_bu_ms_reon.setTag((Object)(0));
_bu_ms_reoff.setTag((Object)(1));
_bu_ms_reauto.setTag((Object)(0));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_off[_lg]));
_bu_ms_veon.setTag((Object)(0));
_bu_ms_veoff.setTag((Object)(1));
_bu_ms_veauto.setTag((Object)(0));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_direktaus = (int) (3);
return "";
}
/**
 * Valve on forces the relay group to off, giving state 2.
 */
public String  _bu_ms_veon_click() throws Exception{
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_off[_lg]));
_bu_ms_reoff.setTag((Object)(1));
_bu_ms_reon.setTag((Object)(0));
_bu_ms_reauto.setTag((Object)(0));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_on[_lg]));
_bu_ms_veon.setTag((Object)(1));
_bu_ms_veoff.setTag((Object)(0));
_bu_ms_veauto.setTag((Object)(0));
_la_ms_veon.setColor(_cogreen);
_la_ms_veoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_direktaus = (int) (2);
return "";
}
public String  _bu_ms_write_click() throws Exception{
__c.LogImpl("610289154","BU_MS_Write_Click",0);
_pro_write();
return "";
}
/**
 * Opens the same number dialog for the switch time, tagged "ZV".
 */
public String  _bu_ms_zv_click() throws Exception{
__c.LogImpl("611403265","BU_MS_ZV_Click",0);
_b4xloadingindicator1._hide();
_pa_block.setVisible(__c.True);
_pa_block.BringToFront();
_pa_text.setVisible(__c.True);
_pa_text.BringToFront();
_pa_text.setTag((Object)("ZV"));
// Shows seconds as whole minutes, truncated, for example 150 s is shown as 2.
_et_text.setText(BA.ObjectToCharSequence((int) (_timev/(double)60)));
_la_textkom.setText(BA.ObjectToCharSequence(_spr._t_umschaltzeit[_lg]));
return "";
}
/**
 * Toggles night mode the same way frost mode is toggled: 1 on, 0 off, with the frost button
 * disabled while night is active.
 */
public String  _bu_nacht_click() throws Exception{
if (_modus!=1) { 
_modus = (int) (1);
_la_pa_nacht.setText(BA.ObjectToCharSequence(_spr._t_nacht_m[_lg]));
_pa_nacht.setVisible(__c.True);
_pa_nacht.BringToFront();
_la_heizung.BringToFront();
_hidesollclock();
_bu_frost.setEnabled(__c.False);
 }else {
_modus = (int) (0);
_pa_nacht.setVisible(__c.False);
_showsollclock();
_bu_frost.setEnabled(__c.True);
 };
return "";
}
/**
 * Leaving the frost panel always returns to normal mode 0, whatever mode was set before.
 */
public String  _bu_pa_frost_click() throws Exception{
_modus = (int) (0);
_pa_frost.setVisible(__c.False);
_showsollclock();
_bu_nacht.setEnabled(__c.True);
return "";
}
public String  _bu_pa_nacht_click() throws Exception{
_modus = (int) (0);
_pa_nacht.setVisible(__c.False);
_showsollclock();
_bu_frost.setEnabled(__c.True);
return "";
}
public String  _bu_proback_click() throws Exception{
__c.LogImpl("610354690","BU_proBack_Click",0);
_b4xpages._showpage(ba,"Mainpage");
return "";
}
/**
 * Starts the resumable sub; it returns to the caller when that sub first sleeps.
 */
public void  _bu_soll_click() throws Exception{
ResumableSub_BU_Soll_Click rsub = new ResumableSub_BU_Soll_Click(this);
rsub.resume(ba, null);
}
/**
 * Cancel: it clears the input, shows the loading indicator again and hides the blocking and text
 * panels without changing any value.
 */
public String  _bu_textback_click() throws Exception{
anywheresoftware.b4a.phone.Phone.HideKeyboard(_b4xpages._getnativeparent(ba,this));
_et_text.setText(BA.ObjectToCharSequence(""));
_b4xloadingindicator1._show();
_pa_block.setVisible(__c.False);
_pa_text.setVisible(__c.False);
return "";
}
public String  _bu_textok_click() throws Exception{
anywheresoftware.b4a.phone.Phone.HideKeyboard(_b4xpages._getnativeparent(ba,this));
_b4xloadingindicator1._show();
_pa_block.setVisible(__c.False);
_pa_text.setVisible(__c.False);
// Non-numeric input becomes -1, and numbers are truncated, for example "25.7" gives 25.
int _x = __c.IsNumber(_et_text.getText()) ? (int) (Double.parseDouble(_et_text.getText())) : -1;
_et_text.setText(BA.ObjectToCharSequence(""));
// Any tag other than "TV" is handled as the time value.
if (_pa_text.getTag().equals((Object)("TV"))) { 
// Accepts 0 or 20 to 90; for example -1 or 15 only shows a toast and keeps the old _tempv.
if (_x!=0 && (_x<20 || _x>90)) {
_toastshow("Number out of range (20-90, 0=OFF)","mitte",(int) (3000));
 }else {
_la_ms_tv.setText(BA.ObjectToCharSequence(BA.NumberToString(_x)+__c.CRLF+"°C"));
_tempv = _x;
 };
 }else {
// This test accepts 0 to 60 and rejects -1 and anything above 60; an accepted value is stored in
// seconds, for example 15 becomes 900.
if (_x!=0 && _x<1 || _x>60) {
_toastshow("Number out of range (1-60, 0=OFF)","mitte",(int) (3000));
 }else {
_la_ms_zv.setText(BA.ObjectToCharSequence(BA.NumberToString(_x)+__c.CRLF+"min"));
_timev = (int) (_x*60);
 };
 };
// Both labels turn violet only when both the temperature and the time are above zero, as in
// _decodepro.
if (_tempv>0 && _timev>0) { 
_la_ms_tv.setColor(_coviolet);
_la_ms_zv.setColor(_coviolet);
 }else {
_la_ms_tv.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_zv.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
 };
return "";
}
public String  _bu_verswarn_click() throws Exception{
_b4xpages._showpage(ba,"MainPage");
return "";
}
/**
 * Index 0 (no change) only closes the list; index 1 sets _clock 0 and index 2 sets _clock 1.
 */
public String  _clv_clockon_itemclick(int _index,Object _value) throws Exception{
__c.LogImpl("69633793",BA.NumberToString(_index),0);
if (_index>0) { 
_clock = (int) (_index-1);
_la_clockon.setText(BA.ObjectToCharSequence(_value));
 };
_clv_clockon._asview().setVisible(__c.False);
_showbuttons();
return "";
}
/**
 * Index 0 is the back item, so the list closes and the setpoint stays as it was.
 */
public String  _clv_soll_itemclick(int _index,Object _value) throws Exception{
__c.LogImpl("69240577","CLV_Soll_ItemClick: "+BA.NumberToString(_index),0);
_clv_soll._asview().setVisible(__c.False);
_showbuttons();
if (_index==0) { 
if (true) return "";};
_la_soll.setText(BA.ObjectToCharSequence(_value));
_la_soll.setTag((Object)(_index));
// Converts the list index to half-degree units, for example index 30 (20.0 °C) gives _soll 40.
_soll = (int) (BA.ObjectToNumber(_la_soll.getTag())+10);
__c.LogImpl("69240585","Index: "+BA.NumberToString(_index),0);
return "";
}
/**
 * Places the text dialog with fixed dip offsets: a 190 by 200 dip panel, centred horizontally,
 * with a caption at 5 dip, the input at 70 dip and the two buttons at 140 dip from the top.
 */
public String  _createtextdialog() throws Exception{
_lv = __c.GetDeviceLayoutValues(ba);
_textheight = __c.DipToCurrent((int) (50));
_textwidth = __c.DipToCurrent((int) (150));
_pa_text.setHeight(_textheight+__c.DipToCurrent((int) (150)));
_pa_text.setWidth(_textwidth+__c.DipToCurrent((int) (40)));
// _lv.Width is in pixels, so the panel's left edge is half the screen minus half its 190 dip
// width.
_pa_text.setLeft((int) ((_lv.Width/(double)2)-((_textwidth+__c.DipToCurrent((int) (40)))/(double)2)));
_la_textkom.setHeight(_textheight+__c.DipToCurrent((int) (10)));
_la_textkom.setWidth(_textwidth);
_la_textkom.setLeft(__c.DipToCurrent((int) (20)));
_la_textkom.setTop(__c.DipToCurrent((int) (5)));
_la_text.setHeight(_textheight);
_la_text.setWidth(_textwidth);
_la_text.setLeft(__c.DipToCurrent((int) (20)));
_la_text.setTop((int) (__c.DipToCurrent((int) (20))+_textheight));
_et_text.setHeight(_textheight);
_et_text.setWidth(_textwidth);
_et_text.setLeft(__c.DipToCurrent((int) (20)));
_et_text.setTop((int) (__c.DipToCurrent((int) (20))+_textheight));
_bu_textback.setLeft(__c.DipToCurrent((int) (20)));
_bu_textback.setTop((int) (_textheight+__c.DipToCurrent((int) (40))+_textheight));
// Puts the OK button 130 dip from the panel's left edge, that is 150 − 40 + 20.
_bu_textok.setLeft((int) (_textwidth-__c.DipToCurrent((int) (40))+__c.DipToCurrent((int) (20))));
_bu_textok.setTop((int) (_textheight+__c.DipToCurrent((int) (40))+_textheight));
return "";
}
/**
 * Copies the register table _main._mrd into the page. Row 1 holds most values, row 3 holds the
 * clock. A negative version register blocks everything else and shows only the version warning.
 * Otherwise the editable fields are overwritten, so any unsaved edits are lost.
 */
public String  _decodepro() throws Exception{
String _slave2 = "";
String _slave3 = "";
String _slave4 = "";
String _slave2s = "";
String _slave3s = "";
String _slave4s = "";
int _pakt = 0;
int _pmax = 0;
int _pfix = 0;
double _pres = 0;
int _pak2 = 0;
// Every decode below sits in the else branch, so with the warning shown the fields keep their
// previous values.
if (_main._mrd[(int) (1)][(int) (124)]<0) { 
_pa_version.setVisible(__c.True);
_la_verswarn.setText(BA.ObjectToCharSequence(_spr._t_stz_version_required[_lg]));
_pa_version.BringToFront();
 }else {
_pa_version.setVisible(__c.False);
_wifi_decode();
// All four connection values must be set; otherwise grey placeholder captions and a hint toast are
// shown instead of device details. Either way the values below are still decoded.
if ( _wifi_net.equals("") == false && _wifi_ip.equals("") == false && _wifi_port!=0 && _wifi_psw.equals("") == false) { 
_la_wifi.setTextColor(__c.Colors.White);
_la_wifi.setText(BA.ObjectToCharSequence(_wifi_net+__c.CRLF+_wifi_ip+__c.CRLF+BA.NumberToString(_wifi_port)+__c.CRLF+_wifi_psw));
_la_adressen.setTextColor(__c.Colors.White);
// Shows register 0, register 1 padded to two digits "/" register 2, and register 17 followed by
// "%".
_la_adressen.setText(BA.ObjectToCharSequence(BA.NumberToString(_main._mrd[(int) (1)][(int) (0)])+__c.CRLF+__c.NumberFormat2(_main._mrd[(int) (1)][(int) (1)],(int) (2),(int) (0),(int) (0),__c.False)+"/"+BA.NumberToString(_main._mrd[(int) (1)][(int) (2)])+__c.CRLF+BA.NumberToString(_main._mrd[(int) (1)][(int) (17)])+"%"));
// Each slave version is prefixed with " v" only when _vers_3_5 returns text, so an unset version
// (0) shows nothing.
_slave2 = _vers_3_5(_main._mrd[(int) (1)][(int) (21)]);
if ((_slave2).equals("") == false) { 
_slave2 = " v"+_slave2;};
_slave3 = _vers_3_5(_main._mrd[(int) (1)][(int) (23)]);
if ((_slave3).equals("") == false) { 
_slave3 = " v"+_slave3;};
_slave4 = _vers_3_5(_main._mrd[(int) (1)][(int) (25)]);
if ((_slave4).equals("") == false) { 
_slave4 = " v"+_slave4;};
_slave2s = _radio_decode(_main._mrd[(int) (1)][(int) (20)]);
_slave3s = _radio_decode(_main._mrd[(int) (1)][(int) (22)]);
_slave4s = _radio_decode(_main._mrd[(int) (1)][(int) (24)]);
// The version register is shown in hundredths, for example 215 shows "2.15".
double _master_version = _main._mrd[(int) (1)][(int) (124)]/(double)100;
_la_master_slaves.setTextColor(__c.Colors.White);
// Register 2 equal to 1 gets the master layout with three slave lines; any other value shows only
// "Slave" followed by that number.
if (_main._mrd[(int) (1)][(int) (2)]==1) { 
_la_master_slaves.setText(BA.ObjectToCharSequence("Master   v"+__c.NumberFormat2(_master_version,(int) (1),(int) (2),(int) (2),__c.False)+__c.CRLF+"Sl 2 "+_slave2s+_slave2+__c.CRLF+"Sl 3 "+_slave3s+_slave3+__c.CRLF+"Sl 4 "+_slave4s+_slave4));
 }else {
_la_master_slaves.setText(BA.ObjectToCharSequence("Slave "+BA.NumberToString(_main._mrd[(int) (1)][(int) (2)])+"  v"+__c.NumberFormat2(_master_version,(int) (1),(int) (2),(int) (2),__c.False)));
 };
 }else {
_la_wifi.setTextColor(__c.Colors.Gray);
_la_wifi.setText(BA.ObjectToCharSequence(_spr._t_net_name[_lg]+__c.CRLF+"IP"+__c.CRLF+"Port"+__c.CRLF+_spr._t_password[_lg]));
_la_adressen.setTextColor(__c.Colors.Gray);
_la_adressen.setText(BA.ObjectToCharSequence(_spr._t_system[_lg]+__c.CRLF+"Adr./Sub"+__c.CRLF+"Max.%"));
_la_master_slaves.setTextColor(__c.Colors.Gray);
_la_master_slaves.setText(BA.ObjectToCharSequence("Master/Slave"+__c.CRLF+"2 Radio Vers."+__c.CRLF+"3 Radio Vers."+__c.CRLF+"4 Radio Vers."));
_toastshow(_spr._t_no_stz_connection_data_entered[_lg],"oben",(int) (1500));
 };
// The setpoint register is in half degrees: 41 shows "20.5 °C" and sets tag 31, which is the
// matching list index.
_soll = _main._mrd[(int) (1)][(int) (3)];
_la_soll.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_main._mrd[(int) (1)][(int) (3)]*0.5,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
_la_soll.setTag((Object)(_main._mrd[(int) (1)][(int) (3)]-10));
// A clock value of 0 shows the timer-off text and any other value shows timer-on, while _clock
// keeps the raw value.
_clock = _main._mrd[(int) (3)][(int) (0)];
if (_main._mrd[(int) (3)][(int) (0)]==0) { 
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_minuterie_off[_lg]));}
else {
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_minuterie_on[_lg]));};
_modus = _main._mrd[(int) (1)][(int) (28)];
if (_main._mrd[(int) (1)][(int) (28)]==1) { 
// The night temperature register is in half degrees, for example 36 shows 18.0 °C.
_la_pa_nacht.setText(BA.ObjectToCharSequence(_spr._t_nuit[_lg]+__c.CRLF+"("+__c.NumberFormat2(_main._mrd[(int) (1)][(int) (19)]/(double)2,(int) (1),(int) (1),(int) (1),__c.False)+" °C)"));
_pa_nacht.setVisible(__c.True);
_pa_nacht.BringToFront();
_hidesollclock();
_bu_frost.setEnabled(__c.False);
 }else {
_pa_nacht.setVisible(__c.False);
_showsollclock();
_bu_frost.setEnabled(__c.True);
 };
// Frost mode shows a fixed 5.0 °C text rather than a register value.
if (_main._mrd[(int) (1)][(int) (28)]==2) { 
_la_pa_frost.setText(BA.ObjectToCharSequence(_spr._t_antigel[_lg]+__c.CRLF+"(5.0 °C)"));
_pa_frost.setVisible(__c.True);
_pa_frost.BringToFront();
_hidesollclock();
_bu_nacht.setEnabled(__c.False);
 }else {
_pa_frost.setVisible(__c.False);
// In night mode the setpoint and clock buttons stay hidden, so this branch does not undo what the
// night branch did.
if (_modus!=1) { 
_showsollclock();};
_bu_nacht.setEnabled(__c.True);
 };
// Only the value 5 selects the open-window image; every other value shows the closed one.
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
// Uses only the low 7 bits of register 6 as the current power level.
_pakt = __c.Bit.And(_main._mrd[(int) (1)][(int) (6)],(int) (127));
_pmax = _main._mrd[(int) (1)][(int) (17)];
_pfix = _main._mrd[(int) (1)][(int) (18)];
// With level 40, maximum 80 and fixed wattage 1500: _pres = 15·40 = 600, _pak2 = 4000/80 = 50, and
// the label shows "50 %  /  0.60 kW".
_pres = (_pfix/(double)100)*_pakt;
_pak2 = (int) ((_pakt*100)/(double)_pmax);
__c.LogImpl("68585379","p_akt: "+BA.NumberToString(_pakt)+" / "+"p_max: "+BA.NumberToString(_pmax)+" / "+"p_ak2: "+BA.NumberToString(_pak2)+" / "+"p_fix: "+BA.NumberToString(_pfix)+" / "+"p_res: "+BA.NumberToString(_pres),0);
_la_heizung.setText(BA.ObjectToCharSequence(BA.NumberToString(_pak2)+" %  /  "+__c.NumberFormat2(_pres/(double)1000,(int) (1),(int) (2),(int) (2),__c.False)+" kW"));
// The fixed wattage register fills both _watt and the text field; the text field's change handler
// then recomputes _watt from the text.
_watt = _main._mrd[(int) (1)][(int) (18)];
_ft_watt._settext((""+BA.NumberToString(_main._mrd[(int) (1)][(int) (18)])+""));
__c.LogImpl("68585387","T°RFM(1,7): "+BA.NumberToString(_main._mrd[(int) (1)][(int) (7)]),0);
__c.LogImpl("68585388","T°extern(1,8): "+BA.NumberToString(_main._mrd[(int) (1)][(int) (8)]),0);
__c.LogImpl("68585389","T°Plinthe(1,9): "+BA.NumberToString(_main._mrd[(int) (1)][(int) (9)]),0);
// Both temperature registers are in hundredths, for example 2150 shows "21.5 °C".
_la_ms_chambre.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_main._mrd[(int) (1)][(int) (7)]/(double)100,(int) (1),(int) (1),(int) (1),__c.False)+" °C"));
_la_ms_ventil.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_main._mrd[(int) (1)][(int) (9)]/(double)100,(int) (1),(int) (1),(int) (1),__c.False)+__c.CRLF+"°C"));
_tempv = _main._mrd[(int) (1)][(int) (10)];
_timev = _main._mrd[(int) (1)][(int) (11)];
// The time register is in seconds, for example 600 shows "10 min"; the highlight test uses the
// truncated minutes, so 30 s counts as 0.
final int _timev_minutes = (int) (_timev/(double)60);
_la_ms_tv.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_tempv,(int) (1),(int) (0),(int) (0),__c.False)+__c.CRLF+"°C"));
_la_ms_zv.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_timev_minutes,(int) (1),(int) (0),(int) (0),__c.False)+__c.CRLF+"min"));
if (_tempv>0 && _timev_minutes>0) { 
_la_ms_tv.setColor(_coviolet);
_la_ms_zv.setColor(_coviolet);
 }else {
_la_ms_tv.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_zv.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
 };
// The tags are set from the registers so that the next toggle click starts from the device state.
_fensterauto = _main._mrd[(int) (1)][(int) (14)];
_bu_ms_fenster.setTag((Object)(_main._mrd[(int) (1)][(int) (14)]));
if (_main._mrd[(int) (1)][(int) (14)]==0) { 
_la_ms_fe.setText(BA.ObjectToCharSequence(_spr._t_fenetre_off[_lg]));
_la_ms_fenster.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_ms_fenster.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
 }else {
_la_ms_fe.setText(BA.ObjectToCharSequence(_spr._t_fenetre_on[_lg]));
_la_ms_fenster.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_ms_fenster.setColor(_cogreen);
 };
_hydrastat = _main._mrd[(int) (1)][(int) (15)];
_bu_ms_hydra.setTag((Object)(_main._mrd[(int) (1)][(int) (15)]));
if (_main._mrd[(int) (1)][(int) (15)]==0) { 
_la_ms_hy.setText(BA.ObjectToCharSequence(_spr._t_hydraulique_off[_lg]));
_la_ms_hydra.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_ms_hydra.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
 }else {
_la_ms_hy.setText(BA.ObjectToCharSequence(_spr._t_hydraulique_on[_lg]));
_la_ms_hydra.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_ms_hydra.setColor(_cogreen);
 };
// The four branches match the combined states that the relay and valve buttons produce; states 1
// and 2 also replace the power text with "max.", while state 3 keeps it.
_direktaus = _main._mrd[(int) (1)][(int) (16)];
if (_main._mrd[(int) (1)][(int) (16)]==1) { 
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_on[_lg]));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reon.setColor(_cogreen);
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_off[_lg]));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_heizung.setText(BA.ObjectToCharSequence("max."));
 }else if(_main._mrd[(int) (1)][(int) (16)]==2) { 
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_off[_lg]));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_on[_lg]));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veon.setColor(_cogreen);
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_heizung.setText(BA.ObjectToCharSequence("max."));
 }else if(_main._mrd[(int) (1)][(int) (16)]==3) { 
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_off[_lg]));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_off[_lg]));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (210),(int) (0),(int) (0)));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veauto.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
 }else {
_la_ms_re.setText(BA.ObjectToCharSequence(_spr._t_relais_auto[_lg]));
_la_ms_reoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_reauto.setColor(_cogreen);
_la_ms_ve.setText(BA.ObjectToCharSequence(_spr._t_vanne_auto[_lg]));
_la_ms_veoff.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veon.setColor(__c.Colors.RGB((int) (64),(int) (64),(int) (64)));
_la_ms_veauto.setColor(_cogreen);
 };
__c.LogImpl("68585478"," ",0);
 };
return "";
}
/**
 * Any text that is not a number sets the wattage to 0, and decimals are truncated, for example
 * "1500.9" gives 1500.
 */
public String  _ft_watt_textchanged(String _old,String _new) throws Exception{
if (__c.IsNumber(_new)) { 
_watt = (int) (Double.parseDouble(_new));
 }else {
_watt = (int) (0);
 };
return "";
}
/**
 * Hides or disables everything a click could change while a choice list is open; _showbuttons
 * reverses exactly this set.
 */
public String  _hidebuttons() throws Exception{
_bu_soll.setVisible(__c.False);
_bu_clockon.setVisible(__c.False);
_bu_nacht.setVisible(__c.False);
_bu_frost.setVisible(__c.False);
_bu_clock.setVisible(__c.False);
// The back, write and refresh buttons are disabled rather than hidden.
_bu_proback.setEnabled(__c.False);
_bu_ms_write.setEnabled(__c.False);
_bu_ms_refresh.setEnabled(__c.False);
_bu_ms_fenster.setVisible(__c.False);
_bu_ms_hydra.setVisible(__c.False);
_bu_ms_reon.setVisible(__c.False);
_bu_ms_reoff.setVisible(__c.False);
_bu_ms_reauto.setVisible(__c.False);
_bu_ms_veon.setVisible(__c.False);
_bu_ms_veoff.setVisible(__c.False);
_bu_ms_veauto.setVisible(__c.False);
return "";
}
/**
 * Only the setpoint and clock buttons, which night and frost mode hide.
 */
public String  _hidesollclock() throws Exception{
_bu_soll.setVisible(__c.False);
_bu_clockon.setVisible(__c.False);
return "";
}
/**
 * Entry point used to create the page; it returns this object.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * The three hide-panel handlers only log the event.
 */
public String  _pa_hide_click() throws Exception{
__c.LogImpl("610944513","PA_Hide_Click",0);
return "";
}
public String  _pa_hide_longclick() throws Exception{
__c.LogImpl("611010049","PA_Hide_LongClick",0);
return "";
}
public String  _pa_hide_touch(int _action,float _x,float _y) throws Exception{
__c.LogImpl("610878977","PA_Hide_Touch",0);
return "";
}
/**
 * Starts the read sequence and returns at its first wait; the rest continues through callbacks.
 */
public void  _pro_refresh() throws Exception{
ResumableSub_Pro_refresh rsub = new ResumableSub_Pro_refresh(this);
rsub.resume(ba, null);
}
/**
 * Starts the write sequence and returns at its first wait.
 */
public void  _pro_write() throws Exception{
ResumableSub_Pro_write rsub = new ResumableSub_Pro_write(this);
rsub.resume(ba, null);
}
/**
 * Maps a signal level to a fixed three-character mark, for example 2 gives "++ ". Any other value,
 * including negatives, gives an empty string.
 */
public String  _radio_decode(int _signal) throws Exception{
switch (BA.switchObjectToInt(_signal,(int) (0),(int) (1),(int) (2))) {
case 0: {
if (true) return "-  ";
 break; }
case 1: {
if (true) return "+  ";
 break; }
case 2: {
if (true) return "++ ";
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
public String  _showbuttons() throws Exception{
_bu_soll.setVisible(__c.True);
_bu_clockon.setVisible(__c.True);
_bu_nacht.setVisible(__c.True);
_bu_frost.setVisible(__c.True);
_bu_clock.setVisible(__c.True);
_bu_proback.setEnabled(__c.True);
_bu_ms_write.setEnabled(__c.True);
_bu_ms_refresh.setEnabled(__c.True);
_bu_ms_fenster.setVisible(__c.True);
_bu_ms_hydra.setVisible(__c.True);
_bu_ms_reon.setVisible(__c.True);
_bu_ms_reoff.setVisible(__c.True);
_bu_ms_reauto.setVisible(__c.True);
_bu_ms_veon.setVisible(__c.True);
_bu_ms_veoff.setVisible(__c.True);
_bu_ms_veauto.setVisible(__c.True);
return "";
}
public String  _showsollclock() throws Exception{
_bu_soll.setVisible(__c.True);
_bu_clockon.setVisible(__c.True);
return "";
}
/**
 * Applies the current language to labels that do not change with device data; it needs clock-list
 * items 1 and 2 from _b4xpage_created.
 */
public String  _sprache_setzen() throws Exception{
_clv_clockon._getpanel((int) (1)).GetView((int) (0)).setText(BA.ObjectToCharSequence(_spr._t_clock_off[_lg]));
_clv_clockon._getpanel((int) (2)).GetView((int) (0)).setText(BA.ObjectToCharSequence(_spr._t_clock_on[_lg]));
// Resets the clock label to the off text; _decodepro, called later on appear, replaces it with the
// device state.
_la_clockon.setText(BA.ObjectToCharSequence(_spr._t_clock_off[_lg]));
_la_watt_text.setText(BA.ObjectToCharSequence(_spr._t_watt[_lg]));
_la_chambre_header.setText(BA.ObjectToCharSequence(_spr._t_temp_room[_lg]));
_la_vanne_header.setText(BA.ObjectToCharSequence(_spr._t_temp_valve[_lg]));
_la_ms_reon.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_ms_reoff.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_la_ms_veon.setText(BA.ObjectToCharSequence(_spr._t_on[_lg]));
_la_ms_veoff.setText(BA.ObjectToCharSequence(_spr._t_off[_lg]));
_bu_ms_write.setText(BA.ObjectToCharSequence(_spr._t_write[_lg]));
_bu_ms_refresh.setText(BA.ObjectToCharSequence(_spr._t_refresh[_lg]));
// The refresh button ends up with the _t_read text, and the write button is set to the same text
// twice.
_bu_ms_refresh.setText(BA.ObjectToCharSequence(_spr._t_read[_lg]));
_bu_ms_write.setText(BA.ObjectToCharSequence(_spr._t_write[_lg]));
return "";
}
/**
 * Shows the text in the shared toast label and arms the timer with the given duration in
 * milliseconds; _toasttimer_tick hides the label and stops the timer.
 */
public String  _toastshow(String _astext,String _position,int _duration) throws Exception{
_toasttimer.setInterval((long) (_duration));
_toasttimer.setEnabled(__c.True);
// Positions "oben", "mitte" and "unten" move the label to 100, 250 or 500 dip from the top; any
// other string keeps its last position.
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
_la_toast.setText(BA.ObjectToCharSequence(_astext));
_la_toast.setVisible(__c.True);
_la_toast.BringToFront();
__c.LogImpl("610747915","toastShow",0);
return "";
}
public String  _toasttimer_tick() throws Exception{
_toasttimer.setEnabled(__c.False);
_la_toast.setVisible(__c.False);
return "";
}
/**
 * Turns a packed one-byte version into "major.minor" text with two decimals; 0 returns an empty
 * string.
 */
public String  _vers_3_5(int _input_3_5) throws Exception{
if (_input_3_5==0) { 
if (true) return "";};
// upper 3 bits hold the major part, lower 5 bits the minor part of the version
int _big = __c.Bit.And(_input_3_5,(int) (224));
_big = __c.Bit.ShiftRight(_big,(int) (5));
final int _small = __c.Bit.And(_input_3_5,(int) (31));
// For example 69: the high part is 64 shifted right by 5, giving 2, the low part is 5, so the
// total is 205 and the result is "2.05".
final int _ges = (int) ((_big*100)+_small);
if (true) return __c.NumberFormat2(_ges/(double)100,(int) (1),(int) (2),(int) (2),__c.False);
return "";
}
/**
 * Copies the connection values of the selected entry into the wifi fields, falling back to a
 * freshly initialized item when the key is absent.
 */
public String  _wifi_decode() throws Exception{
String _z = "";
b4a.stz_control.vr._itemdata _idata = null;
__c.LogImpl("68781825","Wifi_decode",0);
_z = BA.ObjectToString(_vr._mlist.Get(_vr._aktmen));
_idata = new b4a.stz_control.vr._itemdata();
_idata.Initialize();
_idata.stz.Initialize();
// Without this key the defaults from Initialize are kept, so the check in _decodepro shows the
// placeholders.
if (_vr._mdat.ContainsKey((Object)(_z))) { 
_idata = (b4a.stz_control.vr._itemdata)(_vr._mdat.Get((Object)(_z)));
 };
_wifi_ip = _idata.stz.ip;
_wifi_port = _idata.stz.port;
_wifi_net = _idata.stz.net;
_wifi_psw = _idata.stz.pass;
return "";
}
public void  _complete(boolean _success) throws Exception{
}
public String  _b4xpage_disappear() throws Exception{
return "";
}
public String  _pa_block_click() throws Exception{
return "";
}
public String  _pa_block_longclick() throws Exception{
return "";
}
public String  _pa_block_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Dispatches only B4XPAGE_CREATED directly and returns SubNotFound for every other name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first, so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
