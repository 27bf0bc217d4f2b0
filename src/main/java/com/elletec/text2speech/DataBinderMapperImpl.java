/*
 * Tells the data binding library which binding class to build for each of this module's layouts.
 * getDataBinder turns an R.layout id into a small local number, checks the inflated root's tag and
 * constructs the matching binding. getLayoutId goes the other way, from a tag string to an
 * R.layout id, and convertBrIdToString turns a BR id into its property name. collectDependencies
 * adds the base adapters mapper, so that mapper can handle layouts that are not listed here. The
 * three lookup tables and the switch must list the same eleven layouts.
 */
package com.elletec.text2speech;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elletec.text2speech.databinding.ActivityAccountBindingImpl;
import com.elletec.text2speech.databinding.ActivityMainBindingImpl;
import com.elletec.text2speech.databinding.ActivityProjectBindingImpl;
import com.elletec.text2speech.databinding.ActivityRegisterBindingImpl;
import com.elletec.text2speech.databinding.ItemViewLocalVoiceBindingImpl;
import com.elletec.text2speech.databinding.ItemViewProjectBindingImpl;
import com.elletec.text2speech.databinding.ItemViewSegBindingImpl;
import com.elletec.text2speech.databinding.ItemViewServerVoiceBindingImpl;
import com.elletec.text2speech.databinding.ViewExportSettingBindingImpl;
import com.elletec.text2speech.databinding.ViewVoiceSelectorBindingImpl;
import com.elletec.text2speech.databinding.ViewVoiceSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPROJECT = 3;

  private static final int LAYOUT_ACTIVITYREGISTER = 4;

  private static final int LAYOUT_ITEMVIEWLOCALVOICE = 5;

  private static final int LAYOUT_ITEMVIEWPROJECT = 6;

  private static final int LAYOUT_ITEMVIEWSEG = 7;

  private static final int LAYOUT_ITEMVIEWSERVERVOICE = 8;

  private static final int LAYOUT_VIEWEXPORTSETTING = 9;

  private static final int LAYOUT_VIEWVOICESELECTOR = 10;

  private static final int LAYOUT_VIEWVOICESETTING = 11;

  /**
   * Initial capacity 11 equals the number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project, LAYOUT_ACTIVITYPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_local_voice, LAYOUT_ITEMVIEWLOCALVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_project, LAYOUT_ITEMVIEWPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_seg, LAYOUT_ITEMVIEWSEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_server_voice, LAYOUT_ITEMVIEWSERVERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_export_setting, LAYOUT_VIEWEXPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voice_selector, LAYOUT_VIEWVOICESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voice_setting, LAYOUT_VIEWVOICESETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: a layout id not in the table gives 0, the whole switch is skipped, and the method
    // returns null so other mappers can try the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the inflated root view; without it the binding kind cannot be
      // confirmed, so a missing tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // The tag must equal this exact string; any other tag for a listed layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECT: {
          if ("layout/activity_project_0".equals(tag)) {
            return new ActivityProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWLOCALVOICE: {
          if ("layout/item_view_local_voice_0".equals(tag)) {
            return new ItemViewLocalVoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_local_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPROJECT: {
          if ("layout/item_view_project_0".equals(tag)) {
            return new ItemViewProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSEG: {
          if ("layout/item_view_seg_0".equals(tag)) {
            return new ItemViewSegBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_seg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSERVERVOICE: {
          if ("layout/item_view_server_voice_0".equals(tag)) {
            return new ItemViewServerVoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_server_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPORTSETTING: {
          if ("layout/view_export_setting_0".equals(tag)) {
            return new ViewExportSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_export_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVOICESELECTOR: {
          if ("layout/view_voice_selector_0".equals(tag)) {
            return new ViewVoiceSelectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_voice_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVOICESETTING: {
          if ("layout/view_voice_setting_0".equals(tag)) {
            return new ViewVoiceSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_voice_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in INTERNAL_LAYOUT_ID_LOOKUP; each listed layout
    // either returns a binding or throws in the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A listed layout whose first view has no tag throws;
      // every other case falls through to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not listed.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_view_seg_0" yields R.layout.item_view_seg, while an unknown tag makes
    // the map return null and the method return 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold: 26 gives "register", and 38 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Supplies the data binding library's base adapters mapper as this mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class, so Java builds the table only the first time
   * convertBrIdToString uses it. It covers ids 0 through 37, the same pairs as the constants in
   * BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "audioType");
      sKeys.put(2, "busied");
      sKeys.put(3, "combineAudio");
      sKeys.put(4, "converting");
      sKeys.put(5, "convertingProgress");
      sKeys.put(6, "currentLang");
      sKeys.put(7, "currentTab");
      sKeys.put(8, "defaultVoice");
      sKeys.put(9, "empty");
      sKeys.put(10, "focusSegId");
      sKeys.put(11, "homeModel");
      sKeys.put(12, "idx");
      sKeys.put(13, "installProgress");
      sKeys.put(14, "installingId");
      sKeys.put(15, "isLoading");
      sKeys.put(16, "key");
      sKeys.put(17, "model");
      sKeys.put(18, "playing");
      sKeys.put(19, "playingPaused");
      sKeys.put(20, "playingProgress");
      sKeys.put(21, "playingStatus");
      sKeys.put(22, "previewSegId");
      sKeys.put(23, "proj");
      sKeys.put(24, "projectCreatedStr");
      sKeys.put(25, "projectName");
      sKeys.put(26, "register");
      sKeys.put(27, "registerStatus");
      sKeys.put(28, "resettable");
      sKeys.put(29, "seg");
      sKeys.put(30, "selectable");
      sKeys.put(31, "srate");
      sKeys.put(32, "textType");
      sKeys.put(33, "toSelectLang");
      sKeys.put(34, "user");
      sKeys.put(35, "voice");
      sKeys.put(36, "withSpeaker");
      sKeys.put(37, "withText");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings that getDataBinder compares against, and its values are
     * the same layout ids used in INTERNAL_LAYOUT_ID_LOOKUP; all three must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_project_0", R.layout.activity_project);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/item_view_local_voice_0", R.layout.item_view_local_voice);
      sKeys.put("layout/item_view_project_0", R.layout.item_view_project);
      sKeys.put("layout/item_view_seg_0", R.layout.item_view_seg);
      sKeys.put("layout/item_view_server_voice_0", R.layout.item_view_server_voice);
      sKeys.put("layout/view_export_setting_0", R.layout.view_export_setting);
      sKeys.put("layout/view_voice_selector_0", R.layout.view_voice_selector);
      sKeys.put("layout/view_voice_setting_0", R.layout.view_voice_setting);
    }
  }
}
