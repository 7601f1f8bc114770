/*
 * Passes the single table name SubmittalPackage to the callback it is given, once per call.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

internal object SubmittalPackageTableEmitter :
    Function1<Function1<String, Unit>, Unit> {
    override fun invoke(it: Function1<String, Unit>) {
        it("SubmittalPackage")
    }
}
