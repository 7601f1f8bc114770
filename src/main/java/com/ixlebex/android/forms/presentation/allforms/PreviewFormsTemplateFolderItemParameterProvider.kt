/*
 * Supplies six sample rows for Compose previews of a template folder item, each pairing a short or
 * long title with a draft count and that count already formatted as text. The values getter builds
 * a fresh array on every read and formats each count through one shared US-locale formatter, so
 * previews show the same grouped digits whatever the device locale.
 */
package com.ixlebex.android.forms.presentation.allforms

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.text.NumberFormat
import java.util.Locale

internal class PreviewFormsTemplateFolderItemParameterProvider :
    PreviewParameterProvider<PreviewFormsTemplateFolderItemParameterProvider.Data> {

    /**
     * Counts cross digit-length and grouping thresholds: 999 formats as "999", 1000 as "1,000" and
     * 1000000 as "1,000,000"; only the final entry sets isLastItem.
     */
    override val values: Sequence<Data>
        get() = arrayOf(
            Data(
                titleText = "Short Title",
                draftCount = 1,
                draftCountFormatted = draftCountFormatter.format(1),
            ),
            Data(
                titleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
                draftCount = 1,
                draftCountFormatted = draftCountFormatter.format(1),
            ),
            Data(
                titleText = "Short Title",
                draftCount = 100,
                draftCountFormatted = draftCountFormatter.format(100),
            ),
            Data(
                titleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
                draftCount = 999,
                draftCountFormatted = draftCountFormatter.format(999),
            ),
            Data(
                titleText = "Short Title",
                draftCount = 1000,
                draftCountFormatted = draftCountFormatter.format(1000),
            ),
            Data(
                titleText = "This is a Pretty Long Title, For a Title, but Could it be Longer?",
                draftCount = 1000000,
                draftCountFormatted = draftCountFormatter.format(1000000),
                isLastItem = true,
            ),
        ).asSequence()

    /**
     * Although declared below values, this is already set whenever values is read, because values
     * is a getter that runs only after construction.
     */
    private val draftCountFormatter = NumberFormat.getInstance(Locale.US)

    data class Data(
        val titleText: String,
        val draftCount: Int,
        val draftCountFormatted: String,
        val isLastItem: Boolean = false,
    )
}
