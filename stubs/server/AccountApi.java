// Stand-in for the app's server, which can't be had here: accounts — login and sessions, SMS
// codes, register, passwords, phone, profile, feedback, addresses and daily sign-in.
package server;

import com.google.gson.JsonObject;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.model.user.SignInfo;
import com.velvorix.nsk.model.user.SignResult;
import com.velvorix.nsk.model.user.SignStatus;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.model.user.VerificationCode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ServerStub.Handler;
import server.ServerStub.Req;
import server.Store.Sms;
import server.Store.User;

import static server.ServerStub.fail;
import static server.ServerStub.state;

final class AccountApi {
    /** An SMS code or a verified ticket is good for ten minutes. */
    private static final long SMS_LIFE = 10 * 60 * 1000L;
    private static final String PHONE = "^1[3-9]\\d{9}$";

    private AccountApi() {
    }

    static void register(Map<String, Handler> m) {
        m.put("user/getUserLoginNew", AccountApi::login);
        m.put("user/loginListen", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("nextRequest", state().rule("heartbeatSeconds", 50));
            return o;
        });
        m.put("openRegister/sendSmsCode", AccountApi::sendSmsCode);
        m.put("openRegister/verifySmsCode", AccountApi::verifySmsCode);
        m.put("openRegister/register", AccountApi::registerUser);
        m.put("openRegister/updatePassword", AccountApi::resetPassword);
        m.put("user/updatePassword", AccountApi::changePassword);
        m.put("user/getVerificationCode", AccountApi::phoneCode);
        m.put("user/updateMobilePhone", AccountApi::changePhone);
        m.put("user/updateUserInfo", AccountApi::updateUserInfo);
        m.put("user/feedback", r -> {
            User u = r.user();
            u.feedback = r.need("content", "反馈内容");
            return null;
        });
        m.put("user/getSigninInfo", r -> signInfo(r.user()));
        m.put("user/stuSignin", AccountApi::sign);
        m.put("user/getStudentIfSignToday", r -> {
            r.user();
            return new SignStatus();
        });
        m.put("user/getShippingAdressList", r -> r.user().addresses);
        m.put("user/addShippingAdress", AccountApi::addAddress);
        m.put("user/modifyShippingAdress", AccountApi::modifyAddress);
        m.put("user/delShippingAdress", r -> {
            r.user().addresses.remove(address(r.user(), r.s("id")));
            return null;
        });
    }

    /** The lower-case MD5 the server keeps: the app sends some passwords hashed, some plain. */
    static String hash(String password) {
        return password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase() : Store.md5(password);
    }

    static UserInfo info(User u) {
        UserInfo i = new UserInfo();
        i.setUserId(u.id);
        i.setToken(u.token);
        i.setAlias("u" + u.id);
        i.setPhone(u.phone);
        i.setRealName(u.realName);
        i.setNickname(u.nickname);
        i.setGender(u.gender);
        i.setBirthday(u.birthday);
        i.setArea(u.area);
        i.setCity(u.city);
        i.setAvatar(u.avatar);
        i.setSchoolId(u.schoolId);
        i.setSchoolClass(u.schoolClass);
        i.setLevel(u.level);
        i.setJifen(u.jifen);
        i.setWisdomBeans(u.beans);
        return i;
    }

    // ------------------------------------------------------------------ login, register, SMS

    private static Object login(Req r) {
        Store s = state();
        // a login is a POST, so the password travels in its body, not in the URL
        if (!"POST".equals(r.method)) throw fail("请求方式错误");
        String name = r.need("loginName", "账号");
        String password = r.need("loginPassword", "密码");
        User u = s.byPhone(name);
        if (u == null || !u.password.equals(hash(password))) throw fail("账号或密码错误");
        s.login(u);
        return info(u);
    }

    private static Object sendSmsCode(Req r) {
        Store s = state();
        String phone = r.s("phone");
        if (!phone.matches(PHONE)) throw fail("请输入正确的手机号");
        int type = r.i("type", 1);
        if (type == 2 && s.byPhone(phone) == null) throw fail("该手机号未注册");
        if (type == 1 && s.byPhone(phone) != null) throw fail("该手机号已注册");
        Sms sms = s.text(phone);
        s.tickets.put(sms.id, sms);
        SmsTicket t = new SmsTicket();
        t.setTicketId(sms.id);
        return t;
    }

    private static Object verifySmsCode(Req r) {
        Sms sms = state().tickets.get(r.need("ticketId", "验证码"));
        String code = r.need("code", "验证码");
        if (sms == null || System.currentTimeMillis() - sms.time > SMS_LIFE) throw fail("验证码已失效，请重新获取");
        if (!sms.code.equals(code)) throw fail("验证码错误");
        sms.verified = true;
        return null;
    }

    /** A verified (or, with its code, verifiable) SMS ticket of this phone; used up by the call. */
    private static void proveSms(Req r, String phone) {
        Store s = state();
        String code = r.s("code");
        Sms found = null;
        for (Sms t : s.tickets.values())
            if (t.phone.equals(phone) && System.currentTimeMillis() - t.time <= SMS_LIFE
                    && (t.verified || t.code.equals(code))) found = t;
        if (found == null) throw fail(code.isEmpty() ? "请先完成短信验证" : "验证码错误");
        s.tickets.remove(found.id);
    }

    /**
     * Reads phone, password, nickname, realName, recommendPhone and code (unless the ticket was
     * verified). The app never sends recommendPhone: it stands for the registration made from a
     * shared invitation link.
     */
    private static Object registerUser(Req r) {
        Store s = state();
        String phone = r.s("phone");
        if (!phone.matches(PHONE)) throw fail("请输入正确的手机号");
        String password = r.need("password", "密码");
        if (s.byPhone(phone) != null) throw fail("该手机号已注册");
        proveSms(r, phone);
        User u = new User();
        u.id = s.newId();
        u.phone = phone;
        u.password = hash(password);
        u.nickname = r.s("nickname");
        u.realName = r.s("realName");
        User by = s.byPhone(r.s("recommendPhone"));
        if (by != null) u.recommender = by.id;
        u.resignCards = s.rule("registerResignCards", 0);
        if (s.rule("registerJifen", 0) > 0) MallApi.jifen(u, s.rule("registerJifen", 0), "注册赠送");
        if (s.rule("registerBeans", 0) > 0) MallApi.beans(u, s.rule("registerBeans", 0), "注册赠送");
        s.users.add(u);
        return null;
    }

    private static Object resetPassword(Req r) {
        Store s = state();
        String phone = r.s("phone");
        User u = s.byPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        String password = r.need("password", "新密码");
        proveSms(r, phone);
        u.password = hash(password);
        return null;
    }

    private static Object changePassword(Req r) {
        User u = r.user();
        String old = r.need("oldPassword", "原密码");
        String neu = r.need("newPassword", "新密码");
        if (!u.password.equals(hash(old))) throw fail("原密码错误");
        u.password = hash(neu);
        return null;
    }

    /** user/getVerificationCode: texts a code to the phone the user wants to move to. */
    private static Object phoneCode(Req r) {
        Store s = state();
        r.user();
        String phone = r.need("loginName", "手机号");
        if (!phone.matches(PHONE)) throw fail("请输入正确的手机号");
        if (s.byPhone(phone) != null) throw fail("该手机号已被使用");
        Sms sms = s.text(phone);
        s.phoneCodes.put(phone, sms);
        return new VerificationCode();
    }

    private static Object changePhone(Req r) {
        Store s = state();
        User u = r.user();
        String phone = r.s("phone");
        String code = r.need("code", "验证码");
        Sms sms = s.phoneCodes.get(phone);
        if (sms == null || System.currentTimeMillis() - sms.time > SMS_LIFE) throw fail("验证码已失效，请重新获取");
        if (!sms.code.equals(code)) throw fail("验证码错误");
        if (s.byPhone(phone) != null) throw fail("该手机号已被使用");
        s.phoneCodes.remove(phone);
        u.phone = phone;
        return null;
    }

    /** Changes the profile fields the request carries. */
    private static Object updateUserInfo(Req r) {
        User u = r.user();
        JsonObject b = r.body();
        if (b.has("realName")) u.realName = r.s("realName");
        if (b.has("nickname")) u.nickname = r.s("nickname");
        if (b.has("gender")) u.gender = r.s("gender");
        if (b.has("birthday")) u.birthday = r.s("birthday");
        if (b.has("area")) u.area = r.s("area");
        if (b.has("photoUrl")) u.avatar = r.s("photoUrl");
        if (b.has("schoolClass")) u.schoolClass = r.s("schoolClass");
        return null;
    }

    // ------------------------------------------------------------------ daily sign-in

    private static String day(LocalDate d) {
        return d.toString();
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** This month's signed days. */
    private static List<SignInfo.SignRecord> records(User u) {
        List<SignInfo.SignRecord> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (LocalDate d = today.withDayOfMonth(1); !d.isAfter(today); d = d.plusDays(1)) {
            if (!u.signDays.contains(day(d))) continue;
            SignInfo.SignRecord rec = new SignInfo.SignRecord();
            rec.setStatus(1);
            rec.setTime(millis(d));
            out.add(rec);
        }
        return out;
    }

    /** The latest day of this month before today that was not signed, or null. */
    private static LocalDate missedDay(User u) {
        LocalDate today = LocalDate.now();
        for (LocalDate d = today.minusDays(1); d.getMonth() == today.getMonth(); d = d.minusDays(1))
            if (!u.signDays.contains(day(d))) return d;
        return null;
    }

    private static int streak(User u) {
        LocalDate d = LocalDate.now();
        if (!u.signDays.contains(day(d))) d = d.minusDays(1);
        int n = 0;
        for (; u.signDays.contains(day(d)); d = d.minusDays(1)) n++;
        return n;
    }

    private static SignInfo signInfo(User u) {
        SignInfo i = new SignInfo();
        i.setCurrentTime(System.currentTimeMillis());
        i.setSignDays(streak(u));
        i.setPoints(u.jifen);
        i.setSignState(u.signDays.contains(day(LocalDate.now())) ? 1 : 0);
        i.setResignStatus(missedDay(u) != null ? 1 : 0);
        i.setResignCardCount(u.resignCards);
        i.setRecords(records(u));
        return i;
    }

    /** type 0 signs today; type 1 signs the latest missed day of the month with a resign card. */
    private static Object sign(Req r) {
        Store s = state();
        User u = r.user();
        LocalDate d;
        if (r.i("type", 0) == 1) {
            d = missedDay(u);
            if (d == null) throw fail("本月没有需要补签的日期");
            if (u.resignCards <= 0) throw fail("补签卡不足");
            u.resignCards--;
        } else {
            d = LocalDate.now();
            if (u.signDays.contains(day(d))) throw fail("今天已经签到过了");
        }
        u.signDays.add(day(d));
        int points = s.rule("signinJifen", 0);
        if (points > 0) MallApi.jifen(u, points, d.equals(LocalDate.now()) ? "每日签到" : "补签" + day(d));
        SignInfo i = signInfo(u);
        SignResult res = new SignResult();
        res.setSignState(i.getSignState());
        res.setResignStatus(i.getResignStatus());
        res.setResignCardCount(i.getResignCardCount());
        res.setImageUrl(s.base + Store.IMAGES + "sign-" + day(d) + ".png");
        res.setRecords(i.getRecords());
        return res;
    }

    // ------------------------------------------------------------------ addresses

    private static Address address(User u, String id) {
        for (Address a : u.addresses) if (a.getId().equals(id)) return a;
        throw fail("地址不存在");
    }

    private static void fill(Req r, Address a) {
        a.setReceiver(r.need("receiver", "收货人"));
        a.setPhone(r.need("phone", "手机号"));
        a.setAddress(r.need("address", "详细地址"));
        a.setCode(r.s("code"));
    }

    private static Object addAddress(Req r) {
        User u = r.user();
        int limit = state().rule("addressLimit", 5);
        if (u.addresses.size() >= limit) throw fail("最多只能添加" + limit + "个地址");
        Address a = new Address();
        a.setId(state().newId());
        fill(r, a);
        u.addresses.add(a);
        return null;
    }

    private static Object modifyAddress(Req r) {
        fill(r, address(r.user(), r.s("id")));
        return null;
    }
}
