/*
 * Subject kinds (user, role, company), each mapped to a lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class SubjectTypes(val rawValue: String) {
    USER("user"),
    ROLE("role"),
    COMPANY("company")
}
