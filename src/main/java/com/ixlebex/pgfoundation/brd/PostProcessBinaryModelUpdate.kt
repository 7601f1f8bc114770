/*
 * Defers the downloader's state update for one model and its success flag to a later suspend call.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.network.models.BinaryDataModel

private class PostProcessBinaryModelUpdate (
    private val downloader: BinaryResourceDownloader,
    private val updatedModel: BinaryDataModel,
    private val success: Boolean
) {
    suspend operator fun invoke() {
        downloader.updateBinaryModelDownloadState(updatedModel, success)
    }
}
