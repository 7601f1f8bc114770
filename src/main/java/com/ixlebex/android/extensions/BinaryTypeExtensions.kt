/*
 * Finds a string resource named by resourceBinaryTypeName at runtime. getIdentifier returns 0 when
 * no such resource exists, and the type's name is shown instead.
 */
package com.ixlebex.android.extensions

import android.content.Context

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

fun BinaryType.getDisplayString(context: Context): String {
    val res = context.resources
    val id = res.getIdentifier(resourceBinaryTypeName, "string", context.packageName)
    return if (id != 0) {
        res.getString(id)
    } else {
        this.name
    }
}
