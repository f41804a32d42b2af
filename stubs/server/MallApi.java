// Stand-in for the app's server, which can't be had here: points (jifen) and wisdom beans — the
// points book mall and its orders, wisdom-bean gifts and the coupons they give, donations,
// withdrawals to bank cards, the ledgers, and the people a user recommended.
package server;

import com.google.gson.JsonObject;
import com.velvorix.nsk.model.card.CouponListResponse;
import com.velvorix.nsk.model.jifen.JifenGoods;
import com.velvorix.nsk.model.mall.BankCard;
import com.velvorix.nsk.model.mall.BookGoods;
import com.velvorix.nsk.model.mall.DonateStatus;
import com.velvorix.nsk.model.mall.GoodDetailResponse;
import com.velvorix.nsk.model.mall.GoodListResponse;
import com.velvorix.nsk.model.mall.JifenGoodsResponse;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.model.user.BeanDetailResponse;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.JifenItem;
import com.velvorix.nsk.model.user.JifenResponse;
import com.velvorix.nsk.model.user.RecommendItem2;
import com.velvorix.nsk.model.user.RecommendListResponse;
import com.velvorix.nsk.model.user.UseIntegral;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import server.ServerStub.Handler;
import server.ServerStub.Req;
import server.Store.User;

import static server.ServerStub.as;
import static server.ServerStub.fail;
import static server.ServerStub.page;
import static server.ServerStub.pageCount;
import static server.ServerStub.reversed;
import static server.ServerStub.state;

final class MallApi {
    private MallApi() {
    }

    static void register(Map<String, Handler> m) {
        m.put("user/getUserIntegral", r -> {
            DonateResponse d = new DonateResponse();
            d.setJifen(r.user().jifen);
            return d;
        });
        m.put("user/getUseIntegral", r -> {
            UseIntegral u = new UseIntegral();
            u.setAvailableJifen(r.user().jifen);
            return u;
        });
        m.put("user/getIntegralList", MallApi::jifenList);
        m.put("user/getWisdomList", MallApi::beanList);
        m.put("user/integralMallList", MallApi::mallList);
        m.put("user/integralGoodDetail", r -> as(state().item("goods", r.s("goodId"), "商品"), BookGoods.class));
        m.put("user/submitIntegralGoodExchangeOrder", MallApi::order);
        m.put("user/giftList", MallApi::giftList);
        m.put("user/getGoodsInfo", r -> {
            GoodDetailResponse d = new GoodDetailResponse();
            d.setUrl(state().base + "page/gifts/" + state().item("gifts", r.s("goodId"), "礼品").get("id").getAsString());
            return d;
        });
        m.put("user/exchange", MallApi::exchange);
        m.put("user/mycardListByType", MallApi::coupons);
        m.put("user/getBankCardList", r -> r.user().bankCards);
        m.put("user/addBankCard", MallApi::addBankCard);
        m.put("user/removeBankCard", r -> {
            User u = r.user();
            u.bankCards.remove(card(u, r.s("cardId")));
            return null;
        });
        m.put("user/integralWithdrawal", MallApi::withdraw);
        m.put("user/commenwealFirstPahseDonated", MallApi::donate);
        m.put("user/getCommenwealFirstPahseDonateStatus", r -> {
            JsonObject p = currentProject();
            DonateStatus d = new DonateStatus();
            if (p != null) {
                String id = Store.str(p, "id");
                d.setRaisedAmount(Store.num(p, "raised") + state().donated.getOrDefault(id, 0));
                d.setSupporterCount(Store.num(p, "supporters") + state().donors.getOrDefault(id, new HashSet<>()).size());
            }
            return d;
        });
        m.put("user/getRecommendList", MallApi::recommendList);
    }

    // ------------------------------------------------------------------ ledgers

    /** Adds (or, negative, takes) points and writes the ledger line. */
    static void jifen(User u, int amount, String title) {
        u.jifen += amount;
        u.jifenLog.add(line(amount, title));
    }

    static void beans(User u, int amount, String title) {
        u.beans += amount;
        u.beanLog.add(line(amount, title));
    }

    private static JsonObject line(int amount, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("type", amount >= 0 ? 1 : 2);
        o.addProperty("amount", Math.abs(amount));
        o.addProperty("title", title);
        o.addProperty("time", System.currentTimeMillis());
        return o;
    }

