/*
 * Builds a four-tab form test screen from a stateless composable and a stateful overload. The
 * stateless version lays out a tab strip above a horizontal pager and passes its state and
 * callbacks to the content for each page. The stateful overload collects the view model's
 * render-data stream and builds remembered callbacks that either dispatch view-model actions or
 * navigate to other destinations. It then hands everything to the stateless version. The tab strip
 * and the pager share one pager state, so tapping a tab and swiping a page stay in step.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavDirections
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderModel
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.GGLocationUid
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Stateless entry point: every callback defaults to a no-op, so the screen can be rendered without
 * a view model, and the one RenderData instance is shared by every tab that needs state.
 */
@Composable
fun FormUiTestScreen(
    state: FormUiTestScreenViewModel.RenderData,
    referenceSectionsState: ReferenceSectionsState? = null,
    windowSize: WindowSizeClass,
    showLocationPickerDialog: (GGLocationUid?) -> Unit = {},
    showDatePickerDialog: (LocalDate?, ResponseListener<LocalDate?>, Boolean) -> Unit = { _,
                                                                                         _,
                                                                                         _,
        ->
    },
    onDescriptionChanged: (String?) -> Unit = {},
    onFormDateChanged: (LocalDate?) -> Unit = {},
    onAssigneeClick: () -> Unit = {},
    onDueDateChanged: (LocalDate?) -> Unit = {},
    onVisibleToMembersClick: () -> Unit = {},
    onNotesChanged: (String?) -> Unit = {},
    // shared
    presetSelectorOnClick: (FormFieldPresetSelectorArg?) -> Unit = {},
    onSearch: (String?) -> Unit = {},
    onClearSearch: () -> Unit = {},
    onFormsItemClick: (FormsTemplateFolderModel) -> Unit = {},

) {

    // The order of these titles must match the page indices in the when block below. The pager
    // count comes from this list's size, so a title added without a matching branch renders an
    // empty page.
    val tabTitles = persistentListOf("Form Details", "Weather", "Questions", "Forms Home")
    // animateScrollToPage is a suspend function, so tab clicks need a scope tied to this
    // composition; work in it is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The tab strip and the pager both receive this state, which keeps the highlighted tab and the
    // visible page in step whether the user taps or swipes.
    val pagerState = rememberPagerState(initialPage = 0)

    AlloyTheme {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            AlloyTabs.AlloyTabsText(
                tabs = tabTitles,
                onTabClick = {
                    coroutineScope.launch {
                        // The tab's index doubles as the page index: tapping "Questions" passes 2,
                        // the pager animates to page 2, and that page renders FormQuestionsTab.
                        pagerState.animateScrollToPage(it)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                pagerState = pagerState
            )
            Spacer(modifier = Modifier.height(Dimens.spacingXS))
            HorizontalPager(
                count = tabTitles.size,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState
            ) { page ->
                when (page) {
                    // Only the details page receives the location picker and the per-field change
                    // callbacks; the date picker callback is shared with the questions page.
                    0 ->
                        FormDetailsTab(
                            state = state,
                            referenceSectionsState = referenceSectionsState,
                            showLocationPickerDialog = showLocationPickerDialog,
                            showDatePickerDialog = showDatePickerDialog,
                            onDescriptionChanged = onDescriptionChanged,
                            onFormDateChanged = onFormDateChanged,
                            onAssigneeClick = onAssigneeClick,
                            onDueDateChanged = onDueDateChanged,
                            onVisibleToMembersClick = onVisibleToMembersClick,
                            onNotesChanged = onNotesChanged
                        )

                    // The weather page takes no state or callbacks from this screen.
                    1 -> { WeatherTab() }

                    2 -> {
                        FormQuestionsTab(
                            state = state,
                            showDatePickerDialog = showDatePickerDialog,
                            presetSelectorOnClick = presetSelectorOnClick
                        )
                    }
                    // Only the forms-home page uses windowSize, together with the search and
                    // item-click callbacks.
                    3 -> {
                        TestScreenFormsHome(
                            viewState = state,
                            windowSize = windowSize,
                            onSearch = onSearch,
                            onClearSearch = onClearSearch,
                            onItemClick = onFormsItemClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateful overload: it turns view-model state and navigation into the plain values and lambdas
 * that the stateless screen expects.
 */
@Composable
fun FormUiTestScreen(
    viewModel: FormUiTestScreenViewModel,
    sharedViewModel: FormsViewModel,
    referenceSectionsState: ReferenceSectionsState,
    windowSize: WindowSizeClass,
    showLocationPickerDialog: (GGLocationUid?) -> Unit,
    showDatePickerDialog: (LocalDate?, ResponseListener<LocalDate?>, Boolean) -> Unit,
    navigateToDestination: (NavDirections) -> Unit
) {

    // The stream is seeded with viewModel.currentState, so the first composition already has data
    // before the stream emits; each later emission recomposes the screen with the new RenderData.
    val currentState by viewModel
        .renderDataStream
        .subscribeAsState(viewModel.currentState)

    // Keying remember on the view model keeps the same lambda instance across recompositions, so
    // children are not recomposed just because a new callback was created; a new lambda is built
    // only when the view model changes.
    val onDescriptionChanged = remember(viewModel) {
        { newDescription: String? ->
            viewModel.dispatch(FormUiTestScreenViewModel.Action.SetDescription(newDescription))
        }
    }

    val onFormDateChanged = remember(viewModel) {
        { newFormDate: LocalDate? ->
            viewModel.dispatch(FormUiTestScreenViewModel.Action.SetFormDate(newFormDate))
        }
    }

    // Keyed on currentState because the lambda reads the uid lists from the state it captured.
    // Without this key, a click would navigate with the selections from an earlier state.
    val onAssigneeClick = remember(currentState, navigateToDestination) {
        {
            // Each uid list is mapped to an array of uid strings for the navigation arguments. The
            // first user uid is also passed on its own, so this path expects userUids to hold at
            // least one entry.
            val direction =
                FormUiTestScreenFragmentDirections.actionFormUiTestScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
                    currentState.userUids.map { it.uidString }.toTypedArray(),
                    currentState.roleUids.map { it.uidString }.toTypedArray(),
                    currentState.companyUids.map { it.uidString }.toTypedArray(),
                    "USER",
                    currentState.userUids[0].uidString,
                    null,
                    -1
                )

            navigateToDestination(direction)

        }
    }


    val onDueDateChanged = remember(viewModel) {
        { newDueDate: LocalDate? ->
            viewModel.dispatch(FormUiTestScreenViewModel.Action.SetDueDate(newDueDate))
        }
    }

    // This callback reads no screen state, so it only needs rebuilding when the navigation
    // function changes.
    val onVisibleToMembersClick = remember(navigateToDestination) {
        {
            val direction =
                FormUiTestScreenFragmentDirections.actionFormUiTestScreenFragmentToSearchableMemberDialogFragmentAcc(
                    header = "",
                    selectableMemberUids = ""
                )
            navigateToDestination(direction)
        }
    }

    val onNotesChanged = remember(viewModel) {
        { newNotes: String? ->
            viewModel.dispatch(FormUiTestScreenViewModel.Action.SetNotes(newNotes))
        }
    }

    // A null argument makes the click do nothing. The argument is stored in the shared view model
    // before navigating, so it is already there when the preset selector opens; only its sourceId,
    // turned into a string, travels as a navigation argument.
    val presetSelectorOnClick = remember(sharedViewModel, navigateToDestination) {
        { arg: FormFieldPresetSelectorArg? ->
            arg?.let {
                sharedViewModel.dispatch(FormsViewModel.Action.SetFormFieldPresetSelectorArg(it))
                val direction =
                    FormUiTestScreenFragmentDirections.actionFormUiTestScreenFragmentToFormFieldPresetSelectorFragmentAcc(
                        sourceId = it.sourceId.toString()
                    )
                navigateToDestination(direction)
            }
        }
    }

    // The query is passed through unchanged, including null, in a Search action.
    val onSearch = remember(viewModel) {
        { query: String? ->
            viewModel.dispatch(
                FormUiTestScreenViewModel.Action.Search(
                    query
                )
            )
        }
    }

    // Clearing reuses the Search action with a null query rather than a separate action type, so
    // the view model handles clearing through the same path as a search.
    val onClearSearch = remember(viewModel) {
        { viewModel.dispatch(FormUiTestScreenViewModel.Action.Search(null)) }
    }

    // The view model decides what happens for a clicked folder or template; this lambda only
    // forwards the item.
    val onFormsItemClick = remember(viewModel) {
        { formsItem: FormsTemplateFolderModel ->
            viewModel.dispatch(
                FormUiTestScreenViewModel.Action.FormListItemClicked(formsItem)
            )
        }
    }



    // All remembered callbacks and the collected state are passed through unchanged to the
    // stateless overload.
    FormUiTestScreen(
        state = currentState,
        referenceSectionsState = referenceSectionsState,
        windowSize = windowSize,
        showLocationPickerDialog = showLocationPickerDialog,
        showDatePickerDialog = showDatePickerDialog,
        onDescriptionChanged = onDescriptionChanged,
        onFormDateChanged = onFormDateChanged,
        onAssigneeClick = onAssigneeClick,
        onDueDateChanged = onDueDateChanged,
        onVisibleToMembersClick = onVisibleToMembersClick,
        onNotesChanged = onNotesChanged,
        presetSelectorOnClick = presetSelectorOnClick,
        onSearch = onSearch,
        onClearSearch = onClearSearch,
        onFormsItemClick = onFormsItemClick
    )

}

@Preview
@Composable
fun FormUiTestScreenPreview() {
    AlloyPreviewTheme {
    }
}
