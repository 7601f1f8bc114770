/*
 * Defines the image source choices offered in a bottom sheet menu, each pairing a drawable with a
 * string resource. getItem turns a constant into a MenuItem built from its name, icon and resolved
 * label.
 */
package com.ixlebex.android.components.photos

import android.content.res.Resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.ixlebex.android.components.R
import com.ixlebex.android.components.picker.bottomsheetmenu.MenuItem

enum class ImageSourceMenuItems(
  @DrawableRes private val icon: Int,
  @StringRes private val label: Int
) {
  CAMERA(R.drawable.ic_camera, R.string.take_new_photo),
  VIDEO(R.drawable.ic_document_video, R.string.take_new_video),
  DEVICE_GALLERY(R.drawable.ic_folder, R.string.select_from_device),
  PHOTOS_GALLERY(R.drawable.ic_photos, R.string.upload_from_photo_gallery),
  PROJECT_PHOTOS_GALLERY(R.drawable.ic_photos, R.string.select_from_project_photos),
  /**
   * Shares its label with DEVICE_GALLERY, so the two differ only by icon and name.
   */
  FILES_DEVICE_GALLERY(R.drawable.ic_two_documents, R.string.select_from_device),
  MULTICAPTURE(R.drawable.ic_camera, R.string.use_camera);

  /**
   * Equals the name passed to MenuItem, so a picked item can be matched back to its constant.
   */
  val key: String = name

  fun getItem(resources: Resources): MenuItem {
    return MenuItem(
      name,
      icon,
      title = resources.getString(label)
    )
  }
}
