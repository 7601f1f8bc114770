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
import kotlinx.collections.immutable.toImmutableList
import java.util.Stack

/**
 * The type arguments are this class's nested Action, Effect, State, RenderData and Event types, in
 * that order. projectUid is fixed for the model's lifetime.
 */
class FormsHomeScreenViewModel(
    private val projectUid: ProjectUid,
) : MobiusViewModel<
    FormsHomeScreenViewModel.Action,
    FormsHomeScreenViewModel.Effect,
    FormsHomeScreenViewModel.State,
    FormsHomeScreenViewModel.RenderData,
    FormsHomeScreenViewModel.Event
>() {

    // Home screen state: either loading its initial data or showing the main content.
    sealed class State {
        /**
         * Holds only projectUid, since no current user is known yet and Main cannot be built
         * without one.
         */
        data class LoadInitialData(
            val projectUid: ProjectUid
        ) : State()

        /**
         * Only projectUid and currentUser are required. Every list starts empty, strings empty,
         * nullable selections null, both bottom sheets hidden and selectedHomeTab at 0. The
         * default Stack is created anew for each construction, but copy() is shallow, so a copied
         * Main shares the same Stack instance and a push or pop shows in both.
         */
        data class Main(
            val projectUid: ProjectUid,
            val currentUser: CurrentUserModel,
            val atAGlanceTemplateCarouselList: FormTemplateCarouselDisplayModel = FormTemplateCarouselDisplayModel(
               emptyList<FormListItemDisplayModel>().toImmutableList()
            ),
            val atAGlanceFormsList: List<FormListItemDisplayModel> = listOf(),
            val allFormsDisplayFoldersAndTemplates: FormsTemplateFolderItemDisplayModel? = null,
            val allFormsHeader: String = "",
            val allFormsTemplateInstances: List<FormListItemDisplayModel> = listOf(),
            val searchQuery: String = "",
            val formTemplateItems: List<FormTemplateModel> = listOf(),
            val formInstanceItems: List<FormInstanceItemModel> = listOf(),
            val isShowingFormsFilterBottomSheet: Boolean = false,
            val formsFilterBottomSheetRenderData: FormsFilterBottomSheetRenderData = FormsFilterBottomSheetRenderData.Home,
            val listFormTemplateUid: List<FormTemplateUid> = listOf(),
            val filterableFormTemplates: List<FormTemplateFilterableModel> = listOf(),
            val filterableFormInstances: List<FormInstanceFilterableModel> = listOf(),
            val selectedTemplateFolder: Stack<FormsTemplateFolderModel> = Stack(),
            val selectedTemplateFolderName: String = "",
            val selectedTemplateUid: FormTemplateUid? = null,
            val selectedHomeTab: Int = 0,
            val isShowingFormsCommentsBottomSheet: Boolean = false,
            val commentsList: List<CommentListItemModel> = listOf(),
            val listUsers: List<UserRoleCompanyDisplayModel> = listOf(),
            val formFilterData: FormFilterData = FormFilterData(),
        ) : State()
    }

}
