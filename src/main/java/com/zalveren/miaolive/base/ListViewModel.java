/*
 * Base for paged list ViewModels; page starts at 1, totalPage is left for subclasses to set, and
 * subclasses provide initData, refresh and loadMore.
 */
package com.zalveren.miaolive.base;

import android.app.Application;

import androidx.annotation.NonNull;

public abstract class ListViewModel extends BaseViewModel {

    protected int page = 1;

    protected int totalPage;

    public ListViewModel(@NonNull Application application) {
        super(application);
    }

    public abstract boolean loadMore();

    public abstract void refresh();

    public abstract void initData();
}
