/*
 * Passes each clicked thumbnail model to the fragment's onSnapshotClicked handler.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.adapters.ThumbnailModel

internal class SnapshotClickHandler(fragment: RfiV2CreateFragment) : (ThumbnailModel) -> Unit by fragment::onSnapshotClicked {}
