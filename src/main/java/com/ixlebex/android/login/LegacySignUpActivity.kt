/*
 * Screen that creates an account. signUp switches the app to IXLEBEX mode, shows a progress dialog
 * and sends the sign-up parameters. It then stores the returned token under the submitted email
 * and downloads the returned user's account before opening the project list and finishing.
 * Injection and dialog setup happen in onCreate, so signUp may only run after onCreate. The
 * request is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.ixlebex.android.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.makeText
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.services.retrofit.CacahueteService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LegacySignUpActivity : AppCompatActivity() {

    companion object {
        fun getLaunchIntent(context: Context) =
            Intent(context, LegacySignUpActivity::class.java)
    }

    private val app: IxleBexApp by lazy { IxleBexApp.getApp(this) }
    private val disposables = CompositeDisposable()
    lateinit var progress: ProgressDialog
    @Inject
    lateinit var cacahueteService: CacahueteService
    @Inject
    lateinit var userAccountDownloader: UserAccountDownloader
    @Inject
    lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate so that they are already set for anything that
        // runs during it.
        app.environmentComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        progress = ProgressDialog(this)
        progress.setMessage(getString(R.string.loading_message))
        // The user cannot dismiss the dialog while the request runs; only the success or error
        // callback cancels it.
        progress.setCancelable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes a pending signup. Its success and error callbacks then never run, so
        // the dialog and navigation are not touched after the activity is destroyed.
        disposables.clear()
    }

    fun signUp(params: MutableMap<String, String>) {
        // The app mode is set to IXLEBEX with the stored environment before the request is sent.
        setAppModeToIxleBex()
        progress.show()

        // If params has no "email" key, this is null and is passed to setAuthentication as it is.
        val email = params["email"]
        // doOnSuccess and the account download run on the io scheduler; only the subscribe
        // callbacks run on the main thread, where the dialog and toasts are touched. If the
        // download fails, the token has already been stored but the error branch still runs.
        cacahueteService.signUp(params)
            .doOnSuccess { preferences.setAuthentication(email, it.token) }
            .flatMapCompletable { userAccountDownloader.download(it.user) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSignupComplete() },
                { error: Throwable ->
                    progress.cancel()
                    makeText(this@LegacySignUpActivity,
                        "Error during account creation: ${error.message}",
                        LENGTH_LONG).show()
                }
            ).addTo(disposables)
    }

    private fun setAppModeToIxleBex() {
        var environment = app.appComponent.preferences.environment
        app.setAppMode(AppMode.IXLEBEX, environment)
    }

    /**
     * Runs only after both the token is stored and the account download completes, on the main
     * thread.
     */
    fun onSignupComplete() {
        progress.cancel()
        preferences.setUseInternalOnDeviceStorage()
        startActivity(ProjectListActivity.getLaunchIntentLogin(this))
        finish()
    }
}
