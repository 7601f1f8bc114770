/*
 * Specializes ReferenceInfo for Document lists, passing a document list, a missing count and a
 * plural placeholder resource to the base class. The secondary constructor builds these from
 * combined document data and the project mode.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.R
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.projects.ProjectMode

class DocumentReferenceInfo(
        docList: List<Document>,
        docsMissing: Int,
        placeHolderStringRes: Int
) : ReferenceInfo<Document>(docList, docsMissing, placeHolderStringRes) {
        /**
         * ProjectMode.BUILD uses the "file" placeholder plural. Every other mode uses the
         * "document" plural.
         */
        constructor(docData: DocumentListAndMissingCount,
                    projectMode: ProjectMode) : this(
                docData.documentList,
                docData.documentsMissing,
                if (projectMode == ProjectMode.BUILD) R.plurals.field_reports_missing_file_placeholder else R.plurals.field_reports_missing_document_placeholder
        )
}
