/*
 * Tags the kind of object an activity value holds. STRING and DATE share one value, so that value
 * alone cannot tell them apart.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalActivityObjectType(val value: String) {
    STRING(""),
    DATE(""),
    OBJ_USER("user"),
    OBJ_WORKFLOW_TRANSITION("workflow_transition"),
    OBJ_ATTACHMENT("attachment"),
    OBJ_ITEM("item"),
    OBJ_COMMENT("comment"),
    OBJ_SPEC("spec"),
    OBJ_PACKAGE("package");
}
