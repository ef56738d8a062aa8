/*
 * Holds each deck's current loop number, "1" to "4", as static strings.
 */
package dj.mixer.music.studio.amazon;

public class MusicLoopClass {
	public static String leftloop = "1";
	public static String rightloop = "1";
}
