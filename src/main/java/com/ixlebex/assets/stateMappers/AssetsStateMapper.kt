package com.ixlebex.assets.stateMappers

import com.ixlebex.assets.models.mobius.RenderData
import com.ixlebex.assets.models.mobius.State
import com.ixlebex.assets.utils.buildDropdownList
import javax.inject.Inject

internal class AssetsStateMapper @Inject constructor() : (State) -> RenderData {

    override fun invoke(state: State): RenderData = with(state) {
        // statusStepList is derived from the selected asset; with no selection, buildDropdownList
        // receives null.
        RenderData(
            loadingInformation = loadingInformation,
            assetsListPager = assetsListPager,
            selectedAssetInfo = selectedAssetInfo,
            statusStepList = buildDropdownList(selectedAssetInfo?.statusStepSet),
            userPermissions = userPermissions,
            selectedAssetUid = selectedAssetUid,
            selectedSystemUid = selectedSystemUid
        )
    }

}
