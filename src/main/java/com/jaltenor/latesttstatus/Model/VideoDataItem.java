package com.jaltenor.latesttstatus.Model;

import java.io.Serializable;

/**
 * One video of the getVideos reply. Serializable, as it travels to ActVideoPlayer in an Intent.
 */
public class VideoDataItem implements Serializable {
    private String name;
    private String thumb;
    private String video;

    public VideoDataItem(String name, String thumb, String video) {
        this.name = name;
        this.thumb = thumb;
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }
}
