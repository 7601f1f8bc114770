/*
 * Renders the forms home screen from a view model's render stream and turns each user gesture into
 * either a dispatched view model action or a navigation call. The stateful FormsHome subscribes to
 * the stream and shows a loader until a display state arrives. It then hands that state, plus a
 * set of callback lambdas, to the stateless FormsHome overload. That overload picks a layout from
 * the window width class: a single browser column on compact screens, or a fixed-width browser
 * beside the forms list on wider ones. Filter and comment bottom sheets are drawn on top whenever
 * the state flags ask for them, whatever the width.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import android.os.Bundle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModelUid
import com.ixlebex.android.forms.presentation.common.FormsListEmptyItem
import com.ixlebex.android.forms.presentation.common.FormsList
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formComments.FormCommentsBottomSheet
import com.ixlebex.android.forms.presentation.formsFilter.FormFilterBottomSheetActions
import com.ixlebex.android.forms.presentation.formsFilter.FormsFilterBottomSheet
import com.ixlebex.android.forms.presentation.formsFilter.LocalDateRangeSelection
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Entry composable that owns the link to the view model. The stateless overload below never
 * touches the view model, so every action it raises comes back through the lambdas built here.
 */
@Composable
fun FormsHome(
    viewModel: FormsHomeScreenViewModel,
    navigateToDestination: (NavDirections) -> Unit,
    navigateToNav: (Int, Bundle?) -> Unit,
    windowSizeClass: WindowSizeClass,
    onBackClicked: () -> Unit
) {
    // Seeding the subscription with currentState gives the first composition a state to draw
    // before the stream emits. Each later emission recomposes this block with the new RenderData.
    viewModel.renderDataStream.subscribeAsState(initial = viewModel.currentState)
        .value.let { renderData ->
            when (renderData) {
                is FormsHomeScreenViewModel.RenderData.LoadInitialData -> {
                    // Shown while the initial data is loading. Any RenderData other than
                    // LoadInitialData or FormsHomeDisplay falls through to the empty else branch
                    // and draws nothing.
                    LoadingProgressIndicator(
                        size = AlloyProgressIndicatorRingSize.XL,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                is FormsHomeScreenViewModel.RenderData.FormsHomeDisplay -> {
                    // Most callbacks just wrap their argument in an Action and dispatch it.
                    // Clearing the search reuses the Search action with a null query instead of
                    // having its own action. Form instance clicks skip the view model and navigate
                    // straight to the instance screen using the uid's string form. The location
                    // picker is reachable two ways: onNavigateToSelectLocation dispatches
                    // GoToSelectLocation with no uid, while onNavigateLocation passes the chosen
                    // location uid, which may be null.
                    FormsHome(
                        modifier = Modifier,
                        state = renderData,
                        windowSizeClass = windowSizeClass,
                        onSearch = { viewModel.dispatch(FormsHomeScreenViewModel.Action.Search(it)) },
                        onClearSearch = { viewModel.dispatch(FormsHomeScreenViewModel.Action.Search(null)) },
                        onTemplateFolderClick = {
                            viewModel.dispatch(FormsHomeScreenViewModel.Action.TemplateFolderClicked(it))
                        },
                        onCarouselTemplateClick = {
                            viewModel.dispatch(FormsHomeScreenViewModel.Action.CarouselTemplateClicked(it))
                        },
                        onFormInstanceClick = {
                            val action =
                                FormsHomeScreenFragmentDirections.actionFormsFragmentToFormInstanceScreenFragment(it.uidString)
                            navigateToDestination(action)
                        },
                        onFormCommentsBottomSheetDismissed = {
                            viewModel.dispatch(FormsHomeScreenViewModel.Action.CloseComments)
                        },
                        actions = FormFilterBottomSheetActions(
                            onDismissRequest = {
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.CloseFilters
                                )
                            },
                            onBackPressed = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetBackPressed) },
                            onClearAll = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetClearAll) },
                            onNavigateToSelectStatus = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectStatus) },
                            onNavigateToSelectType = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectType) },
                            onNavigateToSelectLocation = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectLocation()) },
                            onNavigateToSelectAssignedTo = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectAssignedTo) },
                            onNavigateToSelectCreatedBy = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectCreatedBy) },
                            onNavigateToSelectFormDate = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectFormDate) },
                            onNavigateToSelectDueDate = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectDueDate) },
                            onSelectStatus = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectStatus(it)) },
                            onSelectType = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectType(it)) },
                            onSelectLocation = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectLocation(it)) },
                            onRemoveLocation = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetRemoveLocation(it)) },
                            onNavigateLocation = { uid: GGLocationUid? ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetGoToSelectLocation(
                                        uid
                                    )
                                )
                            },
                            onCheckedSubLocations = { isChecked: Boolean ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetOnCheckedSubLocations(
                                        isChecked
                                    )
                                )
                            },
                            onClearLocations = { viewModel.dispatch(FormsHomeScreenViewModel.Action.FormFilterBottomSheetClearLocations) },
                            onSearchLocations = { query: String? ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetSearchLocations(query)
                                )
                            },
                            onSelectAssignedTo = { query: String? ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectAssignedTo(query)
                                )
                            },
                            onSelectCreatedBy = { query: String? ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectCreatedBy(query)
                                )
                            },
                            onSelectFormDateRange = { range: LocalDateRangeSelection ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectFormDateRange(range)
                                )
                            },
                            onSelectFormDueDateRange = { range: LocalDateRangeSelection ->
                                viewModel.dispatch(
                                    FormsHomeScreenViewModel.Action.FormFilterBottomSheetSelectFormDueDateRange(range)
                                )
                            }
                        ),
                        onHomeTabChange = {
                            viewModel.dispatch(FormsHomeScreenViewModel.Action.UpdateHomeTab(it))
                        },
                        navigateToDestination = navigateToDestination,
                        navigateToNav = navigateToNav
                    )
                }

                else -> {}
            }
        }
}

