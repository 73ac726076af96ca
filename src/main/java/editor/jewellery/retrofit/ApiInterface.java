/*
 * Declares Retrofit endpoints, each a POST returning a Call that the caller runs with execute or
 * enqueue. Most methods take a caller-supplied Authorization header value plus a JSON body,
 * usually an EarnRequest. LoginFB, GetToken and DateChange take no header parameter. Paths resolve
 * against the base URL of the Retrofit instance that creates this interface, and bodies and
 * responses go through that instance's converter.
 */
package editor.jewellery.retrofit;

import editor.jewellery.Model.AdsResponse;
import editor.jewellery.Model.ChallengeResponse;
import editor.jewellery.Model.EarnRequest;
import editor.jewellery.Model.EarnResponse;
import editor.jewellery.Model.HistoryResponse;
import editor.jewellery.Model.LoginRequest;
import editor.jewellery.Model.NotificationResponse;
import editor.jewellery.Model.RechargeRequest;
import editor.jewellery.Model.RechargeResponse;
import editor.jewellery.Model.TaskEarnResponse;
import editor.jewellery.Model.TasksResponse;
import editor.jewellery.Model.TeamResponse;
import editor.jewellery.Model.TokenRequest;
import editor.jewellery.Model.TokenResponse;
import editor.jewellery.Model.modelLogin;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface{

    /**
     * No Authorization header is sent, so sign-up works before any token exists.
     */
    @POST("JewelSignUp/")
    Call<modelLogin> LoginFB(@Body LoginRequest loginRequest);

    /**
     * These fixed headers go on every call of this method. If auth is null, Retrofit leaves the
     * Authorization header out entirely.
     */
    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelEarnData?")
    Call<EarnResponse> EarnData(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelTasks?")
    Call<TasksResponse> Tasks(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelTaskProgress?")
    Call<TaskEarnResponse> TaskEarnProgress(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelTaskEarn?")
    Call<TaskEarnResponse> TaskEarn(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelTaskResult?")
    Call<ChallengeResponse> Challenge(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelChildTree?")
    Call<TeamResponse> Team(@Header("Authorization") String auth, @Body EarnRequest request);

    /**
     * Unlike its neighbours, this one sends a RechargeRequest body.
     */
    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelWithdrawAppeal?")
    Call<RechargeResponse> Recharge(@Header("Authorization") String auth, @Body RechargeRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelWdAppealList?")
    Call<HistoryResponse> History(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelAdvert?")
    Call<AdsResponse> Advert(@Header("Authorization") String auth, @Body EarnRequest request);

    @Headers({"Content-Type: application/json", "cache-control:no-cache"})
    @POST("JewelNotifications?")
    Call<NotificationResponse> Notification(@Header("Authorization") String auth);


    /**
     * Like LoginFB, sends no Authorization header, since its response is what supplies a token.
     */
    @POST("mbApauthTokn")
    Call<TokenResponse> GetToken(@Body TokenRequest loginRequest);


    /**
     * Returns the raw ResponseBody with no model conversion, and the caller must close it after
     * reading. The lowercase header name matches Content-Type because HTTP header names are
     * case-insensitive.
     */
    @Headers("content-type: application/json")
    @POST("JewelChangeDate/")
    Call<ResponseBody> DateChange(@Body EarnRequest request);


}
