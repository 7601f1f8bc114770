/*
 * Builds one UI-test item that shows the form details notes editor inside a UiTestContainer, with
 * toggles for editability and visibility and a single-select list of four note templates. Picking
 * a template records its index locally and sends preset text through onNotesChanged. The editor
 * always displays state.notes, so the text shown changes only once the caller feeds the new value
 * back in RenderData. The toggle and index state lives in remember, so it lasts only as long as
 * this item stays in composition.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsNotes

import kotlinx.collections.immutable.toImmutableList

/**
 * Holds the notes callback and the current render data. The same callback receives both template
 * selections and edits validated by the notes field.
 */
internal class FormDetailsTabItemContent(
    private val onNotesChanged: (String) -> Unit,
    private val state: FormUiTestScreenViewModel.RenderData,
) {
    /**
     * Runs in the lazy list item's scope. Each recomposition rebuilds the toggles and labels from
     * the current remembered values.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) = with(itemScope) {
        val isEditable = remember { mutableStateOf(true) }
        val isVisible = remember { mutableStateOf(true) }
        // Starts at 0, the "Empty" label, but no text is sent until the user picks an option, so
        // the notes may not match the selected label at first.
        val notesTemplateIndex = remember { mutableIntStateOf(0) }
        // Rebuilt on every recomposition so each toggle carries the current value. Each lambda
        // writes its remembered state, which triggers recomposition.
        val containerToggles = listOf(
            UiTestContainerToggle(
                "Editable",
                isEditable.value,
            ) { isEditable.value = it },
            UiTestContainerToggle(
                "Visible",
                isVisible.value,
            ) { isVisible.value = it },
        ).toImmutableList()
        // The label order must match the index cases below. For example, index 2 is "Two
        // Paragraphs" and sends a two-paragraph text.
        val contentTemplates = listOf(
            "Empty",
            "One Paragraph",
            "Two Paragraphs",
            "Three Paragraphs"
        ).toImmutableList()

        UiTestContainer(
            name = "Form Details Notes",
            toggles = containerToggles,
            singleSelectOptionLabels = contentTemplates,
            optionSelected = notesTemplateIndex.value,
            onOptionSelected = {
                notesTemplateIndex.value = it
                when (it) {
                    // Index 0 clears the notes with an empty string.
                    0 -> onNotesChanged("")
                    1 -> onNotesChanged("Consequat incididunt ipsum ad culpa nostrud labore commodo elit mollit. Sint magna in laboris culpa consectetur culpa in labore. Veniam ullamco ullamco excepteur mollit qui magna. Reprehenderit veniam ullamco pariatur aliqua deserunt nostrud aute. Enim anim id tempor irure velit minim tempor deserunt. Culpa non deserunt eiusmod pariatur nisi excepteur quis non.")
                    // Blank lines separate the paragraphs, giving two paragraphs here.
                    2 -> onNotesChanged("Consectetur consequat mollit nostrud aute adipisicing id Lorem et. Voluptate tempor commodo aliqua sit esse velit culpa non eiusmod nisi sit ut culpa. Aliquip velit adipisicing velit dolor dolor. Irure sint dolor eiusmod in est sit proident tempor. Cillum consectetur do commodo dolore ut excepteur in.\n" +
                            "\n" +
                            "Deserunt ipsum nisi quis sit anim et. Laborum esse ut officia mollit sunt cupidatat ullamco nisi. Aute laboris labore consequat veniam deserunt minim ea labore. Ullamco cupidatat reprehenderit fugiat commodo nisi.")

                    else -> onNotesChanged("Rerum praesentium in provident voluptas debitis. Reprehenderit earum et ut. Saepe recusandae sequi enim harum omnis laudantium accusamus quo. Omnis eum est dolorem pariatur. Odit nesciunt totam reiciendis quibusdam aut modi perspiciatis. Dolorem quia placeat quas nam dolore aut repellendus atque. Ipsum blanditiis ex reiciendis voluptates excepturi enim recusandae occaecati voluptates.\n" +
                            "\n" +
                            "Qui necessitatibus at neque ut. Perspiciatis deleniti optio non debitis iure vitae et adipisci animi. Repellendus consequuntur omnis eius dolorem deserunt minima. Alias voluptatum tenetur fugit dolore eos non ipsa autem. Maxime quia est in animi facilis iste dicta iure qui. Consequatur accusamus est provident amet maxime in delectus.\n" +
                            "\n" +
                            "Quod voluptatum quis vel aperiam quaerat ipsam rerum. Amet eaque explicabo suscipit tempore illo est perspiciatis. Consectetur culpa consequatur sit. Nihil reprehenderit fugit ut sequi suscipit est iusto. Consequatur suscipit rerum nemo odio quia nulla. Explicabo commodi et hic dolores aut voluptatem repudiandae ipsa quo correspondent")
                }
            }
        ) {
            // When Visible is off, the notes field is not composed at all, rather than being
            // hidden, so any internal state it holds is dropped. A null and a lambda that ignores
            // its Float are passed by position.
            if (isVisible.value) FormDetailsNotes(
                value = state.notes,
                isEditable = isEditable.value,
                onValueValidated = onNotesChanged,
                null,
                { _: Float -> },
                modifier = Modifier
                    .padding(horizontal = Dimens.spacingM)
                    .fillMaxWidth()
            )
        }
    }
}
