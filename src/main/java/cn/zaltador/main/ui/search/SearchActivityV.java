/*
 * Callbacks the search presenter drives: progress visibility, merged search results, a
 * need-more-keywords message, and history lists.
 */
package cn.zaltador.main.ui.search;

import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.ui.base.LocateV;

import java.util.List;

public interface SearchActivityV extends LocateV {
    void showLoadingProgress(boolean show);

    void onSearchSuccess(List<SearchResult> searchResults);

    void onNeedMoreKeywords(String textMore);


    void onGetSearchHistory(List<SearchResult> searchResultList);
}
