package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.UserUid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Each instance is bound to one form instance, fixed at construction.
 */
class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<
        FormInstanceScreenViewModel.Action,
        FormInstanceScreenViewModel.Effect,
        FormInstanceScreenViewModel.State,
        FormInstanceScreenViewModel.RenderData,
        FormInstanceScreenViewModel.Event
        >() {

    // Each Effect is a value holder for a request the screen can make.
    sealed class Effect {
        data class ObserveFormSections(
            val formNativeFormUid: FormNativeFormUid,
            val currentUserUid: UserUid
        ) : Effect()

        /**
         * The uid is nullable, so this request can be made with no location set.
         */
        data class LoadLocationDisplayName(
            val locationUid: GGLocationUid?
        ) : Effect()

        /**
         * The id is nullable, so this request can be made with no daily weather id.
         */
        data class ObserveFormWeather(val dailyWeatherId: Long?) : Effect()

        data class ObserveFormComments(val formInstanceUid: FormInstanceUid) : Effect()

        /**
         * The scope and dispatcher are part of this data class's equality, so two requests for the
         * same layout are equal only when they also share both.
         */
        data class LoadNativeFormLayoutPager(
            val formLayoutUid: FormLayoutUid,
            val viewModelScope: CoroutineScope,
            val backgroundDispatcher: CoroutineDispatcher
        ) : Effect()

        /**
         * Pairs each form field with one layout section item; as map keys, no field can appear
         * twice.
         */
        data class ObserveFormLayoutPage(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid,
            val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>,
        ) : Effect()

    }

}
