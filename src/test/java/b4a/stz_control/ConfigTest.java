/*
 * Tests the main menu's config mode through the real activity: a password dialog guards it, and
 * each room row then opens a config list. The entries move, insert, delete and rename rooms, or
 * open the picture, STZ, Pro and language pages. Restarts through App.start check that names,
 * pictures and STZ data come back from storage. Ending the app with the back key checks that the
 * STZ client and the WiFi are disconnected. configMode asserts that the set and unset buttons,
 * their icons and the list's red frame all agree.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.Arrays;
import java.util.List;

import stzstandin.StzController;

/** Config mode on the main menu, the stored state and the app's end. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
	private b4xmainpage mp;

	private void start() {
		App.start(true);
		mp = App.mainPage();
	}

	/** The first shown view of this class (and text, if given) on the screen. */
	private static <T extends View> T find(View v, Class<T> c, String text) {
		// isShown also needs every ancestor visible, so views on hidden pages are skipped. The
		// first match in tree order wins.
		if (c.isInstance(v) && v.isShown() && (text == null || text.equals(((TextView) v).getText().toString())))
			return c.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), c, text);
				if (t != null)
					return t;
			}
		return null;
	}

	private View screen() {
		return App.activity.getWindow().getDecorView();
	}

	/** Answers the password dialog: types pw and taps OK, or taps Cancel (pw null). */
	private void answer(String pw) {
		if (pw != null)
			find(screen(), EditText.class, null).setText(pw);
		// The cancel caption comes from the app's text table, in the main page's language.
		App.tap(find(screen(), Button.class, pw == null ? spr._t_cancel[mp._lg] : "OK"));
	}

	private boolean dialogShown() {
		return find(screen(), EditText.class, null) != null;
	}

	private List<String> rows() {
		return App.texts(App.view(mp._clv1._asview()));
	}

	private View row(int i) {
		// View 2 of a row's panel takes the tap.
		return (View) mp._clv1._getpanel(i).GetView(2).getObject();
	}

	/** Taps room row, then config list entry. */
	private void cfg(int row, int entry) {
		App.tap(row(row));
		assertTrue(App.view(mp._pa_config).isShown());
		// View 1 of a config entry's panel is its button.
		App.tap((View) mp._clv_config._getpanel(entry).GetView(1).getObject());
	}

	private boolean configMode() {
		boolean on = App.view(mp._bu_unset).isShown();
		assertEquals(on, App.view(mp._iv_unset._mbase).isShown());
		assertEquals(!on, App.view(mp._bu_set).isShown() && App.view(mp._iv_set._mbase).isShown());
		// The list gets the red frame only in config mode.
		assertEquals(on ? Color.RED : 0, frame(App.view(mp._clv1._asview())));
		return on;
	}

	/** The colour of the red frame around a view (0: none). */
	private static int frame(View v) {
		if (!(v.getBackground() instanceof GradientDrawable))
			return 0;
		GradientDrawable d = (GradientDrawable) v.getBackground();
		// A stroke of width zero counts as no frame.
		return shadowOf(d).getStrokeWidth() > 0 ? shadowOf(d).getStrokeColor() : 0;
	}

	private boolean shows(B4XViewWrapper pageRoot) {
		// IsInitialized guards pages never opened, whose root has no view yet.
		return pageRoot.IsInitialized() && App.view(pageRoot).isShown();
	}

	private void openConfig() {
		App.tap(mp._bu_set);
		answer(mp._pass_wort);
		assertTrue(configMode());
	}

	@Test
	public void wrenchAsksThePasswordAndOpensConfigMode() {
		start();
		App.tap(mp._bu_set);
		assertTrue(App.texts(screen()).contains(spr._t_password[mp._lg]));
		assertFalse(find(screen(), Button.class, "OK").isEnabled()); // regex .+: no empty password
		// A wrong password and Cancel both close the dialog without entering config mode.
		answer("wrong");
		assertFalse(dialogShown());
		assertFalse(configMode());
		App.tap(mp._bu_set);
		answer(null);
		assertFalse(dialogShown());
		assertFalse(configMode());

		openConfig();
		// In config mode a row tap opens the config panel, and entry 0 closes it.
		App.tap(row(0));
		assertTrue(App.view(mp._pa_config).isShown());
		App.tap((View) mp._clv_config._getpanel(0).GetView(1).getObject());
		assertFalse(App.view(mp._pa_config).isShown());
		App.tap(mp._bu_unset);
		assertFalse(configMode());

		App.tap(mp._bu_set);
		// After the super password, tapping the wrench again enters config mode without a dialog,
		// until the next start.
		answer(mp._super_pass_wort);
		assertTrue(configMode());
		App.tap(mp._bu_unset);
		App.tap(mp._bu_set);
		assertFalse(dialogShown());
		assertTrue(configMode());

		start();
		App.tap(mp._bu_set);
		assertTrue(dialogShown());
	}

	@Test
	public void configListMovesInsertsDeletesRenamesAndOpensPages() {
		start();
		openConfig();
		cfg(0, 4); // delete: never the last room
		assertFalse(App.view(mp._pa_config).isShown());
		// Entry 3 inserts a room below the row, so two inserts at row 0 give 1, 3, 2.
		cfg(0, 3);
		cfg(0, 3);
		assertEquals(Arrays.asList("1 (Abc ...)", "3 (Abc ...)", "2 (Abc ...)"), rows());
		cfg(0, 1); // up: not past the top
		cfg(2, 2); // down: not past the bottom
		assertEquals(Arrays.asList("1 (Abc ...)", "3 (Abc ...)", "2 (Abc ...)"), rows());
		// Down on row 0, then up on row 2, give 3, 1, 2 and then 3, 2, 1. Entry 4 on row 1 then
		// deletes room 2.
		cfg(0, 2);
		cfg(2, 1);
		assertEquals(Arrays.asList("3 (Abc ...)", "2 (Abc ...)", "1 (Abc ...)"), rows());
		cfg(1, 4);
		assertEquals(Arrays.asList("3 (Abc ...)", "1 (Abc ...)"), rows());

		cfg(0, 7); // enter text
		assertTrue(App.view(mp._pa_text).isShown());
		((EditText) App.view(mp._et_text)).setText("Kitchen");
		// Back discards the typed name. The second OK takes the text still in the field,
		// "Kitchen".
		App.tap(mp._bu_textback);
		assertEquals(Arrays.asList("3 (Abc ...)", "1 (Abc ...)"), rows());
		cfg(0, 7);
		App.tap(mp._bu_textok);
		assertFalse(App.view(mp._pa_text).isShown());
		assertEquals(Arrays.asList("Kitchen", "1 (Abc ...)"), rows());

		cfg(1, 6);
		assertTrue(shows(mp._px_pic._root));
		App.activity.onBackPressed();
		App.run(100);
		assertTrue(shows(mp._root));
		cfg(1, 8); // edit STZ: password first
		answer("wrong");
		assertTrue(shows(mp._root));
		cfg(1, 8);
		answer(mp._pass_wort);
		assertTrue(shows(mp._px_stz._root));
		App.activity.onBackPressed();
		App.run(100);
		// Entries 8 and 11 ask for the normal password, while 6 and 12 open their pages directly.
		// After the back key, the menu is shown again and config mode stays on.
		cfg(1, 11);
		answer(mp._pass_wort);
		assertTrue(shows(mp._px_pro._root));
		App.activity.onBackPressed();
		App.run(100);
		cfg(1, 12);
		assertTrue(shows(mp._px_sprache._root));
		App.activity.onBackPressed();
		App.run(100);
		assertTrue(shows(mp._root));
		assertTrue(configMode());
	}

	private int picture(int row) {
		ImageView iv = (ImageView) mp._clv1._getpanel(row).GetView(3).getObject();
		Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		// The middle pixel stands for the row's picture.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private static void type(b4xfloattextfield f, String text) {
		((EditText) App.view(f._gettextfield())).setText(text);
	}

	private String stz(int row) {
		vr._stzdata d = App.room(row).stz;
		return d.ip + ":" + d.port + " " + d.net + " " + d.pass;
	}

	@Test
	public void roomsComeBackOnTheNextStart() {
		start();
		openConfig();
		cfg(0, 3);
		cfg(1, 7);
		((EditText) App.view(mp._et_text)).setText("Bath");
		App.tap(mp._bu_textok);
		// Entry 1 moves Bath up to row 0, so row 1, which gets the STZ data, is the room named "1
		// (Abc ...)".
		cfg(1, 1);
		cfg(0, 6); // Bath gets the salon picture
		App.tap(App.view(mp._px_pic._root).findViewWithTag("salon"));
		cfg(1, 8);
		answer(mp._pass_wort);
		p_stz s = mp._px_stz;
		type(s._eft_intip, "10.0.0.7");
		type(s._eft_intport, "8899");
		type(s._eft_intnetz, "Heizung");
		type(s._eft_intpass, "geheim");
		App.tap(s._bu_stz_back);
		List<String> rows = rows();
		assertEquals(Arrays.asList("Bath", "1 (Abc ...)"), rows);
		assertEquals("10.0.0.7:8899 Heizung geheim", stz(1));
		int bath = picture(0), room1 = picture(1);
		assertNotEquals(bath, room1);

		// start resets the process state, so the rows, STZ data and pictures seen now come from
		// storage.
		start();
		assertEquals(rows, rows());
		assertEquals("10.0.0.7:8899 Heizung geheim", stz(1));
		assertEquals(":0  ", stz(0));
		assertEquals(bath, picture(0));
		assertEquals(room1, picture(1));
	}

	/** The phone's WiFi, for which Robolectric has no disconnect: asked to disconnect, it leaves the net. */
	@Implements(WifiManager.class)
	public static class PhoneWifi extends ShadowWifiManager {
		@Implementation
		protected boolean disconnect() {
			// App.wifi(null) also drops the active network info, which the test checks after the
			// app ends.
			App.wifi(null);
			return true;
		}
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) App.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	@Config(shadows = PhoneWifi.class)
	public void backKeyOnTheMainMenuEndsTheApp() throws Exception {
		try (StzController stz = new StzController(0)) {
			stz.start();
			stz.set(1, 3, 42);
			stz.set(3, 5, 3);
			start();
			App.pointRoomAt(0, stz.getPort(), "HeizNetz");
			App.wifi("HeizNetz");
			App.tap(row(0));
			assertTrue(App.until(() -> shows(mp._px_room._root), 10000));
			App.activity.onBackPressed();
			App.run(100);
			assertTrue(shows(mp._root));
			// The client stays connected after leaving the room page for the main menu.
			assertTrue(mp._client.getConnected());
			App.room(0).stz.des = "Attic"; // held in memory only, like pointRoomAt's data

			assertTrue(connectivity().getActiveNetworkInfo().isConnected());
			App.activity.onBackPressed();
			assertTrue(App.activity.isFinishing());
			// The pause is driven by hand so the app's pause handling runs. After it, the client
			// is disconnected and the phone has left the net through PhoneWifi.
			new Instrumentation().callActivityOnPause(App.activity);
			App.run(100);
			assertFalse(mp._client.getConnected());
			assertNull(connectivity().getActiveNetworkInfo());
		}
		// The controller is closed before the restart. "Attic", set only in memory, must have been
		// stored on the way out.
		start();
		assertEquals("Attic", App.room(0).stz.des);
	}
}
