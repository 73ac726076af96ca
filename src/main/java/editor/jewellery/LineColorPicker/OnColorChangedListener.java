/*
 * Callback that receives the color int chosen in a color picker.
 */
package editor.jewellery.LineColorPicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
