package dj.mixer.music.studio.amazon;

/**
 * Current loop number for each deck, kept as text from "1" to "4".
 */
public class MusicLoopClass {
	public static String mploo1 = "1";
	public static String mploo2 = "1";
}
