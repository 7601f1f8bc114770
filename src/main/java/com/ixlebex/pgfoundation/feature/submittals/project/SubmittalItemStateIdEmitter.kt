/*
 * Passes the single name "GGSubmittalItem" to the callback it receives, once per call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SubmittalItemStateIdEmitter : (((String) -> Unit) -> Unit) {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("GGSubmittalItem")
    }
}
