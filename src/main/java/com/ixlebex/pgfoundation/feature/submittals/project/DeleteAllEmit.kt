/*
 * Passes the GGSubmittalV2Item table name to the emit callback once on each invocation.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

private object DeleteAllEmit : (Function1<String, Unit>) -> Unit {
    override fun invoke(emit: Function1<String, Unit>) {
        emit("GGSubmittalV2Item")
    }
}
