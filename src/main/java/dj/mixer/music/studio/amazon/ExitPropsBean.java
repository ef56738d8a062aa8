/*
 * Holds one promoted app as three strings, a display name, a link opened when its image is tapped,
 * and an image value, filled by Gson from matching JSON keys.
 */
package dj.mixer.music.studio.amazon;

public final class ExitPropsBean {
    private String name;
    private String url;
    private String image;
    
    public final String getName() {
        return name;
    }
    public final String getUrl() {
        return url;
    }
    public final String getImage() {
        return image;
    }
    public final void setName(String name1) {
        name = name1;
    }
    public final void setUrl(String url1) {
        url = url1;
    }
    public final void setImage(String image1) {
        image = image1;
    }
} // End of ExitPropsBean class
