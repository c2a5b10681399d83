/*
 * Holds a paged withdrawal response: a TixianResult with paging counts and a list of TixianItems
 * groups keyed by y_m with a money figure. Each group holds its TixianItem records.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class TixianBean {

    public String error_code;
    public String reason;
    public TixianResult result;

    public class TixianResult {

        public String pageCount;
        public String pageTotal;
        public String pageSize;
        public List<TixianItems> items;

        public class TixianItems {

            public String y_m;
            public String money;
            public List<TixianItem> item;

            /**
             * Each record repeats its group's y_m and carries the account, bank, four_number,
             * status, remark and several time fields. It has both creattime and create_time, each
             * a string, with no link between them in this code.
             */
            public class TixianItem {

                public String y_m;
                public String user_id;
                public String acount_name;
                public String acount_type;
                public String user_acount;
                public String money;
                public String payman;
                public String bank_name;
                public String four_number;
                public String status;
                public String creattime;
                public String remark;
                public String create_time;
                public String paytime;
                public String tid;
            }
        }
    }
}
