/*
 * Supplies the navigation action from the photo tags screen to tag creation. The action carries no
 * arguments, and the private constructor keeps the class from being instantiated.
 */
package com.ixlebex.android.photos.tags

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.R

class PhotoTagsFragmentDirections private constructor() {
  companion object {
    fun actionPhotoTagsToCreateTag(): NavDirections = ActionOnlyNavDirections(R.id.action_photoTags_to_createTag)
  }
}
