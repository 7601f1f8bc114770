/*
 * Stores composable lambdas as values in nested objects, so each one is created once and can be
 * reused by reference. Each lambda draws a FormQuestionScreenSectionHeader that fills the full
 * width.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

object ComposableSingletons {
    object FormQuestionScreenKt {
        /**
         * The title comes from a string resource, resolved during composition. The LazyItemScope
         * receiver lets this lambda serve as a lazy list item's content.
         */
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            FormQuestionScreenSectionHeader(
                title = stringResource(id = R.string.acc_form_question_screen_header_details),
                modifier = Modifier.fillMaxWidth()
            )
        }

        internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
            FormQuestionScreenSectionHeader(
                title = stringResource(id = R.string.acc_form_question_screen_header_references),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    object FormQuestionScreenSectionHeaderKt {
        /**
         * Unlike the two lambdas above, this one has no LazyItemScope receiver and uses a fixed
         * literal title, so it can be called outside a lazy list.
         */
        internal val lambda_1: @Composable () -> Unit = {
            FormQuestionScreenSectionHeader(title = "Details", modifier = Modifier.fillMaxWidth())
        }
    }
}
