/*
 * Read-only hidden danger from the pool with its level, position, score, description, deadline,
 * photos and questions. Each questions_set entry names a table and nests next and next.next for
 * the group and the question, each carrying an id. A screen can use this to rebuild which
 * questions were chosen.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * A hidden danger of the pool (GET api/v1/hd_pool/{id}/). Each question is given as its table,
 * its group (next) and itself (next.next).
 */
public class GetHdPoolEntity {
    private int level; //1 一般 2 重大
    private String check_position;
    private int score;
    private String desc;
    private String deadline;
    private List<questions_set> questions_set;
    private List<String> images;

    public int getLevel() {
        return level;
    }

    public String getCheck_position() {
        return check_position;
    }

    public int getScore() {
        return score;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeadline() {
        return deadline;
    }

    public List<questions_set> getQuestions_set() {
        return questions_set;
    }

    public List<String> getImages() {
        return images;
    }

    public static class questions_set {
        private String name;
        /**
         * custom exists only on the top entry, so code must read it before descending into next.
         */
        private boolean custom;
        private next next;

        public String getName() {
            return name;
        }

        public boolean isCustom() {
            return custom;
        }

        public next getNext() {
            return next;
        }

        /**
         * next and nexts add an id to the name, which the top entry lacks.
         */
        public static class next {
            private int id;
            private String name;
            private nexts next;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public nexts getNext() {
                return next;
            }

            /**
             * Innermost level, returned by next.getNext(); it has no further nesting.
             */
            public static class nexts {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
