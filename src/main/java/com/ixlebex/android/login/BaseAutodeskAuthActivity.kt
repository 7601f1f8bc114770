/*
 * Runs the Autodesk OAuth sign-in for subclasses. Callback URIs arrive through onCreate and
 * onNewIntent; a matching one lazily builds an AutodeskOAuthMobius view model and passes its
 * auth_code to it. The activity also acts as that model's navigator, so it opens the Custom Tab,
 * shows results and errors, and launches the project list. Between resume and pause it follows the
 * model's render stream to show or hide a progress dialog. Subclasses supply the callback scheme
 * and host, the root view and injection. Changing the app mode reinjects dependencies and rebuilds
 * the view model.
 */
package com.ixlebex.android.login

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.OnBoardingCarouselPage
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AuthAnalytics
import com.ixlebex.android.analytics.SignUpAnalytics
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

abstract class BaseAutodeskAuthActivity : AppCompatActivity(),
    AutodeskOAuthMobius.AutodeskOAuthNavigator {

    /**
     * Set only by setUpAutodeskOAuthMobius, so other code must check isInitialized before reading
     * it.
     */
    internal lateinit var autodeskOAuthMobius: AutodeskOAuthMobius

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var loginErrorHandler: LoginErrorHandler

    @Inject
    lateinit var loginBreadcrumbs: LoginBreadcrumbs

    @Inject
    lateinit var authAnalytics: AuthAnalytics

    @Inject
    lateinit var signUpAnalytics: SignUpAnalytics

    /**
     * Holds only the render-stream subscription; it is cleared on every pause and filled again on
     * resume or on setup.
     */
    protected val pauseDisposables = CompositeDisposable()

    /**
     * Replaced on create and on each new intent; it becomes null when the extra is absent or is
     * not an OnBoardingCarouselPage.
     */
    protected var currentCarouselPage: OnBoardingCarouselPage? = null

    /**
     * A URI is treated as an OAuth callback only when both its scheme and its host equal these
     * values.
     */
    abstract val callbackScheme: String

    abstract val callbackHost: String

    abstract val rootView: View

    protected abstract fun injectDependencies()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first because handling the launch URI below builds the view model factory from the
        // injected preferences and loginBreadcrumbs.
        injectDependencies()

        super.onCreate(savedInstanceState)

        handleAutodeskIntentString(intent?.data)

        updateCurrentCarouselPage(intent) // can pass a page to be injected via Intent
    }

    /**
     * The application will be here due to:
     *  - Callback from Autodesk Oauth
     *  - Callback from Autodesk request for Email Flash
     */
    @CallSuper
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        updateCurrentCarouselPage(intent)

        // SSO fragments are handled before the auth-code check, because handleAutodeskIntentString
        // skips its failure report for URIs that carry a fragment.
        handleSSOIntentString(intent?.data?.fragment)

        handleAutodeskIntentString(intent?.data)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        // Only bind the render stream once the autodeskOAuthMobius has been set up
        if (::autodeskOAuthMobius.isInitialized) {
            // Reading the lateinit model before setup would throw
            // UninitializedPropertyAccessException.
            bindRenderStreamObservable()
        }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()

        // clear() disposes the subscriptions but keeps the composite usable for the next resume,
        // which dispose() would not.
        pauseDisposables.clear()
    }

    protected open fun handleSSOIntentString(fragment: String?) {
        // no-op to be overridden in child classes
    }

    protected open fun invalidateViewModels() {
        // Clears every stored view model, so the next ViewModelProvider lookup has to create a
        // fresh instance.
        viewModelStore.clear()

        // make sure to also clear the saved state registered for the View Model
        savedStateRegistry.unregisterSavedStateProvider(AutodeskOAuthMobius::class.java.simpleName)

        setUpAutodeskOAuthMobius(forceNewInstance = true)
    }

    protected fun setUpAutodeskOAuthMobius(forceNewInstance: Boolean = false) {
        // Reduces to "not yet built, or forceNewInstance"; on the first call, forceNewInstance
        // makes no difference.
        if (!::autodeskOAuthMobius.isInitialized || (forceNewInstance && ::autodeskOAuthMobius.isInitialized)) {
            // ViewModelProvider returns whatever the store already holds under this key, so
            // forceNewInstance yields a new object only after the store has been cleared.
            autodeskOAuthMobius = ViewModelProvider(
                owner = this,
                factory = AutodeskOAuthMobius.Factory(
                    loginUpdater = AutodeskOAuthMobius.LoginUpdater(preferences, intent.getBooleanExtra(ARG_IS_NEW_SESSION, false)),
                    loginProcessor = AutodeskOAuthMobius.LoginProcessor(
                        navigator = this,
                        gateway = (application as IxleBexApp).environmentComponent.userSessionGateway,
                        signUpAnalytics = (application as IxleBexApp).environmentComponent.analytics.signUpAnalytics,
                        preferences = preferences,
                        loginBreadcrumbs = loginBreadcrumbs
                    ),
                    loginBreadcrumbs = (application as IxleBexApp).environmentComponent.loginBreadcrumbs,
                    registryOwner = this
                )
            )[AutodeskOAuthMobius::class.java.simpleName, AutodeskOAuthMobius::class.java]

            // If the activity is already resumed, onResume has already run and found no model to
            // bind, so the binding happens here instead.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                bindRenderStreamObservable()
            }
        }
    }

    private fun updateCurrentCarouselPage(intent: Intent?) {
        // API 33 has a typed getSerializableExtra; older versions use the untyped call, and the
        // safe cast turns a wrong type into null.
        currentCarouselPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(ARG_ONBOARDING_CAROUSEL_PAGE, OnBoardingCarouselPage::class.java)
        } else {
            intent?.getSerializableExtra(ARG_ONBOARDING_CAROUSEL_PAGE) as? OnBoardingCarouselPage
        }
    }

    private fun bindRenderStreamObservable() {
        // Because of distinctUntilChanged, the values true, true, false lead to one show and one
        // hide; after each resume the first value acts again.
        autodeskOAuthMobius.renderDataStream
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.displayLoadingDialog }
            .distinctUntilChanged()
            .subscribe { shouldDisplayLoadingDialog ->
                if (shouldDisplayLoadingDialog) {
                    showSSOLoginDialog()
                } else {
                    hideProgressDialog()
                }
            }.addTo(pauseDisposables)
    }

    /**
     * Uses the same tag as the SSO dialog, so hideProgressDialog dismisses whichever of the two is
     * showing.
     */
    protected fun showVerifyEmailDialog(): DialogFragment {
        return AlertDialogFragment.Builder(this)
            .setView(R.layout.fragment_progress_dialog)
            .setCancelable(false)
            .show(this, supportFragmentManager, DIALOG_TAG)
    }

    protected fun showSSOLoginDialog(): DialogFragment {
        return AlertDialogFragment.Builder(this)
            .setTitle(R.string.signing_in)
            .setView(R.layout.fragment_progress_dialog)
            .setCancelable(false)
            .show(this, supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Does nothing if no dialog has the tag; dismissAllowingStateLoss avoids an exception once the
     * state has been saved.
     */
    protected fun hideProgressDialog() {
        (supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun handleAutodeskIntentString(intent: Uri?) {
        // A null URI is ignored, and so is any URI whose scheme or host does not match.
        val data = intent ?: return

        if ((data.scheme == callbackScheme && data.host == callbackHost)) {
            // Set up Autodesk OAuth MVI object if one is not already present.
            setUpAutodeskOAuthMobius()

            // A callback URI without an auth_code parameter is reported as a failed login, unless it
            // carries an SSO result, which handleSSOIntentString reports. The report is posted, as in
            // onCreate the root view is not attached yet.
            val authCode = data.getQueryParameter("auth_code")
            if (authCode == null) {
                if (data.fragment == null) rootView.post { navigateToFailedAuth(IllegalStateException("OAuth callback without auth_code")) }
                return
            }

            // For example, a callback with auth_code=abc sends ReceiveAuthCode("abc") to the
            // model.
            autodeskOAuthMobius.action(AutodeskOAuthMobius.Action.ReceiveAuthCode(authCode))
        }
    }

    /* AutodeskOAuthNavigator methods */

    override fun navigateToWebOAuth(webOAuthUrl: String, intentPackage: String?) {
        val customTabIntentBuilder = CustomTabsIntent.Builder()

        customTabIntentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.autodesk_blue_500))

        val customTabsIntent = customTabIntentBuilder.build()

        // If nothing resolves the intent, the failure is only logged and nothing is shown to the
        // user.
        if (customTabsIntent.intent.resolveActivity(packageManager) == null) {
            Timber.e(RuntimeException("Unable to find browser for Autodesk login"))
        } else {
            Timber.d("Launching custom tab for Autodesk login: $webOAuthUrl")

            // A null package lets the system choose the handler; a non-null one opens the tab in
            // that package.
            customTabsIntent.intent.setPackage(intentPackage)

            customTabsIntent.launchUrl(this, webOAuthUrl.toUri())
        }
    }

    override fun navigateToSuccessfulFlashEmail() {
        Timber.i("Flash email successfully sent!")

        // Reports success in place, without leaving the login screen.
        Snackbar.make(rootView, R.string.verification_email_sent, Snackbar.LENGTH_LONG).show()
    }

    override fun navigateToFailedFlashEmail(error: Throwable) {
        Timber.w(error, "Flash email failed to send!")

        // Flash-email failures pass isFlash = true; auth failures below pass isFlash = false.
        loginErrorHandler.onNetworkError(supportFragmentManager, rootView, error, sso = false, isFlash = true)
    }

    override fun navigateToSuccessfulAuth() {
        Timber.i("Auth successful! Navigating to Project List.")

        // Storage preference is set before analytics and navigation, so the project list starts
        // with it already in place.
        IxleBexApp.getApp(this).appComponent.preferences.setUseInternalOnDeviceStorage()

        authAnalytics.loginComplete()

        startActivity(ProjectListActivity.getLaunchIntentLogin(this))
    }

    override fun navigateToFailedAuth(error: Throwable) {
        Timber.w(error, "Failed to authenticate!")

        // Passes sso = false even for callbacks; SSO results are handled separately by
        // handleSSOIntentString.
        loginErrorHandler.onNetworkError(supportFragmentManager, rootView, error, sso = false, isFlash = false)
    }

    protected fun setAppMode(appMode: AppMode) {
        Timber.i("setAppMode begin")

        // Skipped only when the user soft-logged out and the mode is unchanged, so the current
        // components and view model stay in place.
        if (!preferences.softLogout || (application as IxleBexApp).environmentComponent.appMode != appMode) {
            Timber.i("setAppMode actually happening")

            (application as IxleBexApp).setAppMode(appMode, environment)

            // do the injection & flush out the ViewModel here before creating a new flow
            injectDependencies()
            // Runs after injectDependencies, so the rebuilt model takes the preferences and
            // environment component of the new mode.
            invalidateViewModels()
        }
    }

    /**
     * Read again on each access, so it follows the current preferences.
     */
    private val environment: RegionEnvironment
        get() = IxleBexApp.getApp(this).appComponent.preferences.environment

    companion object {
        private const val DIALOG_TAG = "dialogTag"

        /**
         * Read when the LoginUpdater is built; false if the intent lacks it.
         */
        const val ARG_IS_NEW_SESSION: String = "ARG_IS_NEW_SESSION"

        const val ARG_ONBOARDING_CAROUSEL_PAGE: String = "ARG_ONBOARDING_CAROUSEL_PAGE"
    }
}
