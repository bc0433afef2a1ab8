/*
 * Turns a layout resource id plus an inflated root view into the matching generated binding
 * object, and answers reverse lookups from tag strings to layout ids and from binding ids to
 * names. getDataBinder first translates the R.layout id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, then switches on that id and checks the root view's tag before
 * constructing the binding. getLayoutId goes the other way through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static, filled once in static
 * initializers and only read afterwards. Unknown layout ids and tags yield null or 0, and
 * collectDependencies supplies one further mapper from the data binding base adapters library.
 */
package com.ixviZa.myapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.databinding.ActivityAddDeviceTowBluetoothBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityCardSdActivityBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityComSettingsBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityDetectionBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityMoreScreenSettingsBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityMosaicBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityNetOnlineBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityOthersactivityBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityRegisterBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityRetrievePwBindingImpl;
import com.ixviZa.myapplication.databinding.ActivitySettingListBindingImpl;
import com.ixviZa.myapplication.databinding.ActivitySettingRecordBindingImpl;
import com.ixviZa.myapplication.databinding.ActivitySettingSleepTimerBindingImpl;
import com.ixviZa.myapplication.databinding.ActivitySettingsBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityTimeSleepBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityTransitionBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityTzselectListBindingImpl;
import com.ixviZa.myapplication.databinding.DialogChangeBindwifiFragmentBindingImpl;
import com.ixviZa.myapplication.databinding.FragmentDialogSettingBtnBindingImpl;
import com.ixviZa.myapplication.databinding.FragmentPayYunsaveBindingImpl;
import com.ixviZa.myapplication.databinding.FragmentSettingListDialogBindingImpl;
import com.ixviZa.myapplication.databinding.FragmentShareListBindingImpl;
import com.ixviZa.myapplication.databinding.PowerWorkDialogBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityDemoBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityLanguageManagerBindingImpl;
import com.ixviZa.myapplication.databinding.ActivityNewComSettingBindingImpl;
import com.ixviZa.myapplication.databinding.ActivitySdkpermissionManageBindingImpl;
import com.ixviZa.myapplication.databinding.ActivitySysPermissionManageBindingImpl;
import com.ixviZa.myapplication.databinding.FragmentGooglePayYunsaveBindingImpl;
import com.ixviZa.myapplication.databinding.FragmentWxPayYunsaveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data binding runtime calls these overrides; no method keeps
 * state beyond the static tables, so calls can come in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are private to this class: each only needs to be nonzero and unique, and it must
   * equal both the value used in the static put below and the matching switch case.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICETOWBLUETOOTH = 1;

  private static final int LAYOUT_ACTIVITYCARDSDACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYCOMSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYDETECTION = 4;


  /**
   * No constant has the value 5, and none has 24 further down, so the 30 local ids span 1 to 32;
   * the gaps cause no problem because nothing indexes an array by these values.
   */
  private static final int LAYOUT_ACTIVITYMORESCREENSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYMOSAIC = 7;

  private static final int LAYOUT_ACTIVITYNETONLINE = 8;

  private static final int LAYOUT_ACTIVITYOTHERSACTIVITY = 9;

  private static final int LAYOUT_ACTIVITYREGISTER = 10;

  private static final int LAYOUT_ACTIVITYRETRIEVEPW = 11;

  private static final int LAYOUT_ACTIVITYSETTINGLIST = 12;

  private static final int LAYOUT_ACTIVITYSETTINGRECORD = 13;

  private static final int LAYOUT_ACTIVITYSETTINGSLEEPTIMER = 14;

  private static final int LAYOUT_ACTIVITYSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYTIMESLEEP = 16;

  private static final int LAYOUT_ACTIVITYTRANSITION = 17;

  private static final int LAYOUT_ACTIVITYTZSELECTLIST = 18;

  private static final int LAYOUT_DIALOGCHANGEBINDWIFIFRAGMENT = 19;

  private static final int LAYOUT_FRAGMENTDIALOGSETTINGBTN = 20;

  private static final int LAYOUT_FRAGMENTPAYYUNSAVE = 21;

  private static final int LAYOUT_FRAGMENTSETTINGLISTDIALOG = 22;

  private static final int LAYOUT_FRAGMENTSHARELIST = 23;


  private static final int LAYOUT_POWERWORKDIALOG = 25;

  /**
   * Values 26 to 32 follow the same rule. Adding a layout means a new constant, a put here, a put
   * in InnerLayoutIdLookup and a new switch case.
   */
  private static final int LAYOUT_ACTIVITYDEMO = 26;

  private static final int LAYOUT_ACTIVITYLANGUAGEMANAGER = 27;

  private static final int LAYOUT_ACTIVITYNEWCOMSETTING = 28;

  private static final int LAYOUT_ACTIVITYSDKPERMISSIONMANAGE = 29;

  private static final int LAYOUT_ACTIVITYSYSPERMISSIONMANAGE = 30;

  private static final int LAYOUT_FRAGMENTGOOGLEPAYYUNSAVE = 31;

  private static final int LAYOUT_FRAGMENTWXPAYYUNSAVE = 32;

  /**
   * SparseIntArray.get returns 0 for an absent key, so local ids start at 1 and 0 means the layout
   * id does not belong to this mapper. Capacity 30 is the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put pairs an R.layout id with its local id, so the switch below matches on small local
    // ids rather than on resource values. If a layout id were put twice, the later value would
    // win. A layout missing here makes getDataBinder return null even when a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_tow_bluetooth, LAYOUT_ACTIVITYADDDEVICETOWBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_sd_activity, LAYOUT_ACTIVITYCARDSDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_com_settings, LAYOUT_ACTIVITYCOMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detection, LAYOUT_ACTIVITYDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_screen_settings, LAYOUT_ACTIVITYMORESCREENSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosaic, LAYOUT_ACTIVITYMOSAIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_online, LAYOUT_ACTIVITYNETONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_othersactivity, LAYOUT_ACTIVITYOTHERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_pw, LAYOUT_ACTIVITYRETRIEVEPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_list, LAYOUT_ACTIVITYSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_record, LAYOUT_ACTIVITYSETTINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_sleep_timer, LAYOUT_ACTIVITYSETTINGSLEEPTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_sleep, LAYOUT_ACTIVITYTIMESLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transition, LAYOUT_ACTIVITYTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tzselect_list, LAYOUT_ACTIVITYTZSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_bindwifi_fragment, LAYOUT_DIALOGCHANGEBINDWIFIFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_setting_btn, LAYOUT_FRAGMENTDIALOGSETTINGBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_yunsave, LAYOUT_FRAGMENTPAYYUNSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_list_dialog, LAYOUT_FRAGMENTSETTINGLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_list, LAYOUT_FRAGMENTSHARELIST);
    // power_work_dialog maps to 25, which is why the constants jump from 23 to 25.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.power_work_dialog, LAYOUT_POWERWORKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_demo, LAYOUT_ACTIVITYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_manager, LAYOUT_ACTIVITYLANGUAGEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_com_setting, LAYOUT_ACTIVITYNEWCOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sdkpermission_manage, LAYOUT_ACTIVITYSDKPERMISSIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sys_permission_manage, LAYOUT_ACTIVITYSYSPERMISSIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_google_pay_yunsave, LAYOUT_FRAGMENTGOOGLEPAYYUNSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_pay_yunsave, LAYOUT_FRAGMENTWXPAYYUNSAVE);
  }

  /**
   * Looks up the local id, requires a non-null tag on the root view, then lets the switch confirm
   * the tag names the same layout before creating the binding; unknown layout ids return null
   * without reading the view. Example: R.layout.activity_mosaic gives 7, case
   * LAYOUT_ACTIVITYMOSAIC matches, and the tag layout/activity_mosaic_0 yields a new
   * ActivityMosaicBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is an R.layout value, and localizedLayoutId is in the range 1 to 32, or 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the 30 known here, so the method skips the tag check and
    // falls through to null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag on such a view is an error rather than
      // a null result, which keeps a view without a tag apart from a layout this mapper does not
      // handle.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, and every value put in the lookup has a
      // case, so control reaches the final return only for unknown ids.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDDEVICETOWBLUETOOTH: {
          // Calling equals on the literal means a tag of any type cannot throw here; a non-String
          // tag or another layout's tag string compares false and reaches the throw below.
          if ("layout/activity_add_device_tow_bluetooth_0".equals(tag)) {
            return new ActivityAddDeviceTowBluetoothBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch such as layout/activity_demo_0 on
          // this layout shows exactly which tag the view carried.
          throw new IllegalArgumentException("The tag for activity_add_device_tow_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDSDACTIVITY: {
          if ("layout/activity_card_sd_activity_0".equals(tag)) {
            return new ActivityCardSdActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_sd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMSETTINGS: {
          if ("layout/activity_com_settings_0".equals(tag)) {
            return new ActivityComSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_com_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETECTION: {
          if ("layout/activity_detection_0".equals(tag)) {
            return new ActivityDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESCREENSETTINGS: {
          if ("layout/activity_more_screen_settings_0".equals(tag)) {
            return new ActivityMoreScreenSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_screen_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOSAIC: {
          if ("layout/activity_mosaic_0".equals(tag)) {
            return new ActivityMosaicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mosaic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETONLINE: {
          if ("layout/activity_net_online_0".equals(tag)) {
            return new ActivityNetOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_online is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSACTIVITY: {
          if ("layout/activity_othersactivity_0".equals(tag)) {
            return new ActivityOthersactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_othersactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRETRIEVEPW: {
          if ("layout/activity_retrieve_pw_0".equals(tag)) {
            return new ActivityRetrievePwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_retrieve_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLIST: {
          // The tag comparison is exact: layout/activity_setting_list_0 matches, but a tag with
          // different case or a different suffix throws.
          if ("layout/activity_setting_list_0".equals(tag)) {
            return new ActivitySettingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGRECORD: {
          if ("layout/activity_setting_record_0".equals(tag)) {
            return new ActivitySettingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSLEEPTIMER: {
          if ("layout/activity_setting_sleep_timer_0".equals(tag)) {
            return new ActivitySettingSleepTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_sleep_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMESLEEP: {
          if ("layout/activity_time_sleep_0".equals(tag)) {
            return new ActivityTimeSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSITION: {
          if ("layout/activity_transition_0".equals(tag)) {
            return new ActivityTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTZSELECTLIST: {
          if ("layout/activity_tzselect_list_0".equals(tag)) {
            return new ActivityTzselectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tzselect_list is invalid. Received: " + tag);
        }
        // Dialog and fragment layouts go through the same check as activity layouts; only the tag
        // string and the binding class differ.
        case  LAYOUT_DIALOGCHANGEBINDWIFIFRAGMENT: {
          if ("layout/dialog_change_bindwifi_fragment_0".equals(tag)) {
            return new DialogChangeBindwifiFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_bindwifi_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETTINGBTN: {
          if ("layout/fragment_dialog_setting_btn_0".equals(tag)) {
            return new FragmentDialogSettingBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_setting_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYYUNSAVE: {
          if ("layout/fragment_pay_yunsave_0".equals(tag)) {
            return new FragmentPayYunsaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_yunsave is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGLISTDIALOG: {
          if ("layout/fragment_setting_list_dialog_0".equals(tag)) {
            return new FragmentSettingListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARELIST: {
          if ("layout/fragment_share_list_0".equals(tag)) {
            return new FragmentShareListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_list is invalid. Received: " + tag);
        }
        // Case order need not follow the numbering, because a switch on int values matches by
        // value and not by position.
        case  LAYOUT_POWERWORKDIALOG: {
          if ("layout/power_work_dialog_0".equals(tag)) {
            return new PowerWorkDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for power_work_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEMO: {
          if ("layout/activity_demo_0".equals(tag)) {
            return new ActivityDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGEMANAGER: {
          if ("layout/activity_language_manager_0".equals(tag)) {
            return new ActivityLanguageManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCOMSETTING: {
          if ("layout/activity_new_com_setting_0".equals(tag)) {
            return new ActivityNewComSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_com_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSDKPERMISSIONMANAGE: {
          if ("layout/activity_sdkpermission_manage_0".equals(tag)) {
            return new ActivitySdkpermissionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdkpermission_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSPERMISSIONMANAGE: {
          if ("layout/activity_sys_permission_manage_0".equals(tag)) {
            return new ActivitySysPermissionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_permission_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOOGLEPAYYUNSAVE: {
          if ("layout/fragment_google_pay_yunsave_0".equals(tag)) {
            return new FragmentGooglePayYunsaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_google_pay_yunsave is invalid. Received: " + tag);
        }
        // This is the last case. A new layout's case needs its own exact tag string and binding
        // class, alongside the entries in both lookup tables.
        case  LAYOUT_FRAGMENTWXPAYYUNSAVE: {
          if ("layout/fragment_wx_pay_yunsave_0".equals(tag)) {
            return new FragmentWxPayYunsaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wx_pay_yunsave is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper.
    return null;
  }

  /**
   * Variant for several root views. It returns null for a null or empty array, and null on every
   * other path as well; its only other outcome is the exception when a known layout's first view
   * has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check runs before any indexing, so views[0] below cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id, returning 0 for a null tag or a tag not in the
   * table. Example: layout/activity_settings_0 returns R.layout.activity_settings, while
   * layout/activity_settings_1 returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also avoids touching InnerLayoutIdLookup, so its table is not built
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, since auto-unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding id, which here is only "_all" for 0; SparseArray.get gives null
   * for any other id, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with one new instance of the base adapters mapper, so the data binding runtime
   * can also ask that mapper for layouts and ids this one does not hold. A new list and instance
   * are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built on first access from convertBrIdToString rather
   * than when the mapper class loads, following Java's lazy class initialization.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 pairs with BR._all, the only binding id declared.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also a holder class; its static block runs the first time getLayoutId reads sKeys with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its R.layout id, which is the reverse of what getDataBinder checks.
     * Capacity 30 matches the entries, though HashMap still resizes once past its 0.75 load
     * factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is the same literal getDataBinder compares against, so the two tables must be
      // edited together to keep tags and layouts in step. A duplicate key would overwrite the
      // earlier layout id.
      sKeys.put("layout/activity_add_device_tow_bluetooth_0", R.layout.activity_add_device_tow_bluetooth);
      sKeys.put("layout/activity_card_sd_activity_0", R.layout.activity_card_sd_activity);
      sKeys.put("layout/activity_com_settings_0", R.layout.activity_com_settings);
      sKeys.put("layout/activity_detection_0", R.layout.activity_detection);
      sKeys.put("layout/activity_more_screen_settings_0", R.layout.activity_more_screen_settings);
      sKeys.put("layout/activity_mosaic_0", R.layout.activity_mosaic);
      sKeys.put("layout/activity_net_online_0", R.layout.activity_net_online);
      sKeys.put("layout/activity_othersactivity_0", R.layout.activity_othersactivity);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_retrieve_pw_0", R.layout.activity_retrieve_pw);
      sKeys.put("layout/activity_setting_list_0", R.layout.activity_setting_list);
      sKeys.put("layout/activity_setting_record_0", R.layout.activity_setting_record);
      sKeys.put("layout/activity_setting_sleep_timer_0", R.layout.activity_setting_sleep_timer);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_time_sleep_0", R.layout.activity_time_sleep);
      sKeys.put("layout/activity_transition_0", R.layout.activity_transition);
      sKeys.put("layout/activity_tzselect_list_0", R.layout.activity_tzselect_list);
      sKeys.put("layout/dialog_change_bindwifi_fragment_0", R.layout.dialog_change_bindwifi_fragment);
      sKeys.put("layout/fragment_dialog_setting_btn_0", R.layout.fragment_dialog_setting_btn);
      sKeys.put("layout/fragment_pay_yunsave_0", R.layout.fragment_pay_yunsave);
      sKeys.put("layout/fragment_setting_list_dialog_0", R.layout.fragment_setting_list_dialog);
      sKeys.put("layout/fragment_share_list_0", R.layout.fragment_share_list);
      sKeys.put("layout/power_work_dialog_0", R.layout.power_work_dialog);
      sKeys.put("layout/activity_demo_0", R.layout.activity_demo);
      sKeys.put("layout/activity_language_manager_0", R.layout.activity_language_manager);
      sKeys.put("layout/activity_new_com_setting_0", R.layout.activity_new_com_setting);
      sKeys.put("layout/activity_sdkpermission_manage_0", R.layout.activity_sdkpermission_manage);
      sKeys.put("layout/activity_sys_permission_manage_0", R.layout.activity_sys_permission_manage);
      sKeys.put("layout/fragment_google_pay_yunsave_0", R.layout.fragment_google_pay_yunsave);
      sKeys.put("layout/fragment_wx_pay_yunsave_0", R.layout.fragment_wx_pay_yunsave);
    }
  }
}
