/*
 * Builds AttachmentDeleteState with no dependencies; get() makes a new instance on each call, and
 * create() returns this one factory object.
 */
package com.ixlebex.android.components.attachments

import dagger.internal.Factory

object AttachmentDeleteState_Factory : Factory<AttachmentDeleteState> {
  override fun get(): AttachmentDeleteState = newInstance()

  @JvmStatic
  fun create(): AttachmentDeleteState_Factory = this

  @JvmStatic
  fun newInstance(): AttachmentDeleteState = AttachmentDeleteState()
}
