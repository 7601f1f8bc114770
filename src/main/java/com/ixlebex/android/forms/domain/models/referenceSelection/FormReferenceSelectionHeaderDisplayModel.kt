/*
 * Header labels for a reference-selection list, with one subtype each for status, creator, date or
 * asset category. Each subtype works out its text during composition, and a null value falls back
 * to the shared all-other-forms string resource.
 */
package com.ixlebex.android.forms.domain.models.referenceSelection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.time.LocalDate

sealed class FormReferenceSelectionHeaderDisplayModel {
    /**
     * Composable because most subtypes read string resources, so callers must invoke it from
     * within composition.
     */
    @Composable
    abstract fun getDisplayText(): String

    data class Status(val status: FormInstanceStatus) : FormReferenceSelectionHeaderDisplayModel() {
        @Composable
        override fun getDisplayText(): String = status.getDisplayText()
    }

    /**
     * The uid is part of data-class equality, so two creators with the same display name stay
     * distinct headers.
     */
    data class Creator(
        val oxygenUid: OxygenUid,
        val displayName: String?,
    ) : FormReferenceSelectionHeaderDisplayModel() {
        @Composable
        override fun getDisplayText(): String {
            return displayName ?: stringResource(R.string.acc_form_reference_selection_header_all_other_forms)
        }
    }

    data class Date(val formDate: LocalDate?) : FormReferenceSelectionHeaderDisplayModel() {
        @Composable
        override fun getDisplayText(): String {
            // The date pattern comes entirely from FormDateTimeFormatter.defaulDateFormatter().
            return formDate?.format(FormDateTimeFormatter.defaulDateFormatter())
                ?: stringResource(R.string.acc_form_reference_selection_header_all_other_forms)
        }
    }

    data class AssetCategory(val assetCategoryName: String?) : FormReferenceSelectionHeaderDisplayModel() {
        @Composable
        override fun getDisplayText(): String {
            // The category name is passed as the format argument of the asset-category resource
            // rather than shown raw.
            return assetCategoryName?.let {
                stringResource(R.string.acc_form_reference_selection_header_asset_category, it)
            } ?: stringResource(R.string.acc_form_reference_selection_header_all_other_forms)
        }
    }
}
