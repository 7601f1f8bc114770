/*
 * Renders one form section's status as a vertical block. A header row pairs a localized section
 * label, built from the section number, with a solid badge whose text and colors both come from
 * the section's status. The section title follows in body style, and a horizontal divider closes
 * the block. Two previews render sample sections, one complete and one incomplete, inside the
 * preview theme.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.SectionStatusDisplayModel
import com.ixlebex.android.forms.ext.getBadgeColor
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * The caller's modifier is applied only to the outer Column, while inner children start from a
 * fresh Modifier.
 */
@Composable
fun SectionStatusItem(
    sectionStatus: SectionStatusDisplayModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Row measures unweighted children first, so the badge keeps its natural width and the
            // weighted label fills the rest, wrapping if long.
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.acc_form_status_sections_details_section, sectionStatus.number),
                style = AlloyTextStyle.headLineBold,
                modifier = Modifier.weight(1f),
            )
            // Text and colors are both derived from the same status value, so the badge's label
            // and color always match.
            AlloyBadge.AlloyBadgeSolid(
                text = sectionStatus.status.getDisplayText(),
                colors = sectionStatus.status.getBadgeColor(),
            )
        }
        AlloyText.AlloyTextView(text = sectionStatus.title, style = AlloyTextStyle.body)

        // divider
        AlloyDivider.AlloyHorizontalDivider()
    }
}

/**
 * Renders a sample section with COMPLETE status.
 */
@Preview
@Composable
private fun SectionStatusItemPreview_Complete() {
    AlloyPreviewTheme {
        SectionStatusItem(
            sectionStatus = SectionStatusDisplayModel(
                uid = FormSectionUid("1"),
                number = 1,
                title = "Section title",
                status = FormSectionStatus.COMPLETE,
            ),
        )
    }
}

/**
 * Renders a sample section with INCOMPLETE status.
 */
@Preview
@Composable
private fun SectionStatusItemPreview_Incomplete() {
    AlloyPreviewTheme {
        SectionStatusItem(
            sectionStatus = SectionStatusDisplayModel(
                uid = FormSectionUid("2"),
                number = 2,
                title = "Section title",
                status = FormSectionStatus.INCOMPLETE,
            ),
        )
    }
}
