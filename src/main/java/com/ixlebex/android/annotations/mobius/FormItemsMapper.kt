/*
 * Resolves each form link against the loaded form models and produces one row per link, in link
 * order. A link matches only on the form uid. Links with no loaded form become missing-form rows
 * keyed by the link uid.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.av2foundation.annotations.PgbsLink

/**
 * Maps [FormModel]s to [LinkListItem.FormLink]s.
 */
internal class FormItemsMapper(private val formLinks: List<PgbsLink>) :
    (List<FormModel>) -> List<LinkListItem> {

    override fun invoke(formModelList: List<FormModel>): List<LinkListItem> {
        return formLinks.map { link ->
            val formModel = formModelList.firstOrNull { link.destinationId == it.uid }
            if (formModel != null) {
                // A null template name, creator name or updater name becomes an empty string. The
                // raw status is converted through Status.statusFrom.
                LinkListItem.FormLink(
                        formModel.uid,
                        formModel.projectUid.uidString,
                        formModel.templateTypeName ?: "",
                        formModel.templateTypeUid,
                        Status.statusFrom(formModel.status),
                        formModel.reportDate,
                        formModel.createdByName ?: "",
                        formModel.updatedAt,
                        formModel.updatedByName ?: "",
                        formModel.reportNum
                )
            } else {
                LinkListItem.MissingLink(link.uid, LinkListItem.MissingLink.MissingType.FORM)
            }
        }
    }
}
