/*
 * Installs DefaultRx2ErrorHandler as RxJava 2's global handler for errors that no subscriber can
 * receive.
 */
package com.ixlebex.android.init

import com.ixlebex.android.domain.helpers.rx.DefaultRx2ErrorHandler
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

class RxJavaInitializer @Inject constructor() : Initializer {
    override fun execute() {
        RxJavaPlugins.setErrorHandler(DefaultRx2ErrorHandler(false))
    }
}
