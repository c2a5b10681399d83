/*
 * Wraps one result holding the version number, title, description and download URL, with getters
 * only; toString lists all four fields in braces.
 */
package cn.cyrirex.shoppingapp.bean;

/**
 * The latest app version: vnum is dotted, e.g. "1.0.3"; url is the APK to download.
 */
public class VersionBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String vnum;
        private String title;
        private String description;
        private String url;

        public String getVnum() {
            return vnum;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            // Null fields print as null, for example ResultBean{vnum='1.0.3', title='null', ...}.
            return "ResultBean{vnum='" + vnum + "', title='" + title + "', description='" + description
                    + "', url='" + url + "'}";
        }
    }
}
