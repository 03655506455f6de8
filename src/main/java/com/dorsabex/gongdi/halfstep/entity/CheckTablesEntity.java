/*
 * Three-level check-table tree for a tree-style RecyclerView. Each level's @TreeDataType names the
 * item class that renders it, so ItemHelperFactory can turn a list of these objects into rows. The
 * top level holds subs and each subs holds subss, and the three levels repeat the id, name,
 * parent_id, type and level fields. Every field has a plain getter and setter, so client code can
 * edit the tree in place, for example by marking a table or attaching display names to a question.
 */
package com.dorsabex.gongdi.halfstep.entity;

import com.baozi.treerecyclerview.annotation.TreeDataType;

import java.util.List;

/**
 * A check table with two levels of sub-items (api/v1/checktables/all/), shown as a tree by
 * ProvinceItem, CountyItem and AreaItem. check, nameTwo and nameThree are set on the client.
 */
@TreeDataType(iClass = ProvinceItem.class)
public class CheckTablesEntity {
    private int id;
    private String name;
    /**
     * parent_id is a boxed Integer here, so a top-level table's parent can be null; the int
     * parent_id of the inner levels cannot hold null and defaults to 0.
     */
    private Integer parent_id;
    private int type;
    private int level;
    private List<subs> subs;
    /**
     * check is a client-side selection flag that starts false on every new object; the nested
     * levels have no such flag.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter this table's
     * tree.
     */
    public List<subs> getSubs() {
        return subs;
    }

    public void setSubs(List<subs> subs) {
        this.subs = subs;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Middle level of the tree, rendered by CountyItem, whose initChildList passes getSubs() to
     * ItemHelperFactory to build the question rows.
     */
    @TreeDataType(iClass = CountyItem.class)
    public static class subs {
        private int id;
        private String name;
        private int parent_id;
        private int type;
        private int level;
        private List<subss> subs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<subss> getSubs() {
            return subs;
        }

        public void setSubs(List<subss> subs) {
            this.subs = subs;
        }

        /**
         * Leaf level, rendered by AreaItem; it has no list of children, so the tree ends here.
         */
        @TreeDataType(iClass = AreaItem.class)
        public static class subss {
            private int id; //-1 for the "add a custom question" row
            private String name;
            private int parent_id;
            private int type;
            private int level;
            /**
             * nameTwo and nameThree are set by no constructor or other shown method, so they stay
             * null until setNameTwo or setNameThree is called.
             */
            private String nameTwo;
            private String nameThree;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getNameTwo() {
                return nameTwo;
            }

            public void setNameTwo(String nameTwo) {
                this.nameTwo = nameTwo;
            }

            public String getNameThree() {
                return nameThree;
            }

            public void setNameThree(String nameThree) {
                this.nameThree = nameThree;
            }
        }
    }
}
