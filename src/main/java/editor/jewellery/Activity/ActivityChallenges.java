/*
 * Shows a user's challenge progress counters fetched from the backend and lets them go on to the
 * earning screen. onCreate binds the views, builds the loading dialog and then calls Challenges().
 * The asynchronous callback of Challenges() fills the view, click and install counters and stores
 * the overall remaining count in Total_remain. When Start is pressed, onClick reads that stored
 * count: a remaining count of zero only shows a message, and anything else opens ActivityEarning
 * with the same "challenges" extra this screen received. The service and the stored token come
 * from BaseActivity, whose onCreate enqueues its own requests before this one.
 */
package editor.jewellery.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import editor.jewellery.Model.ChallengeResponse;
import editor.jewellery.Model.EarnRequest;
import editor.jewellery.R;
import editor.jewellery.helper.Compare;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityChallenges extends BaseActivity implements View.OnClickListener {
    private TextView tvRef;
    private TextView tvSuccess;
    private TextView tvTotal;
    private String TAG = "ActivityChallenges";
    private Button btnStart;
    private TokenPreference tokenPreference;
    private ProgressDialog pd;
    private Preference preference;
    private LinearLayout llyToolbar;
    private ImageView ivBack;
    private LinearLayout llyRef;
    private LinearLayout llyTotal;
    private LinearLayout llySuccess;
    /**
     * Click and install counters, filled from the Challenges() reply; tv_match shows the
     * done-plus-fail view total worked out there.
     */
    private TextView tv_match, tv_installtotal, tv_installremain, tv_succesinstall, tv_rejectinstall, tv_clicktotal, tv_clickremain, tv_succesclick, tv_rejectclick;
    String total;
    String used;
    String view;
    String ref;
    String ins;
    String clk;
    public static final MediaType MEDIA_TYPE = MediaType
            .parse("application/json");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        // Views are bound before Challenges() runs, because its callback writes into these fields.
        findViews();

        preference = new Preference(this);
        tokenPreference = new TokenPreference(getApplicationContext());

        // Challenges() shows this dialog. Its callback dismisses it once the counters are filled,
        // when the body lacks them, on a non-200 code, or on a network failure.
        pd = new ProgressDialog(this, 0);

        pd.setMessage("loading...");


        Challenges();

    }

    private void findViews() {

        llyToolbar = findViewById(R.id.lly_toolbar);
        ivBack = findViewById(R.id.iv_back);

        llyRef = findViewById(R.id.lly_ref);
        tvRef = findViewById(R.id.tv_ref);

        llyTotal = findViewById(R.id.lly_total);
        tvTotal = findViewById(R.id.tv_total);

        llySuccess = findViewById(R.id.lly_success);
        tvSuccess = findViewById(R.id.tv_success);


        btnStart = findViewById(R.id.btn_start);

        tv_installtotal = findViewById(R.id.tv_installtotal);
        tv_installremain = findViewById(R.id.tv_installremain);
        tv_succesinstall = findViewById(R.id.tv_succesinstall);
        tv_rejectinstall = findViewById(R.id.tv_rejectinstall);

        tv_clicktotal = findViewById(R.id.tv_clicktotal);
        tv_clickremain = findViewById(R.id.tv_clickremain);
        tv_succesclick = findViewById(R.id.tv_succesclick);
        tv_rejectclick = findViewById(R.id.tv_rejectclick);
        tv_match = findViewById(R.id.tv_match);

        ivBack.setOnClickListener(this);
        btnStart.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v == btnStart) {

            // Total_remain is set only in the response handler of Challenges(). The text "0" is
            // the string form of getTotlRemain() and means nothing is left to do; before any
            // counters arrive it is null, and the earning screen opens.
            if ("0".equals(Total_remain)) {
                Toast.makeText(getApplicationContext(), "Your Task is completed", Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(ActivityChallenges.this, ActivityEarning.class);
                // The same "challenges" extra that selected these counters is passed on, and
                // finish() then removes this screen from the back stack.
                i.putExtra("challenges", getIntent().getStringExtra("challenges"));
                startActivity(i);
                finish();
            }


        } else if (v == ivBack) {
            onBackPressed();
        }

    }

    /**
     * Filled from the reply in Challenges(); only Total_remain is read again later, by onClick.
     * Each one holds String.valueOf of a response getter, so a getter that returns a null object
     * becomes the text "null".
     */
    private String Remain_Click, Total_remain, Remain_Install;

    /**
     * Posts the user id from Preference and the "challenges" intent extra, and fills the screen
     * from the asynchronous reply.
     */
    private void Challenges() {

        pd.show();
        ApiInterface mApiService = getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        earnRequest.setChallenge(getIntent().getStringExtra("challenges"));
        // The header is " Bearer " plus whatever token TokenPreference holds now, which
        // BaseActivity's token request stores.
        Call<ChallengeResponse> mService = mApiService.Challenge(" Bearer " + tokenPreference.get_TOKEN(), earnRequest);
        mService.enqueue(new Callback<ChallengeResponse>() {
            @Override
            public void onResponse(Call<ChallengeResponse> call, Response<ChallengeResponse> response) {
                if (response.code() == 200) {

                    if (response.isSuccess()) {
                        // A non-null view-fail count is taken as the sign that the body carries
                        // the counters; without it only an error toast is shown.
                        if (response.body().getVwFail() != null) {
                            pd.dismiss();

                            // Prefixing "" turns each count into text for setText.
                            tvRef.setText("" + response.body().getVwFail());
                            tvSuccess.setText("" + response.body().getVwDone());
                            tvTotal.setText("" + response.body().getVwTot());
                            Remain_Click = String.valueOf(response.body().getClikLeft());
                            String Reject_Click = String.valueOf(response.body().getClikFail());
                            String Success_Click = String.valueOf(response.body().getClikDone());
                            String Total_Click = String.valueOf(response.body().getClikTot());
                            Total_remain = String.valueOf(response.body().getTotlRemain());
                            Remain_Install = String.valueOf(response.body().getInstllLeft());
                            String Reject_Install = String.valueOf(response.body().getInstllFail());
                            String Success_Install = String.valueOf(response.body().getInstllDone());
                            String Total_Install = String.valueOf(response.body().getInstllTot());

                            tv_clicktotal.setText(Total_Click);
                            tv_clickremain.setText(Remain_Click);
                            tv_rejectclick.setText(Reject_Click);
                            tv_succesclick.setText(Success_Click);
                            tv_rejectinstall.setText(Reject_Install);
                            tv_installremain.setText(Remain_Install);
                            tv_succesinstall.setText(Success_Install);
                            tv_installtotal.setText(Total_Install);


                            //result set value according to int

                            String succes = tvSuccess.getText().toString();
                            String reject = tvRef.getText().toString();

                            // The two counts are read back from the text views, and parseInt
                            // throws unless they are plain integers. For example, done "3" and
                            // fail "2" make tv_match show "5".
                            int value1 = Integer.parseInt(succes);
                            int value2 = Integer.parseInt(reject);


                            tv_match.setText(String.valueOf(value1 + value2));
                            // Compare.commonView is a static field, so the completed-view count
                            // stays readable by other screens after this one finishes.
                            Compare.commonView = String.valueOf(response.body().getVwCmplete());

                        } else {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "Somthing went wrong", Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Somthing went wrong", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<ChallengeResponse> call, Throwable t) {
                // Any transport failure ends with the dialog closed and a connection hint; no
                // counters or fields are set.
                call.cancel();

                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
