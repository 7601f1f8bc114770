/*
 * Turns model-tree callbacks into two streams: the model tree JSON and an object-tree-created
 * signal.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.control.ModelTreeController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class LmvModelTreeListener : ModelTreeController.ModelTreeListener {
    private val _instanceTreeChanged = PublishRelay.create<String>()
    private val _objectTreeCreated = PublishRelay.create<Boolean>()

    val instanceTreeChanged: Observable<String> get() = _instanceTreeChanged
    val objectTreeCreated: Observable<Boolean> get() = _objectTreeCreated

    override fun onModelTreeRetrieved(modelTreeJson: String?) {
        // A null tree JSON returns early, so instanceTreeChanged never carries null and skips that
        // callback entirely.
        modelTreeJson ?: return
        _instanceTreeChanged.accept(modelTreeJson)
    }


    /**
     * The value is always true. The emission itself is the signal.
     */
    override fun onObjecTreeCreated() {
        _objectTreeCreated.accept(true)
    }

}
