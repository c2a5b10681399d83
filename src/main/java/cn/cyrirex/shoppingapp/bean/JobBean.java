/*
 * Holds a response made of error_code, reason and a list of JobResult entries, each a position_id
 * with a name.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class JobBean {

    public String error_code;
    public String reason;
    public List<JobResult> result;

    public class JobResult {

        public String position_id;
        public String name;
    }
}
