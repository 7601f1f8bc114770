/*
 * Supplies a singleton property reference that reads locationUid, a GGLocationUid, from a
 * FormInstanceModel.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceModel

import kotlin.jvm.internal.PropertyReference1Impl

internal object LocationUidGetter :
    PropertyReference1Impl(FormInstanceModel::class.java, "locationUid", "getLocationUid()Lcom/ixlebex/pgfoundation/GGLocationUid;", 0) {
    override fun get(receiver: Any?): Any? {
        // Casts the untyped receiver, so any other type throws ClassCastException.
        return (receiver as FormInstanceModel).locationUid
    }
}
