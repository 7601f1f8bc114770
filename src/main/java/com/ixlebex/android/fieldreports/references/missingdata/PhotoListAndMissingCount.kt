/*
 * Pairs photos with a missing count, passing each photo's uid to the base reference type.
 */
package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.dmodel.Photo

class PhotoListAndMissingCount(
    val photoList: List<Photo>,
    val photosMissing: Int
) : ReferenceUidListAndMissingCount(
    photoList.map { it.uid },
    photosMissing
)
