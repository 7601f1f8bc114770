package com.ixlebex.assets.modelViewer

import com.ixlebex.pgfoundation.documents.models.DocumentModel

/**
 * Complete information needed to open a model viewer.
 *
 * @param document A document corresponding to the model viewer
 * @param preselectedElementId The id of a model element to be selected upon viewer load
 */
data class ModelOpenerRequest(
    val document: DocumentModel,
    val preselectedElementId: Long
)
