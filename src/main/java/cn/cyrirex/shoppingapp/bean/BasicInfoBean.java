/*
 * Holds a response made of error_code, reason and a single BasicBean with company details. Flags
 * such as hasstore and isrealname are kept as strings.
 */
package cn.cyrirex.shoppingapp.bean;

public class BasicInfoBean {

    public String error_code;
    public String reason;
    public BasicBean result;

    public class BasicBean {

        public String hasstore;
        public String logo;
        public String companyName;
        public String address;
        public String mobile;
        public String isrealname;
    }
}
