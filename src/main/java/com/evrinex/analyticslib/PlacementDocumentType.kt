/*
 * Kotlin names cannot start with a digit, so the CASE prefix is dropped in rawValue: CASE2D_DOC
 * gives "2d_doc".
 */
package com.evrinex.analyticslib

enum class PlacementDocumentType(val rawValue: String) {
    CASE2D_DOC("2d_doc"),
    CASE2D_SHEET("2d_sheet"),
    CASE3D_MODEL("3d_model"),
    UNKNOWN("unknown"),
    NONE("none");
}
