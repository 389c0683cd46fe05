/*
 * Declares one nullable, read-write Long property that every implementing class must supply.
 */
package com.zaltalix.app.viewmodel.common

interface HasLastPauseTime {
    var lastPauseTime: Long?
}
