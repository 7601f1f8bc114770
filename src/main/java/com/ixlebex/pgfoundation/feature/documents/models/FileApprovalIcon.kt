/*
 * Maps approval icon kinds to string identifiers; only NONE has a null value.
 */
package com.ixlebex.pgfoundation.feature.documents.models

enum class FileApprovalIcon(val approvalIconValue: String?) {
    NONE(null),
    APPROVED("approved-check"),
    REJECTED("reject-cross"),
    INREVIEW("in-review"),
    APPROVEDCOMMENT("approved-comment")
}
