/*
 * Supplies a singleton property reference that reads the String assigneeUid from a
 * FormInstanceModel.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceModel

import kotlin.jvm.internal.PropertyReference1Impl

internal object AssigneeUidGetter :
    PropertyReference1Impl(FormInstanceModel::class.java, "assigneeUid", "getAssigneeUid()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        // Casts the untyped receiver, so any other type throws ClassCastException.
        return (receiver as FormInstanceModel).assigneeUid
    }
}
