/*
 * Holds a list of regions, each an id and a name, with getters only and no setters or constructor
 * to fill the private fields.
 */
package cn.cyrirex.shoppingapp.bean;

import java.util.List;

/**
 * A region list reply; a null result means the parent region has no deeper level.
 */
public class ProvinceBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
