// Stand-in for the PSPDFKit PDF SDK's SimpleSearchResultListener (not served by Maven Central): search view
// callbacks, each a no-op unless overridden. Java, so Kotlin callers may override with List or MutableList.
package com.pspdfkit.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.search.SearchResult;

import java.util.List;

public class SimpleSearchResultListener {
    public void onMoreSearchResults(@NonNull List<SearchResult> results) {
    }

    public void onSearchCleared() {
    }

    public void onSearchStarted(@NonNull String searchTerm) {
    }

    public void onSearchResultSelected(@Nullable SearchResult result) {
    }
}
