/*
 * Holds a response made of error_code, reason and a SettingResult with account status, names and
 * pwdstatus. Both levels implement Serializable.
 */
package cn.cyrirex.shoppingapp.bean;

import java.io.Serializable;

public class SettingBean implements Serializable {

    public String error_code;
    public String reason;
    public SettingResult result;

    public class SettingResult implements Serializable{

        public String status;
        public String username;
        public String realname;
        public String pwdstatus;
    }
}
