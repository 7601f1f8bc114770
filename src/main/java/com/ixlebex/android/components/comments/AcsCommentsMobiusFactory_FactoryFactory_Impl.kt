/*
 * Implements the assisted FactoryFactory by forwarding every create call to
 * AcsCommentsMobius_Factory_Factory, which combines these caller arguments with injected
 * dependencies. The companion wraps a single implementation in an InstanceFactory so Dagger can
 * hand it out as a provider.
 */
package com.ixlebex.android.components.comments

import com.ixlebex.pgfoundation.models.comment.CommentType
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AcsCommentsMobiusFactory_FactoryFactory_Impl(
  private val delegateFactory: AcsCommentsMobius_Factory_Factory
) : AcsCommentsMobiusFactory.FactoryFactory {
  /**
   * An override cannot redeclare default values, so the interface's defaults for
   * useRfiExternalUsers and mainThreadCheck are applied at the call site and arrive here already
   * filled in.
   */
  public override fun create(
    projectUid: String,
    destinationUid: String,
    destinationParentUid: String?,
    currentUserId: String,
    commentType: CommentType,
    useRfiExternalUsers: Boolean,
    mainThreadCheck: Function1<Thread, Boolean>
  ): AcsCommentsMobius.Factory = delegateFactory.get(projectUid, destinationUid, destinationParentUid, currentUserId,
      commentType, useRfiExternalUsers, mainThreadCheck)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: AcsCommentsMobius_Factory_Factory): Provider<AcsCommentsMobiusFactory.FactoryFactory>
        {
      return InstanceFactory.create(AcsCommentsMobiusFactory_FactoryFactory_Impl(delegateFactory))
    }

    // Same as create, but typed as dagger.internal.Provider instead of javax.inject.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: AcsCommentsMobius_Factory_Factory):
        dagger.internal.Provider<AcsCommentsMobiusFactory.FactoryFactory> {
      return InstanceFactory.create(AcsCommentsMobiusFactory_FactoryFactory_Impl(delegateFactory))
    }
  }
}
