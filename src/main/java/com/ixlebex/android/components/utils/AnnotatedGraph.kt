/*
 * Pairs an annotated string with the inline content map whose ids its placeholders refer to.
 */
package com.ixlebex.android.components.utils

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

data class AnnotatedGraph(
    val text: AnnotatedString,
    val content: Map<String, InlineTextContent>,
)
