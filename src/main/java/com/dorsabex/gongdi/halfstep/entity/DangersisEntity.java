/*
 * Read-only detail of one hidden danger: summary fields, its photos, a list of handling rounds,
 * and the questions it belongs to as nested name chains. Each round holds a rectification, a
 * review and an audit record of the same shape. Only multiple.check has a setter, so a screen can
 * mark a round while every other value stays as received.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * One hidden danger with its rounds of rectification, review and audit (api/v1/hiddenDangers/{id}/).
 */
public class DangersisEntity {
    private int state;
    private String check_user;
    private String project_name;
    private String check_position;
    private String desc;
    /**
     * deadline is kept as a String, so any date parsing happens outside this class.
     */
    private String deadline;
    private int score;
    private List<String> images;
    private List<multiple> multiple;
    private List<questions_set> questions_set;

    public int getState() {
        return state;
    }

    public String getCheck_user() {
        return check_user;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getCheck_position() {
        return check_position;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getScore() {
        return score;
    }

    public List<String> getImages() {
        return images;
    }

    public List<multiple> getMultiple() {
        return multiple;
    }

    public List<questions_set> getQuestions_set() {
        return questions_set;
    }

    /**
     * One handling round. rectify, review and audit share the record type, so each step has its
     * own description, state and pictures.
     */
    public static class multiple {
        private int id;
        private record rectify;
        private record review;
        private record audit;
        /**
         * check is a client-side flag that stays false until setCheck is called; nothing else in
         * this class reads it.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public record getRectify() {
            return rectify;
        }

        public record getReview() {
            return review;
        }

        public record getAudit() {
            return audit;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * One step of a round: its description, its int state and its pictures as strings.
     */
    public static class record {
        private String desc;
        private int state;
        private List<String> pics;

        public String getDesc() {
            return desc;
        }

        public int getState() {
            return state;
        }

        public List<String> getPics() {
            return pics;
        }
    }

    /**
     * A question given as a name with two nested levels below it, each reached by getNext(); the
     * innermost nexts holds only a name.
     */
    public static class questions_set {
        private String name;
        private next next;

        public String getName() {
            return name;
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
