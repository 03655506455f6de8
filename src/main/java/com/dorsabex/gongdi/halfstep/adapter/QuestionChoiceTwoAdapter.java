/*
 * Adds nothing to TreeRecyclerAdapter; it passes the chosen TreeRecyclerType to the library's
 * constructor and inherits all tree behaviour.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.adpater.TreeRecyclerType;

/**
 * 问题类型: the check-table tree (table, group, question) of QuestionChoiceTwoActivity.
 */
public class QuestionChoiceTwoAdapter extends TreeRecyclerAdapter {

    public QuestionChoiceTwoAdapter(TreeRecyclerType type) {
        super(type);
    }
}
