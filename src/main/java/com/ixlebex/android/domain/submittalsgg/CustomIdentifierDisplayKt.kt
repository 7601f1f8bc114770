/*
 * Maps submittal list and detail models to a CustomIdentifierDisplay, choosing the case from the
 * sequence type and whether a custom identifier is present. Each public extension reads
 * customIdentifier and specIdentifier from its model and hands them to one private function that
 * holds the decision table, while the base list-item overload first checks for the V2 type.
 */
@file:JvmName("CustomIdentifierDisplayKt")

package com.ixlebex.android.domain.submittalsgg

import com.ixlebex.pgfoundation.feature.feature_settings.CustomIdSequenceType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel

/**
 * Maps this submittal to a [CustomIdentifierDisplay] for the given [sequenceType].
 */
fun GGSubmittalV2ListItemModel.toCustomIdentifierDisplay(
    sequenceType: CustomIdSequenceType
): CustomIdentifierDisplay {
    return this.run {
        toCustomIdentifierDisplay(
            sequenceType,
            customIdentifier,
            specIdentifier
        )
    }
}

/**
 * Only V2 models carry a custom identifier; any other model falls back to
 * [CustomIdentifierDisplay.UnspecifiedGlobal].
 */
fun GGSubmittalListItemModel.toCustomIdentifierDisplay(
    sequenceType: CustomIdSequenceType
): CustomIdentifierDisplay {
    // Non-V2 items yield UnspecifiedGlobal whatever sequenceType is, even SPEC.
    return if (this is GGSubmittalV2ListItemModel) {
        // The smart cast makes this call resolve to the V2 overload, so it does not recurse into
        // this function.
        this.toCustomIdentifierDisplay(sequenceType)
    } else {
        CustomIdentifierDisplay.UnspecifiedGlobal
    }
}

/**
 * Maps these submittal details to a [CustomIdentifierDisplay] for the given [sequenceType].
 */
fun GGSubmittalV2ItemDetailsModel.toCustomIdentifierDisplay(
    sequenceType: CustomIdSequenceType
): CustomIdentifierDisplay {
    return this.run {
        toCustomIdentifierDisplay(
            sequenceType,
            customIdentifier,
            specIdentifier
        )
    }
}

/**
 * For example, SPEC with a null customIdentifier and specIdentifier "05" gives
 * UnspecifiedSpecSequence("05"), and GLOBAL with "12" gives IdentifierGlobal("12").
 */
private fun toCustomIdentifierDisplay(
    sequenceType: CustomIdSequenceType,
    customIdentifier: String?,
    specIdentifier: String
): CustomIdentifierDisplay {
    return when (sequenceType) {
        CustomIdSequenceType.SPEC -> {
            // Only null counts as unset, so an empty string still takes the identifier branch.
            if (customIdentifier != null) {
                CustomIdentifierDisplay.IdentifierSpecSequence(
                    specIdentifier,
                    customIdentifier
                )
            } else {
                CustomIdentifierDisplay.UnspecifiedSpecSequence(specIdentifier)
            }
        }
        // UNKNOWN is handled like GLOBAL, so specIdentifier is dropped from the result.
        CustomIdSequenceType.GLOBAL,
        CustomIdSequenceType.UNKNOWN -> {
            if (customIdentifier != null) {
                CustomIdentifierDisplay.IdentifierGlobal(customIdentifier)
            } else {
                CustomIdentifierDisplay.UnspecifiedGlobal
            }
        }
    }
}
