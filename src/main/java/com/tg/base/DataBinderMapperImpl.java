/*
 * Maps layout resource ids to their binding classes for Android data binding, and maps tags and
 * binding ids back to names. Both getDataBinder overloads first turn the resource id into a local
 * constant through layoutIds, then check the root view's tag before building a binding.
 * getLayoutId and convertBrIdToString read the static tables in LayoutIds and BrIds.
 * collectDependencies names the mappers of other libraries that are consulted as well.
 */
package com.tg.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.base.databinding.HomeFragmentRootBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_HOMEFRAGMENTROOT = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local constants start at 1 and any unknown
   * layout id falls through to a null result.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.home_fragment_root, LAYOUT_HOMEFRAGMENTROOT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout without a tag is treated as an error and throws, rather than returning
      // null like an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HOMEFRAGMENTROOT: {
          // The tag must match this exact string. Any other tag on a home_fragment_root view
          // throws IllegalArgumentException.
          if ("layout/home_fragment_root_0".equals(tag)) {
            return new HomeFragmentRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_root is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the resource id lookup. A null or unknown tag yields 0.
    Integer tmpVal = LayoutIds.layoutMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2.
    String tmpVal = BrIds.brIdMap.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class BrIds {
    static final SparseArray<String> brIdMap = new SparseArray<String>(3);
    static {
      brIdMap.put(0, "_all");
      brIdMap.put(1, "click");
      brIdMap.put(2, "paddingTop");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutMap = new HashMap<String, Integer>(1);
    static {
      layoutMap.put("layout/home_fragment_root_0", com.tg.base.R.layout.home_fragment_root);
    }
  }
}
