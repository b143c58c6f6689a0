package com.umeng.socialize.media;

/** Stand-in for Umeng share's UMWeb: a web link with title, description and thumbnail. */
public class UMWeb {
    public final String url;
    private String title;
    private String description;
    UMImage thumb;

    public UMWeb(String url) {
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

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
