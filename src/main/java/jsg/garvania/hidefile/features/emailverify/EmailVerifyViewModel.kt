/*
 * Builds a mail that includes the stored app password and posts it through the email API,
 * reporting progress to observers as LoadingState values on a shared flow. Each
 * sendVerificationEmail call checks connectivity, then builds the token, expiry, text and request
 * body on the calling thread, then launches the request in viewModelScope.
 */
package jsg.garvania.hidefile.features.emailverify

import android.app.Application
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.example.base.viewmodel.BaseViewModel
import com.example.preference.AppPreferences
import app.network.isNetworkAvailable
import dramevik.photovideolocker.hidephotovideo.R
import javax.inject.Inject
import jsg.garvania.hidefile.data.remote.ApiServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mail.MailContentBuilder
import remoteconfig.RemoteConfigRepository
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class EmailVerifyViewModel @Inject constructor(
    private val app: Application,
    private val apiServices: ApiServices,
    private val appPreferences: AppPreferences,
    private val remoteConfigRepository: RemoteConfigRepository
) :
    BaseViewModel(app) {

    /**
     * With no replay or buffer, values emitted while nothing collects are lost, and emit suspends
     * until current collectors take them.
     */
    val events = MutableSharedFlow<LoadingState>()

    /**
     * Read once at construction; with 24 hours, the expiry becomes now plus 86400 seconds.
     */
    private val expiryHours = remoteConfigRepository.config().expiryHours

    fun sendVerificationEmail(email: String) {

        // Offline calls report Idle and send nothing.
        if (!app.isNetworkAvailable()) {
            viewModelScope.launch {
                events.emit(LoadingState.Idle)
            }
            return
        }

        val token = "Bearer ${remoteConfigRepository.config().token}"
        // Expiry as a Unix timestamp in seconds
        val expTime = System.currentTimeMillis() / 1000 + (expiryHours * 60 * 60)
        val title = app.getString(R.string.email_verify_title_into_mail)
        val subject = app.getString(R.string.email_verify_message_into_mail, appPreferences.password)
        // The doubled backslashes put the literal characters backslash-n, not line breaks, between
        // the two texts.
        val msg = subject.plus("\\n\\n" + app.getString(R.string.email_verify_message_into_mail_confirm))

        val mail = MailContentBuilder.buildEmailContent(app, email, title, msg, expTime)

        val requestBody = mail.toRequestBody()

        // On success the order is ShowLoading(true), Success, ShowLoading(false); on failure it is
        // ShowLoading(true), ShowLoading(false), Error, since catch sits after onCompletion.
        viewModelScope.launch {
            flow {
                apiServices.sendEmailRecoveryPassword(token, body = requestBody)
                emit(Unit)
            }.onStart {
                events.emit(LoadingState.ShowLoading(true))
            }.onCompletion {
                events.emit(LoadingState.ShowLoading(false))
            }.flowOn(Dispatchers.IO)
                .catch {
                    events.emit(LoadingState.Error)
                }.collect {
                    events.emit(LoadingState.Success)

                }
        }
    }
}
