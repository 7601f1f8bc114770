/*
 * Hosts the field report instance screens in one activity. It injects its project-scoped
 * dependencies, checks that the project is in the database and on the device, then shows a start
 * fragment: either one the fragment manager restored or one chosen from the launch intent. Every
 * fragment swap goes through showModalFragment, which replaces the single container and adds a
 * back stack entry only for fragments not yet attached. FragmentChangeEvents carries requests to
 * swap fragments, pop the back stack or toggle the app bar, and the activity publishes the current
 * fragment on that same relay. The activity finishes once its back stack is empty.
 */
package com.ixlebex.android.fieldreports.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.databinding.ActivityFragmentContainerBinding
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.comments.thread.CommentThreadFragment
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionFragment
import com.ixlebex.android.fieldreports.references.forms.selection.attachArguments
import com.ixlebex.android.fieldreports.references.forms.templates.FormTemplateSelectionFragment
import com.ixlebex.android.fieldreports.references.forms.templates.attachArguments
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.models.comment.CommentType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * The container for displaying a Field Report's Instance.
 *
 * Hosts a single fragment at a time below a persistent app bar. The fragment
 * to start with is chosen from the launch intent; later fragment changes
 * arrive through [FragmentChangeEvents].
 */
class FieldReportInstanceActivity : BaseProjectScopedActivity() {

    @Inject lateinit var projectMode: ProjectMode
    @Inject lateinit var projectFlags: ProjectFlags
    @Inject lateinit var projectViewModelFactory: ProjectViewModel.Factory
    /**
     * One relay serves both directions: the activity reads FragmentToChange, BackstackTagToClear
     * and UpdateToolbarVisibility from it and writes CurrentFragment to it.
     */
    @Inject lateinit var fragmentChangeEvents: FragmentChangeEvents
    /**
     * Installed on the fragment manager before super.onCreate so that fragments restored from
     * saved state are built through it too.
     */
    @Inject lateinit var fragmentFactory: DaggerFragmentFactory

    companion object {
        const val TAG: String = "FieldReportInstanceActivity"
        /**
         * Hashes the class name and keeps only the low 16 bits, so the value always falls in
         * 0..65535, whatever the sign of the hash.
         */
        val RESULT_CODE_ERROR = FieldReportInstanceActivity::class.java.name.hashCode() and 0xFFFF

        /**
         * Back stack name given to the selection and template fragments; the constants below it
         * are the values accepted for the FRAGMENT_TO_START extra.
         */
        const val BACK_STACK_TAG = "back_stack_tag"
        const val FORM_INSTANCE = "form_instance"
        const val FORM_TEMPLATES = "form_template"
        const val FORM_SELECTIONS = "form_selections"
        const val FORM_COMMENT_THREAD = "form_comment_thread"

        /**
         * Every argument is optional here, but PROJECT_UID is always read with a non-null
         * assertion. ENTITY_URN is needed for the comment thread, FORM_REFERENCE_DATA for
         * selections and templates, and TYPE_UID and INSTANCE_UID for the form instance.
         */
        fun getLaunchIntent(
                context: Context,
                projectUid: String? = null,
                typeUid: String? = null,
                instanceUid: String? = null,
                preSelectedForms: List<String>? = null,
                formReferenceData: FormReferenceData? = null,
                entityUrn: String? = null,
                fragmentToStart: String? = null
        ): Intent = Intent(context, FieldReportInstanceActivity::class.java).apply {
            putExtra(Args.PROJECT_UID, projectUid)
            putExtra(Args.TYPE_UID, typeUid)
            putExtra(Args.INSTANCE_UID, instanceUid)
            // The intent API takes only an ArrayList, so the list is copied into one; a null list
            // stays null and is read back as null.
            putStringArrayListExtra(Args.PRESELECTED_FORMS, preSelectedForms?.let(::ArrayList))
            putExtra(Args.FORM_REFERENCE_DATA, formReferenceData)
            putExtra(Args.ENTITY_URN, entityUrn)
            putExtra(Args.FRAGMENT_TO_START, fragmentToStart)
        }.also {
            Timber.d("projecUid: $projectUid, typeUid: $typeUid, instanceUid: $instanceUid")
        }
    }

    private object Args {
        const val PROJECT_UID = "project_uid"
        const val TYPE_UID = "type_uid"
        const val INSTANCE_UID = "instance_uid"
        const val PRESELECTED_FORMS = "preselected_forms"
        const val FORM_REFERENCE_DATA = "form_reference_data"
        const val ENTITY_URN = "entity_urn"
        const val FRAGMENT_TO_START = "fragment_to_start"
    }

    /**
     * Assumes the application object is an IxleBexApp; any other type throws a ClassCastException
     * on first use.
     */
    private val app by lazy { applicationContext as IxleBexApp }