    /** Fails unless the user has this many points. */
    static void spendJifen(User u, int amount, String title) {
        if (amount <= 0) throw fail("数量必须大于0");
        if (u.jifen < amount) throw fail("积分不足");
        jifen(u, -amount, title);
    }

    static int size() {
        return state().rule("pageSize", 10);
    }

    private static Object jifenList(Req r) {
        List<JsonObject> all = reversed(r.user().jifenLog);
        int p = r.i("page", 1);
        JifenResponse res = new JifenResponse();
        res.setPage(p);
        res.setTotalPage(pageCount(all, size()));
        List<JifenItem> items = new ArrayList<>();
        for (JsonObject o : page(all, p, size())) {
            // the ledger keeps type (1 gained, 2 spent) and amount; the app's row wants the signed points
            JifenItem i = as(o, JifenItem.class);
            i.setJifen(Store.num(o, "type") == 1 ? Store.num(o, "amount") : -Store.num(o, "amount"));
            items.add(i);
        }
        res.setItems(items);
        return res;
    }

    private static Object beanList(Req r) {
        User u = r.user();
        List<JsonObject> all = reversed(u.beanLog);
        int p = r.i("page", 1);
        BeanDetailResponse res = new BeanDetailResponse();
        res.setPage(p);
        res.setTotalPages(pageCount(all, size()));
        res.setWisdomCount(u.beans);
        res.setItems(ServerStub.all(page(all, p, size()), BeanDetailResponse.Item.class));
        return res;
    }

    // ------------------------------------------------------------------ points mall

    private static Object mallList(Req r) {
        List<JsonObject> all = state().items("goods");
        int p = r.i("page", 1);
        List<JifenGoods> items = new ArrayList<>();
        for (JsonObject o : page(all, p, size())) {
            BookGoods b = as(o, BookGoods.class);
            JifenGoods g = new JifenGoods();
            g.setId(b.getId());
            g.setName(b.getTitle());
            g.setCover(b.getCover());
            g.setJifen(b.getPoints());
            g.setPrice(b.getPrice());
            items.add(g);
        }
        JifenGoodsResponse res = new JifenGoodsResponse();
        res.setPage(p);
        res.setTotalPage(pageCount(all, size()));
        res.setGoodsList(items);
        return res;
    }

    private static Object order(Req r) {
        User u = r.user();
        BookGoods g = as(state().item("goods", r.s("goodsId"), "商品"), BookGoods.class);
        int num = r.i("num", 1);
        if (num < 1) throw fail("数量必须大于0");
        Address address = null;
        for (Address a : u.addresses) if (a.getId().equals(r.s("addressId"))) address = a;
        if (address == null) throw fail("请选择收货地址");
        spendJifen(u, (int) Math.round(g.getPoints() * num), "兑换《" + g.getTitle() + "》x" + num);
        JsonObject o = new JsonObject();
        o.addProperty("id", state().newId());
        o.addProperty("goodsId", g.getId());
        o.addProperty("num", num);
        o.addProperty("addressId", address.getId());
        o.addProperty("time", System.currentTimeMillis());
        u.orders.add(o);
        return null;
    }

    // ------------------------------------------------------------------ wisdom-bean gifts

    private static Object giftList(Req r) {
        List<JsonObject> all = state().items("gifts");
        int p = r.i("page", 1);
        GoodListResponse res = new GoodListResponse();
        res.setPage(p);
        res.setTotalPage(pageCount(all, size()));
        res.setItems(ServerStub.all(page(all, p, size()), GoodListResponse.GoodItem.class));
        return res;
    }

    /** Exchanges wisdom beans for a gift; the user gets a gift coupon with its code. */
    private static Object exchange(Req r) {
        User u = r.user();
        GoodListResponse.GoodItem g = as(state().item("gifts", r.s("goodId"), "礼品"),
                GoodListResponse.GoodItem.class);
        if (u.beans < g.getCount()) throw fail("智慧豆不足");
        beans(u, -g.getCount(), "兑换" + g.getTitle());
        JsonObject c = new JsonObject();
        c.addProperty("giftName", g.getTitle());
        c.addProperty("code", String.format("%012d", Math.abs(Store.RANDOM.nextLong()) % 1000000000000L));
        c.addProperty("time", System.currentTimeMillis());
        u.coupons.add(c);
        return null;
    }

