/*
 * Supplies a singleton property reference that reads assigneeType from a FormInstanceModel, for
 * code expecting a Kotlin property object.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceModel

import kotlin.jvm.internal.PropertyReference1Impl

internal object AssigneeTypeGetter :
    PropertyReference1Impl(FormInstanceModel::class.java, "assigneeType", "getAssigneeType()Lcom/ixlebex/pgfoundation/forms/models/FormAssigneeType;", 0) {
    override fun get(receiver: Any?): Any? {
        // Casts the untyped receiver, so any other type throws ClassCastException.
        return (receiver as FormInstanceModel).assigneeType
    }
}
