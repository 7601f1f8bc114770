/*
 * Shows the list a user picks form references from, fed by a view model's render stream. The first
 * overload subscribes to `renderDataStream` and maps each `RenderData` case to a loading ring,
 * nothing, or the list. For the loaded case it hands off to the second overload, passing the
 * grouped forms, the set the user has selected and the set already referenced. It also passes a
 * checkbox callback that sends `Action.SetSelectedFormInstanceUid` back to the view model, so a
 * selection makes the round trip through the view model and returns as new render data. The second
 * overload is stateless: an empty map gives an empty-state view, otherwise each group becomes a
 * header row followed by one row per form, whose selection state comes from the two sets. The
 * previews feed it fixed data for each grouping kind and for the empty case.
 */
package com.ixlebex.android.forms.presentation.formReferenceSelectionScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.fab.AlloyFab
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionHeaderDisplayModel
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionItemDisplayModel
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionState.ALREADY_ADDED
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionState.NOT_SELECTED
import com.ixlebex.android.forms.presentation.formReferenceSelectionScreen.FormReferenceSelectionState.SELECTED_TO_ADD
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

import java.time.LocalDate

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf

/**
 * This screen allows the user to choose or create a form which they would like to reference to
 * the form they are currently working on. The user can browse through a list of existing forms and
 * select which ones to reference.
 *
 * The forms can be grouped (see [FormReferenceSelectionHeaderDisplayModel]):
 *     - Date
 *     - Created by
 *     - Asset category
 *     - Status
 *
 * Items already referenced are shown as already added, even if they are also in the user-selected set.
 */
