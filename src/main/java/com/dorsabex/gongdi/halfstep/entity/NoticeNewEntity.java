/*
 * Holds one inspection notice: the project and companies checked, the check time, a hidden-danger
 * count, a QR code string, the hidden dangers with their checklist items, and the signatures.
 * Nested static classes mirror the nested objects. Each hidden danger carries a list of
 * questions_set items, which chain through next and nexts. There are no setters or constructors,
 * so whatever fills the fields by reflection must use keys that equal these snake_case names.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * An inspection notice (api/v1/checkInfo/{id}/): the checked project, its hidden dangers and the signatures.
 */
public class NoticeNewEntity {
    private String organization_name;
    private String project_name;
    private String build_company;
    private String check_time;
    /**
     * Set on its own; nothing here keeps it equal to the size of hiddendanger_set.
     */
    private int hd_count;
    private String qr_code;
    /**
     * Stays null when nothing fills it, because the getters return the fields as they are.
     */
    private List<hiddendanger_set> hiddendanger_set;
    private List<sign> sign;

    public String getOrganization_name() {
        return organization_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getBuild_company() {
        return build_company;
    }

    public String getCheck_time() {
        return check_time;
    }

    public int getHd_count() {
        return hd_count;
    }

    public String getQr_code() {
        return qr_code;
    }

    public List<hiddendanger_set> getHiddendanger_set() {
        return hiddendanger_set;
    }

    public List<sign> getSign() {
        return sign;
    }

    public static class hiddendanger_set {
        private int score;
        private String desc;
        private String deadline;
        private int level; //1 一般 2 重大
        private List<questions_set> questions_set;

        public int getScore() {
            return score;
        }

        public String getDesc() {
            return desc;
        }

        public String getDeadline() {
            return deadline;
        }

        public int getLevel() {
            return level;
        }

        public List<questions_set> getQuestions_set() {
            return questions_set;
        }

        /**
         * The chain stops at nexts, which has no further link, so one item holds at most four
         * names: parent_name, name, next.name and next.next.name.
         */
        public static class questions_set {
            private String name;
            private String parent_name;
            private next next;

            public String getName() {
                return name;
            }

            public String getParent_name() {
                return parent_name;
            }

            public next getNext() {
                return next;
            }

            public static class next {
                private String name;
                private nexts next;

                public String getName() {
                    return name;
                }

                public nexts getNext() {
                    return next;
                }

                public static class nexts {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }

    public static class property_unit {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One signature on the notice, with the signer's name, mobile, type and a path string.
     */
    public static class sign {
        private String name;
        private String mobile;
        private int type; //1 签发人 2 接收人 3 复查人
        private String path;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }
    }
}
