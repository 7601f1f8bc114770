/*
 * Wraps the one nullable description value in a GetSharedDescriptionBetweenAssets.
 */
package com.ixlebex.pgfoundation.feature.assets.project

private object GetSharedDescriptionBetweenAssetsConstructor : Function1<String?,
    GetSharedDescriptionBetweenAssets> {
    public override fun invoke(description: String?): GetSharedDescriptionBetweenAssets =
        GetSharedDescriptionBetweenAssets(
        description
    )
}
