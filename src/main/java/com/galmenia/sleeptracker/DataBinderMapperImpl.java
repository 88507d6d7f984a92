/*
 * Maps Android layout resource ids and root-view tags to data-binding classes for the 38 layouts
 * registered here. A layout id is first translated through a static sparse table into a local
 * index from 1 to 38. getDataBinder switches on that index, checks that the root view carries the
 * exact tag expected for that layout, and constructs the matching binding; it throws on a missing
 * or mismatched tag. getLayoutId runs the other way, from a tag string back to a resource id,
 * using a separate static map. All lookup tables are filled in static initializers and only read
 * afterwards, so instances hold no state of their own.
 */
package com.galmenia.sleeptracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import com.galmenia.sleeptracker.databinding.ABindingImpl;
import com.galmenia.sleeptracker.databinding.ActivityMainBindingImpl;
import com.galmenia.sleeptracker.databinding.ActivityPolicyBindingImpl;
import com.galmenia.sleeptracker.databinding.ActivitySplashBindingImpl;
import com.galmenia.sleeptracker.databinding.ActivityWakeUpBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogAreYouQuitBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogChargingBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogDeniedPermissionBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogInfoStatisticsBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogSelectMoodBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogSelectRemindBindingImpl;
import com.galmenia.sleeptracker.databinding.DialogUpdateNoteBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentJournalBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentMainBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentPolicyBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentReportBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentSettingAlarmBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentSettingBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentSettingSleepBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentSleepBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentStatisticsBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentStatisticsParentBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentToolBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentTrackerBindingImpl;
import com.galmenia.sleeptracker.databinding.FragmentUpdateNoteBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemAudioBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemChartBedTimeBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemChartDurationBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemChartNoiseBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemDateBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemMoodBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemSleepDebtBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemSleepEntityBindingImpl;
import com.galmenia.sleeptracker.databinding.ItemSleepStageBindingImpl;
import com.galmenia.sleeptracker.databinding.LayoutDefaultTickerTimeBindingImpl;
import com.galmenia.sleeptracker.databinding.LayoutPolicyEmptyBindingImpl;
import com.galmenia.sleeptracker.databinding.LayoutTickerBindingImpl;
import com.galmenia.sleeptracker.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields; every call reads the static tables, so any number of instances behave
 * identically. Adding a layout means keeping four places in step: a new local constant, an entry
 * in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving out the table entry or the case makes getDataBinder return null for
 * that layout. Leaving out the tag entry makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 38 with no gaps and no zero, because SparseIntArray.get returns 0
   * for an unregistered key and getDataBinder treats 0 as not belonging to this mapper. A layout
   * given index 0 could not be told apart from an unknown id.
   */
  private static final int LAYOUT_A = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPOLICY = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYWAKEUP = 5;

  private static final int LAYOUT_DIALOGAREYOUQUIT = 6;

  private static final int LAYOUT_DIALOGCHARGING = 7;

  private static final int LAYOUT_DIALOGDENIEDPERMISSION = 8;

  private static final int LAYOUT_DIALOGINFOSTATISTICS = 9;

  private static final int LAYOUT_DIALOGSELECTMOOD = 10;

  private static final int LAYOUT_DIALOGSELECTREMIND = 11;

  private static final int LAYOUT_DIALOGUPDATENOTE = 12;

  private static final int LAYOUT_FRAGMENTJOURNAL = 13;

  private static final int LAYOUT_FRAGMENTMAIN = 14;

  private static final int LAYOUT_FRAGMENTPOLICY = 15;

  private static final int LAYOUT_FRAGMENTREPORT = 16;

  private static final int LAYOUT_FRAGMENTSETTING = 17;

  private static final int LAYOUT_FRAGMENTSETTINGALARM = 18;

  private static final int LAYOUT_FRAGMENTSETTINGSLEEP = 19;

  private static final int LAYOUT_FRAGMENTSLEEP = 20;

  private static final int LAYOUT_FRAGMENTSTATISTICS = 21;

  private static final int LAYOUT_FRAGMENTSTATISTICSPARENT = 22;

  private static final int LAYOUT_FRAGMENTTOOL = 23;

  private static final int LAYOUT_FRAGMENTTRACKER = 24;

  private static final int LAYOUT_FRAGMENTUPDATENOTE = 25;

  private static final int LAYOUT_ITEMAUDIO = 26;

  private static final int LAYOUT_ITEMCHARTBEDTIME = 27;

  private static final int LAYOUT_ITEMCHARTDURATION = 28;

  private static final int LAYOUT_ITEMCHARTNOISE = 29;

  private static final int LAYOUT_ITEMDATE = 30;

  private static final int LAYOUT_ITEMMOOD = 31;

  private static final int LAYOUT_ITEMSLEEPDEBT = 32;

  private static final int LAYOUT_ITEMSLEEPENTITY = 33;

  private static final int LAYOUT_ITEMSLEEPSTAGE = 34;

  private static final int LAYOUT_LAYOUTDEFAULTTICKERTIME = 35;

  private static final int LAYOUT_LAYOUTPOLICYEMPTY = 36;

  private static final int LAYOUT_LAYOUTTICKER = 37;

  private static final int LAYOUT_TOOLBAR = 38;

  /**
   * Keyed by R.layout resource id and valued by the local index above. The initial capacity of 38
   * matches the number of puts below, so the backing arrays do not have to grow while the static
   * block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Runs once when the class is initialised, before any method can read the table. Each resource
    // id is put only once. If two puts shared a key, the later one would overwrite the earlier and
    // leave one local index unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a, LAYOUT_A);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wake_up, LAYOUT_ACTIVITYWAKEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_are_you_quit, LAYOUT_DIALOGAREYOUQUIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charging, LAYOUT_DIALOGCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_denied_permission, LAYOUT_DIALOGDENIEDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_statistics, LAYOUT_DIALOGINFOSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_mood, LAYOUT_DIALOGSELECTMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_remind, LAYOUT_DIALOGSELECTREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_note, LAYOUT_DIALOGUPDATENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journal, LAYOUT_FRAGMENTJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_alarm, LAYOUT_FRAGMENTSETTINGALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_sleep, LAYOUT_FRAGMENTSETTINGSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sleep, LAYOUT_FRAGMENTSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics, LAYOUT_FRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statistics_parent, LAYOUT_FRAGMENTSTATISTICSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker, LAYOUT_FRAGMENTTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_note, LAYOUT_FRAGMENTUPDATENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio, LAYOUT_ITEMAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chart_bed_time, LAYOUT_ITEMCHARTBEDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chart_duration, LAYOUT_ITEMCHARTDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chart_noise, LAYOUT_ITEMCHARTNOISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date, LAYOUT_ITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mood, LAYOUT_ITEMMOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_debt, LAYOUT_ITEMSLEEPDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_entity, LAYOUT_ITEMSLEEPENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sleep_stage, LAYOUT_ITEMSLEEPSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_ticker_time, LAYOUT_LAYOUTDEFAULTTICKERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_policy_empty, LAYOUT_LAYOUTPOLICYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ticker, LAYOUT_LAYOUTTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds a fresh list on every call, so a caller that changes the result does not affect later
   * calls. The capacity of 3 matches the three mappers added. The androidx base-adapters mapper
   * comes first, then the mappers of two further packages, always in that fixed order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obroria.designsystem.DataBinderMapperImpl());
    result.add(new com.ralveza.intro.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a single inflated root view into its binding. Example: layoutId R.layout.item_mood maps
   * to local index 31, and if the view's tag equals "layout/item_mood_0", an ItemMoodBindingImpl
   * is built around the view. A resource id that is not in the table maps to 0, and the method
   * returns null without looking at the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test alone separates known layouts from unknown ones. A negative value never occurs,
    // since every stored index lies between 1 and 38.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. An untagged view of a layout
      // not registered in this mapper therefore yields null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException here. A tag that is present but wrong
        // raises an IllegalArgumentException inside the case, naming the layout and quoting the
        // value received.
        throw new RuntimeException("view must have a tag");
      }
      // Every local index from 1 to 38 has a case, and each case either returns or throws. Control
      // therefore reaches the final return only for ids that failed the test above.
      switch(localizedLayoutId) {
        case  LAYOUT_A: {
          // The comparison calls equals on the literal, so a tag of a non-String type, such as an
          // Integer, fails the match and reaches the throw below instead of causing a
          // ClassCastException.
          if ("layout/a_0".equals(tag)) {
            return new ABindingImpl(bindingComponent, view);
          }
          // Example: a view whose tag is "layout/toolbar_0", passed in with R.layout.a's id, ends
          // here, and the message quotes that tag.
          throw new IllegalArgumentException("The tag for a is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if ("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWAKEUP: {
          if ("layout/activity_wake_up_0".equals(tag)) {
            return new ActivityWakeUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wake_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAREYOUQUIT: {
          if ("layout/dialog_are_you_quit_0".equals(tag)) {
            return new DialogAreYouQuitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_are_you_quit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHARGING: {
          if ("layout/dialog_charging_0".equals(tag)) {
            return new DialogChargingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_charging is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDENIEDPERMISSION: {
          if ("layout/dialog_denied_permission_0".equals(tag)) {
            return new DialogDeniedPermissionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_denied_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFOSTATISTICS: {
          if ("layout/dialog_info_statistics_0".equals(tag)) {
            return new DialogInfoStatisticsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_info_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTMOOD: {
          if ("layout/dialog_select_mood_0".equals(tag)) {
            return new DialogSelectMoodBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_mood is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTREMIND: {
          if ("layout/dialog_select_remind_0".equals(tag)) {
            return new DialogSelectRemindBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATENOTE: {
          if ("layout/dialog_update_note_0".equals(tag)) {
            return new DialogUpdateNoteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNAL: {
          if ("layout/fragment_journal_0".equals(tag)) {
            return new FragmentJournalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICY: {
          if ("layout/fragment_policy_0".equals(tag)) {
            return new FragmentPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGALARM: {
          if ("layout/fragment_setting_alarm_0".equals(tag)) {
            return new FragmentSettingAlarmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLEEP: {
          if ("layout/fragment_setting_sleep_0".equals(tag)) {
            return new FragmentSettingSleepBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLEEP: {
          if ("layout/fragment_sleep_0".equals(tag)) {
            return new FragmentSleepBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATISTICS: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATISTICSPARENT: {
          if ("layout/fragment_statistics_parent_0".equals(tag)) {
            return new FragmentStatisticsParentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKER: {
          if ("layout/fragment_tracker_0".equals(tag)) {
            return new FragmentTrackerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATENOTE: {
          if ("layout/fragment_update_note_0".equals(tag)) {
            return new FragmentUpdateNoteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIO: {
          if ("layout/item_audio_0".equals(tag)) {
            return new ItemAudioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTBEDTIME: {
          if ("layout/item_chart_bed_time_0".equals(tag)) {
            return new ItemChartBedTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_bed_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTDURATION: {
          if ("layout/item_chart_duration_0".equals(tag)) {
            return new ItemChartDurationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARTNOISE: {
          if ("layout/item_chart_noise_0".equals(tag)) {
            return new ItemChartNoiseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chart_noise is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATE: {
          if ("layout/item_date_0".equals(tag)) {
            return new ItemDateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOOD: {
          if ("layout/item_mood_0".equals(tag)) {
            return new ItemMoodBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mood is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLEEPDEBT: {
          if ("layout/item_sleep_debt_0".equals(tag)) {
            return new ItemSleepDebtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sleep_debt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLEEPENTITY: {
          if ("layout/item_sleep_entity_0".equals(tag)) {
            return new ItemSleepEntityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sleep_entity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLEEPSTAGE: {
          if ("layout/item_sleep_stage_0".equals(tag)) {
            return new ItemSleepStageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sleep_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTTICKERTIME: {
          if ("layout/layout_default_ticker_time_0".equals(tag)) {
            return new LayoutDefaultTickerTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_ticker_time is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOLICYEMPTY: {
          if ("layout/layout_policy_empty_0".equals(tag)) {
            return new LayoutPolicyEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_policy_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTICKER: {
          if ("layout/layout_ticker_0".equals(tag)) {
            return new LayoutTickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_ticker is invalid. Received: " + tag);
        }
        // This case holds the highest index, 38, which also equals the initial capacity of both
        // lookup tables. A further layout would take index 39.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not registered here. Returning null tells the caller that this
    // mapper does not handle the layout.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its resource id. Example: "layout/toolbar_0" returns
   * R.layout.toolbar, which getDataBinder in turn maps to index 38. A null tag returns 0 before
   * the map is touched. An unknown string, such as a tag with a different suffix, also returns 0,
   * the same value the forward table uses for an entry that is not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, which avoids a NullPointerException for
    // tags that are not registered.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Array form of getDataBinder, taking several root views. A null or empty array returns null at
   * once, so views[0] is read only when it exists. For a registered layout, the first view must
   * carry a tag or a RuntimeException is thrown. No binding is built from an array, and the method
   * returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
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

  /**
   * Translates a local binding-variable id into its name through InnerBrLookup. Only id 0 is
   * registered, and it yields "_all". Any other id returns null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. The table is static, so it is filled
   * once, the first time this nested class is used, and then shared by every caller.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry, so "_all" is the only name convertBrIdToString can return. The capacity of
      // 1 above matches this single entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId, the inverse of the pairing that getDataBinder
   * checks. Its keys must match the tag literals in the switch character for character. A tag
   * spelled differently in the two places would let getLayoutId resolve a layout that
   * getDataBinder then rejects, or the reverse.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 38 up to 64 buckets. At the default load factor of
     * 0.75 that gives a resize threshold of 48, so all 38 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key follows the same pattern as the switch literals: "layout/", then the layout's
      // resource name, then "_0". Keys are unique, so each tag maps to exactly one resource id.
      sKeys.put("layout/a_0", R.layout.a);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_wake_up_0", R.layout.activity_wake_up);
      sKeys.put("layout/dialog_are_you_quit_0", R.layout.dialog_are_you_quit);
      sKeys.put("layout/dialog_charging_0", R.layout.dialog_charging);
      sKeys.put("layout/dialog_denied_permission_0", R.layout.dialog_denied_permission);
      sKeys.put("layout/dialog_info_statistics_0", R.layout.dialog_info_statistics);
      sKeys.put("layout/dialog_select_mood_0", R.layout.dialog_select_mood);
      sKeys.put("layout/dialog_select_remind_0", R.layout.dialog_select_remind);
      sKeys.put("layout/dialog_update_note_0", R.layout.dialog_update_note);
      sKeys.put("layout/fragment_journal_0", R.layout.fragment_journal);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_policy_0", R.layout.fragment_policy);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_alarm_0", R.layout.fragment_setting_alarm);
      sKeys.put("layout/fragment_setting_sleep_0", R.layout.fragment_setting_sleep);
      sKeys.put("layout/fragment_sleep_0", R.layout.fragment_sleep);
      sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
      sKeys.put("layout/fragment_statistics_parent_0", R.layout.fragment_statistics_parent);
      sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
      sKeys.put("layout/fragment_tracker_0", R.layout.fragment_tracker);
      sKeys.put("layout/fragment_update_note_0", R.layout.fragment_update_note);
      sKeys.put("layout/item_audio_0", R.layout.item_audio);
      sKeys.put("layout/item_chart_bed_time_0", R.layout.item_chart_bed_time);
      sKeys.put("layout/item_chart_duration_0", R.layout.item_chart_duration);
      sKeys.put("layout/item_chart_noise_0", R.layout.item_chart_noise);
      sKeys.put("layout/item_date_0", R.layout.item_date);
      sKeys.put("layout/item_mood_0", R.layout.item_mood);
      sKeys.put("layout/item_sleep_debt_0", R.layout.item_sleep_debt);
      sKeys.put("layout/item_sleep_entity_0", R.layout.item_sleep_entity);
      sKeys.put("layout/item_sleep_stage_0", R.layout.item_sleep_stage);
      sKeys.put("layout/layout_default_ticker_time_0", R.layout.layout_default_ticker_time);
      sKeys.put("layout/layout_policy_empty_0", R.layout.layout_policy_empty);
      sKeys.put("layout/layout_ticker_0", R.layout.layout_ticker);
      // This is the 38th and final entry. It matches the 38 puts in INTERNAL_LAYOUT_ID_LOOKUP, so
      // both directions cover the same set of layouts.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
