/*
 * Holds a response made of error_code, reason and a single ShopBeanResult describing a shop. The
 * result covers its logo, name, region, business, deposit, notice text and status, and the owner's
 * contact and identity details. Every value is a public string.
 */
package cn.cyrirex.shoppingapp.bean;

public class ShopBean {

    public String error_code;
    public String reason;
    public ShopBeanResult result;
    
    public class ShopBeanResult {

        public String logo;
        public String companyName;
        public String provice;
        public String city;
        public String area;
        public String business;
        public String deposit;
        public String notices;
        public String noticesstatus;
        public String realname;
        public String address;
        public String mobile;
        public String email;
        public String cardnum;
        public String usermobile;
        public String hasstore;
        public String isrealname;
    }
}
