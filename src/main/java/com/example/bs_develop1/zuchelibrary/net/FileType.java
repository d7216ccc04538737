package com.example.bs_develop1.zuchelibrary.net;

/**
 * The MIME major type of uploaded files.
 */
public enum FileType {
    image("image");

    private final String type;

    FileType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
