/*
 * Dagger-style provider that builds AttachmentsComponentStateMapper.Factory. create only wraps the
 * three providers. Each get call resolves them and passes the values to newInstance, which calls
 * the Factory constructor in the order fileSystem, networkState, context.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import android.content.Context
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import dagger.internal.Factory
import javax.inject.Provider

class AttachmentsComponentStateMapper_Factory_Factory(
  private val fileSystem: Provider<FileSystem>,
  private val networkState: Provider<NetworkState>,
  private val context: Provider<Context>,
) : Factory<AttachmentsComponentStateMapper.Factory> {

  override fun get(): AttachmentsComponentStateMapper.Factory {
    // All three providers are resolved again on every get, so whether instances are shared between
    // factories depends on how those providers are scoped.
    return newInstance(fileSystem.get(), networkState.get(), context.get())
  }

  companion object {
    @JvmStatic
    fun create(
      fileSystem: Provider<FileSystem>,
      networkState: Provider<NetworkState>,
      context: Provider<Context>,
    ): AttachmentsComponentStateMapper_Factory_Factory {
      return AttachmentsComponentStateMapper_Factory_Factory(fileSystem, networkState, context)
    }

    @JvmStatic
    fun newInstance(
      fileSystem: FileSystem,
      networkState: NetworkState,
      context: Context,
    ): AttachmentsComponentStateMapper.Factory {
      return AttachmentsComponentStateMapper.Factory(fileSystem, networkState, context)
    }
  }
}
