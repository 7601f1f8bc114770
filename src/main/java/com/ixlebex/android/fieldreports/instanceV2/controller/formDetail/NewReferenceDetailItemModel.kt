/*
 * Renders the reference sections as Compose content inside a view-based list item. bind sets the
 * Compose content once on the holder's sectionView. Later, onDataLoaded only replaces the observed
 * state, so the same composition redraws with the new ReferenceSectionsState.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.R
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.databinding.NewFormDetailReferenceSectionBinding

abstract class NewReferenceDetailItemModel(
   var viewModel: NewReferenceDetailViewModel
): RelayBaseFormDetailItemModel<NewReferenceDetails, NewFormDetailReferenceSectionBinding, NewReferenceDetailItemModel.Holder>(viewModel) {

   /**
    * The state is held in a Compose MutableState. Reading it inside setContent makes the content
    * recompose whenever onDataLoaded assigns a new value.
    */
   private val state: MutableState<ReferenceSectionsState?> = mutableStateOf(null)

   override fun bind(holder: Holder) {
      super.bind(holder)
      holder.sectionView.setContent {
         // While the state is null the content emits nothing, so the section stays empty until
         // data arrives.
         val state = state.value ?: return@setContent
         AlloyTheme {
            ReferenceSections(state)
         }
      }
   }

   /**
    * Assigning the same state object does not trigger a recomposition. Assigning null clears the
    * rendered sections.
    */
   override fun onDataLoaded(data: NewReferenceDetails) {
      state.value = data.state
   }

   override fun setBinding() {
      holder.binding = NewFormDetailReferenceSectionBinding.bind(holder.view)
   }

   override fun getDefaultLayout(): Int = R.layout.new_form_detail_reference_section

   class Holder : RelayBaseFormDetailItemModel.Holder<NewFormDetailReferenceSectionBinding>() {
      val sectionView by bind { it.referenceSection }
   }
}
