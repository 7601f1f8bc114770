/*
 * Holds the two dropdown item bodies as Compose lambda instances created once, so each composition
 * reuses the same objects; each integer key equals the key its body passes to traceEventStart.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.ggrfi.details.transitions.compose.ResponseTypeDropdownField
import com.ixlebex.android.ggrfi.details.transitions.compose.ReviewerDropdownField

import kotlin.jvm.functions.Function5

/**
 * composableLambdaInstance receives false as its tracked argument and wraps reviewerDropdownItem
 * and responseTypeDropdownItem as they stand.
 */
object `ComposableSingletons$SubmitResponseKt` {
  /** Reviewer dropdown item content. */
  internal val lambda1: Function5<Int, ReviewerDropdownField, AlloyStateColors, Composer, Int, Any?> =
      composableLambdaInstance(-1_116_040_460, false, reviewerDropdownItem)

  /** Response type dropdown item content. */
  internal val lambda2: Function5<Int, ResponseTypeDropdownField, AlloyStateColors, Composer, Int, Any?> =
      composableLambdaInstance(-92_558_695, false, responseTypeDropdownItem)
}
