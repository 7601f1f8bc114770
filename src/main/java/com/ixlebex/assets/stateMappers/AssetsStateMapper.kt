/*
 * Builds RenderData from the Mobius State by copying the loading state, the assets pager, the
 * selection and the permissions, and by deriving the status dropdown from the selected asset's
 * status steps.
 */
package com.ixlebex.assets.stateMappers

import com.ixlebex.assets.models.mobius.RenderData
import com.ixlebex.assets.models.mobius.State
import com.ixlebex.assets.utils.buildDropdownList
import javax.inject.Inject

/**
 * Because it is a (State) -> RenderData function type, an instance can be passed wherever such a
 * mapper is expected and is called as mapper(state).
 */
class AssetsStateMapper @Inject constructor() : (State) -> RenderData {

    override fun invoke(state: State): RenderData = with(state) {
        // selectedAssetStatuses is derived from the selected asset; with no selection, buildDropdownList
        // receives null.
        RenderData(
            loadingState = loadingInformation,
            assetsList = assetsListPager,
            selectedAssetInfo = selectedAssetInfo,
            selectedAssetStatuses = selectedAssetInfo?.statusStepSet.buildDropdownList(),
            userPermissions = userPermissions,
            selectedAssetUid = selectedAssetUid,
            selectedSystemUid = selectedSystemUid
        )
    }

}
