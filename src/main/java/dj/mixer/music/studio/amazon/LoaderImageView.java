/*
 * Each call starts its own thread that downloads and decodes the image, then posts the bitmap back
 * to the UI thread, the only thread allowed to change the view.
 */
package dj.mixer.music.studio.amazon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that loads its image from a url off the UI thread, then shows it.
 */
public class LoaderImageView extends ImageView {

	public LoaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageDrawable(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream gives null for data it cannot decode, so a reply that is not an
					// image clears the view rather than being logged.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					Log.e("LoaderImageView", "cannot load " + url, e);
				}
			}
		}).start();
	}
}
