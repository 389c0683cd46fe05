/*
 * Maps a table of image-header fields keyed by aaid and seq, reading each value from a Cursor's
 * current row. Width, height and seq are read as ints and the five single-byte fields as blobs,
 * and two string helpers delegate to other classes' decode methods.
 */
package com.dalleria.oms.auth.database;

import android.database.Cursor;

import com.dalleria.oms.asm.command.Version;
import com.dalleria.oms.common.TextCodec;

public class PngHeaderColumns {
    public static final String aaidColumn = "aaid";
    public static final String emptyValue = "";
    public static final String seqColumn = "seq";
    public static final String bitdepthColumn = "bitdepth";
    public static final String heightColumn = "height";
    public static final String compressionColumn = "compression";
    public static final String interlaceColumn = "interlace";
    public static final String colortypeColumn = "colortype";
    public static final String filterColumn = "filter";
    public static final String widthColumn = "width";

    public static byte[] getAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("aaid"));
    }

    // Single-byte values are stored as blobs; only the first byte is used.
    public static byte getBitdepth(Cursor cursor) {
        // Indexing [0] makes an empty blob throw ArrayIndexOutOfBoundsException, and any bytes
        // after the first are ignored, so a stored blob of length 2 yields only its first byte.
        return cursor.getBlob(cursor.getColumnIndex("bitdepth"))[0];
    }

    public static byte getColortype(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("colortype"))[0];
    }

    public static byte getCompression(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("compression"))[0];
    }

    public static String getDefaultTag() {
        return TextCodec.decode("");
    }
    public static String getVersion() {
        return Version.decode("");
    }

    public static byte getFilter(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("filter"))[0];
    }

    /**
     * The column names here repeat the constant values as literals, so renaming a column means
     * changing the constant and every getter that uses it.
     */
    public static int getHeight(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("height"));
    }

    public static byte getInterlace(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex("interlace"))[0];
    }

    public static int getSeq(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("seq"));
    }

    public static int getWidth(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("width"));
    }

}
