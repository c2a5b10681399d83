/*
 * Carries an error code, a reason and a list of shipping options, each with a name, type id and
 * status flag.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

/**
 * 快递类型
 */
public class ShippingResult {
    public String error_code;
    public String reason;
    public List<ShippingItem> result;

    public class ShippingItem {

        public String logistics_name;
        public String type_id;
        public boolean status;

    }

}
