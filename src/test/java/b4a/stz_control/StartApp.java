/*
 * Starts the local StzController on a free port, starts the app and prints the texts on the first
 * screen. It then renders the decor view into target/start-screen.png. Try-with-resources closes
 * the controller when the method ends, even on failure.
 */
package b4a.stz_control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import stzstandin.StzController;

/** The README's start command: the app's first screen, with the STZ controller stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		try (StzController stz = new StzController(0)) {
			stz.start();
			System.out.println("STZ controller stand-in on 127.0.0.1:" + stz.getPort());
			main activity = App.start(false);
			View screen = activity.getWindow().getDecorView().getRootView();
			System.out.println("First screen shows: " + App.texts(screen));
			// The bitmap takes the decor view's laid-out size and is saved as a PNG at full
			// quality.
			Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(png));
			try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
				png.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen written to target/start-screen.png");
		}
	}
}