@Composable
fun FormReferenceSelectionScreen(viewModel: FormReferenceSelectionScreenViewModel) {
    // `subscribeAsState` turns the stream into Compose state, so each emission recomposes this
    // function. Seeding it with `viewModel.currentState` means the first frame shows whatever that
    // property holds instead of waiting for the stream's first emission.
    val renderData = viewModel.renderDataStream.subscribeAsState(initial = viewModel.currentState).value

    // `DataLoaded` and `Finished` are matched by type, but `NotInitialized` is matched by
    // equality, so it is a single value rather than a class with data.
    when (renderData) {
        is RenderData.DataLoaded -> {
            // Keyed on the view model, this gives the same lambda instance on every recomposition
            // while the view model stays the same. The stateless overload can then see an
            // unchanged `onItemChecked`, and the per-row `remember` further down, which is keyed
            // on it, keeps its callbacks instead of rebuilding them on every emission.
            val onCheckedChange = remember(viewModel) {
                { formInstanceUid: FormInstanceUid, checked: Boolean ->
                    viewModel.dispatch(Action.SetSelectedFormInstanceUid(formInstanceUid, checked))
                }
            }

            // `onCreateFormClicked` is null on this path, so the create button in the empty state
            // never appears when the screen is driven by the view model; only the previews pass a
            // handler.
            FormReferenceSelectionScreen(
                formsGrouped = renderData.groupedAndSorted,
                formsSelectedToAdd = renderData.formsSelected,
                formsAlreadyAdded = renderData.formsAlreadyAdded,
                onItemChecked = onCheckedChange,
                onCreateFormClicked = null
            )
        }
        // Nothing is rendered once the selection has finished
        is RenderData.Finished -> {}
        // Until the view model has data, a full-size extra-large progress ring takes the whole
        // area.
        RenderData.NotInitialized -> LoadingProgressIndicator(
            size = AlloyProgressIndicatorRingSize.XL,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Stateless overload that draws purely from its arguments. The inputs are kotlinx immutable
 * collections, which Compose treats as stable, so the function can be skipped when the same values
 * come back. Groups are drawn in the map's iteration order, so sorting is the caller's job; the
 * view-model path passes `groupedAndSorted` for that reason.
 */
@Composable
fun FormReferenceSelectionScreen(
    formsGrouped: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>>,
    formsSelectedToAdd: ImmutableSet<FormInstanceUid>,
    formsAlreadyAdded: ImmutableSet<FormInstanceUid>,
    onItemChecked: (FormInstanceUid, Boolean) -> Unit,
    onCreateFormClicked: (() -> Unit)?,
) {
    // Only a map with no groups at all takes this branch. A group whose list is empty still counts
    // as content: it draws a header with a count of 0 and no rows below it.
    if (formsGrouped.isEmpty()) {
        // The outer box aligns its children to the bottom-end corner, and children are drawn in
        // order. The create button therefore sits over the lower right of the empty state and is
        // drawn on top of it.
        Box(
            contentAlignment = Alignment.BottomEnd
        ) {
            // `fillMaxSize` makes this inner box span the available space, so the empty state is
            // centered in the whole screen rather than in the outer box's wrapped size. Its full
            // size also gives the outer box a full-screen area to pin the button against.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Title, illustration and description all come from resources, so the empty-state
                // text is localized and is the same whatever grouping is in use.
                AlloyEmptyState.AlloyEmptyState(
                    title = stringResource(R.string.acc_form_reference_selection_empty_state_title),
                    image = painterResource(id = R.drawable.illustration_folder_empty_grey),
                    description = stringResource(R.string.acc_form_reference_selection_empty_state_description),
                )
            }

            // The button exists only when a handler is supplied and only in the empty branch. A
            // non-empty list never shows it, even when a handler is passed, as in every preview.
            if (onCreateFormClicked != null) {
                // The medium spacing keeps the button off the screen edges inside the bottom-end
                // corner.
                AlloyFab.AlloyFloatActionButton(
                    modifier = Modifier.padding(Dimens.spacingM),
                    icon = painterResource(id = R.drawable.ic_plus),
                    onClick = onCreateFormClicked,
                )
            }
        }
    } else {
        // `LazyColumn` composes only the rows on screen, so long form lists do not build every row
        // up front.
        LazyColumn {
            // Each map entry adds one header item and then one item per form. For example, three
            // groups of two forms produce nine lazy entries: header, two rows, three times over.
            formsGrouped.forEach { (header, formsInGroup) ->
                item {
                    // `formCount` is the size of the whole group, not the number selected in it,
                    // so it stays fixed as the user checks and unchecks rows.
                    FormReferenceSelectionHeader(
                        title = header.getDisplayText(),
                        formCount = formsInGroup.size,
                    )
                }

                // Keying rows by the uid string ties each row's state and the scroll position to
                // the form rather than to its position when the data changes. Keys must be unique
                // across the whole `LazyColumn`, and Compose throws on a duplicate, so the same
                // form must not appear in two groups.
                items(
                    formsInGroup,
                    key = { it.formInstanceUid.uidString }
                ) { item ->
                    val selectionState = when {
                        // Mark as already added even if also in the user-selected set
                        formsAlreadyAdded.contains(item.formInstanceUid) -> ALREADY_ADDED
                        // These are the user-selected items
                        formsSelectedToAdd.contains(item.formInstanceUid) -> SELECTED_TO_ADD
                        else -> NOT_SELECTED
                    }

                    // The row gets the state resolved by the `when` above. A uid found in both
                    // sets is shown as `ALREADY_ADDED`, and one found in neither is
                    // `NOT_SELECTED`. The callback captures `item`, so a toggle reports this row's
                    // own uid together with the new checked value.
                    FormReferenceSelectionItem(
                        formNumber = item.formNumber,
                        formName = item.formName,
                        date = item.formDate,
                        status = item.status,
                        selectionState = selectionState,
                        // Wrapping this in a remember so that it only creates this lambda if key
                        // parameters change
                        onCheckedChanged = remember(onItemChecked, item) {
                            { newValue -> onItemChecked(item.formInstanceUid, newValue) }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Preview with three status groups of two forms each. One form per group is in the selected set,
 * and form 1 is already referenced.
 */
@Preview(name = "GroupedByStatus")
@Composable
@Suppress("unused")
private fun FormReferenceSelectionScreenPreview_GroupedByStatus() {
    // The uids are declared once and reused in both the map and the sets. Using the same values
    // guarantees that the screen's `contains` checks find them.
    val formInstance1Uid = FormInstanceUid("1")
    val formInstance2Uid = FormInstanceUid("2")
    val formInstance3Uid = FormInstanceUid("3")
    val formInstance4Uid = FormInstanceUid("4")
    val formInstance5Uid = FormInstanceUid("5")
    val formInstance6Uid = FormInstanceUid("6")

    // `persistentMapOf` keeps insertion order, so the groups appear in-progress, in-review,
    // closed, just as written here.
    val formsGrouped: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>> = persistentMapOf(
        FormReferenceSelectionHeaderDisplayModel.Status(FormInstanceStatus.IN_PROGRESS) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance1Uid,
                formNumber = 1L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 1",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.IN_PROGRESS,
                ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance2Uid,
                formNumber = 2L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 2",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
        ),
        FormReferenceSelectionHeaderDisplayModel.Status(FormInstanceStatus.IN_REVIEW) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance3Uid,
                formNumber = 3L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 3",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance4Uid,
                formNumber = 4L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 4",
                formDate = LocalDate.of(2024, 8, 4),
                status = FormInstanceStatus.IN_REVIEW,
            ),
        ),
        FormReferenceSelectionHeaderDisplayModel.Status(FormInstanceStatus.CLOSED) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance5Uid,
                formNumber = 3L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 5",
                formDate = LocalDate.of(2024, 8, 5),
                status = FormInstanceStatus.CLOSED,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance6Uid,
                formNumber = 4L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 6",
                formDate = LocalDate.of(2024, 8, 6),
                status = FormInstanceStatus.CLOSED,
            ),
        )
    )

    // Expected result: form 1 shows as already added, forms 2, 4 and 6 as selected, and forms 3
    // and 5 as unselected. The map is non-empty, so the create handler passed here has no visible
    // effect.
    AlloyPreviewTheme {
        FormReferenceSelectionScreen(
            formsGrouped = formsGrouped,
            formsSelectedToAdd = persistentSetOf(formInstance2Uid, formInstance4Uid, formInstance6Uid),
            formsAlreadyAdded = persistentSetOf(formInstance1Uid),
            onItemChecked = { _, _ -> },
            onCreateFormClicked = {},
        )
    }
}

/**
 * Preview with three date groups of three forms each, exercising `Date` headers.
 */
@Preview(name = "GroupedByDate")
@Composable
@Suppress("unused")
private fun FormReferenceSelectionScreenPreview_GroupedByDate() {
    // As in the other previews, the same uid values feed both the rows and the selection sets.
    val formInstance1Uid = FormInstanceUid("1")
    val formInstance2Uid = FormInstanceUid("2")
    val formInstance3Uid = FormInstanceUid("3")
    val formInstance4Uid = FormInstanceUid("4")
    val formInstance5Uid = FormInstanceUid("5")
    val formInstance6Uid = FormInstanceUid("6")
    val formInstance7Uid = FormInstanceUid("7")
    val formInstance8Uid = FormInstanceUid("8")
    val formInstance9Uid = FormInstanceUid("9")

    // Each `Date` header is built from the same date its forms carry. The screen itself never
    // compares the two and simply lists whatever the map places under each key.
    val formsGrouped: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>> = persistentMapOf(
        FormReferenceSelectionHeaderDisplayModel.Date(formDate = LocalDate.of(2024, 8, 1)) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance1Uid,
                formNumber = 1L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 1",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance2Uid,
                formNumber = 2L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 2",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance3Uid,
                formNumber = 3L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 3",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.CLOSED,
            ),
        ),
        FormReferenceSelectionHeaderDisplayModel.Date(formDate = LocalDate.of(2024, 8, 2)) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance4Uid,
                formNumber = 4L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 4",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance5Uid,
                formNumber = 5L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 5",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance6Uid,
                formNumber = 6L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 6",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.CLOSED,
            ),
        ),
        FormReferenceSelectionHeaderDisplayModel.Date(formDate = LocalDate.of(2024, 8, 3)) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance7Uid,
                formNumber = 7L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 7",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance8Uid,
                formNumber = 8L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 8",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance9Uid,
                formNumber = 9L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 9",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.CLOSED,
            ),
        )
    )

    // Expected result: form 1 shows as already added, forms 2, 3 and 6 as selected, and every
    // other row as unselected.
    AlloyPreviewTheme {
        FormReferenceSelectionScreen(
            formsGrouped = formsGrouped,
            formsSelectedToAdd = persistentSetOf(formInstance2Uid, formInstance3Uid, formInstance6Uid),
            formsAlreadyAdded = persistentSetOf(formInstance1Uid),
            onItemChecked = { _, _ -> },
            onCreateFormClicked = {},
        )
    }
}

