package com.ixlebex.android.core.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Provides a nicer ability to compose Disposable objects into a [CompositeDisposable].
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    // Allows `disposables += disposable` in place of add().
    add(disposable)
}
