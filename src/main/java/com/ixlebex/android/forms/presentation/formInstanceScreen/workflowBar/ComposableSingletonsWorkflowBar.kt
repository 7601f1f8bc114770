/*
 * Holds one prebuilt composable lambda that renders WorkflowBar with placeholder text for every
 * label and empty click callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar

import androidx.compose.runtime.Composable

object ComposableSingletonsWorkflowBar {
    /**
     * All three call-to-action labels are given, each paired with a no-op callback. The
     * description is built by joining three string literals with +.
     */
    internal val lambda_1: @Composable () -> Unit = {
        WorkflowBar(
            title = "Title text",
            status = "Waiting on 3 sections to be submitted. You can view the form but cannot modify it.",
            description = "Description text ;orem ipsum dolor sit amet," +
                " consectetur adipiscing elit. Quisque convallis suscipit elit ac euismod." +
                " Fusce magna lectus, posuere in venenatis eget, pretium eu magna.",
            caption = "Caption text",
            btnPrimaryCta = "Primary call to action",
            btnPrimaryCtaCallback = { },
            btnSecondaryCta = "Secondary call to action",
            btnSecondaryCtaCallback = { },
            btnTertiaryCta = "Tertiary call to action",
            btnTertiaryCtaCallback = { },
        )
    }
}
