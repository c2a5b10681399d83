/*
 * Plain holder pairing an id with a name, both kept as strings.
 */
package cn.cyrirex.shoppingapp.bean;

public class ApproveSelectorBean {

    public String id;
    public String name;

}
