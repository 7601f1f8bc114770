package com.ixlebex.android.fieldreports.instanceV2

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class FormInstanceFragment :
    Fragment(),
    FormInstanceView,
    OnModelBuildFinishedListener {

    private var formInstanceBinding: FragmentFormInstanceBinding? = null
    private var formInstanceViewModel: FormInstanceViewModel? = null
    private var formReferenceData: FormReferenceData? = null
    lateinit var mobius: FormInstanceMobius
    private val compositeDisposable = CompositeDisposable()
    private val formDetailsViewModel = FormDetailsViewModel()
    private val isAttachmentComponentEnabled = false

    private fun Observable<out FormInstanceMobius.RenderData>.handleWeatherLayoutModelUpdate() {
        this
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map { it.weatherLayoutModelOf() }
            .subscribe(
                {
                    // A null view model counts as weather excluded, so nothing is dispatched until
                    // it is set, and a null weather model is skipped as well.
                    if (formInstanceViewModel?.includeWeather() == true && it != null) {
                        formDetailsViewModel.dispatch(SetAction.SetWeatherDetails(true, it))
                    }
                },
                {
                    // Under RxJava an error ends this subscription, so later render updates no
                    // longer reach the weather details.
                    Timber.e(it)
                }
            )
            .addTo(compositeDisposable)
    }

    // Clears and hides the section when the attachment component is enabled.
    private fun ViewGroup?.hidePhotoReferencesSection() =
        this?.apply {
            if (isAttachmentComponentEnabled) {
                this.removeAllViews()
                this.setPadding(0, 0, 0, 0)
                this.visibility = View.GONE
            }
        }

    /**
     * Epoxy calls this after every model build, so the scroll target and snackbar visibility are
     * rechecked on each rebuild.
     */
    override fun onModelBuildFinished(result: DiffResult) {
        handleScrollingToSchema(formReferenceData?.schemaReference)
        formInstanceBinding?.snackbarLayout?.apply {
            visibility = if (isEditableReference()) View.VISIBLE else View.GONE
        }
    }

    override fun setPdfValues(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetPdfPreviewVisibility(isVisible))
        if (isVisible) {
            // The thumbnail is only requested when the preview is shown; mobius must be assigned
            // first or the lateinit access throws.
            mobius.dispatch(FormInstanceMobius.Action.GetPdfThumbnail(instanceUid))
            formInstanceBinding?.snackbarLayout?.apply {
                visibility = if (isEditableReference()) View.VISIBLE else View.GONE
            }
        }
    }

}
