/*
 * Base screen for activities that call the backend: it builds the Retrofit service and runs two
 * asynchronous requests on each creation. DateChange() sends the user id, and when the reply is
 * the JSON text "Yes" or "No" it starts USession. USession posts the values Preference gives from
 * getKey_MOb and getKeyImei to the token endpoint and saves the returned access_token in
 * TokenPreference and the static AccessToken. ADS() fetches advert codes and writes them into
 * static Utility fields. Subclasses read the token from TokenPreference when they build their own
 * requests, so those requests use whatever token was last stored.
 */
package editor.jewellery.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import editor.jewellery.Model.AdsResponse;
import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Utility.Utility;
import editor.jewellery.helper.Intermediate;
import editor.jewellery.helper.Preference;
import editor.jewellery.helper.TokenPreference;
import editor.jewellery.retrofit.ApiInterface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseActivity extends AppCompatActivity {
    /**
     * The backend; the system property "jewellery.base_url" points it elsewhere, e.g. at the
     * backend stand-in on this machine.
     */
    public static final String BASE_URL = System.getProperty("jewellery.base_url", "https://www.backend-service.example/");
    /**
     * Set by USession together with TokenPreference. Being static, it is shared by all activities
     * in the process and starts empty again when the process restarts.
     */
    public static String AccessToken = "";
    private Preference preference;
    private TokenPreference tokenPreference;
    private String TAG = "BaseActivity";

    /**
     * DateChange and ADS run on each creation of any subclass that calls super.onCreate. Both are
     * asynchronous, so their replies can arrive after the subclass has started its own requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new Preference(this);
        tokenPreference = new TokenPreference(getApplicationContext());

        DateChange();
        ADS();
    }

    /**
     * A new Retrofit instance and service proxy are built on every call, with Gson converting
     * request and response bodies.
     */
    public ApiInterface getInterfaceService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiInterface.class);
    }

    public void DateChange() {

        ApiInterface mApiService = getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        earnRequest.setmUsr(preference.getKEY_UId());
        Call<ResponseBody> mService = mApiService.DateChange(earnRequest);
        mService.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {


                    String s = null;
                    try {
                        // string() reads the whole body; if reading fails, s stays null and
                        // neither branch below matches.
                        s = response.body().string();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "onResponse: " + s);
                    // The body is a JSON string literal, so the comparison includes the quotes.
                    // Either answer, "Yes" or "No", starts the same token request; any other reply
                    // leaves the stored token as it is.
                    if ("\"Yes\"".equalsIgnoreCase(s)) {
                        new USession().execute();
                    } else if ("\"No\"".equalsIgnoreCase(s)) {
                        new USession().execute();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                call.cancel();
                Toast.makeText(BaseActivity.this, "Please check your network connection and internet permission", Toast.LENGTH_LONG).show();
            }
        });


    }

    /*for Ads*/
    private void ADS() {
        ApiInterface mApiService = getInterfaceService();
        EarnRequest earnRequest = new EarnRequest();
        // The request carries an empty advert type and a fixed variety string. Its Bearer token is
        // whatever TokenPreference holds now, which may be older than the token USession is about
        // to fetch.
        earnRequest.setAdvertTyp("");
        earnRequest.setAdvertvariety("AdMob");
        Call<AdsResponse> mService = mApiService.Advert(" Bearer " + tokenPreference.get_TOKEN(), earnRequest);
        mService.enqueue(new Callback<AdsResponse>() {
            @Override
            public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                if (response.code() == 200) {
                    try {


                        List<AdsResponse.AdvertList> advertLists = response.body().getAdvertList();
                        if (advertLists != null) {
                            for (int i = 0; i < advertLists.size(); i++) {
                                // The two types are matched differently: "Interstial" must match
                                // exactly, while "Banner" matches in any case. When several
                                // entries share a type, the last one's code wins. Any exception
                                // here, such as from a null body, is caught and printed.
                                String Ads_Type = response.body().getAdvertList().get(i).getAdvrtType();

                                if (Ads_Type.equals("Interstial")) {
                                    Utility.Str_FullSreen = response.body().getAdvertList().get(i).getAdvrtCode();
                                } else if (Ads_Type.equalsIgnoreCase("Banner")) {
                                    Utility.str_banner_ad = response.body().getAdvertList().get(i).getAdvrtCode();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<AdsResponse> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(),
                        "Please check your network connection and internet permission",
                        Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Fetches an access token off the main thread. doInBackground returns the first response line
     * or an error text, and onPostExecute parses it on the main thread.
     */
    public class USession extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            String s = "";
            try {

                URL url = new URL(BASE_URL + "mbApauthTokn");

                // grant_type is "password" and the scope field carries the getKeyImei value.
                // Intermediate.getPostDataString turns this JSON object into the body text written
                // below.
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("username", preference.getKey_MOb());
                postDataParams.put("password", "YOUR_PASSWORD");
                postDataParams.put("grant_type", "password");
                postDataParams.put("scope", preference.getKeyImei());

                Log.e("params", "token request prepared");

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds; a timeout surfaces as an exception and becomes an
                // "Exception: ..." result.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds*/);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(Intermediate.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode(); // To Check for 200
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";

                    // only the first line of the response is read
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    s = sb.toString();

                } else {
                    // Error results are not JSON, so the JSONObject constructor in onPostExecute
                    // throws for them and the stored token is left unchanged. For example, a 401
                    // gives "false : 401".
                    s = "false : " + responseCode;
                }
            } catch (Exception e) {
                s = "Exception: " + e.getMessage();
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            try {


                JSONObject obj = new JSONObject(result);
                // Only access_token is read. It is stored both in TokenPreference and in the
                // static AccessToken.
                if (obj.has("access_token")) {
                    String accesstoken = obj.getString("access_token");

                    tokenPreference.set_TOKEN(accesstoken);
                    AccessToken = accesstoken;

                    Log.e(TAG, "onPostExecute: access token received");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
