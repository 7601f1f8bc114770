/*
 * Lists two kinds of list entry: a document to show, or a count of documents left unshown.
 */
package com.ixlebex.android.files.packages.compose

import com.ixlebex.pgfoundation.documents.models.DocumentModel

internal sealed class PackageDisplayModel {
    data class FileModel(val model: DocumentModel) : PackageDisplayModel()
    data class UndisplayedModel(val unshownCount: Int) : PackageDisplayModel()
}
