/*
 * Keeps two stored composable lambdas that each render one SectionStatusItem from a fixed display
 * model. One model has status COMPLETE and the other INCOMPLETE, so between them they cover both
 * status values.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.SectionStatusDisplayModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

@Suppress("ClassName")
internal object ComposableSingletons_SectionStatusItemKt {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        // Padding comes before fillMaxWidth, so the Dimens.spacingXS margin is taken out of the
        // full width rather than added beyond it.
        SectionStatusItem(SectionStatusDisplayModel(FormSectionUid("formSectionUid1"), 1,
            "Title for section 1", FormSectionStatus.COMPLETE),
            Modifier.padding(Dimens.spacingXS).fillMaxWidth())
    }

    internal val lambda_2: @Composable () -> Unit = @Composable {
        SectionStatusItem(SectionStatusDisplayModel(FormSectionUid("formSectionUid2"), 2,
            "Title for section 2", FormSectionStatus.INCOMPLETE),
            Modifier.padding(Dimens.spacingXS).fillMaxWidth())
    }
}
