/*
 * Tests the sign-in screen and the main screen against queued backend replies. Sign-in checks the
 * mobile field and posts the credentials. It then either toasts the refusal or stores the user in
 * Preference and moves on to ActivityMain, and a later launch skips straight to the main screen.
 * The main screen is checked tab by tab for the fragment in fl_container and for the activities
 * its buttons start.
 */
package editor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import editor.jewellery.Activity.ActivityChallenges;
import editor.jewellery.Activity.ActivityLogin;
import editor.jewellery.Activity.ActivityMain;
import editor.jewellery.Activity.AlbumActivity;
import editor.jewellery.Activity.StickerActvity;
import editor.jewellery.Utility.Utility;
import editor.jewellery.fragment.MyEarn;
import editor.jewellery.fragment.Notification;
import editor.jewellery.fragment.Recharge;
import editor.jewellery.fragment.Team;
import editor.jewellery.helper.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: sign-in, then the main screen that hosts the wallet and opens the other screens. */
public class StartTest extends BackendTest {

    /**
     * Pops the next started intent, so each call consumes one start and successive calls see
     * successive activities.
     */
    private static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signInChecksTheNumberStoresTheUserOrShowsTheRefusal() throws Exception {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        EditText mobile = login.findViewById(R.id.edt_mobile_no);
        login.findViewById(R.id.btn_login).performClick();
        // An empty mobile number is refused on the screen with a field error.
        assertEquals("enter mobile no.", mobile.getError().toString());

        mobile.setText("9876543210");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret");
        replies.put("/JewelSignUp/", "{\"flag\":\"0\",\"info\":\"Wrong password\"}");
        login.findViewById(R.id.btn_login).performClick();
        // startsWith, because the body carries more fields after the two credentials and the test
        // does not pin those down.
        assertTrue(request("/JewelSignUp/").getUtf8Body().startsWith("{\"signinId\":\"9876543210\",\"signinPwd\":\"secret\""));
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));

        // Flag "1" means accepted. mUsr arrives as the number 7 but is read back from Preference
        // as the string "7".
        replies.put("/JewelSignUp/", "{\"flag\":\"1\",\"info\":\"Welcome\",\"mUsr\":7,\"mUsrReferal\":\"JW1007\"}");
        login.findViewById(R.id.btn_login).performClick();
        request("/JewelSignUp/");
        // Once the accepting reply is handled, the login starts the main screen and finishes
        // itself.
        await(login::isFinishing);
        assertEquals(ActivityMain.class.getName(), startedClass(login));
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        assertEquals("7", preference.getKEY_UId());
        assertEquals("9876543210", preference.getKey_MOb());
        assertEquals("JW1007", preference.getKEY_Referral());
        assertTrue(preference.isFB_Login());

        // A second login screen finds the stored sign-in, finishes at once and forwards to the
        // main screen.
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(ActivityMain.class.getName(), startedClass(again));
    }

    @Test
    public void mainHostsTheWalletAndOpensTheOtherScreens() throws Exception {
        signIn();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Class<?>[] fragments = {MyEarn.class, Recharge.class, Team.class, Notification.class};
        int[] tabs = {R.id.btn_tab_earn, R.id.btn_tab_recharge, R.id.btn_tab_team, R.id.btn_tab_notification};
        for (int i = 0; i < tabs.length; i++) {
            // The earnings fragment is in place without a click, so only the later tabs are
            // clicked.
            if (i > 0) {
                main.findViewById(tabs[i]).performClick();
                await(() -> true);
            }
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
        }

        main.findViewById(R.id.btn_challenges).performClick();
        Intent challenges = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityChallenges.class.getName(), challenges.getComponent().getClassName());
        // The challenges screen receives the challenge id "101" as a string extra.
        assertEquals("101", challenges.getStringExtra("challenges"));
        main.findViewById(R.id.btn_album).performClick();
        assertEquals(AlbumActivity.class.getName(), startedClass(main));
        // Cleared so the assertNotNull below proves that the sticker button itself supplied a
        // bitmap.
        Utility.sticker_bitmap = null;
        main.findViewById(R.id.btn_sticker).performClick();
        assertEquals(StickerActvity.class.getName(), startedClass(main));
        assertNotNull(Utility.sticker_bitmap);
    }
}
