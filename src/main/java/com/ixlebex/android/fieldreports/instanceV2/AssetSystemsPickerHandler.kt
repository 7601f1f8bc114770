package com.ixlebex.android.fieldreports.instanceV2

import androidx.navigation.fragment.findNavController

import com.ixlebex.android.components.ReferencePickerNavigationUri
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.assets.models.filterAndMap
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

internal class AssetSystemsPickerHandler(
    private val fragment: FormInstanceFragment
) : (FormInstanceMobius.Events.ShowAssetSystemsPicker) -> Unit {

    override fun invoke(it: FormInstanceMobius.Events.ShowAssetSystemsPicker) {
        // Only uids of system assets are preselected. A null asset info or list leaves uids null,
        // and the picker still opens with null as previouslySelectedUids, since the let is not null-safe.
        it.assetReferenceInfo
            ?.referenceList
            ?.filterAndMap(UIAssetListModel::isSystem) { asset -> asset.uid.uidString }
            .let { uids ->
                fragment.findNavController()
                    .navigate(
                        ReferencePickerNavigationUri.AssetSystemsReferencePicker(
                            previouslySelectedUids = uids
                        )
                    )
            }
    }

}
