package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel

internal class FormsHomeScreenViewModel : MobiusViewModel<
    FormsHomeScreenViewModel.Action,
    FormsHomeScreenViewModel.Effect,
    FormsHomeScreenViewModel.State,
    FormsHomeScreenViewModel.RenderData,
    FormsHomeScreenViewModel.Event>() {

    // Actions the forms home screen can dispatch.
    sealed class Action {
        /**
         * Equality is by type rather than identity, so any None instance equals another, and the
         * constant hash code stays consistent with that equals. toString gives a readable name in
         * logs.
         */
        object None : Action() {
            override fun equals(other: Any?): Boolean {
                return other is None
            }

            override fun hashCode(): Int {
                return -131870620
            }

            override fun toString(): String {
                return "None"
            }
        }

        /**
         * query may be null, so handlers must accept a Search with no text.
         */
        data class Search(val query: String?) : Action()

        data class UpdateAtAGlanceMyCurrentForms(val listFormItemDisplayModel: List<FormListItemDisplayModel>) :
            Action()

        data class UpdateAtAGlanceCreateableTemplates(val formTemplateCarouselDisplayModel: FormTemplateCarouselDisplayModel) :
            Action()

        data class UpdateAllForms(val displayModel: FormsTemplateFolderItemDisplayModel) : Action()

        data class UpdateAllFormsTemplateInstances(val templateInstances: List<FormListItemDisplayModel>) :
            Action()

        /**
         * Same type-based equals, constant hashCode and readable toString as None.
         */
        object OpenFilters : Action() {
            override fun equals(other: Any?): Boolean {
                return other is OpenFilters
            }

            override fun hashCode(): Int {
                return -589184091
            }

            override fun toString(): String {
                return "OpenFilters"
            }
        }

        /**
         * Same type-based equals, constant hashCode and readable toString as None.
         */
        object OpenComments : Action() {
            override fun equals(other: Any?): Boolean {
                return other is OpenComments
            }

            override fun hashCode(): Int {
                return -966085750
            }

            override fun toString(): String {
                return "OpenComments"
            }
        }

        data class UpdateCurrentUser(val currentUser: CurrentUserModel) : Action()

        data class TemplateFolderClicked(val item: FormsTemplateFolderModel) : Action()

        /**
         * Connectivity comes in with the action, as seen when the poll delay ended.
         */
        data class PollDelayFinished(val networkIsConnected: Boolean): Action()

        /**
         * Template and instance filterables arrive in one action, so both lists are always
         * delivered together.
         */
        data class UpdateFilterables(
            val filterableFormTemplates: List<FormTemplateFilterableModel>,
            val filterableFormInstances: List<FormInstanceFilterableModel>,
        ) : Action()
    }
}
