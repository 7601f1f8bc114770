/*
 * Shows a form's sections with their completion status, under a header that counts complete and
 * incomplete sections. The overload that takes the view model collects its render-data stream as
 * Compose state and shows one of three things: a full-screen loading indicator, an initialization
 * error whose back action calls navigateUp, or the loaded list. The second overload takes only
 * DataLoaded data, so the preview can render it directly with three sample sections.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.SectionStatusDisplayModel
import com.ixlebex.android.forms.presentation.common.InitializationError
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

import kotlinx.collections.immutable.toImmutableList

@Composable
fun SectionStatusDetailsScreen(
    viewModel: SectionStatusDetailsScreenViewModel,
    navigateUp: () -> Unit,
) {
    // The view model's currentState is the initial value until the stream emits, so the first
    // frame shows the existing state rather than an empty placeholder.
    val renderData by viewModel.renderDataStream.subscribeAsState(viewModel.currentState)

    when (renderData) {
        is SectionStatusDetailsScreenViewModel.RenderData.NotInitialized -> {
            LoadingProgressIndicator(
                size = AlloyProgressIndicatorRingSize.XL,
                modifier = Modifier.fillMaxSize()
            )
        }
        SectionStatusDetailsScreenViewModel.RenderData.FailedToInitialize -> {
            InitializationError(
                onBackClicked = navigateUp,
                modifier = Modifier.fillMaxSize()
            )
        }
        is SectionStatusDetailsScreenViewModel.RenderData.DataLoaded -> {
            // An explicit cast is needed because renderData is a delegated property, and Kotlin
            // cannot smart-cast it after the is-check.
            SectionStatusDetailsScreen(renderData as SectionStatusDetailsScreenViewModel.RenderData.DataLoaded)
        }
    }
}

@Composable
fun SectionStatusDetailsScreen(
    state: SectionStatusDetailsScreenViewModel.RenderData.DataLoaded,
    modifier: Modifier = Modifier,
) {
    // This gap also sits between the header and the first section, on top of the header's own
    // bottom padding of spacingM.
    val itemSpace = Arrangement.spacedBy(Dimens.spacingXS)

    LazyColumn(
        modifier = modifier
            .padding(horizontal = Dimens.spacingXS, vertical = Dimens.spacingM),
        verticalArrangement = itemSpace
    ) {
        // The fixed key must never equal a section's uidString, because LazyColumn keys have to be
        // unique within the list.
        item(key = "HEADER") {
            // The counts are recomputed whenever the header composes. A status other than COMPLETE
            // or INCOMPLETE is counted in neither total; for the preview data this gives 1
            // complete and 2 incomplete.
            val complete = state.sectionStatuses.count { it.status == FormSectionStatus.COMPLETE }
            val incomplete = state.sectionStatuses.count { it.status == FormSectionStatus.INCOMPLETE }

            SectionStatusHeader(
                sectionsCompleteCount = complete,
                sectionsIncompleteCount = incomplete,
                modifier = Modifier
                    .padding(bottom = Dimens.spacingM)
                    .fillMaxWidth()
            )
        }
        // Each row is keyed by its section uid, so two sections with the same uid would produce
        // duplicate keys.
        items(items = state.sectionStatuses, key = { it.uid.uidString }) { item ->
            SectionStatusItem(item)
        }
    }
}

@Composable
fun SectionStatusDetailsScreenPreview() {

    // Sections 2 and 3 share a long title so the preview shows how wrapped, multi-line rows look.
    val sections = listOf(
        SectionStatusDisplayModel(
            uid = FormSectionUid("1"),
            number = 1,
            title = "This is a short title for section 1",
            status = FormSectionStatus.COMPLETE,
        ),
        SectionStatusDisplayModel(
            uid = FormSectionUid("2"),
            number = 2,
            title = "This is a much longer title for section 2 that will wrap and occupy multiple lines to preview how that will look even if it spills over into 3 lines",
            status = FormSectionStatus.INCOMPLETE,
        ),
        SectionStatusDisplayModel(
            uid = FormSectionUid("3"),
            number = 3,
            title = "This is a much longer title for section 2 that will wrap and occupy multiple lines to preview how that will look even if it spills over into 3 lines",
            status = FormSectionStatus.INCOMPLETE,
        ),
    ).toImmutableList()

    AlloyPreviewTheme {
        SectionStatusDetailsScreen(
            state = SectionStatusDetailsScreenViewModel.RenderData.DataLoaded(
                sections
            ),
            modifier = Modifier
                .padding(Dimens.spacingXS)
                .fillMaxWidth()
        )
    }
}
