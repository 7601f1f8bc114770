/*
 * Presents an RFI through the Linkable interface, supplying its uid, its jump-to and target-name
 * strings, and its legacy target names. The secondary constructor takes these fields from an
 * RfiV2Entity.
 */
package com.ixlebex.android.features.rfiv2.helper

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.features.rfiv2.data.RfiV2Entity

class LinkableRfiV2(val projectUid: String, rfiV2Uid: String, private val rfiV2Number: Int?) : Linkable {

    override fun getJumpToStringResId(): Int = R.string.jump_to_rfi
    override val uid: String = rfiV2Uid
    override fun getTargetName(resources: Resources): String = resources.getString(R.string.rfi)
    /**
     * The legacy names are an em dash and the numbered RFI label, in that order; a null number is
     * still passed to the rfi_number format.
     */
    override fun getLegacyTargetNames(resources: Resources) = listOf(resources.getString(R.string.em_dash), resources.getString(R.string.rfi_number, rfiV2Number))

    constructor(rfiV2Entity: RfiV2Entity) : this(
        projectUid = rfiV2Entity.projectUid.toString(),
        rfiV2Uid = rfiV2Entity.uid.toString(),
        rfiV2Number = rfiV2Entity.number
    )
}
