/*
 * Read-only response holding one day's actions of a team member, each with a creation time string
 * and an int action code.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * A team member's actions on one day (api/v1/teammanager/locus/).
 */
public class TeammanagerLocusEntity {
    private List<action> action;

    public List<action> getAction() {
        return action;
    }

    /**
     * Inside this nested type the name action refers to its int field, while in the outer class it
     * names the list of these rows.
     */
    public static class action {
        private String create_time;
        private int action; //1创建 2整改 3驳回 4复查 5验收

        public String getCreate_time() {
            return create_time;
        }

        public int getAction() {
            return action;
        }
    }
}
