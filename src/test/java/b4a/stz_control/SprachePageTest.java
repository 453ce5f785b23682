/*
 * Tests the language and configuration page: its language buttons, saving and loading the whole
 * configuration through the document picker, clearing all data and the log toggle. The static
 * helpers openConfig, shown, button and answer drive the screen. They play the document picker's
 * part by answering the activity's startActivityForResult through Robolectric's shadows, and other
 * test classes call them too. Locale.setDefault affects the whole JVM, so the phone's locale is
 * restored after each test.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/** The language and configuration page, opened from config mode ("configuration"). */
@RunWith(RobolectricTestRunner.class)
public class SprachePageTest {
	private final Locale phoneLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(phoneLocale);
	}

	/** Config mode (the wrench and the password, if not on yet), a tap on the room's row, then the config list's item. */
	static void openConfig(int row, int item) {
		b4xmainpage mp = App.mainPage();
		// The wrench button is visible only outside config mode. The password dialog is therefore
		// handled once, and later calls go straight to the row.
		if (App.view(mp._bu_set).isShown()) {
			App.tap(mp._bu_set);
			((EditText) shown(v -> v instanceof EditText)).setText(mp._pass_wort);
			App.tap(button("OK"));
		}
		// View 2 of the row selects it for config, and view 1 of a config list entry runs that
		// item.
		App.tap(mp._clv1._getpanel(row).GetView(2));
		App.tap(mp._clv_config._getpanel(item).GetView(1));
	}

	/** The first view on the screen that is shown and matches. */
	static View shown(Predicate<View> p) {
		// Walks the activity's decor view depth-first, parent first. Only views whose isShown is
		// true can match.
		View v = find(App.activity.getWindow().getDecorView(), p);
		if (v == null)
			throw new AssertionError("not on the screen");
		return v;
	}

	private static View find(View v, Predicate<View> p) {
		if (v.isShown() && p.test(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), p);
			if (f != null)
				return f;
		}
		return null;
	}

	static View button(String text) {
		return shown(v -> v instanceof Button && ((Button) v).getText().toString().equals(text));
	}

	/** The phone's part: the started activity (checked by action) answers with resultCode and data. */
	static Intent answer(String action, int resultCode, Intent data) {
		// Takes the next intent the activity started for a result and checks that its action names
		// the expected picker. The result then goes back under the same request code, and 300 ms
		// lets the app handle it.
		ShadowActivity.IntentForResult r = shadowOf(App.activity).getNextStartedActivityForResult();
		assertEquals(action, r.intent.getAction());
		App.activity.onActivityResult(r.requestCode, resultCode, data);
		App.run(300);
		return r.intent;
	}

	private static List<String> rows() {
		b4xmainpage mp = App.mainPage();
		// vr._lenmen is the number of rooms, so the label of each main-menu row is read.
		String[] t = new String[vr._lenmen];
		for (int i = 0; i < t.length; i++)
			t[i] = App.text(mp._clv1._getpanel(i).GetView(1));
		return Arrays.asList(t);
	}

	private static String configText(int item) {
		return App.texts(App.view(App.mainPage()._clv_config._getpanel(item))).get(0);
	}

	private static p_sprache page() {
		return App.mainPage()._px_sprache;
	}

	private static String toast() {
		assertTrue(App.view(page()._la_toast).isShown());
		return App.text(page()._la_toast);
	}

	private static byte[] save() {
		// Registering an output stream on the shadow content resolver lets the app write the file
		// into memory.
		Uri uri = Uri.parse("content://documents/config.thz");
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(uri, file);
		App.tap(page()._bu_sprache_save);
		Intent i = answer(Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK, new Intent().setData(uri));
		// The app suggests this file name for the document to create.
		assertEquals("_STZ_Ecom.thz", i.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(spr._t_file_saved_successfully[vr._sprache], toast());
		// Waits for the toast to go, so the next toast check sees a new one.
		App.run(3000);
		return file.toByteArray();
	}

	private static void load(int resultCode, byte[] content) {
		// Arrays.hashCode gives each content its own URI, and 0 for null. No stream is registered
		// for null, which only the cancelled case uses.
		Uri uri = Uri.parse("content://documents/" + Arrays.hashCode(content));
		if (content != null)
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
		App.tap(page()._bu_sprache_load);
		answer(Intent.ACTION_OPEN_DOCUMENT, resultCode, new Intent().setData(uri));
	}

	@Test
	public void languageButtonsSwitchTheTextsAndStay() {
		Locale.setDefault(Locale.GERMANY);
		App.start(true);
		openConfig(0, 12);
		// The spr arrays are indexed 0 for German, 1 for French and 2 for English, as the locale
		// tests also show.
		App.tap(button("Français"));
		assertEquals(Arrays.asList(spr._t_save[1], spr._t_load[1], spr._t_clear_all_data[1]),
				Arrays.asList(App.text(page()._bu_sprache_save), App.text(page()._bu_sprache_load), App.text(page()._bu_clearall)));
		App.tap(button("<"));
		assertEquals(spr._t_nach_oben_verschieben[1], configText(1));
		// The chosen language survives a restart even though the phone is still set to German.
		App.start(true);
		assertEquals(spr._t_nach_oben_verschieben[1], configText(1));
		openConfig(0, 12);
		App.tap(button("English"));
		assertEquals(spr._t_save[2], App.text(page()._bu_sprache_save));
		App.tap(button("Deutsch"));
		assertEquals(spr._t_clear_all_data[0], App.text(page()._bu_clearall));
		App.tap(button("<"));
		assertEquals(spr._t_konfiguration[0], configText(12));
	}

	@Test
	public void saveWritesTheConfigurationToThePickedFile() throws Exception {
		App.start(true);
		App.pointRoomAt(0, 4711, "HomeNet");
		openConfig(0, 12);
		byte[] file = save();
		// The saved bytes are a B4XSerializator map. "Mdat" holds each room's item data and
		// "allPic" the pictures as bytes, both keyed by room number as a string.
		Map<?, ?> m = (Map<?, ?>) new B4XSerializator().ConvertBytesToObject(file);
		assertEquals("127.0.0.1", ((vr._itemdata) ((Map<?, ?>) m.get("Mdat")).get("1")).stz.ip);
		assertTrue(((Map<?, ?>) m.get("allPic")).get("1") instanceof byte[]);

		App.tap(page()._bu_sprache_save);
		answer(Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_CANCELED, null);
		assertEquals(spr._t_file_not_saved[vr._sprache], toast());
	}

	@Test
	public void loadBringsBackTheSavedRoomsAndRejectsOtherFiles() {
		App.start(true);
		App.pointRoomAt(0, 4711, "HomeNet");
		// Item 3 on row 0 adds a second room. Item 6 on row 1 opens its picture page, where
		// "cuisine" is chosen and its color kept for later.
		openConfig(0, 3);
		openConfig(1, 6);
		PicturePageTest.tapTag("cuisine");
		int cuisine = PicturePageTest.pictureColor(1);
		openConfig(0, 12);
		byte[] file = save();
		App.tap(button("<"));
		// Item 4 on row 1 removes the second room again, and room 0 is pointed elsewhere, so the
		// load has something to undo.
		openConfig(1, 4);
		App.pointRoomAt(0, 1, "OtherNet");
		assertEquals(Arrays.asList("1 (Abc ...)"), rows());

		openConfig(0, 12);
		load(Activity.RESULT_OK, file);
		assertEquals(spr._t_file_loaded_successfully[vr._sprache], toast());
		// The second pass runs after a restart, proving that the loaded data was stored and not
		// only shown.
		for (int start = 0; start < 2; start++) {
			assertEquals(Arrays.asList("1 (Abc ...)", "2 (Abc ...)"), rows());
			assertEquals(4711, App.room(0).stz.port);
			assertEquals("HomeNet", App.room(0).stz.net);
			PicturePageTest.assertNear(cuisine, PicturePageTest.pictureColor(1));
			App.start(true);
		}
		openConfig(0, 12);
		// Bytes that are not a serialized map give an error toast and leave the two rooms in
		// place.
		load(Activity.RESULT_OK, "no configuration".getBytes());
		assertEquals(spr._t_error_loading_file[vr._sprache], toast());
		App.run(3000);
		load(Activity.RESULT_CANCELED, null);
		assertEquals(spr._t_cancel[vr._sprache], toast());
		assertEquals(2, vr._lenmen);
	}

	@Test
	public void clearAllLeavesOneRoomAndTheLogButtonShowsTheLog() {
		App.start(true);
		openConfig(0, 3);
		openConfig(0, 12);
		App.tap(page()._bu_clearall);
		// A short tap only asks for a long click.
		assertEquals(spr._t_clear_all_data_click_long[page()._lg], toast());
		App.run(3000);
		App.longTap(page()._bu_clearall);
		assertEquals(spr._t_clearing_data[page()._lg] + "\n" + spr._t_please_wait[page()._lg], toast());
		App.run(1000);
		assertEquals(spr._t_all_data_cleared[page()._lg], toast());
		assertEquals(Arrays.asList("1 (Abc ...)"), rows());
		// Both the second room's entry and the language choice are removed from vr._kvs.
		assertFalse(vr._kvs._containskey("2") || vr._kvs._containskey("languageChosen"));
		App.run(2000);

		View log = (View) page()._bu_sprachelog.getObject();
		// A long click on the log button toggles the main page's log label, and the second long
		// click below hides it again.
		log.performLongClick();
		App.tap(button("<"));
		b4xmainpage mp = App.mainPage();
		assertTrue(App.view(mp._la_log).isShown());
		App.tap(mp._bu_unset);
		App.pointRoomAt(0, 4711, "HomeNet");
		App.wifi("OtherNet");
		// Tapping the room while on another net adds a "Net Error" entry to the log within 20
		// seconds.
		App.tap(mp._clv1._getpanel(0).GetView(2));
		assertTrue(App.until(() -> App.text(mp._la_log).contains("Net Error"), 20000));
		assertTrue(App.view(mp._la_log).isShown());
		openConfig(0, 12);
		log.performLongClick();
		App.tap(button("<"));
		assertFalse(App.view(mp._la_log).isShown());
	}
}
