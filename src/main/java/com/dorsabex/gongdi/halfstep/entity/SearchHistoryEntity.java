/*
 * Read-only holder of the search terms list. It has no setter, so the list stays null unless
 * deserialization fills it.
 */
package com.dorsabex.gongdi.halfstep.entity;

import java.util.List;

/**
 * Recent search terms, newest first.
 */
public class SearchHistoryEntity {
    private List<String> searchList;

    public List<String> getSearchList() {
        return searchList;
    }
}
