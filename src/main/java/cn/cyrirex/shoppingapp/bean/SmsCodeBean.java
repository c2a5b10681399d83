/*
 * Holds the error code and reason of the SMS code reply, with a getter and setter pair for each
 * field.
 */
package cn.cyrirex.shoppingapp.bean;

/**
 * The SMS code reply, read by both fastjson and Gson; error_code 0 means the code was sent.
 */
public class SmsCodeBean {

    /**
     * An int, so a reply without error_code leaves 0, which reads as sent.
     */
    private int error_code;
    private String reason;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
