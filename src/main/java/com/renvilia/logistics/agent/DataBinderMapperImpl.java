/*
 * Maps this module's fifteen data-binding layouts to their binding classes. A layout resource id
 * from R.layout is first turned into a local index from 1 to 15 through INTERNAL_LAYOUT_ID_LOOKUP.
 * That index picks a switch case, which checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the binding. InnerLayoutIdLookup maps the other way,
 * from tag to resource id, and InnerBrLookup turns variable ids into names. Layouts not listed
 * here give null, and collectDependencies names the library's base-adapter mapper as a further
 * mapper.
 */
package com.renvilia.logistics.agent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.renvilia.logistics.agent.databinding.ActivityCodeLoginBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityForgetPasswordBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityIncomeBudgetBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityLoginBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityMyBankBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityNewAboutBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityPerfectInformationBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityPreparePriceBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityPricePickerSelectBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityPriceSolutionWebviewBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivitySettingBindingImpl;
import com.renvilia.logistics.agent.databinding.ActivityUserAuthBindingImpl;
import com.renvilia.logistics.agent.databinding.ItemListBankCardBindingImpl;
import com.renvilia.logistics.agent.databinding.ItemPickerBindingImpl;
import com.renvilia.logistics.agent.databinding.ViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYCODELOGIN = 1;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYINCOMEBUDGET = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMYBANK = 5;

  private static final int LAYOUT_ACTIVITYNEWABOUT = 6;

  private static final int LAYOUT_ACTIVITYPERFECTINFORMATION = 7;

  private static final int LAYOUT_ACTIVITYPREPAREPRICE = 8;

  private static final int LAYOUT_ACTIVITYPRICEPICKERSELECT = 9;

  private static final int LAYOUT_ACTIVITYPRICESOLUTIONWEBVIEW = 10;

  private static final int LAYOUT_ACTIVITYSETTING = 11;

  private static final int LAYOUT_ACTIVITYUSERAUTH = 12;

  private static final int LAYOUT_ITEMLISTBANKCARD = 13;

  private static final int LAYOUT_ITEMPICKER = 14;

  private static final int LAYOUT_VIEWTITLE = 15;

  /**
   * Filled once in the static block below, one entry per layout constant above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_budget, LAYOUT_ACTIVITYINCOMEBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_bank, LAYOUT_ACTIVITYMYBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_about, LAYOUT_ACTIVITYNEWABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_information, LAYOUT_ACTIVITYPERFECTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prepare_price, LAYOUT_ACTIVITYPREPAREPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_picker_select, LAYOUT_ACTIVITYPRICEPICKERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_price_solution_webview, LAYOUT_ACTIVITYPRICESOLUTIONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_auth, LAYOUT_ACTIVITYUSERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_bank_card, LAYOUT_ITEMLISTBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picker, LAYOUT_ITEMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_code_login gives 1, which selects the first case; a layout id not
    // in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view decides whether the view really was inflated from the expected
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCODELOGIN: {
          // Only this exact tag string is accepted; any other tag fails below with
          // IllegalArgumentException showing the received value.
          if("layout/activity_code_login_0".equals(tag)) {
            return new ActivityCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMEBUDGET: {
          if("layout/activity_income_budget_0".equals(tag)) {
            return new ActivityIncomeBudgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBANK: {
          if("layout/activity_my_bank_0".equals(tag)) {
            return new ActivityMyBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWABOUT: {
          if("layout/activity_new_about_0".equals(tag)) {
            return new ActivityNewAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECTINFORMATION: {
          // Each case follows the same pattern: an exact tag match builds the binding, and
          // anything else throws.
          if("layout/activity_perfect_information_0".equals(tag)) {
            return new ActivityPerfectInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREPAREPRICE: {
          if("layout/activity_prepare_price_0".equals(tag)) {
            return new ActivityPreparePriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prepare_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICEPICKERSELECT: {
          if("layout/activity_price_picker_select_0".equals(tag)) {
            return new ActivityPricePickerSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_picker_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRICESOLUTIONWEBVIEW: {
          if("layout/activity_price_solution_webview_0".equals(tag)) {
            return new ActivityPriceSolutionWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_price_solution_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAUTH: {
          if("layout/activity_user_auth_0".equals(tag)) {
            return new ActivityUserAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTBANKCARD: {
          if("layout/item_list_bank_card_0".equals(tag)) {
            return new ItemListBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKER: {
          if("layout/item_picker_0".equals(tag)) {
            return new ItemPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLE: {
          if("layout/view_title_0".equals(tag)) {
            // Last of the fifteen cases; since every index 1 to 15 has a case, a known layout
            // always returns a binding or throws.
            return new ViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this method always returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value also used for unknown tags.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_title_0" gives R.layout.view_title, and a tag not in the map gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only mapper listed as a dependency is the base-adapter mapper from the data-binding
    // library.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These ids match the constants _all and viewModel in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag string that getDataBinder checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_code_login_0", R.layout.activity_code_login);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_income_budget_0", R.layout.activity_income_budget);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_my_bank_0", R.layout.activity_my_bank);
      sKeys.put("layout/activity_new_about_0", R.layout.activity_new_about);
      sKeys.put("layout/activity_perfect_information_0", R.layout.activity_perfect_information);
      sKeys.put("layout/activity_prepare_price_0", R.layout.activity_prepare_price);
      sKeys.put("layout/activity_price_picker_select_0", R.layout.activity_price_picker_select);
      sKeys.put("layout/activity_price_solution_webview_0", R.layout.activity_price_solution_webview);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_user_auth_0", R.layout.activity_user_auth);
      sKeys.put("layout/item_list_bank_card_0", R.layout.item_list_bank_card);
      sKeys.put("layout/item_picker_0", R.layout.item_picker);
      sKeys.put("layout/view_title_0", R.layout.view_title);
    }
  }
}
