/*
 * Binds a consumer to a producer for a lifecycle's span: registration waits for onCreate, and
 * unregistration happens on destroy, or right away if the lifecycle is already destroyed. The JVM
 * class name is ComponentBaseHandlerKt.
 */
@file:JvmName("ComponentBaseHandlerKt")

package com.ixlebex.pgfoundation.decompose_utils.base

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleOwner

/**
 * Registers [consumer] with [producer] once the lifecycle is created and
 * unregisters it when the lifecycle is destroyed.
 */
fun <Event: HandlerEvent> LifecycleOwner.eventListener(
    producer: EventProducer<Event>,
    consumer: EventConsumer<Event>
) {

    lifecycle.subscribe(
        object : Lifecycle.Callbacks {
            override fun onCreate() {
                lifecycle.unsubscribe(this)
                producer.registerConsumer(consumer)
            }
        }
    )
    // With ComponentBaseHandler, removing a consumer that was never registered leaves the list
    // unchanged.
    if (lifecycle.state != Lifecycle.State.DESTROYED) {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onDestroy() {
                    producer.unregisterConsumer(consumer)
                }
            }
        )
    } else {
        producer.unregisterConsumer(consumer)
    }
}
