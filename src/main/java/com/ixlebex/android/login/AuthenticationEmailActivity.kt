/*
 * Collects an email address and sends the user to SSO in a Custom Tab, to the Autodesk OAuth flow,
 * or to the password screen, depending on the login method the view model reports. Typing updates
 * viewModel.email, and Next calls promptPasswordOrSSO, which sets a waiting flag and asks the view
 * model for the method. bindObservables runs on every resume and reacts to the loginMethod and
 * loginWithToken streams; each stream only acts while its waiting flag is set. SSO results come
 * back through handleSSOIntentString, which parses the fragment and exchanges the token. An intent
 * carrying LAUNCH_LOG_IN skips the email step and starts Autodesk OAuth, whether it arrives
 * through onCreate or onNewIntent.
 */
package com.ixlebex.android.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.LoginNavigationSource
import com.evrinex.analyticslib.OnBoardingCarouselPage
import com.evrinex.analyticslib.SignupNavigationSource
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.auth.LaunchLegacySignUp
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.databinding.ActivityAuthenticationEmailBinding
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.isConfirmEvent
import com.ixlebex.android.logout.LogoutWarningDialogFragment
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber

class AuthenticationEmailActivity : BaseAutodeskAuthActivity() {

    companion object {
        private const val ARG_NAVIGATION_SOURCE = "ARG_NAVIGATION_SOURCE"
        private const val LAUNCH_LOG_IN = "LAUNCH_LOG_IN"

        /**
         * Carries the navigation source, which onCreate and onNewIntent log as a login view. It
         * never sets LAUNCH_LOG_IN, so processIntent does nothing for this intent.
         */
        fun getLaunchIntent(
            context: Context,
            navigationSource: LoginNavigationSource,
            isNewSession: Boolean = false,
            onBoardingCarouselPage: OnBoardingCarouselPage? = null
        ): Intent {
            return Intent(context, AuthenticationEmailActivity::class.java)
                .putExtra("ARG_IS_NEW_SESSION", isNewSession)
                .putExtra("ARG_ONBOARDING_CAROUSEL_PAGE", onBoardingCarouselPage)
                .putExtra(ARG_NAVIGATION_SOURCE, navigationSource)
        }

        /**
         * Sets LAUNCH_LOG_IN so processIntent goes straight to Autodesk OAuth. CLEAR_TOP with
         * SINGLE_TOP reuses an existing instance on top, which then gets the intent through
         * onNewIntent. No navigation source is put, so no loginView event is logged.
         */
        fun startLoginIntent(
            context: Context,
            isNewSession: Boolean = false,
            onBoardingCarouselPage: OnBoardingCarouselPage
        ): Intent {
            return Intent(context, AuthenticationEmailActivity::class.java).apply {
                putExtra(LAUNCH_LOG_IN, true)
                putExtra("ARG_IS_NEW_SESSION", isNewSession)
                putExtra("ARG_ONBOARDING_CAROUSEL_PAGE", onBoardingCarouselPage)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        /**
         * The whole fragment must match exactly, so "success=true&token=ab12" yields "ab12", while
         * any extra parameter makes the match fail. The * also accepts an empty token.
         */
        private val successPattern =
            Pattern.compile("^success=true&token=([a-zA-Z\\d]*)$")
        private val failurePattern =
            Pattern.compile("^success=false&code=([a-zA-Z\\d]*)$")
    }

    /**
     * Lazy without locking, because the binding is only touched from the activity's UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAuthenticationEmailBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var anonymousFeatureFlagsStore: AnonymousFeatureFlagsStore

    @Inject
    lateinit var environment: RegionEnvironment

    @Inject
    lateinit var viewModelFactory: AuthenticationEmailViewModel.Factory

    override val callbackScheme = "ixlebex"

    override val callbackHost = "oauth2success"

    /**
     * If the typed email differs from the soft-logout email, the warning dialog is shown and the
     * lookup does not run.
     */
    private val nextOnClickListener = View.OnClickListener {
        loginBreadcrumbs.emailEnterEnd()
        hideKeyboard()
        if (viewModel.isInputEmailDifferentSoftLogoutEmail()) {
            LogoutWarningDialogFragment.newInstance().show(supportFragmentManager, LogoutWarningDialogFragment.TAG)
        } else {
            promptPasswordOrSSO()
        }
    }

    /**
     * Any non-empty soft-logout email shows the warning. Otherwise legacy sign-up gets the first
     * chance, and only when it returns false does the FLASH_SIGNUP flag choose between
     * CreateAccountActivity and LandingActivity.
     */
    private val signUpOnClickListener = View.OnClickListener {

        if (!TextUtils.isEmpty(viewModel.softLogoutEmail)) {
            LogoutWarningDialogFragment.newInstance().show(supportFragmentManager, LogoutWarningDialogFragment.TAG)
        } else {
            if (!LaunchLegacySignUp.execute(this)) {
                if (anonymousFeatureFlagsStore.isEnabled(IxleBexAnonymousFeatureFlag.FLASH_SIGNUP)) {
                    startActivity(CreateAccountActivity.getLaunchIntent(this, SignupNavigationSource.LOGIN_SCREEN))
                } else {
                    startActivity(LandingActivity.startSignUpIntent(this))
                }
            }
        }
    }

    /**
     * Resolved through ViewModelProvider on every access. The provider returns the same instance
     * for this activity's store, so state such as the waiting flags lasts between accesses.
     */
    private val viewModel: AuthenticationEmailViewModel
        get() = ViewModelProvider(this, viewModelFactory).get(AuthenticationEmailViewModel::class.java)

    override val rootView: View
        get() = binding.root

    /**
     * API 33 and above use the typed overload. Older versions use the deprecated call with a safe
     * cast. A missing or wrong-typed extra gives null, and the analytics call is skipped.
     */
    private fun getNavigationSource(): LoginNavigationSource? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(ARG_NAVIGATION_SOURCE, LoginNavigationSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra(ARG_NAVIGATION_SOURCE) as? LoginNavigationSource
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every lateinit field is set before any
        // lifecycle code can read it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // initLayout adds the text watcher, so the soft-logout setText below also overwrites
        // viewModel.email with the trimmed soft-logout address.
        initLayout()

        getNavigationSource()?.let {
            authAnalytics.loginView(currentCarouselPage, it)
        }

        // set email if soft logout.
        if (preferences.softLogout) {
            // A missing stored email becomes "", which the sign-up listener treats as no soft
            // logout.
            viewModel.softLogoutEmail = preferences.currentUserEmail ?: ""
            binding.emailLayout.edit.setText(viewModel.softLogoutEmail)
        }
        processIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes getNavigationSource and processIntent read the new extras
        // instead of the original launch intent.
        setIntent(intent)
        getNavigationSource()?.let {
            authAnalytics.loginView(currentCarouselPage, it)
        }
        processIntent()
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are made again on every resume and collected in pauseDisposables.
        bindObservables()
        loginBreadcrumbs.emailEnterStart()
    }

    private fun initLayout() {
        binding.emailLayout.edit.setText(viewModel.email)
        // Both sign-up views are hidden in environments where accounts can't be created.
        binding.signUp.visibility = if (environment.canCreateAccount) View.VISIBLE else View.GONE
        binding.noAccount.visibility = if (environment.canCreateAccount) View.VISIBLE else View.GONE
        binding.next.setOnClickListener(nextOnClickListener)
        binding.signUp.setOnClickListener(signUpOnClickListener)

        binding.emailLayout.edit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.email = text.toString().trim()
            }
        })

