/*
 * Compose rows for specification lists: expandable group rows, plain specification rows, and
 * search-result rows whose title colors each match of the search query. Every row is drawn inside
 * SpecificationRow, which sets the full width, the background color and whether the row is
 * clickable. On the outline page a group row expands when its model is in selectedItem, and then
 * shows its children from the map, looked up by the group's id.uidString, as nested
 * SpecificationItem rows. Search rows build their title with
 * getHighlightMultipleOccurrencesAnnotatedString, which walks the title from left to right and
 * styles each case-insensitive match.
 */
package com.ixlebex.specification.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel
import com.ixlebex.specification.R

/**
 * A composable that represents a group item in a specification list.
 * This composable displays the specification group's number and name,
 * along with child items if the group is selected on the outline page,
 * and invokes a callback when a child item is clicked.
 *
 * @param selectedItem The list of currently selected specification models.
 * @param isOutlinePage Indicates whether the current page is the outline page.
 * @param map A mapping of specification model IDs to their corresponding child models.
 * @param onSpecificationPDFOpenClicked Callback for when a child specification is clicked.
 * @param specificationModel The specification model for this group item.
 * @param showSeparator Whether to show a separator below the group item.
 * @param childExist Indicates whether child items exist for this group item.
 * @param onClick Callback when this group item is clicked.
 */
@Composable
fun SpecificationGroupItem(
    selectedItem: MutableList<SpecsModel>,
    isOutlinePage: Boolean,
    map: Map<String, List<SpecsModel>>,
    onSpecificationPDFOpenClicked: (SpecsModel) -> Unit,
    specificationModel: SpecsModel,
    showSeparator: Boolean,
    childExist: Boolean,
    onClick: () -> Unit
) {
    // usingLandscape and isSelected are both false, so the background is always the theme
    // background; clicks are enabled only when childExist is true, so a group with no children
    // ignores taps.
    SpecificationRow(
        false, false,
        childExist, onClick = onClick
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The expand icon appears only on the outline page for groups with children.
                // selectedItem.contains compares by SpecsModel equality, so the down arrow shows
                // while the group is expanded and the "more" icon shows while it is collapsed.
                if (isOutlinePage && childExist) {
                    // Determine icon based on selection state
                    val navigateIcon =
                        if (selectedItem.contains(specificationModel)) {
                            R.drawable.ic_down_arror
                        } else {
                            R.drawable.ic_more
                        }

                    // Show the selected icon
                    ItemIconOutlinePage(contentAlignment = Alignment.BottomStart,
                        modifier = Modifier.wrapContentWidth(),
                        iconId = navigateIcon)

                    Spacer(modifier = Modifier.width(16.dp))
                }

                AlloyText.AlloyTextView(
                    text = specificationModel.specNumber,
                    style = AlloyTextStyle.headLineBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(16.dp))
                AlloyText.AlloyTextView(
                    text = specificationModel.specName,
                    style = AlloyTextStyle.headLineBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Off the outline page, a group with children shows a trailing "more" icon after
                // its name instead of the leading expand icon.
                if (isOutlinePage.not()) {
                    if (childExist) {
                        Spacer(modifier = Modifier.width(16.dp))
                        // ItemIcon's Box fills the width left in the Row and aligns to BottomEnd,
                        // which pushes the icon to the right end of the row.
                        ItemIcon()
                    }
                }
            }
            if (showSeparator) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Divider()
                }
            }


            // Children are drawn only when both conditions hold. A group id with no entry in map
            // gives null, so nothing is drawn beneath it.
            if (isOutlinePage && selectedItem.contains(specificationModel)) {

                val newList = map[specificationModel.id.uidString]
                newList?.forEach { selectedSpec ->

                    Spacer(modifier = Modifier.width(70.dp))

                    // Children are nested SpecificationItem rows with isOutlinePage set to true,
                    // so each gets the 60dp start inset and a separator. A tap passes that child,
                    // not the group, to onSpecificationPDFOpenClicked.
                    SpecificationItem(isOutlinePage, selectedSpec, true) {
                        onSpecificationPDFOpenClicked(selectedSpec)
                    }
                }
            }
        }
    }
}


