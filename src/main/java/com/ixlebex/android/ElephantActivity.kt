/*
 * An activity that shows a model document through a navigation graph, started with extras naming
 * the project, document, bubble path, gzip DB path, texture, title, viewable and bound entity.
 * onCreate first injects dependencies from the project component chosen by the projectUid extra.
 * It installs the Dagger fragment factory before super.onCreate, then builds the navigation graph
 * with a start destination picked by a feature flag and hands it every intent extra. As a
 * ModelOpener it can finish itself and open the same document again through DocumentOpener2.
 */
package com.ixlebex.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.elephant.ModelOpener
import com.ixlebex.android.elephant.R
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.pgfoundation.DocumentUid
import javax.inject.Inject
import timber.log.Timber

class ElephantActivity :
    AppCompatActivity(),
    ModelOpener {

    companion object {
        /**
         * Optional arguments default to null and are still put, so a reader's getString returns
         * null whether the extra was passed as null or left out.
         */
        fun startActivity(
            context: Context,
            projectUid: String,
            documentUid: String,
            bubblePath: String,
            dbPath: String,
            fileName: String,
            texturePath: String? = null,
            viewableGuid: String? = null,
            boundEntityId: String? = null
        ) {
            context.startActivity(
                Intent(context, ElephantActivity::class.java)
                    .putExtra("projectUid", projectUid)
                    .putExtra(EXTRA_DOCUMENT_UID, documentUid)
                    .putExtra(EXTRA_BUBBLE_PATH, bubblePath)
                    .putExtra(EXTRA_GZIP_DB_PATH, dbPath)
                    .putExtra(EXTRA_TEXTURE_PATH, texturePath)
                    .putExtra(EXTRA_FILE_TITLE, fileName)
                    .putExtra(EXTRA_VIEWABLE_GUID, viewableGuid)
                    .putExtra(EXTRA_BOUND_ENTITY_ID, boundEntityId)
            )
        }

        const val EXTRA_DOCUMENT_UID = "documentUid"
        const val EXTRA_VIEWABLE_GUID = "viewableGuid"
        const val EXTRA_BUBBLE_PATH = "bubblePath"
        const val EXTRA_GZIP_DB_PATH = "dbPath"
        const val EXTRA_TEXTURE_PATH = "texturePath"
        const val EXTRA_FILE_TITLE = "fileTitle"
        /**
         * The key is private, so only startActivity sets this extra by name.
         */
        private const val EXTRA_BOUND_ENTITY_ID = "boundEntityId"
    }

    @Inject
    lateinit var daggerFragmentFactory: DaggerFragmentFactory

    @Inject
    lateinit var documentOpener2: DocumentOpener2

    @Inject
    lateinit var elephantFeatureFlags: ElephantFeatureFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        // Layout direction is forced to left-to-right whatever the locale.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

        // startActivity and ElephantIntentBuilder both add the "projectUid" extra read here.
        // Injection has to run before the fragment factory is used.
        ixleBexApp
            .getProjectComponent(intent.getStringExtraNotNull("projectUid"))
            .projectActivityComponentFactory
            .create(this)
            .inject(this)

        // The factory must be set before super.onCreate, because that call recreates saved
        // fragments with whatever factory is installed at that moment.
        supportFragmentManager.fragmentFactory = daggerFragmentFactory

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_elephant)
        // The toolbar id comes from the alloy resources rather than this module's R.
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        // The graph is inflated in code so its start destination can change before it is set on
        // the controller.
        val graph = navHostFragment.navController.navInflater
            .inflate(R.navigation.navigation_elephant)

        if (elephantFeatureFlags.use2DMarkups) {
            graph.setStartDestination(R.id.elephantMarkupExtension)
        }

        // All intent extras become the arguments of the start destination.
        navHostFragment.navController.setGraph(graph, intent.extras)
    }

    override fun reopenModel() {
        // The activity finishes first. A fresh activity for the same document is then opened with
        // this one as the context.
        finish()

        val documentUid = intent.extras
            ?.getString(EXTRA_DOCUMENT_UID)

        // If the document uid is missing, only a warning is logged, and the activity stays
        // finished.
        if (documentUid != null) {
            documentOpener2.openActivity(this, DocumentUid(documentUid))
        } else {
            Timber.w("Unable to reopen document, documentUid not present")
        }
    }
}
