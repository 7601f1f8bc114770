/*
 * Shows media shared into the app by other apps and lets a signed-in user send it to one or more
 * chosen projects. onCreate checks sign-in before injecting dependencies. It then feeds two
 * controllers: photo previews come from the incoming intent, and the project list comes from the
 * repository's local project stream. The selectedProjects list is written by project clicks, read
 * by the project controller for checked state, and copied as project uids into the intent when
 * Send is pressed. A success event from the presenter shows a toast and closes the screen, and
 * every subscription is disposed in onDestroy.
 */
package com.ixlebex.android.photos.bulkUpload

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrinex.analyticslib.LoginNavigationSource
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.isImageOrVideoType
import com.ixlebex.android.databinding.ActivityPhotoBulkUploadBinding
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.model.ProjectModelComparator
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.hasStoragePermission
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.login.AuthenticationEmailActivity
import com.ixlebex.android.photos.references.BulkPhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber

class PhotoBulkShareActivity : AppCompatActivity() {

    /**
     * These injected fields are only set by the inject call in onCreate, so they must not be read
     * before it or after a failed sign-in check.
     */
    @field:[Inject IoScheduler] lateinit var bgScheduler: Scheduler
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var projectComponentProvider: ProjectComponentProvider
    @Inject lateinit var projectRepository: ProjectRepository

