/*
 * Tests the STZ page, where a room's connection data (IP, port, Wi-Fi net and password) is edited.
 * From there it is tested against the controller, filled from a list file and uploaded to the
 * STZ's page 2 registers. openStzPage starts the StzController with a system number, an address
 * and a firmware value, points room 0, named "Kitchen", at it and opens config item 8.
 * openConfigItem is static so ProTest can open its own page the same way.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import stzstandin.StzController;

/** The STZ page, opened from config mode ("edit STZ"). */
@RunWith(RobolectricTestRunner.class)
public class StzPageTest {
	private final StzController stz = new StzController(0);
	private p_stz page;

	/** Config mode with the password, first room, then the config list's item (8 edit STZ, 11 view Pro) with the password. */
	static void openConfigItem(int item) {
		b4xmainpage mp = App.mainPage();
		// The password is asked twice: once for config mode and again for the item.
		App.tap(mp._bu_set);
		enterPassword(mp);
		App.tap(mp._clv1._getpanel(0).GetView(2));
		App.tap(mp._clv_config._getpanel(item).GetView(1));
		enterPassword(mp);
	}

	private static void enterPassword(b4xmainpage mp) {
		List<View> dialog = new ArrayList<View>();
		ViewGroup root = (ViewGroup) App.view(mp._root);
		// The dialog is the last child of the main page's root. Every EditText in it gets the
		// password, every button labelled OK is tapped, and 200 ms lets the dialog close.
		collect(root.getChildAt(root.getChildCount() - 1), dialog);
		for (View v : dialog)
			if (v instanceof EditText)
				((EditText) v).setText(mp._pass_wort);
		for (View v : dialog)
			if (v instanceof Button && ((Button) v).getText().toString().equals("OK"))
				App.tap(v);
		App.run(200);
	}

	private static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	@Before
	public void openStzPage() throws Exception {
		stz.start();
		stz.set(1, 0, 1234);
		stz.set(1, 1, 5);
		stz.set(1, 2, 1);
		stz.set(1, 3, 42);
		stz.set(1, 124, 114);
		App.start(true);
		App.wifi("STZnet");
		App.pointRoomAt(0, stz.getPort(), "STZnet");
		App.room(0).txt = "Kitchen";
		openConfigItem(8);
		page = App.mainPage()._px_stz;
		assertTrue(App.view(page._root).isShown());
	}

	@After
	public void stop() throws Exception {
		stz.close();
	}

	private String fields() {
		return page._eft_intip._gettext() + "|" + page._eft_intport._gettext() + "|" + page._eft_intnetz._gettext() + "|" + page._eft_intpass._gettext();
	}

	@Test
	public void editsTheConnectionDataAndKeepsIt() {
		assertEquals("Kitchen", App.text(page._la_des));
		assertEquals("127.0.0.1|" + stz.getPort() + "|STZnet|secret", fields());
		// The fields take raw text. The IP comes back trimmed, and "80x" becomes port 0 after the
		// restart.
		page._eft_intip._settext(" 10.1.2.3 ");
		page._eft_intport._settext("80x");
		page._eft_intnetz._settext("HomeNet");
		page._eft_intpass._settext("pw2");
		App.tap(page._bu_stz_back);
		assertTrue(App.view(App.mainPage()._root).isShown());
		App.start(true);
		vr._stzdata d = App.room(0).stz;
		assertEquals("Kitchen|10.1.2.3|0|HomeNet|pw2", d.des + "|" + d.ip + "|" + d.port + "|" + d.net + "|" + d.pass);
	}

	private void testConnection() {
		App.tap(page._bu_wifi);
		assertTrue(App.until(() -> !App.view(page._pa_block).isShown(), 8000));
	}

	@Test
	public void connectionTestShowsTheStzOrToastsIncompleteData() {
		// Without a password the connection test stops at the data check. The LCD stays empty and
		// main._mrd[1][0] stays 0.
		page._eft_intpass._settext("");
		testConnection();
		assertEquals(spr._t_data_incomplete[page._lg], App.text(page._la_toast));
		assertEquals("", App.text(page._la_lcd));
		assertEquals(0, main._mrd[1][0]);

		page._eft_intpass._settext("secret");
		testConnection();
		int lg = page._lg;
		// The LCD line is built from register 0 (1234), the firmware value 114 as "1.14", register
		// 1 as the two digits "05" and register 2 as the sub address.
		assertEquals(spr._t_system[lg] + ": 1234 (1.14)\n" + spr._t_address[lg] + "05" + spr._t_sub[lg] + "1 ", App.text(page._la_lcd));
	}

