/*
 * Invokes the emit callback a single time with FormFieldValue as the table name.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

private object DeleteByFormInstanceUidEmitter : ((tableName: String) -> Unit) -> Unit {
    override fun invoke(emit: (tableName: String) -> Unit) {
      emit("FormFieldValue")
    }
}
