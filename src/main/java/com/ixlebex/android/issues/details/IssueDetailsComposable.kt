/*
 * Renders an editable form for one issue from the view model's state, which is collected as
 * Compose state so that each new emission recomposes the screen. The form appears only once an
 * issue is present. Until then, the themed content stays empty. Each of the four fields gets its
 * current value, a callback that forwards edits to the matching view model update method, and an
 * editable flag. That flag is true only when the issue's permitted attributes contain the field's
 * attribute.
 */
package com.ixlebex.android.issues.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.issues.details.composables.DescriptionField
import com.ixlebex.android.issues.details.composables.LocationDetailsField
import com.ixlebex.android.issues.details.composables.TitleField
import com.ixlebex.android.issues.details.composables.TypeField
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute

/**
 * Spacing above each field in the column, while the horizontal margin applies once to the whole
 * column.
 */
val DEFAULT_TOP_MARGIN = 12.dp
val DEFAULT_HORIZONTAL_MARGIN = 16.dp

@Composable
fun IssueDetailsScreen(
    viewModel: IssueDetailsViewModel,
    featureFlags: IssuesFeatureFlag
) {
    // Reading these states' values inside the content below ties recomposition to both the issue
    // and the list of available types.
    val issueState = viewModel.issueState.collectAsState()
    // The lifecycle owner goes to the title, description and location fields, and only the type
    // field receives the focus manager.
    val owner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val typesAvailable = viewModel.issueTypesState.collectAsState()

    AlloyTheme {
        val issue = issueState.value

        // A null issue renders nothing at all, not even a placeholder.
        if (issue != null) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = DEFAULT_HORIZONTAL_MARGIN),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TitleField(
                    issue.title,
                    modifier = Modifier.padding(top = DEFAULT_TOP_MARGIN),
                    { viewModel.updateTitle(it) },
                    issue.permittedAttributes.contains(GGIssueAttribute.TITLE),
                    owner
                )

                DescriptionField(
                    issue.description ?: "",
                    modifier = Modifier.padding(top = DEFAULT_TOP_MARGIN),
                    { viewModel.updateDescription(it) },
                    issue.permittedAttributes.contains(GGIssueAttribute.DESCRIPTION),
                    owner
                )

                TypeField(
                    typeValue = TextFieldValue(text = issue.type?.name ?: ""),
                    typesAvailable = typesAvailable.value,
                    issue.status,
                    modifier = Modifier.padding(top = DEFAULT_TOP_MARGIN),
                    {
                        // A null selection from the type field is dropped, so this screen never
                        // clears an issue's type.
                        if (it != null) {
                            viewModel.updateType(it)
                        }
                    },
                    issue.permittedAttributes.contains(GGIssueAttribute.ISSUE_TYPE),
                    featureFlags,
                    focusManager
                )

                LocationDetailsField(
                    TextFieldValue(text = issue.locationDetails ?: ""),
                    { viewModel.updateLocationDetails(it) },
                    issue.permittedAttributes.contains(GGIssueAttribute.LOCATION_DETAILS),
                    modifier = Modifier.padding(top = DEFAULT_TOP_MARGIN),
                    owner
                )
            }
        }
    }
}
