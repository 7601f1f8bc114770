@file:JvmName("ProjectUidUtilsKt")

package com.ixlebex.android.core.util

import com.ixlebex.pgfoundation.ProjectUid

/**
 * Casts [this] to a ProjectUid.
 * if [this] is null or if it is empty it will throw an illegalArgumentException
 */
fun String?.castToProjectUid(): ProjectUid {
    // Rejects empty strings as well as null. Whitespace-only strings still pass.
    if (this.isNullOrEmpty()) {
        throw IllegalArgumentException("ProjectUid cannot be null or empty")
    }
    return ProjectUid(this)
}
