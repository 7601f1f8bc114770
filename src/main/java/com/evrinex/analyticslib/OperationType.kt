/*
 * Three constants mapped to the rawValue strings "create_new", "edit" and "delete".
 */
package com.evrinex.analyticslib

enum class OperationType(val rawValue: String) {
    CREATE_NEW("create_new"),
    EDIT("edit"),
    DELETE("delete");
}
