/*
 * Converts a document version uid into a viewable manifest uid with the same uid string.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.ViewableManifestUid

internal fun DocumentVersionUid.asViewableManifestUid() = ViewableManifestUid(uidString)
