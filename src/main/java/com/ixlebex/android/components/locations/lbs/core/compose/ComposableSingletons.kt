/*
 * Holds ready-made composable lambdas as fields of two singleton objects, so each block is created
 * once, when its object is first accessed, and the same instance is reused wherever it is
 * referenced. The header group draws back arrows, a gray search icon or nothing at all. The list
 * group draws lazy-list items: an empty-selection message and a section header.
 * composableLambdaInstance wraps each block with a fixed integer key, and no lambda shares state
 * with another, so they can be invoked in any order.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListHeader

// Shared composable lambdas used by the header composables.
@Suppress("ClassName")
object `ComposableSingletons$HeadersKt` {
  /**
   * Plain Material Icon of the auto-mirrored back arrow, which flips in right-to-left layouts;
   * lambda-4 draws the same thing under its own key.
   */
  internal val `lambda-1`: (Composer, Int) -> Any? = composableLambdaInstance(
      key = 2146612067,
      tracked = false,
      block = @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "")
      }
  )

  internal val `lambda-2`: (Composer, Int) -> Any? = composableLambdaInstance(
      key = -1549890916,
      tracked = false,
      block = @Composable {
        // Same arrow drawn through the Alloy icon view and tinted gray; rememberVectorPainter
        // keeps the painter across recompositions instead of building it each time.
        AlloyImage.AlloyIconView(rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
            tint = AlloyTint.gray)
      }
  )

  /**
   * Row-scoped slot that emits nothing; the RowScope receiver is ignored.
   */
  internal val `lambda-3`: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
      key = 1542281202,
      tracked = false,
      block = @Composable { _: RowScope ->
      }
  )

  internal val `lambda-4`: (Composer, Int) -> Any? = composableLambdaInstance(
      key = -1277390111,
      tracked = false,
      block = @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "")
      }
  )

  /**
   * Emits nothing, as do lambda-6 and lambda-7; their signatures differ, so one fits a plain slot
   * and another fits a RowScope slot.
   */
  internal val `lambda-5`: (Composer, Int) -> Any? = composableLambdaInstance(
      key = -1222678330,
      tracked = false,
      block = @Composable {
        // do nothing
      }
  )

  internal val `lambda-6`: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
      key = 672170792,
      tracked = false,
      block = @Composable { _: RowScope -> }
  )

  internal val `lambda-7`: (Composer, Int) -> Any? = composableLambdaInstance(
      key = -2081383915,
      tracked = false,
      block = @Composable {
      }
  )

  internal val `lambda-8`: (Composer, Int) -> Any? = composableLambdaInstance(
      key = 1688922620,
      tracked = false,
      block = @Composable {
        // Gray search icon, painted the same way as lambda-2.
        AlloyImage.AlloyIconView(rememberVectorPainter(Icons.Filled.Search),
            tint = AlloyTint.gray)
      }
  )
}

// Shared composable lambdas used by the list composables.
@Suppress("ClassName")
object `ComposableSingletons$ListsKt` {
  /**
   * Lazy-list item that fills the available space and centers a headline text horizontally at the
   * top, with spacingM above and below; the text comes from lbs_no_selection.
   */
  internal val `lambda-1`: (LazyItemScope, Composer, Int) -> Any? = composableLambdaInstance(
      key = -1028187187,
      tracked = false,
      block = @Composable { _: LazyItemScope ->
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = Dimens.spacingM,
                    bottom = Dimens.spacingM
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
          AlloyText.AlloyTextView(text = stringResource(id = R.string.lbs_no_selection), style =
              AlloyTextStyle.headline)
        }
      }
  )

  /**
   * Lazy-list item that shows ListHeader with the lbs_other_locations string id.
   */
  internal val `lambda-2`: (LazyItemScope, Composer, Int) -> Any? = composableLambdaInstance(
      key = -527780437,
      tracked = false,
      block = @Composable { _: LazyItemScope ->
        ListHeader(R.string.lbs_other_locations)
      }
  )
}
