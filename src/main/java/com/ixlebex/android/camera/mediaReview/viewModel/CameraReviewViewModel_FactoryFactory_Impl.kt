/*
 * Implements FactoryFactory by forwarding create to CameraReviewViewModel_Factory_Factory.get.
 * That call pairs the folder and mode with injected dependencies. The companion wraps one
 * implementation instance in an InstanceFactory, so the provider always returns that same object.
 * Its two methods differ only in the Provider type they return.
 */
package com.ixlebex.android.camera.mediaReview.viewModel

import com.ixlebex.android.core.photos.CameraFeatureMode
import dagger.internal.InstanceFactory
import java.io.File
import javax.inject.Provider

public class CameraReviewViewModel_FactoryFactory_Impl(private val delegateFactory: CameraReviewViewModel_Factory_Factory) : CameraReviewViewModel.FactoryFactory {
    public override fun create(mediaReviewFolder: File, cameraFeatureMode: CameraFeatureMode): CameraReviewViewModel.Factory = delegateFactory.get(mediaReviewFolder, cameraFeatureMode)

    public companion object {
        @JvmStatic
        public fun create(delegateFactory: CameraReviewViewModel_Factory_Factory): Provider<CameraReviewViewModel.FactoryFactory> {
            return InstanceFactory.create(CameraReviewViewModel_FactoryFactory_Impl(delegateFactory))
        }

        @JvmStatic
        public fun createFactoryProvider(delegateFactory: CameraReviewViewModel_Factory_Factory):
                dagger.internal.Provider<CameraReviewViewModel.FactoryFactory> {
            return InstanceFactory.create(CameraReviewViewModel_FactoryFactory_Impl(delegateFactory))
        }
    }
}
