/*
 * Signs a user in, or up, with a single LoginFB request carrying the form fields and the device's
 * ANDROID_ID. A 200 reply with flag "1" stores the user id, number, ANDROID_ID, referral code and
 * the login flag in Preference, then replaces this screen with ActivityMain. On a later start the
 * stored flag skips the form entirely. Because openMain finishes this activity, back does not
 * return to it. Only the mobile number is checked locally; every other field is sent as typed,
 * empty or not.
 */
package editor.jewellery.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import editor.jewellery.Model.LoginRequest;
import editor.jewellery.Model.modelLogin;
import editor.jewellery.R;
import editor.jewellery.helper.Preference;
import editor.jewellery.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start. Signs a user in, or up when the number is new, stores what the other screens send and
 * opens the main screen. A stored login goes straight there.
 */
public class ActivityLogin extends BaseActivity implements View.OnClickListener {
    private EditText edt_mobile_no, edt_password, edt_first_name, edt_last_name, edt_email, edt_referral;
    private Preference preference;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new Preference(this);
        // Checked before setContentView, and the early return matters: the form's views are never
        // looked up, so onCreate must not touch them on this path.
        if (preference.isFB_Login()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_password = findViewById(R.id.edt_password);
        edt_first_name = findViewById(R.id.edt_first_name);
        edt_last_name = findViewById(R.id.edt_last_name);
        edt_email = findViewById(R.id.edt_email);
        edt_referral = findViewById(R.id.edt_referral);
        findViewById(R.id.btn_login).setOnClickListener(this);
        // Shown for the request and dismissed in both callbacks.
        pd = new ProgressDialog(this, 0);
        pd.setMessage("loading...");
    }

    @Override
    public void onClick(View v) {
        // Only an empty field is refused; a number made of spaces still goes to Login.
        if (edt_mobile_no.getText().toString().equalsIgnoreCase("")) {
            edt_mobile_no.setError("enter mobile no.");
        } else {
            Login();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, ActivityMain.class));
        finish();
    }

    /**
     * Posts the form to LoginFB. Flag "1" stores the user and opens the main screen; any other
     * reply shows its info.
     */
    private void Login() {
        pd.show();
        // Kept final so the callback stores the number and id that were actually sent, not
        // whatever the fields hold when the reply arrives.
        final String mobile = edt_mobile_no.getText().toString();
        final String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setSigninId(mobile);
        loginRequest.setSigninPwd(edt_password.getText().toString());
        loginRequest.setmUsrImei(imei);
        loginRequest.setmUsrReferal(edt_referral.getText().toString());
        loginRequest.setFirstName(edt_first_name.getText().toString());
        loginRequest.setLastName(edt_last_name.getText().toString());
        loginRequest.setmUserEmail(edt_email.getText().toString());
        ApiInterface mApiService = getInterfaceService();
        Call<modelLogin> mService = mApiService.LoginFB(loginRequest);
        mService.enqueue(new Callback<modelLogin>() {
            @Override
            public void onResponse(Call<modelLogin> call, Response<modelLogin> response) {
                pd.dismiss();
                // A 200 reply with any flag other than "1" shows the server's info. A non-200
                // reply only closes the dialog.
                if (response.code() == 200 && "1".equals(response.body().getFlag())) {
                    preference.setKEY_UId(String.valueOf(response.body().getMUsr()));
                    preference.setKey_MOb(mobile);
                    preference.setKeyImei(imei);
                    preference.setKEY_Referral(response.body().getMUsrReferal());
                    // onCreate checks only this flag to skip the form, so the user id the other
                    // screens send must be stored in the same reply.
                    preference.setUserFbLogin(true);
                    openMain();
                } else if (response.code() == 200) {
                    Toast.makeText(getApplicationContext(), response.body().getInfo(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<modelLogin> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });
    }
}
