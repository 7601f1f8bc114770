/*
 * Default zero-argument callback that ignores the call and returns Unit.
 */
package com.ixlebex.android.components.attachments.component.view.compose

/**
 * No-op default callback.
 */
internal object AttachmentsEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
