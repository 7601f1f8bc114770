/*
 * Shows the detail screen for one link in a project. Callers go through startActivity, which puts
 * the project, sheet and link uids into the intent, records an analytics view when a project uid
 * is present, and then launches the screen. onCreate sets up the toolbar with up navigation and,
 * on first creation only, adds a LinkDetailFragment built from the same three extras.
 */
package com.ixlebex.android.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.fragments.LinkDetailFragment
import com.ixlebex.pgfoundation.ProjectUid

class LinkDetailActivity : BaseProjectScopedActivity() {

    /**
     * The uid is read from the intent extra again on every access rather than being cached.
     */
    override val projectUidArg: ProjectUid
        get() = ProjectUid(intent.getStringExtraNotNull("project_uid"))

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_detail)
        val toolbar = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val activity: Activity = this
        val toolbar1 = findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)
        // Tapping the toolbar's navigation icon goes through onBackPressed, so it behaves the same
        // as the system back action.
        toolbar1.setNavigationOnClickListener {
            activity.onBackPressed()
        }
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another one here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val f: LinkDetailFragment
            f = LinkDetailFragment.Companion.newInstance(intent.getStringExtraNotNull("project_uid"), intent.getStringExtraNotNull("sheet_uid"), intent.getStringExtraNotNull(
                "uid"))
            val tag = LinkDetailFragment.TAG
            fragmentTransaction.add(
                R.id.container,
                f,
                tag
            ).commit()
        }
    }

    companion object {
        fun startActivity(activity: Activity, link: Link) {
            val `in` = Intent(activity, LinkDetailActivity::class.java)
            `in`.putExtra("project_uid", link.projectUid)
            `in`.putExtra("sheet_uid", link.sheetUid)
            `in`.putExtra("uid", link.uid)
            val projectUid = link.projectUid
            // Both null and "" skip the analytics call, but the activity is still started either
            // way.
            if (projectUid != null && projectUid.isNotEmpty()) {
                val application = activity.application as IxleBexApp
                application.getProjectComponent(ProjectUid(projectUid)).analytics.links.viewDetail(link)
            }
            activity.startActivity(`in`)
        }
    }
}
