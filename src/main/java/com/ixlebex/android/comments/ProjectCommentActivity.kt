/*
 * Hosts CommentFragment in a toolbar layout for one project, whose UID comes from the launch
 * intent. A launch intent always carries the project UID and may add a destination, a type and a
 * custom title. onCreate treats a missing extra the same as a null one, so a missing destination
 * falls back to the project UID and a missing type to "project". The fragment is added only on
 * first creation. Up navigation either returns a result for "issue" comments or reopens
 * ProjectActivity on its MORE tab.
 */
package com.ixlebex.android.comments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.pgfoundation.ProjectUid

class ProjectCommentActivity: BaseProjectScopedActivity() {
    /**
     * Read from the intent on every access instead of being cached.
     */
    override val projectUidArg
        get() =
            ProjectUid(intent.getStringExtraNotNull(KEY_PROJECT_UID))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_frame_layout)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // A null custom title, including one passed explicitly to the five-argument
            // getLaunchIntent, falls back to the default project comments string.
            if (intent.getStringExtra(KEY_CUSTOM_TITLE) == null) {
                setTitle(R.string.project_comments)
            } else {
                setTitle(intent.getStringExtra(KEY_CUSTOM_TITLE))
            }
        }

        // On recreation the FragmentManager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // Launched through the two-argument getLaunchIntent, this yields destination = project
            // UID and type = "project", so the comments attach to the project itself.
            val destinationUid = if (intent.getStringExtra(KEY_DESTINATION_UID) == null) {
                                    projectUidArg.uidString
                                } else {
                                    intent.getStringExtraNotNull(
                                            KEY_DESTINATION_UID
                                    )
                                }
            val type = if (intent.getStringExtra(KEY_TYPE) == null) {
                            "project"
                        } else {
                            intent.getStringExtraNotNull(KEY_TYPE)
                        }
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.root,
                    CommentFragment.newInstance(
                        projectUidArg.uidString,
                        destinationUid,
                        type
                    )
                )
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == android.R.id.home) {
            // Only the exact type "issue" takes this branch. It sets result code 32354 and goes
            // back to the caller instead of opening ProjectActivity.
            if (intent.getStringExtra(KEY_TYPE) != null &&
                intent.getStringExtra(KEY_TYPE) == "issue") {
                setResult(32354)
                onBackPressed()
            } else {
                startActivity(
                        ProjectActivity.getLaunchIntent(
                                this, projectUidArg.uidString, ProjectActivity.Tab.MORE
                        ).apply {
                            // CLEAR_TOP removes the activities above an existing ProjectActivity
                            // in the task, and finish() closes this one too, so Up does not leave
                            // it on the back stack.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                )
                finish()
            }
            // Returning true consumes the Up event, so the superclass never handles it.
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        private const val KEY_PROJECT_UID = "key_project_uid"
        private const val KEY_DESTINATION_UID = "key_destination_uid"
        private const val KEY_TYPE = "key_type"
        private const val KEY_CUSTOM_TITLE = "key_custom_title"

        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            projectUid: String
        ): Intent =
            Intent(context, ProjectCommentActivity::class.java).apply {
                putExtra(KEY_PROJECT_UID, projectUid)
            }

        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            projectUid: String,
            destinationUid: String?,
            type: String?,
            customTitle: String?
        ): Intent =
            Intent(context, ProjectCommentActivity::class.java).apply {
                // putExtra stores nulls for the optional arguments, and onCreate reads those
                // exactly like absent extras, so passing null selects each default.
                putExtra(KEY_PROJECT_UID, projectUid)
                putExtra(KEY_DESTINATION_UID, destinationUid)
                putExtra(KEY_TYPE, type)
                putExtra(KEY_CUSTOM_TITLE, customTitle)
            }
    }
}