    private val destroyDisposables = CompositeDisposable()
    private val bulkUploadPhotoController = BulkUploadPhotoController()
    /**
     * The second lambda reads selectedProjects when it is called, not at construction, so a
     * project shows as selected exactly while it is in that list.
     */
    private val bulkUploadProjectController = BulkUploadProjectController({ onProjectClick(it) }, { it in selectedProjects })
    /**
     * Membership uses ProjectModel equality through contains and remove, so a re-emitted but equal
     * model stays selected.
     */
    private val selectedProjects = arrayListOf<ProjectModel>()
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(applicationContext) }
    /**
     * Unsynchronized lazy, because the binding is only touched from the main thread.
     */
    private val binding: ActivityPhotoBulkUploadBinding by lazy(NONE) {
        ActivityPhotoBulkUploadBinding.inflate(layoutInflater)
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the user is not signed in, checkSignedIn has already called finish(), so returning
        // here skips injection and setContentView entirely.
        if (!checkSignedIn()) {
            return
        }

        app.userComponent.photoBulkShareComponent().inject(this)

        setContentView(binding.root)
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.send_to_pg)

        // Sets the initial choice between the preview list and the permission prompt, before any
        // request is made.
        onExternalStoragePermissionChange(hasStoragePermission())

        binding.noPermissionsToPreviewPhotos.setOnClickListener {
            // API 32 and below use the single storage permission. Newer versions ask for both
            // media permissions whenever either one is missing, and nothing is requested if access
            // is already granted.
            if (Build.VERSION.SDK_INT <= 32) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(READ_EXTERNAL_STORAGE),
                        REQUEST_CODE_STORAGE_PERMISSION
                    )
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                        ),
                        REQUEST_CODE_STORAGE_PERMISSION
                    )
                }
            }
        }

        binding.photosRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            setController(bulkUploadPhotoController)
        }

        binding.projectsRecyclerView.apply {
            setHasFixedSize(true)
            setController(bulkUploadProjectController)
        }

        // distinctUntilChanged drops identical snapshots. Missing project lists count as empty,
        // ACS projects come before PG projects, and the combined list is then sorted. An error is
        // only logged, which ends the stream.
        projectRepository.observeLocalProjectChanges()
            .distinctUntilChanged()
            .map {
                (it.acsProjects.getOrDefault(listOf()) + it.pgProjects.getOrDefault(listOf()))
            }
            .map { it.sortedWith(ProjectModelComparator()) }
            .subscribe(
                { projects ->
                    bulkUploadProjectController.setData(projects.map {
                        // Pairs each project with whether its uid is flagged as on the device, so
                        // the controller can render that state.
                        it to (application as IxleBexApp).appComponent.preferences.isProjectOnDevice(it.uid)
                    })
                },
                { Timber.e(it) }
            )
            .addTo(destroyDisposables)

        // The shared media is read once from the launching intent.
        onIntent(intent)

        val effectHandler = BulkPhotoReferencesEffectsHandler(projectComponentProvider, preferences, bgScheduler)
        val referencesViewModelFactory = PhotoReferencesCreationMobius.Factory(effectHandler)
        // Scoped to this activity through ViewModelProvider, so the view model outlives
        // configuration changes.
        val referencesViewModel = ViewModelProvider(this, referencesViewModelFactory)[PhotoReferencesCreationMobius::class.java]

        val presenterEvents = PhotoReferencesProgressPresenterEvents()
        PhotoReferencesProgressPresenter(referencesViewModel, presenterEvents)
            .bindView(this, PhotoReferencesProgressDialogView(supportFragmentManager))

        binding.sendButton.setOnClickListener {
            // The project uids are added to the activity's own intent, so createPhotos receives
            // the shared streams and the target projects together.
            intent.putExtra(
                "INTENT_EXTRA_PROJECT_UIDS",
                selectedProjects.map { it.uid }.toTypedArray()
            )
            referencesViewModel.createPhotos(600, -1, intent)
        }

        // On success the toast reports the count of selected projects, and then the screen closes.
        presenterEvents.events.subscribe {
            if (it is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess) {
                Toast.makeText(
                    this,
                    getString(R.string.sent_photos_or_videos_to_x_projects, selectedProjects.size),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }.addTo(destroyDisposables)
    }

    override fun onDestroy() {
        // Disposes the project stream and the presenter event subscription. After a failed sign-in
        // check the container is still empty.
        destroyDisposables.clear()
        super.onDestroy()
    }

    // endregion

    // region Helpers

    private fun onIntent(intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SEND -> {
                if (intent.isImageOrVideoType()) {
                    (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                        setData(listOf(it))
                    }
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                if (intent.isImageOrVideoType()) {
                    // If the intent has no stream list, the previews stay empty.
                    intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let {
                        setData(it)
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun setData(uris: List<Uri>) {
        bulkUploadPhotoController.setData(uris)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CODE_STORAGE_PERMISSION -> {
                // Only the first grant result is read. On API 33 and above this is
                // READ_MEDIA_VIDEO, because it is listed first in the request array.
                onExternalStoragePermissionChange(
                    grantResults.isNotEmpty() &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                )
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * @return true if signed in, false otherwise.
     */
    private fun checkSignedIn(): Boolean {
        // The static instance is used because field injection has not run yet at this point.
        val signedIn = Preferences.getInstance(this).isSignedIn
        if (!signedIn) {
            Toast.makeText(
                this,
                R.string.please_sign_in_to_perform_this_action,
                Toast.LENGTH_LONG
            ).show()
            startActivity(
                AuthenticationEmailActivity.getLaunchIntent(
                    this,
                    LoginNavigationSource.SHARE_PHOTOS_SCREEN
                )
            )
            finish()
        }
        return signedIn
    }

    private fun onExternalStoragePermissionChange(hasPermission: Boolean) {
        binding.photosRecyclerView.visibility = if (hasPermission) View.VISIBLE else View.GONE
        binding.noPermissionsToPreviewPhotos.visibility = if (hasPermission) View.GONE else View.VISIBLE
    }

    private fun onProjectClick(projectModel: ProjectModel) {
        // Toggles the selection. Clicking a project adds it, and clicking it again removes it.
        if (selectedProjects.contains(projectModel)) {
            selectedProjects.remove(projectModel)
        } else {
            selectedProjects.add(projectModel)
        }

        // For example, three selected projects give the selected_projects title formatted with 3,
        // and zero falls back to the default title.
        title = when (selectedProjects.size) {
            0 -> getString(R.string.send_to_pg)
            1 -> getString(R.string.one_selected_project)
            else -> getString(R.string.selected_projects, selectedProjects.size)
        }

        // Send stays disabled until at least one project is selected.
        binding.sendButton.isEnabled = selectedProjects.size > 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves the same as the back button.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Request code used for both storage permission requests and matched in
         * onRequestPermissionsResult.
         */
        const val REQUEST_CODE_STORAGE_PERMISSION = 100
    }
}
