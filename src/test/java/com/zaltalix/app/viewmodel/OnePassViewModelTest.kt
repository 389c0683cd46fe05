package com.zaltalix.app.viewmodel

import android.app.Application
import android.os.Looper
import com.zaltalix.app.fido.onepass.OnePassCommand
import com.zaltalix.app.fido.onepass.api.service.OnePassService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.OnePassTransactionRepository
import unnamed.TransactionSource

// Registration and deregistration stop at a hidden number before any call: the auth data's refresh token
// (PrefsStore.getRefreshToken); authentication stops at once at its request code, the device check at its AAID
// list's resource id. What is tested here is how the view model reports such a failure.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnePassViewModelTest {

    @Test
    fun registrationThatCannotGetItsAuthDataShowsAnAlertAndKeepsNoTransaction() {
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(OnePassService::class.java)
        val viewModel = OnePassViewModel(
            RuntimeEnvironment.getApplication(),
            TransactionSource(OnePassTransactionRepository(service))
        )

        viewModel.onePassUafRegistration("user-1")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(OnePassCommand.REG, viewModel.currentOnePassCommand)
        assertNull(viewModel.currentTransactionId)
        val alert = viewModel.alertLiveData.value!!.content
        assertEquals(-2, alert.type)
        assertTrue(alert.isTopazApiError)
    }
}
