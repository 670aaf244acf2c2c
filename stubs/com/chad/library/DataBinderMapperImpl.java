// Stand-in for the mapper that the databinding compiler generates for the
// BaseRecyclerViewAdapterHelper library module (its AAR does not carry it). That library has no
// layouts with bindings, so it maps none; its only BR id is "_all".
package com.chad.library;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<String> BR_IDS = new SparseArray<>(1);

    static {
        BR_IDS.put(0, "_all");
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null; // no layouts in this module
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        return null; // no layouts in this module
    }

    @Override
    public int getLayoutId(String tag) {
        return 0; // no layouts in this module
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_IDS.get(localId);
    }
}
