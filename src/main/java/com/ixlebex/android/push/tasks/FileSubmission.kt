/*
 * Uploads the files of a push item in three steps: it fetches upload tokens for the files, uploads
 * each local file with its token, then registers the files with those tokens. makeRequest fixes
 * this order, and subclasses supply the file list and the three network calls. A rejected token or
 * upload response is returned as a PushResponse. A missing local file, a null token body or an
 * IOException during registration is thrown as a sync exception instead.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemNotFoundException
import com.ixlebex.android.push.SyncItemRegistrationException
import com.ixlebex.android.push.SyncItemUploadTokenException
import retrofit2.Response
import java.io.File
import java.io.IOException

abstract class FileSubmission(
    private val app: IxleBexApp,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode
) : PushTask {
    /**
     * Built on first use and read only by logDetail; makeRequest calls getFileItems again for its
     * own list.
     */
    private val fileItems: Array<FileItem> by lazy {
        getFileItems(pushItem)
    }

    /**
     * For files "a.jpg" and "b.jpg" this gives "Files: a.jpg, b.jpg".
     */
    override val logDetail: String by lazy {
        """
        Files: ${fileItems.joinToString(", ") { it.fileName }}
        """.trimIndent()
    }

    override fun makeRequest(): PushResponse {
        val fileSystem = FileSystem(app)
        val fileItems = getFileItems(pushItem)
        val localFiles = fileItems.map {
            fileSystem.getLocalFile(it)
        }

        // Every file is checked before any network call, and the first missing one is thrown.
        val missingFile = localFiles.firstOrNull { file -> !file.exists() }
        if (missingFile != null) {
            throw SyncItemNotFoundException(missingFile)
        }

        // Sizes keep the order of fileItems, so the token call can match each size to its item by
        // position.
        val fileSizes = localFiles.map { it.length() }.toTypedArray()
        val fileTokens = fetchFileTokens(app, fileItems, fileSizes)
        // The first unsuccessful token response ends the request before any file is uploaded.
        val errorResponse = fileTokens.firstOrNull { !it.isSuccessful }
        if (errorResponse != null) {
            return PushResponse.createFromRetrofitResponse(errorResponse)
        }

        val fileTokensRaw = fileTokens.map {
            it.body()
        }.toTypedArray()
        // Pairs each token body with its file item, so the exception can name the item uid and
        // file type of the first null token.
        val nullFileTokenIndex = fileTokensRaw.zip(fileItems).firstOrNull { pair ->
            pair.first == null
        }

        if (nullFileTokenIndex != null) {
            val itemUid = nullFileTokenIndex.second.itemUid
            val fileType = nullFileTokenIndex.second.fileItemType

            throw SyncItemUploadTokenException(
                itemUid,
                fileType.toString()
            )
        }

        // Nulls were rejected above, so filterNotNull drops nothing and each token stays paired
        // with its file by position; zip stops at the shorter list.
        val uploadedFiles = localFiles.zip(fileTokensRaw.filterNotNull()).map {
            uploadFileWithToken(app, it.first, it.second)
        }

        // Only 204 counts as a successful upload, so a 200 would also be returned as an error.
        val uploadErrorResponse = uploadedFiles.firstOrNull { it.code() != 204 }
        if (uploadErrorResponse != null) {
            return PushResponse.createFromRetrofitResponse(uploadErrorResponse)
        }

        try {
            // requireNoNulls cannot fail here because null tokens were already thrown; only an
            // IOException from registration is wrapped.
            return registerFiles(app, fileItems, fileTokensRaw.requireNoNulls())
        } catch (e: IOException) {
            throw SyncItemRegistrationException(e)
        }
    }

    protected abstract fun getFileItems(pushItem: PushItem): Array<FileItem>

    protected abstract fun fetchFileTokens(
        app: IxleBexApp,
        fileItems: Array<FileItem>,
        fileSizes: Array<Long>
    ): List<Response<AssetToken>>

    protected abstract fun uploadFileWithToken(
        app: IxleBexApp,
        file: File,
        token: AssetToken
    ): Response<Any>

    protected abstract fun registerFiles(
        app: IxleBexApp,
        fileItems: Array<FileItem>,
        fileTokens: Array<AssetToken>
    ): PushResponse
}
