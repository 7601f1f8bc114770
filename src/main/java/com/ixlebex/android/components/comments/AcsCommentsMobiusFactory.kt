package com.ixlebex.android.components.comments

import android.os.Looper
import com.ixlebex.pgfoundation.models.comment.CommentType
import dagger.assisted.AssistedFactory

object AcsCommentsMobiusFactory {

   @AssistedFactory
   interface FactoryFactory {
      fun create(
         projectUid: String,
         destinationUid: String,
         destinationParentUid: String?,
         currentUserId: String,
         commentType: CommentType,
         useRfiExternalUsers: Boolean = false,
         mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
      ): AcsCommentsMobius.Factory
   }
}
