/*
 * Forwards the major and minor version numbers to the fragment's versionNotSupported handler.
 */
package com.ixlebex.android.fieldreports.instanceV2

internal class VersionNotSupportedHandler(private val fragment: FormInstanceFragment) : (Int, Int) -> Unit {
    override fun invoke(major: Int, minor: Int) {
        fragment.versionNotSupported(major, minor)
    }
}
