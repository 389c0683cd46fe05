package com.telsarix.enginesdk;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Tests of paths and document tree URIs (primary storage, "primary:RELATIVE/PATH") against the
 * download directory.
 */
public class SDCardUtils {
    private static final String PRIMARY = "primary:";

    private static String downloadDocId() {
        return PRIMARY + Environment.DIRECTORY_DOWNLOADS;
    }

    private static String treeDocId(Uri uri) {
        try {
            return DocumentsContract.getTreeDocumentId(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isDownloadDirDocumentUri(Context context, Uri uri) {
        return downloadDocId().equals(treeDocId(uri));
    }

    public static boolean isParentOfDownloadDirDocumentUri(Context context, Uri uri) {
        String id = treeDocId(uri);
        return id != null && (id.equals(PRIMARY) || downloadDocId().startsWith(id + "/"));
    }

    public static boolean isChildOfDownloadDirDocumentUri(Context context, Uri uri) {
        String id = treeDocId(uri);
        return id != null && id.startsWith(downloadDocId() + "/");
    }

    /**
     * True when the file lies under the directory of the tree URI.
     */
    public static boolean isChildFile(Context context, String filePath, Uri treeUri) {
        String id = treeDocId(treeUri);
        if (filePath == null || id == null || !id.startsWith(PRIMARY))
            return false;
        String dir = new File(Environment.getExternalStorageDirectory(), id.substring(PRIMARY.length())).getPath();
        return filePath.startsWith(dir + File.separator);
    }

    public static boolean isInDownloadDir(String filePath) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        return filePath != null && filePath.startsWith(dir + File.separator);
    }
}
