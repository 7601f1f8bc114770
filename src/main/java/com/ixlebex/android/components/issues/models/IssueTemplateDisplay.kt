/*
 * Flattens an issue type, or one template within a type, into a single display row that also
 * carries the category, with isType telling the two apart.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueTemplateModel
import com.ixlebex.android.domain.issues.IssueTemplateTypeModel

data class IssueTemplateDisplay(
    val uid: String,
    val name: String,
    val isType: Boolean,
    val typeUid: String = uid,
    val typeName: String = name,
    val categoryUid: String,
    val categoryName: String
) {
    companion object {
        /**
         * For a type row, typeUid and typeName fall back to their defaults, so they equal uid and
         * name.
         */
        fun from(typeTemplate: IssueTemplateTypeModel): IssueTemplateDisplay{
            return IssueTemplateDisplay(
                uid = typeTemplate.typeUid.uidString,
                name = typeTemplate.typeName,
                isType = true,
                categoryUid = typeTemplate.categoryUid.uidString,
                categoryName = typeTemplate.categoryName
            )
        }

        fun from(
            typeTemplate: IssueTemplateTypeModel,
            templateModel: IssueTemplateModel
        ): IssueTemplateDisplay {
            // A template row keeps its own uid and title, while typeUid and typeName point at the
            // parent type.
            return IssueTemplateDisplay(
                uid = templateModel.uid.uidString,
                name = templateModel.title,
                isType =  false,
                typeUid = typeTemplate.typeUid.uidString,
                typeName = typeTemplate.typeName,
                categoryUid = typeTemplate.categoryUid.uidString,
                categoryName = typeTemplate.categoryName
            )
        }
    }
}
