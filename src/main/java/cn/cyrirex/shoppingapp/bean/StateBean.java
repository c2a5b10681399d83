/*
 * Holds a response made of error_code, reason and a StateResult with money, account, fee and bank
 * name. Its list of StateStatus entries each carry a name, an isbig flag and a status, all as
 * strings.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class StateBean {

    public String error_code;
    public String reason;
    public StateResult result;

    public class StateResult {

        public String money;
        public String user_acount;
        public String fee;
        public String bank_name;
        public List<StateStatus> status;

        public class StateStatus {

            public String name;
            public String isbig;
            public String status;
        }
    }
}
