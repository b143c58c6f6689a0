package com.umeng.socialize.media;

/** Stand-in for Umeng share's UMVideo: a video link with title and description. */
public class UMVideo {
    public final String url;
    private String title;
    private String description;

    public UMVideo(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
