/*
 * Declares the assisted-injection entry point for AcsCommentsMobius.Factory: callers pass the
 * screen identifiers and comment type, and Dagger fills in the other dependencies.
 */
package com.ixlebex.android.components.comments

import android.os.Looper
import com.ixlebex.pgfoundation.models.comment.CommentType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

object AcsCommentsMobiusFactory {

   @AssistedFactory
   interface FactoryFactory {
      fun create(
         @Assisted("projectUid") projectUid: String,
         @Assisted("destinationUid") destinationUid: String,
         @Assisted("destinationParentUid") destinationParentUid: String?,
         @Assisted("currentUserId") currentUserId: String,
         commentType: CommentType,
         useRfiExternalUsers: Boolean = false,
         mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
      ): AcsCommentsMobius.Factory
   }
}
