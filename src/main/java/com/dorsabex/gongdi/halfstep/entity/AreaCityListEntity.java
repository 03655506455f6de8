/*
 * Three nested levels of the same shape: province, city (ChildrenBeanX) and district
 * (ChildrenBean), each holding a name in city and a select flag. The province and district levels
 * also carry a code; the city level does not. Every level is Serializable, so a whole tree can be
 * put into a Bundle or Intent. Only the select flags have setters.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities and their districts (sys/v1/citylist). select is set on the client only.
 */
public class AreaCityListEntity implements Serializable {
    private String code;
    private String city;
    private boolean select;
    private List<ChildrenBeanX> children;

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Sets only this level's flag and leaves the children's flags untouched, so callers must
     * update each level themselves.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public static class ChildrenBeanX implements Serializable {
        private String city;
        private boolean select;
        private List<ChildrenBean> children;

        public String getCity() {
            return city;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Leaf level, with no children list.
         */
        public static class ChildrenBean implements Serializable {
            private String code;
            private String city;
            private boolean select;

            public String getCode() {
                return code;
            }

            public String getCity() {
                return city;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
