/*
 * Defines the closed set of toast events the form instance screen can show, each case carrying
 * only the data its message needs.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.annotation.StringRes
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

sealed class FormInstanceAlloyToast {
    data object LastAssignedSectionSubmitted : FormInstanceAlloyToast()
    data class LastSectionSubmitted(val statusAfterLastSection: FormInstanceStatus) :
        FormInstanceAlloyToast()
    data class SectionReassigned(val sectionNumber: Int) : FormInstanceAlloyToast()
    /**
     * Holds an Android string resource id rather than the message text.
     */
    data class GenerateReportError(@StringRes val errorMessageResId: Int) : FormInstanceAlloyToast()
}
