/*
 * Constant table only: the 79 fields hold distinct ids from 0 to 78, sorted by name rather than by
 * id. Binding code looks properties and variables up by these numbers, so changing an id shared
 * with the base BR makes the two tables disagree. The next free id is 79.
 */
package cn.zaltador.main;

/**
 * Integer ids for the app's bindable properties and binding variables. The ids 0..61 are the same as
 * in cn.galrera.android.project.base.BR, which cn.zaltador.main.DataBinderMapperImpl lists; the
 * ids from 62 on name the variables that the app's item bindings set through bindExtra.
 */
public class BR {
  /**
   * Id 0 is the data binding library's value for all properties; notifyChange sends it to report
   * that every property changed.
   */
  public static final int _all = 0;

  public static final int arriveNotify = 60;

  public static final int banner = 48;

  /**
   * bean is the lowest app-only id. The ids from 62 to 78 are scattered alphabetically among the
   * shared ones, for example click at 63 and noResultClick at 78.
   */
  public static final int bean = 62;

  public static final int city = 32;

  public static final int citySticky = 29;

  public static final int cleanOnClick = 9;

  public static final int click = 63;

  public static final int click2 = 64;

  public static final int emptyResult = 26;

  public static final int expanRangeOnClick = 37;

  public static final int favLine = 35;

  public static final int favourite = 51;

  public static final int feed = 22;

  public static final int feedAd = 19;

  public static final int historicalCorrection = 58;

  public static final int history = 17;

  public static final int info = 12;

  public static final int isCanExpandRange = 13;

  public static final int isCurrCity = 59;

  public static final int isDeleteState = 57;

  public static final int isLoading = 20;

  /**
   * Names starting with item span both ranges: itemOnClick (38) and itemViewModel (44) are shared,
   * while the others, from item at 65 to itemStationLineNoResult at 76, are app-only.
   */
  public static final int item = 65;

  public static final int itemClickListener = 66;

  public static final int itemDeleteRemoveListener = 67;

  public static final int itemEmpty = 68;

  public static final int itemHistoryClean = 69;

  public static final int itemHistoryCleanClick = 70;

  public static final int itemLoadingViewModel = 71;

  public static final int itemNearbyStation = 72;

  public static final int itemOnClick = 38;

  public static final int itemPosition = 73;

  public static final int itemResultEmpty = 74;

  public static final int itemStationLine = 75;

  public static final int itemStationLineNoResult = 76;

  public static final int itemViewModel = 44;

  public static final int line = 33;

  public static final int lineCount = 11;

  public static final int lineDetailStation = 43;

  public static final int lineType = 8;

  public static final int message = 52;

  /**
   * msg (2) and message (52) are different ids, so a layout that declares one is not set by a
   * binding that sends the other.
   */
  public static final int msg = 2;

  /**
   * mViewModel (47), viewModel (1) and itemViewModel (44) are three distinct variables, and each
   * name must match the layout's variable name exactly.
   */
  public static final int mViewModel = 47;

  public static final int name = 27;

  public static final int nearbyExpandClick = 77;

  public static final int nearbyStation = 21;

  public static final int noResultClick = 78;

  public static final int noResultText = 23;

  public static final int notNetWork = 25;

  public static final int onADItemClickListener = 53;

  public static final int onCleanClickListener = 4;

  public static final int onClickListener = 18;

  public static final int onDeleteClickListener = 46;

  public static final int onDeleteHistoryClickListener = 6;

  public static final int onDownloadClickListener = 54;

  public static final int onFavLineClickListener = 3;

  public static final int onFeedItemClickListener = 56;

  public static final int onHistoryRemoveListener = 14;

  public static final int onItemClick = 50;

  public static final int onItemClickListener = 40;

  public static final int onItemDeleteClickListener = 39;

  public static final int onItemLongClickListener = 45;

  public static final int onLineClickListener = 7;

  public static final int onLineTypeClickListener = 42;

  public static final int onOperateClickListener = 5;

  public static final int onReloadClickListener = 16;

  public static final int onResultClickListener = 34;

  public static final int photo = 49;

  public static final int platformLine = 31;

  public static final int position = 28;

  public static final int searchResult = 30;

  public static final int station = 41;

  public static final int stationDetailLine = 15;

  public static final int tag = 10;

  public static final int title = 36;

  public static final int transfer = 24;

  public static final int url = 55;

  /**
   * viewClass holds 61, the highest id of the shared range.
   */
  public static final int viewClass = 61;

  /**
   * viewModel comes last in name order but holds id 1.
   */
  public static final int viewModel = 1;
}
