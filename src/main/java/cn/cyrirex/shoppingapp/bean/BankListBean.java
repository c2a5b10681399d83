/*
 * Holds a response made of error_code, reason and a list of BankResult entries. Each entry carries
 * bank ids, its name, logo, status and remark, all as strings.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class BankListBean {

    public String error_code;
    public String reason;
    public List<BankResult> result;

    public class BankResult {

        public String id;
        public String bank_id;
        public String bank_name;
        public String status;
        public String logo;
        public String remark;
    }
}
