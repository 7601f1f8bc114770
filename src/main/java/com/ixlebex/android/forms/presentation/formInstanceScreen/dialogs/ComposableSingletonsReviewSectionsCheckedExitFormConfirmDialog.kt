package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable

// Sample content for previewing the exit-form confirmation dialog.
internal object ComposableSingletonsReviewSectionsCheckedExitFormConfirmDialog {
    /**
     * Both callbacks are no-ops, so the preview shows layout only.
     */
    internal val lambda_1: @Composable () -> Unit = {
        ReviewSectionsCheckedExitFormConfirmDialog({  }, {  })
    }
}
