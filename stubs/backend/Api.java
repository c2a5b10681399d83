package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.Store.Goods;
import backend.Store.Order;
import backend.Store.User;

/**
 * The backend stand-in's API: answers each /index.php/api/controller/action call (lower-cased)
 * from the Store with the envelope {error_code, reason, result}: string scalars, "0" on success,
 * and on a refusal code "100" (or "103"), the reason, and a result of the kind the calling screen reads.
 */
class Api {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Calls parsed by Gson into a bean: a refusal answers result null there. */
    private static final String BEANS = " user/dologin shop/checkshop shop/mywallet user/userbanklist user/allbanklist"
            + " user/tixiandetail shop/basicinfo shop/personageinfo shop/realname ";

    private final Store store;
    private final Random random = new Random();

    Api(Store store) {
        this.store = store;
    }

    /** A refused request. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    Map<String, Object> call(String path, Map<String, String> p, Map<String, byte[]> f, String host) {
        Map<String, Object> r = new LinkedHashMap<>();
        try {
            Object result = answer(path, p, f, host);
            r.put("error_code", "0");
            r.put("reason", "");
            r.put("result", result);
        } catch (Fail e) {
            r.put("error_code", e.code);
            r.put("reason", e.getMessage());
            r.put("result", path.matches("market_order/(closeorder|delivergoods)|market_product/setpublic") ? e.getMessage()
                    : path.matches("user/(register|takemoney)") ? new LinkedHashMap<>()
                    : path.equals("rong/getfriendbyuserid") ? new ArrayList<>()
                    : BEANS.contains(" " + path + " ") ? null : "");
        }
        return r;
    }

    private Object answer(String path, Map<String, String> p, Map<String, byte[]> f, String host) {
        String uid = p.get("user_id");
        switch (path) {
            case "user/dologin": return login(p, host);
            case "smsnotice/smsnoticeforregister": return sms(p.get("mobile"));
            case "user/register": return register(p);
            case "shop/shopidentify": return shopIdentify(user(p), p, f);
            case "shop/personalcertificate": return certify(user(p), p, f);
            case "shop/checkshop": {
                User u = user(p);
                return m("status", u.shopstatus, "logo", url(host, u.logo), "shop_id", "1".equals(u.shopstatus) ? u.shop_id : "");
            }
            case "appversion/versionshop": {
                Map<String, Object> r = new LinkedHashMap<>(store.version);
                r.put("url", "http://" + host + "/download/app.apk");
                return r;
            }
            case "market_order/orderlist": {
                List<Order> list = new ArrayList<>();
                for (Order o : store.orders) if (o.shop_id.equals(p.get("shop_id"))) list.add(o);
                return page(list, p, "items");
            }
            case "market_order/closeorder":
                move(order(user(p), p), "0", "4", "只有待付款的订单可以关闭");
                return "";
            case "market_order/delivergoods": {
                Order o = order(user(p), p);
                check(!empty(p.get("shippingname")) && !empty(p.get("shippingnum")), "请填写配送人姓名和电话");
                move(o, "1", "2", "只有待发货的订单可以发货");
                o.shippingname = p.get("shippingname");
                o.shippingnum = p.get("shippingnum");
                return "";
            }
            case "ordercomment/orderlist": return page(where(store.evaluations, "shop_id", p.get("shop_id")), p, "item");
            case "market_product/shopgoods": {
                List<Goods> list = new ArrayList<>();
                for (Goods g : store.goods) if (g.shop_id.equals(p.get("shop_id")) && g.onsale.equals(p.get("status"))) list.add(g);
                return page(list, p, "items");
            }
            case "market_product/setpublic": {
                User u = user(p);
                Goods g = store.goods(p.get("product_sn"));
                check(g != null && g.shop_id.equals(u.shop_id), "商品不存在");
                g.onsale = "1".equals(g.onsale) ? "0" : "1";
                return "";
            }
            case "market_product/delete": {
                Goods g = store.goods(p.get("product_sn"));
                check(g != null && g.shop_id.equals(p.get("shop_id")), "商品不存在");
                store.goods.remove(g);
                return "";
            }
            case "shop/mywallet": {
                User u = user(p);
                return m("balance_money", u.balance_money, "available_money", u.available_money, "in_hand_money", u.in_hand_money,
                        "disabled_money", u.disabled_money, "isrealname", u.identifystatus);
            }
            case "user/userbanklist": {
                List<Map<String, String>> cards = where(store.cards, "user_id", user(p).user_id);
                return cards.isEmpty() ? null : cards;
            }
            case "user/allbanklist": return store.banks;
            case "user/bandcard": return bindCard(user(p), p);
            case "user/takemoney": return m("takemoney", fee(amount(p.get("money"))));
            case "user/tixian": return withdraw(user(p), p);
            case "user/tixianlist": return months(where(store.withdrawals, "user_id", uid), null, p, "money");
            case "user/tixiandetail": {
                List<Map<String, String>> found = where(store.withdrawals, "tid", p.get("tid"));
                check(!found.isEmpty(), "提现记录不存在");
                Map<String, String> w = found.get(0);
                boolean paid = "1".equals(w.get("status"));
                return m("money", w.get("money"), "fee", w.get("fee"), "bank_name", w.get("bank_name"), "user_acount", w.get("user_acount"),
                        "status", Arrays.asList(m("name", "提现申请已提交 " + w.get("create_time"), "isbig", "0", "status", "1"),
                                m("name", "银行处理中", "isbig", paid ? "0" : "1", "status", "1"),
                                m("name", paid ? "已到账" : "预计1-3个工作日到账", "isbig", "0", "status", paid ? "1" : "0")));
            }
            case "shop/pay": return pay(user(p), p);
            case "user/myrechargelist": return months(where(store.recharges, "user_id", uid), "pay_status", p, "total_fee");
            case "user/income": return income(where(store.incomes, "user_id", uid), p);
            case "shop/basicinfo": {
                User u = user(p);
                return m("logo", url(host, u.logo), "companyName", u.companyName, "provice", region(u.province), "city", region(u.city),
                        "area", region(u.area), "deposit", u.deposit, "notices", u.notices, "noticesstatus", u.notices.isEmpty() ? "0" : "1",
                        "realname", u.realname, "address", u.address, "mobile", u.tel, "email", u.email, "cardnum", u.cardnum,
                        "usermobile", u.username, "isrealname", u.identifystatus);
            }
            case "shop/editinfo": return editInfo(user(p), p, f);
            case "shop/personageinfo": {
                User u = user(p);
                return m("realname", u.realname, "mobile", u.mobile, "cardnum", u.cardnum, "email", u.email);
            }
            case "shop/realname": {
                User u = user(p);
                return m("status", u.identifystatus, "username", u.username, "realname", u.realname, "pwdstatus", u.paypwd.isEmpty() ? "0" : "1");
            }
            case "shop/checkcode":
                code(p.get("username"), p.get("code"));
                return "";
            case "shop/checkcardnum": {
                User u = user(p);
                check(!u.cardnum.isEmpty(), "请先完成实名认证");
                check(u.cardnum.equalsIgnoreCase(trim(p.get("cardnum"))), "身份证号码不正确");
                return "";
            }
            case "shop/setpwd": {
                User u = user(p);
                check(trim(p.get("pwd")).matches("\\d{6}"), "支付密码须为6位数字");
                u.paypwd = trim(p.get("pwd"));
                return "";
            }
            case "shop/checkpwd": {
                User u = user(p);
                check(!u.paypwd.isEmpty(), "请先设置支付密码");
                check(u.paypwd.equals(p.get("pwd")), "支付密码错误");
                return "";
            }
            case "shop/checklogpwd":
                check(user(p).password.equals(p.get("pwd")), "登录密码错误");
                return "";
            case "shop/deitlogopwd": {
                User u = store.byName(trim(p.get("username")));
                check(u != null, "用户不存在");
                check(!empty(p.get("pwd")), "密码不能为空");
                u.password = p.get("pwd");
                return "";
            }
            case "shop/feedback": {
                User u = user(p);
                check(!empty(p.get("content")), "请输入评价内容");
                store.feedbacks.add(0, m("user_id", u.user_id, "content", p.get("content").trim(), "jpush_id", p.get("jpush_id")));
                return "";
            }
            case "regionlist/onservice": {
                List<Map<String, String>> list = where(store.regions, "parent_id", empty(p.get("parent_id")) ? "0" : p.get("parent_id"));
                return list.isEmpty() ? null : list;
            }
            case "rong/getfriendbyuserid": {
                User u = user(p);
                return Arrays.asList(m("user_id", u.user_id, "realname", u.realname.isEmpty() ? u.username : u.realname,
                        "avatar", url(host, u.avatar)));
            }
            default:
                throw new Fail("100", "未知接口: " + path);
        }
    }

    private Object login(Map<String, String> p, String host) {
        User u = store.byName(trim(p.get("username")));
        if (u == null || !u.password.equals(p.get("password"))) throw new Fail("100", "用户名或密码错误");
        if (empty(p.get("device_id"))) throw new Fail("103", "标识错误");
        String token = "rc_" + u.user_id;
        Map<String, Object> shop = m("id", u.shop_id, "user_id", u.user_id, "shop_id", u.shop_id, "companyName", u.companyName,
                "legalman", u.legalman, "organizationcode", u.organizationcode, "tel", u.tel, "mobile", u.tel, "address", u.address,
                "provice", u.province, "city", u.city, "area", u.area, "logo", url(host, u.logo), "notices", u.notices,
                "status", u.shopstatus, "isrealname", u.identifystatus, "latitude", u.latitude, "longitude", u.longitude);
        return m("id", u.user_id, "user_id", u.user_id, "username", u.username, "haspaypwd", u.paypwd.isEmpty() ? "0" : "1",
                "token", token, "rongCloudToken", token, "identifystatus", u.identifystatus, "shopstatus", u.shopstatus, "shopinfo", shop);
    }

    /** Issues a 4 to 6 digit code for the mobile, keeps it and prints it on the console. */
    private Object sms(String mobile) {
        check(mobile != null && mobile.matches("1\\d{10}"), "请输入正确的手机号码");
        int low = (int) Math.pow(10, 3 + random.nextInt(3));
        String code = String.valueOf(low + random.nextInt(9 * low));
        store.smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": verification code " + code);
        return "";
    }

    private Object register(Map<String, String> p) {
        String name = trim(p.get("username"));
        check(name.matches("1\\d{10}"), "请输入正确的手机号码");
        check(!empty(p.get("password")), "请输入密码");
        code(name, p.get("code"));
        check(store.byName(name) == null, "该手机号已注册");
        User u = new User();
        u.user_id = store.nextId();
        u.username = u.mobile = name;
        u.password = p.get("password");
        u.latitude = trim(p.get("latitude"));
        u.longitude = trim(p.get("longitude"));
        store.users.put(u.user_id, u);
        return m("user_id", u.user_id);
    }

    private Object shopIdentify(User u, Map<String, String> p, Map<String, byte[]> f) {
        check(u.shopstatus.matches("-1|2"), "0".equals(u.shopstatus) ? "商家资料审核中，请勿重复提交" : "商家已认证");
        for (String k : new String[]{"companyName", "legalman", "organizationcode", "province", "tel"}) {
            check(!empty(p.get(k)), "请填写完整的商家资料");
        }
        check(f.containsKey("licenses"), "请上传营业执照");
        u.companyName = p.get("companyName");
        u.legalman = p.get("legalman");
        u.organizationcode = p.get("organizationcode");
        u.province = p.get("province");
        u.city = trim(p.get("city"));
        u.area = trim(p.get("area"));
        u.tel = p.get("tel");
        u.address = trim(p.get("address"));
        u.latitude = trim(p.get("latitude"));
        u.longitude = trim(p.get("longitude"));
        u.files.put("licenses", f.get("licenses"));
        u.shopstatus = "0";
        return "";
    }

    private Object certify(User u, Map<String, String> p, Map<String, byte[]> f) {
        check(u.identifystatus.matches("-1|2"), "0".equals(u.identifystatus) ? "个人认证审核中，请勿重复提交" : "个人认证已通过");
        check(!empty(p.get("realname")) && !empty(p.get("email")) && !empty(p.get("cardnum")), "请填写完整的认证资料");
        check(f.containsKey("frontimg") && f.containsKey("backimg"), "请上传身份证");
        u.realname = p.get("realname");
        u.email = p.get("email");
        u.cardnum = p.get("cardnum");
        u.mobile = empty(p.get("mobile")) ? u.username : p.get("mobile");
        u.files.put("frontimg", f.get("frontimg"));
        u.files.put("backimg", f.get("backimg"));
        u.identifystatus = "0";
        return "";
    }

    private Object bindCard(User u, Map<String, String> p) {
        String bank = p.get("bank"), cardnum = trim(p.get("cardnum"));
        check(!empty(p.get("clientname")) && !empty(p.get("ID_num")) && !empty(bank), "请填写完整的银行卡信息");
        check(cardnum.matches("\\d{12,19}"), "银行卡号不正确");
        code(p.get("mobile"), p.get("code"));
        List<Map<String, String>> banks = where(store.banks, "bank_name", bank), mine = where(store.cards, "user_id", u.user_id);
        check(!banks.isEmpty(), "不支持该银行");
        check(where(mine, "cardnum", cardnum).isEmpty(), "该银行卡已绑定");
        store.cards.add(0, m("bank_id", store.nextId(), "user_id", u.user_id, "bank", bank, "cardnum", cardnum, "clientname", p.get("clientname"),
                "ID_num", p.get("ID_num"), "mobile", p.get("mobile"), "log", banks.get(0).get("logo"), "isfirst", mine.isEmpty() ? "1" : "0"));
        return "";
    }

    /** Withdraws money to one of the user's cards: pay password, balance, fee; the amount moves to in_hand_money. */
    private Object withdraw(User u, Map<String, String> p) {
        check(!u.paypwd.isEmpty(), "请先设置支付密码");
        check(u.paypwd.equals(p.get("password")), "支付密码错误");
        List<Map<String, String>> cards = where(where(store.cards, "user_id", u.user_id), "bank_id", p.get("card_id"));
        check(!cards.isEmpty(), "请选择银行卡");
        BigDecimal money = amount(p.get("money")), fee = fee(money);
        check(money.compareTo(u.available_money) <= 0, "可提现余额不足");
        check(money.compareTo(fee) > 0, "提现金额不足以支付手续费");
        u.available_money = u.available_money.subtract(money);
        u.balance_money = u.balance_money.subtract(money);
        u.in_hand_money = u.in_hand_money.add(money);
        Map<String, String> card = cards.get(0);
        String tid = store.nextId(), now = now(), num = card.get("cardnum");
        store.withdrawals.add(0, m("tid", tid, "user_id", u.user_id, "money", money, "fee", fee, "bank_name", card.get("bank"),
                "user_acount", num, "acount_name", card.get("clientname"), "acount_type", "银行卡", "four_number", num.substring(num.length() - 4),
                "status", "0", "create_time", now, "creattime", now, "paytime", "", "payman", "", "remark", "余额提现", "y_m", now.substring(0, 7)));
        return m("tid", tid);
    }

    /**
     * Starts a recharge, kept unpaid in recharges: the Alipay order string, or the WeChat pay parameters.
     * Nothing is credited (unpaid).
     */
    private Object pay(User u, Map<String, String> p) {
        BigDecimal money = amount(p.get("money"));
        String trade = "R" + store.nextId(), type = p.get("pay_type"), now = now();
        check("ali".equals(type) || "wx".equals(type), "不支持的支付方式");
        store.recharges.add(0, m("out_trade_no", trade, "user_id", u.user_id, "total_fee", money, "pay_type", type,
                "pay_type_name", "ali".equals(type) ? "支付宝" : "微信", "pay_status", "0", "body", "余额充值", "time_start", now,
                "time_end", "", "y_m", now.substring(0, 7), "recharge_type", p.get("recharge_type")));
        if ("ali".equals(type)) {
            return "app_id=stand-in&out_trade_no=" + trade + "&total_amount=" + Store.money(money) + "&subject=余额充值&user_id=" + u.user_id;
        }
        String nonce = Long.toHexString(random.nextLong()), time = "" + System.currentTimeMillis() / 1000;
        return m("appid", "wx_stand_in", "partnerid", "1900000000", "prepayid", "wx" + trade, "noncestr", nonce, "timestamp", time,
                "sign", Integer.toHexString((trade + money + nonce + time).hashCode()).toUpperCase());
    }

    private Object editInfo(User u, Map<String, String> p, Map<String, byte[]> f) {
        byte[] logo = f.get("logo");
        check(logo != null || p.containsKey("address") || p.containsKey("notices"), "没有要修改的内容");
        if (p.containsKey("address")) {
            check(!empty(p.get("address")), "店铺地址不能为空");
            u.address = p.get("address").trim();
        }
        if (p.containsKey("notices")) u.notices = p.get("notices").trim();
        if (logo != null) {
            u.files.put("logo", logo);
            u.logo = "/files/" + u.user_id + "/logo?" + store.nextId();
        }
        return "";
    }

    /** Fee of a withdrawal: 0.6% of the amount, rounded to cents, at least 2.00. */
    static BigDecimal fee(BigDecimal money) {
        return money.multiply(new BigDecimal("0.006")).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("2.00"));
    }

    private User user(Map<String, String> p) {
        User u = store.users.get(p.get("user_id"));
        check(u != null, "用户不存在");
        return u;
    }

    private Order order(User u, Map<String, String> p) {
        for (Order o : store.orders) if (o.order_sn.equals(p.get("order_sn")) && o.shop_id.equals(u.shop_id)) return o;
        throw new Fail("100", "订单不存在");
    }

    private static void move(Order o, String from, String to, String reason) {
        check(o.status.equals(from), reason);
        o.status = to;
    }

    private void code(String mobile, String code) {
        check(!empty(code) && code.trim().equals(store.smsCodes.get(mobile)), "验证码错误");
    }

    private String region(String id) {
        List<Map<String, String>> r = where(store.regions, "id", id);
        return r.isEmpty() ? "" : r.get(0).get("name");
    }

    /** One page of the list (page from 1, pagesize 15 unless sent) under key, with pageTotal = number of pages. */
    private static Map<String, Object> page(List<?> all, Map<String, String> p, String key) {
        int size = num(p.get("pagesize"), 15), from = (int) Math.min(all.size(), (num(p.get("page"), 1) - 1L) * size);
        return m("pageCount", "" + all.size(), "pageTotal", "" + (all.size() + size - 1) / size, "pageSize", "" + size,
                key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /**
     * A page of records grouped by month (y_m), each group with the month's total of amountKey; with a
     * paidKey, only records whose paidKey is "1" count in the total.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> months(List<Map<String, String>> all, String paidKey, Map<String, String> p, String amountKey) {
        Map<String, Object> r = page(all, p, "items");
        List<Map<String, String>> counted = paidKey == null ? all : where(all, paidKey, "1");
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, String> rec : (List<Map<String, String>>) r.get("items")) {
            groups.computeIfAbsent(rec.get("y_m"), ym -> m("y_m", ym, "money", total(counted, ym, amountKey), "item", new ArrayList<>()));
            ((List<Object>) groups.get(rec.get("y_m")).get("item")).add(rec);
        }
        r.put("items", new ArrayList<>(groups.values()));
        return r;
    }

    /** A page of income records, each with money as its month's income total. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> income(List<Map<String, String>> all, Map<String, String> p) {
        Map<String, Object> r = page(all, p, "items");
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> rec : (List<Map<String, String>>) r.get("items")) {
            Map<String, String> shown = new LinkedHashMap<>(rec);
            shown.put("money", Store.money(total(all, rec.get("y_m"), "change_money")));
            items.add(shown);
        }
        r.put("items", items);
        return r;
    }

    private static BigDecimal total(List<Map<String, String>> records, String ym, String amountKey) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, String> x : where(records, "y_m", ym)) sum = sum.add(new BigDecimal(x.get(amountKey)));
        return sum;
    }

    private static <T extends Map<String, ?>> List<T> where(List<T> list, String key, String value) {
        List<T> r = new ArrayList<>();
        for (T x : list) if (x.get(key) != null && x.get(key).equals(value)) r.add(x);
        return r;
    }

    /** A map from key/value pairs; null becomes "" and money is written with two decimals. */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> m(Object... kv) {
        Map<String, V> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.put((String) kv[i], (V) (v == null ? "" : v instanceof BigDecimal ? Store.money((BigDecimal) v) : v));
        }
        return r;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() > 0 && a.scale() <= 2) return a;
        } catch (RuntimeException ignored) {
            // not a number
        }
        throw new Fail("100", "请输入正确的金额");
    }

    private static String url(String host, String path) {
        return path.startsWith("/") ? "http://" + host + path : path;
    }

    private static void check(boolean ok, String reason) {
        if (!ok) throw new Fail("100", reason);
    }

    private static int num(String v, int def) {
        try {
            int n = Integer.parseInt(v.trim());
            return n > 0 ? n : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
