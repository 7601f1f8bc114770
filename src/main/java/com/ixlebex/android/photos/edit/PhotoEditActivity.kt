/*
 * Hosts a navigation graph that opens on the photo edit screen, can move on to a markup screen,
 * and sends the edited result back to its caller. Callers build the launch Intent with the
 * companion factories, which set the file path, the project uid and, for camera flows only, a
 * source tag. onCreate injects from the component for that project before super.onCreate, so the
 * Dagger fragment factory is in place when fragments are created. Events from the two screens
 * drive navigation and finishing. Their subscriptions sit in one CompositeDisposable that
 * onDestroy clears.
 */
package com.ixlebex.android.photos.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.core.util.TouchEventDispatcher
import com.ixlebex.android.databinding.ActivityPhotoEditBinding
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.fragments.MarkupPhotoFragment
import com.ixlebex.android.fragments.MarkupPhotoFragmentArgs
import com.ixlebex.android.fragments.MarkupPhotoFragmentEvents
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Main entry point for photo editing and markup
 */
class PhotoEditActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra key on the result Intent that holds the edit result; callers read it in their
         * activity result handling.
         */
        const val RESULT_PHOTO_EDIT = "RESULT_PHOTO_EDIT"
        /**
         * The factories write these keys and the lazy properties below read them, so both sides
         * must use these same constants.
         */
        private const val KEY_IMAGE_FILE = "image_path"
        private const val KEY_IMAGE_SOURCE = "image_source"
        private const val KEY_PROJECT_UID = "projectUid"

        /**
         * Edit flow
         */
        fun getEditIntent(context: Context, projectUid: ProjectUid, filePath: String) =
            getBaseIntent(context, projectUid, filePath)

        /**
         * Take photo flow
         */
        fun getCameraImageIntent(context: Context, projectUid: ProjectUid, filePath: String) =
            getBaseIntent(context, projectUid, filePath)
                .putExtra(KEY_IMAGE_SOURCE, "camera_image")

        /**
         * Record video flow
         */
        fun getCameraVideoIntent(context: Context, projectUid: ProjectUid, filePath: String) =
            getBaseIntent(context, projectUid, filePath)
                .putExtra(KEY_IMAGE_SOURCE, "camera_video")

        /**
         * Every factory builds on this Intent. The edit flow adds no KEY_IMAGE_SOURCE, so
         * imageSource is null in that flow. The project uid is stored as its uidString and wrapped
         * in a ProjectUid again when read.
         */
        private fun getBaseIntent(context: Context, projectUid: ProjectUid, filePath: String) =
            Intent(context, PhotoEditActivity::class.java).apply {
                putExtra(KEY_IMAGE_FILE, filePath)
                putExtra(KEY_PROJECT_UID, projectUid.uidString)
            }
    }

    /**
     * Lazy, so the Intent is first read in onCreate, where it picks which project component does
     * the injection.
     */
    private val projectUid: ProjectUid by lazy {
        ProjectUid(intent.getStringExtraNotNull(KEY_PROJECT_UID))
    }

    private val imagePath: String by lazy {
        intent.getStringExtraNotNull(KEY_IMAGE_FILE)
    }

    /**
     * Null in the edit flow, "camera_image" or "camera_video" in the camera flows; it is passed
     * unchanged into the start screen's arguments.
     */
    private val imageSource: String? by lazy {
        intent.getStringExtra(KEY_IMAGE_SOURCE)
    }

    //events
    @Inject
    lateinit var photoEditEvents: PhotoEditFragmentEvents

    /**
     * onCreate subscribes to this stream to leave the markup screen.
     */
    @Inject
    lateinit var markupPhotoEvents: MarkupPhotoFragmentEvents

    //view
    private val binding: ActivityPhotoEditBinding by lazy(NONE) {
        // Unsynchronized lazy; it is only used from onCreate.
        ActivityPhotoEditBinding.inflate(layoutInflater)
    }

    //navigation
    private val navController: NavController
        get() = findNavController(R.id.navHostFragment)

    //services
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    /**
     * dispatchTouchEvent asks this dispatcher before normal touch dispatch.
     */
    @Inject
    lateinit var touchEventDispatcher: TouchEventDispatcher

    //disposables
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ProjectComponentProvider).getProjectComponent(projectUid)
            .projectActivityComponentFactory
            .create(this)
            .inject(this)

        // This must come before super.onCreate, because super.onCreate restores saved fragments,
        // and without it they would be built by the default factory without injection.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The start destination receives imagePath and imageSource as its arguments.
        navController.setGraph(
            R.navigation.navigation_photo_edit,
            PhotoEditFragmentArgs(imagePath, imageSource).toBundle()
        )
        // The builder gets no top-level destination ids.
        val configuration =
            AppBarConfiguration.Builder()
                .build()

        //add the toolbar to nav controller
        findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).setupWithNavController(
            navController, configuration)

        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))

        //handle edit events and markup photo events
        photoEditEvents.events.subscribe { event ->
            when {
                // Done is matched by type because it carries a result. It is returned with
                // RESULT_OK and the activity then finishes.
                event is PhotoEditFragment.Event.OnDoneClicked -> {
                    val resultData = Intent().apply {
                        putExtra(RESULT_PHOTO_EDIT, event.result)
                    }
                    setResult(Activity.RESULT_OK, resultData)
                    finish()
                }
                // Annotate opens markup on the same imagePath, so markup edits the same file as
                // the edit screen.
                event == PhotoEditFragment.Event.OnAnnotateClicked -> {
                    navController
                        .navigate(R.id.photoMarkup,
                            MarkupPhotoFragmentArgs(imagePath).toBundle())
                }
            }
        }.addTo(disposables)

        // Both annotated and cancelled go back up to the edit screen. Any other markup event is
        // ignored.
        markupPhotoEvents.events.subscribe { event ->
            if (event == MarkupPhotoFragment.Event.OnAnnotated
                || event == MarkupPhotoFragment.Event.OnCancelled) {
                navController.navigateUp()
            }
        }.addTo(disposables)

    }

    /**
     * The toolbar's up button pops the navigation stack first. The default handling runs only when
     * there is nothing to pop.
     */
    override fun onSupportNavigateUp() =
        navController.navigateUp() || super.onSupportNavigateUp()

    override fun onDestroy() {
        // Disposes the event subscriptions, whose lambdas hold this activity, so they end with it.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * When the injected dispatcher returns true, the event counts as consumed and never reaches
     * the view hierarchy.
     */
    override fun dispatchTouchEvent(event: MotionEvent) =
        touchEventDispatcher.dispatchTouchEvent(event) || super.dispatchTouchEvent(event)


}
