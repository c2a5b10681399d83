/*
 * Holds a paged goods response: error_code, reason and a GoodsResult carrying pageCount, pageTotal
 * and pageSize beside the item list. All counts, prices and stock numbers are strings that need
 * parsing before use. The item class is nested two levels deep as an inner class of GoodsResult.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class GoodsBean {

    public String error_code;
    public String reason;
    public GoodsResult result;

    public class GoodsResult {

        public String pageCount;
        public String pageTotal;
        public String pageSize;
        public List<GoodsItems> items;

        public class GoodsItems {

            public String name;
            public String type_id;
            public String product_sn;
            public String sell_num;
            public String image;
            public String price;
            public String num;
        }
    }
}
