/*
 * Collects an email address for sign-up and hands it to the OAuth flow in flash-signup mode, or
 * sends the user to the email sign-in screen instead. The view model holds the typed, trimmed
 * email and a button-enabled flag. The text watcher writes the email, and a lifecycle-bound
 * collector copies the flag onto the create-account button. Dependencies must be injected before
 * the view model is first read, because its factory is a lateinit field. The navigation source
 * travels as an intent extra and is read back on every access; it drives a sign-up view analytics
 * event on creation and on each new intent.
 */
package com.ixlebex.android.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.LoginNavigationSource
import com.evrinex.analyticslib.OnBoardingCarouselPage
import com.evrinex.analyticslib.SignupNavigationSource
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.databinding.ActivityCreateAccountBinding
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.extensions.isConfirmEvent
import com.ixlebex.android.extensions.ixleBexApp
import kotlinx.coroutines.launch
import javax.inject.Inject

class CreateAccountActivity : BaseAutodeskAuthActivity() {

    /**
     * Set by injectDependencies; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: CreateAccountViewModel.Factory

    override fun injectDependencies() {
        ixleBexApp
            .environmentComponent
            .inject(this)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCreateAccountBinding.inflate(layoutInflater)
    }

    /**
     * A new provider is built on every access, but ViewModelProvider returns the instance already
     * stored for this activity, so repeated reads share it until the store is cleared.
     */
    private val viewModel: CreateAccountViewModel
        get() = ViewModelProvider(this, viewModelFactory).get(CreateAccountViewModel::class.java)

    /**
     * Keeps the typed email across the base class's invalidation. The email is read before super
     * runs and written to whichever instance the getter resolves afterward, which also recomputes
     * the button state.
     */
    override fun invalidateViewModels() {
        val tempEmail = viewModel.email
        super.invalidateViewModels()
        viewModel.email = tempEmail
    }

    override val callbackScheme: String
        get() = ""
    override val callbackHost: String
        get() = ""
    override val rootView: View
        get() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the factory is set before any later code can reach the
        // viewModel getter.
        injectDependencies()

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        bindObservables()
        initLayout()

        // Logs the sign-up view only when the intent carries a navigation source.
        navigationSource?.let { navigationSource ->
            signUpAnalytics.signUpView(currentCarouselPage, navigationSource)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so navigationSource reads the new extras instead of the
        // original launch ones.
        setIntent(intent)

        navigationSource?.let { navigationSource ->
            signUpAnalytics.signUpView(currentCarouselPage, navigationSource)
        }
    }

    private fun initLayout() {
        binding.apply {
            // The saved email is filled in before the watcher is attached, so restoring it does
            // not pass back through the setter.
            emailLayout.edit.setText(viewModel.email)
            createAccount.setOnClickListener(createAccountOnClickListener)
            signIn.setOnClickListener(signInOnClickListener)
            emailLayout.edit.addTextChangedListener(
                object : SimpleTextWatcher() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Trimmed before storing, so leading or trailing spaces never reach
                        // validation or the sign-up request.
                        viewModel.email = s.toString().trim()
                    }
                }
            )
            // Submits on the IME "done" action or a confirm key event while the button is enabled
            emailLayout.edit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (createAccount.isEnabled) {
                    // Only the done action or a confirm key submits, and submission reuses the
                    // button's listener so both paths behave the same. Other actions fall through
                    // unhandled.
                    if (actionId == EditorInfo.IME_ACTION_DONE || event?.isConfirmEvent() == true) {
                        createAccountOnClickListener.onClick(v)
                    } else {
                        return@setOnEditorActionListener false
                    }
                }
                false
            }
            emailLayout.edit.requestFocus()
        }
    }

    /**
     * Built at construction, before onCreate, so it already exists when initLayout attaches it.
     */
    private val createAccountOnClickListener = View.OnClickListener {
        signUpAnalytics.emailAddressSubmit()
        hideKeyboard()

        // The app mode is set and the OAuth flow is built before the Initialize action is sent to
        // it with the view model's trimmed email.
        setAppMode(AppMode.ACS_UNIFIED)
        setUpAutodeskOAuthMobius(true)
        autodeskOAuthMobius.action(
            AutodeskOAuthMobius.Action.Initialize(
                AutodeskOAuthMobius.Mode.FLASH_SIGNUP,
                viewModel.email
            )
        )
    }

    private val signInOnClickListener = View.OnClickListener {
        // Records the login start, then opens the email sign-in screen tagged with this screen as
        // its source. This activity is not finished.
        authAnalytics.loginStart()
        startActivity(
            AuthenticationEmailActivity.getLaunchIntent(
                this,
                LoginNavigationSource.CREATE_ACCOUNT_SCREEN,
                true,
                null
            )
        )
    }

    private fun bindObservables() {
        lifecycleScope.launch {
            // Collection runs only while the activity is resumed and restarts on each resume. The
            // StateFlow replays its current value, so the button catches up with any email change
            // made while paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.createAccountButtonState.collect { isEnabled ->
                    binding.createAccount.isEnabled = isEnabled
                }
            }
        }
    }

    private val navigationSource: SignupNavigationSource?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(ARG_NAVIGATION_SOURCE, SignupNavigationSource::class.java)
        } else {
            val serializedData = intent?.getSerializableExtra(ARG_NAVIGATION_SOURCE)

            if (serializedData is SignupNavigationSource) {
                serializedData
            } else {
                null
            }
        }

    companion object {
        private const val ARG_NAVIGATION_SOURCE = "ARG_NAVIGATION_SOURCE"

        fun getLaunchIntent(
            context: Context,
            navigationSource: SignupNavigationSource,
            isNewSession: Boolean = false,
            onBoardingCarouselPage: OnBoardingCarouselPage? = null
        ): Intent {
            // The navigation source is stored under ARG_NAVIGATION_SOURCE, the key the
            // navigationSource getter reads back.
            return Intent(context, CreateAccountActivity::class.java)
                .putExtra("ARG_IS_NEW_SESSION", isNewSession)
                .putExtra("ARG_ONBOARDING_CAROUSEL_PAGE", onBoardingCarouselPage)
                .putExtra(ARG_NAVIGATION_SOURCE, navigationSource)
        }
    }
}
