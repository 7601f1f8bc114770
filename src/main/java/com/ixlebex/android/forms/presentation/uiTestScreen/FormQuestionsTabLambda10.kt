/*
 * Defines a lazy-list item that shows a dropdown response question inside a UI test container
 * whose three toggles drive the question's editable, required and required-error flags. The flags
 * live in remembered states that both the toggle list and the question read. The trailing lambda
 * passed to UiTestContainer supplies the content. Inside it, a fixed list of five options and a
 * nullable selection state feed DropdownResponsesQuestion, which reports each pick through
 * onItemSelected.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.DropdownResponsesQuestion
import kotlinx.collections.immutable.toImmutableList

/**
 * The flags start as editable and required with no error shown, so the first render presents an
 * active required field without an error state.
 */
val FormQuestionsTabLambda10: @Composable LazyItemScope.() -> Unit =
    {
        val isEditable = remember { mutableStateOf(true) }
        val isRequired = remember { mutableStateOf(true) }
        val isRequiredError = remember { mutableStateOf(false) }

        val toggleGroup =
            listOf(
                UiTestContainerToggle(
                    toggleLabel = "Is Editable",
                    isToggled = isEditable.value,
                    onToggleChanged = { isEditable.value = it }
                ),
                UiTestContainerToggle(
                    toggleLabel = "Is Required",
                    isToggled = isRequired.value,
                    onToggleChanged = { isRequired.value = it }
                ),
                UiTestContainerToggle(
                    toggleLabel = "Is Required Error",
                    isToggled = isRequiredError.value,
                    onToggleChanged = { isRequiredError.value = it }
                )
            )

        UiTestContainer(
            title = "Dropdown Response Question",
            toggles = toggleGroup.toImmutableList()
        ) {
            // The option list is rebuilt on each recomposition of the content; only the selected
            // value is kept in remembered state.
            val options =
                listOf(
                    "Option 1",
                    "Option 2",
                    "Option 3",
                    "Option 4",
                    "Option 5"
                )
            // Null means no option is chosen yet; a pick such as "Option 3" is stored here and
            // passed back as responseSelected on the next recomposition.
            val responseSelected = remember { mutableStateOf<String?>(null) }

            // Plain flag values, not state holders, are passed here, so the question sees toggle
            // changes only when this content recomposes after a state it read has changed.
            DropdownResponsesQuestion(
                questionIdDisplayModel =
                    FormQuestionIdDisplayModel(
                        displayId = 1,
                        revision = 2
                    ),
                questionTitle = "Question Title",
                questionDescription = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                options = options.toImmutableList(),
                responseSelected = responseSelected.value,
                onItemSelected = { responseSelected.value = it },
                isEditable = isEditable.value,
                isRequired = isRequired.value,
                isRequiredError = isRequiredError.value,
                // The next optional parameter is explicitly left empty
                null
            )
        }
    }
