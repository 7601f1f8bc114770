/*
 * Passes the single table name "FormSection" to the given callback when invoked.
 */
package com.ixlebex.pgfoundation.feature.forms.project

private object FormSectionDeleteNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("FormSection")
    }
}
