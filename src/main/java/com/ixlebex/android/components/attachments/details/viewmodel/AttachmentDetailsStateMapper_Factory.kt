/*
 * Builds AttachmentDetailsStateMapper instances for Dagger from Providers of a Context and a
 * FileSystem.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import android.content.Context
import com.ixlebex.android.io.filesystem.FileSystem
import dagger.internal.Factory
import javax.inject.Provider

class AttachmentDetailsStateMapper_Factory(
    private val context: Provider<Context>,
    private val fileSystem: Provider<FileSystem>
) : Factory<AttachmentDetailsStateMapper> {
    /**
     * Every get call resolves both Providers and returns a new mapper; no instance is cached here.
     */
    override fun get(): AttachmentDetailsStateMapper =
        newInstance(context.get(), fileSystem.get())

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>, fileSystem: Provider<FileSystem>) =
            AttachmentDetailsStateMapper_Factory(context, fileSystem)

        @JvmStatic
        fun newInstance(context: Context, fileSystem: FileSystem) =
            AttachmentDetailsStateMapper(context, fileSystem)
    }
}
