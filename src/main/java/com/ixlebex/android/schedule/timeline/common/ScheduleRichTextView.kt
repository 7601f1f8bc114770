package com.ixlebex.android.schedule.timeline.common

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixlebex.android.helpers.richtext.setNestedListRichText

/**
 * Read-only display of rich text (HTML, including nested lists) such as a task description.
 */
object ScheduleRichTextView {

    @Composable
    fun ScheduleRichTextViewerContent(text: String, modifier: Modifier = Modifier) {
        AndroidView(
            factory = { context -> TextView(context) },
            modifier = modifier,
            update = { textView -> textView.setNestedListRichText(text) }
        )
    }
}
