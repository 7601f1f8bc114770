/*
 * Provides two fixed composable lambdas for the form header. The first draws the form details
 * title as a padded, full-width lazy list item. The second creates its own LazyColumn and passes
 * renderFormHeader a fully populated FormHeaderState built from literal values. Every callback
 * handed in is an empty lambda, so taps, edits and date picks in either one change nothing.
 */
@file:Suppress("ktlint:standard:package-name", "ktlint:standard:filename")

package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsAssigneeState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDescriptionState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatusState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocationState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsNameState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsPdfState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSubmittedInfoState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSyncState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTitle
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsVisibleToMembersState
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Each lambda is an object property, so each is constructed once and reused by every reference.
 */
object `ComposableSingletons$RenderFormHeaderKt` {
    /**
     * The LazyItemScope receiver ties this lambda to a lazy list item. Padding precedes
     * fillMaxWidth, so the title is inset by the item dimensions while filling the item's width.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        FormDetailsTitle(
            modifier = androidx.compose.ui.Modifier.padding(
                horizontal = com.ixlebex.android.forms.ui.FormsDimens.formInstanceItemHorizontal,
                vertical = com.ixlebex.android.forms.ui.FormsDimens.formInstanceItemVertical,
            ).fillMaxWidth(),
        )
    }

    /**
     * Takes no receiver, unlike the first lambda, because it supplies its own LazyColumn.
     * renderFormHeader runs inside that column's content block, the scope where list items are
     * declared.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        LazyColumn {
            // FormHeaderState and its nested states are built from positional arguments only, so
            // their order must match each constructor exactly. Reordering two values of the same
            // type, such as the Boolean flags or the two date states, would compile but swap their
            // meaning. The hero status (InReview) and the instance status (IN_PROGRESS) are given
            // separately, and the date states take three-argument callbacks. The trailing {} is a
            // second, empty argument to renderFormHeader itself.
            renderFormHeader(
                FormHeaderState(
                    "Form Details Banner",
                    FormDetailsHeroStatusState.InReview,
                    FormDetailsPdfState(
                        "Form Details PDF",
                        null,
                        false,
                        {},
                    ),
                    FormDetailsSyncState(
                        true,
                        true,
                        false,
                        LocalDateTime.of(2021, 1, 15, 12, 47),
                    ),
                    FormDetailsNameState(
                        "Form Details Name",
                        "Template name",
                        {},
                        null,
                        true,
                    ),
                    FormDetailsSubmittedInfoState(
                        "John Doe",
                        LocalDateTime.of(2021, 1, 1, 12, 47),
                        false,
                    ),
                    FormDetailsFormDateState(
                        LocalDate.of(2021, 1, 15),
                        { _, _, _ -> },
                        {},
                        true,
                    ),
                    1234L,
                    FormInstanceStatus.IN_PROGRESS,
                    FormDetailsLocationState(
                        "Kitchen",
                        null,
                        {},
                        true,
                    ),
                    FormDetailsDescriptionState(
                        "Form Details Description",
                        {},
                        null,
                        true,
                    ),
                    FormDetailsAssigneeState(
                        null,
                        {},
                        true,
                        false,
                    ),
                    FormDetailsVisibleToMembersState(
                        false,
                        123,
                        {},
                    ),
                    FormDetailsDueDateState(
                        LocalDate.of(2021, 1, 15),
                        { _, _, _ -> },
                        {},
                        true,
                    ),
                    null,
                    "Supporting information from the template layout description",
                    "Form template name",
                ),
                {},
            )
        }
    }
}
