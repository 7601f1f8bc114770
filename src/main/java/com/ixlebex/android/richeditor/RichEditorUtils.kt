/*
 * Static helpers for the rich editor: turning a bitmap into PNG Base64 text, any drawable or
 * resource into a bitmap, reading the wall clock, and rewriting HTML list markup in one pass.
 * Every function lives in the companion object and shares no state, so they can be called in any
 * order. The class itself cannot be created.
 */
package com.ixlebex.android.richeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.Stack

class RichEditorUtils private constructor() {

    /**
     * The private constructor already blocks outside callers, and throwing here also stops
     * creation by reflection. Companion functions stay callable because the companion is a
     * separate object.
     */
    init {
        throw InstantiationException("This class is not for instantiation")
    }

    companion object {
        fun toBase64(bitmap: Bitmap): String {
            val bos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 is ignored. NO_WRAP below keeps the Base64
            // text on a single line with no line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
        }

        /**
         * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn onto a new
         * ARGB_8888 bitmap of its intrinsic size, so a 24x16 vector gives a 24x16 bitmap.
         */
        fun toBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            // Drawables without an intrinsic size are rendered into a 1px bitmap
            val bitmap = Bitmap.createBitmap(
                if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth,
                if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds cover the whole canvas so the drawable fills the bitmap, including the 1x1
            // fallback.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        fun decodeResource(context: Context, resId: Int): Bitmap {
            return BitmapFactory.decodeResource(context.resources, resId)
        }

        fun getCurrentTime(): Long {
            // Milliseconds since the Unix epoch from the system clock, so the value can jump if
            // the device clock is changed.
            return System.currentTimeMillis()
        }

        /*
         * Rebuilds the given HTML with lowercased tags, closing an open list item before a
         * nested list is opened and dropping closing list item tags that have no open list item.
         */
        fun closeListItemsTagsBeforeOpeningNewLists(html: String): String {
            // Walks the input one char at a time. Text outside tags is copied straight through,
            // while each tag is gathered from '<' to '>' and then handled whole; a tag still open
            // at the end of input is never written.
            val htmlBuilder = StringBuilder(html.length)
            var htmlTag = ""
            var parsingTagMode = false
            // Tracks open ol, ul and li tags. While it is empty only ol or ul get pushed, so list
            // items outside any list are copied but not tracked.
            val openedTagsStack = Stack<String>()
            for (i in 0 until html.length) {
                val nextChar = html[i]
                if (!parsingTagMode) {
                    if (nextChar == '<') {
                        htmlTag = ""
                        parsingTagMode = true
                    } else {
                        htmlBuilder.append(nextChar)
                    }
                }
                // Checked after the first branch on purpose, so the '<' that just switched modes
                // is also added to htmlTag in the same pass.
                if (parsingTagMode) {
                    htmlTag = htmlTag + nextChar
                    if (nextChar == '>') {
                        // Only exact tags match the cases below, so a tag with attributes such as
                        // '<ol start="2">' falls to the else branch: it is copied lowercased but
                        // never pushed.
                        htmlTag = htmlTag.toLowerCase(Locale.ENGLISH)
                        if (openedTagsStack.isEmpty()) {
                            htmlBuilder.append(htmlTag)
                            if (htmlTag == "<ol>") {
                                openedTagsStack.push("<ol>")
                            } else if (htmlTag == "<ul>") {
                                openedTagsStack.push("<ul>")
                            }
                        } else {
                            val lastOpenedTag = openedTagsStack.peek()
                            when (htmlTag) {
                                "<ol>" -> {
                                    // Example: '<ul><li>a<ol><li>b</li></ol></li></ul>' becomes
                                    // '<ul><li>a</li><ol><li>b</li></ol></ul>'. The li holding 'a'
                                    // is closed here before the nested ol, and the later '</li>'
                                    // is dropped because ul is then on top of the stack.
                                    if (lastOpenedTag == "<li>") {
                                        htmlBuilder.append("</li>")
                                        openedTagsStack.pop()
                                    }
                                    htmlBuilder.append("<ol>")
                                    openedTagsStack.push("<ol>")
                                }
                                "<ul>" -> {
                                    if (lastOpenedTag == "<li>") {
                                        htmlBuilder.append("</li>")
                                        openedTagsStack.pop()
                                    }
                                    htmlBuilder.append("<ul>")
                                    openedTagsStack.push("<ul>")
                                }
                                "</ol>" -> {
                                    htmlBuilder.append("</ol>")
                                    openedTagsStack.pop()
                                }
                                "</ul>" -> {
                                    htmlBuilder.append("</ul>")
                                    openedTagsStack.pop()
                                }
                                "<li>" -> {
                                    htmlBuilder.append("<li>")
                                    openedTagsStack.push("<li>")
                                }
                                "</li>" -> {
                                    // A closing li is written only when an li is on top of the
                                    // stack. Otherwise it is dropped, which removes the closing
                                    // tag left over after an li was closed early at a nested list.
                                    if (lastOpenedTag == "<li>") {
                                        htmlBuilder.append("</li>")
                                        openedTagsStack.pop()
                                    }
                                }
                                else -> htmlBuilder.append(htmlTag)
                            }
                        }
                        parsingTagMode = false
                    }
                }
            }
            return htmlBuilder.toString()
        }
    }
}
