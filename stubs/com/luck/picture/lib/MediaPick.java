/*
 * Lists matching images or videos, first from the media store (newest first) and then from the
 * Pictures or Movies and DCIM folders, and shows their file names in an AlertDialog. When nothing
 * matches, it shows a message dialog instead. The picked items go to the listener, each with its
 * size, dimensions and video duration read from its file. Closing either dialog without a choice
 * calls onCancel. PictureSelector itself shows its own thumbnail grid selector rather than a plain
 * dialog of names.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listener.SelectResultListener;

/**
 * Part of the PictureSelector stand-in (the library's API does not match the app's calls): lists
 * the device's images or videos (media store, then the Pictures / Movies / DCIM folders), lets the
 * user pick from a plain list and hands the picked items, filled from their files, to the
 * caller's result listener.
 */
public final class MediaPick {
    private MediaPick() {
    }

    /** The Activity inside the holder the app hands in (its public field delegate). */
    public static Activity activityOf(Object holder) {
        Object o = holder;
        try {
            o = holder.getClass().getField("delegate").get(holder);
        } catch (ReflectiveOperationException ignored) {
        }
        if (o instanceof Reference) o = ((Reference<?>) o).get();
        return o instanceof Activity ? (Activity) o : null;
    }

    public static void pick(Activity activity, PictureSelectionConfig config, SelectResultListener listener) {
        boolean video = config.a == 2;
        List<LocalMedia> all = list(activity, video, config.Q);
        if (all.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(video ? "没有可选择的视频" : "没有可选择的图片")
                    .setPositiveButton("确定", null)
                    .setOnDismissListener(d -> listener.onCancel())
                    .show();
            return;
        }
        String[] names = new String[all.size()];
        for (int n = 0; n < names.length; n++) names[n] = new File(all.get(n).c).getName();
        String title = video ? "选择视频" : "选择图片";
        boolean[] done = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
        if (config.j == 1) {
            builder.setItems(names, (d, which) -> {
                done[0] = true;
                deliver(activity, listener, all.get(which));
            });
        } else {
            boolean[] checked = new boolean[names.length];
            builder.setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton("确定", (d, w) -> {
                        done[0] = true;
                        List<LocalMedia> picked = new ArrayList<>();
                        for (int n = 0; n < checked.length && picked.size() < Math.max(1, config.k); n++) {
                            if (checked[n]) picked.add(all.get(n));
                        }
                        deliver(activity, listener, picked.toArray(new LocalMedia[0]));
                    })
                    .setNegativeButton("取消", null);
        }
        builder.setOnDismissListener(d -> {
            if (!done[0]) listener.onCancel();
        }).show();
    }

    private static void deliver(Context context, SelectResultListener listener, LocalMedia... picked) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (LocalMedia m : picked) result.add(fill(m));
        listener.onResult(result);
    }

    /** Items of the media store, then files of the public folders not already listed. */
    private static List<LocalMedia> list(Context context, boolean video, List<String> mimeTypes) {
        Map<String, LocalMedia> byPath = new LinkedHashMap<>();
        Uri store = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = context.getContentResolver().query(store, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).isFile()) continue;
                LocalMedia m = media(path, cursor.getString(2));
                m.b = ContentUris.withAppendedId(store, cursor.getLong(0)).toString();
                byPath.put(path, m);
            }
        } catch (RuntimeException ignored) {
            // no media store here: the folders below still count
        }
        String[] folders = video
                ? new String[] {Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM}
                : new String[] {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM};
        for (String folder : folders) scan(Environment.getExternalStoragePublicDirectory(folder), byPath);
        List<LocalMedia> out = new ArrayList<>();
        for (LocalMedia m : byPath.values()) {
            if (m.mimeType == null || !m.mimeType.startsWith(video ? "video/" : "image/")) continue;
            if (!mimeTypes.isEmpty() && !mimeTypes.contains(m.mimeType)) continue;
            out.add(m);
        }
        return out;
    }

    private static void scan(File dir, Map<String, LocalMedia> byPath) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) scan(f, byPath);
            else if (!byPath.containsKey(f.getAbsolutePath())) byPath.put(f.getAbsolutePath(), media(f.getAbsolutePath(), null));
        }
    }

    /** A LocalMedia for the file at path (MIME type from the store, else from the extension). */
    public static LocalMedia media(String path, String mimeType) {
        LocalMedia m = new LocalMedia();
        m.b = path;
        m.c = path;
        m.mimeType = mimeType != null ? mimeType : mimeOf(path);
        return m;
    }

    private static String mimeOf(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type != null) return type;
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "gif":
                return "image/gif";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            default:
                return null;
        }
    }

    /** Size, width/height and (videos) duration read from the file. */
    public static LocalMedia fill(LocalMedia m) {
        File file = new File(m.c);
        m.size = file.length();
        if (m.mimeType != null && m.mimeType.startsWith("video/")) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(m.c);
                m.duration = number(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                int w = (int) number(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int h = (int) number(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                long rotation = number(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                boolean turned = rotation == 90 || rotation == 270;
                m.r = turned ? h : w;
                m.s = turned ? w : h;
            } catch (RuntimeException ignored) {
                // unreadable video: size only
            } finally {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(m.c, o);
            m.r = Math.max(0, o.outWidth);
            m.s = Math.max(0, o.outHeight);
        }
        return m;
    }

    private static long number(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
