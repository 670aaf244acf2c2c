/*
 * Binds a SearchUserFragment to its layout. Two LoadMoreRecyclerViews (results and
 * recommendations), three linear layouts (no-result, recommend and search user list) and the
 * delete image are stored into the fragment's fields. The delete image also gets a debounced
 * listener that calls the fragment's onClick. unbind nulls the six fields and removes the
 * listener, and it can run only once per binding.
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

public class SearchUserFragment_ViewBinding implements Unbinder {
    private SearchUserFragment target;

    private View deleteView;

    public SearchUserFragment_ViewBinding(final SearchUserFragment target, View source) {
        this.target = target;

        // Lookups are resolved against source, the root passed in, so these ids must be in that
        // view's hierarchy or binding throws IllegalStateException.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'recyclerView'", LoadMoreRecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'noData'", LinearLayout.class);
        target.recommendView = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'recommendView'", LinearLayout.class);
        target.searchUserContentView = Utils.findRequiredViewAsType(source, R.id.search_user_list, "field 'searchUserContentView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_user_delete, "field 'searchDelete' and method 'onClick'");
        target.searchDelete = Utils.castView(view, R.id.search_user_delete, "field 'searchDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendRecyclerView'", LoadMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchUserFragment target = this.target;
        // A second unbind finds target already null and throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noData = null;
        target.recommendView = null;
        target.searchUserContentView = null;
        target.searchDelete = null;
        target.recommendRecyclerView = null;

        // The listener captured target, so leaving it attached would keep the fragment reachable
        // from this view.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
