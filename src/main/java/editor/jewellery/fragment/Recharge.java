/*
 * Lets the user request a recharge of a typed amount and shows their total balance. onCreateView
 * wires the three buttons to onClick, fills the mobile field from stored preferences, and calls
 * EarnData. EarnData writes the all-time earning figure into the balance label on status 200. The
 * recharge button requires non-empty mobile and amount fields before Recharge sends the user id,
 * the amount, a fixed operator id "1" and the stored mobile number with the bearer token. Cancel
 * clears only the amount, and history opens ActivityHistory.
 */
package editor.jewellery.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import editor.jewellery.Activity.ActivityHistory;
import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Model.EarnResponse;
import editor.jewellery.Model.RechargeRequest;
import editor.jewellery.Model.RechargeResponse;
import editor.jewellery.R;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Recharge extends BaseFragment implements View.OnClickListener {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    Button btn_cancel,btn_history,btn_recharge;
    private TextView tv_total_bal;
    private Preference preference;
    private TokenPreference tokenPreference;
    String ref,total,used,ins,clk,view;
    private ProgressDialog pd;
    private EditText edt_amount;
    /**
     * A plain TextView, not an editable field, so the number shown always comes from stored
     * preferences.
     */
    private TextView edt_mobile_no;
    private String TAG = "Recharge";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recharge_fragment, container, false);
        preference = new Preference(getActivity());
        tokenPreference = new TokenPreference(getActivity());
        tv_total_bal=rootView.findViewById(R.id.tv_total_bal);
        edt_mobile_no=rootView.findViewById(R.id.edt_mobile_no);
        // Prefilling means the mobile check in onClick passes whenever a non-empty number is
        // stored.
        edt_mobile_no.setText(preference.getKey_MOb());
        btn_recharge=rootView.findViewById(R.id.btn_recharge);
        edt_amount=rootView.findViewById(R.id.edt_amount);
        btn_history=rootView.findViewById(R.id.btn_history);
        btn_cancel=rootView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_recharge.setOnClickListener(this);
        btn_history.setOnClickListener(this);
        pd = new ProgressDialog(getActivity(),0);
        pd.setMessage("loading...");
        EarnData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Mobile is checked before amount; an empty field gets an inline error and no request is
        // sent. Only exact emptiness fails, so a single space passes.
        if (v.getId() == R.id.btn_recharge) {
            if (edt_mobile_no.getText().toString().equalsIgnoreCase("")) {
                edt_mobile_no.setError("enter mobile no.");
            } else if (edt_amount.getText().toString().equalsIgnoreCase("")) {
                edt_amount.setError("enter amount");
            } else {
                Recharge();
            }
        }else if (v.getId() == R.id.btn_cancel) {
        // Cancel clears only the amount; the prefilled mobile number stays.
        edt_amount.setText("");

        }else if (v.getId() == R.id.btn_history) {
        // Opens the history screen as a new activity on top of the host.
        Intent intent = new Intent(getActivity(),ActivityHistory.class);
        startActivity(intent);
    }
    }

    private void Recharge() {
        pd.show();
        ApiInterface mApiService = this.getInterfaceService();
        RechargeRequest rechargeRequest = new RechargeRequest();
        rechargeRequest.setmUsr(preference.getKEY_UId());
        // The amount goes out as the raw field text, unparsed, so "250" is sent as the string
        // "250".
        rechargeRequest.setEnamt(edt_amount.getText().toString());
        // Operator id is fixed at "1" for every request.
        rechargeRequest.setOpId("1");
        // The signin id is read again from preferences rather than from the displayed field, which
        // shows the same stored value.
        rechargeRequest.setSigninId(preference.getKey_MOb());
        Call<RechargeResponse> mService = mApiService.Recharge(" Bearer "+tokenPreference.get_TOKEN(),rechargeRequest);
        mService.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                // Dismissing first closes the dialog whatever status or flag comes back.
                pd.dismiss();
                // Flags "0" and "1" both show the server's info text while the screen is
                // attached. Any other flag value, or any other status, shows nothing.
                if (response.code() == 200 && getActivity() != null) {
                    if (response.body().getFlag().equals("0")) {
                        Toast.makeText(getActivity(),response.body().getInfo(),Toast.LENGTH_SHORT).show();
                    }else if (response.body().getFlag().equals("1")) {
                        Toast.makeText(getActivity(),response.body().getInfo(),Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onResponse: " );
                    }
                }

            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Fetches the earning figures for the stored user id; this screen uses only the all-time
     * value, shown as the total balance.
     */
    private void EarnData() {
        ApiInterface mApiService = this.getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        Call<EarnResponse> mService = mApiService.EarnData(" Bearer "+tokenPreference.get_TOKEN(),earnRequest);
        mService.enqueue(new Callback<EarnResponse>() {
            @Override
            public void onResponse(Call<EarnResponse> call, Response<EarnResponse> response) {
                // A non-200 status leaves the label as the layout set it.
                if (response.code() == 200) {
                    pd.dismiss();
                    tv_total_bal.setText(response.body().getEnAll());
                }

            }

            @Override
            public void onFailure(Call<EarnResponse> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                // Shown only while attached, since Toast needs the activity as its context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
