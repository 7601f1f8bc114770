package com.ixlebex.android.files

import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies

// Default for the composition local; fails when no UploadFileRecordDependencies were provided.
internal object LocalUploadFileRecordDependenciesDefault : Function0<UploadFileRecordDependencies?> {
    /**
     * The type allows null, but this never returns; it always throws IllegalStateException.
     */
    override fun invoke(): UploadFileRecordDependencies = error("UploadFileRecordDependencies not provided")
}
