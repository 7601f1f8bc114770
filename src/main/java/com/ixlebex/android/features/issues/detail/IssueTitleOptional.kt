package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

/**
 * A class for providing nullless Task title objects.
 */
internal object IssueTitleOptional : (Issue) -> Optional<String> {
  /**
   * Wraps the issue's title so callers get an Optional instead of the raw String.
   */
  override fun invoke(it: Issue): Optional<String> = Optional.of(it.title)
}
