/*
 * Base presenter that holds the view and lifecycle owner given to bindView and then observes that
 * owner's lifecycle events. Coroutine helpers launch on the lifecycle's coroutine scope, either
 * until destruction or also cancelled at stop. Rx subscriptions added to disposables are cleared
 * on every stop. bindView must come before view(), lifecycle() or the launchers, because they
 * assert non-null, and onDestroy drops both references.
 */
package com.ixlebex.android.domain

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import com.ixlebex.android.extensions.untilStop
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BasePresenter<V : Any> : Presenter<V>, LifecycleObserver {

    private var _lifecycleOwner: LifecycleOwner? = null
    var _view: V? = null

    /**
     * Throws if called before bindView or after onDestroy.
     */
    fun view(): V = _view!!

    protected fun lifecycle(): Lifecycle = _lifecycleOwner!!.lifecycle

    protected val isAlreadyBound: Boolean
        get() = _view != null

    protected fun launchUntilDestroyed(block: suspend CoroutineScope.() -> Unit) {
        lifecycle().coroutineScope.launch {
            block(this)
        }
    }

    // Cancelled once the lifecycle reaches ON_STOP.
    protected fun launchUntilStopped(
        coroutineContext: CoroutineContext = Dispatchers.Main.immediate,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // The job gets the context from untilStop, and the block then switches to
        // coroutineContext; the default main immediate dispatcher skips a redispatch when already
        // on the main thread.
        lifecycle().coroutineScope.launch(lifecycle().untilStop()) {
            withContext(coroutineContext) {
                block(this)
            }
        }
    }

    protected val disposables = CompositeDisposable()

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: V,
        savedInstanceState: Bundle?
    ) {
        _lifecycleOwner = lifecycleOwner
        _view = view

        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        // clear, unlike dispose, keeps the container usable, so subscriptions added after a later
        // start still work.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        _lifecycleOwner = null
        _view = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
    }
}
