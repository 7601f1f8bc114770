/*
 * Shows how many tags are selected for a photo as text such as "(3)" on a TextDisplayable. On
 * bindView, each photo id from the flow is switched to the repository's Rx stream of selected
 * tags, which is read on the IO dispatcher. Each count then updates the view until the lifecycle
 * scope ends. The Factory holds the injected repository, so callers pass only the id flow.
 */
package com.ixlebex.android.photos.tags

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixlebex.android.domain.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

class PhotoTagsIconPresenter private constructor(
    private val tagsRepository: TagsRepository,
    private val photoUid: Flow<String>
): BasePresenter<TextDisplayable>() {

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: TextDisplayable,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        // transformLatest cancels the previous photo's tag stream when a new id arrives, so a late
        // result for an old photo never reaches the view.
        photoUid.transformLatest { uid ->
            emitAll(
                tagsRepository.fetchSelectedPhotoTags(uid)
                    .asFlow()
                    .flowOn(Dispatchers.IO)
                    .onStart {
                        // Emitting an empty list first shows "(0)" at once for each new id before
                        // the repository answers. distinctUntilChanged then drops an equal list,
                        // such as a second empty one.
                        emit(emptyList())
                    }
            )
        }
            .distinctUntilChanged()
            .onEach { tags ->
                view.setText("(${tags.size})")
            }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    class Factory @Inject constructor(
        private val tagsRepository: TagsRepository
    ) {
        fun create(photoUid: Flow<String>) =
            PhotoTagsIconPresenter(
                tagsRepository,
                photoUid
            )
    }

}
