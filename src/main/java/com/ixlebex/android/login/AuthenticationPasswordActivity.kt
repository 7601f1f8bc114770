/*
 * Runs the password step of sign-in. It shows the email passed in the launch intent, collects a
 * password and dispatches a Login action to the view model, whose render stream drives the
 * progress dialog, the success analytics or the error handler. A reset-password dialog checks an
 * email, sends a reset request on the IO scheduler and shows a confirmation at once. Injection
 * must finish in onCreate before the view model is first read. All subscriptions go into
 * destroyDisposables, which is cleared in onDestroy.
 */
package com.ixlebex.android.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AuthAnalytics
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.databinding.ActivityAuthenticationPasswordBinding
import com.ixlebex.android.extensions.isConfirmEvent
import com.ixlebex.android.extensions.viewModel
import com.ixlebex.android.fragments.ProgressDialog
import com.ixlebex.android.fragments.ProgressDialogFragment
import com.ixlebex.android.helpers.StringHelper
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.views.ContentWrappingTextView
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class AuthenticationPasswordActivity : AppCompatActivity() {

    private val progressDialog: ProgressDialog by lazy { ProgressDialogFragment.newInstance() }
    /**
     * The factory reads the injected authPasswordProcessor, so this lazy view model must not be
     * touched before inject() runs in onCreate.
     */
    private val viewModel: AuthenticationPasswordViewModel by viewModel { AuthenticationPasswordViewModel(authPasswordProcessor) }
    private val destroyDisposables = CompositeDisposable()
    /**
     * NONE skips locking because the binding is only used on the main thread; the first access, in
     * setContentView, inflates it.
     */
    private val binding: ActivityAuthenticationPasswordBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityAuthenticationPasswordBinding.inflate(this.layoutInflater) }

    @Inject
    lateinit var authPasswordProcessor: AuthenticationPasswordViewModel.AuthPasswordProcessor

    @Inject
    lateinit var loginBreadcrumbs: LoginBreadcrumbs

    @Inject
    lateinit var loginErrorHandler: LoginErrorHandler

    @Inject
    lateinit var cacahueteService: CacahueteService

    @Inject
    lateinit var authAnalytics: AuthAnalytics

    val foregroundScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so every lateinit field is set before any later
        // code reads it.
        IxleBexApp.getApp(this).environmentComponent.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If the extra is missing, getStringExtra gives null and the field stays empty, so the
        // reset dialog then opens with a blank email.
        binding.emailTextView.text = intent.getStringExtra(ARG_EMAIL)

        binding.logInButton.setOnClickListener { onLoginPressed() }
        binding.resetPasswordButton.setOnClickListener { onResetPasswordPressed() }
        binding.notYouButton.setOnClickListener { onBackPressed() }

        binding.passwordEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.isConfirmEvent())) {
                onLoginPressed()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the login attempt.
            false
        }

        binding.passwordEditText.requestFocus()

        // There is no observeOn here, so the states arrive on whatever thread the view model emits
        // them.
        viewModel.renderDataStream
            .subscribe { state ->
                when (state) {
                    AuthenticationPasswordViewModel.State.Authenticating -> {
                        progressDialog.setVisibility(supportFragmentManager, true)
                    }

                    // The keyboard is hidden and completion is tracked before the progress dialog
                    // is dismissed.
                    AuthenticationPasswordViewModel.State.Success -> {
                        onLoginSuccess()
                        progressDialog.setVisibility(supportFragmentManager, false)
                    }
                    is AuthenticationPasswordViewModel.State.Failure -> {
                        loginErrorHandler.onNetworkError(supportFragmentManager, binding.root, state.error, false, false)
                        progressDialog.setVisibility(supportFragmentManager, false)
                    }
                    // Ready needs no UI change; the branch keeps the when exhaustive.
                    AuthenticationPasswordViewModel.State.Ready -> {}
                }
            }
            .addTo(destroyDisposables)
    }

    override fun onResume() {
        super.onResume()
        loginBreadcrumbs.passwordPgEnterStart()
    }

    /**
     * The "not you" button also routes here, so both paths record a password cancel after the
     * activity is closed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onGoBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow records the cancel but still falls through to the default menu handling.
        if (item.itemId == android.R.id.home) {
            onGoBack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onGoBack() {
        authAnalytics.loginPasswordCancel()
    }

    fun setEmail(emailString: String) {
        binding.emailTextView.text = emailString
    }

    fun setPassword(passwordString: String) {
        binding.passwordEditText.setText(passwordString)
    }

    private fun onResetPasswordPressed() {
        val view = View.inflate(this, R.layout.reset_password_dialog, null)
        val text = view.findViewById<EditText>(R.id.enter_email)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.reset_password_title)
            .setView(view)
            .setPositiveButton(R.string.reset_password, null)
            .setNegativeButton(R.string.cancel, null)
            .show()

        // getButton only returns a button once show() has run. Setting the listener here, rather
        // than in the builder, stops AlertDialog from closing itself when the email is invalid.
        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The button stays disabled until the text watcher sees a non-empty field.
        positive.isEnabled = false
        positive.setOnClickListener {
            val email = text.text.toString()
            if (email.isEmpty() || !StringHelper.isEmailValid(email)) {
                Snackbar.make(binding.root, R.string.signup_email_invalid, Snackbar.LENGTH_LONG).show()
            } else {
                // The Completable becomes a Single only so that success and failure can be logged.
                // Neither callback touches views, so no observeOn is needed.
                cacahueteService.resetPassword(email)
                    .toSingleDefault(Unit)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { Timber.v("Reset user password email sent! %s", email) },
                        { e: Throwable? -> Timber.w(e, "Reset user password failed. email: %s", email) }
                    ).addTo(destroyDisposables)
                // The confirmation is shown right away, whatever the outcome of the request.
                dialog.dismiss()
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.reset_password_confirmation_title)
                    .setView(ContentWrappingTextView.forAlertDialog(this, getString(R.string.reset_password_confirmation, email)))
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
        text.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                positive.isEnabled = !TextUtils.isEmpty(s)
            }
        })
        // The prefill runs after the watcher is attached, so a prefilled email enables the
        // positive button.
        if (binding.emailTextView.text.isNotEmpty()) {
            text.setText(binding.emailTextView.text)
        }
    }

    private fun onLoginPressed() {
        // The email comes from the text view, so a value set through setEmail is used instead of
        // the intent extra.
        val email = binding.emailTextView.text.toString()
        val password = binding.passwordEditText.text.toString()
        hideKeyboard()
        loginBreadcrumbs.passwordPgEnterEnd()
        viewModel.dispatch(AuthenticationPasswordViewModel.Action.Login(email, password))
    }

    private fun onLoginSuccess() {
        hideKeyboard()
        authAnalytics.loginComplete()
    }

    override fun onDestroy() {
        // Clearing cancels the render subscription and any reset request still in flight, so no
        // callback outlives the activity.
        destroyDisposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val ARG_EMAIL = "ARG_EMAIL"

        /**
         * This stores the email under ARG_EMAIL, the key onCreate reads back into the email field.
         */
        fun getLaunchIntent(context: Context, email: String) =
            Intent(context, AuthenticationPasswordActivity::class.java).apply {
                putExtra(ARG_EMAIL, email)
            }
    }
}
