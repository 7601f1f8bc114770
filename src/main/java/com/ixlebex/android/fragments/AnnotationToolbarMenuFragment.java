/*
 * Common dialog fragment for annotation toolbar submenus. Subclasses supply the tool list, title
 * and optional description. This class inflates the menu layout, wires the back button and fills a
 * recycler view with the tools through an adapter tied to the activity-scoped
 * AnnotationToolbarViewModel.
 */
package com.ixlebex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.AnnotationToolbarMenuAdapter;
import com.ixlebex.android.adapters.ListRecyclerAdapter;
import com.ixlebex.android.databinding.FragmentAnnotationToolbarMenuBinding;
import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

import java.util.List;

public abstract class AnnotationToolbarMenuFragment extends DialogFragment {
    /**
     * 0 is never a valid Android resource ID, so it marks that there is no description.
     */
    private static final int INVALID_ID = 0;

    private FragmentAnnotationToolbarMenuBinding binding;
    private AnnotationToolbarViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotation_toolbar_menu, container, false);
        binding = FragmentAnnotationToolbarMenuBinding.bind(view);
        binding.title.setText(getTitleStringRes());
        // viewModel is still null at this point; the lambda reads it only on click, after
        // onActivityCreated has set it.
        binding.backButton.setOnClickListener(v -> viewModel.backPressed());

        int description = getDescriptionStringRes();
        if (description == INVALID_ID) {
            binding.description.setVisibility(View.GONE);
        } else {
            binding.description.setText(description);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(AnnotationToolbarViewModel.class);
        ListRecyclerAdapter adapter = new AnnotationToolbarMenuAdapter(getContext(), viewModel);
        binding.recyclerView.setAdapter(adapter);
        // Tools are added once each time the view is created, and the binding is released again in
        // onDestroyView.
        adapter.addAll(getMenuTools());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    abstract List<AnnotationToolType> getMenuTools();

    abstract int getTitleStringRes();

    /**
     * Subclasses override this to show a description; the default hides the description view.
     */
    int getDescriptionStringRes() {
        return INVALID_ID;
    }
}
