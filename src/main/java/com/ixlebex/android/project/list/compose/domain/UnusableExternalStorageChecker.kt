/*
 * Declares one check that reports whether external storage is unusable.
 */
package com.ixlebex.android.project.list.compose.domain

interface UnusableExternalStorageChecker {
    fun isUnusable(): Boolean
}
