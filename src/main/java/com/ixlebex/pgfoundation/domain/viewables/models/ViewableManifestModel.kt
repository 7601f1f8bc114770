/*
 * Holds a viewable manifest's identifiers, version, URN and storage roots, and derives an account
 * id from the global root path.
 */
package com.ixlebex.pgfoundation.domain.viewables.models

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.domain.models.URN

data class ViewableManifestModel(
        val uid: ViewableManifestUid,
        val sourceOwnerUid: String,
        val viewableOwnerUid: String,
        val bubbleManifestUid: BinaryUid,
        val version: Int,
        val urn: URN,
        val manifestRoot: String,
        val sharedRoot: String,
        val globalRoot: String,
        val globalSharding: Int) {

    val accountId: String
        get() {
            // Takes the last non-empty path segment, so "x/y/acct/" gives "acct"; a root with no
            // non-empty segment, such as "/", throws NoSuchElementException.
            return globalRoot.split("/").last { it.isNotEmpty() }
        }
}
