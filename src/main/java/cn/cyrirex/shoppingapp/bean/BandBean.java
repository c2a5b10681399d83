/*
 * Holds a response made of error_code, reason and a list of BandResult card records. Every field
 * is a public string, including the isfirst flag.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class BandBean {

    public String error_code;
    public String reason;
    public List<BandResult> result;

    public class BandResult {

        public String cardnum;
        public String bank_id;
        public String log;
        public String clientname;
        public String bank;
        public String user_id;
        public String isfirst;
    }

}
