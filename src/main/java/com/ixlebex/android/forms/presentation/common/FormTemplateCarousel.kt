/*
 * Renders a horizontally scrolling strip of form template cards from a display model and reports
 * which card was tapped. FormTemplateCarousel places a LazyRow inside a Box that takes the
 * caller's modifier. Each entry of listDisplayModels becomes one FormTemplateCarouselItem, and
 * that card's click is forwarded to the caller together with the entry. A private preview builds
 * six sample entries and renders the carousel inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormTemplateUid

import kotlinx.collections.immutable.toImmutableList

/**
 * The Form Template Carousel is a LazyRow that displays Form Template Carousel Items.
 * Each row is configured with the use of [FormTemplateCarouselDisplayModel]
 *
 * @see FormTemplateCarouselItem
 *
 * @param displayModel A [FormTemplateCarouselDisplayModel] to be presented.
 * @param onClick The callback invoked when a [FormTemplateCarouselItem] is clicked.
 * @param modifier Optional [Modifier] for this view.
 */
@Composable
fun FormTemplateCarousel(
    displayModel: FormTemplateCarouselDisplayModel,
    onClick: (FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on this Box rather than on the LazyRow, so outside sizing and
    // placement apply to the container while the row keeps its own background and full width
    // inside it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The tinted background spans the row's full width. The spacingM content padding sits
        // inside that background, so the first and last cards are inset from the edges, and
        // spacedBy(spacingS) adds a gap between neighbouring cards only.
        LazyRow(
            modifier = Modifier
                .background(AlloyTheme.colors.tertiary_07_050)
                .fillMaxWidth(),
            contentPadding = PaddingValues(Dimens.spacingM),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingS)
        ) {
            // The index is discarded and no key is given, so items are tracked by position. Each
            // click lambda captures its own item, so the caller receives the tapped entry's model
            // rather than an index.
            itemsIndexed(displayModel.listDisplayModels) { _, item ->
                FormTemplateCarouselItem(
                    displayModel = item,
                    onClick = { onClick(item) }
                )
            }
        }
    }
}

/**
 * Used only by the tooling preview, since the function is private and nothing in the app calls it.
 */
@Preview(showBackground = true)
@Composable
private fun FormTemplateCarouselPreview() {
    // Six entries with distinct uids "1" to "6". The last two carry a longer title, so short and
    // long titles appear side by side. The list is converted with toImmutableList before it is
    // handed to the model.
    val displayModel = FormTemplateCarouselDisplayModel(
        listOf(
            FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                formTemplateUid = FormTemplateUid("1"),
                formTemplateTypeResId = R.string.acc_create_a_new_form,
                formTemplateTitleText = "Simple title"
            ),
            FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                formTemplateUid = FormTemplateUid("2"),
                formTemplateTypeResId = R.string.acc_create_a_new_form,
                formTemplateTitleText = "Simple title"
            ),
            FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                formTemplateUid = FormTemplateUid("3"),
                formTemplateTypeResId = R.string.acc_create_a_new_form,
                formTemplateTitleText = "Simple title"
            ),
            FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                formTemplateUid = FormTemplateUid("4"),
                formTemplateTypeResId = R.string.acc_create_a_new_form,
                formTemplateTitleText = "Simple title"
            ),
            FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                formTemplateUid = FormTemplateUid("5"),
                formTemplateTypeResId = R.string.acc_create_a_new_form,
                formTemplateTitleText = "This is a really long string."
            ),
            FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(
                formTemplateUid = FormTemplateUid("6"),
                formTemplateTypeResId = R.string.acc_create_a_new_form,
                formTemplateTitleText = "This is a really long string."
            ),
        ).toImmutableList()
    )

    AlloyPreviewTheme {
        // The click handler ignores its argument, so tapping a card in the preview has no effect.
        FormTemplateCarousel(
            displayModel = displayModel,
            onClick = { _ -> }
        )
    }
}
