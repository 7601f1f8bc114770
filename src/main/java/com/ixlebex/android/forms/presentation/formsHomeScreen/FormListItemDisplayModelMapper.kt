/*
 * Builds one display row per form instance. The instance list is fixed at construction, and each
 * call supplies the user and location lists that every instance resolves its own lookups against.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.toFormListItemDisplayModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

internal class FormListItemDisplayModelMapper(
    private val listFormInstanceModel: List<FormInstanceModel>
) : (List<UserModel>, List<GGLocationModel>) -> List<FormListItemDisplayModel> {
    override fun invoke(
        listUpdatedBy: List<UserModel>,
        listLocation: List<GGLocationModel>
    ): List<FormListItemDisplayModel> =
        listFormInstanceModel.map { formInstanceModel ->
            formInstanceModel.toFormListItemDisplayModel(
                listUpdatedBy,
                listLocation
            )
        }
}
