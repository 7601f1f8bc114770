package com.ixlebex.android.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Job 11 (settings and storage): from the project list, Settings opens SettingsFragment (ProjectListActivity's graph);
 * its Storage entry opens StorageSettingsFragmentDialog, which shows the storage chosen and the device's free space;
 * choosing the other storage (a finger's tap on its radio at a phone's size reaches its row) and saving stores it in
 * the preferences. Its About entry shows the attribution page that the app's assets hold.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SettingsJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun storageSettingsSaveTheChoiceAndAboutShowsTheAttributions() {
        val app = signedInApp()
        app.storeProject("Harbour Bridge") // with no project the list shows its endless loader
        app.preferences.storagePreference = Preferences.EXTERNAL_STORAGE // files kept on a memory card that is gone now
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
        assertTrue(dialog.findViewById<RadioButton>(R.id.external_storage_radio)!!.isChecked)
        assertTrue(dialog.findViewById<TextView>(R.id.internal_storage_space)!!.text.isNotEmpty())

        tap(dialog.findViewById<View>(R.id.internal_storage_radio)!!)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Preferences.INTERNAL_STORAGE, app.preferences.storagePreference)

        settings.findPreference<Preference>(settings.getString(R.string.settings_screen_about_key))!!.performClick()
        idle()
        val about = host.childFragmentManager.fragments.single() as AboutFragment
        val page = shadowOf(about.requireView().findViewById<WebView>(R.id.about_web_view)).lastLoadedUrl
        assertEquals("file:///android_asset/about_attribution.html", page)
        assertTrue(app.assets.open(page.removePrefix("file:///android_asset/")).reader().readText().contains("Open source software"))

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A finger's tap at the view's centre, sent to its window as the touch screen sends it. */
    private fun tap(view: View) {
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
