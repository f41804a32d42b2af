// Stand-in for the app's server, which can't be had here: news and courses — recorded courses with
// their access rules, purchases, collections and comments, and live courses with subscriptions.
package server;

import com.google.gson.JsonObject;
import com.velvorix.nsk.model.course.ClassResponse;
import com.velvorix.nsk.model.course.CollectCourseItems;
import com.velvorix.nsk.model.course.CommentResponse;
import com.velvorix.nsk.model.course.CourseDetail;
import com.velvorix.nsk.model.course.CourseListResponse2;
import com.velvorix.nsk.model.course.CoursePlayResponse;
import com.velvorix.nsk.model.course.DaoShuoCourseItems;
import com.velvorix.nsk.model.course.OfflineCourseDetail;
import com.velvorix.nsk.model.course.PageResult;
import com.velvorix.nsk.model.home.HotStyle;
import com.velvorix.nsk.model.home.HotSubject;
import com.velvorix.nsk.model.school.ArticleItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ServerStub.Handler;
import server.ServerStub.Req;
import server.Store.User;

import static server.ServerStub.all;
import static server.ServerStub.as;
import static server.ServerStub.fail;
import static server.ServerStub.page;
import static server.ServerStub.pageCount;
import static server.ServerStub.reversed;
import static server.ServerStub.state;
import static server.Store.num;
import static server.Store.str;

final class CourseApi {
    /** Pay types of buyCourseById: 1 时空币 (the user's jifen), 2 积分 (the user's wisdom beans). */
    private static final int PAY_COIN = 1;

    private CourseApi() {
    }

    static void register(Map<String, Handler> m) {
        m.put("user/getNewsList", CourseApi::news);
        m.put("user/getRecommendedCourses", r -> all(state().items("courses"), HotSubject.class));
        m.put("user/getGardenStyleList", r -> all(state().items("gardenStyles"), HotStyle.class));
        m.put("user/getMentalClassList", CourseApi::classList);
        m.put("user/getDsrsCourseList", CourseApi::dsrsList);
        // The home tab's three course programmes (ids 1-3, SchoolRepository.loadCourses; ResourceCache.getCourseDetail for the online course).
        m.put("user/getCourseDetail", r -> as(state().item("classes", r.s("courseId"), "课程"), CourseDetail.class));
        m.put("user/getCourseDetailByIdNew", r -> detail(r.userOrNull(), course(r.s("courseId"))));
        m.put("user/collectCourseById", r -> {
            User u = r.user();
            String id = str(course(r.s("courseId")), "id");
            if (r.i("status", 0) == 1) u.collected.add(id);
            else u.collected.remove(id);
            return null;
        });
        m.put("user/getcollectCourseList", CourseApi::collectedList);
        m.put("user/buyCourseById", CourseApi::buy);
        m.put("user/getCommentCourseById", CourseApi::comments);
        m.put("user/postCommentCourseById", CourseApi::comment);
        m.put("user/getLiveCourseListNew", r -> liveList(r, 0));
        m.put("user/getSchoolLiveCourseListNew", r -> liveList(r, 1));
        m.put("user/subscribeLiveCourseById", r -> {
            User u = r.user();
            String id = str(state().item("liveCourses", r.s("courseId"), "直播课程"), "id");
            Set<String> set = state().subscribers.computeIfAbsent(id, k -> new HashSet<>());
            if (r.i("subscribe", 0) == 1) set.add(u.id);
            else set.remove(u.id);
            return null;
        });
        m.put("user/refreshLiveCourseStatusById", CourseApi::livePlay);
    }

    private static int size() {
        return MallApi.size();
    }

    // ------------------------------------------------------------------ news

    /** Articles of a type (0 = all), newest first. */
    private static Object news(Req r) {
        int type = r.i("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state().items("news")) if (type == 0 || num(o, "type") == type) list.add(o);
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int p = r.i("page", 1);
        List<ArticleItem> items = new ArrayList<>();
        for (JsonObject o : page(list, p, size())) {
            ArticleItem a = as(o, ArticleItem.class);
            a.setUrl(state().base + ContentApi.PAGES + "news/" + a.getId());
            items.add(a);
        }
        PageResult res = new PageResult();
        res.setPage(p);
        res.setTotalPage(pageCount(list, size()));
        res.setItems(items);
        return res;
    }

    // ------------------------------------------------------------------ recorded courses

    static JsonObject course(String id) {
        return state().item("courses", id, "课程");
    }

    private static List<JsonObject> ofType(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : state().items("courses"))
            if (num(o, "status") == 0 && (type.isEmpty() || str(o, "courseType").equals(type))) out.add(o);
        return out;
    }

    private static Object classList(Req r) {
        List<JsonObject> list = ofType(r.s("typeId"));
        List<ClassResponse.CourseItem> items = new ArrayList<>();
        for (JsonObject o : page(list, r.i("page", 1), size())) {
            ClassResponse.CourseItem c = new ClassResponse.CourseItem();
            c.setId(str(o, "id"));
            c.setTitle(str(o, "title"));
            c.setImage(str(o, "cover"));
            c.setInfo(str(o, "intro"));
            c.setSpeaker(str(o, "author"));
            c.setPriceType(num(o, "freeLevel"));
            c.setJifen(o.get("scorePrice").getAsDouble());
            c.setWisdomCount(o.get("coinPrice").getAsDouble());
            items.add(c);
        }
        ClassResponse res = new ClassResponse();
        res.setTotalPage(pageCount(list, size()));
        res.setCourses(items);
        return res;
    }

