/*
 * A ConstraintLayout that inflates the project long-press dialog layout into itself and exposes
 * its action buttons. showDownload leaves only download visible among the remove, download,
 * refresh and edit buttons, while showDelete shows remove, refresh and edit instead. Each click
 * property wraps RxBinding3 clicks into an RxJava 1 Observable for callers.
 */
package com.ixlebex.android.project.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.ixlebex.android.databinding.ProjectLongPressDialogBinding
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import rx.Observable as RxObservable

class ProjectLongPressButtons(
  context: Context,
  attrs: AttributeSet? = null,
  themeId: Int = 0
) : ConstraintLayout(context, attrs, themeId) {

  /**
   * Passing this as the parent attaches the inflated layout to this view.
   */
  private val viewBinding = ProjectLongPressDialogBinding.inflate(
    LayoutInflater.from(context),
    this
  )

  fun showDownload() {
    viewBinding.removeProject.visibility = View.GONE
    viewBinding.downloadProject.visibility = View.VISIBLE
    viewBinding.refreshProject.visibility = View.GONE
    viewBinding.editProject.visibility = View.GONE
  }

  fun showDelete() { 
    viewBinding.removeProject.visibility = View.VISIBLE
    viewBinding.downloadProject.visibility = View.GONE
    viewBinding.refreshProject.visibility = View.VISIBLE
    viewBinding.editProject.visibility = View.VISIBLE 
  }

  fun hideEdit() {
    viewBinding.editProject.visibility = View.GONE
  }
  
  /**
   * Neither showDownload nor showDelete changes the leave button, so it stays visible unless
   * hidden here.
   */
  fun hideLeave() {
     viewBinding.leaveProject.visibility = View.GONE
   }

  fun setTitleProject(projectName: String) {
    viewBinding.projectTitle.text = projectName
  }

  /**
   * Each read of a click property builds a new Observable. The RxJava 2 stream is converted with
   * LATEST backpressure, so only the newest click is kept when the subscriber falls behind.
   */
  val clickDelete: RxObservable<Unit> get() = viewBinding.removeProject.clicks()
    .to { RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST) }

  val clickLeave: RxObservable<Unit> get() = viewBinding.leaveProject.clicks()
    .to { RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST) }

  val clickDownload: RxObservable<Unit> get() = viewBinding.downloadProject.clicks()
    .to { RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST) }

  val clickEdit: RxObservable<Unit> get() = viewBinding.editProject.clicks()
    .to { RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST) }
  
  val clickRefresh: RxObservable<Unit> get() = viewBinding.refreshProject.clicks()
    .to { RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST) }
}
