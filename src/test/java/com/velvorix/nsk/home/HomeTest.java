/*
 * Tests the home tab of MainActivity and the screens it leads to. Each test builds a fresh main
 * screen with home() and clicks a banner page, course block, list row or entry icon. It then reads
 * the started intent through next and often builds the target activity from that intent to check
 * what it loads. Expected titles, names and URL endings are fixed strings, so the tests rely on
 * fixed server content. Entry icons are checked first while logged out and again after login.
 */
package com.velvorix.nsk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.velvorix.nsk.Accounts;
import com.velvorix.nsk.R;
import com.velvorix.nsk.Screens;
import com.velvorix.nsk.ServerTest;
import com.velvorix.nsk.ui.activity.ActivityShopActivity;
import com.velvorix.nsk.ui.activity.BookGoodsActivity;
import com.velvorix.nsk.ui.activity.DiaryListActivity;
import com.velvorix.nsk.ui.activity.FriendCenterActivity;
import com.velvorix.nsk.ui.activity.LoginActivity;
import com.velvorix.nsk.ui.activity.MainActivity;
import com.velvorix.nsk.ui.activity.MyWebViewActivity;
import com.velvorix.nsk.ui.activity.SchoolClassDetailActivity;
import com.velvorix.nsk.ui.activity.SchoolDivisionActivity;
import com.velvorix.nsk.ui.activity.SchoolInformationActivity;
import com.velvorix.nsk.ui.activity.SchoolSportsActivity;
import com.velvorix.nsk.ui.activity.StarStudentDetailActivity;
import com.velvorix.nsk.ui.activity.StarStudentListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home tab: banners, hot courses, news and article lists, entry icons and star students. */
public class HomeTest extends ServerTest {
    private MainActivity home() {
        // Builds and sets up a new main screen, so no test shares screen state with another.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bannersShowAndOpenDeepLinkOrWebPage() {
        MainActivity main = home();
        BGABanner banner = main.findViewById(R.id.banner);
        // All three banner pages must have loaded before any page is clicked.
        assertTrue(Screens.waitFor(() -> banner.getItemCount() == 3));
        click(banner.getItemImageView(0));
        // Page 0 is an in-app link: it opens the goods screen with the id in the goods.id extra.
        assertEquals("g1", next(BookGoodsActivity.class).getStringExtra("goods.id"));
        Screens.settle(1100);
        // The banner reports a click on the page it is showing.
        banner.setCurrentItem(2);
        // Page 2 is a web link, so the title and url extras go to the web view screen.
        click(banner.getItemImageView(2));
        Intent web = next(MyWebViewActivity.class);
        assertEquals("暑期阅读计划开启", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("page/news/n1"));
    }

