package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.CommentListItemModel
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.presentation.formsFilter.FormFilterData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import java.util.Stack

/**
 * Every type argument is a type nested in this class, so the Mobius loop's actions, effects,
 * state, render data and events are declared here. The projectUid given here is also held as a
 * field of State.Main.
 */
class FormsHomeScreenViewModel(
    private val projectUid: ProjectUid
) : MobiusViewModel<FormsHomeScreenViewModel.Action, FormsHomeScreenViewModel.Effect, FormsHomeScreenViewModel.State, FormsHomeScreenViewModel.RenderData, FormsHomeScreenViewModel.Event>() {

    /**
     * Because State is sealed, a `when` over it can be exhaustive without an else branch, so
     * adding a subclass makes each such `when` handle it. Main's fields are all private. Its
     * copy() is shallow, so copies share the same selectedTemplateFolder Stack, and a push or pop
     * on it shows in each of them.
     */
    sealed class State {

        // Full state of the forms home screen.
        data class Main(
            private val projectUid: ProjectUid,
            private val currentUser: CurrentUserModel,
            private val atAGlanceTemplateCarouselList: FormTemplateCarouselDisplayModel,
            private val atAGlanceFormsList: List<FormListItemDisplayModel>,
            private val allFormsDisplayFoldersAndTemplates: FormsTemplateFolderItemDisplayModel?,
            private val allFormsHeader: String,
            private val allFormsTemplateInstances: List<FormListItemDisplayModel>,
            private val searchQuery: String,
            private val formTemplateItems: List<FormTemplateModel>,
            private val formInstanceItems: List<FormInstanceItemModel>,
            private val isShowingFormsFilterBottomSheet: Boolean,
            private val formsFilterBottomSheetRenderData: FormsFilterBottomSheetRenderData,
            private val listFormTemplateUid: List<FormTemplateUid>,
            private val filterableFormTemplates: List<FormTemplateFilterableModel>,
            private val filterableFormInstances: List<FormInstanceFilterableModel>,
            private val selectedTemplateFolder: Stack<FormsTemplateFolderModel>,
            private val selectedTemplateFolderName: String,
            private val selectedTemplateUid: FormTemplateUid?,
            private val selectedHomeTab: Int,
            private val isShowingFormsCommentsBottomSheet: Boolean,
            private val commentsList: List<CommentListItemModel>,
            private val listUsers: List<UserRoleCompanyDisplayModel>,
            private val formFilterData: FormFilterData
        ) : State()
    }
}
