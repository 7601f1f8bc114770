package com.ixlebex.android.domain.flags

/**
 * Features that a project may list among its minimum required features and that this build
 * supports only when a flag override named [flagName] is set to true (the built-in ones are
 * R.array.supported_features). None is declared in this build.
 */
enum class ProjectMinimumRequiredFeatureFlag(val flagName: String) {
    ;
}
