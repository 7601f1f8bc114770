/*
 * Builds AcsCommentsMobius.Factory by combining caller-supplied values with three injected
 * dependencies. The class holds only providers. On each call, get resolves the processor factory
 * and both schedulers, then passes everything to newInstance. newInstance places the injected
 * values between useRfiExternalUsers and mainThreadCheck, following the constructor's order.
 */
package com.ixlebex.android.components.comments

import com.ixlebex.pgfoundation.models.comment.CommentType
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class AcsCommentsMobius_Factory_Factory(
  private val processorFactory: Provider<AcsCommentsProcessor.Factory>,
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>
) {
  /**
   * Caller arguments pass through unchanged. uiScheduler and effectsScheduler share the Scheduler
   * type, so swapping their providers in create would still compile.
   */
  public fun get(
    projectUid: String,
    destinationUid: String,
    destinationParentUid: String?,
    currentUserId: String,
    commentType: CommentType,
    useRfiExternalUsers: Boolean,
    mainThreadCheck: Function1<Thread, Boolean>
  ): AcsCommentsMobius.Factory = newInstance(projectUid, destinationUid, destinationParentUid, currentUserId,
      commentType, useRfiExternalUsers, processorFactory.get(), uiScheduler.get(),
      effectsScheduler.get(), mainThreadCheck)


  public companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<AcsCommentsProcessor.Factory>,
        uiScheduler: Provider<Scheduler>, effectsScheduler: Provider<Scheduler>):
        AcsCommentsMobius_Factory_Factory = AcsCommentsMobius_Factory_Factory(processorFactory,
        uiScheduler, effectsScheduler)

    // The parameter order differs from get: the injected values come before mainThreadCheck,
    // matching the AcsCommentsMobius.Factory constructor.
    @JvmStatic
    public fun newInstance(
      projectUid: String,
      destinationUid: String,
      destinationParentUid: String?,
      currentUserId: String,
      commentType: CommentType,
      useRfiExternalUsers: Boolean,
      processorFactory: AcsCommentsProcessor.Factory,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      mainThreadCheck: Function1<Thread, Boolean>
    ): AcsCommentsMobius.Factory = AcsCommentsMobius.Factory(projectUid, destinationUid, destinationParentUid, currentUserId, commentType,
        useRfiExternalUsers, processorFactory, uiScheduler, effectsScheduler, mainThreadCheck)
  }
}
