/*
 * Passes the GGSubmittalV2Item table name to the given emit callback, once per call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

private object DeleteEmit : (Function1<String, Unit>) -> Unit {
    override fun invoke(emit: Function1<String, Unit>) {
        emit("GGSubmittalV2Item")
    }
}
