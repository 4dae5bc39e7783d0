/*
 * Paged teacher list view that also receives the search history as a list of plain strings.
 */
package com.quarania.android.jxjy.presenter.view;

import java.util.List;

public interface ITeacherSearchView extends ITeacherPageListView {

    /**
     * 展示搜索历史
     * @param histories
     */
    void showSearchHistory(List<String> histories);

}
