/*
 * Extension helpers for the review list: one returns the selected items in their original order,
 * and the other is true only when exactly one item is selected and it is a Photo.
 */
@file:JvmName("CameraReviewViewModelKt")

package com.ixlebex.android.camera.mediaReview.viewModel

import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem

fun List<CameraReviewItem>.getListOfSelections(): List<CameraReviewItem> {
    return this.filter(CameraReviewItem::isSelected)
}

fun List<CameraReviewItem>.isSinglePhotoSelection(): Boolean {
    val selectedItems = this.filter(CameraReviewItem::isSelected)
    return selectedItems.count() == 1 && selectedItems.all { it is CameraReviewItem.Photo }
}
