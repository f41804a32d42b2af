// Stand-in for the app's server, which can't be had here: the hundred-day homework (books,
// chapters, idiom and poetry tasks), homework records, diaries and job (习作) records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvorix.nsk.model.diary.Diary;
import com.velvorix.nsk.model.homework.ChapterInfo;
import com.velvorix.nsk.model.homework.HomeworkDetailResponse;
import com.velvorix.nsk.model.homework.HomeworkItem;
import com.velvorix.nsk.model.homework.HomeworkListResponse;
import com.velvorix.nsk.model.homework.HomeworkReport;
import com.velvorix.nsk.model.homework.HomeworkSummary;
import com.velvorix.nsk.model.homework.HundredDayDetail;
import com.velvorix.nsk.model.homework.HundredDayStats;
import com.velvorix.nsk.model.homework.RecordDetail;
import com.velvorix.nsk.model.job.Job;
import com.velvorix.nsk.model.record.DiaryPageResult;
import com.velvorix.nsk.model.record.JobListResult;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ServerStub.Handler;
import server.ServerStub.Req;
import server.Store.User;

import static server.ServerStub.all;
import static server.ServerStub.fail;
import static server.ServerStub.page;
import static server.ServerStub.pageCount;
import static server.ServerStub.reversed;
import static server.ServerStub.state;

final class HomeworkApi {
    private HomeworkApi() {
    }

    static void register(Map<String, Handler> m) {
        m.put("zhuji/v2/getZhuJiHomeworks", r -> tree(r.user(), state().list("homeworkTasks")));
        m.put("zhuji/v2/getBookDetail", HomeworkApi::bookDetail);
        m.put("zhuji/v2/getContentByZJId", HomeworkApi::chapter);
        m.put("zhuji/v2/getTodayTaskContent", r -> {
            JsonObject day = r.user().homework.get(today());
            HomeworkDetailResponse d = new HomeworkDetailResponse();
            if (day != null && day.has("idioms")) d.setIdioms(Arrays.asList(Store.str(day, "idioms").split(",")));
            if (day != null) {
                d.setPoetryTitle(Store.str(day, "poetryTitle"));
                d.setPoetryContent(Store.str(day, "poetryContent"));
            }
            return d;
        });
        m.put("zhuji/v2/submitTodayTask", HomeworkApi::submit);
        m.put("zhuji/v2/todayTaskIsfinish", r -> {
            r.user();
            return new HomeworkSummary();
        });
        m.put("user/getNewHomeworkRecord", HomeworkApi::report);
        m.put("user/getNewHomeworkListByTime", HomeworkApi::month);
        m.put("user/getNewHomeworkList", HomeworkApi::recordPage);
        m.put("user/getNewHomeworkDetailById", HomeworkApi::recordDetail);
        m.put("user/getDiaryReocrd", HomeworkApi::diaries);
        m.put("user/updateDiaryRecord", HomeworkApi::saveDiary);
        m.put("user/deleteDiaryRecord", r -> {
            User u = r.user();
            JsonObject d = find(u.diaries, r.s("id"));
            if (d == null) throw fail("日记不存在");
            u.diaries.remove(d);
            return null;
        });
        m.put("user/getHomeworkReocrd", HomeworkApi::jobs);
        m.put("user/addHomeworkRecord", HomeworkApi::addJob);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static long millis(String day) {
        return LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject o : list) if (Store.str(o, "id").equals(id)) return o;
        return null;
    }

    // ------------------------------------------------------------------ hundred-day tasks

