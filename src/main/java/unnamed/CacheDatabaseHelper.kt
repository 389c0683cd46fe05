/*
 * Keeps one shared SQLiteOpenHelper whose database name, version and SQL text come from companion
 * constants, most of them produced by StringDecryptor when the class loads. getInstance builds the
 * helper when none is stored yet and returns that same object afterwards. The platform then calls
 * onCreate for a new database and onUpgrade when the stored version is below DATABASE_VERSION.
 * Every statement reaches the database through DialogReflector.invoke with the EXEC_SQL selector,
 * with its arguments packed into an Object array.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class CacheDatabaseHelper private constructor(context: Context) : SQLiteOpenHelper(
    context, CacheDatabaseHelper.DATABASE_NAME, null, CacheDatabaseHelper.DATABASE_VERSION
) {
    override fun onCreate(db: SQLiteDatabase) {
        DialogReflector.invoke(db, DialogReflector.EXEC_SQL, arrayOf<Any?>(CacheDatabaseHelper.CREATE_TABLE_SQL))
        // Argument array size and slot come from decrypted values
        val sqlArgs = arrayOfNulls<Any>(
            if (StringDecryptor.decrypt(byteArrayOf(), 1129541472, 10840335, 1202374880, -900211021, false).toInt() > 0) 1 else 0
        )
        // The statement goes in slot 0 when the decrypted value is at most 1 and in slot 1
        // otherwise, so the array length chosen above must cover that slot.
        sqlArgs[if (StringDecryptor.decrypt(byteArrayOf(), -1961684513, 6633395, -569830951, false).toInt() <= 1) 0 else 1] =
            CacheDatabaseHelper.CREATE_INDEX_SQL
        DialogReflector.invoke(db, DialogReflector.EXEC_SQL, sqlArgs)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val sqlArgs = arrayOfNulls<Any>(
            if (StringDecryptor.decrypt(byteArrayOf(), 1129541472, 10840335, 1202374880, -900211021, false).toInt() > 0) 1 else 0
        )
        sqlArgs[if (StringDecryptor.decrypt(byteArrayOf(), -1961684513, 6633395, -569830951, false).toInt() <= 1) 0 else 1] =
            StringDecryptor.decrypt(2075165444, -1680215390, -1779830844, byteArrayOf(), 2099987466, false)
        DialogReflector.invoke(db, DialogReflector.EXEC_SQL, sqlArgs)
        // Runs the creation statements again after the upgrade statement, so an upgraded database
        // ends with the same statements applied as a fresh one.
        onCreate(db)
    }

    companion object {
        @JvmField
        val LOG_TAG: String? = StringDecryptor.decrypt(
            -665831807, 1796537687, byteArrayOf(), 1277730310, false
        )
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose stored
         * database has a lower version.
         */
        const val DATABASE_VERSION = 2
        @JvmField
        val CREATE_TABLE_SQL: String? = StringDecryptor.decrypt(
            byteArrayOf(), -1239280211, -168256094, 1041704434, -403513470, false
        )
        @JvmField
        val DROP_TABLE_SQL: String? = StringDecryptor.decrypt(
            585789309, -330151981, -962622152, -1506731063, byteArrayOf(), false
        )
        @JvmField
        val DATABASE_NAME: String? = StringDecryptor.decrypt(
            byteArrayOf(), -1046267252, 2128750796, -239889286, false
        )
        @JvmField
        val CREATE_INDEX_SQL: String? = StringDecryptor.decrypt(
            -626347251, -1973321368, byteArrayOf(), false
        )

        private var instance: CacheDatabaseHelper? = null

        @JvmStatic
        fun getInstance(context: Context): CacheDatabaseHelper? {
            // Only the first call's context is used; later calls return the stored helper and
            // ignore their argument.
            if (instance == null) {
                // The stored helper is built from what ReflectiveDispatch returns for the
                // APPLICATION_CONTEXT selector on the caller's context, not from that context
                // itself; a non-Context result throws ClassCastException at the cast.
                @SuppressLint("StaticFieldLeak") val context2: Context =
                    ReflectiveDispatch.invoke(
                        context,
                        ReflectiveDispatch.APPLICATION_CONTEXT,
                        arrayOfNulls<Any>(
                            if (StringDecryptor.decrypt(byteArrayOf(34), 1062468641, -39009673, false).toInt() > 1) 1 else 0
                        )
                    ) as Context
                instance = CacheDatabaseHelper(context2)
            }
            return instance
        }
    }
}
