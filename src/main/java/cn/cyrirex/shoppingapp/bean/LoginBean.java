/*
 * Holds a login response: error_code, reason and a LoginResult with the account's ids, tokens and
 * string status flags such as haspaypwd, identifystatus and shopstatus. The result nests the shop
 * profile one level deeper in shopinfo.
 */
package cn.cyrirex.shoppingapp.bean;

public class LoginBean {

    public String error_code;
    public String reason;
    public LoginResult result;

    public class LoginResult {

        public String id;
        public String user_id;
        public String username;
        public String haspaypwd;
        public String token;
        public String rongCloudToken;
        public String group_id;
        public String identifystatus;
        public String shopstatus;
        public LoginShopinfo shopinfo;

        /**
         * The shop profile keeps every value, including longitude, latitude and isblack, as a
         * string, so coordinates must be parsed before use as numbers.
         */
        public class LoginShopinfo {

            public String id;
            public String user_id;
            public String shop_id;
            public String area;
            public String property;
            public String projectsize;
            public String licenses;
            public String legalman;
            public String organizationcode;
            public String contactor;
            public String mobile;
            public String tel;
            public String company_type;
            public String notices;
            public String status;
            public String createtime;
            public String isrealname;
            public String address;
            public String business;
            public String longitude;
            public String latitude;
            public String provice;
            public String city;
            public String logo;
            public String hasstore;
            public String companyName;
            public String isblack;
        }
    }

}
