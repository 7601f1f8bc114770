package com.ixlebex.android.components.references.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.R
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.references.compose.sections.ReferencedDocuments
import com.ixlebex.android.components.references.compose.sections.ReferencedIssues
import com.ixlebex.android.components.references.compose.sections.ReferencedRfis
import com.ixlebex.android.components.references.compose.sections.ReferencedSheets
import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment

/**
 * Shows the RFI list from data under its header. When data is null, a null list is passed on and
 * ReferenceSection decides how to render it.
 */
@Composable
private fun RfisSection(
    data: PGRfiListAndMissingCount?,
    onItemClicked: (PGRfiListModel) -> Unit,
    onItemLongClicked: (PGRfiListModel) -> Unit,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    referenceConditionalText: ReferenceConditionalText
) {
    // Only rfiList is read from data here. The missing count it carries is not passed to the
    // section.
    ReferenceSection(
        data?.rfiList,
        stringResource(R.string.reference_header_rfis),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        ReferencedRfis(items, onItemClicked, onItemLongClicked)
    }
}

/**
 * This follows the same pattern as RfisSection: a null data becomes a null issue list for
 * ReferenceSection.
 */
@Composable
private fun IssuesSection(
    data: IssueListAndMissingCount?,
    onItemClicked: (IssueModel) -> Unit,
    onItemLongClicked: (IssueModel) -> Unit,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    referenceConditionalText: ReferenceConditionalText
) {
    ReferenceSection(
        data?.issueList,
        stringResource(R.string.reference_header_issues),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        ReferencedIssues(items, onItemClicked, onItemLongClicked)
    }
}

/**
 * Unlike RFIs and issues, documents also take a remove callback and showOverflow, which go
 * straight to ReferencedDocuments.
 */
@Composable
private fun DocumentsSection(
    data: DocumentListAndMissingCount?,
    onItemClicked: (DocumentDetailItem) -> Unit,
    onItemLongClicked: (DocumentDetailItem) -> Unit,
    onRemoveItemClicked: (DocumentDetailItem) -> Unit,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    showOverflow: Boolean,
    referenceConditionalText: ReferenceConditionalText
) {
    // The mapping to DocumentDetailItem runs inside the content lambda and is not remembered, so
    // it repeats each time that content recomposes.
    ReferenceSection(
        data?.documentList,
        stringResource(R.string.reference_header_files),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        // Documents are shown through their detail item representation
        ReferencedDocuments(
            items.map { it.toDocumentDetailItem() },
            onItemClicked,
            onItemLongClicked,
            onRemoveItemClicked,
            showOverflow
        )
    }
}

/**
 * canRemove defaults to false, so removal stays off unless the caller opts in. It sits before
 * required parameters, so callers that omit it must name every argument after it.
 */
@Composable
private fun SheetsSection(
    environment: RegionEnvironment,
    resourceFetcher: IResourceFetcher,
    data: SheetListAndMissingCount?,
    onAddClicked: () -> Unit,
    showAdd: Boolean,
    onItemClicked: (SheetListItem) -> Unit,
    onItemLongClicked: (SheetListItem) -> Unit,
    onRemoveItemClicked: (SheetListItem) -> Unit,
    canRemove: Boolean = false,
    projectFlag: ProjectFlags,
    projectMode: ProjectMode,
    referenceConditionalText: ReferenceConditionalText
) {
    // environment, resourceFetcher, projectFlag and projectMode pass through to ReferencedSheets
    // unchanged. This function adds only the header and the add wiring.
    ReferenceSection(
        data?.sheetList,
        stringResource(R.string.reference_header_sheets),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) { items ->
        ReferencedSheets(
            environment,
            resourceFetcher,
            items,
            onItemClicked,
            onItemLongClicked,
            onRemoveItemClicked,
            canRemove,
            projectFlag,
            projectMode
        )
    }
}
