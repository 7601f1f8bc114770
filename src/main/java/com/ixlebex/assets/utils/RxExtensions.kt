/*
 * Logs any upstream error and replaces it with the given action, then completes.
 */
package com.ixlebex.assets.utils

import io.reactivex.Observable
import timber.log.Timber

fun <Action> Observable<Action>.catchErrors(errorAction: Action): Observable<out Action> =
    onErrorResumeNext { t: Throwable ->
        Timber.e(t, "Error catched -> $errorAction")
        Observable.just(errorAction)
    }
