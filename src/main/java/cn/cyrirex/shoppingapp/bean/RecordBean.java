/*
 * Holds a paged payment-record response: a RecordResult with paging counts and a list of
 * RecordItems groups. Each group carries a y_m key, a money figure and its own list of RecordItem
 * entries.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class RecordBean {

    public String error_code;
    public String reason;
    public RecordResult result;

    public class RecordResult {

        public String pageCount;
        public String pageTotal;
        public String pageSize;
        public List<RecordItems> items;

        public class RecordItems {

            public String money;
            public String y_m;
            public List<RecordItem> item;

            /**
             * Each entry repeats its group's y_m and carries payment identifiers, status, fee and
             * start and end times, all as strings.
             */
            public class RecordItem {

                public String pay_type_name;
                public String pay_status;
                public String y_m;
                public String user_id;
                public String openid;
                public String transaction_id;
                public String out_trade_no;
                public String body;
                public String total_fee;
                public String time_start;
                public String time_end;
                public String order_sn;
                public String pay_type;
                public String recharge_type;
            }
        }
    }
}
