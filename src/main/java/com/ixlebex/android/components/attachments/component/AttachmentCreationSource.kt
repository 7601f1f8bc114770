package com.ixlebex.android.components.attachments.component

/** Where an attachment's file comes from: a gallery file keeps its own name. */
enum class AttachmentCreationSource {
    CAMERA,
    GALLERY
}
