/*
 * Passes each long-pressed thumbnail model to the fragment's onSnapshotLongClicked handler,
 * unchanged.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.adapters.ThumbnailModel

internal class SnapshotLongClickHandler(fragment: RfiV2CreateFragment) : (ThumbnailModel) -> Unit by fragment::onSnapshotLongClicked {}
