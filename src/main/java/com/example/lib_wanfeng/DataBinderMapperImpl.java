/*
 * Maps layout resource ids and layout tags to this module's generated binding classes for Android
 * data binding. getDataBinder first turns a resource id into a local constant through the
 * SparseIntArray. It then checks the root view's tag against the expected "layout/..._0" string
 * and constructs the matching binding. getLayoutId does the reverse lookup, from tag to resource
 * id. convertBrIdToString turns a variable id into its name, and collectDependencies returns the
 * mappers of the libraries this module depends on.
 */
package com.example.lib_wanfeng;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.lib_wanfeng.databinding.WanfengHomeToolbarLayoutBindingImpl;
import com.example.lib_wanfeng.databinding.WanfengModuleHomeFragmentBindingImpl;
import com.example.lib_wanfeng.databinding.WanfengModuleMeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WANFENGHOMETOOLBARLAYOUT = 1;

  private static final int LAYOUT_WANFENGMODULEHOMEFRAGMENT = 2;

  private static final int LAYOUT_WANFENGMODULEMEFRAGMENT = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the layout
   * is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wanfeng_home_toolbar_layout, LAYOUT_WANFENGHOMETOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wanfeng_module_home_fragment, LAYOUT_WANFENGMODULEHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wanfeng_module_me_fragment, LAYOUT_WANFENGMODULEMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module maps to 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout id on an untagged view is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WANFENGHOMETOOLBARLAYOUT: {
          // Only the "_0" variant of each layout is accepted; any other tag throws.
          if("layout/wanfeng_home_toolbar_layout_0".equals(tag)) {
            return new WanfengHomeToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wanfeng_home_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WANFENGMODULEHOMEFRAGMENT: {
          if("layout/wanfeng_module_home_fragment_0".equals(tag)) {
            return new WanfengModuleHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wanfeng_module_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WANFENGMODULEMEFRAGMENT: {
          if("layout/wanfeng_module_me_fragment_0".equals(tag)) {
            return new WanfengModuleMeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wanfeng_module_me_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for presence.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same as an unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.tg.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "paddingTop");
      sKeys.put(3, "visible");
    }
  }

  /**
   * Same lazy holder, for the tag-to-resource-id map used by getLayoutId; its keys are the tags
   * that getDataBinder checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/wanfeng_home_toolbar_layout_0", R.layout.wanfeng_home_toolbar_layout);
      sKeys.put("layout/wanfeng_module_home_fragment_0", R.layout.wanfeng_module_home_fragment);
      sKeys.put("layout/wanfeng_module_me_fragment_0", R.layout.wanfeng_module_me_fragment);
    }
  }
}
