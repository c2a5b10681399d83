/*
 * Holds a response made of error_code, reason and a WalletResult with balance, available, in-hand
 * and disabled amounts plus isrealname, all strings.
 */
package cn.cyrirex.shoppingapp.bean;

public class WalletBean {

    public String error_code;
    public String reason;
    public WalletResult result;

    public class WalletResult {

        public String balance_money;
        public String available_money;
        public String in_hand_money;
        public String disabled_money;
        public String isrealname;
    }
}
