/*
 * Names the attachment model's properties as constants, in the model's declaration order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

/**
 * Covers 22 of the model's 24 properties; filePath and downloadStatus have no constant.
 */
enum class GGSubmittalAttachmentModelField {
    UID,
    ITEM_ID,
    NAME,
    IS_FILE_UPLOADED,
    URL,
    ASYNC_STATE,
    UPLOAD_URN,
    URN,
    URN_VERSION,
    REVISION_FOLDER_URN,
    IS_RESPONSE,
    REVISION,
    URN_TYPE_ID,
    CATEGORY_ID,
    ATTACHMENT_TYPE_ID,
    URN_PAGE,
    RESOURCE_URNS,
    CREATED_BY,
    CREATED_AT,
    UPDATED_AT,
    UPDATED_BY,
    IS_REVIEW
}
