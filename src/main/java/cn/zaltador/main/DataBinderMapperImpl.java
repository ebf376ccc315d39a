/*
 * Turns layout resource ids into binding objects for this module's data-bound layouts, and answers
 * the reverse lookups from a tag string to a layout id and from a binding variable id to its name.
 * getDataBinder maps the resource id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP, picks
 * one of four switch methods by block of 50, and that method checks the root view's tag before
 * building the matching binding class. getLayoutId and convertBrIdToString read two tables held in
 * nested classes that are filled on first use. The local ids, the lookup table, the switch cases
 * and the tag strings must all agree.
 */
package cn.zaltador.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.databinding.ActivityAboutUsBindingImpl;
import cn.zaltador.main.databinding.ActivityAccountDeleteBindingImpl;
import cn.zaltador.main.databinding.ActivityAccountManageBindingImpl;
import cn.zaltador.main.databinding.ActivityAccountSafeBindingImpl;
import cn.zaltador.main.databinding.ActivityAccountUpdateBindPhoneBindingImpl;
import cn.zaltador.main.databinding.ActivityAccountUpdatePhoneBindingImpl;
import cn.zaltador.main.databinding.ActivityAddLineBindingImpl;
import cn.zaltador.main.databinding.ActivityAddLineRecordDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityAddLineResultBindingImpl;
import cn.zaltador.main.databinding.ActivityAddStationBindingImpl;
import cn.zaltador.main.databinding.ActivityAppInfoBindingImpl;
import cn.zaltador.main.databinding.ActivityArriveNotifyBindingImpl;
import cn.zaltador.main.databinding.ActivityArriveNotifyChooseBindingImpl;
import cn.zaltador.main.databinding.ActivityBindingPhoneBindingImpl;
import cn.zaltador.main.databinding.ActivityChoiceCityBindingImpl;
import cn.zaltador.main.databinding.ActivityCollectBindingImpl;
import cn.zaltador.main.databinding.ActivityCommonAddrManageBindingImpl;
import cn.zaltador.main.databinding.ActivityCommonAddressBindingImpl;
import cn.zaltador.main.databinding.ActivityCorrectionDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityFeedDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityFeedbackBindingImpl;
import cn.zaltador.main.databinding.ActivityFeekbackBindingImpl;
import cn.zaltador.main.databinding.ActivityFeedbackMainBindingImpl;
import cn.zaltador.main.databinding.ActivityFeedbackRecordDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityForgetPswBindingImpl;
import cn.zaltador.main.databinding.ActivityHistoricalCorrectionBindingImpl;
import cn.zaltador.main.databinding.ActivityLineCorrectionBindingImpl;
import cn.zaltador.main.databinding.ActivityLineDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityLinePhotoBindingImpl;
import cn.zaltador.main.databinding.ActivityLineTypeBindingImpl;
import cn.zaltador.main.databinding.ActivityMainBindingImpl;
import cn.zaltador.main.databinding.ActivityMessageAdjustmentBindingImpl;
import cn.zaltador.main.databinding.ActivityMessageBindingImpl;
import cn.zaltador.main.databinding.ActivityMessageCorrectionBindingImpl;
import cn.zaltador.main.databinding.ActivityMessageDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityMyFeedbackBindingImpl;
import cn.zaltador.main.databinding.ActivityMyTransferPlanBindingImpl;
import cn.zaltador.main.databinding.ActivityNearbyBindingImpl;
import cn.zaltador.main.databinding.ActivityOfflineDataManageBindingImpl;
import cn.zaltador.main.databinding.ActivityPlatformLocationCorrectBindingImpl;
import cn.zaltador.main.databinding.ActivityPrivacaAgreementBindingImpl;
import cn.zaltador.main.databinding.ActivityPrivacyPolicyBindingImpl;
import cn.zaltador.main.databinding.ActivitySavedTransferDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityScoreCenterBindingImpl;
import cn.zaltador.main.databinding.ActivitySearchStationLineBindingImpl;
import cn.zaltador.main.databinding.ActivitySearchTransferBindingImpl;
import cn.zaltador.main.databinding.ActivitySelectPointBindingImpl;
import cn.zaltador.main.databinding.ActivitySettingBindingImpl;
import cn.zaltador.main.databinding.ActivitySignInBindingImpl;
import cn.zaltador.main.databinding.ActivitySplashBindingImpl;
import cn.zaltador.main.databinding.ActivityStationDetail2BindingImpl;
import cn.zaltador.main.databinding.ActivityStationDetailBindingImpl;
import cn.zaltador.main.databinding.ActivitySubwayMapBindingImpl;
import cn.zaltador.main.databinding.ActivityTaskBindingImpl;
import cn.zaltador.main.databinding.ActivityTestBindingImpl;
import cn.zaltador.main.databinding.ActivityTestBusapiBindingImpl;
import cn.zaltador.main.databinding.ActivityTestUserapiBindingImpl;
import cn.zaltador.main.databinding.ActivityThirdPartAuthBindingImpl;
import cn.zaltador.main.databinding.ActivityTransferDetailBindingImpl;
import cn.zaltador.main.databinding.ActivityTransferResultBindingImpl;
import cn.zaltador.main.databinding.ActivityUserAgreementBindingImpl;
import cn.zaltador.main.databinding.ActivityWelcomeBackBindingImpl;
import cn.zaltador.main.databinding.DialogAccountDeleteSuccessBindingImpl;
import cn.zaltador.main.databinding.DialogAlterNewBindingImpl;
import cn.zaltador.main.databinding.DialogChooseCommonBindingImpl;
import cn.zaltador.main.databinding.DialogChooseTimeBindingImpl;
import cn.zaltador.main.databinding.DialogLocationSettingBindingImpl;
import cn.zaltador.main.databinding.DialogPermissionSettingBindingImpl;
import cn.zaltador.main.databinding.FragmentAddLineRecordBindingImpl;
import cn.zaltador.main.databinding.FragmentCollectBindingImpl;
import cn.zaltador.main.databinding.FragmentFeedBindingImpl;
import cn.zaltador.main.databinding.FragmentFeedbackRecordBindingImpl;
import cn.zaltador.main.databinding.FragmentLineCorrectionBindingImpl;
import cn.zaltador.main.databinding.ItemFeedbackPhotoBindingImpl;
import cn.zaltador.main.databinding.ItemListAddLineRecordBindingImpl;
import cn.zaltador.main.databinding.ItemListArriveNotifyBindingImpl;
import cn.zaltador.main.databinding.ItemListArriveNotifyChooseBindingImpl;
import cn.zaltador.main.databinding.ItemListArriveNotifyEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListCityBindingImpl;
import cn.zaltador.main.databinding.ItemListCityStickyBindingImpl;
import cn.zaltador.main.databinding.ItemListClearHistoryBindingImpl;
import cn.zaltador.main.databinding.ItemListCollectLineBindingImpl;
import cn.zaltador.main.databinding.ItemListCollectStationBindingImpl;
import cn.zaltador.main.databinding.ItemListCollectTransferBindingImpl;
import cn.zaltador.main.databinding.ItemListCollectionEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListDataEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListFeed1imgBindingImpl;
import cn.zaltador.main.databinding.ItemListFeed3imgBindingImpl;
import cn.zaltador.main.databinding.ItemListFeedAdBindingImpl;
import cn.zaltador.main.databinding.ItemListFeedAdTt1BindingImpl;
import cn.zaltador.main.databinding.ItemListFeedAdTt3BindingImpl;
import cn.zaltador.main.databinding.ItemListFeedRecommend1imgBindingImpl;
import cn.zaltador.main.databinding.ItemListFeedRecommend3imgBindingImpl;
import cn.zaltador.main.databinding.ItemListFeedRecommendAdBindingImpl;
import cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1BindingImpl;
import cn.zaltador.main.databinding.ItemListFeedRecommendAdTt3BindingImpl;
import cn.zaltador.main.databinding.ItemListFeedbackRecordBindingImpl;
import cn.zaltador.main.databinding.ItemListHistoricalCorrectionBindingImpl;
import cn.zaltador.main.databinding.ItemListLineBindingImpl;
import cn.zaltador.main.databinding.ItemListLineFavouriteBindingImpl;
import cn.zaltador.main.databinding.ItemListLineStationBindingImpl;
import cn.zaltador.main.databinding.ItemListLineStationCorrectionBindingImpl;
import cn.zaltador.main.databinding.ItemListLineStationFavouriteBindingImpl;
import cn.zaltador.main.databinding.ItemListLineTypeBindingImpl;
import cn.zaltador.main.databinding.ItemListLineTypeHeadBindingImpl;
import cn.zaltador.main.databinding.ItemListLocationCityStickyBindingImpl;
import cn.zaltador.main.databinding.ItemListMessageAdBindingImpl;
import cn.zaltador.main.databinding.ItemListMessageBindingImpl;
import cn.zaltador.main.databinding.ItemListMyTransferPlanBindingImpl;
import cn.zaltador.main.databinding.ItemListNearbyStationBindingImpl;
import cn.zaltador.main.databinding.ItemListNotNetworkBindingImpl;
import cn.zaltador.main.databinding.ItemListNullBindingImpl;
import cn.zaltador.main.databinding.ItemListOfflineDataCityBindingImpl;
import cn.zaltador.main.databinding.ItemListOfflineDataDownloadedBindingImpl;
import cn.zaltador.main.databinding.ItemListOfflineDataEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListResultEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListSearchNearbyBindingImpl;
import cn.zaltador.main.databinding.ItemListSearchNearbyStationBindingImpl;
import cn.zaltador.main.databinding.ItemListSearchResultEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListSearchSeparateBindingImpl;
import cn.zaltador.main.databinding.ItemListStartEndBindingImpl;
import cn.zaltador.main.databinding.ItemListStationAddrSearchResultBindingImpl;
import cn.zaltador.main.databinding.ItemListStationDetailLine2BindingImpl;
import cn.zaltador.main.databinding.ItemListStationDetailLineBindingImpl;
import cn.zaltador.main.databinding.ItemListStationDetailPlatformLineBindingImpl;
import cn.zaltador.main.databinding.ItemListStationLineNoResultBindingImpl;
import cn.zaltador.main.databinding.ItemListStationLineSearchResultBindingImpl;
import cn.zaltador.main.databinding.ItemListTransferPlanAdBindingImpl;
import cn.zaltador.main.databinding.ItemListTransferPlanBindingImpl;
import cn.zaltador.main.databinding.ItemListTransferResultEmptyBindingImpl;
import cn.zaltador.main.databinding.ItemListTransferSearchCustomBindingImpl;
import cn.zaltador.main.databinding.ItemListTransferSearchHistoryBindingImpl;
import cn.zaltador.main.databinding.ItemListTransferSearchResultBindingImpl;
import cn.zaltador.main.databinding.ItemNewStationBindingImpl;
import cn.zaltador.main.databinding.ItemVpStationDetailLineBindingImpl;
import cn.zaltador.main.databinding.ItemVpStationPlatformBindingImpl;
import cn.zaltador.main.databinding.ItemVpTransferPlanBindingImpl;
import cn.zaltador.main.databinding.ItemVpTransferPlanTypeBindingImpl;
import cn.zaltador.main.databinding.LayoutAdBannerContainerBindingImpl;
import cn.zaltador.main.databinding.LayoutAdFeedContainerBindingImpl;
import cn.zaltador.main.databinding.LayoutLineDetailShareBindingImpl;
import cn.zaltador.main.databinding.LayoutLinePhotoBindingImpl;
import cn.zaltador.main.databinding.LayoutLineTransferShareBindingImpl;
import cn.zaltador.main.databinding.LayoutListLineStationPanelBindingImpl;
import cn.zaltador.main.databinding.LayoutListLineTypeBindingImpl;
import cn.zaltador.main.databinding.LayoutListLineTypeDetailsBindingImpl;
import cn.zaltador.main.databinding.LayoutListLineTypeFavouriteBindingImpl;
import cn.zaltador.main.databinding.LayoutListMessageHeaderBindingImpl;
import cn.zaltador.main.databinding.LayoutListOfflineCityBindingImpl;
import cn.zaltador.main.databinding.LayoutListOfflineDownloadBindingImpl;
import cn.zaltador.main.databinding.LayoutNavMainHeaderBindingImpl;
import cn.zaltador.main.databinding.LayoutStationSubwayInfoBindingImpl;
import cn.zaltador.main.databinding.LayoutTransferSearchCleanHistoryBindingImpl;
import cn.zaltador.main.databinding.ViewCustomPlanBindingImpl;
import cn.zaltador.main.databinding.ViewCustomPlanHomeBindingImpl;
import cn.zaltador.main.databinding.ViewPanelAdjustmentBindingImpl;
import cn.zaltador.main.databinding.ViewPanelCommonAddrBindingImpl;
import cn.zaltador.main.databinding.ViewPanelExpressAdBindingImpl;
import cn.zaltador.main.databinding.ViewPanelFavouriteBindingImpl;
import cn.zaltador.main.databinding.ViewPanelLineStationBindingImpl;
import cn.zaltador.main.databinding.ViewPanelNearbyBindingImpl;
import cn.zaltador.main.databinding.ViewPanelRiskBindingImpl;
import cn.zaltador.main.databinding.ViewPanelStartEndBindingImpl;
import cn.zaltador.main.databinding.ViewPanelSubwayMapBindingImpl;
import cn.zaltador.main.databinding.ViewStartEndBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each overridden method answers one kind of query from the data binding library: which binding to
 * build for a layout, which layout a tag names, which variable name a binding id stands for, and
 * which other mappers to consult. Instances hold no fields of their own. Every table is static and
 * filled once in a static initializer, so any number of instances read the same data and none of
 * the methods changes it afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 and rise by one with no gaps up to 165. The value 0 is never assigned
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads any
   * result that is not above 0 as a layout this mapper does not know. Id 1 opens the first block
   * of 50, so (1 - 1) / 50 = 0 routes it to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETE = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGE = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTSAFE = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTUPDATEBINDPHONE = 5;

  private static final int LAYOUT_ACTIVITYACCOUNTUPDATEPHONE = 6;

  private static final int LAYOUT_ACTIVITYADDLINE = 7;

  private static final int LAYOUT_ACTIVITYADDLINERECORDDETAIL = 8;

  private static final int LAYOUT_ACTIVITYADDLINERESULT = 9;

  private static final int LAYOUT_ACTIVITYADDSTATION = 10;

  private static final int LAYOUT_ACTIVITYAPPINFO = 11;

  private static final int LAYOUT_ACTIVITYARRIVENOTIFY = 12;

  private static final int LAYOUT_ACTIVITYARRIVENOTIFYCHOOSE = 13;

  private static final int LAYOUT_ACTIVITYBINDINGPHONE = 14;

  private static final int LAYOUT_ACTIVITYCHOICECITY = 15;

  private static final int LAYOUT_ACTIVITYCOLLECT = 16;

  private static final int LAYOUT_ACTIVITYCOMMONADDRMANAGE = 17;

  private static final int LAYOUT_ACTIVITYCOMMONADDRESS = 18;

  private static final int LAYOUT_ACTIVITYCORRECTIONDETAIL = 19;

  private static final int LAYOUT_ACTIVITYFEEDDETAIL = 20;

  /**
   * activity_feedback, activity_feedback_main (22) and activity_feekback (165) are three separate
   * layouts, each with its own local id, tag string and binding class. A view tagged for one of
   * them is rejected by the case of another, because each case accepts exactly one tag.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 21;

  private static final int LAYOUT_ACTIVITYFEEDBACKMAIN = 22;

  private static final int LAYOUT_ACTIVITYFEEDBACKRECORDDETAIL = 23;

  private static final int LAYOUT_ACTIVITYFORGETPSW = 24;

  private static final int LAYOUT_ACTIVITYHISTORICALCORRECTION = 25;

  private static final int LAYOUT_ACTIVITYLINECORRECTION = 26;

  private static final int LAYOUT_ACTIVITYLINEDETAIL = 27;

  private static final int LAYOUT_ACTIVITYLINEPHOTO = 28;

  private static final int LAYOUT_ACTIVITYLINETYPE = 29;

  private static final int LAYOUT_ACTIVITYMAIN = 30;

  private static final int LAYOUT_ACTIVITYMESSAGE = 31;

  private static final int LAYOUT_ACTIVITYMESSAGEADJUSTMENT = 32;

  private static final int LAYOUT_ACTIVITYMESSAGECORRECTION = 33;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 34;

  private static final int LAYOUT_ACTIVITYMYFEEDBACK = 35;

  private static final int LAYOUT_ACTIVITYMYTRANSFERPLAN = 36;

  private static final int LAYOUT_ACTIVITYNEARBY = 37;

  private static final int LAYOUT_ACTIVITYOFFLINEDATAMANAGE = 38;

  private static final int LAYOUT_ACTIVITYPLATFORMLOCATIONCORRECT = 39;

  private static final int LAYOUT_ACTIVITYPRIVACAAGREEMENT = 40;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 41;

  private static final int LAYOUT_ACTIVITYSAVEDTRANSFERDETAIL = 42;

  private static final int LAYOUT_ACTIVITYSCORECENTER = 43;

  private static final int LAYOUT_ACTIVITYSEARCHSTATIONLINE = 44;

  private static final int LAYOUT_ACTIVITYSEARCHTRANSFER = 45;

  private static final int LAYOUT_ACTIVITYSELECTPOINT = 46;

  private static final int LAYOUT_ACTIVITYSETTING = 47;

  private static final int LAYOUT_ACTIVITYSIGNIN = 48;

  private static final int LAYOUT_ACTIVITYSPLASH = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 49 / 50 = 0 in integer division. Its
   * case therefore has to stay in internalGetViewDataBinding0. If it were renumbered past 50, its
   * case would need to move as well, or getDataBinder would send the id to a method that has no
   * case for it and get null back.
   */
  private static final int LAYOUT_ACTIVITYSTATIONDETAIL = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 handles it.
   * The constant's name drops the layout's underscores, which hides that this layout is
   * activity_station_detail2, with no underscore before the 2, while
   * LAYOUT_ITEMLISTSTATIONDETAILLINE2 belongs to item_list_station_detail_line_2, which has one.
   */
  private static final int LAYOUT_ACTIVITYSTATIONDETAIL2 = 51;

  private static final int LAYOUT_ACTIVITYSUBWAYMAP = 52;

  private static final int LAYOUT_ACTIVITYTASK = 53;

  private static final int LAYOUT_ACTIVITYTEST = 54;

  private static final int LAYOUT_ACTIVITYTESTBUSAPI = 55;

  private static final int LAYOUT_ACTIVITYTESTUSERAPI = 56;

  private static final int LAYOUT_ACTIVITYTHIRDPARTAUTH = 57;

  private static final int LAYOUT_ACTIVITYTRANSFERDETAIL = 58;

  private static final int LAYOUT_ACTIVITYTRANSFERRESULT = 59;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 60;

  private static final int LAYOUT_ACTIVITYWELCOMEBACK = 61;

  /**
   * Ids 62 to 67 belong to the dialog_ layouts. They fall inside the second block, which runs from
   * 51 to 100, so all six of their cases sit in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGACCOUNTDELETESUCCESS = 62;

  private static final int LAYOUT_DIALOGALTERNEW = 63;

  private static final int LAYOUT_DIALOGCHOOSECOMMON = 64;

  private static final int LAYOUT_DIALOGCHOOSETIME = 65;

  private static final int LAYOUT_DIALOGLOCATIONSETTING = 66;

  private static final int LAYOUT_DIALOGPERMISSIONSETTING = 67;

  /**
   * Ids 68 to 72 belong to the fragment_ layouts and are also handled by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTADDLINERECORD = 68;

  private static final int LAYOUT_FRAGMENTCOLLECT = 69;

  private static final int LAYOUT_FRAGMENTFEED = 70;

  private static final int LAYOUT_FRAGMENTFEEDBACKRECORD = 71;

  private static final int LAYOUT_FRAGMENTLINECORRECTION = 72;

  /**
   * Ids 73 to 137 belong to the item_ layouts, starting with item_feedback_photo, which has no
   * "list" in its name. The group crosses the boundary between the second and third blocks: ids up
   * to 100 go to internalGetViewDataBinding1 and ids from 101 go to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMFEEDBACKPHOTO = 73;

  private static final int LAYOUT_ITEMLISTADDLINERECORD = 74;

  private static final int LAYOUT_ITEMLISTARRIVENOTIFY = 75;

  private static final int LAYOUT_ITEMLISTARRIVENOTIFYCHOOSE = 76;

  private static final int LAYOUT_ITEMLISTARRIVENOTIFYEMPTY = 77;

  private static final int LAYOUT_ITEMLISTCITY = 78;

  private static final int LAYOUT_ITEMLISTCITYSTICKY = 79;

  private static final int LAYOUT_ITEMLISTCLEARHISTORY = 80;

  private static final int LAYOUT_ITEMLISTCOLLECTLINE = 81;

  private static final int LAYOUT_ITEMLISTCOLLECTSTATION = 82;

  private static final int LAYOUT_ITEMLISTCOLLECTTRANSFER = 83;

  private static final int LAYOUT_ITEMLISTCOLLECTIONEMPTY = 84;

  private static final int LAYOUT_ITEMLISTDATAEMPTY = 85;

  /**
   * The digit in the name comes from the layout file item_list_feed_1img. The tag this id accepts
   * is therefore "layout/item_list_feed_1img_0": the file name followed by the "_0" suffix that
   * every tag in this mapper carries.
   */
  private static final int LAYOUT_ITEMLISTFEED1IMG = 86;

  private static final int LAYOUT_ITEMLISTFEED3IMG = 87;

  private static final int LAYOUT_ITEMLISTFEEDAD = 88;

  /**
   * The layout file item_list_feed_ad_tt_1 already ends in "_1", and the tag appends another "_0",
   * which gives "layout/item_list_feed_ad_tt_1_0". The constant name drops every underscore, so it
   * cannot be used to rebuild the tag. Copy the tag from the file name instead.
   */
  private static final int LAYOUT_ITEMLISTFEEDADTT1 = 89;

  private static final int LAYOUT_ITEMLISTFEEDADTT3 = 90;

  private static final int LAYOUT_ITEMLISTFEEDRECOMMEND1IMG = 91;

  private static final int LAYOUT_ITEMLISTFEEDRECOMMEND3IMG = 92;

  private static final int LAYOUT_ITEMLISTFEEDRECOMMENDAD = 93;

  private static final int LAYOUT_ITEMLISTFEEDRECOMMENDADTT1 = 94;

  private static final int LAYOUT_ITEMLISTFEEDRECOMMENDADTT3 = 95;

  private static final int LAYOUT_ITEMLISTFEEDBACKRECORD = 96;

  private static final int LAYOUT_ITEMLISTHISTORICALCORRECTION = 97;

  private static final int LAYOUT_ITEMLISTLINE = 98;

  private static final int LAYOUT_ITEMLISTLINEFAVOURITE = 99;

  /**
   * Id 100 is the last one in the second block: (100 - 1) / 50 = 99 / 50 = 1. Its case is the
   * final one in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMLISTLINESTATION = 100;

  /**
   * Id 101 opens the third block: (101 - 1) / 50 = 2, which routes it to
   * internalGetViewDataBinding2. It sits right after item_list_line_station (100), so two layouts
   * with similar names are built by different methods.
   */
  private static final int LAYOUT_ITEMLISTLINESTATIONCORRECTION = 101;

  private static final int LAYOUT_ITEMLISTLINESTATIONFAVOURITE = 102;

  private static final int LAYOUT_ITEMLISTLINETYPE = 103;

  private static final int LAYOUT_ITEMLISTLINETYPEHEAD = 104;

  private static final int LAYOUT_ITEMLISTLOCATIONCITYSTICKY = 105;

  private static final int LAYOUT_ITEMLISTMESSAGE = 106;

  private static final int LAYOUT_ITEMLISTMESSAGEAD = 107;

  private static final int LAYOUT_ITEMLISTMYTRANSFERPLAN = 108;

  private static final int LAYOUT_ITEMLISTNEARBYSTATION = 109;

  private static final int LAYOUT_ITEMLISTNOTNETWORK = 110;

  private static final int LAYOUT_ITEMLISTNULL = 111;

  private static final int LAYOUT_ITEMLISTOFFLINEDATACITY = 112;

  private static final int LAYOUT_ITEMLISTOFFLINEDATADOWNLOADED = 113;

  private static final int LAYOUT_ITEMLISTOFFLINEDATAEMPTY = 114;

  private static final int LAYOUT_ITEMLISTRESULTEMPTY = 115;

  private static final int LAYOUT_ITEMLISTSEARCHNEARBY = 116;

  private static final int LAYOUT_ITEMLISTSEARCHNEARBYSTATION = 117;

  private static final int LAYOUT_ITEMLISTSEARCHRESULTEMPTY = 118;

  private static final int LAYOUT_ITEMLISTSEARCHSEPARATE = 119;

  private static final int LAYOUT_ITEMLISTSTARTEND = 120;

  private static final int LAYOUT_ITEMLISTSTATIONADDRSEARCHRESULT = 121;

  /**
   * Ids 122 and 123 are adjacent layouts, item_list_station_detail_line and
   * item_list_station_detail_line_2. Their tags differ only by the "_2" before the final "_0".
   */
  private static final int LAYOUT_ITEMLISTSTATIONDETAILLINE = 122;

  private static final int LAYOUT_ITEMLISTSTATIONDETAILLINE2 = 123;

  private static final int LAYOUT_ITEMLISTSTATIONDETAILPLATFORMLINE = 124;

  private static final int LAYOUT_ITEMLISTSTATIONLINENORESULT = 125;

  private static final int LAYOUT_ITEMLISTSTATIONLINESEARCHRESULT = 126;

  private static final int LAYOUT_ITEMLISTTRANSFERPLAN = 127;

  private static final int LAYOUT_ITEMLISTTRANSFERPLANAD = 128;

  private static final int LAYOUT_ITEMLISTTRANSFERRESULTEMPTY = 129;

  private static final int LAYOUT_ITEMLISTTRANSFERSEARCHCUSTOM = 130;

  private static final int LAYOUT_ITEMLISTTRANSFERSEARCHHISTORY = 131;

  private static final int LAYOUT_ITEMLISTTRANSFERSEARCHRESULT = 132;

  private static final int LAYOUT_ITEMNEWSTATION = 133;

  private static final int LAYOUT_ITEMVPSTATIONDETAILLINE = 134;

  private static final int LAYOUT_ITEMVPSTATIONPLATFORM = 135;

  private static final int LAYOUT_ITEMVPTRANSFERPLAN = 136;

  private static final int LAYOUT_ITEMVPTRANSFERPLANTYPE = 137;

  /**
   * Ids 138 to 152 belong to the layout_ layouts. Their tags read "layout/layout_..." because the
   * fixed "layout/" prefix is followed by a file name that itself begins with "layout_".
   */
  private static final int LAYOUT_LAYOUTADBANNERCONTAINER = 138;

  private static final int LAYOUT_LAYOUTADFEEDCONTAINER = 139;

  private static final int LAYOUT_LAYOUTLINEDETAILSHARE = 140;

  private static final int LAYOUT_LAYOUTLINEPHOTO = 141;

  private static final int LAYOUT_LAYOUTLINETRANSFERSHARE = 142;

  private static final int LAYOUT_LAYOUTLISTLINESTATIONPANEL = 143;

  private static final int LAYOUT_LAYOUTLISTLINETYPE = 144;

  private static final int LAYOUT_LAYOUTLISTLINETYPEDETAILS = 145;

  private static final int LAYOUT_LAYOUTLISTLINETYPEFAVOURITE = 146;

  private static final int LAYOUT_LAYOUTLISTMESSAGEHEADER = 147;

  private static final int LAYOUT_LAYOUTLISTOFFLINECITY = 148;

  private static final int LAYOUT_LAYOUTLISTOFFLINEDOWNLOAD = 149;

  /**
   * Id 150 is the last one in the third block: (150 - 1) / 50 = 2. layout_nav_main_header is
   * therefore the final case of internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTNAVMAINHEADER = 150;

  /**
   * Id 151 opens the fourth and last block: (151 - 1) / 50 = 3. Ids from here to 165 are all
   * handled by internalGetViewDataBinding3, which leaves that block with room for 35 more ids
   * before a fifth method and a fifth dispatch case would be needed.
   */
  private static final int LAYOUT_LAYOUTSTATIONSUBWAYINFO = 151;

  private static final int LAYOUT_LAYOUTTRANSFERSEARCHCLEANHISTORY = 152;

  /**
   * Ids 153 to 164 belong to the view_ layouts, and all of them are in the fourth block.
   */
  private static final int LAYOUT_VIEWCUSTOMPLAN = 153;

  private static final int LAYOUT_VIEWCUSTOMPLANHOME = 154;

  private static final int LAYOUT_VIEWPANELADJUSTMENT = 155;

  private static final int LAYOUT_VIEWPANELCOMMONADDR = 156;

  private static final int LAYOUT_VIEWPANELEXPRESSAD = 157;

  private static final int LAYOUT_VIEWPANELFAVOURITE = 158;

  private static final int LAYOUT_VIEWPANELLINESTATION = 159;

  private static final int LAYOUT_VIEWPANELNEARBY = 160;

  private static final int LAYOUT_VIEWPANELRISK = 161;

  private static final int LAYOUT_VIEWPANELSTARTEND = 162;

  private static final int LAYOUT_VIEWPANELSUBWAYMAP = 163;

  /**
   * The values must stay contiguous and unique. A duplicate would make two
   * layouts share one switch case, and only the first of those cases is reachable. This count also
   * sizes INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWSTARTEND = 164;

  /** Highest local id: the older text-only feedback form (FeekBackActivity), after the others. */
  private static final int LAYOUT_ACTIVITYFEEKBACK = 165;

  /**
   * Keyed by R.layout id, valued by local id. The capacity of 165 equals the number of entries, so
   * filling it does not grow the arrays. This table is built when the outer class is initialized,
   * before any getDataBinder call.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(165);

  static {
    // Each put links a layout resource id to its local id. The puts run in local id order from 1
    // to 165, but SparseIntArray keeps its keys sorted by resource id whatever the insertion
    // order, so the order here only affects readability. If two resource ids were equal, the later
    // put would overwrite the earlier one, and getDataBinder would only ever reach the later
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_delete, LAYOUT_ACTIVITYACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manage, LAYOUT_ACTIVITYACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_safe, LAYOUT_ACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_update_bind_phone, LAYOUT_ACTIVITYACCOUNTUPDATEBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_update_phone, LAYOUT_ACTIVITYACCOUNTUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_line, LAYOUT_ACTIVITYADDLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_line_record_detail, LAYOUT_ACTIVITYADDLINERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_line_result, LAYOUT_ACTIVITYADDLINERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_station, LAYOUT_ACTIVITYADDSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_info, LAYOUT_ACTIVITYAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arrive_notify, LAYOUT_ACTIVITYARRIVENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arrive_notify_choose, LAYOUT_ACTIVITYARRIVENOTIFYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_phone, LAYOUT_ACTIVITYBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choice_city, LAYOUT_ACTIVITYCHOICECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_addr_manage, LAYOUT_ACTIVITYCOMMONADDRMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_address, LAYOUT_ACTIVITYCOMMONADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_correction_detail, LAYOUT_ACTIVITYCORRECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_detail, LAYOUT_ACTIVITYFEEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_main, LAYOUT_ACTIVITYFEEDBACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_record_detail, LAYOUT_ACTIVITYFEEDBACKRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_historical_correction, LAYOUT_ACTIVITYHISTORICALCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_correction, LAYOUT_ACTIVITYLINECORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_detail, LAYOUT_ACTIVITYLINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_photo, LAYOUT_ACTIVITYLINEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line_type, LAYOUT_ACTIVITYLINETYPE);
    // Worked path: R.layout.activity_main maps to 30, (30 - 1) / 50 = 0, so
    // internalGetViewDataBinding0 builds ActivityMainBindingImpl, provided the root view's tag is
    // "layout/activity_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_adjustment, LAYOUT_ACTIVITYMESSAGEADJUSTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_correction, LAYOUT_ACTIVITYMESSAGECORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_feedback, LAYOUT_ACTIVITYMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_transfer_plan, LAYOUT_ACTIVITYMYTRANSFERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby, LAYOUT_ACTIVITYNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_data_manage, LAYOUT_ACTIVITYOFFLINEDATAMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_platform_location_correct, LAYOUT_ACTIVITYPLATFORMLOCATIONCORRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privaca_agreement, LAYOUT_ACTIVITYPRIVACAAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_transfer_detail, LAYOUT_ACTIVITYSAVEDTRANSFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_center, LAYOUT_ACTIVITYSCORECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_station_line, LAYOUT_ACTIVITYSEARCHSTATIONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_transfer, LAYOUT_ACTIVITYSEARCHTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_point, LAYOUT_ACTIVITYSELECTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_detail, LAYOUT_ACTIVITYSTATIONDETAIL);
    // activity_station_detail2 maps to 51. It is the first resource id whose binding is built by
    // internalGetViewDataBinding1 rather than internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_station_detail2, LAYOUT_ACTIVITYSTATIONDETAIL2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subway_map, LAYOUT_ACTIVITYSUBWAYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task, LAYOUT_ACTIVITYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_busapi, LAYOUT_ACTIVITYTESTBUSAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_userapi, LAYOUT_ACTIVITYTESTUSERAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third_part_auth, LAYOUT_ACTIVITYTHIRDPARTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_detail, LAYOUT_ACTIVITYTRANSFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_result, LAYOUT_ACTIVITYTRANSFERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_back, LAYOUT_ACTIVITYWELCOMEBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_account_delete_success, LAYOUT_DIALOGACCOUNTDELETESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alter_new, LAYOUT_DIALOGALTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_common, LAYOUT_DIALOGCHOOSECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_time, LAYOUT_DIALOGCHOOSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_setting, LAYOUT_DIALOGLOCATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_setting, LAYOUT_DIALOGPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_line_record, LAYOUT_FRAGMENTADDLINERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_record, LAYOUT_FRAGMENTFEEDBACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_correction, LAYOUT_FRAGMENTLINECORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_photo, LAYOUT_ITEMFEEDBACKPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_add_line_record, LAYOUT_ITEMLISTADDLINERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_arrive_notify, LAYOUT_ITEMLISTARRIVENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_arrive_notify_choose, LAYOUT_ITEMLISTARRIVENOTIFYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_arrive_notify_empty, LAYOUT_ITEMLISTARRIVENOTIFYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_city, LAYOUT_ITEMLISTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_city_sticky, LAYOUT_ITEMLISTCITYSTICKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_clear_history, LAYOUT_ITEMLISTCLEARHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_collect_line, LAYOUT_ITEMLISTCOLLECTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_collect_station, LAYOUT_ITEMLISTCOLLECTSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_collect_transfer, LAYOUT_ITEMLISTCOLLECTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_collection_empty, LAYOUT_ITEMLISTCOLLECTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_data_empty, LAYOUT_ITEMLISTDATAEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_1img, LAYOUT_ITEMLISTFEED1IMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_3img, LAYOUT_ITEMLISTFEED3IMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_ad, LAYOUT_ITEMLISTFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_ad_tt_1, LAYOUT_ITEMLISTFEEDADTT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_ad_tt_3, LAYOUT_ITEMLISTFEEDADTT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_recommend_1img, LAYOUT_ITEMLISTFEEDRECOMMEND1IMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_recommend_3img, LAYOUT_ITEMLISTFEEDRECOMMEND3IMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_recommend_ad, LAYOUT_ITEMLISTFEEDRECOMMENDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_recommend_ad_tt_1, LAYOUT_ITEMLISTFEEDRECOMMENDADTT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feed_recommend_ad_tt_3, LAYOUT_ITEMLISTFEEDRECOMMENDADTT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_feedback_record, LAYOUT_ITEMLISTFEEDBACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_historical_correction, LAYOUT_ITEMLISTHISTORICALCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line, LAYOUT_ITEMLISTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line_favourite, LAYOUT_ITEMLISTLINEFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line_station, LAYOUT_ITEMLISTLINESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line_station_correction, LAYOUT_ITEMLISTLINESTATIONCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line_station_favourite, LAYOUT_ITEMLISTLINESTATIONFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line_type, LAYOUT_ITEMLISTLINETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_line_type_head, LAYOUT_ITEMLISTLINETYPEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_location_city_sticky, LAYOUT_ITEMLISTLOCATIONCITYSTICKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_message, LAYOUT_ITEMLISTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_message_ad, LAYOUT_ITEMLISTMESSAGEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_my_transfer_plan, LAYOUT_ITEMLISTMYTRANSFERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_nearby_station, LAYOUT_ITEMLISTNEARBYSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_not_network, LAYOUT_ITEMLISTNOTNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_null, LAYOUT_ITEMLISTNULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_offline_data_city, LAYOUT_ITEMLISTOFFLINEDATACITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_offline_data_downloaded, LAYOUT_ITEMLISTOFFLINEDATADOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_offline_data_empty, LAYOUT_ITEMLISTOFFLINEDATAEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_result_empty, LAYOUT_ITEMLISTRESULTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_search_nearby, LAYOUT_ITEMLISTSEARCHNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_search_nearby_station, LAYOUT_ITEMLISTSEARCHNEARBYSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_search_result_empty, LAYOUT_ITEMLISTSEARCHRESULTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_search_separate, LAYOUT_ITEMLISTSEARCHSEPARATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_start_end, LAYOUT_ITEMLISTSTARTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station_addr_search_result, LAYOUT_ITEMLISTSTATIONADDRSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station_detail_line, LAYOUT_ITEMLISTSTATIONDETAILLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station_detail_line_2, LAYOUT_ITEMLISTSTATIONDETAILLINE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station_detail_platform_line, LAYOUT_ITEMLISTSTATIONDETAILPLATFORMLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station_line_no_result, LAYOUT_ITEMLISTSTATIONLINENORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_station_line_search_result, LAYOUT_ITEMLISTSTATIONLINESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_transfer_plan, LAYOUT_ITEMLISTTRANSFERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_transfer_plan_ad, LAYOUT_ITEMLISTTRANSFERPLANAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_transfer_result_empty, LAYOUT_ITEMLISTTRANSFERRESULTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_transfer_search_custom, LAYOUT_ITEMLISTTRANSFERSEARCHCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_transfer_search_history, LAYOUT_ITEMLISTTRANSFERSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_transfer_search_result, LAYOUT_ITEMLISTTRANSFERSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_station, LAYOUT_ITEMNEWSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_station_detail_line, LAYOUT_ITEMVPSTATIONDETAILLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_station_platform, LAYOUT_ITEMVPSTATIONPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_transfer_plan, LAYOUT_ITEMVPTRANSFERPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vp_transfer_plan_type, LAYOUT_ITEMVPTRANSFERPLANTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_banner_container, LAYOUT_LAYOUTADBANNERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_feed_container, LAYOUT_LAYOUTADFEEDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_line_detail_share, LAYOUT_LAYOUTLINEDETAILSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_line_photo, LAYOUT_LAYOUTLINEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_line_transfer_share, LAYOUT_LAYOUTLINETRANSFERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_line_station_panel, LAYOUT_LAYOUTLISTLINESTATIONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_line_type, LAYOUT_LAYOUTLISTLINETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_line_type_details, LAYOUT_LAYOUTLISTLINETYPEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_line_type_favourite, LAYOUT_LAYOUTLISTLINETYPEFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_message_header, LAYOUT_LAYOUTLISTMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_offline_city, LAYOUT_LAYOUTLISTOFFLINECITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_offline_download, LAYOUT_LAYOUTLISTOFFLINEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nav_main_header, LAYOUT_LAYOUTNAVMAINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_station_subway_info, LAYOUT_LAYOUTSTATIONSUBWAYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transfer_search_clean_history, LAYOUT_LAYOUTTRANSFERSEARCHCLEANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_plan, LAYOUT_VIEWCUSTOMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_plan_home, LAYOUT_VIEWCUSTOMPLANHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_adjustment, LAYOUT_VIEWPANELADJUSTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_common_addr, LAYOUT_VIEWPANELCOMMONADDR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_express_ad, LAYOUT_VIEWPANELEXPRESSAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_favourite, LAYOUT_VIEWPANELFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_line_station, LAYOUT_VIEWPANELLINESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_nearby, LAYOUT_VIEWPANELNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_risk, LAYOUT_VIEWPANELRISK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_start_end, LAYOUT_VIEWPANELSTARTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_panel_subway_map, LAYOUT_VIEWPANELSUBWAYMAP);
    // view_start_end gets local id 164, the last of the alphabetical run of view_ layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_start_end, LAYOUT_VIEWSTARTEND);
    // activity_feekback comes after all the other puts and gets the highest local id, 165, instead
    // of a slot near the other activity_ layouts. Its id lands in the fourth block, (165 - 1) / 50
    // = 3, so its case lives in internalGetViewDataBinding3 next to the view_ layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feekback, LAYOUT_ACTIVITYFEEKBACK);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case compares the tag with the one string its
   * layout is expected to carry. On a match it returns a new binding over the given view and
   * component. On a mismatch it throws IllegalArgumentException naming the layout and the tag it
   * got. Every case block ends in a return or a throw, so no case falls through into the next.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Java matches cases by value, so the order of cases does not affect which one runs. What
      // does matter is that each constant in this switch lies between 1 and 50. A case for id 51
      // placed here would never run, because getDataBinder sends 51 to
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // Calling equals on the literal means the comparison cannot throw even if tag were null,
        // although getDataBinder already rejects a null tag. A tag that differs in any character
        // fails the test and reaches the throw. For example, "layout/activity_about_us" without
        // the "_0" suffix fails.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // String concatenation renders tag through its toString, so a non-String tag such as an
        // Integer still appears in the message by its value. Throwing here, rather than returning
        // null, keeps a wrongly tagged view from looking the same as a layout this mapper does not
        // know.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTDELETE: {
        if ("layout/activity_account_delete_0".equals(tag)) {
          return new ActivityAccountDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTMANAGE: {
        if ("layout/activity_account_manage_0".equals(tag)) {
          return new ActivityAccountManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSAFE: {
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTUPDATEBINDPHONE: {
        if ("layout/activity_account_update_bind_phone_0".equals(tag)) {
          return new ActivityAccountUpdateBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_update_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTUPDATEPHONE: {
        if ("layout/activity_account_update_phone_0".equals(tag)) {
          return new ActivityAccountUpdatePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_update_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLINE: {
        if ("layout/activity_add_line_0".equals(tag)) {
          return new ActivityAddLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLINERECORDDETAIL: {
        if ("layout/activity_add_line_record_detail_0".equals(tag)) {
          return new ActivityAddLineRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_line_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLINERESULT: {
        if ("layout/activity_add_line_result_0".equals(tag)) {
          return new ActivityAddLineResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_line_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSTATION: {
        if ("layout/activity_add_station_0".equals(tag)) {
          return new ActivityAddStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPINFO: {
        if ("layout/activity_app_info_0".equals(tag)) {
          return new ActivityAppInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARRIVENOTIFY: {
        if ("layout/activity_arrive_notify_0".equals(tag)) {
          return new ActivityArriveNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_arrive_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARRIVENOTIFYCHOOSE: {
        if ("layout/activity_arrive_notify_choose_0".equals(tag)) {
          return new ActivityArriveNotifyChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_arrive_notify_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDINGPHONE: {
        if ("layout/activity_binding_phone_0".equals(tag)) {
          return new ActivityBindingPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_binding_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOICECITY: {
        if ("layout/activity_choice_city_0".equals(tag)) {
          return new ActivityChoiceCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choice_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECT: {
        if ("layout/activity_collect_0".equals(tag)) {
          return new ActivityCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONADDRMANAGE: {
        if ("layout/activity_common_addr_manage_0".equals(tag)) {
          return new ActivityCommonAddrManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_addr_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONADDRESS: {
        if ("layout/activity_common_address_0".equals(tag)) {
          return new ActivityCommonAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCORRECTIONDETAIL: {
        if ("layout/activity_correction_detail_0".equals(tag)) {
          return new ActivityCorrectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_correction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDDETAIL: {
        if ("layout/activity_feed_detail_0".equals(tag)) {
          return new ActivityFeedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_detail is invalid. Received: " + tag);
      }
      // This case accepts only "layout/activity_feedback_0". A view carrying the tag for
      // activity_feedback_main or activity_feekback would be rejected here, even though all three
      // names start alike.
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKMAIN: {
        if ("layout/activity_feedback_main_0".equals(tag)) {
          return new ActivityFeedbackMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKRECORDDETAIL: {
        if ("layout/activity_feedback_record_detail_0".equals(tag)) {
          return new ActivityFeedbackRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPSW: {
        if ("layout/activity_forget_psw_0".equals(tag)) {
          return new ActivityForgetPswBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORICALCORRECTION: {
        if ("layout/activity_historical_correction_0".equals(tag)) {
          return new ActivityHistoricalCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_historical_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINECORRECTION: {
        if ("layout/activity_line_correction_0".equals(tag)) {
          return new ActivityLineCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINEDETAIL: {
        if ("layout/activity_line_detail_0".equals(tag)) {
          return new ActivityLineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINEPHOTO: {
        if ("layout/activity_line_photo_0".equals(tag)) {
          return new ActivityLinePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINETYPE: {
        if ("layout/activity_line_type_0".equals(tag)) {
          return new ActivityLineTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_line_type is invalid. Received: " + tag);
      }
      // This case receives the activity_main example traced through the static table: local id 30
      // reaches it, and only the tag "layout/activity_main_0" gets past the check.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEADJUSTMENT: {
        if ("layout/activity_message_adjustment_0".equals(tag)) {
          return new ActivityMessageAdjustmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_adjustment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECORRECTION: {
        if ("layout/activity_message_correction_0".equals(tag)) {
          return new ActivityMessageCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFEEDBACK: {
        if ("layout/activity_my_feedback_0".equals(tag)) {
          return new ActivityMyFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYTRANSFERPLAN: {
        if ("layout/activity_my_transfer_plan_0".equals(tag)) {
          return new ActivityMyTransferPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_transfer_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBY: {
        if ("layout/activity_nearby_0".equals(tag)) {
          return new ActivityNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEDATAMANAGE: {
        if ("layout/activity_offline_data_manage_0".equals(tag)) {
          return new ActivityOfflineDataManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_data_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLATFORMLOCATIONCORRECT: {
        if ("layout/activity_platform_location_correct_0".equals(tag)) {
          return new ActivityPlatformLocationCorrectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_platform_location_correct is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACAAGREEMENT: {
        if ("layout/activity_privaca_agreement_0".equals(tag)) {
          return new ActivityPrivacaAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privaca_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVEDTRANSFERDETAIL: {
        if ("layout/activity_saved_transfer_detail_0".equals(tag)) {
          return new ActivitySavedTransferDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved_transfer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORECENTER: {
        if ("layout/activity_score_center_0".equals(tag)) {
          return new ActivityScoreCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSTATIONLINE: {
        if ("layout/activity_search_station_line_0".equals(tag)) {
          return new ActivitySearchStationLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_station_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHTRANSFER: {
        if ("layout/activity_search_transfer_0".equals(tag)) {
          return new ActivitySearchTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPOINT: {
        if ("layout/activity_select_point_0".equals(tag)) {
          return new ActivitySelectPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNIN: {
        if ("layout/activity_sign_in_0".equals(tag)) {
          return new ActivitySignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this method. Any id from 51 upward is routed elsewhere before
      // this switch is reached.
      case  LAYOUT_ACTIVITYSTATIONDETAIL: {
        if ("layout/activity_station_detail_0".equals(tag)) {
          return new ActivityStationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_station_detail is invalid. Received: " + tag);
      }
    }
    // When called from getDataBinder, this method only receives ids 1 to 50, and each of those has
    // a case above that either returns or throws. So on that path this null is not reached. It
    // only covers a call made directly with an id outside that range.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 100. These cover the remaining activity_ layouts, the
   * dialog_ and fragment_ layouts, and the item_ layouts up to item_list_line_station. Each case
   * follows the same rule as internalGetViewDataBinding0: exact tag match or
   * IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // The tag follows the file name activity_station_detail2, with no underscore before the 2,
      // which gives "layout/activity_station_detail2_0". For comparison,
      // item_list_station_detail_line_2 in internalGetViewDataBinding2 expects
      // "layout/item_list_station_detail_line_2_0". A tag built from the wrong spelling would fail
      // here and throw.
      case  LAYOUT_ACTIVITYSTATIONDETAIL2: {
        if ("layout/activity_station_detail2_0".equals(tag)) {
          return new ActivityStationDetail2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_station_detail2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBWAYMAP: {
        if ("layout/activity_subway_map_0".equals(tag)) {
          return new ActivitySubwayMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subway_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASK: {
        if ("layout/activity_task_0".equals(tag)) {
          return new ActivityTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
      }
      // activity_test, activity_test_busapi and activity_test_userapi are matched with equals, not
      // by prefix. A view tagged "layout/activity_test_busapi_0" therefore cannot satisfy this
      // case, and it would throw if its local id were 54.
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTBUSAPI: {
        if ("layout/activity_test_busapi_0".equals(tag)) {
          return new ActivityTestBusapiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_busapi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTUSERAPI: {
        if ("layout/activity_test_userapi_0".equals(tag)) {
          return new ActivityTestUserapiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_userapi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHIRDPARTAUTH: {
        if ("layout/activity_third_part_auth_0".equals(tag)) {
          return new ActivityThirdPartAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_third_part_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSFERDETAIL: {
        if ("layout/activity_transfer_detail_0".equals(tag)) {
          return new ActivityTransferDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSFERRESULT: {
        if ("layout/activity_transfer_result_0".equals(tag)) {
          return new ActivityTransferResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOMEBACK: {
        if ("layout/activity_welcome_back_0".equals(tag)) {
          return new ActivityWelcomeBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome_back is invalid. Received: " + tag);
      }
      // The first dialog_ case, id 62. It follows the same tag rule as the activity_ cases, with
      // the tag built from the dialog layout's file name.
      case  LAYOUT_DIALOGACCOUNTDELETESUCCESS: {
        if ("layout/dialog_account_delete_success_0".equals(tag)) {
          return new DialogAccountDeleteSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_account_delete_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGALTERNEW: {
        if ("layout/dialog_alter_new_0".equals(tag)) {
          return new DialogAlterNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_alter_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSECOMMON: {
        if ("layout/dialog_choose_common_0".equals(tag)) {
          return new DialogChooseCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_common is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHOOSETIME: {
        if ("layout/dialog_choose_time_0".equals(tag)) {
          return new DialogChooseTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_choose_time is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOCATIONSETTING: {
        if ("layout/dialog_location_setting_0".equals(tag)) {
          return new DialogLocationSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_location_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSIONSETTING: {
        if ("layout/dialog_permission_setting_0".equals(tag)) {
          return new DialogPermissionSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission_setting is invalid. Received: " + tag);
      }
      // The first fragment_ case, id 68. A fragment's root view carries the tag
      // "layout/fragment_add_line_record_0" just as an activity root would.
      case  LAYOUT_FRAGMENTADDLINERECORD: {
        if ("layout/fragment_add_line_record_0".equals(tag)) {
          return new FragmentAddLineRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_line_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECT: {
        if ("layout/fragment_collect_0".equals(tag)) {
          return new FragmentCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEED: {
        if ("layout/fragment_feed_0".equals(tag)) {
          return new FragmentFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKRECORD: {
        if ("layout/fragment_feedback_record_0".equals(tag)) {
          return new FragmentFeedbackRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINECORRECTION: {
        if ("layout/fragment_line_correction_0".equals(tag)) {
          return new FragmentLineCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_line_correction is invalid. Received: " + tag);
      }
      // Id 73, item_feedback_photo, is the first item layout. Its name lacks the "list" part the
      // following item layouts have, so its tag is "layout/item_feedback_photo_0".
      case  LAYOUT_ITEMFEEDBACKPHOTO: {
        if ("layout/item_feedback_photo_0".equals(tag)) {
          return new ItemFeedbackPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTADDLINERECORD: {
        if ("layout/item_list_add_line_record_0".equals(tag)) {
          return new ItemListAddLineRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_add_line_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTARRIVENOTIFY: {
        if ("layout/item_list_arrive_notify_0".equals(tag)) {
          return new ItemListArriveNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_arrive_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTARRIVENOTIFYCHOOSE: {
        if ("layout/item_list_arrive_notify_choose_0".equals(tag)) {
          return new ItemListArriveNotifyChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_arrive_notify_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTARRIVENOTIFYEMPTY: {
        if ("layout/item_list_arrive_notify_empty_0".equals(tag)) {
          return new ItemListArriveNotifyEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_arrive_notify_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCITY: {
        if ("layout/item_list_city_0".equals(tag)) {
          return new ItemListCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCITYSTICKY: {
        if ("layout/item_list_city_sticky_0".equals(tag)) {
          return new ItemListCityStickyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_city_sticky is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCLEARHISTORY: {
        if ("layout/item_list_clear_history_0".equals(tag)) {
          return new ItemListClearHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_clear_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCOLLECTLINE: {
        if ("layout/item_list_collect_line_0".equals(tag)) {
          return new ItemListCollectLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_collect_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCOLLECTSTATION: {
        if ("layout/item_list_collect_station_0".equals(tag)) {
          return new ItemListCollectStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_collect_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCOLLECTTRANSFER: {
        if ("layout/item_list_collect_transfer_0".equals(tag)) {
          return new ItemListCollectTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_collect_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTCOLLECTIONEMPTY: {
        if ("layout/item_list_collection_empty_0".equals(tag)) {
          return new ItemListCollectionEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_collection_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTDATAEMPTY: {
        if ("layout/item_list_data_empty_0".equals(tag)) {
          return new ItemListDataEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_data_empty is invalid. Received: " + tag);
      }
      // The tag keeps the digit from the file name: "layout/item_list_feed_1img_0". The 3img case
      // below differs only in that digit.
      case  LAYOUT_ITEMLISTFEED1IMG: {
        if ("layout/item_list_feed_1img_0".equals(tag)) {
          return new ItemListFeed1imgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_1img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEED3IMG: {
        if ("layout/item_list_feed_3img_0".equals(tag)) {
          return new ItemListFeed3imgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_3img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDAD: {
        if ("layout/item_list_feed_ad_0".equals(tag)) {
          return new ItemListFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_ad is invalid. Received: " + tag);
      }
      // Here the file name already ends in "_1", so the expected tag has two numeric parts,
      // "_tt_1" and then the "_0" suffix. A tag with only one of them fails and throws.
      case  LAYOUT_ITEMLISTFEEDADTT1: {
        if ("layout/item_list_feed_ad_tt_1_0".equals(tag)) {
          return new ItemListFeedAdTt1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_ad_tt_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDADTT3: {
        if ("layout/item_list_feed_ad_tt_3_0".equals(tag)) {
          return new ItemListFeedAdTt3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_ad_tt_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDRECOMMEND1IMG: {
        if ("layout/item_list_feed_recommend_1img_0".equals(tag)) {
          return new ItemListFeedRecommend1imgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_recommend_1img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDRECOMMEND3IMG: {
        if ("layout/item_list_feed_recommend_3img_0".equals(tag)) {
          return new ItemListFeedRecommend3imgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_recommend_3img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDRECOMMENDAD: {
        if ("layout/item_list_feed_recommend_ad_0".equals(tag)) {
          return new ItemListFeedRecommendAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_recommend_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDRECOMMENDADTT1: {
        if ("layout/item_list_feed_recommend_ad_tt_1_0".equals(tag)) {
          return new ItemListFeedRecommendAdTt1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_recommend_ad_tt_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDRECOMMENDADTT3: {
        if ("layout/item_list_feed_recommend_ad_tt_3_0".equals(tag)) {
          return new ItemListFeedRecommendAdTt3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feed_recommend_ad_tt_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTFEEDBACKRECORD: {
        if ("layout/item_list_feedback_record_0".equals(tag)) {
          return new ItemListFeedbackRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_feedback_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTHISTORICALCORRECTION: {
        if ("layout/item_list_historical_correction_0".equals(tag)) {
          return new ItemListHistoricalCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_historical_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLINE: {
        if ("layout/item_list_line_0".equals(tag)) {
          return new ItemListLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLINEFAVOURITE: {
        if ("layout/item_list_line_favourite_0".equals(tag)) {
          return new ItemListLineFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line_favourite is invalid. Received: " + tag);
      }
      // Id 100 is the last case of this method: (100 - 1) / 50 = 1. The next layout,
      // item_list_line_station_correction, is handled by internalGetViewDataBinding2.
      case  LAYOUT_ITEMLISTLINESTATION: {
        if ("layout/item_list_line_station_0".equals(tag)) {
          return new ItemListLineStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line_station is invalid. Received: " + tag);
      }
    }
    // As in internalGetViewDataBinding0, getDataBinder only sends ids 51 to 100 here, and each has
    // a case. This null only answers a direct call with an id outside that range.
    return null;
  }

  /**
   * Builds the binding for local ids 101 to 150. These cover the rest of the item_ layouts and the
   * layout_ layouts up to layout_nav_main_header, with the same exact-tag check as the other
   * switch methods.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101 is the first case here. Its tag only differs from that of id 100 by "_correction",
      // and id 100 is handled by internalGetViewDataBinding1.
      case  LAYOUT_ITEMLISTLINESTATIONCORRECTION: {
        if ("layout/item_list_line_station_correction_0".equals(tag)) {
          return new ItemListLineStationCorrectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line_station_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLINESTATIONFAVOURITE: {
        if ("layout/item_list_line_station_favourite_0".equals(tag)) {
          return new ItemListLineStationFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line_station_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLINETYPE: {
        if ("layout/item_list_line_type_0".equals(tag)) {
          return new ItemListLineTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLINETYPEHEAD: {
        if ("layout/item_list_line_type_head_0".equals(tag)) {
          return new ItemListLineTypeHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_line_type_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTLOCATIONCITYSTICKY: {
        if ("layout/item_list_location_city_sticky_0".equals(tag)) {
          return new ItemListLocationCityStickyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_location_city_sticky is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTMESSAGE: {
        if ("layout/item_list_message_0".equals(tag)) {
          return new ItemListMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTMESSAGEAD: {
        if ("layout/item_list_message_ad_0".equals(tag)) {
          return new ItemListMessageAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_message_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTMYTRANSFERPLAN: {
        if ("layout/item_list_my_transfer_plan_0".equals(tag)) {
          return new ItemListMyTransferPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_my_transfer_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTNEARBYSTATION: {
        if ("layout/item_list_nearby_station_0".equals(tag)) {
          return new ItemListNearbyStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_nearby_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTNOTNETWORK: {
        if ("layout/item_list_not_network_0".equals(tag)) {
          return new ItemListNotNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_not_network is invalid. Received: " + tag);
      }
      // item_list_null is an ordinary layout name. When the tag matches, this case returns a real
      // ItemListNullBindingImpl like every other case, not a null result.
      case  LAYOUT_ITEMLISTNULL: {
        if ("layout/item_list_null_0".equals(tag)) {
          return new ItemListNullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_null is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTOFFLINEDATACITY: {
        if ("layout/item_list_offline_data_city_0".equals(tag)) {
          return new ItemListOfflineDataCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_offline_data_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTOFFLINEDATADOWNLOADED: {
        if ("layout/item_list_offline_data_downloaded_0".equals(tag)) {
          return new ItemListOfflineDataDownloadedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_offline_data_downloaded is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTOFFLINEDATAEMPTY: {
        if ("layout/item_list_offline_data_empty_0".equals(tag)) {
          return new ItemListOfflineDataEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_offline_data_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTRESULTEMPTY: {
        if ("layout/item_list_result_empty_0".equals(tag)) {
          return new ItemListResultEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_result_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSEARCHNEARBY: {
        if ("layout/item_list_search_nearby_0".equals(tag)) {
          return new ItemListSearchNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_search_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSEARCHNEARBYSTATION: {
        if ("layout/item_list_search_nearby_station_0".equals(tag)) {
          return new ItemListSearchNearbyStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_search_nearby_station is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSEARCHRESULTEMPTY: {
        if ("layout/item_list_search_result_empty_0".equals(tag)) {
          return new ItemListSearchResultEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_search_result_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSEARCHSEPARATE: {
        if ("layout/item_list_search_separate_0".equals(tag)) {
          return new ItemListSearchSeparateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_search_separate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTARTEND: {
        if ("layout/item_list_start_end_0".equals(tag)) {
          return new ItemListStartEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_start_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTATIONADDRSEARCHRESULT: {
        if ("layout/item_list_station_addr_search_result_0".equals(tag)) {
          return new ItemListStationAddrSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_station_addr_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTATIONDETAILLINE: {
        if ("layout/item_list_station_detail_line_0".equals(tag)) {
          return new ItemListStationDetailLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_station_detail_line is invalid. Received: " + tag);
      }
      // The expected tag is "layout/item_list_station_detail_line_2_0". The "_2" comes from the
      // file name and is followed by the common "_0", unlike activity_station_detail2, which has
      // no underscore before its digit.
      case  LAYOUT_ITEMLISTSTATIONDETAILLINE2: {
        if ("layout/item_list_station_detail_line_2_0".equals(tag)) {
          return new ItemListStationDetailLine2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_station_detail_line_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTATIONDETAILPLATFORMLINE: {
        if ("layout/item_list_station_detail_platform_line_0".equals(tag)) {
          return new ItemListStationDetailPlatformLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_station_detail_platform_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTATIONLINENORESULT: {
        if ("layout/item_list_station_line_no_result_0".equals(tag)) {
          return new ItemListStationLineNoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_station_line_no_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTATIONLINESEARCHRESULT: {
        if ("layout/item_list_station_line_search_result_0".equals(tag)) {
          return new ItemListStationLineSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_station_line_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRANSFERPLAN: {
        if ("layout/item_list_transfer_plan_0".equals(tag)) {
          return new ItemListTransferPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_transfer_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRANSFERPLANAD: {
        if ("layout/item_list_transfer_plan_ad_0".equals(tag)) {
          return new ItemListTransferPlanAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_transfer_plan_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRANSFERRESULTEMPTY: {
        if ("layout/item_list_transfer_result_empty_0".equals(tag)) {
          return new ItemListTransferResultEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_transfer_result_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRANSFERSEARCHCUSTOM: {
        if ("layout/item_list_transfer_search_custom_0".equals(tag)) {
          return new ItemListTransferSearchCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_transfer_search_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRANSFERSEARCHHISTORY: {
        if ("layout/item_list_transfer_search_history_0".equals(tag)) {
          return new ItemListTransferSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_transfer_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRANSFERSEARCHRESULT: {
        if ("layout/item_list_transfer_search_result_0".equals(tag)) {
          return new ItemListTransferSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_transfer_search_result is invalid. Received: " + tag);
      }
      // Id 133, item_new_station, is an item layout without "list" in its name. Its tag is built
      // from the file name like every other.
      case  LAYOUT_ITEMNEWSTATION: {
        if ("layout/item_new_station_0".equals(tag)) {
          return new ItemNewStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_station is invalid. Received: " + tag);
      }
      // Ids 134 to 137 are the item_vp_ layouts. Like the other cases, each accepts only the tag
      // built from its own file name.
      case  LAYOUT_ITEMVPSTATIONDETAILLINE: {
        if ("layout/item_vp_station_detail_line_0".equals(tag)) {
          return new ItemVpStationDetailLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_station_detail_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPSTATIONPLATFORM: {
        if ("layout/item_vp_station_platform_0".equals(tag)) {
          return new ItemVpStationPlatformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_station_platform is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPTRANSFERPLAN: {
        if ("layout/item_vp_transfer_plan_0".equals(tag)) {
          return new ItemVpTransferPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_transfer_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPTRANSFERPLANTYPE: {
        if ("layout/item_vp_transfer_plan_type_0".equals(tag)) {
          return new ItemVpTransferPlanTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_transfer_plan_type is invalid. Received: " + tag);
      }
      // The tag reads "layout/layout_ad_banner_container_0". The first "layout/" is the fixed
      // prefix every tag carries, and the second "layout_" is part of the file name.
      case  LAYOUT_LAYOUTADBANNERCONTAINER: {
        if ("layout/layout_ad_banner_container_0".equals(tag)) {
          return new LayoutAdBannerContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_banner_container is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADFEEDCONTAINER: {
        if ("layout/layout_ad_feed_container_0".equals(tag)) {
          return new LayoutAdFeedContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_feed_container is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLINEDETAILSHARE: {
        if ("layout/layout_line_detail_share_0".equals(tag)) {
          return new LayoutLineDetailShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_line_detail_share is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLINEPHOTO: {
        if ("layout/layout_line_photo_0".equals(tag)) {
          return new LayoutLinePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_line_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLINETRANSFERSHARE: {
        if ("layout/layout_line_transfer_share_0".equals(tag)) {
          return new LayoutLineTransferShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_line_transfer_share is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTLINESTATIONPANEL: {
        if ("layout/layout_list_line_station_panel_0".equals(tag)) {
          return new LayoutListLineStationPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_line_station_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTLINETYPE: {
        if ("layout/layout_list_line_type_0".equals(tag)) {
          return new LayoutListLineTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_line_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTLINETYPEDETAILS: {
        if ("layout/layout_list_line_type_details_0".equals(tag)) {
          return new LayoutListLineTypeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_line_type_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTLINETYPEFAVOURITE: {
        if ("layout/layout_list_line_type_favourite_0".equals(tag)) {
          return new LayoutListLineTypeFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_line_type_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTMESSAGEHEADER: {
        if ("layout/layout_list_message_header_0".equals(tag)) {
          return new LayoutListMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_message_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTOFFLINECITY: {
        if ("layout/layout_list_offline_city_0".equals(tag)) {
          return new LayoutListOfflineCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_offline_city is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTOFFLINEDOWNLOAD: {
        if ("layout/layout_list_offline_download_0".equals(tag)) {
          return new LayoutListOfflineDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_offline_download is invalid. Received: " + tag);
      }
      // Id 150 is the last case of this method: (150 - 1) / 50 = 2. Id 151 and up go to
      // internalGetViewDataBinding3.
      case  LAYOUT_LAYOUTNAVMAINHEADER: {
        if ("layout/layout_nav_main_header_0".equals(tag)) {
          return new LayoutNavMainHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nav_main_header is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes ids 101 to 150 here, and each has a case. This null only answers a
    // direct call with another id.
    return null;
  }

  /**
   * Builds the binding for local ids 151 to 165. That is 15 cases: the last two layout_ layouts,
   * the twelve view_ layouts, and activity_feekback. The block it serves reaches up to 200, so new
   * layouts given ids 166 to 200 would need their cases added here.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151 is the first case here: (151 - 1) / 50 = 3. It expects
      // "layout/layout_station_subway_info_0".
      case  LAYOUT_LAYOUTSTATIONSUBWAYINFO: {
        if ("layout/layout_station_subway_info_0".equals(tag)) {
          return new LayoutStationSubwayInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_station_subway_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSFERSEARCHCLEANHISTORY: {
        if ("layout/layout_transfer_search_clean_history_0".equals(tag)) {
          return new LayoutTransferSearchCleanHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transfer_search_clean_history is invalid. Received: " + tag);
      }
      // The view_ cases start here with id 153 and run to 164. Their tags begin "layout/view_".
      case  LAYOUT_VIEWCUSTOMPLAN: {
        if ("layout/view_custom_plan_0".equals(tag)) {
          return new ViewCustomPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMPLANHOME: {
        if ("layout/view_custom_plan_home_0".equals(tag)) {
          return new ViewCustomPlanHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_plan_home is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELADJUSTMENT: {
        if ("layout/view_panel_adjustment_0".equals(tag)) {
          return new ViewPanelAdjustmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_adjustment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELCOMMONADDR: {
        if ("layout/view_panel_common_addr_0".equals(tag)) {
          return new ViewPanelCommonAddrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_common_addr is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELEXPRESSAD: {
        if ("layout/view_panel_express_ad_0".equals(tag)) {
          return new ViewPanelExpressAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_express_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELFAVOURITE: {
        if ("layout/view_panel_favourite_0".equals(tag)) {
          return new ViewPanelFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELLINESTATION: {
        if ("layout/view_panel_line_station_0".equals(tag)) {
          return new ViewPanelLineStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_line_station is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELNEARBY: {
        if ("layout/view_panel_nearby_0".equals(tag)) {
          return new ViewPanelNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELRISK: {
        if ("layout/view_panel_risk_0".equals(tag)) {
          return new ViewPanelRiskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_risk is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELSTARTEND: {
        if ("layout/view_panel_start_end_0".equals(tag)) {
          return new ViewPanelStartEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_start_end is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPANELSUBWAYMAP: {
        if ("layout/view_panel_subway_map_0".equals(tag)) {
          return new ViewPanelSubwayMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_panel_subway_map is invalid. Received: " + tag);
      }
      // Local id 164.
      case  LAYOUT_VIEWSTARTEND: {
        if ("layout/view_start_end_0".equals(tag)) {
          return new ViewStartEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_start_end is invalid. Received: " + tag);
      }
      // Id 165 is the highest local id. Its case expects "layout/activity_feekback_0", and a view
      // tagged for activity_feedback would fail here.
      case  LAYOUT_ACTIVITYFEEKBACK: {
        if ("layout/activity_feekback_0".equals(tag)) {
          return new ActivityFeekbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feekback is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 165.
    return null;
  }

  /**
   * Takes a layout resource id and returns the binding for that layout's root view. It returns
   * null when the id is not one of this module's 165 layouts. It throws when the layout is known
   * but the view's tag is null or does not match. A null result leaves the layout to any other
   * mapper the caller consults.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no layout was given local id 0. A
    // resource id from another module, or any unrelated integer, therefore yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the view is never touched, so that path returns null without calling
    // getTag, even if view is null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch method compares the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException whose message does not name the layout. A
        // present but wrong tag raises IllegalArgumentException from the switch method instead,
        // and that message names the layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across the lookup methods in blocks of 50 ids.
      switch((localizedLayoutId-1)/50) {
        // Worked values for the division above: local id 1 gives 0 / 50 = 0, and local id 50 gives
        // 49 / 50 = 0, so ids 1 to 50 reach this case. Subtracting 1 first is what keeps 50 in
        // this block: without it, 50 / 50 would be 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Local id 51 gives 50 / 50 = 1, and local id 100 gives 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Local id 101 gives 100 / 50 = 2, and local id 150 gives 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Local id 151 gives 150 / 50 = 3, and the highest id, 165, gives 164 / 50 = 3. A quotient
        // of 4 or more would match no case and fall out of the switch. No id up to 165 produces
        // one.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the lookup returned 0. With ids capped at 165 the switch above always returns
    // or throws, so this is in effect the unknown-layout result.
    return null;
  }

  /**
   * The variant for a layout whose binding spans several root views. Whatever the layout id, it
   * returns null. Its only other effect is the null-tag exception for a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view getDataBinder. A result of 0 skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and the other elements are never read. A null
      // first element would throw NullPointerException from getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is constructed on any path, known layout or not. Callers get null after the tag
    // check passes.
    return null;
  }

  /**
   * Turns a root view's tag string into the layout resource id, not the local id, so the result
   * can be passed straight to getDataBinder. Unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns the same 0 that a missing key would. The early return just skips the map
    // lookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its map.
    // Until getLayoutId is first called, that map is not built.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids a NullPointerException from auto-unboxing a missing value. Example:
    // "layout/activity_main_0" returns R.layout.activity_main, while "layout/activity_main"
    // without the suffix returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name registered under a binding id, for example 1 gives "viewModel" and
   * 47 gives "mViewModel". Ids outside 0 to 61, negatives included, give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. The first call here also initializes
    // InnerBrLookup and fills its array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules whose layouts and binding ids this mapper does not cover.
   * Each call builds a new list with new mapper instances, so callers may change the returned list
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four adds below, so the list never grows while being
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The library's own base adapters mapper comes first. Its entries cover the library's adapter
    // bindings rather than any layout in the table above.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The base project module's mapper. Layouts that module declares resolve through it rather
    // than through INTERNAL_LAYOUT_ID_LOOKUP, which returns 0 for them.
    result.add(new cn.galrera.android.project.base.DataBinderMapperImpl());
    // Mappers of the binding collection adapter library, for its core package and below for its
    // RecyclerView package. Each is listed separately because each is its own DataBinderMapperImpl
    // class.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the array of variable names is only built when convertBrIdToString first
   * reads sKeys, not when the outer class is initialized. Keys are binding variable ids, and
   * values are the variable names as they are spelled in the layouts.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 63 covers the 62 entries, ids 0 to 61, with one slot spare. Filling it
     * therefore does not grow the arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(63);

    static {
      // Id 0 maps to "_all", the only name here that starts with an underscore. Every other id
      // from 1 to 61 names a single layout variable.
      sKeys.put(0, "_all");
      // Id 1, "viewModel", is a separate entry from "itemViewModel" at 44 and "mViewModel" at 47.
      // Each id converts back only to its own name.
      sKeys.put(1, "viewModel");
      sKeys.put(2, "msg");
      sKeys.put(3, "onFavLineClickListener");
      sKeys.put(4, "onCleanClickListener");
      sKeys.put(5, "onOperateClickListener");
      sKeys.put(6, "onDeleteHistoryClickListener");
      sKeys.put(7, "onLineClickListener");
      sKeys.put(8, "lineType");
      sKeys.put(9, "cleanOnClick");
      sKeys.put(10, "tag");
      sKeys.put(11, "lineCount");
      sKeys.put(12, "info");
      sKeys.put(13, "isCanExpandRange");
      sKeys.put(14, "onHistoryRemoveListener");
      sKeys.put(15, "stationDetailLine");
      sKeys.put(16, "onReloadClickListener");
      sKeys.put(17, "history");
      // Id 18, "onClickListener", is distinct from the more specific listener names such as
      // "onItemClickListener" at 40 and "onLineClickListener" at 7. Each has its own id.
      sKeys.put(18, "onClickListener");
      sKeys.put(19, "feedAd");
      sKeys.put(20, "isLoading");
      sKeys.put(21, "nearbyStation");
      sKeys.put(22, "feed");
      sKeys.put(23, "noResultText");
      sKeys.put(24, "transfer");
      sKeys.put(25, "notNetWork");
      sKeys.put(26, "emptyResult");
      sKeys.put(27, "name");
      sKeys.put(28, "position");
      sKeys.put(29, "citySticky");
      sKeys.put(30, "searchResult");
      sKeys.put(31, "platformLine");
      sKeys.put(32, "city");
      sKeys.put(33, "line");
      sKeys.put(34, "onResultClickListener");
      sKeys.put(35, "favLine");
      sKeys.put(36, "title");
      sKeys.put(37, "expanRangeOnClick");
      sKeys.put(38, "itemOnClick");
      sKeys.put(39, "onItemDeleteClickListener");
      sKeys.put(40, "onItemClickListener");
      sKeys.put(41, "station");
      sKeys.put(42, "onLineTypeClickListener");
      sKeys.put(43, "lineDetailStation");
      sKeys.put(44, "itemViewModel");
      sKeys.put(45, "onItemLongClickListener");
      sKeys.put(46, "onDeleteClickListener");
      // "mViewModel" keeps its leading "m" as a variable name of its own. Looking up 47 returns
      // "mViewModel", never "viewModel".
      sKeys.put(47, "mViewModel");
      sKeys.put(48, "banner");
      sKeys.put(49, "photo");
      sKeys.put(50, "onItemClick");
      sKeys.put(51, "favourite");
      sKeys.put(52, "message");
      sKeys.put(53, "onADItemClickListener");
      sKeys.put(54, "onDownloadClickListener");
      sKeys.put(55, "url");
      sKeys.put(56, "onFeedItemClickListener");
      sKeys.put(57, "isDeleteState");
      sKeys.put(58, "historicalCorrection");
      sKeys.put(59, "isCurrCity");
      sKeys.put(60, "arriveNotify");
      // Id 61 is the highest key. Ids run from 0 to 61 without gaps, so adding a variable would
      // take id 62 and fill the one spare slot of the capacity.
      sKeys.put(61, "viewClass");
    }
  }

  /**
   * A holder class, so this map is only built when getLayoutId first reads sKeys. Keys are the tag
   * strings that getDataBinder's switch methods expect, and values are the matching layout
   * resource ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 165 gives a 256-slot table with a resize threshold of 192 at the
     * default 0.75 load factor. All 165 entries therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(165);

    static {
      // Each key must match, character for character, the literal its layout's case compares
      // against in the switch methods. A mismatch would let getLayoutId return an id whose binding
      // then throws for the same tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_delete_0", R.layout.activity_account_delete);
      sKeys.put("layout/activity_account_manage_0", R.layout.activity_account_manage);
      sKeys.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
      sKeys.put("layout/activity_account_update_bind_phone_0", R.layout.activity_account_update_bind_phone);
      sKeys.put("layout/activity_account_update_phone_0", R.layout.activity_account_update_phone);
      sKeys.put("layout/activity_add_line_0", R.layout.activity_add_line);
      sKeys.put("layout/activity_add_line_record_detail_0", R.layout.activity_add_line_record_detail);
      sKeys.put("layout/activity_add_line_result_0", R.layout.activity_add_line_result);
      sKeys.put("layout/activity_add_station_0", R.layout.activity_add_station);
      sKeys.put("layout/activity_app_info_0", R.layout.activity_app_info);
      sKeys.put("layout/activity_arrive_notify_0", R.layout.activity_arrive_notify);
      sKeys.put("layout/activity_arrive_notify_choose_0", R.layout.activity_arrive_notify_choose);
      sKeys.put("layout/activity_binding_phone_0", R.layout.activity_binding_phone);
      sKeys.put("layout/activity_choice_city_0", R.layout.activity_choice_city);
      sKeys.put("layout/activity_collect_0", R.layout.activity_collect);
      sKeys.put("layout/activity_common_addr_manage_0", R.layout.activity_common_addr_manage);
      sKeys.put("layout/activity_common_address_0", R.layout.activity_common_address);
      sKeys.put("layout/activity_correction_detail_0", R.layout.activity_correction_detail);
      sKeys.put("layout/activity_feed_detail_0", R.layout.activity_feed_detail);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_main_0", R.layout.activity_feedback_main);
      sKeys.put("layout/activity_feedback_record_detail_0", R.layout.activity_feedback_record_detail);
      sKeys.put("layout/activity_forget_psw_0", R.layout.activity_forget_psw);
      sKeys.put("layout/activity_historical_correction_0", R.layout.activity_historical_correction);
      sKeys.put("layout/activity_line_correction_0", R.layout.activity_line_correction);
      sKeys.put("layout/activity_line_detail_0", R.layout.activity_line_detail);
      sKeys.put("layout/activity_line_photo_0", R.layout.activity_line_photo);
      sKeys.put("layout/activity_line_type_0", R.layout.activity_line_type);
      // Worked pair with the switch: "layout/activity_main_0" maps to R.layout.activity_main,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to 30. internalGetViewDataBinding0 then accepts that
      // same tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_message_adjustment_0", R.layout.activity_message_adjustment);
      sKeys.put("layout/activity_message_correction_0", R.layout.activity_message_correction);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_my_feedback_0", R.layout.activity_my_feedback);
      sKeys.put("layout/activity_my_transfer_plan_0", R.layout.activity_my_transfer_plan);
      sKeys.put("layout/activity_nearby_0", R.layout.activity_nearby);
      sKeys.put("layout/activity_offline_data_manage_0", R.layout.activity_offline_data_manage);
      sKeys.put("layout/activity_platform_location_correct_0", R.layout.activity_platform_location_correct);
      sKeys.put("layout/activity_privaca_agreement_0", R.layout.activity_privaca_agreement);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_saved_transfer_detail_0", R.layout.activity_saved_transfer_detail);
      sKeys.put("layout/activity_score_center_0", R.layout.activity_score_center);
      sKeys.put("layout/activity_search_station_line_0", R.layout.activity_search_station_line);
      sKeys.put("layout/activity_search_transfer_0", R.layout.activity_search_transfer);
      sKeys.put("layout/activity_select_point_0", R.layout.activity_select_point);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_station_detail_0", R.layout.activity_station_detail);
      sKeys.put("layout/activity_station_detail2_0", R.layout.activity_station_detail2);
      sKeys.put("layout/activity_subway_map_0", R.layout.activity_subway_map);
      sKeys.put("layout/activity_task_0", R.layout.activity_task);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_test_busapi_0", R.layout.activity_test_busapi);
      sKeys.put("layout/activity_test_userapi_0", R.layout.activity_test_userapi);
      sKeys.put("layout/activity_third_part_auth_0", R.layout.activity_third_part_auth);
      sKeys.put("layout/activity_transfer_detail_0", R.layout.activity_transfer_detail);
      sKeys.put("layout/activity_transfer_result_0", R.layout.activity_transfer_result);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_welcome_back_0", R.layout.activity_welcome_back);
      sKeys.put("layout/dialog_account_delete_success_0", R.layout.dialog_account_delete_success);
      sKeys.put("layout/dialog_alter_new_0", R.layout.dialog_alter_new);
      sKeys.put("layout/dialog_choose_common_0", R.layout.dialog_choose_common);
      sKeys.put("layout/dialog_choose_time_0", R.layout.dialog_choose_time);
      sKeys.put("layout/dialog_location_setting_0", R.layout.dialog_location_setting);
      sKeys.put("layout/dialog_permission_setting_0", R.layout.dialog_permission_setting);
      sKeys.put("layout/fragment_add_line_record_0", R.layout.fragment_add_line_record);
      sKeys.put("layout/fragment_collect_0", R.layout.fragment_collect);
      sKeys.put("layout/fragment_feed_0", R.layout.fragment_feed);
      sKeys.put("layout/fragment_feedback_record_0", R.layout.fragment_feedback_record);
      sKeys.put("layout/fragment_line_correction_0", R.layout.fragment_line_correction);
      sKeys.put("layout/item_feedback_photo_0", R.layout.item_feedback_photo);
      sKeys.put("layout/item_list_add_line_record_0", R.layout.item_list_add_line_record);
      sKeys.put("layout/item_list_arrive_notify_0", R.layout.item_list_arrive_notify);
      sKeys.put("layout/item_list_arrive_notify_choose_0", R.layout.item_list_arrive_notify_choose);
      sKeys.put("layout/item_list_arrive_notify_empty_0", R.layout.item_list_arrive_notify_empty);
      sKeys.put("layout/item_list_city_0", R.layout.item_list_city);
      sKeys.put("layout/item_list_city_sticky_0", R.layout.item_list_city_sticky);
      sKeys.put("layout/item_list_clear_history_0", R.layout.item_list_clear_history);
      sKeys.put("layout/item_list_collect_line_0", R.layout.item_list_collect_line);
      sKeys.put("layout/item_list_collect_station_0", R.layout.item_list_collect_station);
      sKeys.put("layout/item_list_collect_transfer_0", R.layout.item_list_collect_transfer);
      sKeys.put("layout/item_list_collection_empty_0", R.layout.item_list_collection_empty);
      sKeys.put("layout/item_list_data_empty_0", R.layout.item_list_data_empty);
      sKeys.put("layout/item_list_feed_1img_0", R.layout.item_list_feed_1img);
      sKeys.put("layout/item_list_feed_3img_0", R.layout.item_list_feed_3img);
      sKeys.put("layout/item_list_feed_ad_0", R.layout.item_list_feed_ad);
      // The key keeps both numeric parts, "_tt_1" from the file name and the trailing "_0",
      // exactly as in the matching switch case.
      sKeys.put("layout/item_list_feed_ad_tt_1_0", R.layout.item_list_feed_ad_tt_1);
      sKeys.put("layout/item_list_feed_ad_tt_3_0", R.layout.item_list_feed_ad_tt_3);
      sKeys.put("layout/item_list_feed_recommend_1img_0", R.layout.item_list_feed_recommend_1img);
      sKeys.put("layout/item_list_feed_recommend_3img_0", R.layout.item_list_feed_recommend_3img);
      sKeys.put("layout/item_list_feed_recommend_ad_0", R.layout.item_list_feed_recommend_ad);
      sKeys.put("layout/item_list_feed_recommend_ad_tt_1_0", R.layout.item_list_feed_recommend_ad_tt_1);
      sKeys.put("layout/item_list_feed_recommend_ad_tt_3_0", R.layout.item_list_feed_recommend_ad_tt_3);
      sKeys.put("layout/item_list_feedback_record_0", R.layout.item_list_feedback_record);
      sKeys.put("layout/item_list_historical_correction_0", R.layout.item_list_historical_correction);
      sKeys.put("layout/item_list_line_0", R.layout.item_list_line);
      sKeys.put("layout/item_list_line_favourite_0", R.layout.item_list_line_favourite);
      sKeys.put("layout/item_list_line_station_0", R.layout.item_list_line_station);
      sKeys.put("layout/item_list_line_station_correction_0", R.layout.item_list_line_station_correction);
      sKeys.put("layout/item_list_line_station_favourite_0", R.layout.item_list_line_station_favourite);
      sKeys.put("layout/item_list_line_type_0", R.layout.item_list_line_type);
      sKeys.put("layout/item_list_line_type_head_0", R.layout.item_list_line_type_head);
      sKeys.put("layout/item_list_location_city_sticky_0", R.layout.item_list_location_city_sticky);
      sKeys.put("layout/item_list_message_0", R.layout.item_list_message);
      sKeys.put("layout/item_list_message_ad_0", R.layout.item_list_message_ad);
      sKeys.put("layout/item_list_my_transfer_plan_0", R.layout.item_list_my_transfer_plan);
      sKeys.put("layout/item_list_nearby_station_0", R.layout.item_list_nearby_station);
      sKeys.put("layout/item_list_not_network_0", R.layout.item_list_not_network);
      sKeys.put("layout/item_list_null_0", R.layout.item_list_null);
      sKeys.put("layout/item_list_offline_data_city_0", R.layout.item_list_offline_data_city);
      sKeys.put("layout/item_list_offline_data_downloaded_0", R.layout.item_list_offline_data_downloaded);
      sKeys.put("layout/item_list_offline_data_empty_0", R.layout.item_list_offline_data_empty);
      sKeys.put("layout/item_list_result_empty_0", R.layout.item_list_result_empty);
      sKeys.put("layout/item_list_search_nearby_0", R.layout.item_list_search_nearby);
      sKeys.put("layout/item_list_search_nearby_station_0", R.layout.item_list_search_nearby_station);
      sKeys.put("layout/item_list_search_result_empty_0", R.layout.item_list_search_result_empty);
      sKeys.put("layout/item_list_search_separate_0", R.layout.item_list_search_separate);
      sKeys.put("layout/item_list_start_end_0", R.layout.item_list_start_end);
      sKeys.put("layout/item_list_station_addr_search_result_0", R.layout.item_list_station_addr_search_result);
      sKeys.put("layout/item_list_station_detail_line_0", R.layout.item_list_station_detail_line);
      // The key "layout/item_list_station_detail_line_2_0" has an underscore before the 2, unlike
      // "layout/activity_station_detail2_0" entered above.
      sKeys.put("layout/item_list_station_detail_line_2_0", R.layout.item_list_station_detail_line_2);
      sKeys.put("layout/item_list_station_detail_platform_line_0", R.layout.item_list_station_detail_platform_line);
      sKeys.put("layout/item_list_station_line_no_result_0", R.layout.item_list_station_line_no_result);
      sKeys.put("layout/item_list_station_line_search_result_0", R.layout.item_list_station_line_search_result);
      sKeys.put("layout/item_list_transfer_plan_0", R.layout.item_list_transfer_plan);
      sKeys.put("layout/item_list_transfer_plan_ad_0", R.layout.item_list_transfer_plan_ad);
      sKeys.put("layout/item_list_transfer_result_empty_0", R.layout.item_list_transfer_result_empty);
      sKeys.put("layout/item_list_transfer_search_custom_0", R.layout.item_list_transfer_search_custom);
      sKeys.put("layout/item_list_transfer_search_history_0", R.layout.item_list_transfer_search_history);
      sKeys.put("layout/item_list_transfer_search_result_0", R.layout.item_list_transfer_search_result);
      sKeys.put("layout/item_new_station_0", R.layout.item_new_station);
      sKeys.put("layout/item_vp_station_detail_line_0", R.layout.item_vp_station_detail_line);
      sKeys.put("layout/item_vp_station_platform_0", R.layout.item_vp_station_platform);
      sKeys.put("layout/item_vp_transfer_plan_0", R.layout.item_vp_transfer_plan);
      sKeys.put("layout/item_vp_transfer_plan_type_0", R.layout.item_vp_transfer_plan_type);
      sKeys.put("layout/layout_ad_banner_container_0", R.layout.layout_ad_banner_container);
      sKeys.put("layout/layout_ad_feed_container_0", R.layout.layout_ad_feed_container);
      sKeys.put("layout/layout_line_detail_share_0", R.layout.layout_line_detail_share);
      sKeys.put("layout/layout_line_photo_0", R.layout.layout_line_photo);
      sKeys.put("layout/layout_line_transfer_share_0", R.layout.layout_line_transfer_share);
      sKeys.put("layout/layout_list_line_station_panel_0", R.layout.layout_list_line_station_panel);
      sKeys.put("layout/layout_list_line_type_0", R.layout.layout_list_line_type);
      sKeys.put("layout/layout_list_line_type_details_0", R.layout.layout_list_line_type_details);
      sKeys.put("layout/layout_list_line_type_favourite_0", R.layout.layout_list_line_type_favourite);
      sKeys.put("layout/layout_list_message_header_0", R.layout.layout_list_message_header);
      sKeys.put("layout/layout_list_offline_city_0", R.layout.layout_list_offline_city);
      sKeys.put("layout/layout_list_offline_download_0", R.layout.layout_list_offline_download);
      sKeys.put("layout/layout_nav_main_header_0", R.layout.layout_nav_main_header);
      sKeys.put("layout/layout_station_subway_info_0", R.layout.layout_station_subway_info);
      sKeys.put("layout/layout_transfer_search_clean_history_0", R.layout.layout_transfer_search_clean_history);
      sKeys.put("layout/view_custom_plan_0", R.layout.view_custom_plan);
      sKeys.put("layout/view_custom_plan_home_0", R.layout.view_custom_plan_home);
      sKeys.put("layout/view_panel_adjustment_0", R.layout.view_panel_adjustment);
      sKeys.put("layout/view_panel_common_addr_0", R.layout.view_panel_common_addr);
      sKeys.put("layout/view_panel_express_ad_0", R.layout.view_panel_express_ad);
      sKeys.put("layout/view_panel_favourite_0", R.layout.view_panel_favourite);
      sKeys.put("layout/view_panel_line_station_0", R.layout.view_panel_line_station);
      sKeys.put("layout/view_panel_nearby_0", R.layout.view_panel_nearby);
      sKeys.put("layout/view_panel_risk_0", R.layout.view_panel_risk);
      sKeys.put("layout/view_panel_start_end_0", R.layout.view_panel_start_end);
      sKeys.put("layout/view_panel_subway_map_0", R.layout.view_panel_subway_map);
      sKeys.put("layout/view_start_end_0", R.layout.view_start_end);
      // activity_feekback comes last here as well. With it the map holds 165 entries, the same
      // count as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_feekback_0", R.layout.activity_feekback);
    }
  }
}