/**
 * Stateless layout for the home screen. Everything it shows comes from the FormsHomeDisplay state,
 * and every change goes out through the callbacks, so it can be previewed or tested without a view
 * model.
 */
@Composable
fun FormsHome(
    modifier: Modifier = Modifier,
    state: FormsHomeScreenViewModel.RenderData.FormsHomeDisplay,
    windowSizeClass: WindowSizeClass,
    onSearch: (String?) -> Unit,
    onClearSearch: () -> Unit,
    onTemplateFolderClick: (FormsTemplateFolderModel) -> Unit,
    onCarouselTemplateClick: (FormTemplateUid) -> Unit,
    onFormInstanceClick: (FormInstanceUid) -> Unit,
    onFormCommentsBottomSheetDismissed: () -> Unit,
    actions: FormFilterBottomSheetActions,
    onHomeTabChange: (Int) -> Unit,
    navigateToDestination: (NavDirections) -> Unit,
    navigateToNav: (Int, Bundle?) -> Unit,
) {
    // The layout depends only on the width class. Widths outside Compact, Medium and Expanded hit
    // the empty else branch and show no browser or list, though the bottom sheets below can still
    // appear.
    when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            // On compact screens the browser is the whole screen. Its folder-click handler is
            // wrapped so that templates navigate away instead of updating state in place.
            FormsBrowser(
                modifier = Modifier,
                state = state,
                onSearch = onSearch,
                onClearSearch = onClearSearch,
                // On compact screens a template opens its form list directly; folders are handled by the caller
                onTemplateFolderClick = {
                    if ((it as? FormsTemplateFolderModel.Template)?.formsTemplateFolderModelUid is FormsTemplateFolderModelUid.Template) {
                        // The branch runs only when the item is a Template whose uid is also the
                        // Template kind. The uid is cast again here to read its inner uid string.
                        // For example, a template titled "Safety" navigates to the form list with
                        // that template's uid string and the name "Safety". A folder, or a
                        // template carrying any other uid kind, takes the else branch instead.
                        val action = FormsHomeScreenFragmentDirections.actionFormsFragmentToFormListScreenFragment(
                            templateUid = (it.formsTemplateFolderModelUid as FormsTemplateFolderModelUid.Template).uid.uidString,
                            templateName = it.title
                        )
                        // Navigation replaces the dispatch entirely for templates, so the view
                        // model never sees a TemplateFolderClicked action for them on compact
                        // screens.
                        navigateToDestination(action)
                    } else {
                        // Forwarded unchanged to the caller's handler, which in the stateful
                        // FormsHome dispatches TemplateFolderClicked.
                        onTemplateFolderClick(it)
                    }
                },
                onCarouselTemplateClick = onCarouselTemplateClick,
                onFormInstanceClick = onFormInstanceClick,
                onHomeTabChange = onHomeTabChange,
            )
        }

        // Medium and Expanded share one two-pane layout. It has a browser column on the left and
        // the forms list filling the rest of the row.
        WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> {
            Row(
                verticalAlignment = Alignment.Top
            ) {
                // Only this pane applies the caller's modifier, fixing its width at 300dp.
                // Template and folder clicks go straight to onTemplateFolderClick with no
                // navigation, so on wide screens the selection is expected to come back through
                // state and refresh the list beside it.
                FormsBrowser(
                    modifier = modifier.width(300.dp),
                    state = state,
                    onSearch = onSearch,
                    onClearSearch = onClearSearch,
                    onTemplateFolderClick = onTemplateFolderClick,
                    onCarouselTemplateClick = onCarouselTemplateClick,
                    onFormInstanceClick = onFormInstanceClick,
                    onHomeTabChange = onHomeTabChange,
                )
                // A vertical rule separating the browser column from the forms list pane.
                AlloyDivider.AlloyVerticalDivider()
                // With no template instances in the state, a placeholder takes the list's place
                // rather than an empty list with a title.
                if (state.allFormsTemplateInstances.isEmpty()) {
                    FormsListEmptyItem()
                } else {
                    // Lists state.allFormsTemplateInstances under state.allFormsTitle. Tapping a
                    // row uses the same onFormInstanceClick as the browser, so both panes open
                    // instances the same way.
                    FormsList(
                        modifier = Modifier,
                        formsList = state.allFormsTemplateInstances,
                        onFormInstanceClick = onFormInstanceClick,
                        formsListTitle = state.allFormsTitle
                    )
                }
            }
        }

        else -> {}
    }
    // Drawn after the width branches so the sheet overlays whichever layout is showing. Its
    // visibility comes only from the state flag, and dismissing it goes through
    // actions.onDismissRequest, which dispatches CloseFilters.
    if (state.isShowingFormsFilterBottomSheet) {
        // The sheet gets its current page from formsFilterBottomSheetRenderData and the selections
        // so far from formFilterData. The users in listUsers back the assigned-to and created-by
        // choices.
        FormsFilterBottomSheet(
            actions = actions,
            filterRenderData = state.formsFilterBottomSheetRenderData,
            formFilterData = state.formFilterData,
            listUsers = state.listUsers
        )
    }
    // This check is independent of the filter sheet's, so if both flags are true both sheets are
    // composed, with the comments sheet declared last.
    if (state.isShowingFormsCommentsBottomSheet) {
        // Navigation from inside the comments sheet uses navigateToNav with a destination id and
        // an optional Bundle. Dismissal calls onFormCommentsBottomSheetDismissed, which the
        // stateful FormsHome maps to CloseComments.
        FormCommentsBottomSheet(
            projectUid = state.projectUid,
            comments = state.comments,
            onFormCommentsBottomSheetDismissed = onFormCommentsBottomSheetDismissed,
            navigate = navigateToNav
        )
    }
}
