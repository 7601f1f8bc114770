/*
 * Turns each ComputeChanges effect into an OnChangesComputed action holding the tags found in the
 * unsaved set but not in the original data, dropping newly created tags that are unselected; other
 * effect types are filtered out.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action.OnChangesComputed
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Effect
import io.reactivex.Observable
import java.util.LinkedHashSet

internal object ComputeChangesTransform : (Observable<Effect>) -> Observable<Action> {

  override fun invoke(effects: Observable<Effect>): Observable<Action> {
    return effects
        .ofType(Effect.ComputeChanges::class.java)
        .map { effect ->
          val addedTags = if (effect.data.unsavedTags != effect.data.originalData)
            effect.data.unsavedTags
                .subtract(effect.data.originalData)
          else setOf()

          // Tags created during this session only count as changes once they are selected
          val changesOnly = addedTags.filterNotTo(LinkedHashSet()) {
            it.isNewlyCreated && !it.isSelected
          }
          OnChangesComputed(changesOnly)
        }
  }
}
