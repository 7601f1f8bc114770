/*
 * Treats every bucket except DRAFT as not a draft, including DRAFT_RETURNED, DRAFT_WITH_MANAGER
 * and DRAFT_ANSWERED.
 */
package com.ixlebex.android.features.rfiv2.json

fun RfiV2StatusBucket.isNotDraft(): Boolean {
    return this != RfiV2StatusBucket.DRAFT
}
