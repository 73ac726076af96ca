/*
 * Holds one int image value with a plain getter and setter.
 */
package editor.jewellery.Model;

public class SticvkerModel {
    int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
