/*
 * Zero-argument default callback; invoking it has no effect.
 */
package com.ixlebex.android.components.attachments.component.view.compose

/**
 * No-op default callback.
 */
internal object AttachmentsOtherEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
