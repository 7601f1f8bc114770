package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentWithViewableGuid

/**
 * Sealed, so a when expression over these types must cover every subtype; adding one breaks each
 * exhaustive when until it is handled.
 */
sealed class IssuePlacementType {

    /**
     * Single shared instance for an issue with no placement.
     */
    data object None : IssuePlacementType()

    /**
     * Unlike the document variants, a sheet placement holds no DocumentWithViewableGuid; it is
     * located only by sheetUid and annotaionUid.
     */
    data class Sheet(
        val name: String,
        val sheetUid: String,
        val annotaionUid: String,
    ) : IssuePlacementType()

    /**
     * @property name document name.
     * @property documentUid document's uid.
     */
    data class Doc2D(
        val name: String,
        val documentModel: DocumentModel?,
        val documentUid: String,
        val annotationUid: String,
        val documentWithViewableGuid: DocumentWithViewableGuid
    ) : IssuePlacementType()

    /**
     * @property name document name.
     * @property documentUid document's uid.
     */
    data class Doc3D(
        val name: String,
        val documentUid: String,
        val annotationUid: String,
        val documentWithViewableGuid: DocumentWithViewableGuid
    ) : IssuePlacementType()

    /**
     *
     * @property name document name.
     * @property id image id.
     */
    data class Image(
        val name: String,
        val id: String,
        val annotationUid: String,
        val documentWithViewableGuid: DocumentWithViewableGuid
    ) : IssuePlacementType()

    /**
     *
     * @property name document name.
     * @property documentUid document's uid.
     */
    data class Pdf(
        val name: String,
        val documentUid: String,
        val annotationUid: String,
        val documentWithViewableGuid: DocumentWithViewableGuid
    ) : IssuePlacementType()

    /**
     *
     * @property name name of the placement type.
     * @property uid uid of the placement.
     */
    data class Other(
        val name: String,
        val uid: String
    ) : IssuePlacementType()
}
