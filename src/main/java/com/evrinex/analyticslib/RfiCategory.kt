/*
 * RFI categories with snake_case rawValues. OTHER and NONE are distinct constants, so "other" and
 * "none" stay separate strings.
 */
package com.evrinex.analyticslib

enum class RfiCategory(val rawValue: String) {
    CODE_COMPLIANCE("code_compliance"),
    CONSTRUCTABILITY("constructability"),
    DESIGN_COORDINATION("design_coordination"),
    DOCUMENTATION_CONFLICT("documentation_conflict"),
    DOCUMENTATION_INCOMPLETE("documentation_incomplete"),
    FIELD_CONDITION("field_condition"),
    OTHER("other"),
    NONE("none")
}
