/*
 * Draws one list row for a form instance from a FormListItemDisplayModel. The row has a left
 * column with the number and title, the date, the description and updater, and the status badge
 * and location, plus an optional chevron on the right. Tapping anywhere on the row passes the
 * instance uid to the caller's callback. A divider follows the row unless the caller marks it as
 * the last item. A preview builds a sample model and renders it inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.ext.getBadgeColor
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.formatters.FormDateTimeFormatter
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.time.LocalDate

/**
 * The caller tracks list position through isLastItem. The default callback does nothing, so the
 * row still responds to taps but triggers no action. The modifier argument applies only to the
 * row, not to the trailing divider.
 */
@Composable
fun FormListItem(
    displayModel: FormListItemDisplayModel,
    modifier: Modifier = Modifier,
    isLastItem: Boolean = false,
    onFormInstanceClick: (FormInstanceUid) -> Unit = {}
) {
    // The click handler sits on the outer Row, so a tap on the text column, badge or chevron all
    // report displayModel.formInstanceUid.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onFormInstanceClick(displayModel.formInstanceUid) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the chevron leaves free. Long texts then
        // ellipsize instead of pushing the chevron out of view.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // # - Form name
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                (displayModel.formNum?.let {
                    // When formNum is present, it is converted with toLong() and formatted into
                    // acc_form_number. When it is null, the elvis branch shows acc_form_number_new
                    // instead. The resulting string is passed through let to a single-line text.
                    stringResource(R.string.acc_form_number, it.toLong())
                } ?: stringResource(R.string.acc_form_number_new))
                    .let {
                        // No style is set here, so the number uses the widget's default style
                        // while the separator and title use headline.
                        AlloyText.AlloyTextView(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                // The separator is a fixed literal rather than a string resource.
                AlloyText.AlloyTextView(
                    " - ",
                    style = AlloyTextStyle.headline,
                    color = AlloyTextColor.secondary
                )
                // The title is cut to one line with an ellipsis, so long titles are truncated
                // rather than wrapped.
                AlloyText.AlloyTextView(
                    text = displayModel.titleText,
                    style = AlloyTextStyle.headline,
                    color = AlloyTextColor.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Date
            AlloyText.AlloyTextView(
                text = displayModel.date.format(FormDateTimeFormatter.defaulDateFormatter()),
                modifier = Modifier.padding(top = Dimens.spacingXXS),
                maxLines = 1
            )

            // Description and Created by
            Row(
                modifier = Modifier
                    .padding(top = Dimens.spacingXXS, bottom = Dimens.spacingM)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Description
                AlloyText.AlloyTextView(
                    text = displayModel.descriptionText
                        ?: stringResource(id = R.string.empty),
                    modifier = Modifier.weight(0.5f),
                    color = AlloyTextColor.secondary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Created by
                if (displayModel.updatedByText.isNotEmpty()) {
                    // This text is only emitted when updatedByText is non-empty. With both texts
                    // present, the weights 0.5 and 1 split the row so the description gets one
                    // third and this text two thirds. When this text is absent, the description's
                    // weight is the only one in the row, so it takes the full width.
                    AlloyText.AlloyTextView(
                        text = stringResource(
                            R.string.acc_form_template_created_by,
                            displayModel.updatedByText
                        ),
                        modifier = Modifier.weight(1f),
                        color = AlloyTextColor.secondary,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Status and Location
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Status
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // The badge's text and color both come from the status enum through the
                    // getDisplayText and getBadgeColor extensions. A new status value must be
                    // handled by both.
                    AlloyBadge.AlloyBadgeLine(
                        text = displayModel.status.getDisplayText(),
                        color = displayModel.status.getBadgeColor()
                    )
                }

                // Location
                AlloyText.AlloyTextView(
                    text = displayModel.locationText,
                    style = AlloyTextStyle.caption,
                    color = AlloyTextColor.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The chevron is drawn only when the display model asks for it; its end padding keeps it
        // off the row edge.
        if (displayModel.isChevronVisible) {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_chevron_right,
                modifier = Modifier.padding(end = Dimens.spacingM)
            )
        }
    }

    // The divider is emitted after the Row as a sibling, not inside it. Where it lands therefore
    // depends on the caller's parent layout; inside a Column it appears beneath the row.
    if (!isLastItem) {
        AlloyDivider.AlloyHorizontalDivider()
    }
}

@Preview(showBackground = true)
@Composable
private fun FormListItemPreview() {
    // LocalDate.now() makes the previewed date change with each render.
    val previewFormListItem = FormListItemDisplayModel(
        formInstanceUid = FormInstanceUid("formInstancePreview"),
        formTemplateUid = FormTemplateUid("formTemplatePreview"),
        formNum = 123L,
        titleText = "Short Title",
        date = LocalDate.now(),
        descriptionText = "Short description here.",
        updatedByText = "Alex Sample",
        status = FormInstanceStatus.IN_PROGRESS,
        locationText = "Portland, OR USA",
        isChevronVisible = true
    )
    // isLastItem is true here, so the preview shows no divider under the row.
    AlloyPreviewTheme {
        FormListItem(
            displayModel = previewFormListItem, isLastItem = true
        )
    }
}
