package cn.cyrirex.shoppingapp.bean;

/**
 * Response whose result is a single ResultBean holding status, logo and shop_id.
 */
public class StatueBean {

    public String error_code;
    public String reason;
    public ResultBean result;

    public class ResultBean {

        public String status;
        public String logo;
        public String shop_id;
    }
}
