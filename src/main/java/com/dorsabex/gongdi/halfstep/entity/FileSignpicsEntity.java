/*
 * Read-only upload answer that wraps a nested data object holding the stored path and name;
 * callers reach both through getData().
 */
package com.dorsabex.gongdi.halfstep.entity;

/**
 * Answer of a file upload: the stored path and file name.
 */
public class FileSignpicsEntity {
    private data data;

    public data getData() {
        return data;
    }

    public static class data {
        private String path;
        private String name;

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }
    }
}
