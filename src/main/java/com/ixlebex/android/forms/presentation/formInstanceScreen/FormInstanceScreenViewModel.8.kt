package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid,
    private val formReferenceData: FormReferenceData
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event>() {

    /**
     * Side effects.
     */
    sealed class Effect {
        /**
         * formReferenceData is nullable here even though the constructor's is non-null, so this
         * effect can also be sent without it.
         */
        data class LoadInitialData(
            val formInstanceUid: FormInstanceUid,
            val formReferenceData: FormReferenceData?
        ) : Effect()

        /**
         * Each section item uid maps to a field uid or to null, so an item may have no field.
         */
        data class LoadFormTableSectionItems(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUids: Map<FormLayoutSectionItemUid, FormFieldUid?>
        ) : Effect()

        /**
         * One effect covers the instance, its sections and weather. lastFetchedAt and
         * currentDailyWeatherId are nullable, so the handler must accept either being absent.
         */
        data class FetchFormInstanceAndSections(
            val formInstanceUid: FormInstanceUid,
            val lastFetchedAt: AbsoluteDateTime?,
            val hasSections: Boolean,
            val hasWeather: Boolean,
            val currentDailyWeatherId: Long?,
            val forceFetchWeather: Boolean
        ) : Effect()

        data class LoadLastSubmittedByDisplayName(
            val lastSubmittedByUid: OxygenUid?
        ) : Effect()

        data class LoadAssigneeModel(
            val assigneeUid: String?,
            val assigneeType: FormAssigneeType?
        ) : Effect()

        data class DiscardFormInstance(
            val formInstanceUid: FormInstanceUid
        ) : Effect()

        data class GenerateReport(
            val formInstanceUid: FormInstanceUid,
            val isEmail: Boolean
        ) : Effect()

        /**
         * Unlike currentDailyWeatherId, this id is non-null, so a concrete weather id is required.
         */
        data class FetchWeather(
            val dailyWeatherId: Long
        ) : Effect()
    }
}
