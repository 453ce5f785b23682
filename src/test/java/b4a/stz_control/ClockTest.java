/*
 * Drives the week clock page end to end against a local StzController listening on a loopback
 * port. Each test fills the controller's registers, starts the app with the first room pointed at
 * that port and the phone on the matching WiFi net, then opens the clock through the main menu and
 * the room page. Assertions read the 28 slot labels, their background colours, pixels of the graph
 * bitmap and, after writes, the controller's registers. Clock points live in register bank 3 as
 * pairs from register 10 on: the first register holds day times 256 plus quarter hour, the second
 * the temperature in half degrees.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.objects.B4XViewWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.IntStream;

import stzstandin.StzController;

/** The week clock page, opened from a room page. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
	/**
	 * The port it actually listens on is read back with getPort when the room is pointed at it.
	 */
	private final StzController stz = new StzController(0);
	/**
	 * Captured before any test runs, so stop can undo the UTC default that the time test sets.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	/**
	 * JUnit runs this after every test, failed ones included, so the next test gets a fresh
	 * controller and the original time zone.
	 */
	@After
	public void stop() throws Exception {
		stz.close();
		TimeZone.setDefault(zone);
	}

	private static Object page(String id) {
		return b4xpages._getmanager(null)._getpage(id);
	}

	private static boolean shows(String id) {
		Object p = page(id);
		// Each page class has its own _root field, so the root is picked by the page's type. Any
		// page that is neither a room page nor a Pro page is cast to p_clock.
		B4XViewWrapper root = p instanceof p_room ? ((p_room) p)._root : p instanceof p_pro ? ((p_pro) p)._root : ((p_clock) p)._root;
		// A page not built yet has no root object, which counts as not shown instead of failing.
		return root.getObjectOrNull() != null && App.view(root).getVisibility() == View.VISIBLE;
	}

	/** The stand-in holds a room and the clock points given (day, quarter hour, half degrees). */
	private void stzWith(int... points) throws Exception {
		// Register 5 of bank 3 holds the STZ weekday, and 3 shows as Tuesday, as the time test
		// reads it.
		stz.start();
		stz.set(1, 3, 40);
		stz.set(2, 9, 1);
		stz.set(3, 5, 3);
		// Points come in triples. For example (3, 24, 42) becomes register 10 = 3 * 256 + 24 = 792
		// and register 11 = 42, and the next triple goes to registers 12 and 13. An incomplete
		// trailing triple is dropped by the integer division.
		for (int i = 0; i < points.length / 3; i++) {
			stz.set(3, 10 + 2 * i, points[3 * i] * 256 + points[3 * i + 1]);
			stz.set(3, 11 + 2 * i, points[3 * i + 2]);
		}
	}

	/** Taps the main menu's row, waits for the room page and taps its clock button. */
	private static p_clock openClock(int row) {
		// Child 2 of the row's panel takes the tap. The room page gets up to 5 s of app time to
		// appear.
		App.tap(((ViewGroup) App.view(App.mainPage()._clv1._getpanel(row))).getChildAt(2));
		assertTrue(App.until(() -> shows("p_Room"), 5000));
		App.tap(((p_room) page("p_Room"))._bu_clock);
		assertTrue(App.until(() -> shows("p_Clock"), 2000));
		return (p_clock) page("p_Clock");
	}

	private p_clock startAndOpen(int... points) throws Exception {
		stzWith(points);
		App.start(true);
		// Pointing must follow start, which reloads the rooms. The change is held in memory only.
		App.pointRoomAt(0, stz.getPort(), "net");
		App.wifi("net");
		return openClock(0);
	}

	private static String slot(p_clock c, int n) throws Exception {
		// Slot labels are the fields _la_sp1 to _la_sp28, read by reflection so a slot number can
		// index them.
		return App.text((B4XViewWrapper) p_clock.class.getField("_la_sp" + n).get(c));
	}

	/**
	 * An empty slot's label shows only its own number, so a cleared clock reads "1" to "28".
	 */
	private static final List<String> EMPTY = IntStream.rangeClosed(1, 28).mapToObj(String::valueOf).toList();

	private static List<String> slots(p_clock c) throws Exception {
		List<String> l = new ArrayList<String>();
		for (int n = 1; n <= 28; n++)
			l.add(slot(c, n));
		return l;
	}

	private static int colour(B4XViewWrapper w) {
		// Slot colours are plain ColorDrawable backgrounds. The cast fails if a label carries any
		// other kind of background.
		return ((ColorDrawable) App.view(w).getBackground()).getColor();
	}

	private static Bitmap graph(p_clock c) {
		// The graph is drawn into a bitmap set as the panel's background, so its pixels are read
		// from that bitmap.
		return ((BitmapDrawable) App.view(c._pa_su_grafik).getBackground()).getBitmap();
	}

	/** The graph's pixel at the clock's own coordinates (x: 48 + quarter hours of the week, y: 0..200). */
	private static int pixel(p_clock c, int x, int y) {
		Bitmap b = graph(c);
		// Clock x runs over 722 units and y over 200 whatever the bitmap's size, and the added 0.5
		// hits the middle of a unit. For example, on a bitmap 1444 pixels wide, x = 60 reads
		// column 60.5 * 1444 / 722 = 121.
		return b.getPixel((int) ((x + 0.5) * b.getWidth() / 722), (int) ((y + 0.5) * b.getHeight() / 200));
	}

	/** Where a point's square sits: day 2..8, quarter hour, half degrees. */
	private static int square(p_clock c, int day, int quarter, int halfDegrees) {
		// Each day spans 96 quarter hours after a 48-unit margin, and each half degree is 8 units,
		// with 28 half degrees at y 196. For example, Tuesday 06:00 at 42 half degrees gives x =
		// 96 + 24 + 48 = 168 and y = 196 - 14 * 8 = 84.
		return pixel(c, (day - 2) * 96 + quarter + 48, 196 - (halfDegrees - 28) * 8);
	}

	/** Enters a point as a person does: a day button or a slot, then time and temperature from the lists, OK. */
	private static void enter(p_clock c, B4XViewWrapper button, int quarter, int tempIndex) {
		App.tap(button);
		App.tap(c._bu_select_time);
		// quarter is the time list's index, so 20 picks 05:00. In the temperature list, index 33
		// shows 21.5 °C, which is 43 half degrees, as the square checks expect.
		App.tap(App.view(c._clv_select_time._getpanel(quarter)));
		App.tap(c._bu_select_temp);
		App.tap(App.view(c._clv_select_temp._getpanel(tempIndex)));
		// OK lies inside the point panel and is found by its resource id.
		App.tap(App.view(c._pa_supunkt).findViewById(R.id.BU_pktOK));
	}

	/** The topmost visible view of the type (with the text, if given) under v. */
	private static <T extends View> T find(View v, Class<T> type, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		// With a text given, only TextViews can match, since the text check casts.
		if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString())))
			return type.cast(v);
		// Children are searched from last to first, so a view drawn later, such as a dialog laid
		// over the page, wins over one below it.
		for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
			T f = find(((ViewGroup) v).getChildAt(i), type, text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** On the main menu: config mode with the super password, then the config list's item for the row. */
	private static void config(int row, int item) {
		b4xmainpage mp = App.mainPage();
		App.tap(mp._bu_set);
		// The super password goes into the topmost EditText, the password dialog's field, and OK
		// confirms it.
		find(App.view(mp._root), EditText.class, null).setText(mp._super_pass_wort);
		App.tap(find(App.view(mp._root), Button.class, "OK"));
		App.tap(((ViewGroup) App.view(mp._clv1._getpanel(row))).getChildAt(2));
		// The config item's own Button carries the action. As used here, item 3 adds a room after
		// the row and item 11 opens the Pro page.
		App.tap(find(App.view(mp._clv_config._getpanel(item)), Button.class, null));
	}

	private static String lg(String[] texts) {
		// vr._sprache indexes each text array by the app's current language, so expected texts
		// follow whichever language is set.
		return texts[vr._sprache];
	}

	@Test
	public void showsTheStandInsPointsSortedAndDrawn() throws Exception {
		// The points are given as Tuesday, Monday, all days. The slots come back sorted by day,
		// with all days (day 1) first, and convert units, e.g. 80 quarters = 20:00 and 34 half
		// degrees = 17.0 °C.
		p_clock c = startAndOpen(3, 24, 42, 2, 28, 36, 1, 80, 34);
		assertEquals("01 " + lg(spr._t_all) + "\n20:00\n17.0 \u00b0C", slot(c, 1));
		assertEquals("02 " + lg(spr._t_mon) + "\n07:00\n18.0 \u00b0C", slot(c, 2));
		assertEquals("03 " + lg(spr._t_die) + "\n06:00\n21.0 \u00b0C", slot(c, 3));
		// Each day has its own slot colour. Its squares in the graph add 64 to each channel, e.g.
		// Monday's 0,128,128 becomes 64,192,192.
		assertEquals(Color.rgb(0, 0, 128), colour(c._la_sp1));
		assertEquals(Color.rgb(0, 128, 128), colour(c._la_sp2));
		assertEquals(Color.rgb(0, 128, 0), colour(c._la_sp3));
		// Unused slots show their number on a dark grey background.
		assertEquals("4", slot(c, 4));
		assertEquals("5", slot(c, 5));
		assertEquals(Color.DKGRAY, colour(c._la_sp5));
		// the graph: the white grid line at 20 degrees, the Monday field, a red line, each point's square in its day's colour
		assertEquals(Color.rgb(220, 220, 220), pixel(c, 400, 100));
		assertEquals(Color.rgb(0, 128, 128), pixel(c, 60, 5));
		assertEquals(Color.RED, pixel(c, 100, 132));
		assertEquals(Color.rgb(64, 192, 192), square(c, 2, 28, 36));
		assertEquals(Color.rgb(64, 192, 64), square(c, 3, 24, 42));
		// An all-days point is drawn once on every day from Monday (2) to Sunday (8).
		for (int day = 2; day <= 8; day++)
			assertEquals(Color.rgb(64, 64, 192), square(c, day, 80, 34));
	}

	@Test
	public void editsPointsByDayButtonSlotClearAndTrash() throws Exception {
		p_clock c = startAndOpen(3, 24, 42);
		// A day button opens the point panel preset to that day, 00:00 and 20.0 °C.
		App.tap(c._bu_mon);
		assertEquals(View.VISIBLE, App.view(c._pa_supunkt).getVisibility());
		assertEquals(lg(spr._t_montag), App.text(c._la_select_day));
		assertEquals("00:00", App.text(c._la_select_time));
		assertEquals("20.0 \u00b0C", App.text(c._la_select_temp));
		App.tap(c._bu_select_time);
		App.tap(App.view(c._clv_select_time._getpanel(20)));
		App.tap(c._bu_select_temp);
		App.tap(App.view(c._clv_select_temp._getpanel(33)));
		assertEquals("05:00", App.text(c._la_select_time));
		assertEquals("21.5 \u00b0C", App.text(c._la_select_temp));
		App.tap(App.view(c._pa_supunkt).findViewById(R.id.BU_pktOK));
		assertEquals(View.GONE, App.view(c._pa_supunkt).getVisibility());
		// A point entered here shows its day by the first two letters, while the point read from
		// the STZ keeps the short day name. The new Monday point sorts ahead of Tuesday into slot
		// 1.
		String monday = "01 " + lg(spr._t_montag).substring(0, 2) + "\n05:00\n21.5 \u00b0C", tuesday = "02 " + lg(spr._t_die) + "\n06:00\n21.0 \u00b0C";
		assertEquals(List.of(monday, tuesday, "3"), slots(c).subList(0, 3));
		assertEquals(Color.rgb(0, 128, 128), colour(c._la_sp1));
		assertEquals(Color.rgb(64, 192, 192), square(c, 2, 20, 43));

		// the same point again is warned about
		enter(c, c._bu_mon, 20, 33);
		// The warning ends with the number of the slot that already holds the same day, time and
		// temperature, here slot 1.
		assertEquals(lg(spr._t_switchpoint_is_already_set) + "1)", App.text(c._la_toast));
		assertEquals(View.VISIBLE, App.view(c._la_toast).getVisibility());

		// clear: the Monday point goes from the list and the graph
		App.tap(c._bu_1);
		// Tapping slot button 1 loads that point into the panel.
		assertEquals("05:00", App.text(c._la_select_time));
		App.tap(App.view(c._pa_supunkt).findViewById(R.id.BU_pktClear));
		// Clear empties the day. OK then removes the point, so the Tuesday point moves up to slot
		// 1 and slot 2 falls back to its number.
		assertEquals("- - - - -", App.text(c._la_select_day));
		App.tap(App.view(c._pa_supunkt).findViewById(R.id.BU_pktOK));
		assertEquals("01 " + tuesday.substring(3), slot(c, 1));
		assertEquals("2", slot(c, 2));
		assertNotEquals(Color.rgb(64, 192, 192), square(c, 2, 20, 43));

		// a point read from the STZ entered again is warned about too
		App.run(3100); // the first warning's toast is gone (its text stays)
		assertEquals(View.GONE, App.view(c._la_toast).getVisibility());
		// Tuesday, quarter 24 and temperature index 32 (21.0 °C) equal the point (3, 24, 42) read
		// from the STZ, so they repeat slot 1.
		enter(c, c._bu_die, 24, 32);
		assertEquals(lg(spr._t_switchpoint_is_already_set) + "1)", App.text(c._la_toast));
		assertEquals(View.VISIBLE, App.view(c._la_toast).getVisibility());

		// Trash empties every slot and the graph's points but leaves the grid.
		App.tap(App.view(c._root).findViewById(R.id.BU_suTrash));
		assertEquals(EMPTY, slots(c));
		assertNotEquals(Color.rgb(64, 192, 64), square(c, 3, 24, 42));
		assertEquals(Color.rgb(220, 220, 220), pixel(c, 400, 100));
	}

	@Test
	public void theLastFreeSlotTakesANewPointAndEveryPointStaysEditable() throws Exception {
		// Makes 27 points cycling over days 2..8, at quarters 0, 4 … 104 and temperatures of
		// 30..56 half degrees, which leaves only slot 28 free.
		int[] points = new int[81];
		for (int i = 0; i < 27; i++) {
			points[3 * i] = 2 + i % 7;
			points[3 * i + 1] = 4 * i;
			points[3 * i + 2] = 30 + i;
		}
		p_clock c = startAndOpen(points);
		List<String> before = slots(c);
		assertEquals("28", before.get(27));
		enter(c, c._bu_mon, 20, 33);
		// The first three characters, slot number and space, are cut off because inserting the new
		// point renumbers the slots after it.
		List<String> after = slots(c), shown = after.stream().map(t -> t.substring(3)).toList();
		assertTrue(shown.containsAll(before.subList(0, 27).stream().map(t -> t.substring(3)).toList()));
		assertTrue(shown.contains(lg(spr._t_montag).substring(0, 2) + "\n05:00\n21.5 \u00b0C"));
		// Slot buttons _bu_1 to _bu_28 must stay enabled with every slot full, so any point can
		// still be opened.
		for (int n = 1; n <= 28; n++)
			assertTrue("slot " + n, App.view((B4XViewWrapper) p_clock.class.getField("_bu_" + n).get(c)).isEnabled());

		// a point confirmed unchanged is no repeat of itself
		App.tap(c._bu_5);
		App.tap(App.view(c._pa_supunkt).findViewById(R.id.BU_pktOK));
		// Confirming slot 5 unchanged must not match the point against itself: no warning, and the
		// slots stay as they were.
		assertEquals(View.GONE, App.view(c._la_toast).getVisibility());
		assertEquals(after, slots(c));
	}

	@Test
	public void writesAllTwentyPointsAndReadsThemBack() throws Exception {
		// Makes 20 points, three a day from Monday, at quarters 20, 36 and 52 with 30..49 half
		// degrees. The last one (i = 19) has day 2 + 19 / 3 = 8, Sunday, quarter 20 + 16 = 36 =
		// 09:00 and 49 half degrees = 24.5 °C, as slot 20 shows.
		int[] points = new int[60];
		for (int i = 0; i < 20; i++) {
			points[3 * i] = 2 + i / 3;
			points[3 * i + 1] = 20 + 16 * (i % 3);
			points[3 * i + 2] = 30 + i;
		}
		p_clock c = startAndOpen(points);
		List<String> shown = slots(c);
		assertEquals("20 " + lg(spr._t_son) + "\n09:00\n24.5 \u00b0C", shown.get(19));
		// Zeroing registers 10..65, all 28 pairs, ensures the values checked afterwards were
		// written by the app.
		for (int r = 10; r <= 65; r++)
			stz.set(3, r, 0);
		App.tap(c._bu_suok);
		// Register 65 is the last pair's temperature, so the wait ends once the write reaches it
		// and the blocking panel is hidden.
		assertTrue(App.until(() -> stz.get(3, 65) != 0 && App.view(c._pa_block_clock).getVisibility() == View.GONE, 3000));
		// The eight unused pairs are expected as time 0 and temperature 40.
		for (int i = 0; i < 28; i++) {
			assertEquals(i < 20 ? points[3 * i] * 256 + points[3 * i + 1] : 0, stz.get(3, 10 + 2 * i));
			assertEquals(i < 20 ? points[3 * i + 2] : 40, stz.get(3, 11 + 2 * i));
		}

		App.tap(App.view(c._root).findViewById(R.id.BU_suTrash));
		assertEquals(EMPTY, slots(c));
		App.tap(c._bu_clock_refresh);
		// Refresh reads the clock back from the STZ. A first slot text longer than two characters
		// means it holds a point again.
		assertTrue(App.until(() -> App.text(c._la_sp1).length() > 2, 3000));
		assertEquals(shown, slots(c));
	}

	@Test
	public void copiesAClockIntoAnotherRoomAlsoAfterARestart() throws Exception {
		p_clock c = startAndOpen(3, 24, 42, 1, 80, 34);
		// Both the slot texts and the whole graph bitmap are kept, to compare the pasted clock
		// against.
		List<String> copied = slots(c);
		Bitmap drawn = graph(c);
		App.tap(App.view(c._root).findViewById(R.id.BU_suCopy));
		assertEquals(lg(spr._t_uhr_kopiert), App.text(c._la_toast));
		App.tap(App.view(c._root).findViewById(R.id.BU_suBack));
		App.tap(((p_room) page("p_Room"))._bu_room_ok);
		// Config item 3 on the first row adds a second room at row 1, whose clock starts empty.
		// Leaving config mode afterwards makes a row tap open the room instead of the config
		// panel.
		config(0, 3);
		App.tap(App.mainPage()._bu_unset);
		for (int restart = 0; restart < 2; restart++) {
			if (restart == 1)
				App.start(true);
			c = openClock(1);
			assertEquals(EMPTY, slots(c));
			App.tap(App.view(c._root).findViewById(R.id.BU_suPaste));
			assertEquals(lg(spr._t_uhr_eingefuegt), App.text(c._la_toast));
			assertEquals(copied, slots(c));
			assertTrue(drawn.sameAs(graph(c)));
		}
	}

	/** The phone's clock is Robolectric's: DateTime is instrumented, so its Now starts at 1970-01-01 00:00 (a Thursday) and runs with App.run. */
	@Test
	@Config(instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
	public void showsTheStzTimeAndSetsItFromThePhone() throws Exception {
		// A UTC default keeps the formatted phone time in step with the instrumented clock's
		// 1970-01-01 00:00 start.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		p_clock c = startAndOpen();
		// Bank 3 registers 2, 3, 4 and 5 hold second, minute, hour and weekday, so 9, 5, 14 with
		// weekday 3 show as Tuesday 14:05:09.
		stz.set(3, 2, 9);
		stz.set(3, 3, 5);
		stz.set(3, 4, 14);
		App.tap(App.view(c._root).findViewById(R.id.BU_suTime));
		assertTrue(App.until(() -> App.view(c._pa_sutime).getVisibility() == View.VISIBLE, 2000));
		assertEquals(lg(spr._t_die) + ". , 14:05:09", App.text(c._la_sustztime));
		assertEquals(new SimpleDateFormat("E dd.MM.yyyy, HH:mm").format(new Date(SystemClock.uptimeMillis())), App.text(c._la_suphonetime));

		// on Sunday 13:07 OK writes the phone's time with weekday 8 and shows the STZ's new time
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3 * 24 + 13).plusMinutes(7));
		// The expected second is taken from the same clock just before OK.
		int second = (int) (SystemClock.uptimeMillis() / 1000 % 60);
		App.tap(App.view(c._pa_sutime).findViewById(R.id.BU_suTimeOK));
		// Thursday plus three days is Sunday, which the app writes as weekday 8.
		assertTrue(App.until(() -> stz.get(3, 5) == 8, 2000));
		assertEquals(13, stz.get(3, 4));
		assertEquals(7, stz.get(3, 3));
		assertEquals(second, stz.get(3, 2));
		// The short run lets the page show the STZ's new time.
		App.run(200);
		assertEquals(String.format("%s. , 13:07:%02d", lg(spr._t_son), second), App.text(c._la_sustztime));

		// a weekday outside 2..8 from the STZ is toasted
		App.tap(App.view(c._pa_sutime).findViewById(R.id.BU_suTimeBack));
		// 9 is outside 2..8, so opening the time panel must raise the toast.
		stz.set(3, 5, 9);
		App.tap(App.view(c._root).findViewById(R.id.BU_suTime));
		assertTrue(App.until(() -> App.view(c._la_toast).getVisibility() == View.VISIBLE, 2000));
		assertEquals(lg(spr._t_time_correct), App.text(c._la_toast));
	}

	@Test
	public void backAsksOnlyWithUnsavedChangesAndGoesToTheOpeningPage() throws Exception {
		p_clock c = startAndOpen(3, 24, 42);
		// With nothing changed, back goes straight to the room page and no dialog appears.
		App.tap(App.view(c._root).findViewById(R.id.BU_suBack));
		assertTrue(shows("p_Room"));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		// The page manager returns the same p_clock object, so c still refers to the page now
		// shown.
		App.tap(((p_room) page("p_Room"))._bu_clock);
		enter(c, c._bu_mon, 20, 33);
		// Neutral keeps the clock page open, so the loop's second pass can press back again.
		// Negative leaves for the room page.
		for (int button : new int[] { DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
			App.tap(App.view(c._root).findViewById(R.id.BU_suBack));
			AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(box.isShowing());
			assertEquals("Schaltuhr speichern?", shadowOf(box).getTitle().toString());
			assertTrue(box.getButton(button).performClick());
			App.run(100);
			assertEquals(button == DialogInterface.BUTTON_NEUTRAL, shows("p_Clock"));
		}
		assertTrue(shows("p_Room"));

		// opened from the Pro page, back goes there
		App.tap(((p_room) page("p_Room"))._bu_room_ok);
		// Item 11 on the first row opens the Pro page. Its clock button opens the same clock page,
		// and back must return to Pro.
		config(0, 11);
		assertTrue(App.until(() -> shows("p_Pro"), 2000));
		App.tap(((p_pro) page("p_Pro"))._bu_clock);
		assertTrue(shows("p_Clock"));
		App.tap(App.view(c._root).findViewById(R.id.BU_suBack));
		assertTrue(shows("p_Pro"));
	}
}
