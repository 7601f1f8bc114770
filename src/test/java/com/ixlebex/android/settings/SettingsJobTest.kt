package com.ixlebex.android.settings

import android.os.Looper
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import com.ixlebex.android.R
import com.ixlebex.android.fragments.AboutFragment
import com.ixlebex.android.fragments.StorageSettingsFragmentDialog
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.signedInApp
import com.ixlebex.android.storeProject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 11 (settings and storage): from the project list, Settings opens SettingsFragment (ProjectListActivity's graph);
 * its Storage entry opens StorageSettingsFragmentDialog, which shows the device storage chosen and its free space;
 * choosing the other storage and saving stores it in the preferences. Its About entry shows the attribution page that
 * the app's assets hold.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsJobTest {
    @Test
    fun storageSettingsSaveTheChoiceAndAboutShowsTheAttributions() {
        val app = signedInApp()
        app.storeProject("Harbour Bridge") // with no project the list shows its endless loader
        val controller = Robolectric.buildActivity(ProjectListActivity::class.java, ProjectListActivity.getLaunchIntent(app)).setup()
        idle()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val noNew = object : ViewModelProvider.Factory { override fun <T : ViewModel> create(modelClass: Class<T>): T = error("not made by the screen") }
        // what the project list's app bar calls for its Settings item (AppBarCallbacks.onSettingsClicked)
        ViewModelProvider(host.childFragmentManager.fragments.single().viewModelStore, noNew)
            .get("AccProjectListMobius", AccProjectListMobius::class.java).onViewAction(AccProjectListMobius.Action.View.AppBar.OnSettingsClicked)
        idle()
        val settings = host.childFragmentManager.fragments.single() as SettingsFragment

        settings.findPreference<Preference>(settings.getString(R.string.settings_screen_storage_key))!!.performClick()
        idle()
        val dialog = (settings.childFragmentManager.findFragmentByTag(StorageSettingsFragmentDialog.TAG) as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.findViewById<RadioButton>(R.id.internal_storage_radio)!!.isChecked)
        assertTrue(dialog.findViewById<TextView>(R.id.internal_storage_space)!!.text.isNotEmpty())

        dialog.findViewById<android.view.View>(R.id.external_storage)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Preferences.EXTERNAL_STORAGE, app.preferences.storagePreference)

        settings.findPreference<Preference>(settings.getString(R.string.settings_screen_about_key))!!.performClick()
        idle()
        val about = host.childFragmentManager.fragments.single() as AboutFragment
        val page = shadowOf(about.requireView().findViewById<WebView>(R.id.about_web_view)).lastLoadedUrl
        assertEquals("file:///android_asset/about_attribution.html", page)
        assertTrue(app.assets.open(page.removePrefix("file:///android_asset/")).reader().readText().contains("Open source software"))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
