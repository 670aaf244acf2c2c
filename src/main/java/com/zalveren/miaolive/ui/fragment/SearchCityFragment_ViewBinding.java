/*
 * Binds a SearchCityFragment to its layout. Four linear layouts (no-result, city list, search city
 * list and recommend) and two LoadMoreRecyclerViews are stored into fields. The delete image is
 * stored and given a debounced listener that calls the fragment's onClick. unbind nulls the seven
 * fields, removes that one listener and throws when called twice.
 */
package com.zalveren.miaolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.multiwater.R;

public class SearchCityFragment_ViewBinding implements Unbinder {
    private SearchCityFragment target;

    private View deleteView;

    public SearchCityFragment_ViewBinding(final SearchCityFragment target, View source) {
        this.target = target;

        target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noData'", LinearLayout.class);
        target.cityContentView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityContentView'", LinearLayout.class);
        target.searchCityContentView = Utils.findRequiredViewAsType(source, R.id.search_city_list, "field 'searchCityContentView'", LinearLayout.class);
        target.recommendView = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'recommendView'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so an IllegalStateException from a
        // missing id shows which binding failed.
        view = Utils.findRequiredView(source, R.id.search_city_delete, "field 'searchDelete' and method 'onClick'");
        target.searchDelete = Utils.castView(view, R.id.search_city_delete, "field 'searchDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Both lists must be LoadMoreRecyclerView in the layout. A plain RecyclerView under these
        // ids fails the type check in findRequiredViewAsType.
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendRecyclerView'", LoadMoreRecyclerView.class);
        target.resultRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'resultRecyclerView'", LoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchCityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noData = null;
        target.cityContentView = null;
        target.searchCityContentView = null;
        target.recommendView = null;
        target.searchDelete = null;
        target.recommendRecyclerView = null;
        target.resultRecyclerView = null;

        // deleteView is the same view as target.searchDelete and is kept so the listener can be
        // removed after that field was nulled.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
