package com.ixlebex.android.camera.activities

import android.Manifest.permission
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.ixlebex.android.R
import com.ixlebex.android.SignedInProject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job 28: the camera screen of an open project asks for the camera; refused, it says why and ends cancelled. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CameraJobTest {

    @After
    fun ownContextsOff() {
        System.clearProperty("robolectric.createActivityContexts")
    }

    @Test
    fun refusedCameraPermissionEndsTheCaptureCancelled() {
        val (app, _) = SignedInProject.open("project-cam")
        val output = File(app.filesDir, "capture").apply { mkdirs(); File(this, "old.jpg").writeText("x") }
        val intent = CameraActivity.getLaunchIntent(app, output.path, "project-cam")
        // the screen reads the display's rotation: Robolectric gives an activity its own (visual) context only when asked
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(permission.CAMERA, permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()

        val message = activity.findViewById<TextView>(MaterialR.id.snackbar_text)
        assertEquals(activity.getString(R.string.camera_permission_dialog_message), message.text.toString())
        activity.findViewById<TextView>(MaterialR.id.snackbar_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(File(output, "old.jpg").exists())
    }
}