/**
 * The Box always fills the width and aligns its content to BottomEnd; the caller's modifier goes
 * only to the icon, not to the Box.
 */
@Composable
fun ItemIcon(modifier: Modifier = Modifier) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.BottomEnd
    ) {
        AlloyImage.AlloyIconView(
            iconResId = R.drawable.ic_more,
            modifier = modifier,
        )
    }
}

/**
 * The same modifier is applied to both the Box and the icon, so something like wrapContentWidth
 * from the group row affects both layers.
 */
@Composable
fun ItemIconOutlinePage(
    contentAlignment: Alignment,
    modifier: Modifier = Modifier,
    iconId: Int) {
    Box(
        modifier = modifier,
        contentAlignment = contentAlignment
    ) {
        AlloyImage.AlloyIconView(
            iconResId = iconId,
            modifier = modifier,
        )
    }
}

/**
 * Shared wrapper for every row in this file: a full-width Row with space-evenly arrangement.
 * clickeable is passed as the enabled flag of clickable, and content runs in RowScope so that
 * callers can use weight.
 */
@Composable
fun SpecificationRow(
    usingLandscape: Boolean,
    isSelected: Boolean,
    clickeable: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Only the pair (true, true) gives the tertiary tint, as in
    // SpecificationSearchParentTitleOnlyItem; any other combination, such as (false, false) in the
    // list rows, uses the theme background.
    val backgroundColor = if (isSelected && usingLandscape) {
        AlloyTheme.colors.tertiary_07_050
    } else {
        AlloyTheme.colors.background
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(clickeable) { onClick() },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}


/**
 * Search-result row with a highlighted title, version count and creation date on the left and the
 * match count on the right.
 */
@Composable
fun SpecificationSearchItemDetail(
    specsSearchDataModel: SpecsSearchDataModel,
    searchQuery: String,
    onClick: () -> Unit
) {
    SpecificationRow(false, false, onClick = onClick) {
        Row(modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // Weights 3 and 0.7 split the width left after the fixed 8dp spacer. For example,
            // 370dp of free width gives about 300dp to this column and 70dp to the match count.
            Column(
                modifier = Modifier
                    .padding(
                        start = 8.dp, top = 8.dp,
                        end = 0.dp, bottom = 8.dp
                    )
                    .weight(3f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.SpaceAround
            ) {
                // Spec number and name are joined with two spaces before highlighting. The string
                // template turns specNumber into text whatever its type.
                BasicText(
                    text = getHighlightMultipleOccurrencesAnnotatedString(
                        "${specsSearchDataModel.specNumber}" + "  " + specsSearchDataModel.specName,
                        searchQuery,
                        AlloyTheme.colors.tertiary_12_100
                    ),
                    style = AlloyTextStyle.headLineBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                AlloyText.AlloyTextView(
                    text = "${
                        specsSearchDataModel.versionCount
                    }",
                    style = AlloyTheme.typography.caption,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(16.dp))
                AlloyText.AlloyTextView(
                    text = specsSearchDataModel.createdDate.toDayMonthYearString(""),
                    style = AlloyTheme.typography.caption,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Any count above 1 takes the plural, for example 3 gives "3 matches"; a count of 1 or
            // lower uses "match".
            AlloyText.AlloyTextView(
                text = if (specsSearchDataModel.matches > 1)
                    "${specsSearchDataModel.matches} matches"
                else
                    "${specsSearchDataModel.matches} match",
                style = AlloyTheme.typography.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(0.7f)
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
    // The divider is drawn after the clickable row, not inside it, so it spans the full width and
    // is not part of the tap target.
    Divider()
}


// Colors every case-insensitive occurrence of [query] in [title], making at most one pass per character.
private fun getHighlightMultipleOccurrencesAnnotatedString(
    title: String,
    query: String,
    color: Color
): AnnotatedString {
    // Example: title "Pipe pipe" with query "pipe". The first match is at 0, so "Pipe" is styled
    // and i becomes 4. The next match is at 5, so " " is appended plain, "pipe" is styled and i
    // becomes 9. No further match is found, and the empty tail is appended.
    val annotatedString = buildAnnotatedString {
        // Index just past the last match; text before it has already been appended.
        var i = 0
        // There can be at most title.length iterations. This bound ends the loop even for an empty
        // query, where indexOf returns i and i never moves; in that case the whole title is
        // appended unstyled at the end. An empty title skips the loop.
        for (pass in 0 until title.length) {
            // The third argument, true, makes the search ignore case.
            val startAt = title.indexOf(query, i, true)
            if(startAt == -1)
                break
            // Plain text between the previous match and this one; it is empty when two matches are
            // adjacent.
            append(title.substring(i, startAt))
            withStyle(SpanStyle(color = color)) {
                // The styled span is cut from title rather than taken from query, so the title
                // keeps its own letter casing.
                append(title.substring(startAt, startAt+query.length))
            }
            i = startAt + query.length
        }
        // Appends whatever follows the last match, or the whole title when nothing matched.
        append(title.substring(i))
    }
    return annotatedString
}


/**
 * Parent search row showing only the highlighted title. Passing (true, true) to SpecificationRow
 * gives it the tertiary tint every time, which sets it apart from the detail rows. Number and name
 * are joined with a single space here.
 */
@Composable
fun SpecificationSearchParentTitleOnlyItem(
    specsSearchDataModel: SpecsSearchDataModel,
    searchQuery: String,
    onClick: () -> Unit
) {
    SpecificationRow(true, true, onClick = onClick) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BasicText(
                    text = getHighlightMultipleOccurrencesAnnotatedString(
                        "${specsSearchDataModel.specNumber}" + " " +
                                specsSearchDataModel.specName,
                        searchQuery,
                        AlloyTheme.colors.tertiary_12_100
                    ),
                    style = AlloyTextStyle.headLineBold, maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}


/**
 * Plain specification row. On the outline page it shows only the title, indented 60dp so it nests
 * under a group's expand icon; elsewhere it also shows the version count and creation date. It is
 * always clickable.
 */
@Composable
fun SpecificationItem(
    isOutlinePage: Boolean,
    specificationModel: SpecsModel,
    showSeparator: Boolean,
    onClick: () -> Unit
) {
    SpecificationRow(
        false, false, onClick = onClick
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Column(
                modifier = if (isOutlinePage) {
                    Modifier
                        .padding(
                            start = 60.dp,
                            top = 16.dp, end = 16.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth()
                } else {
                    Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Number and name are joined with two spaces, the same joining used by the search
                // detail row.
                AlloyText.AlloyTextView(
                    text = "${specificationModel.specNumber}" + "  " + specificationModel.specName,
                    style = AlloyTextStyle.headLineBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Version count and creation date appear only off the outline page, so nested
                // children on the outline page show just their title.
                if (isOutlinePage.not()) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Spacer(modifier = Modifier.width(16.dp))
                    AlloyText.AlloyTextView(
                        style = AlloyTheme.typography.caption,
                        text = "${
                            specificationModel.specsVersionCount
                        }",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Spacer(modifier = Modifier.width(16.dp))
                    AlloyText.AlloyTextView(
                        style = AlloyTheme.typography.caption,
                        text = specificationModel.createdAt.toDayMonthYearString(""),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Spacer(modifier = Modifier.width(16.dp))
            }

            // Outline-page children from SpecificationGroupItem always pass true here, so each
            // nested child gets a divider inset 12dp on both sides.
            if (showSeparator) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Divider()
                }
            }
        }
    }
}
