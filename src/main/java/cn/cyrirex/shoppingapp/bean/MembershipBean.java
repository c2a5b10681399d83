/*
 * Holds a response made of error_code, reason and a list of MembershipResult entries, each a name
 * with its group_id.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class MembershipBean {

    public String error_code;
    public String reason;
    public List<MembershipResult> result;

    public class MembershipResult {

        public String name;
        public String group_id;
    }
}
