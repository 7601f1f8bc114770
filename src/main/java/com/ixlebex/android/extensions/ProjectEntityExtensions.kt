/*
 * Builds a project's feature names with local flag overrides applied. For each ProjectFlag that
 * has an override, true adds the flag name if it is absent and false removes it. Flags without an
 * override, and feature names that are not ProjectFlags, pass through unchanged.
 */
package com.ixlebex.android.extensions

import android.content.Context

import com.ixlebex.android.domain.flags.ProjectFlag
import com.ixlebex.android.io.flags.FlagOverrideRepositoryImpl
import com.ixlebex.android.room.entities.ProjectEntity

fun ProjectEntity.getFeaturesWithOverrides(context: Context): List<String> {
    val mutableFeatures = mutableListOf<String>()
    // Works on a new list, so the adds and removes below never change the entity's features.
    mutableFeatures.addAll(this.features)

    val overrideRepository = FlagOverrideRepositoryImpl(context)

    for (flag in ProjectFlag.entries) {
        if (overrideRepository.doesContainValue(flag.flagName)) {
            if (overrideRepository.getValue(flag.flagName) &&
                !mutableFeatures.contains(flag.flagName)
            ) {
                mutableFeatures.add(flag.flagName)
            } else if (!overrideRepository.getValue(flag.flagName) &&
                mutableFeatures.contains(flag.flagName)
            ) {
                // remove drops only the first match, so a name listed twice in features keeps one
                // copy.
                mutableFeatures.remove(flag.flagName)
            }
        }
    }
    return mutableFeatures
}