/**
 * Preview grouped by creator. Each header carries a creator uid and a display name.
 */
@Preview(name = "GroupedByCreator")
@Composable
@Suppress("unused")
private fun FormReferenceSelectionScreenPreview_GroupedByCreator() {
    // These uids appear only in the header keys. The items' own creator fields are blank, which
    // shows that the screen takes its grouping from the map keys and never from item data.
    val creator1Uid = OxygenUid("JohnDoeId")
    val creator2Uid = OxygenUid("JaneDoeId")
    val creator3Uid = OxygenUid("HankJonesId")

    // Nine form uids, three per creator group.
    val formInstance1Uid = FormInstanceUid("1")
    val formInstance2Uid = FormInstanceUid("2")
    val formInstance3Uid = FormInstanceUid("3")
    val formInstance4Uid = FormInstanceUid("4")
    val formInstance5Uid = FormInstanceUid("5")
    val formInstance6Uid = FormInstanceUid("6")
    val formInstance7Uid = FormInstanceUid("7")
    val formInstance8Uid = FormInstanceUid("8")
    val formInstance9Uid = FormInstanceUid("9")

    // Three `Creator` headers in insertion order, each with three forms whose statuses cycle
    // through in progress, in review and closed.
    val formsGrouped: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>> = persistentMapOf(
        FormReferenceSelectionHeaderDisplayModel.Creator(creator1Uid, "John Doe") to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance1Uid,
                formNumber = 1L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 1",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance2Uid,
                formNumber = 2L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 2",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance3Uid,
                formNumber = 3L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 3",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.CLOSED,
            ),
        ),
        FormReferenceSelectionHeaderDisplayModel.Creator(creator2Uid, "Jane Doe") to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance4Uid,
                formNumber = 4L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 4",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance5Uid,
                formNumber = 5L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 5",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance6Uid,
                formNumber = 6L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 6",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.CLOSED,
            ),
        ),
        FormReferenceSelectionHeaderDisplayModel.Creator(creator3Uid, "Hank Jones") to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance7Uid,
                formNumber = 7L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 7",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance8Uid,
                formNumber = 8L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 8",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance9Uid,
                formNumber = 9L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 9",
                formDate = LocalDate.of(2024, 8, 3),
                status = FormInstanceStatus.CLOSED,
            ),
        )
    )

    // The callbacks do nothing and the sets are fixed, so tapping a row in this preview changes
    // nothing on screen.
    AlloyPreviewTheme {
        FormReferenceSelectionScreen(
            formsGrouped = formsGrouped,
            formsSelectedToAdd = persistentSetOf(formInstance2Uid, formInstance3Uid, formInstance6Uid),
            // One row has a pre-existing reference.
            formsAlreadyAdded = persistentSetOf(formInstance1Uid),
            onItemChecked = { _, _ -> },
            onCreateFormClicked = {},
        )
    }
}

