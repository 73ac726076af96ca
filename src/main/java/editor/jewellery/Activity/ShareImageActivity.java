/*
 * Displays Utility.share_, the bitmap left by the album, and shares it on request. The share
 * button writes the bitmap to share.png in the cache directory and turns that file into a content
 * URI through the FileProvider with authority package name plus ".fileprovider". It then offers
 * the URI to other apps through a chooser. Each share overwrites the same file.
 */
package editor.jewellery.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import editor.jewellery.R;
import editor.jewellery.Utility.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image chosen in the album (Utility.share_) and shares it as a PNG through the app's
 * file provider.
 */
public class ShareImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ImageView img_share = findViewById(R.id.img_share);
        img_share.setImageBitmap(Utility.share_);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
    }

    private void shareImage() {
        // With no bitmap handed over, the share button does nothing.
        if (Utility.share_ == null) {
            return;
        }
        try {
            File file = new File(getCacheDir(), "share.png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            Utility.share_.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the app the user picks read the content URI for this one share.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
