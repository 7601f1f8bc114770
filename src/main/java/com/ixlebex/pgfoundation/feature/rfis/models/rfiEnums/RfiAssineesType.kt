/*
 * Maps each assignee kind to the lowercase string held in value.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums

enum class RfiAssineesType(val value: String) {
    USER("user"),
    COMPANY("company"),
    ROLE("role")
}
