/*
 * Wraps a domain Rfi as a Linkable target. It copies the Rfi's uid, project uid, number and
 * creation time into fields. It also supplies the jump-to label and target names from string
 * resources, and it keeps the original object available through getBackingRfi.
 */
package com.ixlebex.android.features.rfi.data

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.domain.model.Rfi
import java.util.Arrays
import java.util.Calendar

data class RfiLink(private val rfi: Rfi) : Linkable {
    override val uid: String = rfi.uid
    val projectUid: String = rfi.projectUid
    val num: Int = rfi.num
    val createdAt: Calendar = rfi.createdAt

    override fun getJumpToStringResId(): Int = R.string.jump_to_rfi

    override fun getTargetName(resources: Resources): String = resources.getString(R.string.rfi)

    /**
     * Fills the same rfi_number format twice, once with 0 and once with this RFI's number; for num
     * 7, the format is filled with 0 and with 7.
     */
    override fun getLegacyTargetNames(resources: Resources): List<String> {
        return Arrays.asList(
            resources.getString(R.string.rfi_number, 0),
            resources.getString(R.string.rfi_number, num))
    }

    fun getBackingRfi(): Rfi {
        return rfi
    }
}
