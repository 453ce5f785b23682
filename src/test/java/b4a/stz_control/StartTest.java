/*
 * Checks the first start: the version label, the one default room, the language taken from the
 * phone's locale and the location permission request. A German locale gives language index 0,
 * French gives 1, and any other locale, Japanese here, gives 2. The locale is reset after each
 * test because it applies to the whole JVM.
 */
package b4a.stz_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

/** The app opens on its main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final Locale phoneLocale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(phoneLocale);
	}

	private static String configText(int item) {
		return App.texts(App.view(App.mainPage()._clv_config._getpanel(item))).get(0);
	}

	@Test
	public void opensOnTheMainMenuInThePhonesLanguageAndAsksForLocation() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		main activity = App.start(false);
		b4xmainpage mp = App.mainPage();
		assertEquals("1.14", App.text(mp._la_version));
		// A fresh start has exactly one room, labelled "1 (Abc ...)".
		assertEquals("[1 (Abc ...)]", App.texts(App.view(mp._clv1._getpanel(0))).toString());
		assertTrue(App.texts(activity.getWindow().getDecorView()).contains("1 (Abc ...)"));
		assertEquals(spr._t_nach_oben_verschieben[0], configText(1));

		assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// Until the permission result arrives, the page waits in a Wait For on
		// b4xpage_permissionresult. Answering with a grant resumes it and empties the wait list.
		assertTrue(waitsFor(mp, "b4xpage_permissionresult"));
		activity.onRequestPermissionsResult(1, new String[] { "android.permission.ACCESS_FINE_LOCATION" }, new int[] { PackageManager.PERMISSION_GRANTED });
		App.run(100);
		assertFalse(waitsFor(mp, "b4xpage_permissionresult"));
	}

	@Test
	public void takesFrenchOrElseEnglishFromThePhone() {
		Locale.setDefault(Locale.FRANCE);
		App.start(true);
		assertEquals(spr._t_nach_oben_verschieben[1], configText(1));
		Locale.setDefault(Locale.JAPAN);
		App.start(true);
		assertEquals(spr._t_nach_oben_verschieben[2], configText(1));
	}

	@SuppressWarnings("unchecked")
	private static boolean waitsFor(b4xmainpage page, String event) throws Exception {
		// BA keeps pending Wait For calls in a private map from event name to waiting callers, and
		// reflection reads that map. A missing or empty list means nothing is waiting.
		Field f = anywheresoftware.b4a.BA.class.getDeclaredField("waiting");
		f.setAccessible(true);
		java.util.List<?> l = ((Map<String, java.util.List<?>>) f.get(page.getBA())).get(event);
		return l != null && !l.isEmpty();
	}
}
