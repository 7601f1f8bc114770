/*
 * Holds the display data for one item in a form layout section: its identifiers, ordering, type,
 * value kind, labels and their localization keys. The composable getters resolve each label from a
 * string resource looked up through LabelLocalizer using the i18n key, falling back to the raw
 * label. Because they call stringResource, they can only be used inside composition.
 */
package com.ixlebex.android.forms.domain.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import kotlinx.collections.immutable.ImmutableList
import timber.log.Timber

data class FormLayoutSectionItemDisplayModel(
    val uid: FormLayoutSectionItemUid,
    val layoutUid: FormLayoutUid,
    val sectionUid: FormLayoutSectionUid,
    val displayId: FormQuestionIdDisplayModel?,
    val sortIndex: Long,
    val type: FormLayoutSectionItemType,
    val size: FormLayoutSectionItemSize?,
    val label: String,
    val formFieldUid: FormFieldUid,
    val valueName: FormLayoutSectionItemValue?,
    val description: String,
    val isRequired: Boolean,
    val modifier: FormLayoutSectionItemModifier?,
    val presets: ImmutableList<String>,
    val addRowLabel: String?,
    val addRowLabelI18n: String?,
    val emptyStateLabel: String?,
    val emptyStateLabelI18n: String?,
    val emptyStateReadOnlyLabel: String?,
    val emptyStateReadOnlyLabelI18n: String?,
    val icon: FormLayoutSectionItemIcon?,
    val sectionSortIndex: Long,
) {
    /**
     * Resolution order: a localized resource for addRowLabelI18n, then addRowLabel, then the
     * default with a warning. For example, an unresolvable key with a null addRowLabel makes the
     * inner elvis yield null, so the chain reaches run and returns "Add Row". The result is never
     * null.
     */
    @Composable
    fun getAddRowLabel() = addRowLabelI18n?.let { i18n ->
        LabelLocalizer.getLabelResId(i18n)?.let { resId ->
            stringResource(resId)
        } ?: addRowLabel
    } ?: addRowLabel ?: run {
                Timber.w("Add row label has no localization or default value from the back end. Using fallback value.")
                ADD_ROW_LABEL_DEFAULT
            }
    /**
     * Same lookup order as getAddRowLabel, but with no default: it returns null when there is no
     * resolvable key and emptyStateLabel is null.
     */
    @Composable
    fun getEmptyStateLabelText() = emptyStateLabelI18n?.let { i18n ->
        LabelLocalizer.getLabelResId(i18n)?.let { resId ->
            stringResource(resId)
        } ?: emptyStateLabel
    } ?: emptyStateLabel

    /**
     * Mirrors getEmptyStateLabelText for the read-only empty state, so it can also return null.
     */
    @Composable
    fun getEmptyStateReadOnlyLabelText() = emptyStateReadOnlyLabelI18n?.let { i18n ->
        LabelLocalizer.getLabelResId(i18n)?.let { resId ->
            stringResource(resId)
        } ?: emptyStateReadOnlyLabel
    } ?: emptyStateReadOnlyLabel

    // Items without a value, and SVG items, can't have references
    val canHaveReferences = valueName != null && valueName != FormLayoutSectionItemValue.SVG

    companion object {
        /**
         * Returned by getAddRowLabel only when neither a resolvable localization key nor a raw
         * addRowLabel is present.
         */
        const val ADD_ROW_LABEL_DEFAULT = "Add Row"
    }
}
