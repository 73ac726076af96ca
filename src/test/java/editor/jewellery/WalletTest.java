/*
 * Exercises the wallet fragments that ActivityMain places in fl_container (earnings, recharge,
 * team, notifications) and the withdrawal history screen, each against replies queued per path.
 * The @Before step signs in, queues the earnings reply and builds the main screen, so each test
 * starts with the earnings tab open. Lists are checked through their adapters by building row
 * views directly, so no layout pass is needed. The last three tests cover lifecycle cases: a
 * detached and reattached fragment must not duplicate rows, a failed reply must close the loading
 * dialog, and a reply after leaving a tab must not toast.
 */
package editor.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import editor.jewellery.Activity.ActivityHistory;
import editor.jewellery.Activity.ActivityMain;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's fragments, hosted by the main screen, and the withdrawal history. */
public class WalletTest extends BackendTest {
    /**
     * Rebuilt for each test by openMain. screen is its decor view, the root searched for the
     * fragments' views.
     */
    private ActivityMain main;
    private View screen;

    @Before
    public void openMain() {
        signIn();
        // Queued before the build because the earnings fragment requests its figures while the
        // main screen is set up.
        replies.put("/JewelEarnData?", "{\"EnAll\":\"120.00\",\"EnCrntBal\":\"70.00\",\"EnRef\":\"20.00\",\"EnUsed\":\"50.00\"}");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        screen = main.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return main.findViewById(R.id.list_news);
    }

