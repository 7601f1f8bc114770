/*
 * Builds navigation requests from the UI test screen to three destinations, each carrying its
 * typed arguments under fixed string keys. Callers use a companion factory, which returns a
 * private NavDirections object holding the given values. The navigation framework then reads
 * actionId to choose the route and reads arguments to get a Bundle of those values. Anything that
 * reads the Bundle must use the same key strings, because a different key finds no entry.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

/**
 * The private constructor blocks instances, so only the companion factories are used.
 */
class FormUiTestScreenFragmentDirections private constructor() {

    companion object {
        /**
         * Passing null for any of the three nullable strings still writes its key, with a null
         * value, when the Bundle is built.
         */
        fun actionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
            userUids: Array<String>,
            roleUids: Array<String>,
            companyUids: Array<String>,
            assigneeType: String?,
            assigneeOxygenUid: String?,
            formSectionUid: String?,
            formSectionNumber: Int
        ): NavDirections =
            ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
                userUids,
                roleUids,
                companyUids,
                assigneeType,
                assigneeOxygenUid,
                formSectionUid,
                formSectionNumber
            )

        fun actionFormUiTestScreenFragmentToSearchableMemberDialogFragmentAcc(
            formInstanceUid: String,
            formTemplateUid: String
        ): NavDirections =
            ActionFormUiTestScreenFragmentToSearchableMemberDialogFragmentAcc(
                formInstanceUid,
                formTemplateUid
            )

        fun actionFormUiTestScreenFragmentToFormFieldPresetSelectorFragmentAcc(sourceId: String):
                NavDirections = ActionFormUiTestScreenFragmentToFormFieldPresetSelectorFragmentAcc(
            sourceId
        )
    }

    /**
     * Because this is a data class, equality on the Array fields compares references, so two
     * instances whose arrays hold the same strings are not equal.
     */
    private data class ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
        val userUids: Array<String>,
        val roleUids: Array<String>,
        val companyUids: Array<String>,
        val assigneeType: String?,
        val assigneeOxygenUid: String?,
        val formSectionUid: String?,
        val formSectionNumber: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_formUiTestScreenFragment_to_formUserRoleCompanyDialogFragmentAcc

        /**
         * The getter runs on each read and returns a new Bundle every time.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The qualified this@ label is needed because, inside apply, plain this refers to
                // the Bundle being filled.
                putStringArray("userUids", this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.userUids)
                putStringArray("roleUids", this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.roleUids)
                putStringArray("companyUids",
                    this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.companyUids)
                putString("assigneeType", this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.assigneeType)
                putString("assigneeOxygenUid",
                    this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.assigneeOxygenUid)
                putString("formSectionUid",
                    this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.formSectionUid)
                // formSectionNumber is a non-null Int, so a value such as 0 is always stored, and
                // there is no null case.
                putInt("formSectionNumber",
                    this@ActionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc.formSectionNumber)
            }
    }

    private data class ActionFormUiTestScreenFragmentToSearchableMemberDialogFragmentAcc(
        val formInstanceUid: String,
        val formTemplateUid: String
    ) : NavDirections {
        /**
         * Each action class fixes its own route id from R.id, independent of its argument values.
         */
        override val actionId: Int = R.id.action_formUiTestScreenFragment_to_searchableMemberDialogFragmentAcc

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("formInstanceUid",
                    this@ActionFormUiTestScreenFragmentToSearchableMemberDialogFragmentAcc.formInstanceUid)
                putString("formTemplateUid",
                    this@ActionFormUiTestScreenFragmentToSearchableMemberDialogFragmentAcc.formTemplateUid)
            }
    }

    private data class ActionFormUiTestScreenFragmentToFormFieldPresetSelectorFragmentAcc(
        val sourceId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_formUiTestScreenFragment_to_formFieldPresetSelectorFragmentAcc

        override val arguments: Bundle
            get() = Bundle().apply {
                // The only argument is sourceId, stored under the key "sourceId".
                putString("sourceId", this@ActionFormUiTestScreenFragmentToFormFieldPresetSelectorFragmentAcc.sourceId)
            }
    }
}
