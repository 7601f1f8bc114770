/*
 * Passes the table name FormLayoutSectionItem to the given callback on each call.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

internal object DeleteAllTableNotifier : ((String) -> Unit) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("FormLayoutSectionItem")
    }
}
