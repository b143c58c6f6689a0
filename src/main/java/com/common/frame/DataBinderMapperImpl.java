/*
 * Maps inflated layout views to their binding objects. A static table turns each of eight layout
 * resource ids into a small local number. getDataBinder switches on that number, checks the root
 * view's tag string, collects the tagged views into an array and builds the matching binding. Each
 * binding it builds is marked fully dirty, linked to its root view and invalidated so its first
 * bind pass runs. Tag strings and variable ids are resolved through the LayoutIdMap and BrIdMap
 * tables, and collectDependencies returns two further mappers.
 */
package com.common.frame;

import lookup.BrIdMap;
import lookup.LayoutIdMap;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.frame.databinding.ActivityBaseBindingImpl;
import com.common.frame.databinding.ActivityRecyclerViewBindingImpl;
import com.common.frame.databinding.DialogCommomTipsBindingImpl;
import com.common.frame.databinding.DialogTipsBindingImpl;
import com.common.frame.databinding.FragmentRecyclerViewBindingImpl;
import com.common.frame.databinding.ItemImageBindingImpl;
import com.common.frame.databinding.ItemNavigationBindingImpl;
import com.common.frame.databinding.RootLayoutBindingImpl;
import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.StatusBarHeightView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout outside this table.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEW = 2;

  private static final int LAYOUT_DIALOGCOMMOMTIPS = 3;

  private static final int LAYOUT_DIALOGTIPS = 4;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 5;

  private static final int LAYOUT_ITEMIMAGE = 6;

  private static final int LAYOUT_ITEMNAVIGATION = 7;

  private static final int LAYOUT_ROOTLAYOUT = 8;

  /**
   * Keyed by layout resource id and filled once in the static block below; the initial capacity of
   * 8 matches its eight entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycler_view, LAYOUT_ACTIVITYRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_commom_tips, LAYOUT_DIALOGCOMMOMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation, LAYOUT_ITEMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.root_layout, LAYOUT_ROOTLAYOUT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_image yields 6 and reaches the LAYOUT_ITEMIMAGE case, while an id
    // from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every layout in the table is expected to carry a tag string on its root, so a known layout
      // id with an untagged view throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // Only the exact _0 tag is accepted; any other tag for this layout reaches the
          // IllegalArgumentException below, which reports the tag it received.
          if ("layout/activity_base_0".equals(tag)) {
            // 10 is the number of view slots for this layout. Index 0 is the root, and the
            // viewIdMap places the other views by id.
            Object[] bindings = BindingAccess.mapBindings(component, view, 10, null, ActivityBaseBindingImpl.viewIdMap);
            // The casts check the types of the mapped views
            ImageView backView = (ImageView) bindings[5];
            TextView rightTextView = (TextView) bindings[7];
            ImageView rightImageView = (ImageView) bindings[6];
            FrameLayout contentLayout = (FrameLayout) bindings[2];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            Group titleGroup = (Group) bindings[9];
            StatusBarHeightView statusBarView = (StatusBarHeightView) bindings[3];
            MediumBoldTextView titleView = (MediumBoldTextView) bindings[4];
            View topView = (View) bindings[1];
            View dividerView = (View) bindings[8];
            ActivityBaseBindingImpl binding = new ActivityBaseBindingImpl(component, view, contentLayout, rootLayout,
                topView, dividerView);
            // Setting every dirty bit (-1L) before invalidateAll makes the first bind pass treat
            // all expressions as changed.
            binding.mDirtyFlags = -1L;
            // The layout tag is cleared once it has served to pick this case, and setRootTag then
            // links the binding to the view.
            rootLayout.setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Reached for a view whose layout id maps here but whose tag names a different variant.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLERVIEW: {
          if ("layout/activity_recycler_view_0".equals(tag)) {
            // Two slots: the root ConstraintLayout at 0 and the RecyclerView at 1.
            Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                ActivityRecyclerViewBindingImpl.viewIdMap);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            ActivityRecyclerViewBindingImpl binding = new ActivityRecyclerViewBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMOMTIPS: {
          if ("layout/dialog_commom_tips_0".equals(tag)) {
            // Five slots: the root at 0, then the title, content, cancel and confirm text views at
            // 1 to 4.
            Object[] bindings = BindingAccess.mapBindings(component, view, 5, null,
                DialogCommomTipsBindingImpl.viewIdMap);
            TextView cancelView = (TextView) bindings[3];
            TextView confirmView = (TextView) bindings[4];
            TextView contentView = (TextView) bindings[2];
            TextView titleView = (TextView) bindings[1];
            DialogCommomTipsBindingImpl binding = new DialogCommomTipsBindingImpl(component, view, cancelView,
                confirmView, contentView, titleView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_commom_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if ("layout/dialog_tips_0".equals(tag)) {
            // Seven slots. The root of this layout is a RelativeLayout, so the root cast further
            // down differs from the ConstraintLayout roots of the other cases.
            Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, DialogTipsBindingImpl.viewIdMap);
            TextView cancelView = (TextView) bindings[5];
            RelativeLayout contentLayout = (RelativeLayout) bindings[1];
            LinearLayout buttonLayout = (LinearLayout) bindings[4];
            TextView confirmView = (TextView) bindings[6];
            TextView titleView = (TextView) bindings[2];
            TextView contentView = (TextView) bindings[3];
            DialogTipsBindingImpl binding = new DialogTipsBindingImpl(component, view, cancelView, contentLayout,
                confirmView, contentView);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(component, view, 2, null,
                FragmentRecyclerViewBindingImpl.viewIdMap);
            RecyclerView recyclerView = (RecyclerView) bindings[1];
            FragmentRecyclerViewBindingImpl binding = new FragmentRecyclerViewBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            // Two slots: the root at 0 and the image view at 1.
            Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, ItemImageBindingImpl.viewIdMap);
            ImageView imageView = (ImageView) bindings[1];
            ItemImageBindingImpl binding = new ItemImageBindingImpl(component, view, imageView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVIGATION: {
          if ("layout/item_navigation_0".equals(tag)) {
            // Four slots: root, icon, name and badge at 0 to 3. The constructor takes them in
            // name, icon, badge order, not in slot order.
            Object[] bindings = BindingAccess.mapBindings(component, view, 4, null,
                ItemNavigationBindingImpl.viewIdMap);
            TextView badgeView = (TextView) bindings[3];
            ImageView iconView = (ImageView) bindings[1];
            TextView nameView = (TextView) bindings[2];
            ItemNavigationBindingImpl binding = new ItemNavigationBindingImpl(component, view, nameView, iconView,
                badgeView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOTLAYOUT: {
          if ("layout/root_layout_0".equals(tag)) {
            // Nine slots: the header views of activity_base without its content FrameLayout, at
            // different indices (backView is at 3 here but at 5 there).
            Object[] bindings = BindingAccess.mapBindings(component, view, 9, null, RootLayoutBindingImpl.viewIdMap);
            ImageView backView = (ImageView) bindings[3];
            TextView rightTextView = (TextView) bindings[6];
            ImageView rightImageView = (ImageView) bindings[5];
            Group titleGroup = (Group) bindings[8];
            StatusBarHeightView statusBarView = (StatusBarHeightView) bindings[2];
            TextView titleView = (TextView) bindings[4];
            View topView = (View) bindings[1];
            View dividerView = (View) bindings[7];
            RootLayoutBindingImpl binding = new RootLayoutBindingImpl(component, view, topView, dividerView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for root_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every known id either returns a
    // binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws,
      // and every other path returns null without building a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so 0 stands for no match in both
    // cases.
    if (tag == null) {
      return 0;
    }
    // The table value is cast to Integer; a missing key gives null, which is turned into 0 here
    // rather than being unboxed.
    Integer tmpVal = (Integer) LayoutIdMap.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // There is no fallback: an id absent from BrIdMap returns null.
    String tmpVal = (String) BrIdMap.keys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on each call. The capacity of 2 matches the
    // two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
