/*
 * Immutable pair of a picked audio file's display name and path; being Serializable, it can be put
 * into an Intent or Bundle.
 */
package com.app.file.util.bean;

import java.io.Serializable;

/**
 * 选择的音频文件
 */
public class Music implements Serializable {

    private final String name;
    private final String path;

    public Music(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