    /**
     * The user's gift coupons of one kind (the request's state, or else its type): 1 unused,
     * 2 used, 3 expired (older than the couponDays rule).
     */
    private static Object coupons(Req r) {
        User u = r.user();
        int kind = r.i("state", 0) > 0 ? r.i("state", 0) : r.i("type", 0);
        long life = state().rule("couponDays", 30) * 24L * 3600 * 1000;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : reversed(u.coupons)) {
            boolean used = c.has("useTime");
            boolean expired = !used && System.currentTimeMillis() - c.get("time").getAsLong() > life;
            if (kind == (used ? 2 : expired ? 3 : 1)) list.add(c);
        }
        int p = r.i("page", 1);
        CouponListResponse res = new CouponListResponse();
        res.setPage(p);
        res.setTotalPage(pageCount(list, size()));
        res.setList(ServerStub.all(page(list, p, size()), CouponListResponse.Coupon.class));
        return res;
    }

    // ------------------------------------------------------------------ bank cards, withdraw

    private static BankCard card(User u, String id) {
        for (BankCard c : u.bankCards) if (c.getId().equals(id)) return c;
        throw fail("银行卡不存在");
    }

    private static Object addBankCard(Req r) {
        User u = r.user();
        String number = r.need("cardNumber", "卡号").replace(" ", "");
        if (!number.matches("\\d{12,19}")) throw fail("卡号格式不正确");
        for (BankCard c : u.bankCards) if (c.getCardNumber().equals(number)) throw fail("该银行卡已绑定");
        BankCard c = new BankCard();
        c.setId(state().newId());
        c.setCardNumber(number);
        c.setBankName(r.need("bankName", "开户银行"));
        c.setHolderName(r.need("holderName", "持卡人"));
        c.setCardType(r.s("cardType"));
        c.setPhone(r.s("phone"));
        u.bankCards.add(c);
        return null;
    }

    private static Object withdraw(Req r) {
        User u = r.user();
        BankCard c = null;
        for (BankCard b : u.bankCards) if (b.getCardNumber().equals(r.s("cardNumber"))) c = b;
        if (c == null) throw fail("请选择银行卡");
        int amount = r.i("amount", 0);
        int min = state().rule("minWithdraw", 1);
        if (amount < min) throw fail("提现积分不能少于" + min);
        spendJifen(u, amount, "提现到" + c.getBankName());
        return null;
    }

    // ------------------------------------------------------------------ welfare

    /** Donates points to the welfare project now raising (the first one with status 1). */
    private static Object donate(Req r) {
        User u = r.user();
        JsonObject project = currentProject();
        if (project == null) throw fail("当前没有进行中的公益项目");
        int amount = r.i("amount", 0);
        spendJifen(u, amount, "捐赠：" + Store.str(project, "name"));
        String id = Store.str(project, "id");
        state().donated.merge(id, amount, Integer::sum);
        state().donors.computeIfAbsent(id, k -> new HashSet<>()).add(u.id);
        return null;
    }

    static JsonObject currentProject() {
        for (JsonObject o : state().items("welfare")) if (Store.num(o, "status") == 1) return o;
        return null;
    }

    // ------------------------------------------------------------------ recommendations

    private static Object recommendList(Req r) {
        User u = r.user();
        List<RecommendItem2> direct = new ArrayList<>();
        List<RecommendItem2> indirect = new ArrayList<>();
        for (User d : recommended(u)) {
            direct.add(person(d));
            for (User i : recommended(d)) indirect.add(person(i));
        }
        RecommendListResponse res = new RecommendListResponse();
        res.setDirectList(direct);
        res.setIndirectList(indirect);
        return res;
    }

    private static List<User> recommended(User u) {
        List<User> out = new ArrayList<>();
        for (User o : state().users) if (u.id.equals(o.recommender)) out.add(o);
        return out;
    }

    private static RecommendItem2 person(User u) {
        RecommendItem2 p = new RecommendItem2();
        p.setUserId(u.id);
        p.setNickName(u.nickname);
        p.setPhone(u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        p.setRecommendCount(recommended(u).size());
        return p;
    }
}
