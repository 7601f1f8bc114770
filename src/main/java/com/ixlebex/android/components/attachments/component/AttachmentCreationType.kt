package com.ixlebex.android.components.attachments.component

/** What kind of file an attachment is made from; PHOTO and VIDEO get a thumbnail. */
enum class AttachmentCreationType {
    PHOTO,
    VIDEO,
    OTHER
}
