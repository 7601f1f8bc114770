/*
 * Turns a selected option index into sample notes text and records the index in a shared int
 * state, so the selector and the notes preview stay in step.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableIntState

import com.ixlebex.android.forms.presentation.util.PreviewSampleData

internal class NotesOptionListener(
    private val onNotesChanged: (String?) -> Unit,
    private val optionSelected: MutableIntState,
) : (Int) -> Unit {
    // Option index picks the sample notes: none, one, two or three paragraphs
    override fun invoke(option: Int) {
        // The index is stored before the text is pushed, and for any index outside 0 to 3 it is
        // still stored while onNotesChanged is not called, so the previous notes stay.
        optionSelected.intValue = option
        when (option) {
            0 -> onNotesChanged.invoke(null)
            1 -> onNotesChanged.invoke("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.")
            // Longer samples come from the shared preview data rather than inline text.
            2 -> onNotesChanged.invoke(PreviewSampleData.Text.twoParagraphs)
            3 -> onNotesChanged.invoke(PreviewSampleData.Text.threeParagraphs)
        }
    }
}
