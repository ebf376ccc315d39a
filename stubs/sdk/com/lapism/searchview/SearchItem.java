/* Stand-in for SearchView (com.lapism:searchview), which no registry serves: a search bar with a list of
 * suggestions under it (a RecyclerView with the adapter), menu/arrow button and a progress spinner.
 * Only the members that the app calls. */
package com.lapism.searchview;

public class SearchItem {
    private final CharSequence text;

    public SearchItem(CharSequence text) { this.text = text; }

    public CharSequence get_text() { return text; }

    @Override public String toString() { return String.valueOf(text); }
}
