/*
 * Supplies sample header and body pairs for previewing the invalid weather banner. One short pair
 * shows the basic layout, and one pair with a long header and a two-paragraph body shows text that
 * wraps onto further lines.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

internal class WeatherInvalidBannerPreviewParameterProvider :
    PreviewParameterProvider<WeatherInvalidBannerPreviewParameterProvider.Data> {

    /**
     * The getter builds a new sequence on each access, in the order the previews list it.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                "Short header text",
                "Short body text",
            ),
            Data(
                "This is long header text that will overflow to the next line",
                PreviewSampleData.Text.twoParagraphs,
            ),
        )

    private val header: String = "Header"
    private val value = "Value content"

    /**
     * One header and body pair per preview.
     */
    data class Data(val headerText: String, val bodyText: String)
}
