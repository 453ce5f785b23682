/*
 * Drives the picture page from config entry 6 and checks the room's row picture on the main menu
 * by its middle pixel and its size. One test covers a built-in picture and the blank choice,
 * across a restart. The other covers a photo from a camera activity registered with the package
 * manager, and an image picked through ACTION_GET_CONTENT, each answered with a result.
 */
package b4a.stz_control;

import static b4a.stz_control.SprachePageTest.answer;
import static b4a.stz_control.SprachePageTest.openConfig;
import static b4a.stz_control.SprachePageTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The picture page, opened from config mode ("choose picture"). */
@RunWith(RobolectricTestRunner.class)
public class PicturePageTest {
	private static Bitmap picture(int row) {
		// View 3 of a row's panel is its picture view.
		return ((BitmapDrawable) ((ImageView) App.view(App.mainPage()._clv1._getpanel(row).GetView(3))).getDrawable()).getBitmap();
	}

	/** The room's picture has the size of the row's picture view. */
	private static void assertRowSized(int row) {
		View iv = App.view(App.mainPage()._clv1._getpanel(row).GetView(3));
		assertEquals(iv.getWidth() + "x" + iv.getHeight(), picture(row).getWidth() + "x" + picture(row).getHeight());
	}

	/** The colour in the middle of the room's picture on the main menu. */
	static int pictureColor(int row) {
		Bitmap b = picture(row);
		// The alpha byte is masked off so colours compare as plain RGB.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF;
	}

	/** Colours equal but for JPEG's small per-channel drift. */
	static void assertNear(int expected, int actual) {
		// Checks the blue, green and red bytes in turn, each allowed to differ by at most 4.
		for (int shift = 0; shift < 24; shift += 8)
			assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 4);
	}

	private static int assetColor(String name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
			// The asset's colour is taken from its pixel (4, 4), masked like pictureColor.
			return BitmapFactory.decodeStream(in).getPixel(4, 4) & 0xFFFFFF;
		}
	}

	static void tapTag(String tag) {
		App.tap(shown(v -> tag.equals(v.getTag())));
	}

	private static byte[] image(int color, Bitmap.CompressFormat format) {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps JPEG's drift small, and PNG ignores the quality value.
		b.compress(format, 100, out);
		return out.toByteArray();
	}

	@Test
	public void builtInPictureOrBlankGoesIntoTheRoomsRowAndStays() throws Exception {
		App.start(true);
		openConfig(0, 6);
		Bitmap before = picture(0);
		App.tap(SprachePageTest.button("<"));
		// Going back with "<" leaves the very same bitmap object in the row.
		assertSame(before, picture(0));
		openConfig(0, 6);
		assertNotEquals(assetColor("cuisine.jpg"), pictureColor(0));
		tapTag("cuisine");
		assertTrue(App.view(App.mainPage()._clv1._asview()).isShown());
		assertEquals(assetColor("cuisine.jpg"), pictureColor(0));
		assertRowSized(0);
		// The chosen picture is still there after a restart, so it was stored.
		App.start(true);
		assertEquals(assetColor("cuisine.jpg"), pictureColor(0));
		openConfig(0, 6);
		tapTag("leer");
		assertEquals(assetColor("raum_1_solid.png"), pictureColor(0));
	}

	@Test
	public void pictureFromThePhoneOrAPhoto() throws Exception {
		App.start(true);
		// With activity checking on, starting an activity that nothing handles fails, and the app
		// reports the camera as not available.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		openConfig(0, 6);
		Bitmap before = picture(0);
		tapTag("photo");
		assertEquals(spr._t_camera_is_not_available[vr._sprache], App.lastToast());
		assertSame(before, picture(0));

		// A camera activity accepting IMAGE_CAPTURE with the default category is registered so
		// that the intent resolves.
		ComponentName camera = new ComponentName("com.phone.camera", "com.phone.camera.Capture");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
		IntentFilter takesPhotos = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		takesPhotos.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, takesPhotos);
		tapTag("photo");
		Intent capture = shadowOf(App.activity).peekNextStartedActivityForResult().intent;
		Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
		assertEquals("content", out.getScheme()); // Android 7+ refuses file URIs given to another app
		// The test plays the camera's part, writing a green JPEG into the URI the app passed.
		try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
			o.write(image(Color.GREEN, Bitmap.CompressFormat.JPEG));
		}
		answer(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
		// JPEG shifts colours slightly, hence assertNear.
		assertNear(0x00FF00, pictureColor(0));

		// Activity checking is turned off, as no app for GET_CONTENT is registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		openConfig(0, 6);
		before = picture(0);
		tapTag("image");
		// A cancelled pick leaves the picture page open and the picture unchanged.
		answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_CANCELED, null);
		App.tap(SprachePageTest.button("<"));
		assertSame(before, picture(0));
		Uri picked = Uri.parse("content://gallery/images/7");
		// The content resolver serves a magenta PNG for the picked URI. PNG is lossless, so the
		// colour must match exactly.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image(Color.MAGENTA, Bitmap.CompressFormat.PNG)));
		openConfig(0, 6);
		tapTag("image");
		answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(0xFF00FF, pictureColor(0));
		assertRowSized(0);
	}
}
