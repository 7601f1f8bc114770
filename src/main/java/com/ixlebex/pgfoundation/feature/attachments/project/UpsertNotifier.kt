/*
 * Emits "Attachment" once through emit and holds no state between calls.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

private object UpsertNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("Attachment")
    }
}