    /** Row views of the list's adapter, as the list would draw them. */
    private static View row(View root, int position) {
        // getView with a null convertView inflates a fresh row, so each call returns an
        // independent view.
        ListView list = root.findViewById(R.id.list_news);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void myEarnFillsItsFourFigures() throws Exception {
        RecordedRequest request = request("/JewelEarnData?");
        // Authenticated calls carry the stored token as a Bearer header, and the body names the
        // user id "7".
        assertEquals("Bearer tok", request.getHeader("Authorization"));
        assertEquals("{\"mUsr\":\"7\"}", request.getUtf8Body());
        // The fields fill only when the asynchronous reply is handled, so the test waits on the
        // first one and then reads the rest.
        await(() -> text(screen, R.id.btn_total_earn).equals("120.00"));
        assertEquals("70.00", text(screen, R.id.tv_total_bal));
        assertEquals("20.00", text(screen, R.id.tv_ref_bal));
        assertEquals("50.00", text(screen, R.id.tv_used_bal));
    }

    @Test
    public void rechargeChecksTheAmountSendsItAndOpensTheHistory() throws Exception {
        replies.put("/JewelWithdrawAppeal?", "{\"flag\":\"1\",\"info\":\"Request sent\"}");
        main.findViewById(R.id.btn_tab_recharge).performClick();
        // Two earnings requests: one from the earnings tab at setup and one from the recharge tab.
        request("/JewelEarnData?");
        request("/JewelEarnData?");
        // The recharge tab shows EnAll (120.00) under tv_total_bal, while the earnings tab shows
        // EnCrntBal (70.00) under the same id.
        await(() -> text(screen, R.id.tv_total_bal).equals("120.00"));
        // The mobile field is prefilled with the signed-in number.
        assertEquals("9876543210", text(screen, R.id.edt_mobile_no));

        EditText amount = main.findViewById(R.id.edt_amount);
        main.findViewById(R.id.btn_recharge).performClick();
        assertEquals("enter amount", amount.getError().toString());
        amount.setText("30");
        // Cancel empties the amount typed so far.
        main.findViewById(R.id.btn_cancel).performClick();
        assertEquals("", amount.getText().toString());

        amount.setText("40");
        main.findViewById(R.id.btn_recharge).performClick();
        // Every value is sent as a string: the mobile number, the user id, operator id "1" and the
        // amount exactly as typed.
        assertEquals("{\"signinId\":\"9876543210\",\"mUsr\":\"7\",\"OpId\":\"1\",\"Enamt\":\"40\"}",
                request("/JewelWithdrawAppeal?").getUtf8Body());
        await(() -> "Request sent".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.btn_history).performClick();
        assertEquals(ActivityHistory.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsEachAppeal() throws Exception {
        replies.put("/JewelWdAppealList?", "{\"WdAppealList\":[{\"Date\":\"01-12-2026\",\"ReqstAmt\":\"40\",\"No\":\"1\"},"
                + "{\"Date\":\"02-12-2026\",\"ReqstAmt\":\"25\",\"No\":\"2\"}]}");
        ActivityHistory history = Robolectric.buildActivity(ActivityHistory.class).setup().get();
        assertEquals("{\"mUsr\":\"7\"}", request("/JewelWdAppealList?").getUtf8Body());
        ListView list = history.findViewById(R.id.list_news);
        // The adapter is set only when the reply arrives, so the wait covers both its existence
        // and its two entries.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View second = row(history.getWindow().getDecorView(), 1);
        // Rows reuse generic ids: tv_news holds the date, tv_signin_id the requested amount and
        // tv_username the appeal number.
        assertEquals("02-12-2026", text(second, R.id.tv_news));
        assertEquals("25", text(second, R.id.tv_signin_id));
        assertEquals("2", text(second, R.id.tv_username));
    }

    @Test
    public void teamListsEachChildWithTheCount() throws Exception {
        replies.put("/JewelChildTree?", "{\"ChildsCount\":2,\"Childs\":[{\"mUsr\":8,\"signinId\":\"9000000001\",\"mUsrName\":\"Asha\"},"
                + "{\"mUsr\":9,\"signinId\":\"9000000002\",\"mUsrName\":\"Ravi\"}]}");
        main.findViewById(R.id.btn_tab_team).performClick();
        assertEquals("{\"mUsr\":\"7\"}", request("/JewelChildTree?").getUtf8Body());
        await(() -> list().getAdapter() != null);
        View second = row(screen, 1);
        // Here "2" equals both ChildsCount and the second row's 1-based position.
        assertEquals("2", text(second, R.id.tv_news));
        assertEquals("9000000002", text(second, R.id.tv_signin_id));
        assertEquals("Ravi", text(second, R.id.tv_username));
    }

    @Test
    public void notificationListsTheNotes() throws Exception {
        replies.put("/JewelNotifications?", "{\"Notificationlist\":[{\"Note\":\"Welcome\"},{\"Note\":\"New challenge\"}]}");
        main.findViewById(R.id.btn_tab_notification).performClick();
        request("/JewelNotifications?");
        await(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        assertEquals("Welcome", text(row(screen, 0), R.id.tv_news));
        assertEquals("New challenge", text(row(screen, 1), R.id.tv_news));
    }

    @Test
    public void aRecreatedListViewShowsEachNoteAndChildOnce() throws Exception {
        replies.put("/JewelNotifications?", "{\"Notificationlist\":[{\"Note\":\"Welcome\"},{\"Note\":\"New challenge\"}]}");
        replies.put("/JewelChildTree?", "{\"ChildsCount\":1,\"Childs\":[{\"mUsr\":8,\"signinId\":\"9000000001\",\"mUsrName\":\"Asha\"}]}");
        FragmentManager fragments = main.getSupportFragmentManager();
        int[] tabs = {R.id.btn_tab_notification, R.id.btn_tab_team};
        int[] counts = {2, 1};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            await(() -> list().getAdapter() != null);
            Fragment shown = fragments.findFragmentById(R.id.fl_container);
            // Detaching and reattaching destroys and recreates the fragment's view, which loads
            // the list again. Counts of 2 and 1 show that rows were not appended onto the earlier
            // data.
            fragments.beginTransaction().detach(shown).commitNow();
            fragments.beginTransaction().attach(shown).commitNow();
            await(() -> list().getAdapter() != null);
            assertEquals(counts[i], list().getAdapter().getCount());
        }
    }

    @Test
    public void aFailedReplyClosesTheLoadingDialog() throws Exception {
        // This test queues no reply for the notification or withdrawal paths. The resulting
        // failure must still dismiss the loading dialog.
        main.findViewById(R.id.btn_tab_notification).performClick();
        request("/JewelNotifications?");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.btn_tab_recharge).performClick();
        request("/JewelEarnData?");
        ((EditText) main.findViewById(R.id.edt_amount)).setText("40");
        main.findViewById(R.id.btn_recharge).performClick();
        request("/JewelWithdrawAppeal?");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReplyAfterLeavingTheTeamShowsNoToast() throws Exception {
        replies.put("/JewelChildTree?", "{\"ChildsCount\":0,\"Childs\":[]}");
        main.findViewById(R.id.btn_tab_team).performClick();
        // Running the transactions at once means the team fragment is shown and then replaced
        // before its reply is served, so the reply reaches a fragment that is no longer displayed.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.btn_tab_earn).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        request("/JewelChildTree?");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The late reply must produce no toast of any kind.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
