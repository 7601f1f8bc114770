/*
 * Calls the supplied emit callback exactly once, with the string "Comment".
 */
package com.ixlebex.pgfoundation.feature.comments.project

internal object MarkAsReadEmitter : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(emit: Function1<String, Unit>) {
        emit.invoke("Comment")
    }
}
