/*
 * Tests the room page. Tapping a row on the main menu joins the room's Wi-Fi if needed, reads the
 * STZ registers into main._mrd and opens the page, whose controls then write single registers.
 * Each test gets a fresh StzController with a set point of 40 in page 1 register 3 and a weekday
 * on page 3. startApp puts the app on net "Home" and points room 0 at the controller's port.
 * openRoom and waitFor poll through App.until until the block panel is gone, because reads and
 * writes run in the background while the page is blocked.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

import stzstandin.StzController;

/** Open a room on the main menu and control its STZ (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	private StzController stz;
	private b4xmainpage mp;

	@Before
	public void startStz() throws Exception {
		stz = new StzController(0);
		stz.start();
		stz.set(1, 3, 40); // set point 20.0 °C
		stz.set(3, 5, 3); // weekday
	}

	@After
	public void stopStz() throws Exception {
		stz.close();
	}

	/** The app on WiFi net "Home", its first room's STZ on that net at the port given. */
	private void startApp(int port) {
		App.start(true);
		App.wifi("Home");
		mp = App.mainPage();
		App.pointRoomAt(0, port, "Home");
	}

	private void tapRoom() {
		// View 2 of the first row panel is the part that opens the room.
		App.tap(App.view(mp._clv1._getpanel(0).GetView(2)));
	}

	private static boolean shown(B4XViewWrapper w) {
		// Wrappers that are null or not initialized count as not shown, so checks on pages never
		// built don't throw.
		return w != null && w.IsInitialized() && App.view(w).getVisibility() == View.VISIBLE;
	}

	private p_room openRoom() {
		startApp(stz.getPort());
		tapRoom();
		assertTrue(App.until(() -> shown(mp._px_room._root) && !shown(mp._px_room._pa_block), 5000));
		return mp._px_room;
	}

	/** Waits for the stand-in's register and for the room page to be free again. */
	private void waitFor(int page, int reg, int value) {
		assertTrue(App.until(() -> stz.get(page, reg) == value && !shown(mp._px_room._pa_block), 5000));
	}

	private boolean toasts(B4XViewWrapper toast, String[] text) {
		// Toast texts are arrays indexed by language, so the check picks the entry for mp._lg.
		return shown(toast) && App.text(toast).equals(text[mp._lg]);
	}

	/**
	 * Searches depth-first, parent before children, and returns the first match. A text, when
	 * given, is compared with the Button's label.
	 */
	private static <T extends View> T find(View v, Class<T> kind, String text) {
		if (kind.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString())))
			return kind.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), kind, text);
			if (t != null)
				return t;
		}
		return null;
	}

	private static Object picture(b4ximageview iv) {
		// A b4ximageview holds its ImageView as the first child of its base panel. The bitmap is
		// returned so assertSame can compare it with the page's loaded bitmaps by identity.
		return ((BitmapDrawable) ((ImageView) ((ViewGroup) App.view(iv._mbase)).getChildAt(0)).getDrawable()).getBitmap();
	}

	@Test
	public void tappingARoomJoinsItsNetReadsItsStzAndOpensTheRoomPage() {
		stz.set(1, 7, 215);
		startApp(stz.getPort());
		// Being on another net makes the tap ask Android to enable the room's net first, and the
		// shadow WifiManager records that request.
		App.wifi("Elsewhere");
		tapRoom();
		ShadowWifiManager wm = shadowOf((WifiManager) App.activity.getSystemService(Context.WIFI_SERVICE));
		assertTrue(App.until(() -> wm.getLastEnabledNetwork() != null, 2000));
		WifiConfiguration asked = wm.getWifiConfiguration(wm.getLastEnabledNetwork().first);
		// The requested configuration carries the room's SSID and password, each in quotes.
		assertEquals("\"Home\" \"secret\"", asked.SSID + " " + asked.preSharedKey);
		App.wifi("Home"); // Android joins the net
		p_room r = mp._px_room;
		assertTrue(App.until(() -> shown(r._root) && !shown(r._pa_block), 5000));
		assertFalse(shown(mp._root));
		// _mrd is indexed by page and register, so these values show that the read took place.
		assertEquals(215, main._mrd[1][7]);
		assertEquals(3, main._mrd[3][5]);
		assertFalse(shown(r._pa_block_room));
		assertTrue(App.view(r._bu_soll).isEnabled());
	}

	@Test
	public void withoutStzDataTheRoomPageOpensBlocked() {
		App.start(true);
		mp = App.mainPage();
		tapRoom();
		p_room r = mp._px_room;
		assertTrue(App.until(() -> shown(r._root), 1000));
		// A room without connection data still opens, but its controls are covered and the
		// set-point button is disabled. A toast says the data is not current.
		assertTrue(shown(r._pa_block_room));
		assertFalse(App.view(r._bu_soll).isEnabled());
		assertTrue(toasts(r._la_toast, spr._t_daten_nicht_aktuell));
	}

	@Test
	public void netConnectAndReadFailuresToastAndStayOnTheMainMenu() throws Exception {
		int closedPort;
		// Binding port 0 and then closing the socket leaves a port that was just free, so a
		// connection to it should be refused.
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		startApp(stz.getPort());
		App.wifi("Elsewhere");
		tapRoom();
		// The 15 seconds cover the app's attempt to join the net before it gives up.
		assertTrue(App.until(() -> toasts(mp._la_toast, spr._t_nicht_verbunden_bitte_nochmal_versuchen), 15000));

		App.wifi("Home");
		App.pointRoomAt(0, closedPort, "Home");
		tapRoom();
		assertTrue(App.until(() -> toasts(mp._la_toast, spr._t_connect_error), 15000));

		App.pointRoomAt(0, stz.getPort(), "Home");
		// A set point of 0 makes the app treat the read as failed.
		stz.set(1, 3, 0);
		tapRoom();
		assertTrue(App.until(() -> toasts(mp._la_toast, spr._t_read_error_room), 5000));
		assertTrue(shown(mp._root));
		assertFalse(shown(mp._pa_block));
		assertFalse(shown(mp._px_room._root));
	}

	@Test
	public void whenTheStzClosesTheConnectionTheAppReturnsToTheMainMenu() {
		p_room r = openRoom();
		// Closing the clients from the controller's side must bring the app back to the main menu
		// within 2 seconds.
		stz.dropClients();
		assertTrue(App.until(() -> shown(mp._root) && !shown(r._root), 2000));
	}

	@Test
	public void theRoomPageShowsTheStzValues() {
		// Page 1 register 3 at 43 is 21.5 °C and register 19 at 36 is the night value 18.0 °C.
		// Register 18 at 2000 with 50 % gives "1.00 kW", and register 124 at 312 shows as "3.12".
		int[][] regs = { { 1, 3, 43 }, { 1, 28, 1 }, { 1, 19, 36 }, { 1, 26, 5 }, { 1, 4, 3 }, { 1, 6, 128 + 50 }, { 1, 17, 100 },
				{ 1, 18, 2000 }, { 1, 1, 7 }, { 1, 124, 312 }, { 3, 0, 1 } };
		for (int[] v : regs)
			stz.set(v[0], v[1], v[2]);
		p_room r = openRoom();
		int lg = r._lg;
		assertEquals("21.5 °C", App.text(r._la_soll));
		assertTrue(shown(r._pa_nacht));
		assertEquals(spr._t_nuit[lg] + "\n(18.0 °C)", App.text(r._la_pa_nacht));
		assertEquals(View.GONE, r._pa_frost.getObject().getVisibility());
		assertSame(r._bmp_feauf.getObject(), picture(r._iv_zustand));
		assertSame(r._bmp_heiz_ein.getObject(), picture(r._iv_heizung));
		assertEquals("50 %  /  1.00 kW", App.text(r._la_heizung));
		assertTrue(shown(r._la_zeiger)); // soll 65 * 50 % = 32 % of the scale
		// 2.84 × 32 = 90.88, which the int cast cuts to 90, so the pointer's left edge is at 100.
		assertEquals(10 + (int) (2.84 * 32), App.view(r._la_zeiger).getLeft());
		assertEquals("STZ 7\n3.12", App.text(r._la_stz));
		assertEquals(spr._t_minuterie_on[lg], App.text(r._la_clockon));
	}

	@Test
	public void setPointFromTheListAndTheUpButton() {
		p_room r = openRoom();
		App.tap(r._bu_soll);
		assertTrue(shown(r._clv_soll._asview()));
		// Each list entry is 50 pixels high and entry 30 is 20.0 °C, so the list opens scrolled to
		// 1500.
		assertEquals(30 * 50, ((ViewGroup) App.view(r._clv_soll._asview())).getChildAt(0).getScrollY()); // at 20.0 °C
		App.tap(App.view(r._clv_soll._getpanel(35))); // 22.5 °C
		assertFalse(shown(r._clv_soll._asview()));
		// The entry is written in half degrees: 22.5 °C becomes 45 in register 12.
		waitFor(1, 12, 45);
		assertEquals("22.5 °C", App.text(r._la_soll)); // read back from register 3

		// The label moves by 0.5 °C on each tap at once. Register 12 still holds 45 600 ms after
		// the second tap and only reaches 47 later.
		App.tap(r._bu_soll_rauf);
		App.run(600);
		App.tap(r._bu_soll_rauf);
		assertEquals("23.5 °C", App.text(r._la_soll));
		App.run(600);
		assertEquals(45, stz.get(1, 12));
		waitFor(1, 12, 47);
		assertEquals("23.5 °C", App.text(r._la_soll));
	}

	@Test
	public void clockOnNightAndFrost() {
		p_room r = openRoom();
		int lg = r._lg;
		App.tap(r._bu_clockon);
		// Clock list panel 2 switches the timer on, seen as 1 in page 3 register 0.
		App.tap(App.view(r._clv_clockon._getpanel(2)));
		waitFor(3, 0, 1);
		assertEquals(spr._t_minuterie_on[lg], App.text(r._la_clockon));

		App.tap(r._bu_nacht);
		waitFor(1, 28, 1);
		assertTrue(shown(r._pa_nacht));
		Button off = find(App.view(r._pa_nacht), Button.class, null);
		// A short tap on the night panel's button only hints at the long click. Register 28 keeps
		// 1 until performLongClick.
		App.tap(off);
		assertTrue(toasts(r._la_toast, spr._t_long_click));
		assertEquals(1, stz.get(1, 28));
		off.performLongClick();
		waitFor(1, 28, 0);
		assertFalse(shown(r._pa_nacht));

		App.tap(r._bu_frost);
		// Register 28 holds the mode, as these waits show: 1 for night, 2 for frost, 0 for
		// neither.
		waitFor(1, 28, 2);
		View frost = (View) r._pa_frost.getObject();
		assertEquals(View.VISIBLE, frost.getVisibility());
		assertEquals(spr._t_antigel[lg] + "\n(5.0 °C)", App.text(r._la_pa_frost));
		find(frost, Button.class, null).performLongClick();
		waitFor(1, 28, 0);
		assertEquals(View.GONE, frost.getVisibility());
	}

	@Test
	public void nightTemperatureIsAskedAndWrittenIn5To30() {
		// The night temperature is written in half degrees, so 22 becomes 44 in register 19. The
		// values 31 and 4 fall outside 5-30 and leave it unchanged.
		p_room r = openRoom();
		nightDialog(r, "2x");
		nightDialog(r, "22");
		waitFor(1, 19, 44);
		for (String bad : new String[] { "31", "4" }) {
			nightDialog(r, bad);
			assertTrue(toasts(r._la_toast, spr._t_value_out_of_allowed_range));
			// Waits past the range toast before the next attempt.
			App.run(3100);
		}
		assertEquals(44, stz.get(1, 19));
	}

	private void nightDialog(p_room r, String value) {
		App.longTap(r._bu_nacht);
		ViewGroup root = (ViewGroup) App.view(r._root);
		// The dialog is the last child added to the room page's root.
		View dialog = root.getChildAt(root.getChildCount() - 1);
		find(dialog, EditText.class, null).setText(value);
		Button ok = find(dialog, Button.class, "OK");
		// OK is enabled only for digits, so "2x" is cancelled instead of confirmed.
		assertEquals(value.matches("\\d+"), ok.isEnabled()); // numbers only
		if (!ok.isEnabled()) {
			App.tap(find(dialog, Button.class, spr._t_cancel[r._lg]));
			return;
		}
		App.tap(ok);
		// A confirmed dialog is removed from the view tree.
		assertEquals(null, dialog.getParent());
	}

	@Test
	public void clockButtonWaitsForThePendingWriteAndOkAndBackReturnToTheMainMenu() {
		p_room r = openRoom();
		// The up tap starts a write to register 12, from 40 to 41, which the clock button waits
		// for. The clock page is not shown after 500 ms but appears within the next 1.5 seconds.
		App.tap(r._bu_soll_rauf);
		App.tap(r._bu_clock);
		App.run(500);
		assertFalse(shown(mp._px_clock._root));
		assertTrue(App.until(() -> shown(mp._px_clock._root), 1500));
		waitFor(1, 12, 41);

		App.activity.onBackPressed(); // the clock page closes: back to the room
		assertTrue(App.until(() -> shown(r._root), 1000));
		App.activity.onBackPressed();
		assertTrue(App.until(() -> shown(mp._root) && !shown(r._root), 1000));
		tapRoom();
		assertTrue(App.until(() -> shown(r._root), 5000));
		App.tap(r._bu_room_ok);
		assertTrue(App.until(() -> shown(mp._root) && !shown(r._root), 1000));
		// Returning to the main menu must not finish the activity.
		assertFalse(App.activity.isFinishing());
	}

	@Test
	public void tcpTellsTheNetTypeAndWhetherThePhoneIsOnTheRoomsNet() throws Exception {
		openRoom();
		anywheresoftware.b4a.BA ba = mp.getBA();
		wifi("Home");
		assertEquals("wifi", tcp._getnettype(ba));
		assertEquals("Home", tcp._getwifiname(ba));
		// _checkintip is true only while the phone's net matches the room's net "Home". Without a
		// net, the type becomes "noNetwork".
		assertTrue(tcp._checkintip(ba));
		wifi("Elsewhere");
		assertEquals("Elsewhere", tcp._getwifiname(ba));
		assertFalse(tcp._checkintip(ba));
		wifi(null);
		assertEquals("noNetwork", tcp._getnettype(ba));
		assertFalse(tcp._checkintip(ba));
	}

	/** App.wifi, with the net's type name as a phone gives it (Robolectric leaves it out). */
	private static void wifi(String ssid) {
		App.wifi(ssid);
		ConnectivityManager cm = (ConnectivityManager) App.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (ssid != null)
			ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "WIFI");
	}
}
