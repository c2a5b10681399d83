package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's in-memory state, loaded from seed.json (same shape as this class).
 * Public fields so that tests can read what the server holds. Lists are newest first.
 */
public class Store {

    /** Users by user_id (the seed's keys). */
    public Map<String, User> users = new LinkedHashMap<>();
    public List<Order> orders = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    /** Bound cards: bank_id (the card's own id), user_id, bank, cardnum, clientname, ID_num, mobile, log, isfirst. */
    public List<Map<String, String>> cards = new ArrayList<>();
    /** Banks the app may pick: id, bank_id, bank_name, status, logo, remark. */
    public List<Map<String, String>> banks = new ArrayList<>();
    /** Region tree: id, name, parent_id ("0" for provinces). */
    public List<Map<String, String>> regions = new ArrayList<>();
    /** Withdrawals: tid, user_id, money, fee, bank_name, user_acount, status ("0" pending, "1" paid), y_m, ... */
    public List<Map<String, String>> withdrawals = new ArrayList<>();
    /** Recharges: user_id, total_fee, y_m, pay_type_name, pay_status, ... */
    public List<Map<String, String>> recharges = new ArrayList<>();
    /** Income records: user_id, change_money, money, y_m, create_time, ... */
    public List<Map<String, String>> incomes = new ArrayList<>();
    /** Evaluations: order_sn, shop_id, user_name, stars and a product list. */
    public List<Map<String, Object>> evaluations = new ArrayList<>();
    /** Feedback texts: user_id, content, jpush_id. */
    public List<Map<String, String>> feedbacks = new ArrayList<>();
    /** The published app version: vnum, title, description. */
    public Map<String, String> version = new LinkedHashMap<>();
    /** Last SMS code issued per mobile. */
    public Map<String, String> smsCodes = new HashMap<>();
    /** Last id handed out; new users, cards, records and logo uploads take the next ones. */
    public int seq;

    public static class User {
        public String user_id, username, password, paypwd = "", shopstatus = "-1", identifystatus = "-1", shop_id = "";
        public String companyName = "", legalman = "", organizationcode = "", province = "", city = "", area = "";
        public String tel = "", address = "", logo = "", notices = "", deposit = "0.00", latitude = "", longitude = "";
        public String realname = "", mobile = "", email = "", cardnum = "", avatar = "";
        public BigDecimal balance_money = BigDecimal.ZERO, available_money = BigDecimal.ZERO;
        public BigDecimal in_hand_money = BigDecimal.ZERO, disabled_money = BigDecimal.ZERO;
        /** Uploaded files by form field (licenses, frontimg, backimg, logo). */
        public Map<String, byte[]> files = new HashMap<>();
    }

    public static class Order {
        public String order_sn, shop_id, user_id, status, evaluateStatus = "0", create_time;
        public String consignee_realname, consignee_mobile, consignee_address, shippingname = "", shippingnum = "";
        /** Filled in on load from makprod and the shop. */
        public String total, product_count, shopname;
        public List<Item> makprod = new ArrayList<>();
    }

    public static class Item {
        public String product_sn, num, product_name, price, product_image, attrvaluename = "";
    }

    public static class Goods {
        public String product_sn, shop_id, name, type_id, price, num, sell_num = "0", image = "";
        /** "1" on sale, "0" off sale. */
        public String onsale = "1";
    }

    public static Store load(String path) throws IOException {
        Store s = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Store.class);
        s.users.forEach((id, u) -> u.user_id = id);
        for (Order o : s.orders) {
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (Item i : o.makprod) {
                Goods g = s.goods(i.product_sn);
                if (i.product_name == null && g != null) {
                    i.product_name = g.name;
                    i.price = g.price;
                    i.product_image = g.image;
                }
                total = total.add(new BigDecimal(i.price).multiply(new BigDecimal(i.num)));
                count += Integer.parseInt(i.num);
            }
            o.total = money(total);
            o.product_count = "" + count;
            for (User u : s.users.values()) {
                if (u.shop_id.equals(o.shop_id)) o.shopname = u.companyName;
            }
        }
        return s;
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    public User byName(String username) {
        for (User u : users.values()) if (u.username.equals(username)) return u;
        return null;
    }

    public Goods goods(String sn) {
        for (Goods g : goods) if (g.product_sn.equals(sn)) return g;
        return null;
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
