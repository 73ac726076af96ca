/*
 * Runs one challenge as a loop. onCreate registers a package-added receiver and calls Tasks, which
 * fetches the next task and enables perform. onClick disables perform, shows the task's
 * interstitial and, after PerSec seconds, calls TaskEarn. TaskEarn's reply, whatever its code,
 * calls Tasks again. The static is_installing is shared with the install receiver: onClick clears
 * it, and an install seen before the delay ends lets TaskEarn report an Install task as done. Both
 * requests carry the stored user id and the "challenges" extra, with the stored token as bearer.
 */
package editor.jewellery.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import editor.jewellery.Activity.Application.AppInstalledReciver;
import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Model.TaskEarnResponse;
import editor.jewellery.Model.TasksResponse;
import editor.jewellery.R;
import editor.jewellery.Utility.Utility;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works through the tasks of the challenge in the "challenges" extra: it shows the next task, plays
 * its ad on perform, waits the task's seconds and reports the result. While it is open it listens
 * for package installs, which an install task needs.
 */
public class ActivityEarning extends BaseActivity implements View.OnClickListener {
    /**
     * Static and read by TaskEarn. It is reset at each perform, so an install seen during an
     * earlier task does not carry over to this one.
     */
    public static boolean is_installing = false;
    private TextView tv_task, tv_cnt;
    private Button btn_perform;
    private RelativeLayout rl_ads;
    private Preference preference;
    private TokenPreference tokenPreference;
    /**
     * Set by each 200 reply from Tasks and read by onClick and TaskEarn. TaskEarn reads it only
     * after the delay, so it must still hold the task that was performed when the delay ends.
     */
    private TasksResponse task;
    private AppInstalledReciver appInstalledReciver = new AppInstalledReciver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        tv_task = findViewById(R.id.tv_task);
        tv_cnt = findViewById(R.id.tv_cnt);
        rl_ads = findViewById(R.id.rl_ads);
        btn_perform = findViewById(R.id.btn_perform);
        btn_perform.setOnClickListener(this);
        preference = new Preference(this);
        tokenPreference = new TokenPreference(getApplicationContext());

        // ACTION_PACKAGE_ADDED intents carry a package: data URI, and a filter with no data scheme
        // does not match intents that have data. Without the added scheme, the receiver would
        // never fire.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(appInstalledReciver, filter);
        Tasks();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; a receiver left registered would keep this
        // finished activity reachable.
        unregisterReceiver(appInstalledReciver);
        super.onDestroy();
    }

    /**
     * Plays the task's ad, then reports the task after its PerSec seconds. An install counts only
     * if a package is added meanwhile.
     */
    @Override
    public void onClick(View v) {
        // Stays disabled until the next Tasks reply enables it again, so a second tap cannot
        // report the same task twice while the delay runs.
        btn_perform.setEnabled(false);
        is_installing = false;
        Utility.Str_FullSreen = task.getLiveAdCode();
        Utility.fullScreenAd(this);
        // A missing PerSec reports at once. For example, PerSec 2 posts TaskEarn 2000 ms after the
        // tap.
        int seconds = task.getPerSec() == null ? 0 : task.getPerSec();
        // The Handler is created on the main thread, so TaskEarn runs there too and may touch the
        // views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskEarn();
            }
        }, seconds * 1000L);
    }

    private EarnRequest challengeRequest() {
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        earnRequest.setChallenge(getIntent().getStringExtra("challenges"));
        return earnRequest;
    }

    /**
     * Fetches the next pending task. A reply without Taskon means the challenge is done.
     */
    private void Tasks() {
        ApiInterface mApiService = getInterfaceService();
        Call<TasksResponse> mService = mApiService.Tasks(" Bearer " + tokenPreference.get_TOKEN(), challengeRequest());
        mService.enqueue(new Callback<TasksResponse>() {
            @Override
            public void onResponse(Call<TasksResponse> call, Response<TasksResponse> response) {
                if (response.code() == 200) {
                    task = response.body();
                    // A null Taskon means nothing is left. Perform is not re-enabled, so the loop
                    // stops here.
                    if (task.getTaskon() == null) {
                        tv_task.setText("Your Task is completed");
                        tv_cnt.setText("0");
                    } else {
                        tv_task.setText(task.getTaskon());
                        tv_cnt.setText(String.valueOf(task.getCnt()));
                        btn_perform.setEnabled(true);
                        // Cleared first, so the layout holds only the current task's banner rather
                        // than one banner per task fetched.
                        rl_ads.removeAllViews();
                        // bannerAds reads the unit from this static, so it has to be set before
                        // the call.
                        Utility.str_banner_ad = task.getBenrCode();
                        Utility.bannerAds(ActivityEarning.this, rl_ads);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Somthing went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TasksResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports the task shown, then loads the next one.
     */
    private void TaskEarn() {
        ApiInterface mApiService = getInterfaceService();
        EarnRequest earnRequest = challengeRequest();
        earnRequest.setLevelno(String.valueOf(task.getLevelno()));
        earnRequest.setPerform(task.getTaskon());
        earnRequest.setAdvertTyp(task.getLiveAdType());
        // IsDone is "0" only for an Install task (matched ignoring case) when no install was seen
        // since the tap; every other task reports "1". For example, Taskon "Install" with
        // is_installing false gives "0", and Taskon "View" gives "1".
        earnRequest.setIsDone("Install".equalsIgnoreCase(task.getTaskon()) && !is_installing ? "0" : "1");
        Call<TaskEarnResponse> mService = mApiService.TaskEarn(" Bearer " + tokenPreference.get_TOKEN(), earnRequest);
        mService.enqueue(new Callback<TaskEarnResponse>() {
            @Override
            public void onResponse(Call<TaskEarnResponse> call, Response<TaskEarnResponse> response) {
                if (response.code() == 200) {
                    Toast.makeText(getApplicationContext(), response.body().getInfo(), Toast.LENGTH_SHORT).show();
                }
                // Called even on a non-200 reply, so the next task, or the same one again, is
                // fetched and shown.
                Tasks();
            }

            @Override
            public void onFailure(Call<TaskEarnResponse> call, Throwable t) {
                call.cancel();
                // No Tasks call follows a failed report, so perform is re-enabled here; otherwise
                // the user could not retry the same task.
                btn_perform.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }
}
