/*
 * A view model for the email step of login that keeps the typed email, says whether the next
 * button may be enabled, looks up the login method for that email and finishes a login with a
 * token. Login-method lookups run on the IO scheduler and reach the login-method stream as a
 * result holding either the response or the error. Token login starts when params are pushed into
 * a behavior relay: credentials are stored, the account is downloaded, background sync is started
 * and device info is passed to the service on the IO scheduler, then the relay is reset on the UI
 * scheduler. All subscriptions live in one composite that is cleared when the view model is
 * cleared.
 */
package com.ixlebex.android.login

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.helpers.DeviceInfoHelper
import com.ixlebex.android.helpers.StringHelper
import com.ixlebex.android.io.json.auth.AuthTypeJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.services.BackgroundSyncWorker
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.android.services.retrofit.CacahueteService
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AuthenticationEmailViewModel(
        @AppContext context: Context,
        private val cacahueteService: CacahueteService,
        private val cApiService: CApiService,
        private val userAccountDownloader: UserAccountDownloader,
        private val preferences: Preferences,
        private val loginBreadcrumbs: LoginBreadcrumbs,
        private val ioScheduler: Scheduler = Schedulers.io(),
        uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    var waitingLoginMethod = false
    var waitingLoginWithToken = false
    var softLogoutEmail = ""

    private val disposables = CompositeDisposable()

    /**
     * The current value of the email to use for login.
     *
     * Updates [nextButtonEnabledRelay] when set.
     */
    var email: String = ""
        set(value) {
            field = value
            // Enabled only for a non-empty string that also passes the email check, so setting ""
            // always publishes false.
            nextButtonEnabledRelay.accept(!TextUtils.isEmpty(value) && StringHelper.isEmailValid(value))
        }

    /**
     * An empty soft-logout email always gives false; otherwise true only when the typed email
     * differs from it.
     */
    fun isInputEmailDifferentSoftLogoutEmail() = !softLogoutEmail.isNullOrEmpty() && softLogoutEmail != email

    //  region LoginMethod

    val loginMethod: Observable<AuthTypeJsonResult>
    private val loginMethodRelay = PublishRelay.create<AuthTypeJsonResult>()

    /**
     * onClickLoginMethod fills exactly one field: authTypeJson on success, error on failure.
     */
    class AuthTypeJsonResult(
            val authTypeJson: AuthTypeJson? = null,
            val error: Throwable? = null
    )

    //  endregion

    //  region LoginWithToken

    val loginWithToken: Observable<Boolean>

    /**
     * Null is the idle value, so the behavior relay replaying its current value never starts a
     * login; ofType drops it.
     */
    private sealed interface LoginWithToken {
        object Null : LoginWithToken
        data class Params(val email: String, val token: String) : LoginWithToken
    }

    private val loginWithTokenRelay = BehaviorRelay.createDefault<LoginWithToken>(LoginWithToken.Null)

    //  endregion LoginWithToken

    private val nextButtonEnabledRelay = BehaviorRelay.createDefault(false)

    val nextButtonEnabled: Observable<Boolean> = nextButtonEnabledRelay

    init {
        loginMethod = loginMethodRelay
        // replay(1).autoConnect(1) connects on the first subscriber and replays the last true to
        // later ones. The connection is added to disposables so onCleared ends it. Resetting the
        // relay to Null afterwards keeps the same params from being replayed.
        loginWithToken = loginWithTokenRelay
                .ofType(LoginWithToken.Params::class.java)
                .observeOn(ioScheduler)
                .doOnNext { params ->
                    preferences.setAuthentication(params.email, params.token)
                    // blockingAwait holds the IO thread until the download completes; a failure
                    // here ends the loginWithToken stream with that error.
                    userAccountDownloader.download().blockingAwait()
                    BackgroundSyncWorker.startWorker(context)

                    cacahueteService.deviceInfo(DeviceInfoHelper.getDeviceInfoMap(context))
                }
                .map { true }
                .observeOn(uiScheduler)
                .doOnNext { loginWithTokenRelay.accept(LoginWithToken.Null) }
                .replay(1).autoConnect(1) { disposables.add(it) }

    }

    /**
     * Errors are turned into results by onErrorReturn, so loginMethodRelay only ever receives
     * values.
     */
    fun onClickLoginMethod() {
        loginBreadcrumbs.authInitRequestStart()
        disposables.add(
                cApiService.getLoginMethod(makeLoginMethodRequest(email))
                        .subscribeOn(ioScheduler)
                        .map { AuthTypeJsonResult(authTypeJson = it) }
                        .onErrorReturn { AuthTypeJsonResult(error = it) }
                        .subscribe { it -> loginMethodRelay.accept(it) }
        )
    }

    fun onClickLoginWithToken(token: String) {
        // The email is captured at call time, so later edits do not affect this login.
        loginWithTokenRelay.accept(LoginWithToken.Params(email, token))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    class Factory @Inject constructor(
            @AppContext private val context: Context,
            private val cacahuete: CacahueteService,
            private val capi: CApiService,
            private val userAccountDownloader: UserAccountDownloader,
            private val preferences: Preferences,
            private val loginBreadcrumbs: LoginBreadcrumbs

    ) : ViewModelProvider.Factory {

        /**
         * modelClass is ignored and the default schedulers are always used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AuthenticationEmailViewModel(
                    context,
                    cacahuete,
                    capi,
                    userAccountDownloader,
                    preferences,
                    loginBreadcrumbs
            ) as T
        }
    }

    companion object {
        private const val EMAIL = "email"
        private const val DEVICE_TYPE = "device_type"
        private const val ANDROID = "android"

        private fun makeLoginMethodRequest(email: String) =
                mapOf(EMAIL to email, DEVICE_TYPE to ANDROID)
    }
}
