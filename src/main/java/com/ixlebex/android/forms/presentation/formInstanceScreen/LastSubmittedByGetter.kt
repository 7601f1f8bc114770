/*
 * Supplies a singleton property reference that reads lastSubmittedBy, an OxygenUid, from a
 * FormInstanceModel.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceModel

import kotlin.jvm.internal.PropertyReference1Impl

internal object LastSubmittedByGetter :
    PropertyReference1Impl(FormInstanceModel::class.java, "lastSubmittedBy", "getLastSubmittedBy()Lcom/ixlebex/pgfoundation/OxygenUid;", 0) {
    override fun get(receiver: Any?): Any? {
        // Casts the untyped receiver, so any other type throws ClassCastException.
        return (receiver as FormInstanceModel).lastSubmittedBy
    }
}
