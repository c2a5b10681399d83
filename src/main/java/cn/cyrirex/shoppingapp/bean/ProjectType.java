/*
 * Holds a response made of error_code, reason and a list of project types. ResultBean is static,
 * so it can be created without a ProjectType instance.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

public class ProjectType {

    public String error_code;
    public String reason;
    public List<ResultBean> result;

    public static class ResultBean {

        public String name;
        public String type_id;
        public String remark;
        public String id;
    }
}