    /**
     * Inflated once, on first access; no thread-safety mode is used, so it must only be touched
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    private val projectViewModel: ProjectViewModel by lazy {
        // The provider returns the same ViewModel for this activity across configuration changes,
        // so the project query is not rebuilt on rotation.
        ViewModelProvider(this, projectViewModelFactory).get()
    }

    private val disposables = CompositeDisposable()

    /**
     * Read once and cached. It throws if the extra is missing, and it is needed before
     * super.onCreate to build the project component.
     */
    override val projectUidArg: ProjectUid by lazy {
        ProjectUid(intent.getStringExtra(Args.PROJECT_UID)!!)
    }

    /**
     * These getters re-read the intent on each access and throw if the extra is absent, so they
     * may only be used on paths whose extras were supplied.
     */
    private val typeUid: String
        get() = intent.getStringExtra(Args.TYPE_UID)!!

    private val instanceUid: String
        get() = intent.getStringExtra(Args.INSTANCE_UID)!!

    private val projectUidExtra: String
        get() = intent.getStringExtra(Args.PROJECT_UID)!!

    private val formReferenceData: FormReferenceData
        get() = intent.getParcelableExtra(Args.FORM_REFERENCE_DATA)!!

    /**
     * The only intent value allowed to be null; it is passed as is to the selection fragment.
     */
    private val preSelectedList: ArrayList<String>?
        get() = intent.getStringArrayListExtra(Args.PRESELECTED_FORMS)

    /**
     * The order matters: injection, then the fragment factory, then super.onCreate, which restores
     * fragments that need both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ((application as ProjectComponentProvider)
                .getProjectComponent(projectUidArg))
                .fieldReportInstanceActivityComponentFactory
                .create(this)
                .inject(this)

        supportFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)

        // Ensure that we're not executing inside of a project that does not
        // belong on the device.
        projectViewModel.projectSingle
                .subscribe(
                        { model: ProjectModel ->
                            Timber.d("Project ${model.uid} found.")
                            // The project exists in the database but is not marked as present on
                            // the device, so the error handler is called with its uid.
                            if (!app.appComponent.preferences.isProjectOnDevice(model.uid)) {
                                NavigationHandler.handleError(
                                        IllegalStateException("A Project is not exist on a device. ${model.uid}"),
                                        this,
                                        model.uid
                                )
                            }
                        },
                        {
                            // The project query failed, so the error is reported against the uid
                            // from the intent, since no model is available.
                            NavigationHandler.handleError(
                                    IllegalStateException("A Project-dependent activity opened for a project that is not in the db. $projectUidArg"),
                                    this,
                                    projectUidArg.uidString
                            )
                        }
                )
                .addTo(disposables)

        setContentView(binding.root)

        // Support the toolbar in androids SDK.
        setSupportActionBar(findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar))
        // The app bar shows an up arrow; its click is routed to onBackPressed by
        // setToolbarNavigationClickListener.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Setup the listener for the toolbar's navigation button.
        setToolbarNavigationClickListener()

        // If we've already added a fragment then lets assume its
        // the correct fragment (i.e. don't just add whatever we get
        // from the intent extra if we already have the correct
        // fragment loaded) otherwise look at the extra to determine
        // what to start on.
        val lastFragment = supportFragmentManager.fragments.lastOrNull()
        // After recreation the manager already holds the restored fragment. Passing it to
        // showModalFragment finds it attached, so no extra back stack entry is added and back
        // still closes the screen after one press.
        if (lastFragment != null) {
            showModalFragment(lastFragment, lastFragment.tag)
        } else {
            handleFragmentDisplaying()
        }

        // Each new fragment is pushed, so popping the first one leaves zero entries and the
        // activity closes rather than show an empty container.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }

        fragmentChangeEvents.eventsRelay.subscribe {
            if (it is FragmentChange.FragmentToChange) {
                // Publishes the incoming fragment as current before the transaction is committed.
                fragmentChangeEvents.eventsRelay.accept(FragmentChange.CurrentFragment(it.fragment))
                showModalFragment(it.fragment, it.backStackTag)
            } else if (it is FragmentChange.BackstackTagToClear) {
                // Pops every entry down to and including the one with this name; if that empties
                // the stack, the listener above finishes the activity.
                supportFragmentManager.popBackStack(it.backStackTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else if (it is FragmentChange.UpdateToolbarVisibility) {
                binding.appBarLayout.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            }
        }.addTo(disposables)
    }

    /**
     * Public so it can be called again if the toolbar's listener is replaced.
     */
    fun setToolbarNavigationClickListener() {
        findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).setNavigationOnClickListener {
            // Delegate to the back button so that the back stack is popped
            // the same way as on a back press.
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes both the project query and the relay subscription, so no callbacks reach the
        // destroyed activity.
        disposables.clear()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // After the default back handling, reports the last fragment in the manager's list as the
        // current one; nothing is sent if no fragment remains.
        supportFragmentManager.fragments.lastOrNull()?.apply {
            fragmentChangeEvents.eventsRelay.accept(FragmentChange.CurrentFragment(this))
        }
    }

