package com.ixlebex.android.components.attachments.component

/**
 * What kind of file an attachment is made from; PHOTO and VIDEO get a thumbnail. extension is the
 * one the camera writes for that kind (see CameraFetcher/VideoFetcher FILE_NAME), null for OTHER.
 */
enum class AttachmentCreationType(val extension: String?) {
    PHOTO("jpeg"),
    VIDEO("mp4"),
    OTHER(null)
}
