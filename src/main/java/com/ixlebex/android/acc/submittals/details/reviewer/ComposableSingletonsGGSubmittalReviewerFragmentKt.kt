/*
 * Holds three composable lambdas for the submittal reviewer screen, built once when the object is
 * initialized and kept in static fields so every caller shares the same instance. The first draws
 * a back arrow. The other two take a LazyItemScope receiver, so they are placed as items of a lazy
 * list: a caption-style attachments heading and a headline-style placeholder. The getters return
 * the current field values.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.submittals.R

// Shared composable lambdas used by the submittal reviewer screen.
internal object `ComposableSingletons$GGSubmittalReviewerFragmentKt` {
    // Back navigation icon.
    @JvmField
    internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(1927840934, false, @Composable {
        // The auto-mirrored arrow flips horizontally in right-to-left layouts, so it keeps
        // pointing toward the start edge.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "",
        )
    })

    // Attachments section header.
    @JvmField
    internal var lambda_2: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(-587336166, false, @Composable fun LazyItemScope.() {
        // Two padding modifiers are chained here: spacingS above and spacingXXS below, then
        // spacingM on each side.
        AlloyText.AlloyTextView(
            text = stringResource(R.string.acs_submittals_v2_details_reviewer_attachments),
            modifier = Modifier.padding(
                top = Dimens.spacingS,
                bottom = Dimens.spacingXXS,
            ).padding(horizontal = Dimens.spacingM),
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.secondary,
        )
    })

    // Placeholder shown when no value is specified.
    @JvmField
    internal var lambda_3: Function3<LazyItemScope, Composer, Int, Any?> = composableLambdaInstance(1872601311, false, @Composable fun LazyItemScope.() {
        // Only start and end padding are applied, with no vertical spacing. No color is passed, so
        // the style's default color is used.
        AlloyText.AlloyTextView(
            text = stringResource(R.string.unspecified),
            modifier = Modifier.padding(start = Dimens.spacingM, end = Dimens.spacingM),
            style = AlloyTextStyle.headline,
        )
    })

    internal fun getLambda_1(): Function2<Composer, Int, Any?> {
        return lambda_1
    }

    internal fun getLambda_2(): Function3<LazyItemScope, Composer, Int, Any?> {
        return lambda_2
    }

    internal fun getLambda_3(): Function3<LazyItemScope, Composer, Int, Any?> {
        return lambda_3
    }
}
