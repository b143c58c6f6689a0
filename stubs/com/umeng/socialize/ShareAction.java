package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Umeng share's ShareAction (Umeng share is not served): builds one ACTION_SEND
 * intent from the text, link, image or video it is given and opens the system share sheet; share()
 * to a platform hands it to WeChat when WeChat takes it, else opens the sheet too. Images (bitmaps,
 * resources, local files) go as a content uri of the app's FileProvider; links and remote videos as
 * text.
 */
public class ShareAction {
    private static final String WECHAT = "com.tencent.mm";

    private final Activity activity;
    private String text;
    private UMImage image;
    private UMVideo video;
    private UMWeb web;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.video = video;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The system share sheet lists the device's own targets. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void open() {
        start(false);
    }

    public void share() {
        start(platform != null);
    }

    private void start(boolean direct) {
        Intent send = new Intent(Intent.ACTION_SEND);
        StringBuilder body = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            append(body, web.getTitle(), web.getDescription(), web.url);
        }
        if (video != null) {
            subject = video.getTitle();
            append(body, video.getTitle(), video.getDescription(), video.url);
        }
        append(body, text);
        Uri stream = image == null ? null : imageUri(image, body);
        if (stream != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, stream);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        if (body.length() > 0) send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (subject != null) send.putExtra(Intent.EXTRA_SUBJECT, subject);
        Intent launch = Intent.createChooser(send, null);
        if (direct) {
            send.setPackage(WECHAT);
            if (send.resolveActivity(activity.getPackageManager()) != null) launch = send;
            else send.setPackage(null);
        }
        try {
            activity.startActivity(launch);
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device takes the share
        }
    }

    private static void append(StringBuilder body, String... parts) {
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (body.length() > 0) body.append('\n');
            body.append(part);
        }
    }

    /** A content uri for the image, or null when it is a remote link (then added to the text). */
    private Uri imageUri(UMImage img, StringBuilder body) {
        File file;
        if (img.bitmap != null) {
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                img.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        } else if (img.url != null && new File(img.url).isFile()) {
            file = new File(img.url);
        } else {
            append(body, img.url);
            return null;
        }
        String authority = PlatformConfig.fileProvider != null
                ? PlatformConfig.fileProvider : activity.getPackageName() + ".fileProvider";
        try {
            return FileProvider.getUriForFile(activity, authority, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