    private static Object dsrsList(Req r) {
        List<JsonObject> list = ofType("dsrs");
        int p = r.i("page", 1);
        DaoShuoCourseItems res = new DaoShuoCourseItems();
        res.setPage(p);
        res.setTotalPages(pageCount(list, size()));
        res.setItems(all(page(list, p, size()), DaoShuoCourseItems.DaoShuoCourseItem.class));
        return res;
    }

    /** Free (level 0), bought, or open to the user's VIP level (freeLevel -1: only by buying). */
    private static boolean accessible(User u, JsonObject c) {
        int free = num(c, "freeLevel");
        if (free == 0) return true;
        if (u == null) return false;
        return u.bought.contains(str(c, "id")) || free != -1 && u.level >= free;
    }

    private static OfflineCourseDetail detail(User u, JsonObject c) {
        OfflineCourseDetail d = as(c, OfflineCourseDetail.class);
        d.setName(str(c, "title"));
        d.setBuyStatus(u != null && u.bought.contains(d.getId()) ? 1 : 0);
        d.setCollectStatus(u != null && u.collected.contains(d.getId()) ? 1 : 0);
        // The addresses go out to every user: the app always sets up the player with the first
        // one and keeps its own access check in front of playing it.
        return d;
    }

    private static Object buy(Req r) {
        User u = r.user();
        JsonObject c = course(r.s("courseId"));
        String id = str(c, "id");
        if (u.bought.contains(id)) throw fail("您已购买过该课程");
        boolean coin = r.i("payType", 0) == PAY_COIN;
        int price = (int) Math.round(c.get(coin ? "coinPrice" : "scorePrice").getAsDouble());
        if (price <= 0) throw fail("该课程不支持此支付方式");
        if (coin) MallApi.spendJifen(u, price, "购买课程：" + str(c, "title"));
        else {
            if (u.beans < price) throw fail("积分不足");
            MallApi.beans(u, -price, "购买课程：" + str(c, "title"));
        }
        u.bought.add(id);
        u.collected.add(id);
        return null;
    }

    private static Object collectedList(Req r) {
        User u = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (String id : reversed(new ArrayList<>(u.collected))) list.add(course(id));
        int p = r.i("page", 1);
        List<CollectCourseItems.CollectCourseItem> items = all(page(list, p, size()), CollectCourseItems.CollectCourseItem.class);
        CollectCourseItems res = new CollectCourseItems();
        res.setPage(p);
        res.setTotalPages(pageCount(list, size()));
        res.setItems(items);
        return res;
    }

    // ------------------------------------------------------------------ comments

    private static Object comments(Req r) {
        String id = str(course(r.s("courseId")), "id");
        List<JsonObject> list = reversed(state().comments.getOrDefault(id, new ArrayList<>()));
        int p = r.i("page", 1);
        CommentResponse res = new CommentResponse();
        res.setPage(p);
        res.setPageCount(pageCount(list, size()));
        res.setTotal(list.size());
        res.setComments(all(page(list, p, size()), CommentResponse.CommentInfo.class));
        return res;
    }

    /** Only users who may watch the course may comment on it. */
    private static Object comment(Req r) {
        User u = r.user();
        JsonObject c = course(r.s("courseId"));
        String content = r.need("content", "评论内容");
        if (!accessible(u, c)) throw fail("购买课程后才能评论");
        JsonObject o = new JsonObject();
        o.addProperty("name", u.nickname.isEmpty() ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("content", content);
        o.addProperty("time", System.currentTimeMillis());
        state().comments.computeIfAbsent(str(c, "id"), k -> new ArrayList<>()).add(o);
        return null;
    }

    // ------------------------------------------------------------------ live courses

    private static final String[] LIVE_STATES = {"未开始", "直播中", "已结束"};

    /** Public (school 0) or school (school 1) live courses with the user's subscriptions. */
    private static Object liveList(Req r, int school) {
        User u = r.userOrNull();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state().items("liveCourses")) if (num(o, "school") == school) list.add(o);
        int p = r.i("page", 1);
        List<CourseListResponse2.Course> items = new ArrayList<>();
        for (JsonObject o : page(list, p, size())) {
            CourseListResponse2.Course c = as(o, CourseListResponse2.Course.class);
            Set<String> subs = state().subscribers.getOrDefault(c.getId(), new HashSet<>());
            c.setStatusText(LIVE_STATES[Math.min(c.getLiveStatus(), 2)]);
            c.setSubscribeCount(subs.size());
            c.setSubscribeState(u != null && subs.contains(u.id) ? 1 : 0);
            items.add(c);
        }
        CourseListResponse2 res = new CourseListResponse2();
        res.setPage(p);
        res.setTotalPages(pageCount(list, size()));
        res.setList(items);
        return res;
    }

    /** The stream of a live course, for users it is open to while it is on. */
    private static Object livePlay(Req r) {
        JsonObject o = state().item("liveCourses", r.s("courseId"), "直播课程");
        if (num(o, "liveStatus") != 1) throw fail("直播尚未开始");
        if (num(o, "isFree") != 1) {
            User u = r.user();
            if (u.level < num(o, "vipLevel")) throw fail("您的会员等级不能观看该直播");
        }
        CoursePlayResponse res = new CoursePlayResponse();
        res.setPlayUrl(str(o, "videoUrl"));
        res.setLiveStatus(1);
        return res;
    }
}
