/*
 * Checks two calls a screen makes on creation, using ActivityHistory as the screen that is built.
 * A date check decides whether the stored token is renewed through a password grant. An advert
 * query fills the static full-screen and banner ids in Utility. Replies are queued per path before
 * the build, and the recorded requests are read back afterwards to check their bodies.
 */
package editor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import editor.jewellery.Activity.ActivityHistory;
import editor.jewellery.Activity.BaseActivity;
import editor.jewellery.Utility.Utility;
import editor.jewellery.helper.TokenPreference;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What every screen does on creation: refresh the session and fetch the ad ids. */
public class SessionTest extends BackendTest {

    /**
     * Reads the persisted token, the copy later screens would load.
     */
    private String token() {
        return new TokenPreference(RuntimeEnvironment.getApplication()).get_TOKEN();
    }

    @Test
    public void yesOrNoRefreshesTheTokenAndOtherRepliesKeepIt() throws Exception {
        signIn();
        replies.put("/mbApauthTokn", "{\"access_token\":\"fresh\",\"token_type\":\"bearer\"}");
        // Both "Yes" and "No" must trigger the grant, so each round resets the token to "tok" and
        // expects it replaced by "fresh".
        for (String reply : new String[]{"\"Yes\"", "\"No\""}) {
            new TokenPreference(RuntimeEnvironment.getApplication()).set_TOKEN("tok");
            replies.put("/JewelChangeDate/", reply);
            Robolectric.buildActivity(ActivityHistory.class).setup();
            assertEquals("{\"mUsr\":\"7\"}", request("/JewelChangeDate/").getUtf8Body());
            RecordedRequest grant = request("/mbApauthTokn");
            assertEquals("application/x-www-form-urlencoded", grant.getHeader("Content-Type"));
            // The grant is form-encoded, with the signed-in mobile number as username, grant_type
            // password and an empty scope.
            assertEquals("username=9876543210&password=YOUR_PASSWORD&grant_type=password&scope=", grant.getUtf8Body());
            // The new token is stored asynchronously, so the test waits for the preference and
            // then checks the static BaseActivity.AccessToken as well.
            await(() -> token().equals("fresh"));
            assertEquals("fresh", BaseActivity.AccessToken);
        }

        new TokenPreference(RuntimeEnvironment.getApplication()).set_TOKEN("tok");
        replies.put("/JewelChangeDate/", "\"Later\"");
        Robolectric.buildActivity(ActivityHistory.class).setup();
        request("/JewelChangeDate/");
        // Any other reply must not lead to a grant. For 1.5 s the loop runs the main looper and
        // inspects each request, and fails if one goes to the token path.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest other = server.takeRequest(50, TimeUnit.MILLISECONDS);
            assertFalse(other != null && other.getPath().equals("/mbApauthTokn"));
        }
        assertEquals("tok", token());
    }

    @Test
    public void advertsSetTheFullScreenAndBannerIds() throws Exception {
        Utility.Str_FullSreen = "";
        Utility.str_banner_ad = "";
        // The reply mixes three types. The test expects the Interstial code in Str_FullSreen and
        // the banner code in str_banner_ad.
        replies.put("/JewelAdvert?", "{\"AdvertList\":[{\"advrtType\":\"Interstial\",\"advrtCode\":\"full-1\"},"
                + "{\"advrtType\":\"banner\",\"advrtCode\":\"banner-1\"},{\"advrtType\":\"Native\",\"advrtCode\":\"other\"}]}");
        Robolectric.buildActivity(ActivityHistory.class).setup();
        // An empty AdvertTyp asks for every type of one variety.
        assertEquals("{\"AdvertTyp\":\"\",\"Advertvariety\":\"AdMob\"}", request("/JewelAdvert?").getUtf8Body());
        await(() -> Utility.str_banner_ad.equals("banner-1"));
        assertEquals("full-1", Utility.Str_FullSreen);
    }
}
