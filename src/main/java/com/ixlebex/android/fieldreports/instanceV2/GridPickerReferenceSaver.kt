/*
 * Passes a collection of picked strings to the fragment's saveReferences, choosing the asset type
 * from the reference type given at construction.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.dmodel.AssetReference

/**
 * The reference type is fixed per instance, so every collection one saver handles gets the same
 * asset type.
 */
internal class GridPickerReferenceSaver(
    private val referenceType: ReferenceAnalytics.ReferenceType,
    private val fragment: FormInstanceFragment
) : Function1<Collection<String>, Unit> {
    // Photo picks are saved as photo references, everything else as snapshots
    override fun invoke(collection: Collection<String>) = fragment.saveReferences(
        collection,
        if (referenceType == ReferenceAnalytics.ReferenceType.PHOTO) AssetReference.AssetType.PHOTO else AssetReference.AssetType.SNAPSHOT
    )
}
