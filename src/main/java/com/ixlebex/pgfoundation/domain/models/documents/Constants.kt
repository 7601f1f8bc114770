/*
 * These are the MIME strings that DocumentCategory.getByFileExtension checks before any extension
 * lookup.
 */
package com.ixlebex.pgfoundation.domain.models.documents

const val MIME_TYPE_COMPOSITE = "application/vnd.autodesk.composite"
const val MIME_TYPE_FDX = "application/vnd.autodesk.fdx"
