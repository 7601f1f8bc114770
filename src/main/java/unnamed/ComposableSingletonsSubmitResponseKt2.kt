/*
 * Defines the response type dropdown item body, showing item.text or an empty string through
 * AlloyTextView, and lets the composer skip it when item has not changed.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.ggrfi.details.transitions.compose.ResponseTypeDropdownField

import kotlin.jvm.functions.Function5

/** Item content for the response type dropdown; skipped when the item is unchanged. */
internal val responseTypeDropdownItem: Function5<Int, ResponseTypeDropdownField, AlloyStateColors, Composer, Int, Unit> =
    { _, item, _, composer, changed ->
      var dirty = changed
      if (dirty and 0x70 == 0) {
        // When no bit of 0x70 is set in changed, composer.changed(item) decides: 32 is ORed in for
        // a new item, 16 for an equal one.
        dirty = dirty or if (composer.changed(item)) 32 else 16
      }
      if (dirty and 0x1451 == 0x410 && composer.skipping) {
        // Example: changed 0x400 with an equal item gives dirty 0x410, and 0x410 and 0x1451 is
        // 0x410, so the body is skipped while composer.skipping holds; a new item gives 0x420,
        // masked 0x400, so the text is drawn.
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(-92_558_695, dirty, -1,
              "ComposableSingletons\$SubmitResponseKt.lambda-2.<anonymous> (SubmitResponse.kt:221)")
        }
        // Passes 0 and 0 where reviewerDropdownItem passes TextOverflow.Ellipsis and 1.
        AlloyText.AlloyTextView(item.text ?: "", Modifier.padding(bottom = Dimens.spacingXXS),
            false, AlloyTextStyle.body(composer, AlloyTextStyle.`$stable`), null, null, 0, 0, null,
            composer, AlloyText.`$stable` shl 27, 500)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }
