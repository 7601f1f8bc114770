/*
 * Hosts a photo markup fragment and hands its outcome back to the caller as an activity result.
 * Callers build the launch intent with getFileIntent, which carries the image path and the project
 * uid. onCreate injects from the project's component before super.onCreate, so the Dagger fragment
 * factory is in place before fragments are created or restored. The fragment is made through that
 * factory on first launch, or found in its container after recreation. A subscription to the
 * fragment's event stream then maps the outcome to a result code and finishes the activity.
 */
package com.ixlebex.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.fragments.MarkupPhotoFragment
import com.ixlebex.android.fragments.MarkupPhotoFragmentEvents
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class MarkupPhotoActivity : BaseProjectScopedActivity() {
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    @Inject
    lateinit var markupPhotoEvents: MarkupPhotoFragmentEvents

    override val projectUidArg: ProjectUid
        get() = projectUid

    /**
     * Lazy, so the extra is read on first use, which happens during injection at the start of
     * onCreate.
     */
    private val projectUid: ProjectUid by lazy { ProjectUid(intent.getStringExtraNotNull(KEY_PROJECT_UID)) }
    /**
     * Holds the subscription to the fragment's event stream.
     */
    private val disposables = CompositeDisposable()

    private lateinit var markupPhotoFragment: MarkupPhotoFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ProjectComponentProvider)
            .getProjectComponent(projectUid)
            .projectActivityComponentFactory.create(this)
            .inject(this)

        // Fragment restoration happens inside super.onCreate and instantiates through this
        // factory, so it must be assigned before that call.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_markup_photo)

        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)

        if (savedInstanceState == null) {
            val fragmentFactory = supportFragmentManager.fragmentFactory
            val classLoader = MarkupPhotoFragment::class.java.classLoader!!
            // Creating the fragment through the factory rather than a constructor lets injected
            // dependencies be supplied, and attachArguments then adds the image path.
            markupPhotoFragment = with(MarkupPhotoFragment) {
                (fragmentFactory.instantiate(
                    classLoader,
                    MarkupPhotoFragment::class.java.name
                ) as MarkupPhotoFragment).attachArguments(
                intent.getStringExtraNotNull(KEY_IMAGE_FILE)) }
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer,
                    markupPhotoFragment, "MarkupPhotoFragment"
                ).commit()
        } else {
            // After recreation the restored fragment is taken from its container, and the non-null
            // assertion throws if nothing is there.
            markupPhotoFragment = supportFragmentManager.findFragmentById(
                R.id.fragmentContainer
            )!! as MarkupPhotoFragment
        }

        // The when covers both events, so every event sets a result and closes the screen.
        markupPhotoEvents.events.subscribe { event ->
            val resultCode = when (event) {
                MarkupPhotoFragment.Event.OnAnnotated -> Activity.RESULT_OK
                MarkupPhotoFragment.Event.OnCancelled -> Activity.RESULT_CANCELED
            }
            // The launching intent is returned as the result data, so the caller gets back the
            // same extras, including the image path.
            setResult(resultCode, intent)
            finish()
        }.addTo(disposables)
    }

    companion object {
        /**
         * These keys are shared by getFileIntent and onCreate, so they must stay in sync.
         */
        private const val KEY_IMAGE_FILE = "image_path"
        private const val KEY_PROJECT_UID = "projectUid"

        @JvmStatic
        fun getFileIntent(
            context: Context,
            uid: ProjectUid,
            imageFilePath: String
        ): Intent {
            val intent = Intent(context, MarkupPhotoActivity::class.java)
            intent.putExtra(KEY_IMAGE_FILE, imageFilePath)
            intent.putExtra(KEY_PROJECT_UID, uid.uidString)
            return intent
        }
    }
}
