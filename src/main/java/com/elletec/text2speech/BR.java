/*
 * Declares integer ids for the observable properties that the models pass to
 * notifyPropertyChanged, as AccountActivity.Model and ExportSetting do. The same numbers map back
 * to property names in DataBinderMapperImpl's InnerBrLookup table, so each value here must keep
 * its pairing with the name listed there.
 */
package com.elletec.text2speech;

/**
 * A utility class to keep track of
 * Binding resources.
 */
public class BR {
  /**
   * Id 0 is the data binding library's marker for "every property": notifying it makes the binding
   * re-read all of its getters.
   */
  public static final int _all = 0;

  public static final int audioType = 1;

  public static final int busied = 2;

  public static final int combineAudio = 3;

  public static final int converting = 4;

  public static final int convertingProgress = 5;

  public static final int currentLang = 6;

  public static final int currentTab = 7;

  public static final int defaultVoice = 8;

  public static final int empty = 9;

  public static final int focusSegId = 10;

  public static final int homeModel = 11;

  public static final int idx = 12;

  public static final int installProgress = 13;

  public static final int installingId = 14;

  public static final int isLoading = 15;

  public static final int key = 16;

  public static final int model = 17;

  public static final int playing = 18;

  public static final int playingPaused = 19;

  public static final int playingProgress = 20;

  public static final int playingStatus = 21;

  public static final int previewSegId = 22;

  public static final int proj = 23;

  public static final int projectCreatedStr = 24;

  public static final int projectName = 25;

  /**
   * These two ids are notified together by AccountActivity.Model.reload after the registration is
   * re-read.
   */
  public static final int register = 26;

  public static final int registerStatus = 27;

  public static final int resettable = 28;

  public static final int seg = 29;

  public static final int selectable = 30;

  public static final int srate = 31;

  public static final int textType = 32;

  public static final int toSelectLang = 33;

  public static final int user = 34;

  public static final int voice = 35;

  /**
   * ExportSetting notifies withSpeaker, withText, combineAudio, audioType and textType from its
   * setters, each only when the stored value changes.
   */
  public static final int withSpeaker = 36;

  public static final int withText = 37;
}
