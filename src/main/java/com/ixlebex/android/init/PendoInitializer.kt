/*
 * Starts Pendo sessions for the stored analytics id, only in ACS_UNIFIED mode. The first
 * qualifying execute sets up the SDK and starts a session. Later calls only start a session for
 * the current id. The primary constructor accepts replacement lambdas, and the injected
 * constructor supplies the real Pendo calls.
 */
package com.ixlebex.android.init

import android.app.Application
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.Keys
import sdk.pendo.io.Pendo
import javax.inject.Inject

@EnvironmentScope
class PendoInitializer(
    private val app: Application,
    private val preferences: Preferences,
    private val appMode: AppMode,
    private val switchVisitor: (String) -> Unit,
    private val initSdk: (Application, String) -> Unit
) : Initializer {

    @Inject constructor(
        app: Application,
        preferences: Preferences,
        appMode: AppMode
    ) : this(app, preferences, appMode, switchVisitorImpl, initSdkImpl)

    /**
     * Per-instance flag that records whether setup has happened. It is set only after initSdk
     * runs, so setup happens at most once per instance.
     */
    private var hasInitialized = false

    override fun execute() {
        val analyticsId = preferences.oxygenAnalyticsId
        // A null id or any other mode does nothing and leaves the flag false, so setup waits until
        // a call arrives with an id in ACS_UNIFIED mode.
        if (analyticsId != null && appMode == AppMode.ACS_UNIFIED) {
            if (hasInitialized) {
                switchVisitor(analyticsId)
            } else {
                initSdk(app, analyticsId)
                hasInitialized = true
            }
        }
    }

    companion object {
        private val switchVisitorImpl: (String) -> Unit = { id ->
            Pendo.startSession(
                id,
                null,
                null,
                null
            )
        }
        /**
         * Runs setup with the Pendo key, then reuses switchVisitorImpl so that the first session
         * starts the same way later ones do.
         */
        private val initSdkImpl: (Application, String) -> Unit = { app, id ->
            Pendo.setup(app, Keys.pendo, null, null)
            switchVisitorImpl(id)
        }
    }
}
