/*
 * Shows the bitmap held in Utility.sticker_bitmap and lets the user tint it and fade it. The seek
 * bar drives the view's alpha. The line color picker is filled from a fixed hex palette and
 * reports picks to onChangeListener, which applies the color as a color filter through
 * updateColor. Setup runs once from onCreate through initView, which selects the first palette
 * color so the sticker is tinted before any touch.
 */
package editor.jewellery.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import editor.jewellery.LineColorPicker.LineColorPicker;
import editor.jewellery.LineColorPicker.OnColorChangedListener;
import editor.jewellery.R;
import editor.jewellery.Utility.Utility;

public class StickerActvity extends AppCompatActivity {
    /**
     * Created together with the activity, but it only fires after initView registers it, and by
     * then img_sticker is already bound.
     */
    OnColorChangedListener onChangeListener = new OnColorChangedListener() {
        @Override
        public void onColorChanged(int c) {
            Log.d("TAG", "Selected color " + Integer.toHexString(c));
            updateColor(c);
        }
    };
    LineColorPicker horizontalPicker;
    ImageView img_sticker;
    SeekBar opacitybar;
    private int seekTransparent;
    /**
     * Each entry must be a valid Color.parseColor string or parsing throws; the trailing comma
     * adds no element.
     */
    String[] pallete = new String[]{"#b8c847", "#67bb43", "#41b691", "#4182b6",
            "#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a", "#00ff4f",
            "#fefd00", "#b1fefe", "#8affc6", "#fe3882", "#33dfeb", "#6feffa",
            "#7641b5", "#7c1d5d", "#ffff07",};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_labz_editing_layout);
        initView();
    }

    private void initView() {
        opacitybar = findViewById(R.id.opacitybar);
        img_sticker = findViewById(R.id.img_sticker);
        img_sticker.setImageBitmap(Utility.sticker_bitmap);
        opacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a view alpha in 0..1, e.g. progress 128 gives about 0.50, and
                // only 255 reaches full opacity.
                img_sticker.setAlpha(progress / 255.0f);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        horizontalPicker = findViewById(R.id.line_color_picker);
        horizontalPicker.setOnColorChangedListener(onChangeListener);
        // custom color
        int[] color = new int[pallete.length];
        for(int i=0;i<color.length;i++){
            color[i] = Color.parseColor(pallete[i]);
        }
        horizontalPicker.setColors(color);
        // Selecting a color and then reading it back keeps the picker and the sticker tint in step
        // from the start.
        horizontalPicker.setSelectedColor(color[0]);
        int c = horizontalPicker.getColor();
        updateColor(c);
    }
    private void updateNow()
    {
        seekTransparent=opacitybar.getProgress();
        img_sticker.getDrawable()
                .setAlpha(seekTransparent * 0x10000 + 0xC0);
    }
    private void updateColor(int c) {
        // setColorFilter(int) uses SRC_ATOP, so only the sticker's non-transparent pixels take the
        // color.
        img_sticker.setColorFilter(c);
    }

}
