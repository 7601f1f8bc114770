/*
 * Builds AssetsSearchWithAnnotations from seven row values via a stateless function object. Unlike
 * the no-filter constructors, uid arrives already typed as AssetUid, and there is no count,
 * timestamp or entity type.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsSearchWithAnnotations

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
     * hasAnnotations is copied as given; no value is derived or checked here.
     */
    override fun invoke(
        uid: AssetUid,
        assetDescription: String?,
        clientAssetId: String,
        categoryName: String?,
        label: String?,
        color: String?,
        hasAnnotations: Boolean,
    ): AssetsSearchWithAnnotations = AssetsSearchWithAnnotations(
        uid,
        assetDescription,
        clientAssetId,
        categoryName,
        label,
        color,
        hasAnnotations,
    )
}
