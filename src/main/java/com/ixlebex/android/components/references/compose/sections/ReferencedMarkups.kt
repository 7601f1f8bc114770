/*
 * Renders sheets referenced by markups as clickable rows, each showing a thumbnail, text lines and
 * how many annotations point at that sheet. The list-level ReferencedMarkups passes each pair to
 * the per-item overload. That overload builds fetch arguments from the sheet's thumbnail args,
 * resolves a file through IResourceFetcher on the io scheduler and holds it in produceState.
 * ReferenceMarkupRow only draws the pair and the file it receives, showing a bundled placeholder
 * while the file is null. A click hands the caller the same pair the row was built from.
 */
package com.ixlebex.android.components.references.compose.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import java.io.File

@Composable
fun ReferencedMarkups(
    resourceFetcher: IResourceFetcher,
    list: List<Pair<SheetListItem, Set<AnnotationUid>>>?,
    onItemClicked: (Pair<SheetListItem, Set<AnnotationUid>>) -> Unit
) {
    // A null list renders nothing. Pairs are composed in list order inside the caller's layout,
    // with no lazy container, so every row composes together and each starts its own thumbnail
    // fetch.
    list?.forEach {
        ReferencedMarkups(
            resourceFetcher,
            it,
            onItemClicked
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewReferenceMarkup() {
    // Three annotation uids make the right-hand count read as quantity 3, and a null imageFile
    // exercises the placeholder branch.
    val reference = Pair(
        SheetListItem.EMPTY.copy(
            title = "Sheet A-123",
            versionSetName = "Sec verse, same as the first",
        ),
        setOf(
            AnnotationUid("1234"),
            AnnotationUid("3456"),
            AnnotationUid("567")
        )
    )

    ReferenceMarkupRow (
        sheetReferenceItem = reference,
        onItemClicked = {},
        imageFile = null
    )
}

@Composable
fun ReferenceMarkupRow (
    sheetReferenceItem: Pair<SheetListItem, Set<AnnotationUid>>,
    onItemClicked: (Pair<SheetListItem, Set<AnnotationUid>>) -> Unit,
    imageFile: File?
) {
    val sheet = sheetReferenceItem.first
        Row(
            modifier = Modifier
                .height(88.dp)
                .clickable {
                    // The whole pair is passed back, including the annotation uid set, so the
                    // caller can act on the referencing markups as well as the sheet.
                    onItemClicked(sheetReferenceItem)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The 0.7 and 0.3 weights split the row width between the thumbnail with its text and
            // the reference count, so the count column keeps its share however long the title is.
            Box(
                modifier = Modifier.weight(.7f),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    // Both the placeholder and the loaded image use this one modifier, so they
                    // fill the same 64 by 42 dp area with 18 dp padding on each side, and the text
                    // does not shift when the file arrives.
                    val modifier = Modifier
                        .padding(
                            horizontal = 18.dp,
                        )
                        .width(64.dp)
                        .height(42.dp)

                    // A null file means no file has been emitted yet or none will be, so the
                    // placeholder is shown.
                    if (imageFile == null) {
                        Image(
                            painter = painterResource(id = R.drawable.illustration_sheet_min_holder),
                            contentDescription = sheet.title,
                            modifier = modifier
                        )
                    } else {
                        // Coil loads the image from the file's absolute path string.
                        AsyncImage(
                            model = imageFile.absolutePath,
                            contentDescription = sheet.title,
                            modifier = modifier
                        )
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AlloyText.AlloyTextView(
                            text = sheet.title,
                            style = AlloyTextStyle.bodyBold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        AlloyText.AlloyTextView(
                            text = sheet.versionSetName,
                            style = AlloyTextStyle.body,
                            color = AlloyTextColor.secondary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // When collectionName is null, the column shows only two lines.
                        sheet.collectionName?.let { collectionName ->
                            AlloyText.AlloyTextView(
                                text = collectionName,
                                style = AlloyTextStyle.body,
                                color = AlloyTextColor.secondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier
                    .weight(.3f)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                AlloyDivider.AlloyVerticalDivider(
                    color = AlloyDividerColor.DARK,
                    modifier = Modifier.padding(
                        all = 8.dp
                    )
                )

                val context = LocalContext.current

                val items = sheetReferenceItem.second
                val itemCount = items.size
                // The set size serves as both the plural quantity and the format argument. For
                // example, three uids pick the quantity form for 3 and insert "3", and one uid
                // picks the form for 1. Because it is a set, duplicate uids cannot raise the
                // count.
                val text = context.resources.getQuantityString(
                    R.plurals.sheet_markup_references,
                    itemCount,
                    itemCount
                )

                AlloyText.AlloyTextView(
                    text = text,
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                    ),
                    style = AlloyTextStyle.body,
                )
            }
        }
}

@Composable
fun ReferencedMarkups(
    resourceFetcher: IResourceFetcher,
    sheetReferenceItem: Pair<SheetListItem, Set<AnnotationUid>>,
    onItemClicked: (Pair<SheetListItem, Set<AnnotationUid>>) -> Unit
) {
    val sheet = sheetReferenceItem.first
    // sheet.thumbnailArgs must be the GG variant, otherwise this cast throws ClassCastException
    // during composition.
    val thumbnailArgs = sheet.thumbnailArgs as SheetResourceArgsModel.GG

    // The arguments are passed by position: the relative thumbnail path, the SHEET binary type,
    // the sheet uid as a string and the project uid.
    val args = IResourceFetcher.CoreArgs.GG(
        thumbnailArgs.thumbRelativePath,
        BinaryType.SHEET,
        thumbnailArgs.sheetUid.uidString,
        thumbnailArgs.projectUid
    )

    // The thumbnail is resolved in the background; until a file arrives, or if none does, the placeholder image is shown
    val fetcher: Maybe<File> = resourceFetcher.getFile(args).firstElement()
    // The state stays null when getFile completes without emitting. firstElement keeps just the
    // first file emitted.
    val fetchedResource = produceState<File?>(null, resourceFetcher, sheet) {
        // The error consumer is empty, so a failed fetch leaves the state unchanged and the
        // placeholder stays. Passing a consumer also keeps the error away from RxJava's global
        // error handler.
        val disposable = fetcher.subscribeOn(Schedulers.io()).subscribe({ value = it }, {})
        // Disposal runs when the row leaves composition or when resourceFetcher or sheet changes.
        // This cancels a fetch that is still running, so it cannot write into the state after the
        // row has gone.
        awaitDispose { disposable.dispose() }
    }

    // Each write to the state recomposes this call, so the row changes from the placeholder to the
    // fetched thumbnail once a file is emitted.
    ReferenceMarkupRow(
        sheetReferenceItem,
        onItemClicked,
        fetchedResource.value
    )
}
