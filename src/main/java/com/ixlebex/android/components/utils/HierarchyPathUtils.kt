/*
 * Renders a hierarchy path string, whose levels are separated by ">", as text with chevron icons
 * between the levels. Each model extension uses the parent path when present and falls back to the
 * element's own name. When neither exists, it yields null or empty text. The view-based route
 * keeps the raw text and lays image spans over each separator character. The Compose route
 * rebuilds the text without separators and pairs it with the inline content its placeholders need.
 */
package com.ixlebex.android.components.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel

// Chevron drawn between path segments; the segment text is ignored.
internal val hierarchyPathChevron: @Composable (String) -> Unit = {
    Image(
        painterResource(R.drawable.ic_chevron_right),
        "",
        modifier = Modifier.fillMaxSize(),
        colorFilter = ColorFilter.tint(color = AlloyTheme.colors.textPrimary),
    )
}

/**
 * Displays a graph of categories for Asset Categories
 */
fun GGAssetCategoryModel?.getCategoryGraph(context: Context): CharSequence? {
    // The parent path takes precedence, so a category with a parent shows only that parent string,
    // without its own name appended.
    return if (this?.parentName != null) {
        getGraphSpannable(context, this.parentName!!, ">")
    } else if (this?.assetCategoryName != null) {
        this.assetCategoryName
    } else {
        null
    }
}

/**
 * Displays a graph of paths for Location
 */
fun GGLocationModel?.getLocationGraph(context: Context): CharSequence? {
    return if (this?.parentName != null) {
        getGraphSpannable(context, this.parentName!!, ">")
    } else if (this?.name != null) {
        this.name
    } else {
        null
    }
}

/**
 * Displays a graph of paths for nested elements(Assets/locations)
 */
fun NestedElementFilterModel?.getFullGraph(context: Context): CharSequence? {
    return if (this?.parent != null) {
        getGraphSpannable(context, this.parent ?: "", ">")
    } else if (this?.name != null) {
        this.name
    } else {
        null
    }
}

/**
 * Shows a tinted chevron image in place of each separator character of [graph].
 */
fun getGraphSpannable(context: Context, graph: String, separator: String): Spannable {
    // The separators stay in the text and the spans only draw over them, so the string's
    // characters and length are unchanged.
    val spannable = SpannableString(graph)
    // mutate() gives this drawable its own state, so the tint does not alter other drawables
    // loaded from the same resource. If the resource cannot be loaded, the text is returned with
    // no spans.
    ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
        ?.mutate()
        ?.let { chevronImage ->
            chevronImage.also {
                DrawableCompat.setTint(
                    it, ContextCompat.getColor(context, R.color.icon_gray_enabled)
                )
                // An image span draws the drawable within its bounds, so without this the chevron
                // would have no size.
                it.setBounds(0, 0, chevronImage.intrinsicWidth, chevronImage.intrinsicHeight)
            }.let { image ->
                var lastIndex = graph.indexOf(separator)
                while (lastIndex != -1) {
                    // Each span covers one character starting at the match, and all spans share
                    // the same drawable instance.
                    spannable.setSpan(
                        CenteredImageSpan(image), lastIndex, lastIndex + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Searching again from lastIndex + 1 finds the next match. For "A>B>C", spans
                    // land on indexes 1 and 3, and the loop ends when indexOf returns -1.
                    lastIndex = graph.indexOf(separator, lastIndex + 1)
                }
            }
        }

    return spannable
}

/**
 * Builds the category path with inline chevrons of [placeholderSize] between its parts.
 */
@Composable
fun GGAssetCategoryModel?.getAnnotatedGraph(
    placeholderSize: TextUnit
): AnnotatedGraph {
    // Unlike the view-based variants, this never returns null: a missing model or name gives empty
    // text with no inline content.
    return if (this?.parentName != null) {
        buildAnnotatedGraph(this.parentName ?: "", ">", placeholderSize)
    } else if (this?.assetCategoryName != null) {
        AnnotatedGraph(AnnotatedString(this.assetCategoryName!!), emptyMap())
    } else {
        AnnotatedGraph(AnnotatedString(""), emptyMap())
    }
}

@Composable
private fun buildAnnotatedGraph(
    graph: String,
    separator: String,
    placeholderSize: TextUnit
): AnnotatedGraph {
    // A single map entry serves every chevron, because all placeholders use the same id. Each
    // placeholder is a square of placeholderSize, centred on the text line.
    val inlineContent = mapOf(
        INLINED_IMAGE_ID to InlineTextContent(
            Placeholder(
                width = placeholderSize,
                height = placeholderSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = colorResource(id = com.ixlebex.android.components.R.color.icon_gray_enabled)
            )
        }
    )
    val annotatedString = buildAnnotatedString {
        // Splitting drops the separators, and trim removes the spaces around each part. So "A > B
        // > C" becomes A, B and C, with a chevron placeholder before every part except the first.
        // An empty graph yields one empty part and no chevron.
        val split = graph.split(separator)
        split.forEachIndexed { index, s ->
            if (index != 0) {
                appendInlineContent(INLINED_IMAGE_ID)
            }
            append(s.trim())
        }
    }
    return AnnotatedGraph(annotatedString, inlineContent)
}

/**
 * Links each appendInlineContent call to its entry in the inline content map; both must use this
 * same string.
 */
private const val INLINED_IMAGE_ID = "INLINED_IMAGE_ID"
