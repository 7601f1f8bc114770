/*
 * Hosts the camera flow for one project. The launch intent supplies the project uid, output
 * directory and camera feature mode. onCreate injects from that project's component and installs
 * the fragment factory. On a fresh start it empties the output directory and starts the camera
 * navigation graph with those values. When the fragment calls capturingCompleted, the activity
 * returns OK or CANCELED with the launch intent and finishes.
 */
package com.ixlebex.android.camera.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.camera.ui.fragments.CameraFragment
import com.ixlebex.android.camera.ui.fragments.CameraFragmentArgs
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.databinding.ActivityCameraBinding
import com.ixlebex.pgfoundation.ProjectUid
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Camera activity that integrates [CameraFragment]. Pass [CameraActivity.getLaunchIntent] to
 * [android.app.Activity.startActivityForResult].
 */
class CameraActivity : AppCompatActivity(), CameraFragment.Callbacks {

    @Inject
    lateinit var fragmentFactory: DaggerFragmentFactory

    /**
     * The literal key has to match the one getLaunchIntent writes.
     */
    private val projectUid by lazy { intent.getStringExtraNotNull("projectUid") }
    private val outputDirectory: File by lazy {
        val path = intent.getStringExtraNotNull(OUTPUT_DIRECTORY)
        File(path)
    }

    private val cameraMode: CameraFeatureMode by lazy {
        // The cast is to a non-null type, so the intent must carry this extra; getLaunchIntent
        // always puts it.
        intent.getParcelableExtra(CAMERA_FEATURE_MODE) as CameraFeatureMode
    }

    /**
     * Only read on the main thread, in onCreate, so no lazy synchronization is needed.
     */
    private val binding: ActivityCameraBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCameraBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = IxleBexApp.getApp(this)
        // Injection comes first because the fragment factory it supplies must be set before
        // super.onCreate, which can recreate saved fragments through that factory.
        app.getProjectComponent(ProjectUid(projectUid)).inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Skipped on recreation, so files already captured survive and NavHostFragment restores
        // its own graph and state.
        if (savedInstanceState == null) {
            // Clear out any leftover files in the output directory
            lifecycleScope.launch(Dispatchers.IO) {
                outputDirectory.deleteRecursively()
                outputDirectory.mkdirs()
            }
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
            navHostFragment.navController.setGraph(
                R.navigation.navigation_camera,
                CameraFragmentArgs(projectUid, outputDirectory, cameraMode).toBundle()
            )
        }
    }

    override fun capturingCompleted(isSuccess: Boolean) {
        setResult(
            if (isSuccess) {
                Activity.RESULT_OK
            } else {
                Activity.RESULT_CANCELED
            },
            intent
        )
        finish()
    }

    companion object {
        private const val OUTPUT_DIRECTORY = "STORAGE_LOCATION"
        private const val CAMERA_FEATURE_MODE = "CAMERA_FEATURE_MODE"

        /**
         * Used to start activity for result.
         *
         * @param outputDirectory file path to storage location for photos
         * @param projectUid project uid
         */
        fun getLaunchIntent(
            context: Context,
            outputDirectory: String,
            projectUid: String,
            cameraFeatureMode: CameraFeatureMode = CameraFeatureMode.GENERAL
        ): Intent {
            // The Parcelable cast picks that putExtra overload, matching getParcelableExtra when
            // the mode is read back.
            return Intent(context, CameraActivity::class.java)
                .putExtra(OUTPUT_DIRECTORY, outputDirectory)
                .putExtra("projectUid", projectUid)
                .putExtra(CAMERA_FEATURE_MODE, cameraFeatureMode as Parcelable)
        }
    }
}
