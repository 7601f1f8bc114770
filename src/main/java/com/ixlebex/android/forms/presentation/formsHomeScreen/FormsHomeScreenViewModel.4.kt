package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.CommentListItemModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * The type arguments are the nested types in the order Action, Effect, State, RenderData, Event;
 * Kotlin matches them to MobiusViewModel's parameters by position, so reordering them changes
 * which type fills which role.
 */
class FormsHomeScreenViewModel : MobiusViewModel<
    FormsHomeScreenViewModel.Action,
    FormsHomeScreenViewModel.Effect,
    FormsHomeScreenViewModel.State,
    FormsHomeScreenViewModel.RenderData,
    FormsHomeScreenViewModel.Event>() {

    sealed class Action {
        data class UpdateFormListItems(
            val formTemplateItems: List<FormTemplateModel>,
            val formInstanceItems: List<FormInstanceItemModel>
        ) : Action()

        data class UpdateHomeTab(val selectedTab: Int) : Action()
        data class UpdateLocations(val listGGLocationModel: List<GGLocationModel>) : Action()
        data class UpdateUsers(val listUsers: List<UserRoleCompanyDisplayModel>) : Action()
        data class UpdateLatestComments(val commentsList: List<CommentListItemModel>) : Action()
        data class UpdateListOfViewableFormTemplateUid(val listFormTemplateUid: List<FormTemplateUid>) : Action()
    }

    sealed class Effect {
        data class LoadFormListDisplayData(
            val listFormTemplateUid: List<FormTemplateUid>,
            val listFormInstanceUid: List<FormInstanceUid>
        ) : Effect()

        data class DecideOnCarouselTemplateClicked(
            val currentUserAutodeskId: OxygenUid,
            val formTemplateUid: FormTemplateUid
        ) : Effect()
    }

    companion object {
        // The first poll runs immediately; later polls wait 30 seconds.
        fun getPollDelayMs(firstPoll: Boolean = false): Long {
            // The default is false, so a caller that omits the argument waits 30 000 ms; only an
            // explicit true returns 0.
            return if (firstPoll) 0L else 30_000L
        }
    }
}
