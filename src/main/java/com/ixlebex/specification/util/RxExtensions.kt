package com.ixlebex.specification.util

import io.reactivex.Observable
import io.reactivex.functions.Function

import timber.log.Timber

// Logs any upstream error and replaces it with the given action.
fun <Action>Observable<Action>.catchErrors(errorAction: Action): Observable<out Action> =
    onErrorResumeNext(Function { error: Throwable ->
        Timber.e(error, "Error catched -> $errorAction")
        // Emits only this one fallback action and then completes; the upstream is not
        // resubscribed.
        Observable.just(errorAction)
    })
