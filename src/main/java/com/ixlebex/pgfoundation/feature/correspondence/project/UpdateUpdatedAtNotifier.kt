/*
 * Reports the CorrThread table name to the given emit callback, once per call.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

public object UpdateUpdatedAtNotifier : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("CorrThread")
    }
}
