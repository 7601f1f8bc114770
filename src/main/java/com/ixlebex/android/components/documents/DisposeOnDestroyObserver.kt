/*
 * Ties a subscription to an Android lifecycle: when the owner reaches onDestroy, the held
 * disposable is disposed.
 */
package com.ixlebex.android.components.documents

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.disposables.Disposable

class DisposeOnDestroyObserver(private val disposable: Disposable) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        disposable.dispose()
    }
}
