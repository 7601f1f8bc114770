package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.domain.models.FormAssigneeDisplayModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid,
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event,
    >() {
    // Actions the view model dispatches, each with its payload.
    sealed class Action {
        /**
         * All three uids are non-null, so this action can only be built once field, row and
         * section item are known.
         */
        data class NavToTableRowEditScreen(
            val formFieldUid: FormFieldUid,
            val formTableRowUid: FormTableRowUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
        ) : Action()

        data class NavToFormInstanceScreen(
            val formInstanceUid: FormInstanceUid,
        ) : Action()

        data class NavToSignatureScreen(
            val formFieldUid: FormFieldUid?,
        ) : Action()

        data object NoOp : Action()

        data class SetFormAssignee(
            val operationDescription: String,
            val assignee: FormAssigneeDisplayModel,
        ) : Action()

        data object RemoveReference : Action()

        data object RemoveReferenceDone : Action()

        data object SetConfirmBackWithReviewSectionsSelected : Action()

        /**
         * Each field may be null independently, and an empty hourly list is a different value from
         * a null one.
         */
        data class SetDailyAndHourlyWeather(
            val dailyWeatherModel: FormWeatherDailyModel?,
            val hourlyWeatherModels: List<FormWeatherHourlyModel>?,
        ) : Action()

        /**
         * The connectivity flag is captured when the action is built, so its handler sees that
         * value rather than a later one.
         */
        data class PollDelayFinished(
            val networkIsConnected: Boolean,
        ) : Action()

        data class SetAssigneeDisplayModel(
            val displayModel: UserRoleCompanyDisplayModel?,
        ) : Action()

        /**
         * Equality of this data class includes the scope and dispatcher, so two instances match
         * only if those objects are equal too.
         */
        data class GetNativeFormLayoutPager(
            val viewModelScope: CoroutineScope,
            val backgroundDispatcher: CoroutineDispatcher,
        ) : Action()
    }

}
