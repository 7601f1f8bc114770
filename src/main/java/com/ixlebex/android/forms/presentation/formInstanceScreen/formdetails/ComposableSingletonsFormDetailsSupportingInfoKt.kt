/*
 * Holds one stored composable lambda that draws FormDetailsSupportingInfo with a fixed block of
 * filler text.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable

object ComposableSingletonsFormDetailsSupportingInfoKt {
    /**
     * The text argument is built by joining string literals with +. Each piece except the last
     * ends in a space, so the joined result reads as continuous sentences. Splitting or editing a
     * piece without keeping that trailing space would run two words together.
     */
    internal val lambda_1: @Composable () -> Unit = {
        FormDetailsSupportingInfo(
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed " +
                "leo ipsum, faucibus at vehicula non, tempus at erat. Nulla " +
                "facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec " +
                "semper felis, et euismod nibh. Pellentesque porta non erat vitae " +
                "efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus " +
                "mattis metus sit amet semper. Integer consectetur laoreet velit " +
                "sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. " +
                "Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci " +
                "tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula " +
                "tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, " +
                "porttitor sit amet placerat ut, placerat quis diam.",
        )
    }
}
