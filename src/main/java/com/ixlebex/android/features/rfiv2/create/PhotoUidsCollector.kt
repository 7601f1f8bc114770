package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.dmodel.Photo

// Maps photos to their uids, keeping their order.
internal object PhotoUidsCollector : (List<Photo>)->List<String> {

    /**
     * Empty input gives an empty list, and duplicate uids are kept.
     */
    override fun invoke(photos: List<Photo>): List<String> = photos.map { it.uid }
}
