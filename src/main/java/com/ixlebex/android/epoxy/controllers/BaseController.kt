/*
 * Async Epoxy controller that turns debug logging on or off from its constructor flag. It logs
 * swallowed exceptions through Timber before the default handling runs.
 */
package com.ixlebex.android.epoxy.controllers

import com.airbnb.epoxy.AsyncEpoxyController
import timber.log.Timber

abstract class BaseController(isDebug: Boolean) : AsyncEpoxyController() {

    init {
        setDebugLoggingEnabled(isDebug)
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        Timber.e(exception)
        super.onExceptionSwallowed(exception)
    }
}
