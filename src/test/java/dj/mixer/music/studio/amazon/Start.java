/*
 * Runs MainActivity to resumed and visible through setup(), draws the window's root view into a
 * bitmap of the window's size and writes it out as a PNG. Native graphics mode makes that drawing
 * give real pixels.
 */
package dj.mixer.music.studio.amazon;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: MainActivity is started as a device starts it,
 * and what the screen shows is saved to target/screen.png. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		// The target folder must exist, or opening the stream fails; Maven creates it when it
		// builds.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so quality 100 changes nothing.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
