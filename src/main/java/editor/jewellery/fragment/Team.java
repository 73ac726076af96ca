/*
 * Shows the user's team of child accounts in a ListView. After a network check in onCreateView,
 * TeamList posts the stored user id with the bearer token. On status 200 with a non-empty child
 * list, it fills childlist with one wrapper per child and binds AdapterTeam, which also receives
 * the reply's child count. Every row shows that count beside the signin id and name of the child
 * at the row's position. An empty list gives a "No list found" toast, and other statuses only
 * close the dialog.
 */
package editor.jewellery.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Model.TeamResponse;
import editor.jewellery.R;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Team extends BaseFragment{
    private TokenPreference tokenPreference;
    private Preference preference;
    private ProgressDialog pd;
    private ListView list_news;
    private ArrayList<TeamResponse>childlist=new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_fragment, container, false);
        tokenPreference = new TokenPreference(getActivity());
        preference = new Preference(getActivity());
        pd = new ProgressDialog(getActivity(),0);
        pd.setMessage("loading...");
        list_news=rootView.findViewById(R.id.list_news);
        // Without an active or connecting network the fetch is skipped, leaving the list empty
        // with no message.
        if (checkStatus()) {
            TeamList();
        }
        return rootView;
    }

    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void TeamList() {
        pd.show();
        ApiInterface mApiService = this.getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        // The same request type as the earnings call is reused, carrying only the user id.
        Call<TeamResponse> mService = mApiService.Team(" Bearer "+tokenPreference.get_TOKEN(),earnRequest);
        mService.enqueue(new Callback<TeamResponse>() {
            @Override
            public void onResponse(Call<TeamResponse> call, Response<TeamResponse> response) {
                // Every path closes the dialog: this branch for 200, the else below for other
                // codes, and onFailure for transport errors.
                if (response.code() == 200) {
                    pd.dismiss();
                    // An empty child list skips the loop and only shows "No list found" while
                    // attached.
                    if (response.body().getChilds().size()>0){
                    // As on the notification screen, n children give n wrappers, each holding the
                    // full list, so row i reads child i. The adapter is rebuilt on each pass, and
                    // the last one covers all rows. A recreated view fetches again, so the rows of
                    // the last fetch go first.
                    childlist.clear();
                    for (int i = 0;i < response.body().getChilds().size();i++) {
                        TeamResponse teamResponse = new TeamResponse();
                        teamResponse.setChilds(response.body().getChilds());
                        childlist.add(teamResponse);
                        if (getActivity() != null) {
                            // The reply's child count is passed separately from the list; for a
                            // count of 3, every row shows "3" whatever its position.
                            AdapterTeam adapterTeam = new AdapterTeam(getActivity(), R.layout.listitem_team, childlist,response.body().getChildsCount());
                            list_news.setAdapter(adapterTeam);
                        }
                    }
                        // Shown once after the loop, as long as the fragment is still attached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Succcess", Toast.LENGTH_SHORT).show();
                        }
                }else if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No list found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pd.dismiss();
                }

            }

            @Override
            public void onFailure(Call<TeamResponse> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Rows are the wrappers in childlist, so the row count equals the number of children in the
     * reply.
     */
    private class AdapterTeam extends ArrayAdapter<TeamResponse> {

        int Resource;
        LayoutInflater vi;
        ViewHolder holder;
        ArrayList<TeamResponse> childlist;
        /**
         * One count shared by all rows, taken from the reply.
         */
        int child;

        public AdapterTeam(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<TeamResponse> objects,Integer count) {
            super(context, resource, objects);
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Resource = resource;
            childlist = objects;
            child=count;
        }
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View v = convertView;

            // A recycled row already carries its holder in its tag, so the three lookups run only
            // when a row is first inflated.
            if (v == null) {

                holder = new ViewHolder();
                v = vi.inflate(Resource, null);
                holder.tv_child = v.findViewById(R.id.tv_news);
                holder.tv_signin_id=v.findViewById(R.id.tv_signin_id);
                holder.tv_username=v.findViewById(R.id.tv_username);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            // The int is turned into text first, because setText with a bare int would be taken as
            // a string resource id.
            holder.tv_child.setText(String.valueOf(child));
            // Row i reads child i from the full list its wrapper holds, so row 2 shows the third
            // child's signin id and name.
            holder.tv_signin_id.setText(String.valueOf(childlist.get(position).getChilds().get(position).getSigninId()));
            holder.tv_username.setText(childlist.get(position).getChilds().get(position).getMUsrName());

            return v;
        }

        /**
         * Caches a row's three text views so recycled rows skip the lookups.
         */
        public class ViewHolder {
            public TextView tv_child,tv_signin_id,tv_username;

        }

    }
}
