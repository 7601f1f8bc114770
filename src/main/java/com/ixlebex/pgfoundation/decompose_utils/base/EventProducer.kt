/*
 * Contract for a source that sends events to consumers added and removed at run time.
 */
package com.ixlebex.pgfoundation.decompose_utils.base

interface EventProducer<Event: HandlerEvent> {
    fun produce(event: Event)

    fun registerConsumer(consumer: EventConsumer<Event>)
    fun unregisterConsumer(consumer: EventConsumer<Event>)
}
