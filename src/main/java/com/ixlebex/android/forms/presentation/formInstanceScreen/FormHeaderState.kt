/*
 * Bundles the states for the sections of a form instance's header and derives how many rows that
 * header takes. Nullable section states mark optional rows, while the others are always present.
 * The row count is fixed when the object is built, so a changed section must come from a new
 * instance, for example through copy.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.ext.oneIfNotNull
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsAssigneeState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDescriptionState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatusState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocationState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsNameState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsPdfState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSubmittedInfoState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSyncState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsVisibleToMembersState
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Because itemCount is declared in the body rather than the primary constructor, it is left out of
 * equals, hashCode, toString and copy's parameters. Copy still recomputes it from the new values.
 * Eight nullable properties feed the count, so it ranges from 10 to 18. For example, with only the
 * banner text and weather present the count is 1 + 10 + 1 = 12.
 */
data class FormHeaderState(
    val formDetailsBannerText: String?,
    val formDetailsHeroStatusState: FormDetailsHeroStatusState?,
    val formDetailsPdfState: FormDetailsPdfState?,
    val formDetailsSyncState: FormDetailsSyncState?,
    val formDetailsNameState: FormDetailsNameState,
    val formDetailsSubmittedInfoState: FormDetailsSubmittedInfoState?,
    val formDetailsFormDateState: FormDetailsFormDateState,
    val formId: Long?,
    val status: FormInstanceStatus,
    val formDetailsLocationState: FormDetailsLocationState,
    val formDetailsDescriptionState: FormDetailsDescriptionState,
    val formDetailsAssigneeState: FormDetailsAssigneeState?,
    val formDetailsVisibleToMembersState: FormDetailsVisibleToMembersState,
    val formDetailsDueDateState: FormDetailsDueDateState,
    val weatherDisplayModel: WeatherDisplayModel?,
    val supportingInfo: String?,
    val templateName: String
) {
    /**
     * The suppression applies to the whole companion, so the literal below can be kept without
     * triggering the lint rule.
     */
    @Suppress("MagicNumber")
    companion object {
        /**
         * This is the base of every itemCount. It is not derived from the non-null properties, so
         * adding or removing a required section means updating it by hand.
         */
        private const val ITEMS_ALWAYS_DISPLAYED_COUNT = 10
    }

    // Fixed rows plus one for each optional section that is present
    val itemCount = formDetailsBannerText.oneIfNotNull() +
            ITEMS_ALWAYS_DISPLAYED_COUNT +
            formDetailsHeroStatusState.oneIfNotNull() +
            formDetailsPdfState.oneIfNotNull() +
            formDetailsSyncState.oneIfNotNull() +
            formDetailsSubmittedInfoState.oneIfNotNull() +
            weatherDisplayModel.oneIfNotNull() +
            formDetailsAssigneeState.oneIfNotNull() +
            supportingInfo.oneIfNotNull()
}
