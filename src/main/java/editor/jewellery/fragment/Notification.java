/*
 * Lists the server's notification notes in a ListView. onCreateView sets up the preference helpers
 * and the dialog, then fetches only if a network is connected or connecting. The fetch sends the
 * bearer token, and on status 200 it fills the shared notificationlist with one wrapper per note.
 * It then binds that list to AdapterNotification, whose getView reads the note matching each row's
 * position. With no network the list stays empty and no message appears.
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

import editor.jewellery.Model.NotificationResponse;
import editor.jewellery.R;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  Notification extends BaseFragment {
    private TokenPreference tokenPreference;
    private Preference preference;
    private ProgressDialog pd;
    private ListView list_news;
    private ArrayList<NotificationResponse>notificationlist=new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notification_fragment, container, false);
        tokenPreference = new TokenPreference(getActivity());
        preference = new Preference(getActivity());
        pd = new ProgressDialog(getActivity(),0);
        pd.setMessage("loading...");
        list_news=rootView.findViewById(R.id.list_news);
        // With no active network the fetch is skipped entirely, so neither the dialog nor any
        // toast is shown and the list stays blank.
        if (checkStatus()) {
            Notification();
        }
        return rootView;
    }

    /**
     * Returns true for a network that is connected or still connecting, and false when there is no
     * active network at all.
     */
    private boolean checkStatus() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The dialog is shown before the call. Both callbacks dismiss it, whatever the status.
     */
    private void Notification() {
        pd.show();
        ApiInterface mApiService = this.getInterfaceService();
        // Only the header is sent, built as " Bearer " plus the stored token; there is no request
        // body for this call.
        Call<NotificationResponse> mService = mApiService.Notification(" Bearer "+tokenPreference.get_TOKEN());
        mService.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                pd.dismiss();
                if (response.code() == 200) {
                    // For a body with n notes, this adds n wrappers, each holding the full list,
                    // so row i can read note i. For example, 3 notes give 3 rows. The adapter is
                    // rebuilt on every pass, and the last one covers all n rows. A recreated view
                    // fetches again, so the rows of the last fetch go first.
                    notificationlist.clear();
                    for (int i=0;i< response.body().getNotificationlist().size();i++) {
                        NotificationResponse notificationResponse = new NotificationResponse();
                        notificationResponse.setNotificationlist(response.body().getNotificationlist());
                        notificationlist.add(notificationResponse);
                        // The adapter needs a context for its inflater, so it is built only while
                        // the fragment still has an activity.
                        if (getActivity() != null) {
                            AdapterNotification adapterNotification = new AdapterNotification(getActivity(), R.layout.listitem_notification, notificationlist);
                            list_news.setAdapter(adapterNotification);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                call.cancel();
                pd.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
/**
 * The rows are the wrappers in notificationlist, so the row count equals the number of notes in
 * the last reply; for example, 3 notes give positions 0 to 2.
 */
private class AdapterNotification extends ArrayAdapter<NotificationResponse> {

    /**
     * Layout resource inflated for each newly created row.
     */
    int Resource;
    LayoutInflater vi;
    /**
     * Holds only the holder of the row currently being bound; it is reassigned on every getView
     * call.
     */
    ViewHolder holder;
    ArrayList<NotificationResponse> notificationlist;

    public AdapterNotification(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<NotificationResponse> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Resource = resource;
        notificationlist = objects;
    }
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View v = convertView;

        // A recycled row already carries its holder in its tag, so findViewById runs only when a
        // row is first inflated.
        if (v == null) {

            holder = new ViewHolder();
            // Inflated without a parent; the ListView attaches the returned row itself.
            v = vi.inflate(Resource, null);
            holder.tv_news = v.findViewById(R.id.tv_news);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Each row holds the whole list; the entry at the row's position is shown
        holder.tv_news.setText(notificationlist.get(position).getNotificationlist().get(position).getNote());

        return v;
    }

    /**
     * Caches the single text view of a row so recycled rows skip the lookup.
     */
    public class ViewHolder {
        public TextView tv_news;

    }

}
}
