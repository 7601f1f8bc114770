/*
 * Models a comment target as either a form section or a form question, sharing a label, unread
 * flag, comment count and entity URN. Each variant's secondary constructor takes the matching
 * EntityUrn subtype. getLabelText is composable because the section variant may read a string
 * resource.
 */
package com.ixlebex.android.forms.domain.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.models.comment.EntityUrn

sealed class CommentSelectionDisplayModel {

    abstract val label: String?

    @Composable
    abstract fun getLabelText(): String

    abstract val isUnreadComments: Boolean
    abstract val commentCount: Int
    abstract val entityUrn: EntityUrn

    data class FormSection(
        val sectionNumber: Long,
        override val label: String?,
        val labelI18n: String?,
        override val isUnreadComments: Boolean,
        override val commentCount: Int,
        override val entityUrn: EntityUrn
    ) : CommentSelectionDisplayModel() {

        /**
         * The upcast to EntityUrn is needed: without it, this call would resolve to this same,
         * more specific constructor and recurse forever.
         */
        constructor(
            sectionNumber: Long,
            label: String?,
            labelI18n: String?,
            isUnreadComments: Boolean,
            commentCount: Int,
            formSectionEntityUrn: EntityUrn.FormSection,
        ) : this(
            sectionNumber,
            label,
            labelI18n,
            isUnreadComments,
            commentCount,
            formSectionEntityUrn as EntityUrn
        )

        // Prefers the localized label, falling back to the raw label
        @Composable
        override fun getLabelText(): String {
            // If labelI18n is null or getLabelResId gives null, the raw label is used, and an
            // empty string if that is null too.
            return labelI18n?.let {
                LabelLocalizer.getLabelResId(it)?.let {
                    stringResource(it)
                }
            } ?: label ?: ""
        }
    }

    data class FormQuestion(
        val displayIdDisplayModel: FormQuestionIdDisplayModel,
        override val label: String?,
        override val isUnreadComments: Boolean,
        override val commentCount: Int,
        override val entityUrn: EntityUrn
    ) : CommentSelectionDisplayModel() {

        /**
         * Packs the two display indices into a FormQuestionIdDisplayModel and stores the question
         * URN as the shared entityUrn.
         */
        constructor(
            sectionDisplayIndex: Long,
            sectionItemDisplayIndex: Long,
            label: String?,
            isUnreadComments: Boolean,
            commentCount: Int,
            formQuestionEntityUrn: EntityUrn.FormQuestion,
        ) : this(
            displayIdDisplayModel = FormQuestionIdDisplayModel(
                sectionDisplayIndex,
                sectionItemDisplayIndex
            ),
            label = label,
            isUnreadComments = isUnreadComments,
            commentCount = commentCount,
            entityUrn = formQuestionEntityUrn
        )

        @Composable
        override fun getLabelText(): String {
            // There is no localized lookup here, so a null label shows as an empty string.
            return label ?: ""
        }
    }
}
