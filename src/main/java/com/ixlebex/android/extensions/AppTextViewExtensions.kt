package com.ixlebex.android.extensions

import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.ixlebex.android.helpers.HtmlListTagHandler

/**
 * A null string clears the view's text; otherwise the HTML is rendered with list handling.
 */
fun TextView.setRichText(richText: String?) {
    var richTextSpanned: CharSequence? = richText
    if (richText != null) {
        var html: String = richText
        // Close a trailing list with an empty paragraph.
        if (html.endsWith("</ol>") || html.endsWith("</ul>")) {
            html += "<p></p>"
        }

        // Pad list items so the bullet is separated from the text.
        html = html.replace("<li>", "<li>&nbsp;&nbsp;")
        // Each list item gets its own line break, and list tags go to HtmlListTagHandler.
        richTextSpanned =
            HtmlCompat.fromHtml(
                html,
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                null,
                HtmlListTagHandler(resources),
            )
    }
    this.text = richTextSpanned
}
