/*
 * Maps text to a status by case-insensitive constant name, so "in_review" gives IN_REVIEW;
 * anything else gives UNKNOWN.
 */
@file:JvmName("GGIssueStatusEnumKt")

package com.ixlebex.pgfoundation.domain.models.issues

fun String.toIssueStatus(): GGIssueStatusEnum {
    return GGIssueStatusEnum.values().firstOrNull {
        it.name.equals(this, ignoreCase = true)
    } ?: GGIssueStatusEnum.UNKNOWN
}
