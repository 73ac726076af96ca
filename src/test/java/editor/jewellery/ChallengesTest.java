/*
 * Covers ActivityChallenges and ActivityEarning. ActivityChallenges posts the user and challenge
 * to JewelTaskResult and shows the counters. On start it either opens ActivityEarning with the
 * same challenge or, when nothing remains, shows a toast saying the task is completed.
 * ActivityEarning runs a loop of fetching, performing and reporting tasks. In these tests the
 * banner appears as a TextView child reading "Ad " plus its unit, and the interstitial as an alert
 * dialog with that text.
 */
package editor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import editor.jewellery.Activity.ActivityChallenges;
import editor.jewellery.Activity.ActivityEarning;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A challenge's counters, and the earning screen that works through its tasks. */
public class ChallengesTest extends BackendTest {

    /**
     * Registered before the activity is built, because onCreate sends the request at once.
     */
    private ActivityChallenges open(String counters) throws Exception {
        replies.put("/JewelTaskResult?", counters);
        ActivityChallenges activity = Robolectric.buildActivity(ActivityChallenges.class,
                new Intent().putExtra("challenges", "101")).setup().get();
        // mUsr is empty because open does not call signIn, so no user id is stored.
        assertEquals("{\"mUsr\":\"\",\"Challenge\":\"101\"}", request("/JewelTaskResult?").getUtf8Body());
        TextView match = activity.findViewById(R.id.tv_match);
        // tv_match is filled from the reply, so non-empty text means the counters have been
        // applied.
        await(() -> match.length() > 0);
        return activity;
    }

    @Test
    public void fillsEveryCounterAndStartsTheSameChallenge() throws Exception {
        ActivityChallenges activity = open("{\"VwTot\":12,\"VwFail\":3,\"VwDone\":7,\"ClikTot\":5,\"ClikLeft\":2,"
                + "\"ClikFail\":1,\"ClikDone\":2,\"InstllTot\":4,\"InstllLeft\":3,\"InstllFail\":0,\"InstllDone\":1,\"totlRemain\":7}");
        int[] ids = {R.id.tv_total, R.id.tv_success, R.id.tv_ref, R.id.tv_match, R.id.tv_clicktotal, R.id.tv_clickremain,
                R.id.tv_rejectclick, R.id.tv_succesclick, R.id.tv_installtotal, R.id.tv_installremain,
                R.id.tv_rejectinstall, R.id.tv_succesinstall};
        // Expected texts, matched by position with ids. For example, tv_total shows VwTot 12 and
        // tv_ref shows VwFail 3.
        String[] texts = {"12", "7", "3", "10", "5", "2", "1", "2", "4", "3", "0", "1"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
        activity.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEarning.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("challenges"));
    }

    @Test
    public void nothingRemainingSaysTheTaskIsCompleted() throws Exception {
        // totlRemain 0 is the nothing-left case. The reply still fills tv_match, which open waits
        // for.
        ActivityChallenges activity = open("{\"VwFail\":0,\"VwDone\":9,\"totlRemain\":0}");
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("Your Task is completed", ShadowToast.getTextOfLatestToast());
        // Null means start opened no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startBeforeAnyCountersArriveOpensTheEarningScreen() throws Exception {
        // No reply is registered and the looper is never idled for a callback, so start is pressed
        // before any counters are applied.
        ActivityChallenges activity = Robolectric.buildActivity(ActivityChallenges.class,
                new Intent().putExtra("challenges", "101")).setup().get();
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(ActivityEarning.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void earningPerformsEachTaskAndCountsAnInstallOnlyAfterAPackageIsAdded() throws Exception {
        // Stores user id "7" and the token, which appear in the request bodies below.
        signIn();
        replies.put("/JewelTasks?", "{\"levelno\":3,\"Taskon\":\"Install\",\"cnt\":5,\"liveAdCode\":\"live-1\","
                + "\"liveAdType\":\"Interstial\",\"PerSec\":2,\"benrCode\":\"banner-2\"}");
        ActivityEarning earning = Robolectric.buildActivity(ActivityEarning.class,
                new Intent().putExtra("challenges", "101")).setup().get();
        assertEquals("{\"mUsr\":\"7\",\"Challenge\":\"101\"}", request("/JewelTasks?").getUtf8Body());
        Button perform = earning.findViewById(R.id.btn_perform);
        await(perform::isEnabled);
        assertEquals("Install", ((TextView) earning.findViewById(R.id.tv_task)).getText().toString());
        assertEquals("5", ((TextView) earning.findViewById(R.id.tv_cnt)).getText().toString());
        RelativeLayout ads = earning.findViewById(R.id.rl_ads);
        assertEquals("Ad banner-2", ((TextView) ads.getChildAt(0)).getText().toString());

        // Two rounds with the same task. The first sees a package install during the wait and must
        // report IsDone "1"; the second sees none and must report "0". Together they show that
        // is_installing is cleared on each perform.
        for (String done : new String[]{"1", "0"}) {
            replies.put("/JewelTaskEarn?", "{\"flag\":\"1\",\"info\":\"Recorded " + done + "\"}");
            perform.performClick();
            assertEquals("Ad live-1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            if (done.equals("1")) {
                // Sent after the tap and before the delay ends, the only window in which the
                // install counts.
                RuntimeEnvironment.getApplication().sendBroadcast(
                        new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.shop")));
            }
            // Advances the clock by PerSec, 2 s, so the delayed TaskEarn runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // levelno is sent as the string "3" because TaskEarn converts the number with
            // String.valueOf.
            assertEquals("{\"mUsr\":\"7\",\"Challenge\":\"101\",\"AdvertTyp\":\"Interstial\",\"Perform\":\"Install\","
                    + "\"levelno\":\"3\",\"IsDone\":\"" + done + "\"}", request("/JewelTaskEarn?").getUtf8Body());
            // Waits for the report's toast, then for the follow-up JewelTasks fetch and the
            // re-enabled button, so the next round starts from the same state.
            await(() -> ("Recorded " + done).equals(ShadowToast.getTextOfLatestToast()));
            request("/JewelTasks?");
            await(perform::isEnabled);
        }
    }
}
