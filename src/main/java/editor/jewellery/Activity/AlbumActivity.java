/*
 * Shows the images saved under the public Pictures/JewelleryPhotoEditor folder in a two-column
 * grid. initView builds the list of full file paths once, before the adapter is attached, so files
 * added later appear only when the activity is created again. Tapping a tile decodes that file
 * into the static Utility.share_ bitmap and then starts ShareImageActivity. It extends
 * AppCompatActivity directly, so BaseActivity's startup requests do not run here.
 */
package editor.jewellery.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import editor.jewellery.Adapter.AlbumAdapter;
import editor.jewellery.ItemClickSupport.ItemClickSupport;
import editor.jewellery.R;
import editor.jewellery.Utility.Utility;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends AppCompatActivity {

    ImageView img_back;

    RecyclerView recy_view;

    TextView txt_no_found;

    ArrayList<String> arrayList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_layout);
        initView();
    }

    private void initView() {

        /*ads implementaion code   start */
        RelativeLayout rl_ads = findViewById(R.id.rl_ads);
        // Banner ads are requested only when a network is available.
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            Utility.bannerAds(this, rl_ads);
        }

        txt_no_found = findViewById(R.id.txt_no_found);

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/JewelleryPhotoEditor");


        // list() returns null when the folder does not exist or cannot be read. That, or an
        // existing empty folder, shows the "no found" text.
        String[] str_file = myDir.list();
        if (str_file != null) {
            if (str_file.length > 0) {
                // Each name from list() is joined to the folder path. list() gives no guaranteed
                // order, so the tile order follows what the file system returns, and every entry
                // in the folder is listed.
                for (int i = 0; i < str_file.length; i++) {
                    String str_path = "" + myDir;
                    String str_imagePath = str_path + "/" + str_file[i];
                    arrayList.add(str_imagePath);
                }
            } else {
                txt_no_found.setVisibility(View.VISIBLE);
            }
        } else {
            txt_no_found.setVisibility(View.VISIBLE);
        }

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recy_view = findViewById(R.id.recy_view);
        AlbumAdapter albumAdapter = new AlbumAdapter(getApplicationContext(), arrayList);
        // Two columns, vertical scrolling, not reversed.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        recy_view.setLayoutManager(mLayoutManager);
        recy_view.setItemAnimator(new DefaultItemAnimator());
        recy_view.setAdapter(albumAdapter);


        ItemClickSupport.addTo(recy_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                // decodeFile returns null for a file that is not a decodable image. The bitmap is
                // stored in the static field before the share screen is started.
                Utility.share_ = BitmapFactory.decodeFile(arrayList.get(position));

                if (Utility.isNetworkAvailable(getApplicationContext())) {
                    // The full-screen ad is requested only when a network is available.
                    Utility.fullScreenAd(AlbumActivity.this);
                }
                startActivity(new Intent(getApplicationContext(), ShareImageActivity.class));

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
