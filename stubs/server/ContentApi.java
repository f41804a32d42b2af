// Stand-in for the app's server, which can't be had here: published content — splash image,
// banners, news, star students, version check, and the web pages of seed items.
package server;

import com.google.gson.JsonObject;
import com.velvorix.nsk.model.home.Banner;
import com.velvorix.nsk.model.home.LauncherResponse;
import com.velvorix.nsk.model.home.StarStudent;
import com.velvorix.nsk.model.home.SubjectDetail;
import com.velvorix.nsk.model.version.VersionInfo;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.ServerStub.Handler;

import static server.ServerStub.all;
import static server.ServerStub.as;
import static server.ServerStub.state;

final class ContentApi {
    private ContentApi() {
    }

    static void register(Map<String, Handler> m) {
        m.put("user/getWelcomeBg", r -> {
            LauncherResponse l = new LauncherResponse();
            l.setImageUrl(Store.str(state().seed, "welcomeImage"));
            return l;
        });
        m.put("user/getAds", r -> all(state().items("banners"), Banner.class));
        m.put("user/getStarStudents", r -> all(state().items("starStudents"), StarStudent.class));
        m.put("user/getStarStudentDetail", r -> as(state().item("starStudents", r.s("studentId"), "学员"), SubjectDetail.class));
        m.put("checkMessage", r -> {
            VersionInfo v = as(state().seed.get("version"), VersionInfo.class);
            v.setCode(newer(Store.str(state().seed.getAsJsonObject("version"), "version"), r.s("version")) ? "0" : "1");
            return v;
        });
    }

    /** Path prefix of the web pages of seed items: page/<kind>/<id>. */
    static final String PAGES = "page/";

    /** A seed item's page: its title and text (for news, goods and gifts), or null. */
    static byte[] page(String path) {
        String[] p = path.split("/");
        if (p.length != 3) return null;
        JsonObject o;
        synchronized (state()) {
            o = null;
            for (JsonObject i : state().items(p[1])) if (Store.str(i, "id").equals(p[2])) o = i;
        }
        if (o == null) return null;
        String title = Store.str(o, "title");
        String text = Store.str(o, o.has("content") ? "content" : "description");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Whether dotted version a is above b ("1.2.0" > "1.1.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
