/*
 * Wraps the single nullable json_object column value in a GetCustomAttributesByAssetUids.
 */
package com.ixlebex.pgfoundation.feature.assets.project

private object GetCustomAttributesByAssetUidsConstructor : Function1<String?, GetCustomAttributesByAssetUids> {
    public override fun invoke(json_object: String?): GetCustomAttributesByAssetUids =
        GetCustomAttributesByAssetUids(
        json_object
    )
}
