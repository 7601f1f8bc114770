/*
 * Three constants, USER, COMPANY and ROLE, mapped to lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class MentionType(val rawValue: String) {
    USER("user"),
    COMPANY("company"),
    ROLE("role");
}
