/*
 * Converts form instance models into FormListItemDisplayModel rows for a form list. The two
 * FormInstanceModel mappers look up the display name of the last updater, and the first also looks
 * up the location name, in lists the caller passes in. The FormInstanceItemModel mapper reads
 * names already stored on the item. In every mapper a null name becomes "", and a null form date
 * becomes today's date. No state is shared between the functions.
 */
package com.ixlebex.android.forms.domain.models.common

import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import java.time.LocalDate

fun FormInstanceModel.toFormListItemDisplayModel(
    myCurrentFormsLastSubmitedBy: List<UserModel>,
    myCurrentFormsLocations: List<GGLocationModel>
): FormListItemDisplayModel {
    val uid = this.uid
    val formTemplateUid = this.formTemplateUid
    val formNum = this.formNum
    val name = this.name ?: ""
    // A null formDate falls back to the current date at call time, so the same model can map to
    // different dates on different days.
    val formDate = this.formDate?.toLocalDate() ?: LocalDate.now()
    val description = this.description
    // Matches updatedBy against each user's autodeskId and keeps the first hit when there are
    // duplicates. No match or an empty list gives "".
    val submittedBy = myCurrentFormsLastSubmitedBy.firstOrNull {
        it.autodeskId == this.updatedBy
    }?.name ?: ""
    val status = this.status
    // Uses the first location whose uid equals locationUid. When nothing matches, locationName
    // below becomes "".
    val location = myCurrentFormsLocations.firstOrNull {
        it.uid == this.locationUid
    }
    val locationName: String = location?.let { it.name } ?: ""

    return FormListItemDisplayModel(
        formInstanceUid = uid,
        formTemplateUid = formTemplateUid,
        formNum = formNum,
        titleText = name,
        date = formDate,
        descriptionText = description,
        updatedByText = submittedBy,
        status = status,
        locationText = locationName
    )
}

/**
 * Works like toFormListItemDisplayModel but skips the location lookup, so locationText is always
 * "".
 */
fun FormInstanceModel.toFormListCreateFormItemDisplayModel(
    myCurrentFormsLastSubmitedBy: List<UserModel>
): FormListItemDisplayModel {
    val uid = this.uid
    val formTemplateUid = this.formTemplateUid
    val formNum = this.formNum
    val name = this.name ?: ""
    val formDate = this.formDate?.toLocalDate() ?: LocalDate.now()
    val description = this.description
    val submittedBy = myCurrentFormsLastSubmitedBy.firstOrNull {
        it.autodeskId == this.updatedBy
    }?.name ?: ""
    val status = this.status

    return FormListItemDisplayModel(
        formInstanceUid = uid,
        formTemplateUid = formTemplateUid,
        formNum = formNum,
        titleText = name,
        date = formDate,
        descriptionText = description,
        updatedByText = submittedBy,
        status = status,
        locationText = ""
    )
}

fun FormInstanceItemModel.toDisplayModel(): FormListItemDisplayModel {
    val uid = this.uid
    val formTemplateUid = this.formTemplateUid
    val formNum = this.formNum
    val name = this.name ?: ""
    val formDate = this.formDate?.toLocalDate() ?: LocalDate.now()
    val description = this.description
    // The updater and location names are already resolved on the item, so this mapper needs no
    // lookup lists.
    val submittedBy = this.updatedByUserName ?: ""
    val status = this.status
    val locationName = this.locationName ?: ""

    return FormListItemDisplayModel(
        formInstanceUid = uid,
        formTemplateUid = formTemplateUid,
        formNum = formNum,
        titleText = name,
        date = formDate,
        descriptionText = description,
        updatedByText = submittedBy,
        status = status,
        locationText = locationName
    )
}
