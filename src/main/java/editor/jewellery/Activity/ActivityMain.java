/*
 * Hosts one tab fragment at a time in fl_container, swapped by the tab buttons, and starts three
 * other screens. The challenge button passes the spinner's selected item as the "challenges"
 * extra, which ActivityChallenges and ActivityEarning send to the backend. The sticker button
 * leaves the bitmap for StickerActvity in Utility.sticker_bitmap before starting it.
 */
package editor.jewellery.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import editor.jewellery.R;
import editor.jewellery.Utility.Utility;
import editor.jewellery.fragment.MyEarn;
import editor.jewellery.fragment.Notification;
import editor.jewellery.fragment.Recharge;
import editor.jewellery.fragment.Team;

/**
 * The main screen. It hosts MyEarn, Recharge, Team and Notification one at a time, MyEarn first,
 * and opens the challenge, album and sticker screens.
 */
public class ActivityMain extends BaseActivity implements View.OnClickListener {
    private Spinner sp_challenges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sp_challenges = findViewById(R.id.sp_challenges);
        int[] buttons = {R.id.btn_tab_earn, R.id.btn_tab_recharge, R.id.btn_tab_team, R.id.btn_tab_notification,
                R.id.btn_challenges, R.id.btn_album, R.id.btn_sticker};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // Only on a fresh start. After a recreate the fragment manager restores the current tab,
        // and adding MyEarn again would replace it.
        if (savedInstanceState == null) {
            show(new MyEarn());
        }
    }

    private void show(Fragment fragment) {
        // replace drops the previous tab, and with no back-stack entry, back leaves the activity
        // instead of returning to the earlier tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tab_earn) {
            show(new MyEarn());
        } else if (v.getId() == R.id.btn_tab_recharge) {
            show(new Recharge());
        } else if (v.getId() == R.id.btn_tab_team) {
            show(new Team());
        } else if (v.getId() == R.id.btn_tab_notification) {
            show(new Notification());
        } else if (v.getId() == R.id.btn_challenges) {
            Intent i = new Intent(this, ActivityChallenges.class);
            i.putExtra("challenges", sp_challenges.getSelectedItem().toString());
            startActivity(i);
        } else if (v.getId() == R.id.btn_album) {
            startActivity(new Intent(this, AlbumActivity.class));
        } else if (v.getId() == R.id.btn_sticker) {
            // Decoded before startActivity, so the static is already set when the next screen
            // reads it.
            Utility.sticker_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker);
            startActivity(new Intent(this, StickerActvity.class));
        }
    }
}
