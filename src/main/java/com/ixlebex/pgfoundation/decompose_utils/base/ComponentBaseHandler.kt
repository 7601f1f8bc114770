/*
 * Base for handlers that push events to registered consumers and live in an instance keeper.
 * produce sends an event to every current consumer in registration order, or queues it when none
 * is registered. The next registerConsumer flushes the queue, oldest first, to all consumers then
 * present.
 */
package com.ixlebex.pgfoundation.decompose_utils.base

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlin.collections.ArrayDeque

abstract class ComponentBaseHandler<Event : HandlerEvent>: EventProducer<Event>,
    InstanceKeeper.Instance {

    /**
     * Typed as HandlerEvent, so drain casts each entry back to Event.
     */
    private val eventQueue = ArrayDeque<HandlerEvent>()

    private val consumers: MutableList<EventConsumer<Event>> = mutableListOf()

    override fun registerConsumer(consumer: EventConsumer<Event>) {
        // Duplicates are not checked, so a consumer added twice gets each event twice.
        consumers.add(consumer)
        drain()
    }

    override fun unregisterConsumer(consumer: EventConsumer<Event>) {
        consumers.remove(consumer)
    }

    // Events produced while no consumer is registered are queued until one registers.
    override fun produce(event: Event) {
        when (consumers.isEmpty()) {
            true -> eventQueue.add(event)
            false -> notifyAll(event)
        }
    }

    private fun notifyAll(event: Event) {
        consumers.forEach { it.consume(event) }
    }

    private fun drain() {
        if (eventQueue.isNotEmpty() && consumers.isNotEmpty()) {
            while (eventQueue.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                notifyAll(eventQueue.removeFirst() as Event)
            }
        }
    }

    override fun onDestroy() {}
}
