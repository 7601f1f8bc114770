/*
 * Dagger provider for the dependency-free updater: the singleton object returns itself from
 * create, and each get builds a fresh updater.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import dagger.internal.Factory

public object AttachmentDetailsUpdater_Factory : Factory<AttachmentDetailsUpdater> {
    public override fun get(): AttachmentDetailsUpdater = newInstance()

    @JvmStatic
    public fun create(): AttachmentDetailsUpdater_Factory = this

    @JvmStatic
    public fun newInstance(): AttachmentDetailsUpdater = AttachmentDetailsUpdater()
}
