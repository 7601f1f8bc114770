package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid

/**
 * The five type arguments are positional, so reordering them changes which type MobiusViewModel
 * uses for each role.
 */
class FormsHomeScreenViewModel : MobiusViewModel<
    Action,
    Effect,
    State,
    RenderData,
    Event
    >() {

    // The side effects that the view model asks for, each as its own small type.
    sealed class Effect {
        data object ObserveLocations : Effect()

        /**
         * Built with only the user id, this leaves formFolderUid null and isArchivedFolder false.
         */
        data class ObserveAllFormsData(
            val currentUserAutodeskId: OxygenUid,
            val formFolderUid: FormFolderUid? = null,
            val isArchivedFolder: Boolean = false,
        ) : Effect()

        data class ObserveAllFormsTemplateInstances(
            val formsTemplateFolderModel: FormsTemplateFolderModel? = null,
        ) : Effect()

        data object ObserveLatestComments : Effect()

        data class ObserveAtAGlanceMyCurrentForms(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        data class ObserveMyViewableFormTemplateUids(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        data class ObserveAtAGlanceCreateableTemplates(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        /**
         * Data class equality compares this list element by element, keeping order and duplicates.
         */
        data class ObserveFilterableData(
            val listViewableFormTemplateUid: List<FormTemplateUid>,
            val searchQuery: String,
        ) : Effect()

        data class ObserveUsers(
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        data object ObserveCurrentUser : Effect()

        /**
         * Milliseconds, so 1500 means 1.5 seconds.
         */
        data class PollDelay(val delayInMs: Long) : Effect()
    }
}
