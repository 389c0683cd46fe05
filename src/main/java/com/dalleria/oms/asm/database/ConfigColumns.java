/*
 * Names the config table and its authindex column, reads that column as a short from the cursor's
 * current row, and returns statement text from decoder calls.
 */
package com.dalleria.oms.asm.database;

import android.database.Cursor;

import com.dalleria.oms.auth.command.SignCommand;
import com.dalleria.oms.auth.storage.SdCardReadWriter;

public class ConfigColumns {
    public static final String configTable = "configtbl";
    public static final String authIndex = "authindex";

    /**
     * The cursor must already be positioned on a row that includes authindex.
     */
    public static short readAuthIndex(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(authIndex));
    }

    public static String getCreateTableSql() {
        return SignCommand.decode("");
    }

    public static String getDropTableSql() {
        return SignCommand.decode("");
    }

    public static String getSelectSql() {
        return SdCardReadWriter.decode("");
    }
}
