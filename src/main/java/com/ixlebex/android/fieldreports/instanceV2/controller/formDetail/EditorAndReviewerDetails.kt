/*
 * Three optional formatted texts for the viewer, editor and reviewer row, all null by default.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.text.SpannableStringBuilder

data class EditorAndReviewerDetails(
        val viewableByText: SpannableStringBuilder? = null,
        val editorText: SpannableStringBuilder? = null,
        val reviewerText: SpannableStringBuilder? = null
)
