package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsSearchWithAnnotations

/**
 * Builds an AssetsSearchWithAnnotations from one seven-column row. Its types match
 * AssetsSearchWithAnnotationsCursorMapper's mapper, with uid already decoded to AssetUid.
 */
internal object AssetsSearchWithAnnotationsConstructor :
    Function7<
        AssetUid,
        String?,
        String,
        String?,
        String?,
        String?,
        Boolean,
        AssetsSearchWithAnnotations,
        > {
    /**
     * Passed positionally, so the String? parameters must stay in column order.
     */
    override fun invoke(
        uid: AssetUid,
        p2: String?,
        clientAssetId: String,
        p4: String?,
        p5: String?,
        p6: String?,
        p7: Boolean,
    ): AssetsSearchWithAnnotations = AssetsSearchWithAnnotations(
        uid,
        p2,
        clientAssetId,
        p4,
        p5,
        p6,
        p7,
    )
}
