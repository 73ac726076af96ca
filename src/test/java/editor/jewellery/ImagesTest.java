/*
 * Robolectric tests for three image screens. The album lists the PNGs in a folder under the public
 * Pictures directory and opens the share screen when a row is tapped. The share screen shows the
 * bitmap held in Utility.share_ and sends it through a chooser. The sticker screen tints
 * Utility.sticker_bitmap with the picked colour and fades it with the opacity bar. Each test sets
 * the static Utility fields it needs before building its activity, and clears any field it checks
 * afterwards.
 */
package editor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import editor.jewellery.Activity.AlbumActivity;
import editor.jewellery.Activity.ShareImageActivity;
import editor.jewellery.Activity.StickerActvity;
import editor.jewellery.LineColorPicker.LineColorPicker;
import editor.jewellery.Utility.Utility;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The album, the share screen and the sticker screen. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Test
    public void albumShowsTheSavedImagesWithItsAdsAndATapOpensTheShareScreen() throws Exception {
        // The album reads the JewelleryPhotoEditor folder under Pictures, so the two 8x8 PNGs
        // written here are what the adapter count of 2 below relies on.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JewelleryPhotoEditor");
        folder.mkdirs();
        for (String name : new String[]{"ring.png", "chain.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The ad ids are static fields, and they are set before setup so the banner text and the
        // full-screen message can be asserted exactly.
        Utility.str_banner_ad = "banner-1";
        Utility.Str_FullSreen = "full-1";
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // With images present, the empty-state label stays gone.
        assertEquals(View.GONE, album.findViewById(R.id.txt_no_found).getVisibility());
        RelativeLayout ads = album.findViewById(R.id.rl_ads);
        // The expected banner text is "Ad " followed by the banner id set above.
        assertEquals("Ad banner-1", ((TextView) ads.getChildAt(0)).getText().toString());
        RecyclerView images = album.findViewById(R.id.recy_view);
        assertEquals(2, images.getAdapter().getItemCount());

        // Cleared first so the assertNotNull at the end proves that the tap itself stored a bitmap
        // for the share screen.
        Utility.share_ = null;
        // A row tap both shows the full-screen ad as an alert dialog and starts the share screen,
        // so the next three checks follow from one click.
        images.getChildAt(1).performClick();
        assertEquals("Ad full-1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(ShareImageActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Utility.share_);
    }

    @Test
    public void albumWithoutItsFolderSaysNoneFound() {
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "JewelleryPhotoEditor").delete();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // With no folder to read, the album shows its empty-state label.
        assertEquals(View.VISIBLE, album.findViewById(R.id.txt_no_found).getVisibility());
    }

    @Test
    public void shareShowsTheImageAndSendsIt() {
        Utility.share_ = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
        ImageView image = share.findViewById(R.id.img_share);
        // assertSame rather than equals, because the view must display the very bitmap object
        // placed in Utility.share_.
        assertSame(Utility.share_, ((BitmapDrawable) image.getDrawable()).getBitmap());
        share.findViewById(R.id.btn_share).performClick();
        // The started intent is a chooser, and the ACTION_SEND intent to check sits inside it
        // under EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the app's FileProvider authority, so the receiving
        // app reads the file through the provider.
        assertEquals("editor.jewellery.fileprovider", stream.getAuthority());
    }

    @Test
    public void stickerTakesTheTouchedColourAndTheOpacity() {
        Utility.sticker_bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        StickerActvity sticker = Robolectric.buildActivity(StickerActvity.class).setup().get();
        ImageView image = sticker.findViewById(R.id.img_sticker);
        // Before any touch, the sticker carries the picker's starting colour in SRC_ATOP mode,
        // which tints only where the bitmap has pixels.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#b8c847"), PorterDuff.Mode.SRC_ATOP), image.getColorFilter());

        LineColorPicker picker = sticker.findViewById(R.id.line_color_picker);
        // The test treats the picker as 19 equal bands, so 2.5/19 of its width is the centre of
        // the band at index 2.
        float x = picker.getWidth() * 2.5f / 19;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point act as a tap on that band, which changes the tint to
        // that band's colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#41b691"), PorterDuff.Mode.SRC_ATOP), image.getColorFilter());

        ((SeekBar) sticker.findViewById(R.id.opacitybar)).setProgress(51);
        // The test expects progress 51 to give alpha 51/255 = 0.2.
        assertEquals(0.2f, image.getAlpha(), 0.001f);
    }
}
