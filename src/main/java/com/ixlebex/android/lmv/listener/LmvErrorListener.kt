/*
 * Republishes error callbacks as a stream of (errorJson, errorCode) pairs. Either value may be
 * null and is passed through unchanged.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.control.ErrorHandler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair

class LmvErrorListener : ErrorHandler.ErrorListener {
    private val _onError = PublishSubject.create<Pair<String?, ErrorHandler.ErrorCodes?>>()

    val onError: Observable<Pair<String?, ErrorHandler.ErrorCodes?>> get() = _onError

    /**
     * Observers subscribed at the moment of the error get the pair. Later subscribers get nothing
     * from it.
     */
    override fun onError(errorJson: String?, errorCode: ErrorHandler.ErrorCodes?) {
        _onError.onNext(Pair(errorJson, errorCode))
    }
}
