/*
 * Exposes a string key/value store to JavaScript in a WebView, backed by one SQLite table reached
 * through CacheDatabaseHelper. Each method fetches a database from the helper and stores it in the
 * shared database field. It then does one query or write on the same table and closes the database
 * before returning. Null keys are ignored, and when the helper yields no database every operation
 * does nothing and reads return null.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

@Suppress("unused")
class SqliteLocalStorage(c: Context) {
    /**
     * Obtained once per instance and possibly null, which is why every use goes through a
     * null-safe call.
     */
    @JvmField
    val helper = CacheDatabaseHelper.getInstance(c)
    /**
     * Reassigned at the start of each operation and closed at its end, so between calls it refers
     * to a closed database; nested calls such as setItem's getItem replace it.
     */
    @JvmField
    var database: SQLiteDatabase? = null

    /**
     * Returns the string stored for key, or null when key is null, there is no database, or no row
     * matches.
     */
    @android.webkit.JavascriptInterface
    fun getItem(key: String?): String? {
        if (key == null) {
            return null
        }
        database = helper?.readableDatabase
        var value: String? = null
        database?.let { db ->
            StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt()
            val table = StringTable.stringOf(-387837500, byteArrayOf(), -2127731729, -1410704436, -387795674, false)
            val selection = StringTable.lookupString(byteArrayOf(), -1481681945, 1267411920, 1620351476, -1079309002, false)
            val selectionArgs = Array(if (StringTable.loadString(-1973393673, byteArrayOf(6), 1859479494, 1689114324, false).toInt() > 0) 1 else 0) { "" }
            selectionArgs[if (StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt() > 1) 1 else 0] = key
            // Seven argument slots for the dispatched query: the table name, the selection and the
            // array holding the key are placed in it, and the remaining slots stay null.
            val queryArgs = arrayOfNulls<Any>(7)
            queryArgs[if (StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt() > 1) 1 else 0] = table
            queryArgs[if (StringTable.loadString(-1973393673, byteArrayOf(6), 1859479494, 1689114324, false).toInt() > 0) 1 else 0] = null
            queryArgs[if (StringTable.decode(754431028, 1392172667, 1512807971, byteArrayOf(), false).toInt() > 3) 3 else 2] = selection
            queryArgs[if (StringTable.textOf(712077757, 687354134, -1960007013, 587215856, byteArrayOf(-73), false).toInt() <= 2) 2 else 3] = selectionArgs
            queryArgs[if (StringTable.stringOf(-1768821343, byteArrayOf(), 1038590685, -414714280, 956226520, false).toInt() > 5) 5 else 4] = null
            queryArgs[if (StringTable.obtainString(1137626631, -1367158255, 1418495484, byteArrayOf(-124), 920596190, false).toInt() > 4) 5 else 4] = null
            queryArgs[6] = null
            val cursor = CallDispatcher.dispatch(db, CallDispatcher.query, queryArgs) as Cursor?
            val cursorName = StringTable.decodeString(byteArrayOf(), 494021716, -1193015881, false)
            val traceArgs = arrayOfNulls<Any>(if (StringTable.decode(754431028, 1392172667, 1512807971, byteArrayOf(), false).toInt() <= 1) 1 else 2)
            traceArgs[0] = cursor
            traceArgs[1] = cursorName
            Calls.dispatch(null, Calls.endTrace, traceArgs)
            // Only the first matching row is read, taking the string at column index 1; if several
            // rows share the key, the later ones are ignored.
            value = if (CursorDispatch.dispatch(cursor, CursorDispatch.moveToFirst, arrayOf<Any?>()) as Boolean) {
                CursorDispatch.dispatch(cursor, CursorDispatch.getString, arrayOf<Any?>(1)) as String?
            } else {
                null
            }
            // Both the cursor and the database are closed before the value is returned.
            CallDispatcher.dispatch(cursor, CallDispatcher.closeCursor, arrayOf<Any?>())
            CallDispatcher.dispatch(db, CallDispatcher.close, arrayOf<Any?>())
        }
        return value
    }

    /**
     * Stores value under key, as an update when a non-null value already exists and as an insert
     * otherwise; a null key or null value makes the call do nothing.
     */
    @android.webkit.JavascriptInterface
    fun setItem(key: String?, value: String?) {
        if (key == null) {
            return
        }
        if (value == null) {
            return
        }
        // This lookup opens and closes its own readable database before the writable one below is
        // opened.
        val isValue = getItem(key)
        database = helper?.writableDatabase
        // The key column and the value column are put into these ContentValues through dispatched
        // putString calls, each given the column name and its string.
        val cv = ContentValues()
        val keyColumn = StringTable.readString(1045373112, -212667016, byteArrayOf(), false)
        val keyArgs = arrayOfNulls<Any>(if (StringTable.decode(754431028, 1392172667, 1512807971, byteArrayOf(), false).toInt() <= 3) 2 else 3)
        keyArgs[if (StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt() > 1) 1 else 0] = keyColumn
        keyArgs[if (StringTable.loadString(-1973393673, byteArrayOf(6), 1859479494, 1689114324, false).toInt() > 0) 1 else 0] = key
        CallDispatcher.dispatch(cv, CallDispatcher.putString, keyArgs)
        val valueColumn = StringTable.lookupString(byteArrayOf(), 462763150, 1007160929, 1422972531, -290835715, false)
        val valueArgs = arrayOfNulls<Any>(if (StringTable.decode(754431028, 1392172667, 1512807971, byteArrayOf(), false).toInt() > 1) 2 else 1)
        valueArgs[if (StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt() > 1) 1 else 0] = valueColumn
        valueArgs[if (StringTable.loadString(-1973393673, byteArrayOf(6), 1859479494, 1689114324, false).toInt() > 0) 1 else 0] = value
        CallDispatcher.dispatch(cv, CallDispatcher.putString, valueArgs)
        // An existing row is updated through the same key selection used by getItem; when the key
        // was absent, insert adds a new row.
        if (isValue != null) {
            database?.update(StringTable.stringOf(-387837500, byteArrayOf(), -2127731729, -1410704436, -387795674, false), cv, StringTable.lookupString(byteArrayOf(), -1481681945, 1267411920, 1620351476, -1079309002, false), arrayOf(key))
        } else {
            database?.insert(StringTable.stringOf(-387837500, byteArrayOf(), -2127731729, -1410704436, -387795674, false), null, cv)
        }
        database?.close()
    }

    /**
     * Deletes the rows matching key through the shared selection; a key with no row leaves the
     * table unchanged.
     */
    @android.webkit.JavascriptInterface
    fun removeItem(key: String?) {
        if (key == null) {
            return
        }
        database = helper?.writableDatabase
        database?.delete(StringTable.stringOf(-387837500, byteArrayOf(), -2127731729, -1410704436, -387795674, false), StringTable.lookupString(byteArrayOf(), -1481681945, 1267411920, 1620351476, -1079309002, false), arrayOf(key))
        database?.close()
    }

    /**
     * Passes the dispatched delete only the table name, with the selection and its arguments null,
     * so no row filter applies; the returned row count is cast to Int and discarded.
     */
    @android.webkit.JavascriptInterface
    fun clear() {
        database = helper?.writableDatabase
        database?.let { db ->
            val table = StringTable.stringOf(-387837500, byteArrayOf(), -2127731729, -1410704436, -387795674, false)
            val deleteArgs = arrayOfNulls<Any>(if (StringTable.textOf(712077757, 687354134, -1960007013, 587215856, byteArrayOf(-73), false).toInt() <= 4) 3 else 4)
            deleteArgs[if (StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt() > 1) 1 else 0] = table
            deleteArgs[if (StringTable.loadString(-1973393673, byteArrayOf(6), 1859479494, 1689114324, false).toInt() > 0) 1 else 0] = null
            deleteArgs[if (StringTable.decode(754431028, 1392172667, 1512807971, byteArrayOf(), false).toInt() <= 3) 2 else 3] = null
            CallDispatcher.dispatch(db, CallDispatcher.delete, deleteArgs) as Int
        }
        // Closes the database only when one was obtained above.
        if (database != null) {
            CallDispatcher.dispatch(
                database,
                CallDispatcher.close,
                arrayOfNulls<Any>(if (StringTable.decode(-1620008357, 136227293, -448756346, byteArrayOf(), false).toInt() <= 1) 0 else 1)
            )
        }
    }

    /**
     * Also callable from JavaScript and returns a fixed string from the string table.
     */
    @android.webkit.JavascriptInterface
    override fun toString(): String {
        return StringTable.decode(-1457866079, 851456672, 839747027, byteArrayOf(), false)
    }
}
