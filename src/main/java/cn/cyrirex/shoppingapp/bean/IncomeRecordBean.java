/*
 * Holds a paged list of income records as plain public string fields: a top-level error code and
 * reason, and a result carrying page counts, page size and the record items.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class IncomeRecordBean {
    public String error_code;
    public String reason;
    public IncomeRecordItems result;

    public class IncomeRecordItems {
        public String pageCount;

        public String pageSize;

        public String pageTotal;

        public List<IncomeRecord> items;

        public class IncomeRecord {

            public String create_time;

            public String user_id;
            public String remark;
            public String money;
            public String pay_status;
            public String status;
            public String change_money;
            public String order_sn;
            public String y_m;

            /**
             * Starts as "1" in every new record until other code assigns it.
             */
            public String isFirst = "1";

        }
    }

}
