/*
 * Shows the signed-in user's earning balances. When its view is built, it posts the stored user id
 * with the saved bearer token. On an HTTP 200 reply it writes four figures from the reply into
 * three labels and one button. onCreateView must look up the views and helpers before EarnData
 * runs, because the callback writes into those fields. A failed call only shows a toast while the
 * fragment is still attached to an activity, and other status codes leave the screen unchanged.
 */
package editor.jewellery.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Model.EarnResponse;
import editor.jewellery.R;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEarn extends BaseFragment implements View.OnClickListener {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    Button btn_cancel,btn_history,btn_recharge;
    private TextView tv_ref_bal,tv_total_bal,tv_used_bal;
    private Preference preference;
    private TokenPreference tokenPreference;
    String ref,total,used,ins,clk,view;
    private Button btn_total_earn;
    private ProgressDialog pd;
    private EditText edt_amount,edt_mobile_no;
    private String TAG = "Recharge";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_earn_fragment, container, false);
        preference = new Preference(getActivity());
        tokenPreference = new TokenPreference(getActivity());
        tv_total_bal=rootView.findViewById(R.id.tv_total_bal);
        tv_ref_bal=rootView.findViewById(R.id.tv_ref_bal);
        tv_used_bal=rootView.findViewById(R.id.tv_used_bal);
        btn_total_earn=rootView.findViewById(R.id.btn_total_earn);
        pd = new ProgressDialog(getActivity(),0);
        pd.setMessage("loading...");
        EarnData();
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    private void EarnData() {
        ApiInterface mApiService = this.getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        // The header value is built as " Bearer " followed by the stored token, leading space
        // included, and the request body carries only the user id.
        Call<EarnResponse> mService = mApiService.EarnData(" Bearer "+tokenPreference.get_TOKEN(),earnRequest);
        mService.enqueue(new Callback<EarnResponse>() {
            @Override
            public void onResponse(Call<EarnResponse> call, Response<EarnResponse> response) {
                // Only status 200 fills the views: the current balance goes to the total label,
                // the referral and used figures to their labels, and the all-time figure becomes
                // the button text.
                if (response.code() == 200) {
                    pd.dismiss();
                    tv_total_bal.setText(response.body().getEnCrntBal());
                    tv_ref_bal.setText(response.body().getEnRef());
                    tv_used_bal.setText(response.body().getEnUsed());
                    btn_total_earn.setText(response.body().getEnAll());
                }

            }

            @Override
            public void onFailure(Call<EarnResponse> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                // The fragment may have left its activity by the time the reply arrives, and Toast
                // needs a non-null context, so the message is skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
