/*
 * Runs a password login screen as a Mobius-style loop. The pure updater maps the current state and
 * an action to the next state and, when a login should start, a Login effect. The processor turns
 * that effect into network and device work and feeds LoginSuccess or LoginFailure actions back
 * into the loop. The updater holds no side effects, and every call to services, preferences or the
 * context happens inside the processor's Observable chain.
 */
package com.ixlebex.android.login

import android.content.Context
import android.text.TextUtils
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.helpers.DeviceInfoHelper
import com.ixlebex.android.io.network.interceptors.IxleBexRequestHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.services.BackgroundSyncWorker
import com.ixlebex.android.services.retrofit.CacahueteService
import io.reactivex.Observable
import javax.inject.Inject

class AuthenticationPasswordViewModel(
    authPasswordProcessor: AuthPasswordProcessor
) : MobiusViewModel<AuthenticationPasswordViewModel.Action, AuthenticationPasswordViewModel.Effect, AuthenticationPasswordViewModel.State, AuthenticationPasswordViewModel.State, Nothing>(
    initialState = State.Ready,
    updater = AuthPasswordUpdater,
    processor = authPasswordProcessor
) {
    /**
     * Authenticating is entered on every accepted Login; Success and Failure are reached only from
     * the processor's result actions.
     */
    sealed class State {
        object Ready : State()
        object Authenticating : State()
        object Success : State()
        data class Failure(val error: Throwable) : State()
    }

    sealed class Action {
        data class Login(val email: String, val password: String) : Action()
        object LoginSuccess : Action()
        data class LoginFailure(val error: Throwable) : Action()
    }

    sealed class Effect {
        data class Login(val email: String, val password: String) : Effect()
    }

    /**
     * Thrown when the login response body is empty; it reaches the UI as State.Failure through
     * onErrorReturn.
     */
    class BlankTokenException : Throwable()

    object AuthPasswordUpdater : (State, Action) -> Next<State, Effect, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            return when (action) {
                is Action.Login -> {
                    // A Login arriving while Authenticating keeps the state and emits no effect,
                    // so a second tap cannot start a parallel request; from Ready, Success or
                    // Failure a new attempt always starts.
                    when (currentState) {
                        is State.Ready -> Next(
                            State.Authenticating,
                            Effect.Login(action.email, action.password)
                        )
                        is State.Authenticating -> Next(State.Authenticating)
                        is State.Success -> Next(
                            State.Authenticating,
                            Effect.Login(action.email, action.password)
                        )
                        is State.Failure -> Next(
                            State.Authenticating,
                            Effect.Login(action.email, action.password)
                        )
                    }
                }
                is Action.LoginSuccess -> Next(State.Success)
                is Action.LoginFailure -> Next(State.Failure(action.error))
            }
        }
    }

    class AuthPasswordProcessor @Inject constructor(
        @AppContext context: Context,
        cacahueteService: CacahueteService,
        preferences: Preferences,
        userAccountDownloader: UserAccountDownloader
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap disposes an older in-flight chain when a newer Login effect arrives.
         * ignoreElements plus andThen emits LoginSuccess only after the login call completes, even
         * if it emitted no body at all. Any error thrown in the steps becomes LoginFailure, so the
         * stream never terminates with an error.
         */
        private val login: (Observable<Effect>) -> Observable<Action> =
            { effects ->
                effects.ofType(Effect.Login::class.java)
                    .switchMap { effect ->
                        cacahueteService.login(IxleBexRequestHelper.basicAuth(effect.email + ':' + effect.password))
                            .map { response -> response.string() }
                            .doOnNext {
                                // Throwing here skips every later step, so no token is stored for
                                // an empty response.
                                if (TextUtils.isEmpty(it)) {
                                    throw BlankTokenException()
                                }
                            }
                            .doOnNext { token -> preferences.setAuthentication(effect.email, token) }
                            .doOnNext {
                                // blockingAwait runs the download on the chain's thread; if it
                                // fails, the token stored just before stays saved while the action
                                // is still LoginFailure.
                                userAccountDownloader
                                    .download()
                                    .blockingAwait()
                            }
                            .doOnNext { BackgroundSyncWorker.startWorker(context) }
                            .doOnNext {
                                // Also blocking, so a device info failure yields LoginFailure
                                // after background sync has already been started.
                                cacahueteService.deviceInfo(DeviceInfoHelper.getDeviceInfoMap(context))
                                    .blockingAwait()
                            }
                            .doOnNext {
                                // Navigation happens here, before LoginSuccess is emitted to the
                                // updater.
                                preferences.setUseInternalOnDeviceStorage()
                                context.startActivity(ProjectListActivity.getLaunchIntentLogin(context))
                            }
                            .ignoreElements()
                            .andThen(Observable.just<Action>(Action.LoginSuccess))
                            .onErrorReturn { error -> Action.LoginFailure(error) }
                            .map{ result -> if(result !is Action.LoginFailure) Action.LoginSuccess else result }
                    }
            }

        /**
         * Each transformer in this list receives the shared effect stream, and their outputs are
         * merged.
         */
        private val transformers = listOf(login)

        /**
         * publish shares one upstream subscription among all transformers, so each effect reaches
         * each transformer once.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
            effectsOnBgThread.publish { effects ->
                Observable.merge(transformers.map { transformer -> effects.compose { upstream -> transformer(upstream) } })
            }

    }
}
