/*
 * Screen that asks whether to fetch a project's background resources now or skip them. Skip only
 * closes the screen. Download runs on the IO scheduler and moves this project's ResourceDownload
 * rows from priority level 5 to level 3. It then starts ResourceDownloadService. The activity
 * closes at once, without waiting for that work to finish, so the update keeps running after the
 * screen is gone.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.R
import com.ixlebex.android.databinding.ActivityBackgroundResourceBinding
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.services.ResourceDownloadService
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class BackgroundResourceActivity : AppCompatActivity() {

    companion object {
        private const val KEY_PROJECT_UID = "project_uid"

        fun getLaunchIntent(context: Context, projectUid: String) : Intent {
            return Intent(context, BackgroundResourceActivity::class.java).apply {
                putExtra(KEY_PROJECT_UID, projectUid)
                // NEW_TASK allows launching from a context that is not an Activity, such as the
                // application or a service.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    /**
     * NONE skips synchronisation, which is enough because the binding is only touched from
     * onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBackgroundResourceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            titleText.setText(R.string.new_project_assets)
            body.setText(R.string.opt_to_download_background_resources)

            buttonNegative.setText(R.string.skip_background_resource)
            buttonPositive.setText(R.string.download_background_resources_now)

            buttonNegative.setOnClickListener {
                onSkipPressed()
            }

            buttonPositive.setOnClickListener {
                onDownloadPressed()
            }
        }
    }

    fun onSkipPressed() {
        Timber.v("Pressed skip on background resource activity")
        finish()
    }

    fun onDownloadPressed() {
        Timber.v("Pressed download now on background resource activity")

        // Raise this project's queued downloads from priority 5 to 3, then start the download service
        Schedulers.io().scheduleDirect {
            // Only rows matching both the project uid and level 5 change, so rows at any other
            // level keep their priority.
            CrudMapper(this, ResourceDownload.EMPTY).update(SqlQuery.withWhere(BasicConjunction.and(
                    BasicSelection.`is`("project_uid", intent.getStringExtra(KEY_PROJECT_UID)),
                    BasicSelection.`is`("priority_level", 5)
            )), FluentContentValues().put("priority_level", 3 as Int?).contentValues())
            // The service is started even when the update matched no rows.
            startService(Intent(applicationContext, ResourceDownloadService::class.java))
        }
        // Runs before the scheduled work has finished, so that work holds this finishing activity
        // as its context.
        finish()
    }
}
