/*
 * Drives an OAuth login or sign-up flow as a unidirectional loop: an Action goes to LoginUpdater,
 * which returns the next State plus a set of Effects, and LoginProcessor turns those Effects into
 * navigation, network calls and preference writes, feeding results back as further Actions.
 * LoginStateMapper reduces each State to RenderData for the loading dialog, and
 * LoginStateSaverAndLogger stores Initialized states in the SavedStateHandle, which the
 * constructor reads back as the starting state. Initialize must come first, because most other
 * actions require an Initialized state. The one exception is ReceiveAuthCode, which can rebuild
 * the state from a flash-signup PKCE kept in preferences.
 */
package com.ixlebex.android.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixlebex.android.analytics.SignUpAnalytics
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.auth.UserSessionGateway
import com.ixlebex.android.io.auth.createPKCE
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.UIEffect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import kotlinx.parcelize.Parcelize
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Input
 * - [Mode] LOGIN, SIGNUP or FLASH_SIGNUP
 * - email (optional)
 */
internal class AutodeskOAuthMobius(
  loginUpdater: LoginUpdater,
  loginProcessor: LoginProcessor,
  loginBreadcrumbs: LoginBreadcrumbs,
  savedStateHandle: SavedStateHandle,
) : MobiusViewModel<AutodeskOAuthMobius.Action, AutodeskOAuthMobius.Effect, AutodeskOAuthMobius.State, AutodeskOAuthMobius.RenderData, Nothing>(
  savedStateHandle.get<AutodeskOAuthMobius.State>(AutodeskOAuthMobius.STATE) ?: AutodeskOAuthMobius.State.Uninitialized,
  emptySet(),
  loginUpdater,
  loginProcessor,
  AutodeskOAuthMobius.LoginStateMapper,
  logger = AutodeskOAuthMobius.LoginStateSaverAndLogger(savedStateHandle, loginBreadcrumbs)
) {

  /**
   * States
   */
  sealed class State {
    /**
     * Starting state, and the state after authentication succeeds or fails or account creation is
     * cancelled; the saver never writes it to the handle.
     */
    object Uninitialized : State()

    /**
     * Parcelable so it can go into the SavedStateHandle. The PKCE comes from createPKCE on
     * Initialize or from preferences on ReceiveAuthCode, and executingAuthenticateRequest alone
     * decides whether the loading dialog shows.
     */
    @Parcelize
    data class Initialized(
      val mode: Mode,
      val emailAddress: String?,
      val pkce: String,
      val authCode: String? = null,
      val executingAuthenticateRequest: Boolean = false
    ) : State(), Parcelable
  }

  /**
   * Render data
   */
  data class RenderData(
    val displayLoadingDialog: Boolean
  )

  /**
   * Internal modes of the Autodesk OAuth Mobius Logic
   */
  enum class Mode {
    LOGIN,
    SIGNUP,
    FLASH_SIGNUP
  }

  /**
   * Actions (events)
   */
  sealed class Action {
    /**
     * In FLASH_SIGNUP mode the email must be non-null, because the updater applies !! to it.
     */
    data class Initialize(val mode: Mode, val emailAddress: String?) : Action()
    data class ReceiveAuthCode(val authCode: String) : Action()

    /**
     * Emitted by the processor ahead of the authenticate result so the state can show loading
     * while the request runs.
     */
    object SetExecutingAuthenticateRequest : Action()
    object AuthSuccessful : Action()
    data class AuthFailure(val error: Throwable) : Action()

    object FlashEmailSuccessful : Action()
    data class FlashEmailFailure(val error: Throwable) : Action()

    /**
     * Accepted in any state; it resets to Uninitialized.
     */
    object CancelCreatingUser : Action()
  }

  /**
   * Effects (async data sources; triggers new actions when there's new data)
   */
  sealed class Effect {
    /**
     * Handled only by navigateToWeb, which performs the navigation and emits no action in return.
     */
    sealed class Navigate : Effect(), UIEffect {
      /**
       * isNewSession comes from the LoginUpdater constructor, not from state.
       */
      data class WebOAuth(val pkce: String, val emailAddress: String?, val isNewSession: Boolean) : Navigate()
      data class WebSignUp(val pkce: String) : Navigate()

      object FlashEmailSuccess : Navigate()
      data class FlashEmailFailure(val error: Throwable) : Navigate()

      object AuthSuccess : Navigate()
      data class AuthFailure(val error: Throwable) : Navigate()
    }

    data class Authenticate(val pkce: String, val authCode: String) : Effect()

    data class FlashSignup(val pkce: String, val emailAddress: String) : Effect()

    sealed class CreatingAccountPreference: Effect() {
      /**
       * timing is a delay in milliseconds before the preference is written.
       */
      data class SetIsCreatingAccountPreference(val isCreatingAccount: Boolean, val timing: Long) : CreatingAccountPreference()
      data class CancelIsCreatingAccountPreference(val isCancelling: Boolean) : CreatingAccountPreference()
    }
  }

  /**
   * Navigator to UI
   */
  interface AutodeskOAuthNavigator {
    fun navigateToWebOAuth(
      webOAuthUrl: String,
      intentPackage: String? = null
    )

    fun navigateToSuccessfulFlashEmail()
    fun navigateToFailedFlashEmail(error: Throwable)

    fun navigateToSuccessfulAuth()
    fun navigateToFailedAuth(error: Throwable)
  }

  /**
   * Cogs
   */
  internal class LoginProcessor @Inject constructor(
    private val navigator: AutodeskOAuthNavigator,
    private val gateway: UserSessionGateway,
    private val signUpAnalytics: SignUpAnalytics,
    private val preferences: Preferences,
    private val loginBreadcrumbs: LoginBreadcrumbs
  ) : (Observable<Effect>) -> Observable<out Action> {
    /**
     * Logs each navigation effect and calls the navigator. flatMap to empty makes this branch
     * contribute nothing to the action stream. An email address selects the email-prefilled login
     * URL.
     */
    private val navigateToWeb: (Observable<Effect>) -> Observable<Action> = { effects ->
      effects.ofType<Effect.Navigate>()
        .doOnNext { navigatorEffect ->
          loginBreadcrumbs.autodeskOAuthMobiusEffectsLogger(navigatorEffect)
          when (navigatorEffect) {
            is Effect.Navigate.WebOAuth -> navigator.navigateToWebOAuth(
              if (navigatorEffect.emailAddress != null) {
                gateway.getLoginWebUrlWithEmail(
                  pkce = navigatorEffect.pkce,
                  emailAddress = navigatorEffect.emailAddress,
                  isNewSession = navigatorEffect.isNewSession
                )
              } else {
                gateway.getLoginWebUrl(
                  pkce = navigatorEffect.pkce,
                  isNewSession = navigatorEffect.isNewSession
                )
              }
            )
            is Effect.Navigate.WebSignUp -> {
              navigator.navigateToWebOAuth(gateway.getSignupWebUrl(navigatorEffect.pkce))
            }
            Effect.Navigate.FlashEmailSuccess -> navigator.navigateToSuccessfulFlashEmail()
            is Effect.Navigate.FlashEmailFailure -> navigator.navigateToFailedFlashEmail(navigatorEffect.error)
            Effect.Navigate.AuthSuccess -> navigator.navigateToSuccessfulAuth()
            is Effect.Navigate.AuthFailure -> navigator.navigateToFailedAuth(navigatorEffect.error)
          }
        }
        .flatMap { Observable.empty<Action>() }
    }

    // Sign up to Flash Account using email
    private val flashSignup: (Observable<Effect>) -> Observable<Action> = { effects ->
      effects.ofType<Effect.FlashSignup>()
        .switchMap { flashSignupEffect ->
          preferences.flashSignupPkce = flashSignupEffect.pkce

          // The PKCE is saved to preferences before the request so that a later ReceiveAuthCode
          // arriving in an Uninitialized state can still authenticate with it. A non-successful
          // response becomes an HttpException, and thrown errors also map to FlashEmailFailure.
          // Because this uses switchMap, a newer FlashSignup effect disposes the earlier request.
          gateway.flashSignup(flashSignupEffect.pkce, flashSignupEffect.emailAddress)
            .toObservable()
            .map<Action> { response ->
              if (response.isSuccessful) {
                Action.FlashEmailSuccessful
              } else {
                Action.FlashEmailFailure(HttpException(response))
              }
            }
            .onErrorReturn { error -> Action.FlashEmailFailure(error) }
        }
    }

    /**
     * startWith emits SetExecutingAuthenticateRequest before any result. RemoteData variants other
     * than Success or Failure throw inside map, and that exception reaches onErrorReturn, so it
     * also ends as AuthFailure. switchMap drops an in-flight request when a new Authenticate
     * effect arrives.
     */
    private val authenticate: (Observable<Effect>) -> Observable<Action> = { effects ->
      effects.ofType<Effect.Authenticate>()
        .switchMap { authenticateEffect ->
          loginBreadcrumbs.autodeskOAuthMobiusEffectsLogger(authenticateEffect)

          gateway.authenticate(authenticateEffect.pkce, authenticateEffect.authCode)
            .toObservable()
            .map<Action> { authenticateResult ->
              when (authenticateResult) {
                is RemoteData.Success -> Action.AuthSuccessful
                is RemoteData.Failure -> Action.AuthFailure(authenticateResult.e)
                else -> throw IllegalStateException("Unexpected response type: $authenticateResult")
              }
            }
            .startWith(Action.SetExecutingAuthenticateRequest)
            // Handle errors thrown by the authenticate request itself
            .onErrorReturn { error -> Action.AuthFailure(error) }
        }
    }

    // When set, delayed SetIsCreatingAccountPreference effects leave the preference untouched
    private var cancelIsCreatingAccount = false

    /**
     * Both preference effects share one switchMap, so a newer one disposes the pending timer of
     * the older one. Example: SIGNUP schedules true after 10000 ms; if AuthSuccessful emits
     * Set(false, 0) after 3000 ms, the true write never happens and false is written at once,
     * unless the cancel flag is set.
     */
    private val setIsCreatingAccount: (Observable<Effect>) -> Observable<Action> = { effects ->
      effects.ofType<Effect.CreatingAccountPreference>()
        .switchMap { effect ->
          loginBreadcrumbs.autodeskOAuthMobiusEffectsLogger(effect)

          when(effect) {
            is Effect.CreatingAccountPreference.SetIsCreatingAccountPreference -> {
              // After the delay the write is skipped while cancelIsCreatingAccount is true, so a
              // cancel turns later sets into no-ops.
              Observable.timer(effect.timing, TimeUnit.MILLISECONDS)
                .doOnNext { if (!cancelIsCreatingAccount) preferences.isCreatingAccount = effect.isCreatingAccount }
                .flatMap { Observable.empty<Action>() }
            }
            is Effect.CreatingAccountPreference.CancelIsCreatingAccountPreference -> {
              // A zero-delay timer makes the flag update go through the same timer-based path as
              // the delayed writes instead of running inline.
              Observable.timer(0, TimeUnit.MILLISECONDS)
                .doOnNext {
                  cancelIsCreatingAccount = effect.isCancelling }
                .flatMap { Observable.empty<Action>() }
            }
          }
        }
    }

    private val transformers = listOf(
      navigateToWeb,
      flashSignup,
      authenticate,
      setIsCreatingAccount
    )

    /**
     * publish shares a single subscription to the upstream effects among all four transformers, so
     * each effect is seen once by every branch, and each branch keeps only its own types; merge
     * interleaves their resulting actions.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
      return effectsOnBgThread.publish { effects: Observable<Effect> ->
        Observable.merge(transformers.map { effects.compose(it) })
      }
    }

  }

  /**
   * Besides computing the next state, this writes preferences.flashSignupPkce directly.
   * isNewSession is fixed per instance and only affects LOGIN navigation.
   */
  internal class LoginUpdater(
    private val preferences: Preferences,
    private val isNewSession: Boolean) : (State, Action) -> Next<State, Effect, Nothing> {

    override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
      return when (action) {
        is Action.Initialize -> {
          // Clears any pending flash signup PKCE
          preferences.flashSignupPkce = null

          // Every Initialize generates a fresh PKCE, replacing any earlier one for this flow.
          val nextModel = State.Initialized(
            mode = action.mode,
            emailAddress = action.emailAddress,
            pkce = createPKCE()
          )

          Next(
            nextModel,
            when (nextModel.mode) {
              // Sends the email to the flash-signup endpoint without opening a web page; a null
              // email throws here.
              Mode.FLASH_SIGNUP -> setOf(
                Effect.FlashSignup(
                  nextModel.pkce,
                  nextModel.emailAddress!!)
              )
              // Opens web sign-up, clears the cancel flag, then schedules isCreatingAccount = true
              // after 10000 ms, unless a cancel or a newer preference effect intervenes.
              Mode.SIGNUP -> {
                setOf(
                  Effect.Navigate.WebSignUp(nextModel.pkce),
                  Effect.CreatingAccountPreference.CancelIsCreatingAccountPreference(false),
                  Effect.CreatingAccountPreference.SetIsCreatingAccountPreference(
                    isCreatingAccount = true,
                    timing = 10000L
                  )
                )
              }
              Mode.LOGIN -> setOf(
                Effect.Navigate.WebOAuth(
                  pkce = nextModel.pkce,
                  emailAddress = nextModel.emailAddress,
                  isNewSession = isNewSession
                )
              )
            }
          )
        }

        is Action.FlashEmailSuccessful -> {
          // require throws IllegalArgumentException when the state is Uninitialized; the same
          // holds for each require below.
          require(currentState is State.Initialized)

          Next(currentState, Effect.Navigate.FlashEmailSuccess)
        }

        is Action.FlashEmailFailure -> {
          require(currentState is State.Initialized)

          val error = action.error
          Next(currentState, Effect.Navigate.FlashEmailFailure(error))
        }

        is Action.ReceiveAuthCode -> {
          // When no flow is in memory but a flash-signup PKCE is stored, the state is rebuilt in
          // FLASH_SIGNUP mode with that PKCE. Otherwise the state must already be Initialized;
          // Uninitialized without a stored PKCE fails the require.
          val flashSignupPkce = preferences.flashSignupPkce
          val nextModel =
            if (currentState is State.Uninitialized &&
              flashSignupPkce != null)
              State.Initialized(
                mode = Mode.FLASH_SIGNUP,
                emailAddress = null,
                pkce = flashSignupPkce,
                authCode = action.authCode
              ) else {
              require(currentState is State.Initialized)

              currentState.copy(
                authCode = action.authCode
              )
            }

          // The stored PKCE is cleared on every auth code, so it can seed at most one
          // authentication.
          preferences.flashSignupPkce = null

          // authCode!! holds because both branches above set authCode.
          Next(
            nextModel,
            setOf(
              Effect.Authenticate(
                nextModel.pkce,
                nextModel.authCode!!
              )
            )
          )
        }

        is Action.AuthSuccessful -> {
          // Returns to Uninitialized and writes isCreatingAccount = false with no delay, which
          // also supersedes a still-pending true write from SIGNUP.
          require(currentState is State.Initialized)

          Next(
            State.Uninitialized,
            setOf(Effect.CreatingAccountPreference.SetIsCreatingAccountPreference(false, 0L),
              Effect.Navigate.AuthSuccess))
        }

        is Action.AuthFailure -> {
          // Unlike success, failure leaves the account-creation preference and any pending timer
          // untouched.
          require(currentState is State.Initialized)

          Next(
            State.Uninitialized,
            Effect.Navigate.AuthFailure(action.error)
          )
        }

        is Action.SetExecutingAuthenticateRequest -> {
          require(currentState is State.Initialized)

          // State-only update with no effects; this is what turns the loading dialog on.
          Next(
            currentState.copy(
              executingAuthenticateRequest = true
            )
          )
        }

        is Action.CancelCreatingUser -> {
          // Sets the cancel flag, so delayed true writes are skipped until a later SIGNUP
          // Initialize clears it with CancelIsCreatingAccountPreference(false).
          Next(State.Uninitialized, setOf(
            Effect.CreatingAccountPreference.CancelIsCreatingAccountPreference(true)))
        }
      }
    }
  }

  /**
   * Saves the initialized state and logs every state
   */
  private class LoginStateSaverAndLogger(
    private val savedStateHandle: SavedStateHandle,
    private val loginBreadcrumbs: LoginBreadcrumbs
  ) : (State) -> Unit {
    /**
     * Only Initialized states are written, so after a reset the handle still holds the last
     * Initialized value, and that is what the constructor restores. Every state is logged.
     */
    override fun invoke(currentState: State) {
      when (currentState) {
        is State.Initialized -> savedStateHandle[STATE] = currentState
        State.Uninitialized -> { }
      }

      loginBreadcrumbs.autodeskOAuthMobiusStateLogger(currentState)
    }

  }

  /**
   * The dialog shows only while Initialized with an authenticate request in flight; success and
   * failure both reset to Uninitialized, which hides it.
   */
  object LoginStateMapper : (State) -> RenderData {
    override fun invoke(currentState: State): RenderData {
      return RenderData(
        displayLoadingDialog = when (currentState) {
          is State.Uninitialized -> false
          is State.Initialized -> currentState.executingAuthenticateRequest
        }
      )
    }
  }

  /**
   * The unchecked cast is needed because create ignores modelClass and always returns an
   * AutodeskOAuthMobius built on the supplied handle.
   */
  @Suppress("UNCHECKED_CAST")
  /**
   * Factory used to create the view model with the appropriate saved state
   */
  class Factory(
    private val loginUpdater: LoginUpdater,
    private val loginProcessor: LoginProcessor,
    private val loginBreadcrumbs: LoginBreadcrumbs,
    registryOwner: SavedStateRegistryOwner
  ) :
    AbstractSavedStateViewModelFactory(registryOwner, Bundle()) {

    override fun <T : ViewModel> create(
      key: String,
      modelClass: Class<T>,
      handle: SavedStateHandle
    ): T {

      return AutodeskOAuthMobius(
        loginUpdater,
        loginProcessor,
        loginBreadcrumbs,
        handle
      ) as T
    }
  }

  companion object {
    /**
     * Key for both writing the Initialized state and reading it back in the constructor.
     */
    const val STATE = "AutodeskOAuthMobiusState"
  }
}
