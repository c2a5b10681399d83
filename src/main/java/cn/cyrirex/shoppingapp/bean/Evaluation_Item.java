/*
 * Holds one evaluation: order, user and shop identifiers, shipping and service star ratings, and
 * per-product content and quality stars. Every star value is a string, so it must be parsed before
 * any arithmetic.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class Evaluation_Item {

    public String order_sn;
    public String create_time;
    public String user_id;
    public String user_name;
    public String shop_id;
    public String shippingstar;
    public String servestar;
    public List<Product> product;

    public class Product {

        public String content;
        public String image;
        public String name;
        public String product_sn;
        public String qualitystar;
    }
}
