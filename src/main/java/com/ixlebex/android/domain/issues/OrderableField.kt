package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataTypeEnum

/**
 * id is matched against IssueFieldMetaDataModel.uid and can differ from the constant's name, e.g.
 * PLACEMENT is "linkedDocuments". Changing an id changes which metadata entry the field refers to.
 */
enum class OrderableField(val id: String) {
    DESCRIPTION("description"),
    REFERENCES("relationships"),
    ASSIGNED_TO("assignedTo"),
    WATCHERS("watchers"),
    START_DATE("startDate"),
    DUE_DATE("dueDate"),
    GPS_COORDINATES("gpsCoordinates"),
    LOCATION("locationId"),
    LOCATION_DETAILS("locationDetails"),
    PLACEMENT("linkedDocuments"),
    ROOT_CAUSE("rootCauseId"),
    ATTACHMENTS("attachments");

    companion object {
        /**
         * List order is the default display order and differs from the declaration order. Every
         * entry is STANDARD and each constant appears exactly once. GPS_COORDINATES is the only
         * field hidden by default.
         */
        val DEFAULT_FIELDS_ORDER = listOf(
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = DESCRIPTION.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = ASSIGNED_TO.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = WATCHERS.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = LOCATION.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = LOCATION_DETAILS.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = GPS_COORDINATES.id,
                shouldDisplay = false
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = DUE_DATE.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = START_DATE.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = PLACEMENT.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = ROOT_CAUSE.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = ATTACHMENTS.id,
                shouldDisplay = true
            ),
            IssueFieldMetaDataModel(
                fieldType = GGIssueFieldMetaDataTypeEnum.STANDARD,
                uid = REFERENCES.id,
                shouldDisplay = true
            )
        )
    }
}
