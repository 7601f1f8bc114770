/*
 * Single-method callback that receives events; a lambda can implement it.
 */
package com.ixlebex.pgfoundation.decompose_utils.base

fun interface EventConsumer<Event: HandlerEvent> {
    fun consume(event: Event)
}
