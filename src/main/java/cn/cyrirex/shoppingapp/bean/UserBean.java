/*
 * Holds the error code, the reason and a list of users, each with id, real name and avatar; every
 * field has a getter only.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

/**
 * The IM contact lookup reply; error_code 0 means success.
 */
public class UserBean {

    /**
     * An int, so a reply without error_code leaves 0 and reads as success.
     */
    private int error_code;
    private String reason;
    private List<ResultBean> result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String user_id;
        private String realname;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
