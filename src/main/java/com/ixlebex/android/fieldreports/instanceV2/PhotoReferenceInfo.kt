/*
 * Pairs a photo list with a missing-photo count for the shared ReferenceInfo base. It uses the
 * missing-photo plural placeholder unless another resource is passed.
 */
package com.ixlebex.android.fieldreports.instanceV2

import androidx.annotation.PluralsRes
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.fieldreports.references.missingdata.PhotoListAndMissingCount

class PhotoReferenceInfo(
    photoList: List<Photo>,
    photosMissing: Int,
    @PluralsRes placeHolderStringRes: Int = R.plurals.field_reports_missing_photo_placeholder
) : ReferenceInfo<Photo>(photoList, photosMissing, placeHolderStringRes){

    /**
     * Unpacks the combined value, and the placeholder keeps its default.
     */
    constructor(photoData: PhotoListAndMissingCount) : this(
        photoList = photoData.photoList,
        photosMissing= photoData.photosMissing
    )
}
