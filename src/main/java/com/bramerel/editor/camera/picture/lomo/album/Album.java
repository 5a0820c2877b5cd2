/*
 * Holds one album's name, its cover image path and a list of image paths that callers change in
 * place through getImages.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import java.util.ArrayList;
import java.util.List;

public class Album {
    private String coverPath;
    private List<String> images = new ArrayList<String>();
    private String name;

    public List<String> getImages() {
        return images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
