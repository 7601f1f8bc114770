package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.presentation.formsFilter.FormFilterData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.collections.immutable.ImmutableList

/**
 * Type arguments are positional, so their order decides each role in the base class.
 */
class FormsHomeScreenViewModel(
    private val projectUid: ProjectUid,
) : MobiusViewModel<
    Action,
    Effect,
    State,
    RenderData,
    Event,
    >() {

    /**
     * Sealed, so an exhaustive when over RenderData covers exactly these two cases, and a new case
     * must be handled in each.
     */
    sealed class RenderData {
        data object LoadInitialData : RenderData()

        /**
         * The lists are ImmutableList<Any?>, so item types go unchecked and readers must cast;
         * projectUid is a plain String here, not ProjectUid.
         */
        data class FormsHomeDisplay(
            val projectUid: String,
            //    All Forms Tab
            val allFormsTemplateInstances: ImmutableList<Any?>,
            val allFormsTitle: String,

            val atAGlanceTemplateCarouselList: FormTemplateCarouselDisplayModel?,
            val atAGlanceFormsList: ImmutableList<Any?>,

            val allForms: FormsTemplateFolderItemDisplayModel?,
            val allFormsHeader: String,

            val formListTemplateCarousel: FormTemplateCarouselDisplayModel?,
            val formListInstanceItems: ImmutableList<Any?>,

            // search
            val searchQuery: String,
            // forms comments
            val isShowingFormsCommentsBottomSheet: Boolean,
            val comments: ImmutableList<Any?>,
            // forms filter
            val isShowingFormsFilterBottomSheet: Boolean,
            val formsFilterBottomSheetRenderData: FormsFilterBottomSheetRenderData,
            val formFilterData: FormFilterData,
            val filteredFormTemplates: ImmutableList<Any?>,
            val filteredFormInstances: ImmutableList<Any?>,
            val selectedHomeTab: Int,
            val listUsers: ImmutableList<Any?>,
            ) : RenderData()
        }
}
