/*
 * Orders project users by each user's getLetters() value: "#" goes ahead of every other value, "@"
 * goes after every other value, and the rest sort by String.compareTo.
 */
package com.dorsabex.gongdi.halfstep.utils;

import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ProjectUsersEntity> {

    @Override
    public int compare(ProjectUsersEntity o1, ProjectUsersEntity o2) {
        if (o1.getUser().getLetters().equals(o2.getUser().getLetters())) {
            return 0;
        }
        if (o1.getUser().getLetters().equals("@")|| o2.getUser().getLetters().equals("#")) {
            return 1;
        }else if (o1.getUser().getLetters().equals("#") || o2.getUser().getLetters().equals("@")) {
            return -1;
        }else{
            return o1.getUser().getLetters().compareTo(o2.getUser().getLetters());
        }
    }

}
