/*
 * Passes the single name "GGSubmittalItem" to the callback it receives.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object UpsertEmitter : (((String) -> Unit) -> Unit) {
    override fun invoke(emitter: (String) -> Unit) {
        emitter("GGSubmittalItem")
    }
}