    /** The seed's task tree with the user's state of today on each leaf. */
    private static List<HomeworkItem> tree(User u, JsonArray nodes) {
        List<HomeworkItem> out = new ArrayList<>();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            HomeworkItem item = ServerStub.as(n, HomeworkItem.class);
            if (n.has("children")) item.setChildren(tree(u, n.getAsJsonArray("children")));
            else {
                item.setSubmitted(done(u, item.getType(), item.getBookId()));
                item.setFinished(item.getType() == 1 ? bookFinished(u, item.getBookId()) : item.isSubmitted());
            }
            out.add(item);
        }
        return out;
    }

    /** Whether today's task of this kind (1 read a chapter of the book, 2 idioms, 3 poem) is done. */
    private static boolean done(User u, int type, String bookId) {
        JsonObject day = u.homework.get(today());
        if (day == null) return false;
        if (type == 1) return day.has("read") && day.getAsJsonObject("read").has(bookId) || bookFinished(u, bookId);
        return day.has(type == 2 ? "idioms" : "poetryTitle");
    }

    /** All of today's leaf tasks are done. */
    private static boolean allDone(User u, JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.has("children")) {
                if (!allDone(u, n.getAsJsonArray("children"))) return false;
            } else if (!done(u, Store.num(n, "type"), Store.str(n, "bookId"))) return false;
        }
        return true;
    }

    private static List<JsonObject> chapters(String bookId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state().item("books", bookId, "图书").getAsJsonArray("chapters")) out.add(e.getAsJsonObject());
        return out;
    }

    private static Set<String> read(User u, String bookId) {
        return u.chaptersRead.computeIfAbsent(bookId, k -> new LinkedHashSet<>());
    }

    private static boolean bookFinished(User u, String bookId) {
        return bookId != null && !bookId.isEmpty() && read(u, bookId).size() >= chapters(bookId).size();
    }

    private static Object bookDetail(Req r) {
        User u = r.user();
        String bookId = r.need("bookId", "图书");
        Set<String> read = read(u, bookId);
        HundredDayDetail d = new HundredDayDetail();
        List<HundredDayDetail.Chapter> list = new ArrayList<>();
        String last = "";
        for (JsonObject c : chapters(bookId)) {
            HundredDayDetail.Chapter ch = ServerStub.as(c, HundredDayDetail.Chapter.class);
            ch.setRead(read.contains(ch.getId()));
            if (ch.isRead()) last = ch.getTitle();
            else if (d.getCurrentChapterId() == null) d.setCurrentChapterId(ch.getId());
            list.add(ch);
        }
        d.setChapters(list);
        d.setLastReadPosition(last);
        d.setFinished(d.getCurrentChapterId() == null);
        return d;
    }

    private static JsonObject chapterOf(Req r) {
        String id = r.any("chapterId", "chapterContent");
        for (JsonObject b : state().items("books"))
            for (JsonElement c : b.getAsJsonArray("chapters"))
                if (Store.str(c.getAsJsonObject(), "id").equals(id)) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.addProperty("bookId", Store.str(b, "id"));
                    return o;
                }
        throw fail("章节不存在");
    }

    private static Object chapter(Req r) {
        r.user();
        ChapterInfo c = new ChapterInfo();
        c.setContent(Store.str(chapterOf(r), "content"));
        return c;
    }

    /**
     * Hands in one of today's tasks: a chapter read (bookId, chapterContent = the chapter's id),
     * three idioms (content "a,b,c", commas within an idiom made full-width by the app) or a poem (title, content). Finishing the day's last task earns wisdom beans.
     */
    private static Object submit(Req r) {
        User u = r.user();
        Store s = state();
        JsonArray tasks = s.list("homeworkTasks");
        boolean wasDone = allDone(u, tasks);
        JsonObject day = u.homework.get(today());
        if (day == null) {
            day = new JsonObject();
            day.addProperty("id", s.newId());
            day.addProperty("day", today());
        }
        JsonObject b = r.body();
        if (b.has("chapterContent")) {
            JsonObject c = chapterOf(r);
            String bookId = Store.str(c, "bookId");
            List<JsonObject> all = chapters(bookId);
            Set<String> read = read(u, bookId);
            if (read.contains(Store.str(c, "id"))) throw fail("该章节已经读过了");
            if (!Store.str(all.get(read.size()), "id").equals(Store.str(c, "id"))) throw fail("请按顺序阅读");
            if (!day.has("read")) day.add("read", new JsonObject());
            if (day.getAsJsonObject("read").has(bookId)) throw fail("今天已经读过这本书了，明天再来吧");
            read.add(Store.str(c, "id"));
            day.getAsJsonObject("read").addProperty(bookId, Store.str(c, "id"));
        } else if (!b.has("title")) {
            String[] idioms = r.need("content", "成语").split(",", -1);
            if (idioms.length != 3 || new HashSet<>(Arrays.asList(idioms)).size() != 3) throw fail("请填写三个不同的成语");
            for (String i : idioms) if (i.trim().isEmpty()) throw fail("请填写三个不同的成语");
            day.addProperty("idioms", String.join(",", idioms));
        } else {
            String title = r.need("title", "诗名");
            String content = r.need("content", "诗的内容");
            day.addProperty("poetryTitle", title);
            day.addProperty("poetryContent", content);
        }
        day.addProperty("submitTime", System.currentTimeMillis());
        u.homework.put(today(), day);
        boolean finish = allDone(u, tasks);
        if (finish && !wasDone && s.rule("homeworkBeans", 0) > 0) MallApi.beans(u, s.rule("homeworkBeans", 0), "完成百日作业");
        HundredDayStats st = new HundredDayStats();
        st.setFinish(finish);
        return st;
    }

    // ------------------------------------------------------------------ homework records

    private static Object report(Req r) {
        User u = r.user();
        HomeworkReport rep = new HomeworkReport();
        rep.setCount(u.homework.size());
        for (JsonObject d : u.homework.values()) rep.setLastSubmitTime(Math.max(rep.getLastSubmitTime(), d.get("submitTime").getAsLong()));
        return rep;
    }

    private static HomeworkListResponse.HomeworkItem row(JsonObject d) {
        HomeworkListResponse.HomeworkItem i = new HomeworkListResponse.HomeworkItem();
        i.setId(Store.str(d, "id"));
        i.setDate(millis(Store.str(d, "day")));
        i.setSubmitted(true);
        i.setScore(Store.str(d, "score"));
        i.setScoreText(Store.str(d, "scoreText"));
        return i;
    }

    /** The days of a month (default: this one) on which homework was handed in. */
    private static Object month(Req r) {
        User u = r.user();
        LocalDate now = LocalDate.now();
        int year = r.i("year", now.getYear());
        int month = r.i("month", now.getMonthValue());
        String prefix = String.format("%04d-%02d-", year, month);
        List<HomeworkListResponse.HomeworkItem> items = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : u.homework.entrySet())
            if (e.getKey().startsWith(prefix)) items.add(row(e.getValue()));
        HomeworkListResponse res = new HomeworkListResponse();
        res.setNowDate(System.currentTimeMillis());
        res.setItems(items);
        return res;
    }

    private static Object recordPage(Req r) {
        User u = r.user();
        List<HomeworkListResponse.HomeworkItem> items = new ArrayList<>();
        for (JsonObject d : page(reversed(new ArrayList<>(u.homework.values())), r.i("page", 1), MallApi.size())) items.add(row(d));
        HomeworkListResponse res = new HomeworkListResponse();
        res.setNowDate(System.currentTimeMillis());
        res.setItems(items);
        return res;
    }

    private static Object recordDetail(Req r) {
        User u = r.user();
        JsonObject d = find(new ArrayList<>(u.homework.values()), r.s("homeworkId"));
        if (d == null) throw fail("作业不存在");
        RecordDetail rec = new RecordDetail();
        rec.setTime(millis(Store.str(d, "day")));
        rec.setIdioms(Store.str(d, "idioms"));
        if (d.has("poetryTitle")) {
            RecordDetail.PoetryInfo p = new RecordDetail.PoetryInfo();
            p.setTitle(Store.str(d, "poetryTitle"));
            p.setContent(Store.str(d, "poetryContent"));
            rec.setPoetry(p);
        }
        rec.setScore(Store.str(d, "score"));
        rec.setScoreText(Store.str(d, "scoreText"));
        rec.setComment(Store.str(d, "comment"));
        return rec;
    }

    // ------------------------------------------------------------------ diaries and jobs

    private static Object diaries(Req r) {
        List<JsonObject> all = reversed(r.user().diaries);
        int p = r.i("page", 1);
        DiaryPageResult res = new DiaryPageResult();
        res.setPage(p);
        res.setTotalPage(pageCount(all, MallApi.size()));
        res.setList(all(page(all, p, MallApi.size()), Diary.class));
        return res;
    }

    /** Text, place and media of a diary or job; text or some media is required. */
    private static JsonObject note(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("type", r.i("type", 0));
        o.addProperty("content", r.s("content").trim());
        o.addProperty("location", r.s("location"));
        o.addProperty("images", r.s("images"));
        o.addProperty("video", r.any("video", "videoUrl"));
        o.addProperty("cover", r.s("photoUrl"));
        o.addProperty("time", System.currentTimeMillis());
        if (Store.str(o, "content").isEmpty() && Store.str(o, "images").isEmpty() && Store.str(o, "video").isEmpty())
            throw fail("请输入内容或添加图片、视频");
        return o;
    }

    /** Adds a diary (no id) or rewrites the user's diary with that id. */
    private static Object saveDiary(Req r) {
        User u = r.user();
        JsonObject o = note(r);
        String id = r.s("id");
        if (id.isEmpty()) {
            o.addProperty("id", state().newId());
            u.diaries.add(o);
        } else {
            JsonObject old = find(u.diaries, id);
            if (old == null) throw fail("日记不存在");
            o.addProperty("id", id);
            o.add("time", old.get("time"));
            u.diaries.set(u.diaries.indexOf(old), o);
        }
        return null;
    }

    private static Object jobs(Req r) {
        List<JsonObject> all = reversed(r.user().jobs);
        int p = r.i("page", 1);
        JobListResult res = new JobListResult();
        res.setPage(p);
        res.setTotalPage(pageCount(all, MallApi.size()));
        res.setJobs(all(page(all, p, MallApi.size()), Job.class));
        return res;
    }

    /** A job waits for a teacher's review (commentStatus 0). */
    private static Object addJob(Req r) {
        JsonObject o = note(r);
        o.addProperty("id", state().newId());
        o.addProperty("commentStatus", 0);
        r.user().jobs.add(o);
        return null;
    }
}
