/*
 * Drives the recommend tab of the main screen, whose pages are child fragments of a share-center
 * fragment, found after clicking the tab. Logged out, each page shows a placeholder that leads to
 * login. Logged in, the share page copies an invitation link and reports when WeChat or QQ is
 * missing, and the recommendation list shows masked phone numbers from a two-level chain of
 * sign-ups.
 */
package com.velvorix.nsk.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.fragment.RecommendJifenDeatilsFragment;
import com.velvorix.nsk.ui.fragment.RecommendMyRecommendFragment;
import com.velvorix.nsk.ui.fragment.RecommendMyShareFragment;
import com.velvorix.nsk.ui.fragment.ShareCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The recommend tab: sharing the app, my recommendations, points history, the login placeholders. */
public class RecommendTest extends ServerTest {
    /** Opens the recommend tab of the main screen and returns its page of the given class. */
    private <T extends Fragment> View page(MainActivity main, Class<T> type) {
        main.findViewById(R.id.rb_recommend).performClick();
        Screens.settle(100);
        // Searches the activity's fragments for the share-center fragment and then its children
        // for the page; a page not yet added there ends the test with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ShareCenterFragment)) continue;
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(p)) return p.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void k_loggedOutPlaceholdersLeadToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] pages = {RecommendMyShareFragment.class, RecommendMyRecommendFragment.class, RecommendJifenDeatilsFragment.class};
        // getNextStartedActivity removes the intent it returns, so each pass checks only what its
        // own placeholder click started.
        for (Class<?> type : pages) {
            View page = page(main, type.asSubclass(Fragment.class));
            assertEquals(View.VISIBLE, page.findViewById(R.id.layout_no_data).getVisibility());
            click(page.findViewById(R.id.iv_no_data));
            Intent i = shadowOf(app).getNextStartedActivity();
            assertNotNull(type.getSimpleName(), i);
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void shareTheAppAndCopyTheLink() throws Exception {
        UserInfo user = Accounts.registerAndLogin("13800000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View share = page(main, RecommendMyShareFragment.class);
        assertEquals(View.VISIBLE, share.findViewById(R.id.layout_content).getVisibility());
        click(share.findViewById(R.id.layout_wechat));
        // Without WeChat or QQ installed, those buttons only show the install tips.
        assertEquals(app.getString(R.string.share_tip_install_wechat), ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.layout_qq));
        assertEquals(app.getString(R.string.share_tip_install_qq), ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.layout_link));
        assertEquals(app.getString(R.string.share_tip_copy_link), ShadowToast.getTextOfLatestToast());
        // The copied link is read back from the clipboard: the share URL with hotLine and agentTel
        // parameters, the latter the user's phone, and fetching it must return the invitation
        // page.
        String link = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.startsWith(app.getString(R.string.share_url) + "?hotLine="));
        assertTrue(link, link.contains("&agentTel=" + user.getTel()));
        assertTrue(new String(Accounts.fetch(link), "UTF-8").contains("邀请你一起学习"));
    }

    @Test
    public void myRecommendationsAndPointsHistory() throws Exception {
        Accounts.register("13800000022");
        // The first account recommends the second, which recommends the third, so logging in as
        // the first must list both, the third one level removed.
        Accounts.registerRecommended("13800000023", "13800000022");
        Accounts.registerRecommended("13800000024", "13800000023");
        assertNotNull(Accounts.login("13800000022", Accounts.PASSWORD));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View people = page(main, RecommendMyRecommendFragment.class);
        RecyclerView rv = people.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView phone = rv.getChildAt(i).findViewById(R.id.txt_phone);
            // Rows without a phone view are skipped; the phones shown keep only their first three
            // and last four digits.
            if (phone != null) shown.append(phone.getText()).append(' ');
        }
        assertTrue(shown.toString(), shown.toString().contains("138****0023"));
        assertTrue(shown.toString(), shown.toString().contains("138****0024"));

        View history = page(main, RecommendJifenDeatilsFragment.class);
        RecyclerView jifen = history.findViewById(R.id.rv_list);
        // The points history only has to be non-empty once loaded, with no check on its rows.
        assertTrue(Screens.waitFor(() -> jifen.getAdapter().getItemCount() > 0));
    }
}
