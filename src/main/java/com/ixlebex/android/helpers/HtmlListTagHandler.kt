/*
 * Html.TagHandler that formats lists in parsed HTML. An li inside an ol gets a number string
 * inserted, an li inside a ul gets a leading space and a BulletSpan, and an ol closing turns the
 * BulletSpans since its opening into numbers. On body closing every BulletSpan becomes a
 * ShiftedBulletSpan after two inserted spaces. The four fields carry state between calls, so
 * results depend on tags arriving in document order, and nested lists share one current type and
 * counter.
 */
package com.ixlebex.android.helpers

import android.content.res.Resources
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import com.ixlebex.android.R
import org.xml.sax.XMLReader

class HtmlListTagHandler(
        val resources: Resources
) : Html.TagHandler {

    /**
     * Set by ul or ol openings and never cleared on closing, so an li after a list ends is still
     * handled as that list's type.
     */
    private var currentListType: TagType? = null
    /**
     * Counts li openings since the latest ul or ol opening; the first item gets 1.
     */
    private var currentLiNumber: Int = 0
    /**
     * Output length when the latest li opened; a ul item's bullet span starts here.
     */
    private var latestListItemTagPosition: Int = 0
    /**
     * Output length at the latest ul or ol opening; the ol closing scans for bullet spans from
     * here.
     */
    private var latestListTagPosition: Int = 0

    /**
     * Lazy, so the dimension is only read once a body closing finds bullet spans.
     */
    private val bulletSize by lazy {
        resources.getDimensionPixelSize(R.dimen.rich_text_bullet_size)
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (tag == null || output == null) {
            return
        }

        when (tag) {
            "ul" -> {
                if (opening) {
                    latestListTagPosition = output.length
                    currentListType = TagType.UL
                    currentLiNumber = 0
                }
                //Currently there is no closing part for ul tag here
            }
            "ol" -> {
                if (opening) {
                    latestListTagPosition = output.length
                    currentListType = TagType.OL
                    currentLiNumber = 0
                } else if (!output.isBlank()) {
                    // Find all of the spans from latest ol tag to this end position and number them
                    val result = output.getSpans(latestListTagPosition, output.length, BulletSpan::class.java)
                    // Numbers are inserted from the last span backwards so earlier span starts
                    // keep their offsets; with 3 spans the last gets 3 and the first gets 1.
                    if (result != null && result.isNotEmpty()) {
                        for ((index, item) in result.reversed().withIndex()) {
                            val listItemNumber = resources.getString(R.string.meeting_item_number, result.size - index)
                            output.insert(output.getSpanStart(item), listItemNumber)
                        }

                        // The bullet spans are removed after numbering so these items show numbers
                        // instead of bullets.
                        for (index in result.indices) {
                            output.removeSpan(result[index])
                        }
                    }
                }
            }

            "body"-> {
                // The BulletSpan style shows characters at the start of the line, not a couple of px to the left,
                // so we would like to adjust the spacing for the line.
                if (!opening) {
                    val bulletSpans = output.getSpans(0, output.length, BulletSpan::class.java)
                    if (bulletSpans != null && bulletSpans.isNotEmpty()) {
                        // Walks the spans in reverse so the two spaces inserted at one span's
                        // start do not move spans still to be handled; the new span ends at end +
                        // 2 to cover them and keeps the old flags.
                        for (span in bulletSpans.reversed()) {
                            val start = output.getSpanStart(span)
                            val end = output.getSpanEnd(span)
                            val flag = output.getSpanFlags(span)

                            output.removeSpan(span)
                            output.insert(start, "  ")

                            output.setSpan(
                                    ShiftedBulletSpan(bulletSize),
                                    start,
                                    end + 2,
                                    flag
                            )
                        }
                    }
                }
            }

            "li" -> {
                if (opening) {
                    // e.g. the third li of an ol inserts the meeting_item_number string formatted
                    // with 3.
                    currentLiNumber++
                    latestListItemTagPosition = output.length

                    // Before any list has opened the type is null and nothing is inserted.
                    when (currentListType) {
                        TagType.OL -> {
                            val listItemNumber = resources.getString(R.string.meeting_item_number, currentLiNumber)
                            output.insert(output.length, listItemNumber)
                        }
                        TagType.UL -> {
                            // Need to add some extra padding here for the bullets to be surrounded by spaces.
                            output.insert(output.length, " ")
                        }
                        else -> {}
                    }

                } else {
                    //Add two line breaks between items
                    output.insert(output.length, "\n\n")
                    // The newlines are inserted first so the bullet span runs from the li opening
                    // to past the two breaks.
                    if (currentListType == TagType.UL) {
                        val span = BulletSpan()
                        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from taking in text inserted
                        // later at either edge.
                        output.setSpan(span, latestListItemTagPosition, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            else -> {
            }
        }
    }
}
