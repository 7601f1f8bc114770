/*
 * Tracks whether the server has put the app into maintenance mode, and polls until that mode ends.
 * A caller passes a failed HTTP response to startMaintenanceMode, which reads the response's body
 * and code and asks the validator off the main thread. A positive answer sets the shared flag,
 * notifies the listener and the run state, and starts checkMaintenanceMode. That poll reschedules
 * itself every minute while the status code is 503 or the fetch fails. Any other code calls
 * stopMaintenanceMode, which disposes pending work held in disposables and resets the flags.
 */
package com.ixlebex.android.helpers

import android.annotation.SuppressLint
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.maintenance.MaintenanceModeRunState
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.network.ApiStatus
import com.ixlebex.android.io.network.maintenanceMode.ValidateMaintenanceModeResponse
import com.ixlebex.android.io.network.utils.safeString
import com.ixlebex.android.push.MaintenanceModeException
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Response
import timber.log.Timber
import javax.inject.Inject

@EnvironmentScope
@ContributesBinding(boundType = MaintenanceModeManager::class, scope = EnvironmentScope::class)
public class MaintenanceModeHelper @Inject constructor(
    private val apiStatus: ApiStatus,
    private val listener: Listener,
    private val responseValidator: ValidateMaintenanceModeResponse,
    private val scheduler: MaintenanceModeScheduler,
    private val maintenanceModeRunState: MaintenanceModeRunState,
    @IoScheduler private val ioScheduler: Scheduler = Schedulers.io(),
    @UiScheduler private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : MaintenanceModeManager {

    /**
     * Receives state changes: onMaintenanceModeStarted on every private start call, even a
     * repeated one, and onMaintenanceModeFinished on every stop.
     */
    public interface Listener {
        fun onMaintenanceModeStarted()
        fun onMaintenanceModeFinished()
    }

    /**
     * Plain field with no synchronisation, read and written through the MaintenanceModeManager
     * accessors; stopMaintenanceMode resets it to false.
     */
    private var userNotifiedOfMaintenance = false
    private val disposables = CompositeDisposable()
    /**
     * Four hours expressed in milliseconds (14,400,000), the minimum gap between two
     * maintenance-mode warnings sent to Timber.
     */
    private val MAINTENANCE_MODE_BUG_SNAG_INTERVAL = TimeUnit.MILLISECONDS.convert(4, TimeUnit.HOURS)
    /**
     * Time in epoch milliseconds of the last warning; starting at 0 means the first entry always
     * logs.
     */
    private val lastMaintenanceModeBugSnagUpdate = AtomicLong(0)
    private val isMaintenanceMode = AtomicBoolean(false)

    companion object {
        // Delay in milliseconds (60 seconds) between status polls while maintenance mode
        // continues.
        private const val MAINTENANCE_INTERVAL = 60000L
    }

    override fun isMaintenanceMode() = isMaintenanceMode.get()

    /**
     * Force stop Maintenance Mode and tell listener
     */
    override fun stopMaintenanceMode() {
        // clear() disposes the in-flight status fetch and validations but keeps the container
        // usable for later starts.
        disposables.clear()
        isMaintenanceMode.compareAndSet(true, false)
        setUserNotifiedOfMaintenance(false)
        listener.onMaintenanceModeFinished()
        maintenanceModeRunState.setState(false)
    }

    fun forceMaintenanceMode() {
        // Skips response validation and enters the mode directly, with no URL or body and a 503
        // code.
        startMaintenanceMode(null, null, HttpURLConnection.HTTP_UNAVAILABLE)
    }

    private fun checkMaintenanceMode() {

        val disposable = apiStatus.fetchMaintenanceModeStatus()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .doOnSuccess {
                if (it is RemoteData.Success) {
                    // A code of -1 from the status fetch is logged as an empty server response.
                    if (it.data.responseCode == -1) {
                        Timber.v("ERROR: SERVER RESPONSE EMPTY")
                    } else {
                        Timber.v("FINISH SERVER RESPONSE: ${it.data.responseCode}")
                        Timber.i("Maintenance mode status is ${it.data.state} with message ${it.data.result}")
                    }
                }
            }.subscribe({
                    if (it is RemoteData.Success) {
                        // Only 503 keeps the app in maintenance mode and schedules another poll;
                        // any other successful code ends it.
                        if (it.data.responseCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                            restart()
                        } else {
                            stopMaintenanceMode()
                        }
                    } else if (it is RemoteData.Failure) {
                        Timber.e(it.e, "FetchInMaintenanceMode returned a failure")
                        // Failures keep polling rather than ending the mode, so a network outage
                        // never clears it.
                        restart()
                    }
            }) { e ->
                Timber.e(e, "Error fetching Maintenance Mode status")
                restart()
            }

        disposable.addTo(disposables)
    }

    override fun isUserNotifiedOfMaintenance() = userNotifiedOfMaintenance

    override fun setUserNotifiedOfMaintenance(notified: Boolean) {
        userNotifiedOfMaintenance = notified
    }

    /**
     * Posts the next status check to the UI scheduler after MAINTENANCE_INTERVAL milliseconds.
     */
    private fun restart() = scheduler.schedule(MAINTENANCE_INTERVAL, Runnable { checkMaintenanceMode() })

    @SuppressLint("CheckResult")
    override fun startMaintenanceMode(urlCalled: String, response: Response?) {
        var body: String? = null
        // Stays -1 when the response is null or when safeString throws, because the code is read
        // after the body.
        var code: Int = -1

        try {
            body = response?.safeString()
            code = response?.code ?: -1
        } catch (e: Exception) {
            // We tried, and couldn't.  Oh well.
            body = body ?: ""
        }

        // Skips validation while already in maintenance mode, so repeated failing requests do not
        // queue duplicate validator calls.
        if (!isMaintenanceMode()) {
            val disposable = responseValidator.execute(body ?: "", code)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess {
                    Timber.d("Code: $code Body: $body – maintenance mode?: $it")
                }.subscribe({
                    // A true result from the validator enters the mode with the original URL, body
                    // and code.
                    if (it) startMaintenanceMode(urlCalled, body, code)
                }) { e ->
                    Timber.e(e, "Error validating maintenance mode.")
                }
            disposable.addTo(disposables)
        }
    }

    private fun startMaintenanceMode(urlCalled: String?, body: String?, code: Int) {
        // Only the call that flips the flag from false to true starts polling and may log, so two
        // validations finishing together start one poll loop.
        if (isMaintenanceMode.compareAndSet(false, true)) {
            checkMaintenanceMode()

            val now = System.currentTimeMillis()
            val prev = lastMaintenanceModeBugSnagUpdate.get()
            // Example: prev is 0 and now is any current time, so the gap exceeds four hours and
            // the warning logs. A second entry one hour later is skipped. compareAndSet lets only
            // one caller that read the same prev win.
            if (now - prev > MAINTENANCE_MODE_BUG_SNAG_INTERVAL &&
                lastMaintenanceModeBugSnagUpdate.compareAndSet(prev, now)) {
                Timber.w(MaintenanceModeException("Entering Maintenance Mode from $urlCalled"),
                         "Response code: $code | Body: $body")
            }
        }

        // Runs whether or not the flag was just flipped.
        listener.onMaintenanceModeStarted()
        maintenanceModeRunState.setState(true)
    }
}