        binding.emailLayout.edit.apply {
            // Returning false leaves the editor's default action handling in place, even after
            // Next has been triggered.
            setOnEditorActionListener { v, actionId, event ->
                if (binding.next.isEnabled) {
                    // With any action other than IME_ACTION_DONE, a null key event does nothing
                    // here. Nothing happens while Next is disabled.
                    if (actionId == EditorInfo.IME_ACTION_DONE || event?.isConfirmEvent() == true) {
                        nextOnClickListener.onClick(v)
                    }
                }
                false
            }
            requestFocus()
        }
    }

    private fun bindObservables() {
        // The view model alone decides when Next is enabled, and the editor action listener checks
        // that same state.
        viewModel.nextButtonEnabled.subscribe { binding.next.isEnabled = it }.addTo(pauseDisposables)

        // The filter drops method results that arrive when no request is pending. The flag is
        // cleared on the first accepted result, so later emissions are ignored until the next
        // promptPasswordOrSSO. The progress dialog is hidden and the flag cleared before
        // observeOn, on the emitting thread.
        viewModel.loginMethod
            .filter { viewModel.waitingLoginMethod }
            .doOnNext { hideProgressDialog() }
            .doOnNext { viewModel.waitingLoginMethod = false }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.authTypeJson != null) {
                        // The order of checks is SSO first, then Autodesk, and otherwise the
                        // password screen. An SSO result without a redirect URL only logs an error
                        // and leaves the user on this screen.
                        if (result.authTypeJson.isSso()) {
                            setAppMode(AppMode.IXLEBEX)
                            val redirectUrl = result.authTypeJson.redirectUrl
                            if (redirectUrl == null)
                                Timber.e(RuntimeException("Missing redirect url from SSO intent"))
                            else {
                                startSSOTab(redirectUrl)
                            }
                        } else if (result.authTypeJson.isAutodesk()) {
                            launchAutodeskOAuthSignIn()
                        } else {
                            setAppMode(AppMode.IXLEBEX)
                            startPasswordActivity()
                        }
                    } else if (result.error != null) {
                        // Reached only when there is no auth type. If both fields are null,
                        // nothing happens beyond hiding the dialog.
                        loginErrorHandler.onNetworkError(
                            supportFragmentManager,
                            binding.root,
                            result.error,
                            true,
                            false
                        )
                    }
                },
                { Timber.e(it) }
            ).addTo(pauseDisposables)

        // Uses the same waiting-flag gate as loginMethod. This chain has no observeOn, so its
        // callbacks run on whatever thread the stream emits on.
        viewModel.loginWithToken
            .filter { viewModel.waitingLoginWithToken }
            .doOnNext { hideProgressDialog() }
            .doOnNext { viewModel.waitingLoginWithToken = false }
            .subscribe(
                {
                    // On a successful token exchange, storage is switched to internal on-device
                    // storage before the project list opens, and then completion is logged.
                    preferences.setUseInternalOnDeviceStorage()
                    startActivity(ProjectListActivity.getLaunchIntentLogin(this))
                    authAnalytics.loginComplete()
                },
                {
                    loginErrorHandler.onNetworkError(
                        supportFragmentManager,
                        binding.root,
                        it,
                        true,
                        false
                    )
                }
            ).addTo(pauseDisposables)
    }

    /**
     * A null fragment, or one matching neither pattern, is ignored with no message to the user.
     */
    override fun handleSSOIntentString(fragment: String?) {
        fragment?.let {
            val successMatcher = successPattern.matcher(it)
            val failureMatcher = failurePattern.matcher(it)

            if (successMatcher.matches()) {
                // After a successful match, group 1 always exists, but it may be an empty string.
                val loginToken = successMatcher.group(1) ?: ""

                showSSOLoginDialog()
                // The flag is set before the request, so its result passes the loginWithToken
                // filter.
                viewModel.waitingLoginWithToken = true
                viewModel.onClickLoginWithToken(loginToken)
            } else if (failureMatcher.matches()) {
                // The captured code is shown to the user. For example, "success=false&code=E42"
                // shows E42 in the message.
                Snackbar.make(binding.root, getString(R.string.login_fail_error_code, failureMatcher.group(1)), Snackbar.LENGTH_LONG).show()
                authAnalytics.loginFailureSSO()
            }
        }
    }

    private fun startPasswordActivity() {
        startActivity(AuthenticationPasswordActivity.getLaunchIntent(this, viewModel.email))
    }

    private fun startSSOTab(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.autodesk_blue_500))

        val customTabsIntent = builder.build()

        // Without an app that can handle the Custom Tab, an error is logged and the user sees
        // nothing, because the progress dialog was already hidden.
        if (customTabsIntent.intent.resolveActivity(packageManager) != null) {
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } else {
            Timber.e(RuntimeException("Unable to find browser for SSO"))
        }
    }

    private fun promptPasswordOrSSO() {
        authAnalytics.loginEmailSubmit()
        // Set before the request so the loginMethod result isn't filtered out.
        viewModel.waitingLoginMethod = true
        // The email is saved to preferences before the lookup, whichever branch follows.
        preferences.currentUserEmail = viewModel.email
        showVerifyEmailDialog()
        // In EMEA_PROD the method lookup is skipped and Autodesk OAuth starts directly.
        if (preferences.environment == RegionEnvironment.EMEA_PROD) {
            launchAutodeskOAuthSignIn()
        } else {
            viewModel.onClickLoginMethod()
        }
    }

    override fun invalidateViewModels() {
        // The typed email is kept across the view model reset and written back into the new
        // instance.
        val email = viewModel.email
        super.invalidateViewModels()
        viewModel.email = email
    }

    override fun injectDependencies() {
        ixleBexApp.environmentComponent.inject(this)
    }

    private fun launchAutodeskOAuthSignIn() {
        // Switches the app mode to ACS_UNIFIED before the OAuth flow is set up and started,
        // prefilled with the typed email.
        setAppMode(AppMode.ACS_UNIFIED)
        setUpAutodeskOAuthMobius(true)
        autodeskOAuthMobius.action(
            AutodeskOAuthMobius.Action.Initialize(
                AutodeskOAuthMobius.Mode.LOGIN,
                viewModel.email
            )
        )
    }

    private fun processIntent() {
        // If launching with intent to log in, set the AppMode and start the Autodesk sign in flow.
        intent?.let {
            // An absent extra defaults to false, so ordinary launches stay on the email screen.
            val launchLogIn = it.getBooleanExtra(LAUNCH_LOG_IN, false)
            if (launchLogIn) {
                setAppMode(AppMode.ACS_UNIFIED)
                setUpAutodeskOAuthMobius(true)
                // Starts the flow with no email, since the user typed none on this path.
                autodeskOAuthMobius.action(AutodeskOAuthMobius.Action.Initialize(AutodeskOAuthMobius.Mode.LOGIN, null))
            }
        }
    }
}
