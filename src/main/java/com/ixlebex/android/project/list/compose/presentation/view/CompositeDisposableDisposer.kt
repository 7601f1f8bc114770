package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.CompositeDisposable

/**
 * Disposes the given CompositeDisposable when the effect is disposed.
 */
class CompositeDisposableDisposer(
    private val compositeDisposable: CompositeDisposable
) : DisposableEffectResult {

    /**
     * RxJava disposes anything added to a disposed composite at once, so it cannot be reused
     * afterwards.
     */
    override fun dispose() {
        compositeDisposable.dispose()
    }
}
