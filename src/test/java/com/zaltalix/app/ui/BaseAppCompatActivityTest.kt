package com.zaltalix.app.ui

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseAppCompatActivityTest {

    /** A screen started afresh takes its closing animation type from the intent that started it. */
    @Test
    fun animTypeComesFromTheStartingIntent() {
        val intent = Intent().putExtra(BaseAppCompatActivity.INTENT_ANIM_TYPE, BaseAppCompatActivity.OVERRIDE_ANIM_TYPE)
        val activity = Robolectric.buildActivity(BaseAppCompatActivity::class.java, intent).create().get()
        assertEquals(BaseAppCompatActivity.OVERRIDE_ANIM_TYPE, activity.getAnimType())
    }
}
