/*
 * Renders one person row in the assigned-to picker of the forms filter sheet. A tap reports the
 * person's id through actions.onSelectAssignedTo. The checked mark is read from selectedAssignees
 * in formFilterData, so it reflects whatever data this item was built with.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog.FormUserRoleCompanyItem

internal class FormsFilterBottomSheetSelectAssignedToItem(
    private val model: UserRoleCompanyDisplayModel,
    private val actions: FormFilterBottomSheetActions,
    private val formFilterData: FormFilterData
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The id sent is oxygenUid's uidString, falling back to model.uid when oxygenUid is null.
        FormUserRoleCompanyItem(
            name = model.displayName,
            uid = model.oxygenUid,
            iconResId = model.iconResId,
            onClick = {
                val uid = model.oxygenUid?.uidString ?: model.uid
                actions.onSelectAssignedTo(uid)
            },
            imageUrl = model.imageUrl,
            isCurrentUser = model.isCurrentUser,
            isSelected = model.oxygenUid?.uidString?.let {
                // Only the oxygenUid string is looked up, so a row with a null oxygenUid is shown
                // unselected.
                formFilterData.selectedAssignees.contains(it)
            } ?: false
        )
    }
}
