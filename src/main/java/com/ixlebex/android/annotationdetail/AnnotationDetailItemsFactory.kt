/*
 * Builds the rows shown in an annotation detail list, with one builder for each kind of content:
 * photos, an issue, an RFI-backed link, a plain link, the default creator and date rows, and a
 * summary of a multi-selection. Each call returns a new list of ListItem rows. The issue builder
 * leaves out rows whose text is empty, while the other builders always return a fixed set of rows.
 * Names of assignees and followers are shortened by one ShortNameVisitor, built from the factory's
 * resources.
 */
package com.ixlebex.android.annotationdetail

import android.content.res.Resources
import android.text.TextUtils
import com.ixlebex.android.R
import com.ixlebex.android.adapters.sidedrawer.InactiveIconWithTextItem
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.core.entities.visitors.usermodel.pg.ShortNameVisitor
import com.ixlebex.android.core.extensions.formattedNumberWithLeadingSpaces
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.listitem.IconWithLinkItem
import com.ixlebex.android.listitem.ListItem
import com.ixlebex.android.listitem.MultiSelectItem
import com.ixlebex.android.listitem.UnclickableIconWithPhotosItem
import com.ixlebex.android.viewmodels.AnnotationDetailBottomSheetViewModel

/**
 * Creates list items related to annotations.
 */
class AnnotationDetailItemsFactory(val resources: Resources) {

    /**
     * Lazy, so the visitor is only built the first time a non-empty list of people needs display
     * names.
     */
    private val shortNameVisitor: ShortNameVisitor by lazy {
        ShortNameVisitor(resources)
    }

    fun createPhotoList(photos: List<Photo>, photoGroup: PhotoGroup): List<ListItem> {
        // A single row carries the photos plus the group, project and sheet uids.
        return listOf(UnclickableIconWithPhotosItem(photos, photoGroup.uid, photoGroup.projectUid,
                photoGroup.sheetUid))
    }

    fun createIssueList(issue: Issue, assignees: List<ProjectUserOrGroup>,
            followers: List<ProjectUserOrGroup>): List<ListItem> {
        // Rows are added in display order: status, assignees, followers, due date, location,
        // description. Only the status row is always present.
        val items = mutableListOf<ListItem>()

        items.add(InactiveIconWithTextItem(R.drawable.ic_flag, issue.statusDisplayResource))

        val assignedToString = getDisplayNameString(assignees)

        // An empty assignee list gives "", so its row is skipped rather than shown blank.
        if (!TextUtils.isEmpty(assignedToString)) {
            items.add(InactiveIconWithTextItem(R.drawable.ic_person, assignedToString))
        }

        val followingString = getDisplayNameString(followers)

        if (!TextUtils.isEmpty(followingString)) {
            items.add(InactiveIconWithTextItem(R.drawable.ic_binoculars, followingString))
        }

        val dueDateDisplayString = LocalDateUtils.toDisplayString(issue.dueDate)
        // The due row is added only when the formatted date text is non-empty.
        if (!TextUtils.isEmpty(dueDateDisplayString)) {
            val dueOnDateString = resources.getString(R.string.due_on_date, dueDateDisplayString)
            items.add(InactiveIconWithTextItem(R.drawable.ic_clock, dueOnDateString))
        }

        if (!TextUtils.isEmpty(issue.location)) {
            // TextUtils.isEmpty is true for null, so reaching here means location is non-null and
            // the !! cannot throw.
            items.add(InactiveIconWithTextItem(R.drawable.ic_pin, issue.location!!))
        }

        if (!TextUtils.isEmpty(issue.description)) {
            items.add(InactiveIconWithTextItem(R.drawable.ic_document_text, issue.description!!))
        }

        return items
    }

    fun createRfiV2LinkList(
        rfiV2Data: AnnotationDetailBottomSheetViewModel.RfiV2Data,
        annotation: Link
    ): List<ListItem> {
        val noneDisplayString = resources.getString(R.string.em_dash)
        // Formats the RFI number, falling back to an em dash when there is nothing to show.
        val rfiNumberStr = rfiV2Data.rfi.rfiV2Entity.number
            .formattedNumberWithLeadingSpaces(resources, noneDisplayString)

        val rfiTitle = rfiV2Data.rfi.rfiV2Entity.title
        // A non-null number picks the numbered template with number and title. A null number picks
        // the draft template with the title only, so rfiNumberStr is then unused.
        val rfiTitleDisplayString = if (rfiV2Data.rfi.rfiV2Entity.number != null) {
            resources.getString(
                    R.string.annotation_detail_rfi_v2_title_numbered_template,
                    rfiNumberStr,
                    rfiTitle
            )
        } else {
            resources.getString(
                    R.string.annotation_detail_rfi_v2_title_draft_template,
                    rfiTitle
            )
        }
        // Uses an em dash when there is no ball-in-court party to name.
        val ballInCourtName = rfiV2Data.ballInCourt.toDisplayString(resources,
            noneDisplayString)
        val ballInCourtDisplayString =
                resources.getString(
                        R.string.annotation_detail_rfi_v2_ball_in_court_template,
                        ballInCourtName
                )

        // Always exactly four rows in this order, whatever the RFI's content.
        return listOf(
                // RFI number/title:
                InactiveIconWithTextItem(
                        R.drawable.ic_speech_bubble_i,
                        rfiTitleDisplayString
                ),
                // RFI status:
                InactiveIconWithTextItem(
                        R.drawable.ic_flag,
                        rfiV2Data.rfi.rfiV2StatusEntity.label
                ),
                // RFI assignee:
                InactiveIconWithTextItem(
                        R.drawable.ic_person,
                        ballInCourtDisplayString
                ),
                // Link annotation (to view the doc):
                IconWithLinkItem(annotation)
        )
    }

    /**
     * Short names are joined with ", ". For example, two entries whose short names are "AB" and
     * "CD" give "AB, CD", and an empty list gives "".
     */
    private fun getDisplayNameString(projectUsersOrGroups: List<ProjectUserOrGroup>): String {
        return if (projectUsersOrGroups.isEmpty()) {
            ""
        } else {
            val displayNames = projectUsersOrGroups.map {
                it.toDomain().accept(shortNameVisitor)
            }
            TextUtils.join(", ", displayNames)
        }
    }

    fun createLinkList(annotation: Link): List<ListItem> {
        return listOf(IconWithLinkItem(annotation))
    }

    fun createDefaultList(annotation: Annotation): List<ListItem> {
        // Always two rows: creator email, then creation date.
        return listOf(
            InactiveIconWithTextItem(R.drawable.ic_person, annotation.createdByEmail),
            InactiveIconWithTextItem(R.drawable.ic_clock, annotation.dateCreatedString)
        )
    }

    fun createMultiselectList(annotations: Collection<Annotation>): List<ListItem> {
        val itemList = mutableListOf<ListItem>()
        // Annotations with the same plural resource share one row holding their count. For
        // example, three annotations with resource A and one with resource B give two rows, (A, 3)
        // and (B, 1).
        val counts = annotations.groupingBy {
            it.getPluralResource(false)
        }.eachCount()
        counts.forEach {
            itemList.add(MultiSelectItem(it.key, it.value))
        }
        return itemList
    }
}
