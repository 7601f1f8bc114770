/*
 * Holds shared composable content for the camera review app bar: a back-arrow icon, a delete icon,
 * the edit button's label and two renderings of CameraReviewAppBar itself. Each block is built
 * once through composableLambdaInstance when the object is first accessed. It is then reused, so
 * callers hand the same lambda instance to every composition instead of allocating a new one each
 * time.
 */
package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.camera.R

internal object CameraReviewAppBarSingletons {
    internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = -997548589,
        tracked = false,
        block = @Composable {
            // A null contentDescription marks the icon as decorative, so accessibility services do
            // not announce it; the delete icon below follows the same rule.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        },
    )
    internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = -168937507,
        tracked = false,
        block = @Composable {
            Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
        },
    )
    // Content of the edit TextButton
    internal val lambda_3: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 1536777077,
        tracked = false,
        block = @Composable fun RowScope.() {
            Text(text = stringResource(id = R.string.photos_operation_edit))
        },
    )
    internal val lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = -37705742,
        tracked = false,
        block = @Composable {
            // Renders the app bar with every argument left at its default value.
            CameraReviewAppBar()
        },
    )
    internal val lambda_5: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = -567531103,
        tracked = false,
        block = @Composable {
            // Renders the app bar with a sample title and both boolean arguments set to true, in
            // contrast with the all-defaults version above.
            CameraReviewAppBar("This is a title", true, true)
        },
    )
}
