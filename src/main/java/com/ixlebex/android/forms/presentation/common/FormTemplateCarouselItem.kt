/*
 * Renders one tappable card for a form-template carousel, stacking a one-line template type label,
 * a square thumbnail and a title of up to two lines in a fixed-width column. All content comes
 * from the display model, and the card's click reports through the onClick callback. The thumbnail
 * is loaded asynchronously from the model's image data when that data is present. Otherwise a
 * bundled icon is looked up from the native template type, and it is tinted with the error color
 * when the type is null or UNDEFINED.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import coil.compose.AsyncImage

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.android.forms.ui.IconProvider
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * The caller's modifier goes on the outer Box rather than on the Card, so the caller places the
 * item while the card's width still comes from the inner column.
 */
@Composable
internal fun FormTemplateCarouselItem(
    displayModel: FormTemplateCarouselItemDisplayModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Clipping before clickable keeps the click ripple inside the card's rounded shape instead
        // of its rectangular bounds.
        Card(
            modifier = Modifier.clip(CardDefaults.shape).clickable(onClick = onClick),
            colors = CardDefaults.cardColors(
                containerColor = AlloyTheme.colors.tertiary_07_100
            )
        ) {
            // Fixing the column to the thumbnail width makes the label and title wrap and
            // ellipsize at the same width as the image.
            Column(
                modifier = Modifier.width(FormsDimens.templateCarouselThumbnailWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The label text comes from a string resource ID on the model; capping it at
                    // one line keeps the thumbnail's vertical position the same for long type
                    // names.
                    AlloyText.AlloyTextView(
                        text = stringResource(displayModel.formTemplateTypeResId),
                        style = AlloyTextStyle.body,
                        modifier = Modifier.padding(
                            start = Dimens.spacingXS,
                            top = Dimens.spacingXXS,
                            bottom = Dimens.spacingXXS
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The image modifier uses required sizes, so the square keeps its exact size
                // whatever the parent's constraints. Its vertical padding is applied inside that
                // square, which shrinks the drawn image's height by twice spacingXS.
                Row(
                    modifier = Modifier.background(color = AlloyTheme.colors.tertiary_07_100),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Square thumbnail: both sides use the thumbnail width
                    val imageModifier = Modifier.requiredHeight(
                        FormsDimens.templateCarouselThumbnailWidth
                    ).requiredWidth(
                        FormsDimens.templateCarouselThumbnailWidth
                    ).padding(
                        top = Dimens.spacingXS,
                        bottom = Dimens.spacingXS
                    )
                    // With no thumbnail data the row falls back to a bundled icon chosen by
                    // template type.
                    if (displayModel.formTemplateThumbnailImageData == null) {
                        // A known, defined native type gets its icon drawn untinted.
                        if (displayModel.nativeTemplateType != null &&
                            displayModel.nativeTemplateType != FormTemplateType.UNDEFINED
                        ) {
                            AlloyImage.AlloyImageView(
                                imageResId = IconProvider.getTemplateImageResId(
                                    displayModel.nativeTemplateType
                                ),
                                modifier = imageModifier
                            )
                        } else {
                            // The same lookup is called here with a null or UNDEFINED type, and
                            // the returned icon is drawn with the theme's iconError tint.
                            AlloyImage.AlloyImageView(
                                imageResId = IconProvider.getTemplateImageResId(
                                    displayModel.nativeTemplateType
                                ),
                                modifier = imageModifier,
                                tint = AlloyTheme.colors.iconError
                            )
                        }
                    } else {
                        // Coil's AsyncImage loads whatever the image data holds. The null content
                        // description makes accessibility services skip the thumbnail.
                        AsyncImage(
                            model = displayModel.formTemplateThumbnailImageData,
                            modifier = imageModifier,
                            contentDescription = null
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The title is plain text from the model, not a resource, and may use two
                    // lines before it is ellipsized.
                    AlloyText.AlloyTextView(
                        text = displayModel.formTemplateTitleText,
                        style = AlloyTextStyle.body,
                        modifier = Modifier.padding(
                            start = Dimens.spacingXS,
                            top = Dimens.spacingXXS,
                            bottom = Dimens.spacingXXS
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun FormTemplateCarouselItemPreview() {
    // The preview supplies the theme with empty content, so it draws none of the carousel item.
    AlloyPreviewTheme { }
}