/**
 * Preview grouped by asset category, with one named category and one `null` category.
 */
@Preview(name = "GroupedByAssetCategory")
@Composable
@Suppress("unused")
private fun FormReferenceSelectionScreenPreview_GroupedByAssetCategory() {
    // Forms 2 and 3 are declared here but never placed in a group.
    val formInstance1Uid = FormInstanceUid("1")
    val formInstance2Uid = FormInstanceUid("2")
    val formInstance3Uid = FormInstanceUid("3")
    val formInstance4Uid = FormInstanceUid("4")
    val formInstance5Uid = FormInstanceUid("5")
    val formInstance6Uid = FormInstanceUid("6")

    // The `AssetCategory(null)` key gathers the forms without a category. Its header text comes
    // from `getDisplayText`, like every other header.
    val formsGrouped: ImmutableMap<FormReferenceSelectionHeaderDisplayModel, ImmutableList<FormReferenceSelectionItemDisplayModel>> = persistentMapOf(
        FormReferenceSelectionHeaderDisplayModel.AssetCategory("Asset Category") to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance1Uid,
                formNumber = 1L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 1",
                formDate = LocalDate.of(2024, 8, 1),
                status = FormInstanceStatus.IN_PROGRESS,
                assetCategoryName = "Asset Category",
            ),
        ),
        // Not every form is associated with an asset category
        FormReferenceSelectionHeaderDisplayModel.AssetCategory(null) to persistentListOf(
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance4Uid,
                formNumber = 4L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 4",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_PROGRESS,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance5Uid,
                formNumber = 5L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 5",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.IN_REVIEW,
            ),
            FormReferenceSelectionItemDisplayModel(
                formInstanceUid = formInstance6Uid,
                formNumber = 6L,
                createdByUid = OxygenUid(""),
                createdByName = "",
                formName = "Form 6",
                formDate = LocalDate.of(2024, 8, 2),
                status = FormInstanceStatus.CLOSED,
            ),
        ),
    )

    // Only the rows drawn from the map look up the sets, so a uid in a set with no row has no
    // effect. Here form 1 shows as already added, form 6 as selected, and forms 4 and 5 as
    // unselected.
    AlloyPreviewTheme {
        FormReferenceSelectionScreen(
            formsGrouped = formsGrouped,
            formsSelectedToAdd = persistentSetOf(formInstance2Uid, formInstance3Uid, formInstance6Uid),
            // One row has a pre-existing reference.
            formsAlreadyAdded = persistentSetOf(formInstance1Uid),
            onItemChecked = { _, _ -> },
            onCreateFormClicked = {},
        )
    }
}

/**
 * Empty preview: an empty map takes the empty-state branch, and because a handler is passed, the
 * create button is shown as well.
 */
@Preview(name = "Empty")
@Composable
@Suppress("unused")
private fun FormReferenceSelectionScreenPreview_Empty() {
    // The selection sets are never read in the empty branch, so their contents here do not matter.
    AlloyPreviewTheme { FormReferenceSelectionScreen(
        formsGrouped = persistentMapOf(),
        formsSelectedToAdd = persistentSetOf(),
        formsAlreadyAdded = persistentSetOf(),
        onItemChecked = { _, _ -> },
        onCreateFormClicked = {},
    ) }
}
