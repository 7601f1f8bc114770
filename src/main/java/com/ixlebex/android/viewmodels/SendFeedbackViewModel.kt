package com.ixlebex.android.viewmodels

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.databinding.SendFeedbackDialogFragmentBinding
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toLogFile
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.log.Logger
import com.ixlebex.android.push.PushItemDao
import com.ixlebex.android.push.PushQueueUtils
import com.ixlebex.android.push.SyncItemUploadTokenException
import com.ixlebex.android.push.tasks.UploadFileHelper
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import com.ixlebex.pgfoundation.GlobalContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

class SendFeedbackViewModel(
    private val cacahueteService: CacahueteService,
    private val assetApiService: IxleBexAssetApiService,
    private val fileSystem: FileSystem,
    private val globalContext: GlobalContext,
    private val logger: Logger,
    private val projectRepository: ProjectRepository,
    private val pushItemDao: PushItemDao,
    private val preferences: Preferences
) : ViewModel() {

    companion object {
        /**
         * Upper bound in bytes (150,000,000) for the zip of feedback logs.
         */
        private const val MAX_FILE_SIZE = 150000000L
        private const val ZIP_BUFFER = 1024
        private const val USER_SHARED_PREFERENCES = "user_shared_preferences.txt"
        private const val DEVICE_SHARED_PREFERENCES = "device_shared_preferences.txt"
        private const val LOG_RESULTS = "log_results.txt"
    }

    private val disposables = CompositeDisposable()
    /**
     * Simple state flow for spinner visibility
     */
    private val _showSpinner: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showSpinner: StateFlow<Boolean>
        get() = _showSpinner

    /**
     * Changes the visibility of the spinner to toggle on or off
     */
    fun toggleShowSpinner(toggleOn: Boolean) {
        _showSpinner.value = toggleOn
    }

    /**
     * Returns the spinner visibility state
     */
    fun isSpinnerVisible() = showSpinner

    /**
     * Facade to handle the inner function and handle the state of the main thread
     *
     * @param projectUid is the project id you are on
     * @param shouldIncludeLogs the boolean value to send logs in the feedback checkbox
     * @param binding the binding view of the SendFeedbackDialogFragment
     * @param addendum an extra metadata string
     * @param context is the context used to look up the project component
     */
    fun sendInternal(projectUid: String, shouldIncludeLogs: Boolean, binding: SendFeedbackDialogFragmentBinding, addendum: String?, app: IxleBexApp, context: Context) {
        val projectComponent = IxleBexApp.getApp(context).getProjectComponent(ProjectUid(projectUid))

        // Everything in sendFeedbackInternal blocks (blockingGet, execute), so it runs on the io
        // scheduler. Any exception it throws lands in the error callback below.
        Observable.fromCallable {
            sendFeedbackInternal(projectUid, shouldIncludeLogs, binding, addendum, projectComponent,app,context)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    toggleShowSpinner(false)
                    Toast.makeText(context, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
                    // The dialog is dismissed only on success. On error it stays open with its
                    // contents intact.
                    SendFeedbackDialogFragment.alertDialog.dismiss()
                },
                {
                    toggleShowSpinner(false)
                    Timber.e(SendFeedbackException("UIF send feedback error!", it))
                    Toast.makeText(context, R.string.feedback_error, Toast.LENGTH_SHORT).show()

                }
            ).addTo(disposables)
    }

    /**
     * Function to build user information and errors and zip files with logs
     *
     * @param projectUid is the id of the current project
     * @param shouldIncludeLogs is whether to include logs or not in feedback
     * @param binding is the view layout
     * @param addendum the metadata
     * @param projectComponent used for feedback
     * @param context app context
     */
    private fun sendFeedbackInternal(projectUid: String, shouldIncludeLogs: Boolean, binding: SendFeedbackDialogFragmentBinding, addendum: String?, projectComponent: ProjectComponent,app: IxleBexApp, context: Context){
        // This one id names both the local zip file and the file_uid sent when requesting the
        // upload token.
        val feedbackFileUid = UUID.randomUUID().toString()
        val projectMode = projectComponent.projectMode
        // Used whenever the uid is empty or the repository has no matching project.
        var projectName = context.getString(R.string.navigation_error_no_project)

        // Get project name from projectRepo
        if (projectUid.isNotEmpty()) {
            val projectNameOptional = projectRepository.getProjectWithUid(projectUid).blockingGet()

            when (projectNameOptional) {
                is Optional.None -> {
                    projectName = context.getString(R.string.navigation_error_no_project)
                }
                is Optional.Some -> {
                    projectName = projectNameOptional.item.name
                }
            }
        }

        // The report text is cut to its first 4000 characters, so trailing operation details may
        // be lost when many operations fail.
        val errorsForFeedback = getPushQueueErrors(projectUid, app, projectName, projectMode, binding, addendum).take(4000)
        // If no radio button is checked, the id matches neither case and the type falls back to
        // OTHER.
        val tier = when (binding.feedbackTypeRadioGroup.checkedRadioButtonId) {
            R.id.radio_suggestion -> FeedbackWire.FeedbackType.SUGGESTION
            R.id.radio_problem -> FeedbackWire.FeedbackType.PROBLEM
            else -> FeedbackWire.FeedbackType.OTHER
        }

        val feedbackWire = FeedbackWire(
            errorsForFeedback,
            projectUid,
            tier,
            "7.39.0",
            "Android",
            FeedbackWire.getProductType(projectMode),
            null
        )

        // Without logs, nothing is written to disk and a single request is made.
        if (!shouldIncludeLogs) {
            // Send feedback without logs
            val success = sendFeedback(feedbackWire)
            if (!success) {
                throw(SendFeedbackException("Failure to send UIF, logs not requested", null))
            }
            return
        }

        // Add paths to databases and user logs for feedback
        val localDataPath = context.getDatabasePath("ixlebex.db")
        val projectDbPath = context.getDatabasePath(projectComponent.projectContext.projectDbFileName)
        val globalDbPath = context.getDatabasePath(globalContext.globalDbFileName)

        // Write logs file
        val logResultsFile = fileSystem.createTempFile(
            FileItem.newLogFile(projectUid, LOG_RESULTS)
        )
        // The writer is closed by use, so the log text is flushed before the file is zipped.
        OutputStreamWriter(logResultsFile.outputStream()).use {
            it.write("*******Logs******* \n")
            logger.logs().forEach { log ->
                it.write(log + " \n")
            }
            it.write("*******Error logs******* \n")
            logger.errorLogs().forEach { errorLog ->
                it.write(errorLog + " \n")
            }
        }

        // Create user_shared_preferences log file
        val userSharedPreferencesFile = fileSystem.createTempFile(
            FileItem.newLogFile(projectUid, USER_SHARED_PREFERENCES)
        )
        val userSharedPreferences = preferences.userPreferences.toLogFile(
            userSharedPreferencesFile
        )

        // Create device_shared_preferences log file
        val deviceSharedPreferencesFile = fileSystem.createTempFile(
            FileItem.newLogFile(projectUid, DEVICE_SHARED_PREFERENCES)
        )
        val deviceSharedPreferences = preferences.devicePreferences.toLogFile(
            deviceSharedPreferencesFile
        )

        // Feedback is in zip format, so we need to add all the logs to one mutable list
        val logFiles = mutableListOf(
            localDataPath,
            userSharedPreferences,
            deviceSharedPreferences,
            logResultsFile
        )
        // Project and global databases are attached only in BUILD mode. Other modes send the app
        // database, both preference dumps and the log text.
        if (projectMode == ProjectMode.BUILD) {
            logFiles.addAll(
                setOf(projectDbPath, globalDbPath)
            )
        }

        // Zip the logs in one zip folder
        val zipFile = zipFiles(logFiles, fileSystem.createTempFile(FileItem.newLogFile(projectUid, feedbackFileUid)))
        val request = fetchZipFileToken(feedbackFileUid, zipFile)
        if (!request.isSuccessful) {
            throw(SyncItemUploadTokenException(feedbackFileUid, "feedback log"))
        }
        // A successful response with an empty body throws here and is reported as a send error.
        val logsToken = request.body()!!

        val uploadResult = UploadFileHelper.uploadFile(assetApiService, zipFile, logsToken)
        // A failed upload does not abort. The feedback is still sent, just without the logs link,
        // and an error is raised only if that send also fails.
        if (uploadResult.code() != 204) {
            val success = sendFeedback(feedbackWire)
            if (!success) {
                throw(SendFeedbackException("Failure to send UIF, upload error: ${uploadResult.code()}", null))
            }
            return
        }

        // The key is cast without a check. If it is absent or not a string, the exception goes to
        // the error callback in sendInternal.
        val s3Key = logsToken.fields["key"] as String
        val uifSuccess = sendFeedback(
            feedbackWire.copy(dataFileS3Key = logsToken.action + s3Key)
        )

        if (!uifSuccess) {
            throw(SendFeedbackException("Failure to send UIF with S3 key", null))
        }
    }

    // Sending feedback - helper functions
    private fun sendFeedback(feedbackWire: FeedbackWire): Boolean {
        // Only PROBLEM reports are also written to the app's own log, including the full text.
        if(feedbackWire.feedbackType == FeedbackWire.FeedbackType.PROBLEM){
            Timber.w(
                SendFeedbackException("UIF sent on client version ${feedbackWire.clientVersion}" +
                        " for ${feedbackWire.projectUid}: ${feedbackWire.text}"
                    , null
                )
            )
        }

        // A synchronous call, so it must never run on the main thread.
        val response = cacahueteService.sendFeedback(feedbackWire).execute()
        return response.isSuccessful
    }

    /**
     * Functions for generating zipped file
     */

    /**
     * Returns the compressed file size in bytes
     */
    private fun getCompressedFileSize(file: File): Long {
        // Measures a file by compressing it into a throwaway archive. On any error the size of
        // whatever was written, possibly 0, is returned.
        val temp = File.createTempFile("temp","temp")
        try {
            val fos = FileOutputStream(temp)
            val zos = ZipOutputStream(BufferedOutputStream(fos))
            val data = ByteArray(ZIP_BUFFER)
            val fis = FileInputStream(file)
            val origin = BufferedInputStream(fis, ZIP_BUFFER)
            zos.putNextEntry(ZipEntry(file.name))
            var count = origin.read(data, 0, ZIP_BUFFER)
            while (count != -1) {
                zos.write(data, 0, count)
                count = origin.read(data, 0, ZIP_BUFFER)
            }
            origin.close()
            zos.close()
        } catch (e: Exception) {
            Timber.w(SendFeedbackException("Error generating temp zip file", e))
        }
        val size = temp.length()
        // The throwaway archive is removed before returning, so only its length leaves this
        // method.
        temp.delete()
        return size
    }


    /**
     *  Zip files in logList to logZip
     *
     *  @param logList: List of log files to be zipped.
     *  @param logZip: The destination zip file

    Note: if error in zipping, it will default to the zip file of logs generated thus far
     */
    private fun zipFiles(logList: List<File>, logZip: File): File {
        try {
            val dest = FileOutputStream(logZip)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            val data = ByteArray(ZIP_BUFFER)
            for (dataFile in logList) {
                val fi = FileInputStream(dataFile)
                val origin = BufferedInputStream(fi, ZIP_BUFFER)
                val entry = ZipEntry(dataFile.name)
                // The remaining budget is measured from what has reached the file so far, so it
                // shrinks as entries are written. Every size check below is against this cap, not
                // against the file's own limit.
                val space = MAX_FILE_SIZE - logZip.length()
                val fileSize = dataFile.length()

                // strategy: If the worst case compression ratio (1/4) makes the zip bigger
                // than MAX_FILE_SIZE, skip it. If the file doesn't fit uncompressed, try actually
                // compressing. If the dataFile is still too large, skip it
                if (fileSize * .25 > space) {
                } else if (fileSize > space && getCompressedFileSize(dataFile) > space) {
                } else {
                    // Entries are named by file name only, so two inputs with the same name would
                    // collide in the archive.
                    out.putNextEntry(entry)

                    // write to stream
                    var count: Int
                    count = origin.read(data, 0, ZIP_BUFFER)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, ZIP_BUFFER)
                    }
                    origin.close()
                }
            }
            out.close()
        } catch (e: Exception) {
            Timber.w(SendFeedbackException("Error zipping files for feedback", e))
        }
        return logZip
    }

    /**
     * Helper to generate and execute network call to fetch feedback zip upload token
     *
     * @param feedbackFileUid: UUID for the zip file.
     * @param zip: Zip of files to be uploaded as feedback attachment.
     * @return AssetToken: containing parameters for upload.
     */
    private fun fetchZipFileToken(
        feedbackFileUid: String,
        zip: File
    ): Response<AssetToken> {
        val map = mapOf(
            "filesize" to zip.length(),
            "file_uid" to feedbackFileUid
        )
        // The reported size is the finished zip, taken after zipFiles has closed it.
        return cacahueteService.feedbackFileToken(map).execute()
    }

    /**
     * Takes the first Project that has a failed operation.
     */
    fun getFailingProjectUid(app: IxleBexApp): String {
        // The result is cast to ProjectResponse without a check. A missing project list becomes an
        // empty list, giving "".
        val localProjects = (projectRepository.getAllProjects().blockingGet() as ProjectRepository.ProjectResponse)
            .allProjects()
            .getOrElse(::emptyList)

        // The push queue is scanned project by project in repository order, and the first one with
        // any failed operation wins.
        val failedUid = localProjects.firstOrNull { !PushQueueUtils.pushQueueForProject(it.uid,app).failedOperations().isEmpty() }?.uid
        if (failedUid != null) {
            return failedUid
        }
        return ""
    }

    /**
     * Returns a string with information about the push queue errors for the given project.
     */
    private fun getPushQueueErrors(
        projectUid: String,
        app: IxleBexApp,
        projectName: String?,
        projectMode: ProjectMode,
        binding: SendFeedbackDialogFragmentBinding,
        addendum: String?
    ): String {
        var firstString = projectMode.name

        /** Custom comment by the user */
        val customComment = listOfNotNull(
            binding.feedbackText.editText?.text?.toString(),
            addendum
        ).joinToString("\n\n")
        val userEmail = preferences.currentUserEmail
        val appVersion = projectMode.name + " 7.39.0"
        val sdkVersion = Build.VERSION.SDK_INT

        // trimIndent strips the shared leading indentation, so the report text starts at column
        // zero.
        var finalString = """
            $firstString: $customComment
            *****************************
            Upload Sync Error Information
            *****************************
            User: $userEmail
            App Version: $appVersion
            SDK Version: $sdkVersion
            Project: $projectName - $projectUid
            Failed Operation Count: ${PushQueueUtils.pushQueueForProject(projectUid, app).failedOperations().size}
            
            """.trimIndent()

        // Details are limited to 10 operations to keep the text bounded.
        PushQueueUtils.pushQueueForProject(projectUid, app).failedOperations().take(10).forEachIndexed { index, operation ->
            // Find the local push item for this operation
            val json = JSONObject(operation.data)
            // Operations that carry clientOperationIdentifier are matched to a local push item and
            // labelled Native. All others are labelled PGF.
            val clientOperationIdentifier = if (json.has("clientOperationIdentifier")) {
                json["clientOperationIdentifier"]
            } else {
                null
            }
            val pushItem = clientOperationIdentifier?.let {
                pushItemDao.getById(it.toString())
            }
            var dataString = operation.data
            val method:String
            if (pushItem != null) {
                method = "Native"
            } else{
                method = "PGF"
            }
            finalString += """
                
                --------------
                Operation #${index + 1}:
                --------------
                ∙ Operation Name: ${operation.localizedDescription}
            """.trimIndent()
            if (pushItem != null) {
                // For new field reports the ids come from the queued request body. Updates use the
                // destination uid instead.
                if (pushItem.method == "create_new_field_report") {
                    val fieldReportInstance =
                        JsonHelper.getMapper().readValue(pushItem.body,
                            FieldReportInstanceJson::class.java)
                    val fieldReportId = fieldReportInstance.uid ?: "no model id found"
                    finalString += "\n∙ Field Report Id: $fieldReportId"
                    val fieldReportTemplateId = fieldReportInstance.templateTypeUid ?: "no report template found"
                    finalString += "\n∙ Field Report Template Id: $fieldReportTemplateId"
                } else if (pushItem.method == "update_field_report") {
                    val fieldReportId = pushItem.destinationUid
                    finalString += "\n∙ Field Report Id: $fieldReportId"
                } else {
                    finalString += "\n∙ Local Operation Info: $pushItem"
                }
                // The method is added to the data section only, not to the summary lines above.
                dataString += "\n∙ Operation method: ${pushItem.method}"
            }
            finalString += """
                
                ∙ Failure Reason (From Server):
                ∙ Message: ${operation.failureReason?.responseError?.message}   
                
                -- developer debug information --

                ∙ Operation Type: $method
                ∙ Operation Data: $dataString 
                
                               
            """.trimIndent()
        }

        return finalString
    }

    /**
     * Clears the disposables when the view model is cleared
     */
    override fun onCleared() {
        // Clearing drops the pending callbacks, so no toast or dismiss runs after the view model
        // is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Extends Throwable directly, so catch blocks written for Exception will not catch it.
     */
    class SendFeedbackException(override val message: String?, override val cause: Throwable?) :
        Throwable(message, cause)

    class Factory @Inject constructor(
        private val cacahueteService: CacahueteService,
        private val assetApiService: IxleBexAssetApiService,
        private val fileSystem: FileSystem,
        private val globalContext: GlobalContext,
        private val logger: Logger,
        private val projectRepository: ProjectRepository,
        private val pushItemDao: PushItemDao,
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and the cast is unchecked. This factory must only be asked for
         * SendFeedbackViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            SendFeedbackViewModel(
                cacahueteService,
                assetApiService,
                fileSystem,
                globalContext,
                logger,
                projectRepository,
                pushItemDao,
                preferences
            ) as T
    }
}
