/*
 * Defines a preview entry for the single-select question on the UI test screen. Three remembered
 * flags drive both the container's toggles and the question's editable, required and error states.
 * A selection remembered separately inside the content lambda makes the question interactive:
 * picking an option writes it back and recomposes the question with it marked.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.SingleSelectResponseQuestion
import kotlinx.collections.immutable.toImmutableList

/**
 * The invoke operator is an extension on LazyItemScope, so this entry can only be invoked from
 * inside a lazy list item.
 */
private object SingleSelectQuestionPreview {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Delegated with by, so the reads and writes below go straight to the state's value, and
        // flipping a toggle recomposes this entry with the new flag.
        var isEditable by remember {mutableStateOf(true)}
        var isRequired by remember {mutableStateOf(true)}
        var isRequiredError by remember {mutableStateOf(false)}
        // The content lambda remembers its own selected label, starting at null so no option
        // begins selected, and passes it as responseSelected. onResponseSelected stores the picked
        // label, which recomposes the question with that option shown as chosen. The five labels
        // are rebuilt on each composition and converted to an immutable list.
        UiTestContainer(
            name = "Single Select Response Question",
            toggles = listOf(
                UiTestContainerToggle("Is Editable", isEditable) { isEditable = it },
                UiTestContainerToggle("Is Required", isRequired) { isRequired = it },
                UiTestContainerToggle("Is Required Error", isRequiredError) { isRequiredError = it },
            ).toImmutableList(),
            content = {
                var selectedOption by remember { mutableStateOf<String?>(null) }
                val options = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5")
                SingleSelectResponseQuestion(
                    model = FormQuestionIdDisplayModel(
                        sectionNumber = 1L,
                        questionNumber = 2L,
                    ),
                    title = "Question Title",
                    description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                    responseLabels = options.toImmutableList(),
                    responseSelected = selectedOption,
                    onResponseSelected = { selectedOption = it },
                    isEditable = isEditable,
                    isRequired = isRequired,
                    isRequiredError = isRequiredError,
                )
            }
        )
    }
    }
