/*
 * Holds only nested types: hiddendanger_set contains questions_set, whose single parent_name can
 * be read through its getter.
 */
package com.dorsabex.gongdi.halfstep.entity;

public class NoticeEntity {

    public static class hiddendanger_set {

        public static class questions_set {
            private String parent_name;

            public String getParent_name() {
                return parent_name;
            }
        }
    }
}
