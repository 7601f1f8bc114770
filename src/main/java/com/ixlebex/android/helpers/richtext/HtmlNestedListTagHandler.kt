/*
 * Turns the renamed list tags into paragraph spans while HTML is parsed, keeping a stack with one
 * entry per open list. An opening item tag drops a zero-length mark at the end of the output; the
 * closing tag replaces the newest remaining mark with a margin span that runs from the mark to the
 * end, indented by the stack depth minus one. A list tag must open before its items, since peek
 * and pop on an empty java.util.Stack throw. When the body closes, one padding span is laid over
 * the whole output.
 */
package com.ixlebex.android.helpers.richtext

import android.content.res.Resources
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import com.ixlebex.android.R
import org.xml.sax.XMLReader
import java.util.Stack

class HtmlNestedListTagHandler(val resources: Resources) : Html.TagHandler {

    private val bulletFillSize: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.rich_text_bullet_fill_size)
    }

    private val bulletStrokeSize: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.rich_text_bullet_stroke_size)
    }

    private val leadingMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.rich_text_leading_margin)
    }

    private val padding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.rich_text_padding)
    }

    /**
     * The top is the innermost open list, and the size gives the nesting depth used for item
     * indentation.
     */
    private val lists = Stack<ListTag>()

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        when (tag) {
            NestedListTags.UL_TAG -> if (opening) {
                lists.push(Ul(leadingMargin, padding, bulletFillSize, bulletStrokeSize))
            } else {
                lists.pop()
            }
            NestedListTags.OL_TAG -> if (opening) {
                lists.push(Ol(leadingMargin, padding))
            } else {
                lists.pop()
            }
            NestedListTags.LI_TAG -> if (opening) {
                lists.peek().openItem(output)
            } else {
                // Depth is counted from zero: an item in a list nested once sees a stack size of
                // 2, so its indentation is 1.
                lists.peek().closeItem(output, lists.size - 1)
            }

            // The body is the top level, so when it closes the padding span covers the whole output.
            NestedListTags.BODY_TAG -> if (!opening) {
                val paddingSpan =
                    TextLeadingMarginSpan(padding, 0, 0, "")
                output.setSpan(paddingSpan, 0, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private interface ListTag {
        fun openItem(text: Editable)
        fun closeItem(text: Editable, indentation: Int)
    }

    private class Ol(
        private val leadingMargin: Int,
        private val padding: Int
    ) : ListTag {
        /**
         * Each list object counts on its own, so a nested ordered list restarts at 1 while the
         * outer list keeps its count.
         */
        private var index = 1

        override fun openItem(text: Editable) {
            appendNewLine(text)
            // mark the start of the numbered item here and apply its span when the item closes
            start(text, NumberListItem(index))
            index++
        }

        override fun closeItem(text: Editable, indentation: Int) {
            // Ending the item on a newline makes the span set next end after the item's line
            // break.
            appendNewLine(text)
            // Marks of closed items have already been removed by setSpanFromMark, so only marks of
            // items still open remain here.
            val numberSpan = text.getSpans(0, text.length, NumberListItem::class.java).lastOrNull()
            numberSpan?.let {
                // For example, number 3 reads "c." at indentation 1, "iii." at 2, and "3." at 0 or
                // deeper than 2.
                val formattedBullet = when (indentation) {
                    1 -> "${it.number.toAlphabetNumeric()}."
                    2 -> "${it.number.toRomanNumeric()}."
                    else -> "${it.number}."
                }

                val span =
                    TextLeadingMarginSpan(leadingMargin, padding, indentation, formattedBullet)
                setSpanFromMark(text, numberSpan, span)
            }
        }
    }

    private class Ul(
        private val leadingMargin: Int,
        private val padding: Int,
        private val bulletSize: Int,
        private val bulletStrokeSize: Int
    ) :
        ListTag {
        override fun openItem(text: Editable) {
            appendNewLine(text)
            start(text, BulletListItem())
        }

        override fun closeItem(text: Editable, indentation: Int) {
            appendNewLine(text)
            val bulletSpan = text.getSpans(0, text.length, BulletListItem::class.java).lastOrNull()
            bulletSpan?.let {
                val span =
                    BulletLeadingMarginSpan(
                        leadingMargin,
                        padding,
                        indentation,
                        bulletSize,
                        bulletStrokeSize
                    )
                setSpanFromMark(text, bulletSpan, span)
            }
        }
    }

    companion object {
        /**
         * Makes sure the text ends on a new line before a list item is opened or closed.
         */
        private fun appendNewLine(text: Editable) {
            // Empty text gets no newline, so the first item does not start with a blank line.
            if (text.isNotEmpty() && text.last() != '\n') {
                text.append("\n")
            }
        }

        private inline fun <reified T : Mark> getLast(text: Spanned): T? {
            val marks = text.getSpans(0, text.length, T::class.java)
            return marks.lastOrNull()
        }

        private fun setSpanFromMark(text: Spannable, mark: Mark, styleSpan: Any) {
            val where = text.getSpanStart(mark)
            text.removeSpan(mark)
            // An item that added no text leaves the mark at the end; the mark is still removed,
            // but no span is set.
            if (where != text.length) {
                text.setSpan(styleSpan, where, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun start(text: Spannable, mark: Mark) {
            val len = text.length
            // A zero-length SPAN_MARK_MARK span at the end stays at this position while text is
            // appended after it, so it keeps the item's start.
            text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK)
        }

    }
}
