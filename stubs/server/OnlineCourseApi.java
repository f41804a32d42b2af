// Stand-in for the app's server, which can't be had here: the online courses (the home tab's course
// programmes, seed "classes") with their chat — the comments sent while watching, and the viewers,
// the users who have a course open.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ServerStub.Handler;
import server.ServerStub.Req;
import server.Store.User;

import static server.ServerStub.state;
import static server.Store.str;

final class OnlineCourseApi {
    private OnlineCourseApi() {
    }

    static void register(Map<String, Handler> m) {
        m.put("user/postOnlineCourseComment", OnlineCourseApi::comment);
        m.put("user/getOnlineCourseComments", r -> state().onlineComments.getOrDefault(id(r.s("courseId")), new ArrayList<>()));
        // Asking for the viewers is having the course open: the user asking is one until leaving it.
        m.put("user/getOnlineCourseViewers", r -> {
            Set<String> set = state().viewers.computeIfAbsent(id(r.s("courseId")), k -> new LinkedHashSet<>());
            User u = r.userOrNull();
            if (u != null) set.add(u.id);
            List<JsonObject> list = new ArrayList<>();
            for (String userId : set) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", Integer.parseInt(userId));
                list.add(o);
            }
            return list;
        });
        m.put("user/leaveOnlineCourse", r -> {
            User u = r.userOrNull();
            if (u != null) state().viewers.getOrDefault(id(r.s("courseId")), new HashSet<>()).remove(u.id);
            return null;
        });
    }

    private static String id(String courseId) {
        return str(state().item("classes", courseId, "课程"), "id");
    }

    /** The body is the app's entry: the course id as its name, the text as its label, the sender's level in its extras. */
    private static Object comment(Req r) {
        User u = r.user();
        String id = id(r.s("name"));
        String content = r.need("label", "评论内容");
        JsonObject o = new JsonObject();
        o.addProperty("userId", Integer.parseInt(u.id));
        o.add("userLevel", r.body().getAsJsonObject("extras").get("user_lvl"));
        o.addProperty("content", content);
        state().onlineComments.computeIfAbsent(id, k -> new ArrayList<>()).add(o);
        return null;
    }
}
