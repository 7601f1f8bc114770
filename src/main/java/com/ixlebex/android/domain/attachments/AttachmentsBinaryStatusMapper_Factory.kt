/*
 * Supplies AttachmentsBinaryStatusMapper to Dagger through a single factory object whose get
 * builds a new mapper each call.
 */
package com.ixlebex.android.domain.attachments

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object AttachmentsBinaryStatusMapper_Factory : Factory<AttachmentsBinaryStatusMapper> {
  override fun get(): AttachmentsBinaryStatusMapper = newInstance()

  @JvmStatic fun create(): AttachmentsBinaryStatusMapper_Factory = this

  @JvmStatic fun newInstance(): AttachmentsBinaryStatusMapper = AttachmentsBinaryStatusMapper()
}
