/*
 * Turns an inflated view into its binding object for the layouts layout_list_end and
 * layout_list_loading. It also answers the reverse lookups the data binding runtime asks for. A
 * layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local number.
 * The root view's tag must then match the expected "layout/..._0" string before a binding
 * implementation is built. getLayoutId goes from tag to resource id, convertBrIdToString turns BR
 * ids into names, and collectDependencies supplies three library mappers.
 */
package cn.galrera.android.project.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.galrera.android.project.base.R;
import cn.galrera.android.project.base.databinding.LayoutListEndBindingImpl;
import cn.galrera.android.project.base.databinding.LayoutListLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_LAYOUTLISTEND = 1;

  private static final int LAYOUT_LAYOUTLISTLOADING = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_end, LAYOUT_LAYOUTLISTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_loading, LAYOUT_LAYOUTLISTLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout id gives 0 and falls through to return null without touching the
    // view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLISTEND: {
          // The tag must equal this exact string. Any other non-null tag throws rather than
          // returning null, so a view inflated from a different layout is rejected here.
          if ("layout/layout_list_end_0".equals(tag)) {
            return new LayoutListEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_end is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTLOADING: {
          if ("layout/layout_list_loading_0".equals(tag)) {
            return new LayoutListLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_loading is invalid. Received: " + tag);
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
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
      return 0;
    }
    // For example, "layout/layout_list_end_0" gives R.layout.layout_list_end. A null or unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1, since the lookup holds only those two entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys match BR._all = 0 and BR.viewModel = 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_list_end_0", R.layout.layout_list_end);
      sKeys.put("layout/layout_list_loading_0", R.layout.layout_list_loading);
    }
  }
}
