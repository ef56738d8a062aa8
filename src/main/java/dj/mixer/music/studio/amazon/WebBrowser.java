package dj.mixer.music.studio.amazon;

import android.app.Activity;

/**
 * The activity that the drawer's click handler names in its Intent.
 */
public class WebBrowser extends Activity {
}