	private void pickFile(String name, byte[] content) {
		App.tap(page._bu_stzliste);
		ShadowActivity.IntentForResult asked = shadowOf(App.activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
		Uri uri = Uri.parse("content://docs/" + name);
		// The picked document is served from memory under its URI.
		shadowOf(App.activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
		App.activity.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
		App.run(200);
	}

	@Test
	public void stzListFileFillsNetAndPassword() throws Exception {
		// A file that is not a serialized map leaves the list closed and the Wi-Fi test button in
		// view.
		pickFile("junk", "no map".getBytes());
		assertFalse(App.view(page._clv_stzliste._asview()).isShown());
		assertTrue(App.view(page._bu_wifi).isShown());

		LinkedHashMap<String, String> nets = new LinkedHashMap<String, String>();
		nets.put("STZ_Kueche", "pwK");
		nets.put("STZ_Bad", "pwB");
		pickFile("list", new B4XSerializator().ConvertObjectToBytes(nets));
		assertTrue(App.view(page._clv_stzliste._asview()).isShown());
		assertFalse(App.view(page._bu_wifi).isShown());
		// Entry 0 is the back item, followed by the nets in insertion order, which LinkedHashMap
		// keeps.
		assertEquals("[" + spr._t_zurueck[page._lg] + ", STZ_Kueche, STZ_Bad]", App.texts(App.view(page._clv_stzliste._asview())).toString());
		App.tap(page._clv_stzliste._getpanel(0)); // back
		assertEquals("127.0.0.1|" + stz.getPort() + "|STZnet|secret", fields());
		assertFalse(App.view(page._clv_stzliste._asview()).isShown());

		pickFile("list2", new B4XSerializator().ConvertObjectToBytes(nets));
		App.tap(page._clv_stzliste._getpanel(2));
		assertEquals("192.168.0.1|10001|STZ_Bad|pwB", fields());
		assertTrue(App.view(page._bu_wifi).isShown());
		assertEquals("STZ_Bad", App.room(0).stz.net);
	}

	/**
	 * The long tap opens the confirmation dialog. The chosen button is clicked, and 2 seconds
	 * allow the upload to finish.
	 */
	private AlertDialog longClickAndAnswer(int answer) {
		App.longTap(page._bu_tostz);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.getButton(answer).performClick();
		App.run(2000);
		return d;
	}

	@Test
	public void uploadsTheWifiRegistersAfterConfirmation() {
		App.tap(page._bu_tostz);
		assertEquals(spr._t_long_click[page._lg], App.text(page._la_toast));
		testConnection();
		// The neutral answer uploads nothing, so register 61 stays 0.
		longClickAndAnswer(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, stz.get(2, 61));
		// An incomplete IP is refused before anything is sent, and the block panel goes away
		// again.
		page._eft_intip._settext("10.1");
		longClickAndAnswer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(spr._t_data_incomplete[page._lg], App.text(page._la_toast));
		assertFalse(App.view(page._pa_block).isShown());
		assertEquals(0, stz.get(2, 61));
		page._eft_intip._settext("127.0.0.1");

		AlertDialog d = longClickAndAnswer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(spr._t_upload_data_to_stz[page._lg], shadowOf(d).getTitle().toString());
		// Pairs of register and value on page 2. Registers 3 to 6 hold the four IP parts and
		// register 7 the port. The SSID from register 8 and the password from register 26 are
		// packed two characters per register, the first in the high byte, and each ends with a 0
		// register.
		int[] expected = { 0, 3, 3, 127, 4, 0, 5, 0, 6, 1, 7, stz.getPort(), 8, 'S' * 256 + 'T', 9, 'Z' * 256 + 'n', 10, 'e' * 256 + 't', 11, 0,
				26, 's' * 256 + 'e', 27, 'c' * 256 + 'r', 28, 'e' * 256 + 't', 29, 0, 58, 127, 59, 0, 60, 0, 61, 1 };
		for (int i = 0; i < expected.length; i += 2)
			assertEquals("register " + expected[i], expected[i + 1], stz.get(2, expected[i]));
		assertFalse(App.view(page._pa_block).isShown());
	}

	@Test
	public void setupModeAsksItsConfirmation() {
		// The setup button has no field on the page object, so it is found by its resource id.
		View setup = App.view(page._root).findViewById(R.id.BU_setupSTZ);
		App.tap(setup);
		assertEquals(spr._t_long_click[page._lg], App.text(page._la_toast));
		setup.performLongClick();
		App.run(100);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(spr._t_stz_in_setup_mode[page._lg], shadowOf(d).getTitle().toString());
		assertEquals(spr._t_connect_to_stz_in_setup_mode[page._lg], shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.run(100);
		assertFalse(d.isShowing());
	}
}
