/*
 * Defines the reviewer dropdown item body: it shows item.text through AlloyTextView, using an
 * empty string when text is null, and ignores the index and AlloyStateColors arguments. It never
 * checks composer.skipping, so every invocation calls AlloyTextView again, unlike
 * responseTypeDropdownItem.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.ggrfi.details.transitions.compose.ReviewerDropdownField

import kotlin.jvm.functions.Function5

/** Item content for the reviewer dropdown: single line, ellipsized. */
internal val reviewerDropdownItem: Function5<Int, ReviewerDropdownField, AlloyStateColors, Composer, Int, Unit> =
    { _, item, _, composer, changed ->
      if (isTraceInProgress()) {
        // Trace events bracket the body only while a trace is running; the key equals the one
        // lambda1 passes to composableLambdaInstance.
        traceEventStart(-1_116_040_460, changed, -1,
            "ComposableSingletons\$SubmitResponseKt.lambda-1.<anonymous> (SubmitResponse.kt:161)")
      }
      AlloyText.AlloyTextView(item.text ?: "", Modifier.padding(bottom = Dimens.spacingXXS),
          false, AlloyTextStyle.body(composer, AlloyTextStyle.`$stable`), null, null,
          TextOverflow.Ellipsis, 1, null,
          composer, AlloyText.`$stable` shl 27 or 0xd80000, 308)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
