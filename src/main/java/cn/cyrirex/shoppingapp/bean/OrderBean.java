/*
 * Holds a paged order response three levels deep: the bean, an OrderResult with paging counts, and
 * OrderItems, each with consignee details, totals and status. The inner OrderMakprod list holds
 * each ordered product's line. Every level implements Serializable, and every value is a string.
 */
package cn.cyrirex.shoppingapp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    public String error_code;
    public String reason;
    public OrderResult result;

    public class OrderResult implements Serializable {

        public String pageCount;
        public String pageTotal;
        public String pageSize;
        public List<OrderItems> items;

        /**
         * As an inner class, each OrderItems instance refers to its enclosing OrderResult, so
         * serializing one item also writes the enclosing result and bean.
         */
        public class OrderItems implements Serializable {

            public String evaluateStatus;
            public String order_sn;
            public String user_id;
            public String shop_id;
            public String id;
            public String logistics_id;
            public String consignee_realname;
            public String consignee_tel;
            public String consignee_zip;
            public String consignee_address;
            public String consignee_mobile;
            public String express_fee;
            public String product_count;
            public String total;
            public String pay_total;
            public String status;
            public String is_delete;
            public String create_time;
            public String create_ip;
            public String shopname;
            public List<OrderMakprod> makprod;

            /**
             * One product line of an order; num, price and total are strings, so they must be
             * parsed before any arithmetic.
             */
            public class OrderMakprod implements Serializable {
                public String id;
                public String product_name;
                public String product_sn;
                public String product_spec;
                public String attrvaluename;
                public String num;
                public String price;
                public String product_image;
                public String total;
                public String remark;
                public String order_sn;
                public String product_type_id;
            }
        }
    }
}
