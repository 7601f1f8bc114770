/*
 * Hosts the LMV viewer screen. onCreate gets an LmvComponent for the project uid in the intent and
 * lets it inject the activity. It then installs the injected fragment factory and builds an
 * LmvFragment from the intent extras, placing it in the layout's container. The same component is
 * exposed as the toolbar component. reopenModel closes this screen and opens the current document
 * again through DocumentOpener2.
 */
package com.ixlebex.android.lmv.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.databinding.ActivityLmvBinding
import com.ixlebex.android.lmv.di.LmvComponent
import com.ixlebex.android.lmv.di.LmvToolbarComponent
import com.ixlebex.android.lmv.di.LmvToolbarComponentProvider
import com.ixlebex.pgfoundation.DocumentUid
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import timber.log.Timber

/**
 * Wrapping class for the LMV library.
 *
 * The project, document and LMV model details are read from the intent extras
 * and handed to an [LmvFragment].
 */

@ExperimentalCoroutinesApi
class LmvActivity : AppCompatActivity(), LmvToolbarComponentProvider {

    /**
     * Set by lmvComponent.inject in onCreate; reopenModel uses it to start the document screen
     * again.
     */
    @Inject
    lateinit var documentOpener2: DocumentOpener2

    /**
     * Also filled by the injection in onCreate, and installed as the fragment manager's factory
     * before super.onCreate runs.
     */
    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    private lateinit var binding: ActivityLmvBinding

    /**
     * Reads lmvComponent, so asking for it before onCreate has assigned that field throws
     * UninitializedPropertyAccessException.
     */
    override val toolbarComponent: LmvToolbarComponent
        get() = lmvComponent

    /**
     * Order matters here: injection comes first so the lateinit fields hold values, and the
     * fragment factory must be set before super.onCreate, which is where the fragment manager
     * recreates any saved fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        //Force left-to-right layout direction
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        //Inject components
        val projectUid = intent.getStringExtraNotNull("project_uid")

        // The application context must implement LmvComponent.ComponentProvider, otherwise this
        // cast throws ClassCastException.
        lmvComponent = (applicationContext as LmvComponent.ComponentProvider)
            .provideLmvComponent(this, projectUid)
            .also {
                it.inject(this)
            }

        supportFragmentManager.fragmentFactory = daggerFragmentFactory
        super.onCreate(savedInstanceState)
        binding = ActivityLmvBinding.inflate(layoutInflater) //Binding instantiation
        setContentView(binding.root)

        //Creating the Fragment
        val factory = supportFragmentManager.fragmentFactory
        // The lambda's value is whatever attachArguments returns, so lmvFragment is that result
        // rather than the bare instance; the cast throws if the factory yields anything other than
        // an LmvFragment.
        val lmvFragment =
            factory.instantiate(LmvFragment::class.java.classLoader!!, LmvFragment::class.java.name)
                .let {
                    with(it as LmvFragment) {
                        val documentUid = intent.getStringExtraNotNull("document_uid")
                        val documentTitle =
                            intent.getStringExtraNotNull("document_title")
                        val backbuttontitle =
                            intent.getStringExtraNotNull("back_button_title")
                        // A missing extra means offline mode (true).
                        val isOffline =
                            intent.getBooleanExtra("com.evrinex.lmv.viewer.activities.LmvViewerActivity.is-offline", true)

                        val urn = intent.getStringExtraNotNull("com.evrinex.lmv.viewer.activities.LmvViewerActivity.urn")
                        val guid =
                            intent.getStringExtraNotNull("com.evrinex.lmv.viewer.activities.LmvViewerActivity.guid")
                        // Lineage is optional and becomes an empty string when absent; clear-cache
                        // defaults to false.
                        val lineage =
                            intent.getStringExtra("com.evrinex.lmv.viewer.activities.LmvViewerActivity.lineage") ?: ""
                        val clearcache =
                            intent.getBooleanExtra("com.evrinex.lmv.viewer.activities.LmvViewerActivity.clear-cache", false)
                        val offlinedir =
                            intent.getStringExtraNotNull("com.evrinex.lmv.viewer.activities.LmvViewerActivity.offline-dir")

                        // 0 is passed when no preselected element id was supplied.
                        val elementId = intent.getLongExtra("pre_selected_element_id", 0)
                        attachArguments(
                            projectUid,
                            documentUid,
                            documentTitle,
                            backbuttontitle,
                            isOffline,
                            urn,
                            guid,
                            lineage,
                            clearcache,
                            offlinedir,
                            elementId
                        )
                    }
                }

        //Setting up fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, lmvFragment, lmvFragment.tag)
            .commit()
    }

    //Method to reopen a model; only the document uid is carried over from the current intent.
    fun reopenModel() {
        // finish only schedules the close, so the activity can still serve as the context for
        // openActivity below.
        finish()
        // When the extras bundle or document_uid is missing, the chain yields null and the warning
        // is logged instead of opening a screen.
        intent.extras?.getString("document_uid")?.let { id ->
            documentOpener2.openActivity(this, DocumentUid(id))
        } ?: Timber.w("Unable to reopen document, documentUid not present")
    }

    // Using lateinit, since it will be initialized after constructing the activity.
    private lateinit var lmvComponent: LmvComponent
}
