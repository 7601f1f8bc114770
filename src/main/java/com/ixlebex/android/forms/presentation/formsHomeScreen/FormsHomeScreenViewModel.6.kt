package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.collections.immutable.PersistentSet

/**
 * projectUid is kept here and is also handed to the base class.
 */
class FormsHomeScreenViewModel(
    private val projectUid: ProjectUid,
    updater: FormsHomeScreenUpdater,
    processor: FormsHomeScreenProcessor
) : MobiusViewModel<FormsHomeScreenViewModel.Action, FormsHomeScreenViewModel.Effect, FormsHomeScreenViewModel.State, FormsHomeScreenViewModel.RenderData, FormsHomeScreenViewModel.Event>(projectUid, updater, processor) {

    sealed class FormsFilterBottomSheetRenderData {
        data object Home : FormsFilterBottomSheetRenderData()
        data object SelectCreatedBy : FormsFilterBottomSheetRenderData()
        data object SelectAssignedTo : FormsFilterBottomSheetRenderData()
        data object SelectFormDate : FormsFilterBottomSheetRenderData()
        data object SelectDueDate : FormsFilterBottomSheetRenderData()
        /**
         * As a set of nullable Booleans this holds at most three distinct entries (true, false,
         * null), and duplicates collapse.
         */
        data class SelectLocation(val setNavigation: PersistentSet<Boolean?>) :
            FormsFilterBottomSheetRenderData()

        data object SelectStatus : FormsFilterBottomSheetRenderData()
        data object SelectType : FormsFilterBottomSheetRenderData()
    }

    sealed class Event {
        data class UpdateMenu(val isCreateFormVisible: Boolean) : Event()
        data class NavToFormInstanceScreen(val formInstanceUid: FormInstanceUid) : Event()
        data class NavToCreateFormDraftsDialog(val formTemplateUid: FormTemplateUid) : Event()
        data object StartPartialProjectSyncForComments : Event()
        data class HandleHomeNavigation(
            val selectedTemplateName: String,
            val isInternalNavigationEnabled: Boolean
        ) : Event()

        data object None : Event()
    }

    sealed class Effect {
        data class PushCreateForm(val operationDescription: String, val formTemplateUid: FormTemplateUid) : Effect()
    }

    class Factory(
        private val projectUid: ProjectUid,
        private val updater: FormsHomeScreenUpdater,
        private val processor: FormsHomeScreenProcessor
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is never checked, so this always builds a FormsHomeScreenViewModel. Because
         * of erasure the cast to T is unchecked and cannot fail here; a caller asking for another
         * class gets a wrong-typed instance and fails only where it uses it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FormsHomeScreenViewModel(
                projectUid,
                updater,
                processor
            ) as T
        }
    }
}