    @Test
    public void hotCourseOpensClassDetail() {
        MainActivity main = home();
        // The hot-course block becomes visible only after its data arrives, so the click waits for
        // it.
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.layout_hot_class).getVisibility() == View.VISIBLE));
        click(main.findViewById(R.id.layout_course_2));
        // The detail is built from the intent the home screen started, so the extras it carries
        // decide what loads.
        SchoolClassDetailActivity detail = Robolectric.buildActivity(SchoolClassDetailActivity.class,
                next(SchoolClassDetailActivity.class)).setup().get();
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE));
        // The bar shows the short course name and the body shows the full title.
        assertEquals("高阶课程", text(detail, R.id.txt_bar_title));
        assertEquals("星河·高阶课程", text(detail, R.id.txt_title));
    }

    @Test
    public void latestNewsAndArticlesOpenTheWebPage() {
        MainActivity main = home();
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.layout_hot_style).getVisibility() == View.VISIBLE));
        assertEquals("各分校区招生简章", text(main, R.id.txt_info_title_1));
        // Clicking the news block opens the information list, whose first row is then opened.
        click(main.findViewById(R.id.layout_hot_style));
        SchoolInformationActivity info = Robolectric.buildActivity(SchoolInformationActivity.class,
                next(SchoolInformationActivity.class)).setup().get();
        RecyclerView list = info.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 2));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent web = next(MyWebViewActivity.class);
        // News articles open without sharing. The default here is true, so a missing extra would
        // fail the check rather than pass it.
        assertFalse(web.getBooleanExtra("share_isOpen", true));
        assertTrue(web.getStringExtra("url").endsWith("page/news/n2"));

        // The sports list (type 1) opens its articles with the share button, which reaches the share service.
        SchoolSportsActivity sports = Robolectric.buildActivity(SchoolSportsActivity.class).setup().get();
        RecyclerView sportsList = sports.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> sportsList.getAdapter().getItemCount() == 1));
        click(sportsList.findViewHolderForAdapterPosition(0).itemView);
        web = next(MyWebViewActivity.class);
        // The default here is false, so only an explicit true passes.
        assertTrue(web.getBooleanExtra("share_isOpen", false));
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, web).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_bar_right).getVisibility());
        click(page.findViewById(R.id.iv_bar_right));
        // The toast is null-checked before contains is called, because no toast may exist yet
        // while the wait polls.
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("not installed")));

        // The campus list (type 4) likewise.
        SchoolDivisionActivity division = Robolectric.buildActivity(SchoolDivisionActivity.class).setup().get();
        RecyclerView divisionList = division.findViewById(R.id.rv_list);
        assertTrue(Screens.waitFor(() -> divisionList.getAdapter().getItemCount() == 1));
        click(divisionList.findViewHolderForAdapterPosition(0).itemView);
        // Campus articles open their own page URL, as news rows do.
        assertTrue(next(MyWebViewActivity.class).getStringExtra("url").endsWith("page/news/n4"));
    }

    @Test
    public void entryIconsAskForLoginFirst() throws Exception {
        MainActivity main = home();
        // Each of these five icons must start the login screen while logged out.
        int[] gated = {R.id.iv_diary, R.id.iv_shop, R.id.iv_everyday_sign, R.id.iv_card_coupon, R.id.iv_friend};
        for (int id : gated) {
            click(main.findViewById(id));
            // next is called only for its check that login was started; its intent is not used.
            next(LoginActivity.class);
        }
        // After login the same main screen is reused, so these clicks test its live login state
        // rather than a new screen.
        Accounts.registerAndLogin("13800000001");
        click(main.findViewById(R.id.iv_diary));
        next(DiaryListActivity.class);
        click(main.findViewById(R.id.iv_friend));
        // The friend center is only built and set up, which checks that it starts for a logged-in
        // user.
        Robolectric.buildActivity(FriendCenterActivity.class, next(FriendCenterActivity.class)).setup();
        click(main.findViewById(R.id.iv_shop));
        ActivityShopActivity shop = Robolectric.buildActivity(ActivityShopActivity.class, next(ActivityShopActivity.class)).setup().get();
        // The shop screen loads a web page. Its last loaded URL is fetched through Accounts.fetch
        // and decoded as UTF-8, and the page must contain the daily sign-in points text.
        String page = shadowOf((WebView) shop.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(new String(Accounts.fetch(page), "UTF-8").contains("每日签到领积分"));
    }

    @Test
    public void starStudentsListAndDetail() {
        MainActivity main = home();
        click(main.findViewById(R.id.iv_start_students));
        StarStudentListActivity list = Robolectric.buildActivity(StarStudentListActivity.class,
                next(StarStudentListActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Three students load, and row 1 is the second student.
        assertTrue(Screens.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        StarStudentDetailActivity detail = Robolectric.buildActivity(StarStudentDetailActivity.class,
                next(StarStudentDetailActivity.class)).setup().get();
        // The name appears only after the detail loads, so the test waits on it and then checks
        // the school and text once.
        assertTrue(Screens.waitFor(() -> "刘子航".equals(text(detail, R.id.txt_name))));
        assertEquals("星河学苑四年级二班", text(detail, R.id.txt_school));
        assertEquals("校园足球联赛最佳射手。", text(detail, R.id.txt_content));
    }
}
