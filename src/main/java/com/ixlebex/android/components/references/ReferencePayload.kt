package com.ixlebex.android.components.references

/**
 * References often need additional data for the reference to be added. We capture that in a payload.
 */
sealed interface ReferencePayload {
    /**
     * The interface is sealed, so a when over payloads can be exhaustive. A null uid leaves that
     * value unset.
     */
    data class FormsPayload(val locationUid: String?) : ReferencePayload
    data class IssuesPayload(val locationUid: String?, val issueTypeUid: String?) : ReferencePayload
}
