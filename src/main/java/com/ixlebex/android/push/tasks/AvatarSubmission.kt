/*
 * Uploads a user's avatar image. It makes sure the file is a JPEG below a size limit, asks the
 * backend for an asset token keyed by a fresh uid, uploads the bytes with that token, and then
 * links the uploaded asset to the user. Conversion and rescaling rewrite the source file in place,
 * so the caller's file changes on disk. After a successful push, each local project's user version
 * sequence is bumped so later syncs see the user change. Network calls use execute(), so
 * uploadAvatar blocks its thread.
 */
package com.ixlebex.android.push.tasks

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixlebex.android.components.fetchers.BasePhotoFetcher
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.push.SyncImageConversionException
import com.ixlebex.android.push.SyncItemNotFoundException
import com.ixlebex.android.push.SyncItemUploadTokenException
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import com.ixlebex.pgfoundation.domain.models.documents.FileType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.UUID
import timber.log.Timber
import javax.inject.Inject

/**
 * The content resolver and preferences are used only for the local version bump after a push.
 */
class AvatarSubmission @Inject constructor(
    private val cacaService: CacahueteService,
    private val assetService: IxleBexAssetApiService,
    private val contentResolver: ContentResolver,
    private val preferences: Preferences
) {

    fun uploadAvatar(sourceFile: File): PushResponse {
        if (!sourceFile.exists()) {
            throw SyncItemNotFoundException(sourceFile)
        }

        // Non-JPEG input goes through convertImage, which can return null; the elvis turns that
        // null into a SyncImageConversionException.
        val avatarFile = sourceFile.run {
            when {
                isJpeg() -> sourceFile
                else -> convertImage(sourceFile)
            }
        } ?: throw SyncImageConversionException(sourceFile)

        // MAX_AVATAR_PHOTO_LENGTH is 5 * 1024 * 1024 bytes, and a file of exactly that length is
        // already rescaled. The length is read again below, so the token request carries the size
        // after rescaling.
        if (avatarFile.length() >= MAX_AVATAR_PHOTO_LENGTH) {
            rescaleImage(avatarFile)
        }

        Timber.i("Avatar file path: %s, size %s ", avatarFile.absolutePath, avatarFile.length())

        // GetAssetToken
        val filesize = avatarFile.length()
        // The same uid names the asset in the token request and is sent again as photo_uid, which
        // ties the uploaded file to the user's avatar.
        val uid = UUID.randomUUID().toString()
        val params = hashMapOf<String, Any>("filesize" to filesize)

        cacaService.avatarToken(uid, params).execute().let { response ->
            when {
                response.isSuccessful -> {
                    // A successful token response without a body counts as a token failure, not as
                    // an empty push.
                    val assetToken = response.body() ?: throw SyncItemUploadTokenException(uid, SYNC_AVATAR_TYPE)
                    val uploadFileResponse = UploadFileHelper.uploadFile(assetService, avatarFile, assetToken)

                    // Only a 204 from the upload goes on to update the user record, and the push
                    // result then comes from that second call.
                    if (204 == uploadFileResponse.code()) {
                        val postParams = hashMapOf<String, Any>("photo_uid" to uid)
                        return cacaService.updateUserAvatar(postParams).execute().let { updateAvatarResponse ->
                            PushResponse.createFromRetrofitResponse(updateAvatarResponse)
                        }.also {
                            if (it.isSuccessful) {
                                updateLocalUserVersion()
                            }
                        }
                    }

                    // Any other upload status becomes the push result directly; if it still counts
                    // as successful, the project versions are bumped just as in the 204 case.
                    return PushResponse.createFromRetrofitResponse(uploadFileResponse).also {
                        if (it.isSuccessful) {
                            updateLocalUserVersion()
                        }
                    }
                }
                else -> return PushResponse.createFromRetrofitResponse(response)
            }
        }
    }

    /**
     * Walks every project row and builds sequence preferences from that project's uid. For
     * example, a stored version of 3 becomes 4.
     */
    private fun updateLocalUserVersion() {
        // on a change of user data bump the local user version of every project
        contentResolver.query(Project.CONTENT_URI, Project.COLUMNS, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val userSequencePrefs = SyncSequencePreferences(
                    cursor.getString(cursor.getColumnIndex("uid"))!!,
                    preferences.userPreferences,
                    Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
                )
                val currentSequence = userSequencePrefs.currentSyncSequence
                // a local user version that was never set stays at 0
                if (currentSequence > 0) {
                    userSequencePrefs.updateSyncSequence(currentSequence + 1)
                }
            }
        }
    }

    /**
     * The file is opened twice because the scaler takes one stream for the bounds and one for
     * decoding. The scaled bitmap is written back over the same file as a quality-100 JPEG, and IO
     * errors are only logged, so uploadAvatar goes on with whatever is on disk.
     */
    private fun rescaleImage(sourceFile: File) {
        try {
            FileInputStream(sourceFile).use { fis ->
                FileInputStream(sourceFile).use { fisBounds ->
                    val bmp = BasePhotoFetcher.getScaledBitmapFromInputStream(fis, fisBounds) ?: return
                    val out = FileOutputStream(sourceFile)
                    bmp?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.close()
                    bmp?.recycle()
                }
            }
        } catch (e: IOException) {
            Timber.i(e)
        }
    }

    /**
     * Decodes the image, rewrites the same file's bytes as a JPEG, then renames the file to the
     * same path with the JPEG extension. For example, /a/b.png is renamed to /a/b plus that
     * extension. Returns null when the image can't be decoded or an IO error occurs.
     */
    private fun convertImage(sourceFile: File): File? {
        try {
            val fis = FileInputStream(sourceFile)
            val bmp = BitmapFactory.decodeStream(fis) ?: run {
                fis.close()
                return null
            }
            fis.close()
            val fos = FileOutputStream(sourceFile)
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            bmp.recycle()
            // Keeps the path up to, but not including, the last dot.
            val sourceJpegFileName: String = sourceFile.absolutePath.run {
                substring(0, this.lastIndexOf("."))
            }
            FileType.JPEG.let { jpeg ->
                sourceFile.renameTo(File("$sourceJpegFileName.${jpeg.extension}"))
                return File("$sourceJpegFileName.${jpeg.extension}")
            }
        } catch (e: IOException) {
            Timber.e(e, "failed to convert avatar image")
            return null
        }
    }

    companion object {
        private const val MAX_AVATAR_PHOTO_LENGTH = 5242880
        private const val SYNC_AVATAR_TYPE = "Avatar"
    }
}

/**
 * The path is lowercased with Locale.US so the check does not depend on the device locale. It then
 * matches the FileType.JPEG extension regardless of case.
 */
private fun File.isJpeg(): Boolean {
    return absolutePath.lowercase(Locale.US).endsWith(".${FileType.JPEG.extension}")
}
