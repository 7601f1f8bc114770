package com.ixlebex.android.domain.exceptions

/**
 * An exception that is thrown if an attempt to open a document viewable fails due to null hashes.
 *
 * @param documentUid the UID of the document
 */
class AttemptedToOpenViewableWithNullHashes(documentUid: String) : Exception(
    "Could not open viewable for DocumentUid=$documentUid due to null hashes"
)
