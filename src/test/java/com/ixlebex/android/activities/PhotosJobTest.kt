package com.ixlebex.android.activities

import android.Manifest.permission
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.gms.maps.SupportMapFragment
import com.ixlebex.android.FieldWorkSession
import com.ixlebex.android.R
import com.ixlebex.android.pickedFileUri
import com.ixlebex.android.features.issues.dmodel.TaskContentValues
import com.ixlebex.android.features.issues.net.TaskPushValues
import com.ixlebex.android.features.issues.photos.IssuePhotoDetailActivity
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.fragments.PhotoGalleryFragment
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.photos.PhotoMapFragment
import com.ixlebex.android.photos.edit.PhotoEditActivity
import com.ixlebex.android.photos.gg.photopager.PhotoPagerActivity
import com.ixlebex.android.photos.photogallery.PhotoGalleryModel
import com.ixlebex.android.project.home.ProjectActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/**
 * Job 27, photos: on the project's Photos tab the user adds a picture from the device (the system picker hands over
 * a content:// uri), the gallery lists it by its name (its empty text gone), a tap opens it in the photo viewer, which
 * shows the picture, and its markup action opens the markup screen with the picture; added to a task, it shows in the
 * task's photo detail, where a tag is made with the tag sheet's add button and a tap on its row takes it off again (at
 * phone size, tapped where the screen shows them). A new photo taken with the device's camera opens in the edit screen.
 * The gallery's Map (in the toolbar's overflow) opens the photo map, its map filling the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PhotosJobTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPictureFromTheDeviceIsListedAndOpensInTheViewerAndTheMarkupScreen() {
        val s = FieldWorkSession()
        // Android makes the manifest's content providers when the process starts, Robolectric only on first use
        s.app.contentResolver.acquireContentProviderClient("${s.app.packageName}.com.squareup.picasso")!!.close()
        val picture = File(s.app.filesDir, "DCIM/crack.jpg").apply {
            parentFile!!.mkdirs()
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this)
        }
        val home = Robolectric.buildActivity(ProjectActivity::class.java,
            ProjectActivity.getLaunchIntent(s.app, s.projectUid, ProjectActivity.Tab.PHOTOS)).setup().get()
        idle()
        val gallery = fragments(home).filterIsInstance<PhotoGalleryFragment>().single().requireView()
        val emptyText = gallery.findViewById<View>(R.id.emptyStateView)
        waitFor { emptyText.isShown } // "No photos yet"

        gallery.findViewById<View>(R.id.addFabButton).performClick()
        idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.select_from_device))
        idle()
        val picker = shadowOf(home).nextStartedActivityForResult.intent
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(s.app.pickedFileUri(picture)))
        val list = gallery.findViewById<RecyclerView>(R.id.photoRecyclerView)
        val models = { (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<PhotoGalleryModel>() }
        waitFor { models().isNotEmpty() }
        assertEquals(listOf("crack.jpg"), models().map { it.photo.title })
        waitFor { !emptyText.isShown } // gone once photos are listed

        val item = { list.findViewHolderForAdapterPosition((list.adapter as EpoxyControllerAdapter).copyOfModels.indexOf(models()[0])) }
        waitFor { item() != null }
        item()!!.itemView.findViewById<View>(R.id.constraintLayout).performClick()
        idle()
        val viewerIntent = shadowOf(home).nextStartedActivity
        assertEquals(PhotoPagerActivity::class.java.name, viewerIntent.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoPagerActivity::class.java, viewerIntent).setup().get()
        waitFor { viewer.findViewById<TextView>(R.id.photo_title)?.text?.toString() == "crack.jpg" }
        assertShowsPicture(viewer)

        val menu = viewer.findViewById<Toolbar>(com.ixlebex.android.alloy.R.id.toolbar).menu
        waitFor { menu.findItem(R.id.menu_markup)?.isVisible == true }
        menu.performIdentifierAction(R.id.menu_markup, 0)
        waitFor { shadowOf(viewer).peekNextStartedActivityForResult() != null }
        val markup = Robolectric.buildActivity(MarkupPhotoActivity::class.java,
            shadowOf(viewer).nextStartedActivityForResult.intent).setup().get()
        val image = { markup.findViewById<ImageView>(R.id.image_view).drawable as? BitmapDrawable }
        waitFor { image() != null }
        assertEquals(4 * image()!!.bitmap.height, 3 * image()!!.bitmap.width) // the picture, fitted to the screen

        // on a task, the picture opens in the task's photo detail (as the task's photo list starts it), with its menu
        val uid = models()[0].photo.uid
        val task = IssueRepository().createSheetlessIssue(s.app, s.projectUid)
        IssueRepository().save(s.app, s.projectUid, task.uid, task.title,
            TaskContentValues().setPhotoUids(listOf(uid), JsonHelper.getMapper()), TaskPushValues().setPhotoUids(listOf(uid)))
        val detail = Robolectric.buildActivity(IssuePhotoDetailActivity::class.java,
            IssuePhotoDetailActivity.getLaunchIntent(s.app, s.projectUid, task.uid, null, uid)).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.photo_title)?.text?.toString() == "crack.jpg" }
        assertShowsPicture(detail)
        val detailMenu = detail.findViewById<Toolbar>(com.ixlebex.android.alloy.R.id.toolbar).menu
        waitFor { detailMenu.findItem(R.id.menu_tags)?.isVisible == true }
        // its tags item opens the tag sheet; the sheet's add button asks a name and makes the tag, selected on the photo
        detailMenu.performIdentifierAction(R.id.menu_tags, 0)
        val add = detail.findViewById<View>(R.id.addFabButton)
        waitFor { add.isShown && add.scaleX == 1f }
        tap(add)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        nameDialog.findViewById<EditText>(R.id.editText)!!.setText("Cracks")
        tap(nameDialog.getButton(AlertDialog.BUTTON_POSITIVE))
        val tagRow = { detail.findViewById<ViewGroup>(R.id.tagsList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .singleOrNull { it.findViewById<TextView>(R.id.text1)?.text?.toString() == "Cracks" } }
        val ticked = { tagRow()?.findViewById<View>(R.id.checkmark)?.isShown }
        waitFor { !nameDialog.isShowing && ticked() == true }
        tap(tagRow()!!) // taken off the photo
        waitFor { ticked() == false }

        // "Take new photo" opens the edit screen, which has the device's camera take the picture, then shows it
        val camera = ComponentName("camera", "camera.Capture")
        shadowOf(s.app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(s.app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(s.app).grantPermissions(permission.CAMERA, permission.ACCESS_FINE_LOCATION)
        gallery.findViewById<View>(R.id.addFabButton).performClick()
        idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.take_new_photo))
        idle()
        val edit = Robolectric.buildActivity(PhotoEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val capture = shadowOf(edit).nextStartedActivityForResult.intent
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", File(edit.intent.getStringExtra("image_path")!!))
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, Intent())
        waitFor { (edit.findViewById<ViewGroup>(R.id.photoFrame).getChildAt(0) as? ImageView)?.drawable != null }

        // the gallery's Map, in the toolbar's overflow, opens the photo map, whose map fragment fills it
        val more = home.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description)
        tap(views(home.window.decorView).single { it.isShown && it.contentDescription?.toString() == more })
        tap(views(shadowOf(s.app).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == "Map" })
        val photoMap = { fragments(home).filterIsInstance<PhotoMapFragment>().singleOrNull()?.takeIf { it.isResumed } }
        waitFor { photoMap() != null }
        val map = photoMap()!!.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SupportMapFragment
        waitFor { map.isAdded && map.requireView().isShown && map.requireView().height > 0 }
        assertEquals(listOf(photoMap()!!.requireView().width, photoMap()!!.requireView().height),
            listOf(map.requireView().width, map.requireView().height))
    }

    /** The photo's view in the pager's page shows the picture's bitmap, fitted to the page (64 x 48: 4:3). */
    private fun assertShowsPicture(activity: Activity) {
        val bitmap = { ((activity.findViewById<ViewGroup>(R.id.photo_frame)?.getChildAt(0) as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
        waitFor { bitmap() != null }
        assertEquals(0.75, bitmap()!!.height.toDouble() / bitmap()!!.width, 0.02)
    }

    /** Runs the main looper (and its frames) until [done], giving the app's worker threads time between the turns. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); if (done()) return; Thread.sleep(50) }
        assertEquals("the screen got there", true, done())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A finger's tap at the view's centre, sent to its window as the touch screen sends it. */
    private fun tap(view: View) {
        idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return activity.supportFragmentManager.fragments.flatMap { all(it) }
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(root)!!
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }
}
