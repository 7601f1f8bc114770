/*
 * Lists the issue fields that can be ordered, each tied to a metadata field id, and supplies a
 * starting list of field metadata built from those ids. DEFAULT_FIELDS_ORDER creates one STANDARD
 * IssueFieldMetaDataModel per constant and reads each fieldId from the constant's id, so changing
 * an id also changes the matching entry in that list. The order of that list is fixed where the
 * list is built and does not follow the order in which the constants are declared.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueFieldMetaDataTypeEnum

/**
 * id is matched against IssueFieldMetaDataModel.fieldId and can differ from the constant's name, e.g.
 * PLACEMENT is "linkedDocuments". Changing an id changes which metadata entry the field refers to.
 */
enum class OrderableField(val id: String) {
    DESCRIPTION("description"),
    REFERENCES("relationships"),
    ASSIGNED_TO("assignedTo"),
    WATCHERS("watchers"),
    START_DATE("startDate"),
    DUE_DATE("dueDate"),
    /**
     * GPS_COORDINATES is the only field whose entry in DEFAULT_FIELDS_ORDER has visible set to
     * false.
     */
    GPS_COORDINATES("gpsCoordinates"),
    LOCATION("locationId"),
    LOCATION_DETAILS("locationDetails"),
    PLACEMENT("linkedDocuments"),
    ROOT_CAUSE("rootCauseId"),
    ATTACHMENTS("attachments");

    companion object {
        /**
         * Holds all twelve constants exactly once, in this order: DESCRIPTION, ASSIGNED_TO,
         * WATCHERS, LOCATION, LOCATION_DETAILS, GPS_COORDINATES, DUE_DATE, START_DATE, PLACEMENT,
         * ROOT_CAUSE, ATTACHMENTS, REFERENCES. As a result REFERENCES, declared second, comes
         * last, and DUE_DATE comes before START_DATE.
         */
        val DEFAULT_FIELDS_ORDER = listOf(
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = DESCRIPTION.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = ASSIGNED_TO.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = WATCHERS.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = LOCATION.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = LOCATION_DETAILS.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = GPS_COORDINATES.id,
                visible = false
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = DUE_DATE.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = START_DATE.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = PLACEMENT.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = ROOT_CAUSE.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = ATTACHMENTS.id,
                visible = true
            ),
            IssueFieldMetaDataModel(
                type = GGIssueFieldMetaDataTypeEnum.STANDARD,
                fieldId = REFERENCES.id,
                visible = true
            )
        )
    }
}
