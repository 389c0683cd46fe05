/*
 * Application base that publishes the running instance through a static accessor and, in onCreate,
 * builds a shared request queue and an optional media loader. get() works only between onCreate
 * and onTerminate, since onCreate stores the instance and onTerminate clears it. Subclasses supply
 * the loader by overriding initUrlExecutorFactory.
 */
package com.ebay.kr.mage.base

import android.content.Context
import application.ApplicationBase
import com.android.volley.RequestQueue
import unnamed.CallDispatcher
import unnamed.DeviceInfo
import unnamed.MediaLoader
import unnamed.StringDecoder

open class BaseApplication : ApplicationBase() {

    companion object {
        /**
         * Null before onCreate and again after onTerminate; get() throws NullPointerException in
         * those windows.
         */
        private var instance: BaseApplication? = null

        @JvmStatic
        fun get(): BaseApplication {
            return requireNotNull(
                instance ?: throw NullPointerException(
                    StringDecoder.decode3(
                        byteArrayOf(),
                        1632620010,
                        -55580576,
                        1300879951,
                        false
                    )
                )
            )
        }

        /**
         * Shared across the process and written only in onCreate; stays null unless a subclass
         * overrides initUrlExecutorFactory.
         */
        var urlExecutorFactory: MediaLoader? = null
            private set

    }

    var requestQueue: RequestQueue? = null
        get() {
            // This is a fallback, because onCreate normally fills the field; the queue comes from
            // CallDispatcher with this application as the context argument.
            if (field == null) {
                val context: Context = this
                val id = CallDispatcher.CREATE_REQUEST_QUEUE
                // Argument count and slot come from encoded values.
                val args = arrayOfNulls<Any>(
                    if (StringDecoder.decode(1717909385, 2072784789, byteArrayOf(-44), 1848576062, 1319254583, false).toInt() > 0) 1 else 0
                )
                args[if (StringDecoder.decode(1030298615, byteArrayOf(-79), 1340922511, -1619713755, false).toInt() <= 1) 0 else 1] = context
                field = CallDispatcher.call(null, id, args) as RequestQueue
            }
            return field
        }
        private set



    open fun initUrlExecutorFactory(): MediaLoader? = null

    /**
     * Read from DeviceInfo on every access and never cached.
     */
    val isDebuggable: Boolean get() =
        DeviceInfo.debugFlag.isEnabled()

    override
    fun onCreate() {
        super.onCreate()
        // Set before initUrlExecutorFactory runs, so an override can already call get().
        instance = this
        urlExecutorFactory = initUrlExecutorFactory()
        val context: Context = this
        val id = CallDispatcher.CREATE_REQUEST_QUEUE
        // Argument count and slot come from encoded values.
        val args = arrayOfNulls<Any>(
            if (StringDecoder.decode(1717909385, 2072784789, byteArrayOf(-44), 1848576062, 1319254583, false).toInt() > 0) 1 else 0
        )
        args[if (StringDecoder.decode(1030298615, byteArrayOf(-79), 1340922511, -1619713755, false).toInt() <= 1) 0 else 1] = context
        requestQueue = CallDispatcher.call(null, id, args) as RequestQueue
    }

    override fun onTerminate() {
        super.onTerminate()
        instance = null
    }

}
