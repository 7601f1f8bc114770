/*
 * Provides AttachmentsViewerStateMapper.Factory to Dagger. get reads the file system and context
 * providers on each call and builds a new factory through newInstance. create only wraps the
 * providers. newInstance builds the factory straight from values that are already resolved,
 * without any provider.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import android.content.Context

import com.ixlebex.android.io.filesystem.FileSystem

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class AttachmentsViewerStateMapper_Factory_Factory(private val fileSystem:Provider<FileSystem>,private val context:Provider<Context>) : Factory<AttachmentsViewerStateMapper.Factory> {
  override fun `get`(): AttachmentsViewerStateMapper.Factory {
   return newInstance(fileSystem.get(),context.get())
  }

  companion object {
    @JvmStatic
    fun create(fileSystem:Provider<FileSystem>,context:Provider<Context>):
        AttachmentsViewerStateMapper_Factory_Factory = AttachmentsViewerStateMapper_Factory_Factory( fileSystem,context )

    @JvmStatic
    fun newInstance(fileSystem:FileSystem,context:Context): AttachmentsViewerStateMapper.Factory = AttachmentsViewerStateMapper.Factory(fileSystem,context)
  }
}
