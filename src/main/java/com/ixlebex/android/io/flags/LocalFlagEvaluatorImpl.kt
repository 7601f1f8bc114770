/*
 * Decides whether a local flag is on. Release builds always use the flag's own isEnabled. Other
 * builds let an override stored under the flag's name take priority over it.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import javax.inject.Inject
import javax.inject.Named

class LocalFlagEvaluatorImpl @Inject constructor(
    @Named("isRelease") private val isReleaseBuild: Boolean,
    private val flagOverrideRepository: FlagOverrideRepository
) : LocalFlags {

  override fun isEnabled(flag: LocalFlag): Boolean {
    if(isReleaseBuild) {
          return flag.isEnabled()
    }
    // Example: in a non-release build, an override stored as false for a flag whose own value is
    // true gives false.
    return if (flagOverrideRepository.doesContainValue(flag.name))  {
        flagOverrideRepository.getValue(flag.name)
    } else {
        flag.isEnabled()
    }
  }
}
