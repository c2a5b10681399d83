/*
 * Holds a response made of error_code, reason and a PersonalResult with name, mobile, card number
 * and email.
 */
package cn.cyrirex.shoppingapp.bean;

public class PersonalBean {

    public String error_code;
    public String reason;
    public PersonalResult result;

    public class PersonalResult {

        public String realname;
        public String mobile;
        public String cardnum;
        public String email;
    }
}
