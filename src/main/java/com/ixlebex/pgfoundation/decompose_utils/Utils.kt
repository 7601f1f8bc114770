/*
 * Extension helpers that attach per-component objects and subscriptions to a Decompose context or
 * lifecycle owner. The dispatcher and the coroutine scope are stored in the context's instance
 * keeper under fixed keys, so repeated reads return the same object while the keeper holds it.
 * registerSubscription ties a Value subscription to the owner's lifecycle.
 */
package com.ixlebex.pgfoundation.decompose_utils

import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

const val BACKGROUND_DISPATCHER_KEY = "BACKGROUND_DISPATCHER_KEY"
val ComponentContext.backgroundDispatcher: CoroutineDispatcher
    get() {
        // Looks up first, and only creates and puts on a miss, so put is never called for a key
        // that is already present.
        var instance = instanceKeeper.get(BACKGROUND_DISPATCHER_KEY)
        if (instance == null) {
            instance = InstanceKeeper.SimpleInstance(
                com.ixlebex.pgfoundation.utility.backgroundDispatcher()
            )
            instanceKeeper.put(BACKGROUND_DISPATCHER_KEY, instance)
        }
        // Any other kind of instance stored under this key makes these casts throw.
        return (instance as InstanceKeeper.SimpleInstance<*>).instance as CoroutineDispatcher
    }

const val COMPONENT_SCOPE_KEY = "SCOPE_KEY"
/**
 * SupervisorJob keeps one failing child from cancelling its siblings; the scope runs on Main and
 * is cancelled when the keeper destroys it.
 */
val ComponentContext.componentScope: CoroutineScope
    get() = instanceKeeper.getOrCreate(COMPONENT_SCOPE_KEY) {
        ComponentCoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

/**
 * Subscribes [subscriber] to [subscribable] once the lifecycle is created and
 * cancels the subscription when the lifecycle is destroyed.
 */
fun <T : Any> LifecycleOwner.registerSubscription(
    subscribable: Value<T>,
    subscriber: (T) -> Unit
) {
    // Stays null until onCreate runs, so a cancel before creation does nothing.
    var disposable: Cancellation? = null
    lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            override fun onCreate() {
                // Removes this one-shot callback once it has fired.
                lifecycle.unsubscribe(this)
                disposable = subscribable.subscribe(subscriber)
            }
        }
    )
    // An already destroyed lifecycle sends no onDestroy, so cancel runs at once; disposable is set
    // here only if onCreate fired during subscribe.
    if (lifecycle.state != Lifecycle.State.DESTROYED) {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onDestroy() {
                    disposable?.cancel()
                }
            }
        )
    } else {
        disposable?.cancel()
    }
}
