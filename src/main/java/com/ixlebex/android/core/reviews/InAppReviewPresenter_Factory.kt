/*
 * Dagger Factory that builds InAppReviewPresenter from providers of its context and preferences.
 * create only wraps the providers. Each get call reads both providers and builds a new presenter
 * through newInstance.
 */
package com.ixlebex.android.core.reviews

import android.content.Context
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

class InAppReviewPresenter_Factory(
        private val context: Provider<Context>,
        private val preferences: Provider<Preferences>
) : Factory<InAppReviewPresenter> {

    override fun get(): InAppReviewPresenter {
        return newInstance(context.get(), preferences.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>, preferences: Provider<Preferences>): InAppReviewPresenter_Factory {
            return InAppReviewPresenter_Factory(context, preferences)
        }

        @JvmStatic
        fun newInstance(context: Context, preferences: Preferences): InAppReviewPresenter {
            return InAppReviewPresenter(context, preferences)
        }
    }
}
