/*
 * Shows a list of form templates grouped under headings and reports which template the user picks.
 * The view-model overload subscribes to the view-model's render stream. It switches between a
 * loading ring, the template list and nothing at all. When a template is tapped, it dispatches an
 * action that carries the template uid and a localized name built from the template name. The
 * stateless overload does the drawing, so the two preview functions can render fixed data without
 * a view model.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.referenceSelection.FormReferenceSelectionTemplateItemDisplayModel
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.RenderData.DataLoaded
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.RenderData.Finished
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.RenderData.NotInitialized
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormTemplateUid

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Stateful entry point that turns each render state into UI and turns taps into view-model
 * actions.
 */
@Composable
fun FormReferenceTemplateSelectionScreen(
    viewModel: FormReferenceTemplateSelectionScreenViewModel
) {

    // Seeding with currentState means the first composition already shows the view model's present
    // state instead of waiting for the stream's first emission.
    val viewState by viewModel.renderDataStream.subscribeAsState(
        initial = viewModel.currentState
    )

    // Read during composition because the click lambda runs later, outside composition, where the
    // CompositionLocal cannot be read.
    val localContext = LocalContext.current

    // Binding to a local val lets the smart casts for DataLoaded and Finished work on a delegated
    // property.
    when (val data = viewState) {
        NotInitialized -> {
            LoadingProgressIndicator(
                size = AlloyProgressIndicatorRingSize.XL,
                modifier = Modifier.fillMaxSize()
            )
        }
        is DataLoaded -> {
            // Resolves to the stateless overload by its parameter list. The new instance's name is
            // the forms_op_new_form resource formatted with the tapped template's name, so a
            // template called "Pump Check" yields that string with "Pump Check" inserted.
            FormReferenceTemplateSelectionScreen(
                templatesGrouped = data.groupedAndSorted,
                onTemplateClick = { templateUid, templateName ->
                    viewModel.dispatch(
                        Action.CreateFormInstanceAndAddReference(
                            templateUid,
                            localContext.getString(
                                com.ixlebex.android.forms.R.string.forms_op_new_form,
                                templateName
                            )
                        )
                    )
                }
            )
        }
        is Finished -> {
            // Nothing to show once finished
        }
    }
}

/**
 * Stateless overload that draws either the empty state or one header per map entry followed by
 * that entry's templates, in the map's iteration order.
 */
@Composable
fun FormReferenceTemplateSelectionScreen(
    templatesGrouped: ImmutableMap<String?, ImmutableList<FormReferenceSelectionTemplateItemDisplayModel>>,
    onTemplateClick: (FormTemplateUid, String) -> Unit
) {
    // Only a map with no entries counts as empty. A map holding a key whose list is empty still
    // takes the list branch and shows a header with no rows beneath it.
    val templatesEmpty = templatesGrouped.isEmpty()

    if (templatesEmpty) {
        // The inner Box fills the screen and centres the empty-state illustration, so the outer
        // BottomEnd alignment does not change where it appears.
        Box(
            contentAlignment = Alignment.BottomEnd
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                AlloyEmptyState.AlloyEmptyState(
                    title = stringResource(R.string.acc_form_reference_template_selection_empty_state_title),
                    image = painterResource(R.drawable.illustration_folder_empty_grey)
                )
            }
        }
    } else {
        LazyColumn {
            // Each entry adds one header item and then one item per template, all inside a single
            // LazyColumn, so the groups scroll as one list.
            templatesGrouped.forEach { entry ->
                val assetGroupTitle = entry.key
                val templates = entry.value

                item {
                    // A null group key shows the all-templates heading. A non-null key, such as
                    // "My Asset Group", is formatted into the asset-group heading resource. The
                    // elvis operator only applies when the if-expression yielded null, which
                    // happens only for a null key.
                    FormReferenceTemplateSelectionHeader(
                        title = (
                            if (assetGroupTitle == null) {
                                null
                            } else {
                                stringResource(
                                    R.string.acc_form_reference_template_selection_asset_group_template,
                                    assetGroupTitle
                                )
                            }
                        ) ?: stringResource(R.string.acc_form_reference_template_selection_all_templates),
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // Item keys are the template uid strings, and LazyColumn requires keys to be
                // unique across the whole list, including across groups. Header items have no key.
                items(
                    count = templates.size,
                    key = { index ->
                        templates[index].templateUid.uidString
                    },
                ) { index ->
                    val template = templates[index]

                    // The tap passes both the uid and the raw template name up, and the caller
                    // builds the display name from them.
                    FormReferenceTemplateSelectionItem(
                        templateName = template.templateName,
                        onClick = {
                            onTemplateClick(
                                template.templateUid,
                                template.templateName
                            )
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Renders two named asset groups followed by a null-keyed group, which shows the all-templates
 * heading, with seven templates in total and distinct uids "1" to "7".
 */
@Composable
private fun FormReferenceSelectionScreenPreview_GroupedByStatus() {
    AlloyPreviewTheme {
        FormReferenceTemplateSelectionScreen(
            templatesGrouped = persistentMapOf(
                "My Asset Group" to persistentListOf(
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("1"),
                        templateName = "My Template 1",
                        assetCategoryName = "My Asset Group"
                    ),
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("2"),
                        templateName = "My Template 2",
                        assetCategoryName = "My Asset Group"
                    ),
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("3"),
                        templateName = "My Template 3",
                        assetCategoryName = "My Asset Group"
                    )
                ),
                "My Other Asset Group" to persistentListOf(
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("4"),
                        templateName = "My Template 4",
                        assetCategoryName = "My Other Asset Group"
                    )
                ),
                null to persistentListOf(
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("5"),
                        templateName = "My Template 5"
                    ),
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("6"),
                        templateName = "My Template 6"
                    ),
                    FormReferenceSelectionTemplateItemDisplayModel(
                        templateUid = FormTemplateUid("7"),
                        templateName = "My Template 7"
                    )
                )
            ),
            onTemplateClick = { _, _ -> }
        )
    }
}


/**
 * Renders an empty map, which takes the empty-state branch with the folder illustration.
 */
@Composable
private fun FormReferenceSelectionScreenPreview_Empty() {
    AlloyPreviewTheme {
        FormReferenceTemplateSelectionScreen(
            templatesGrouped = persistentMapOf(),
            onTemplateClick = { _, _ -> },
        )
    }
}
