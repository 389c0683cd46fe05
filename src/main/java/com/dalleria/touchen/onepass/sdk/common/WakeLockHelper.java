/*
 * Holds at most one process-wide screen wake lock in a static field. acquireWakeLock creates and
 * acquires the lock only when none is stored, and releaseWakeLock releases and forgets it. A
 * second acquire before a release does nothing, so a single release ends the hold.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;
import android.os.PowerManager;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.tokenmanager.StringDecoder;

public class WakeLockHelper {
	private static PowerManager.WakeLock wakeLock = null;
	private static boolean held = false;
	private static final String TAG = "SdkWakeLock";

	public static void acquireWakeLock(Context context, long timeout) {
        OnePassLogger.d(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode(""));
		OnePassLogger.i(TAG, StringDecoder.decode(""),
                MetadataTOCJwt.decode(""));
		OnePassLogger.i(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode("") + wakeLock);
        if (wakeLock != null) {
            OnePassLogger.d(TAG, StringDecoder.decode(""),
                    MetadataTOCJwt.decode(""));
            return;
        }
        
        // The service name comes from StringDecoder, and the cast needs that service to be a
        // PowerManager.
        PowerManager powerManager = (PowerManager)context.getSystemService(StringDecoder.decode(""));
        
        // These flags keep the screen on at full brightness, turn it on when the lock is acquired,
        // and keep it lit briefly after release.
        int field = PowerManager.FULL_WAKE_LOCK |
        		PowerManager.ON_AFTER_RELEASE |
                PowerManager.ACQUIRE_CAUSES_WAKEUP;
        
        wakeLock = powerManager.newWakeLock(field, context.getClass().getName());
        
        // With a positive timeout the system releases the lock after that many milliseconds, yet
        // the field stays set, so later acquires return early until releaseWakeLock clears it.
        if(timeout > 0)
        	wakeLock.acquire(timeout);
        else
        	wakeLock.acquire();
		OnePassLogger.d(TAG, MetadataTOCJwt.decode(""),
				StringDecoder.decode(""));
    }
    
    public static void acquireWakeLock(Context context) {
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode(""));
		acquireWakeLock(context, 0);
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode(""));
    }

    public static void releaseWakeLock() {
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode(""));
		OnePassLogger.i(TAG, StringDecoder.decode(""),
                MetadataTOCJwt.decode(""));
		OnePassLogger.i(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode("") + wakeLock);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
            
        }
		OnePassLogger.d(TAG, StringDecoder.decode(""),
				MetadataTOCJwt.decode(""));
    }
}
