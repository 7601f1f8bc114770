package com.ixlebex.android.photos

import android.content.Intent

/**
 * Result returned by the image markup activity.
 *
 * @property resultCode The result of the operation may be [Activity.RESULT_OK] or [Activity.RESULT_CANCELED].
 * @property intent Data returned by the operation. If the operation is canceled, this may be null.
 */
data class ImageMarkupResult(
    val resultCode: Int,
    val intent: Intent?
)
