/*
 * Declares the navigation entry points that implementations must provide; only the document and
 * submittal calls take model objects, while the sheet, asset, RFI and form calls take uid strings.
 */
package com.ixlebex.android.domain.interfaces

import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

/**
 * Interface representing navigation to documents, sheets, assets, submittals, RFIs and forms.
 */
interface INavigationRouter {

    fun showDocument(document: Document)

    fun showSheet(
            sheetUid: String,
            projectUid: String
    )

    fun showAsset(assetUid: String)

    fun showSubmittal(submittalReferenceModel: GGSubmittalReferenceModel)

    /**
     * Both ids are nullable here, unlike the required project uids of showSheet and showForm.
     */
    fun showRfi(rfiUid: String?, projectUid: String?)

    fun showForm(
            projectUid: String,
            uid: String?,
            templateTypeUid: String?
    )

}
