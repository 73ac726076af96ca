/*
 * Lists the entries the backend returns in a history reply. onCreate binds the list and the back
 * button. Only when checkStatus() finds an active or connecting network does it call History(),
 * which posts the user id with the stored token. Without a network no request is made and the list
 * stays empty. The reply's appeal list is wrapped into historylist, one wrapper per entry, and
 * shown through ListAdapterHistory, whose rows each read the entry at their own position.
 */
package editor.jewellery.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Model.HistoryResponse;
import editor.jewellery.R;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHistory extends BaseActivity {
    private ListView list_news;
    private ProgressDialog pd;
    private Preference preference;
    private TokenPreference tokenPreference;
    /**
     * The adapter is given this same list object as its data, so both see the same wrappers.
     */
    private ArrayList<HistoryResponse> historylist = new ArrayList<>();
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        tokenPreference = new TokenPreference(this);
        preference = new Preference(this);
        pd = new ProgressDialog(this, 0);
        pd.setMessage("loading...");
        list_news = findViewById(R.id.list_news);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (checkStatus()) {
            History();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true for an active network that is connected or still connecting. With no active
     * network, getActiveNetworkInfo() gives null and the result is false.
     */
    private boolean checkStatus() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();


    }

    /**
     * Posts the user id with the Bearer token. A reply with a code other than 200 changes nothing
     * on screen.
     */
    private void History() {


        ApiInterface mApiService = getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        Call<HistoryResponse> mService = mApiService.History(" Bearer " + tokenPreference.get_TOKEN(), earnRequest);
        mService.enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                if (response.code() == 200) {
                    pd.dismiss();

                    // body() and its appeal list are dereferenced directly here; an empty list
                    // only shows a toast.
                    if (response.body().getWdAppealList().size() > 0) {
                        // For a list of N entries this adds N wrappers, each holding the whole
                        // list, so the adapter sees N rows. The adapter is rebuilt and set on
                        // every pass, and the last one, holding all N wrappers, is the one that
                        // stays.
                        for (int i = 0; i < response.body().getWdAppealList().size(); i++) {
                            HistoryResponse historyResponse = new HistoryResponse();
                            historyResponse.setWdAppealList(response.body().getWdAppealList());
                            historylist.add(historyResponse);

                            ListAdapterHistory listAdapterHistory = new ListAdapterHistory(ActivityHistory.this, R.layout.listitem_team, historylist);
                            list_news.setAdapter(listAdapterHistory);
                        }

                        Toast.makeText(getApplicationContext(), "Succcess", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "No list found", Toast.LENGTH_SHORT).show();
                    }

                }
            }


            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "Please check your network connection and internet permission",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Row adapter over historylist. A ViewHolder stored in each row's tag caches its three text
     * views, so recycled rows skip findViewById.
     */
    private class ListAdapterHistory extends ArrayAdapter<HistoryResponse> {
        int child;
        LayoutInflater vi;
        ViewHolder holder;
        ArrayList<HistoryResponse> historylist;
        int Resource;

        public ListAdapterHistory(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<HistoryResponse> objects) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Resource = resource;
            historylist = objects;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            View v = convertView;
            // A null convertView means a new row must be inflated; otherwise the holder kept in
            // its tag is reused.
            if (v == null) {
                holder = new ViewHolder();
                v = vi.inflate(Resource, null);
                holder.txtdate = v.findViewById(R.id.tv_news);
                holder.txtamount = v.findViewById(R.id.tv_signin_id);
                holder.txtno = v.findViewById(R.id.tv_username);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }


            // position indexes both the wrapper list and the inner appeal list. Since every
            // wrapper holds the same list, row 2 shows the third entry's date, amount and number.
            holder.txtdate.setText(historylist.get(position).getWdAppealList().get(position).getDate());
            holder.txtamount.setText(historylist.get(position).getWdAppealList().get(position).getReqstAmt());
            holder.txtno.setText(historylist.get(position).getWdAppealList().get(position).getNo());


            return v;
        }

        public class ViewHolder {
            public TextView txtdate, txtamount, txtno;

        }


    }

}