    /**
     * Builds the start fragment from the FRAGMENT_TO_START extra and shows it with the matching
     * back stack name.
     */
    private fun handleFragmentDisplaying() {
        val fragment: Fragment
        val tag: String?

        when (intent.getStringExtra(Args.FRAGMENT_TO_START)) {
            FORM_COMMENT_THREAD -> {
                // The feature flag picks the comments implementation. Both branches need
                // ENTITY_URN, and the flagged one also passes the project uid and the forms
                // comment type.
                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS_MENTIONS)) {
                    val acsFragment = fragmentFactory
                        .instantiate(
                            AcsCommentsFragment::class.java.classLoader!!,
                            AcsCommentsFragment::class.java.name
                        ) as AcsCommentsFragment

                    fragment = with(AcsCommentsFragment) {
                        acsFragment.attachArguments(
                            projectUid = projectUidArg.uidString,
                            destinationUid = intent.getStringExtra(Args.ENTITY_URN)!!,
                            commentType = CommentType.FORMS
                        )
                    }
                } else {
                    val threadFragment = fragmentFactory
                        .instantiate(
                            CommentThreadFragment::class.java.classLoader!!,
                            CommentThreadFragment::class.java.name,
                        ) as CommentThreadFragment

                    fragment = with(CommentThreadFragment) {
                        threadFragment.attachArguments(
                            entityUrn = intent.getStringExtra(Args.ENTITY_URN)!!
                        )
                    }
                }
                tag = "comments_tag"
            }
            FORM_INSTANCE -> {
                // An explicit form instance request always builds a new NavHostFragment.
                fragment = createFormInstanceFragmentWrapper(false /* shouldRecycle */)
                tag = null
            }
            FORM_SELECTIONS -> {
                val data = formReferenceData
                fragment = (fragmentFactory
                    .instantiate(
                        FormReferenceSelectionFragment::class.java.classLoader!!,
                        FormReferenceSelectionFragment::class.java.name
                    ) as FormReferenceSelectionFragment)
                    .attachArguments(
                        preSelectedList,
                        data.parentUid,
                        data,
                        projectUidExtra,
                    )
                tag = BACK_STACK_TAG
            }
            FORM_TEMPLATES -> {
                fragment = (fragmentFactory
                    .instantiate(
                        FormTemplateSelectionFragment::class.java.classLoader!!,
                        FormTemplateSelectionFragment::class.java.name
                        ) as FormTemplateSelectionFragment)
                    .attachArguments(formReferenceData)
                tag = BACK_STACK_TAG
            }
            else -> {
                // Covers a missing or unknown extra: an existing form instance host is reused if
                // present, otherwise a new one is created.
                fragment = createFormInstanceFragmentWrapper(true /* shouldRecycle */)
                tag = null
            }
        }

        showModalFragment(fragment, tag)
    }

    private fun showModalFragment(modalFragment: Fragment?, backStackTag: String?) {
        if (modalFragment != null) {
            // Identity check against attached fragments: restored or already shown fragments get
            // no new back stack entry, new ones do.
            val isNewFragment = !supportFragmentManager.fragments.contains(modalFragment)

            // Replace removes whatever occupies the container, so only one fragment is shown at a
            // time.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, modalFragment)
                    .apply { if (isNewFragment) addToBackStack(backStackTag) }
                    .commit()

            hideToolbarIfAttachmentComponent(modalFragment)
        }
    }

    private fun hideToolbarIfAttachmentComponent(modalFragment: Fragment) {
        // Only an added NavHostFragment is inspected. A host just committed is not yet added,
        // because commit is scheduled, so this check takes effect mainly for reused hosts.
        val navHost = (modalFragment as? NavHostFragment)?.takeIf {
            it.isAdded
        }

        navHost?.let { nonNullNavHost ->
            if (FormInstanceFragment.ATTACHMENT_COMPONENT_FRAGMENTS.contains(nonNullNavHost.navController.currentDestination?.id)) {
                // This only hides the app bar; making it visible again depends on an
                // UpdateToolbarVisibility event.
                binding.appBarLayout.visibility = View.GONE
            }
        }
    }

    // Gets an existing NavHostFragment when recycling is requested and one is
    // present, otherwise creates a new one.
    private fun createFormInstanceFragmentWrapper(recycle: Boolean): NavHostFragment =
            recycle.takeIf { it }?.run {
                // Example: recycle is false, so takeIf yields null, the safe cast yields null and
                // a new host is created. If recycle is true but the found fragment is missing or
                // not a NavHostFragment, a new host is created as well.
                this@FieldReportInstanceActivity.supportFragmentManager.findFragmentById(R.id.formInstanceFragment)
            } as? NavHostFragment ?: FormInstanceFragment.newInstanceAsNavHost(
                    typeUid = typeUid,
                    instanceUid = instanceUid,
                    formReferenceData = intent.getParcelableExtra(Args.FORM_REFERENCE_DATA)
            )
}
