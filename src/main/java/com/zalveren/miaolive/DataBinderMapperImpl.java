/*
 * Maps Android layout resource ids to data binding classes for one module. getDataBinder turns the
 * resource id into a local id from 1 to 252 and checks the root view's tag against one expected
 * string. It then builds the matching binding in one of six helpers, each covering a block of 50
 * ids. getLayoutId maps a tag string back to a resource id, and convertBrIdToString maps a binding
 * variable id to its name; both read nested holder classes whose tables are filled on first use.
 * Unregistered layouts and tags give null or 0, but a registered layout whose view has a missing
 * or wrong tag throws.
 */
package com.zalveren.miaolive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.databinding.ActiveCenterFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ActivityChatRoomManagerListBindingImpl;
import com.zalveren.miaolive.databinding.ActivityCreateLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ActivityDrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ActivityEffectSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityFansGuardBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLivePushSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLiveRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryCenterBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryInfoBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryListBindingImpl;
import com.zalveren.miaolive.databinding.ActivityLotteryRecordBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMeGuardBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMessageContentBindingImpl;
import com.zalveren.miaolive.databinding.ActivityMyLotteryManagerBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRechargeNewBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomEditBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomPicturesBindingImpl;
import com.zalveren.miaolive.databinding.ActivityRoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySecurityPrivacyBindingImpl;
import com.zalveren.miaolive.databinding.ActivitySettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityUserHideSettingBindingImpl;
import com.zalveren.miaolive.databinding.ActivityVoiceRoomSettingBindingImpl;
import com.zalveren.miaolive.databinding.AnchorDetailHeadLayoutBindingImpl;
import com.zalveren.miaolive.databinding.BeautyLayoutBindingImpl;
import com.zalveren.miaolive.databinding.CampaignItemFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ChatBottomHandleBindingImpl;
import com.zalveren.miaolive.databinding.ChatRoomAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.DfCancelLockRoomDfBindingImpl;
import com.zalveren.miaolive.databinding.DfChatRoomSetTimeBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomAddTimeBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomAnchorSelectBindingImpl;
import com.zalveren.miaolive.databinding.DfGiftRoomUserSendBindingImpl;
import com.zalveren.miaolive.databinding.DfOpenPlayBindingImpl;
import com.zalveren.miaolive.databinding.DfVoiceRoomGameBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlessingBagFailBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlessingBagSuccessBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxBindingImpl;
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweBindingImpl;
import com.zalveren.miaolive.databinding.DialogChatRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.DialogFreeUpBindingImpl;
import com.zalveren.miaolive.databinding.DialogJoinFansGroupBindingImpl;
import com.zalveren.miaolive.databinding.DialogPicturePreviewBindingImpl;
import com.zalveren.miaolive.databinding.DialogPokeAnchorBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedActiveBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedPacketCoverBindingImpl;
import com.zalveren.miaolive.databinding.DialogRedPacketReceiveBindingImpl;
import com.zalveren.miaolive.databinding.DialogRoomTouristTipBindingImpl;
import com.zalveren.miaolive.databinding.DialogRoomWxPublicNumberBindingImpl;
import com.zalveren.miaolive.databinding.DialogSplashTipDfBindingImpl;
import com.zalveren.miaolive.databinding.DialogTouristBindAccountBindingImpl;
import com.zalveren.miaolive.databinding.DialogTouristGuideBindingImpl;
import com.zalveren.miaolive.databinding.DialogUpperwheatBindingImpl;
import com.zalveren.miaolive.databinding.DialogUpperwheatVoiceBindingImpl;
import com.zalveren.miaolive.databinding.DialogVoiceInviteAudioBindingImpl;
import com.zalveren.miaolive.databinding.DialogVoiceRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.DiscoveryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.EmojiListItemBindingImpl;
import com.zalveren.miaolive.databinding.EmojiPanelDfBindingImpl;
import com.zalveren.miaolive.databinding.FindRankItemBindingImpl;
import com.zalveren.miaolive.databinding.FiveHundredLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FollowAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FollowAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.FollowFragmentBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAccountLogoutBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAccountSafeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentAudienceBindingImpl;
import com.zalveren.miaolive.databinding.FragmentConfirmDialogBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEditPasswordBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEditProfileBindingImpl;
import com.zalveren.miaolive.databinding.FragmentEndLiveNewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentExitFollowBindingImpl;
import com.zalveren.miaolive.databinding.FragmentFansGroupMemberBindingImpl;
import com.zalveren.miaolive.databinding.FragmentFilterSettingBindingImpl;
import com.zalveren.miaolive.databinding.FragmentForgetPasswordBindingImpl;
import com.zalveren.miaolive.databinding.FragmentGuardMeBindingImpl;
import com.zalveren.miaolive.databinding.FragmentImHomeMessageBindingImpl;
import com.zalveren.miaolive.databinding.FragmentJoinFansgroupBindingImpl;
import com.zalveren.miaolive.databinding.FragmentJoinLotteryBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLivePreviewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLoginNormalBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLogoutCheckingBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLotteryDetailBindingImpl;
import com.zalveren.miaolive.databinding.FragmentLotteryDrawBindingImpl;
import com.zalveren.miaolive.databinding.FragmentManMadeAuthFinishBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMeGuardBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMeNewBindingImpl;
import com.zalveren.miaolive.databinding.FragmentMicInviteBindingImpl;
import com.zalveren.miaolive.databinding.FragmentPhoneStep2BindingImpl;
import com.zalveren.miaolive.databinding.FragmentSearchCityBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSearchUserBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSplitRoomTaskBindingImpl;
import com.zalveren.miaolive.databinding.FragmentStickerTemplateBindingImpl;
import com.zalveren.miaolive.databinding.FragmentSuggestFollowBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVipSeatBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorListBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceAnchorRoomBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceBindingImpl;
import com.zalveren.miaolive.databinding.FragmentVoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.GiftTabViewpagerBindingImpl;
import com.zalveren.miaolive.databinding.GrapeHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.GrapeHotAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.GrapeItemMultiplayerVideoBindingImpl;
import com.zalveren.miaolive.databinding.GuardMeListItemBindingImpl;
import com.zalveren.miaolive.databinding.GuideSequenceViewBindingImpl;
import com.zalveren.miaolive.databinding.HomeActivityBindingImpl;
import com.zalveren.miaolive.databinding.HomeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HomeToolbarLayoutBindingImpl;
import com.zalveren.miaolive.databinding.HorizontalPaddingLineBindingImpl;
import com.zalveren.miaolive.databinding.HotAdListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorListItemBindingImpl;
import com.zalveren.miaolive.databinding.HotAnchorListTopItemBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.HotRecAnchorViewWanfengBindingImpl;
import com.zalveren.miaolive.databinding.HotTabListItemBindingImpl;
import com.zalveren.miaolive.databinding.IncludeDrawLotteryBindingImpl;
import com.zalveren.miaolive.databinding.IncludeFilterBlurBindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryProgressBindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryType1BindingImpl;
import com.zalveren.miaolive.databinding.IncludeLotteryType2BindingImpl;
import com.zalveren.miaolive.databinding.IncludeSvgaHeadLayoutBindingImpl;
import com.zalveren.miaolive.databinding.InlandMeShopVipBindingImpl;
import com.zalveren.miaolive.databinding.InteractionLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemAdAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemBannerLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatGuardBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemChatRoomNoticeBindingImpl;
import com.zalveren.miaolive.databinding.ItemDrawerBindingImpl;
import com.zalveren.miaolive.databinding.ItemEmptyBindingImpl;
import com.zalveren.miaolive.databinding.ItemFansGroupBindingImpl;
import com.zalveren.miaolive.databinding.ItemFollowPushAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemFriendBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemGiftPackageBindingImpl;
import com.zalveren.miaolive.databinding.ItemImMessageChatBindingImpl;
import com.zalveren.miaolive.databinding.ItemListRoamBindingImpl;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemLiveRoomManagerHeadBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryListBindingImpl;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeGrapeFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ItemMeShopBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageRedGiveBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageRedGrabBindingImpl;
import com.zalveren.miaolive.databinding.ItemMessageVipBindingImpl;
import com.zalveren.miaolive.databinding.ItemMultiSelectGiftBindingImpl;
import com.zalveren.miaolive.databinding.ItemMultiplayerVideoBindingImpl;
import com.zalveren.miaolive.databinding.ItemPictureCardBindingImpl;
import com.zalveren.miaolive.databinding.ItemPicturePreviewBindingImpl;
import com.zalveren.miaolive.databinding.ItemPictureSelectBindingImpl;
import com.zalveren.miaolive.databinding.ItemPkContriBindingImpl;
import com.zalveren.miaolive.databinding.ItemRechargeBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecommendBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecycleMessageBindingImpl;
import com.zalveren.miaolive.databinding.ItemRecycleMessageVipshortBindingImpl;
import com.zalveren.miaolive.databinding.ItemRedPacketMemberBindingImpl;
import com.zalveren.miaolive.databinding.ItemRedPacketRankBindingImpl;
import com.zalveren.miaolive.databinding.ItemRoomFunctionBindingImpl;
import com.zalveren.miaolive.databinding.ItemRoomManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemSearchAnchorBindingImpl;
import com.zalveren.miaolive.databinding.ItemSearchBindingImpl;
import com.zalveren.miaolive.databinding.ItemSelectGiftRoom2BindingImpl;
import com.zalveren.miaolive.databinding.ItemSelectGiftRoomBindingImpl;
import com.zalveren.miaolive.databinding.ItemSettingManagerBindingImpl;
import com.zalveren.miaolive.databinding.ItemStickerTemplateBindingImpl;
import com.zalveren.miaolive.databinding.ItemSuggestFollowBindingImpl;
import com.zalveren.miaolive.databinding.ItemTaskSignBindingImpl;
import com.zalveren.miaolive.databinding.ItemTextImageBindingImpl;
import com.zalveren.miaolive.databinding.ItemUpperWheatBindingImpl;
import com.zalveren.miaolive.databinding.ItemUpperWheatVoiceBindingImpl;
import com.zalveren.miaolive.databinding.ItemVideoAnchorViewBindingImpl;
import com.zalveren.miaolive.databinding.ItemVipSeatBindingImpl;
import com.zalveren.miaolive.databinding.ItemVipUserBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceAnchorListBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceRoomBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceRoomGameBindingImpl;
import com.zalveren.miaolive.databinding.ItemVoiceStarAnchorBindingImpl;
import com.zalveren.miaolive.databinding.LayoutAccountLogoutBindingImpl;
import com.zalveren.miaolive.databinding.LayoutAdItemBindingImpl;
import com.zalveren.miaolive.databinding.LayoutBannerRoomActBindingImpl;
import com.zalveren.miaolive.databinding.LayoutBannerRoomActVoiceBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGiftRoomMoreSettingBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardAddBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardStarBindingImpl;
import com.zalveren.miaolive.databinding.LayoutGuardUserBindingImpl;
import com.zalveren.miaolive.databinding.LayoutInputBindingImpl;
import com.zalveren.miaolive.databinding.LayoutLoginAgreeBindingImpl;
import com.zalveren.miaolive.databinding.LayoutSystemMessageBindingImpl;
import com.zalveren.miaolive.databinding.LiveBroadcastFragmentBindingImpl;
import com.zalveren.miaolive.databinding.LocationListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.LoginModuleLayoutBindingImpl;
import com.zalveren.miaolive.databinding.LotteryCenterItemBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRecordItemBindingImpl;
import com.zalveren.miaolive.databinding.LotteryRstFragmentBindingImpl;
import com.zalveren.miaolive.databinding.MainFragmentBindingImpl;
import com.zalveren.miaolive.databinding.MeFansActivityBindingImpl;
import com.zalveren.miaolive.databinding.MeFollowActivityBindingImpl;
import com.zalveren.miaolive.databinding.MeFollowListItemBindingImpl;
import com.zalveren.miaolive.databinding.MeGuardListItemBindingImpl;
import com.zalveren.miaolive.databinding.MountsDfBindingImpl;
import com.zalveren.miaolive.databinding.MultiplayListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.PackageViewpagerBindingImpl;
import com.zalveren.miaolive.databinding.PhoneBindFragmentBindingImpl;
import com.zalveren.miaolive.databinding.PkFollowAnchorItemLayoutBindingImpl;
import com.zalveren.miaolive.databinding.PkFollowAnchorLayoutBindingImpl;
import com.zalveren.miaolive.databinding.PkPunishBindingImpl;
import com.zalveren.miaolive.databinding.PkSuccessBindingImpl;
import com.zalveren.miaolive.databinding.PkUserContributionActivityBindingImpl;
import com.zalveren.miaolive.databinding.PublicAnchorPreviewViewBindingImpl;
import com.zalveren.miaolive.databinding.RankSlideItemBindingImpl;
import com.zalveren.miaolive.databinding.RechargeLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.RoomCardDfBindingImpl;
import com.zalveren.miaolive.databinding.RoomInputChatBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemLayoutBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemSignBindingImpl;
import com.zalveren.miaolive.databinding.RoomTaskItemTitleBindingImpl;
import com.zalveren.miaolive.databinding.RvGuestLayoutBindingImpl;
import com.zalveren.miaolive.databinding.SameItemListBindingImpl;
import com.zalveren.miaolive.databinding.SameListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SelectChatItemListBindingImpl;
import com.zalveren.miaolive.databinding.SendGiftLotteryFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentBindingImpl;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentVideoChatBindingImpl;
import com.zalveren.miaolive.databinding.UserCardDfBindingImpl;
import com.zalveren.miaolive.databinding.UserCenterActivityBindingImpl;
import com.zalveren.miaolive.databinding.UserDetailFragmentBindingImpl;
import com.zalveren.miaolive.databinding.VideoFragmentBindingImpl;
import com.zalveren.miaolive.databinding.ViewHomeBarrageControlBindingImpl;
import com.zalveren.miaolive.databinding.ViewModifySexInformationBindingImpl;
import com.zalveren.miaolive.databinding.ViewRedActiveInputBindingImpl;
import com.zalveren.miaolive.databinding.ViewRoomGiftPanelBindingImpl;
import com.zalveren.miaolive.databinding.ViewSearchNoResultBindingImpl;
import com.zalveren.miaolive.databinding.ViewSupertubeKitBindingImpl;
import com.zalveren.miaolive.databinding.VipDfBindingImpl;
import com.zalveren.miaolive.databinding.VoiceEmptyBindingImpl;
import com.zalveren.miaolive.databinding.VoiceListFragmentBindingImpl;
import com.zalveren.miaolive.databinding.VoicePasswordVerfyBindingImpl;
import com.zalveren.miaolive.databinding.VoicePwViewBindingImpl;
import com.zalveren.miaolive.databinding.VoiceTalkBindingImpl;
import com.zalveren.miaolive.databinding.WaistHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WanfengHotAnchorFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WatchEndFragmentBindingImpl;
import com.zalveren.miaolive.databinding.WaterHotAnchorFragmentBindingImpl;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances share the same lookups, and
 * collectDependencies creates new dependency mappers per call instead of caching them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for a missing key, and getDataBinder
   * treats only values above 0 as layouts registered here.
   */
  private static final int LAYOUT_ACTIVECENTERFRAGMENT = 1;

  /**
   * Ids follow the alphabetical order of the layout file names, so adding a layout in that order
   * would mean renumbering every later constant and possibly moving its case into another helper's
   * block.
   */
  private static final int LAYOUT_ACTIVITYCHATROOMMANAGERLIST = 2;

  private static final int LAYOUT_ACTIVITYCREATELOTTERY = 3;

  private static final int LAYOUT_ACTIVITYDRAWLOTTERY = 4;

  private static final int LAYOUT_ACTIVITYEFFECTSETTING = 5;

  private static final int LAYOUT_ACTIVITYFANSGUARD = 6;

  private static final int LAYOUT_ACTIVITYLIVEPUSHSETTING = 7;

  private static final int LAYOUT_ACTIVITYLIVEROOMMANAGER = 8;

  private static final int LAYOUT_ACTIVITYLOTTERYCENTER = 9;

  private static final int LAYOUT_ACTIVITYLOTTERYINFO = 10;

  private static final int LAYOUT_ACTIVITYLOTTERYLIST = 11;

  private static final int LAYOUT_ACTIVITYLOTTERYRECORD = 12;

  private static final int LAYOUT_ACTIVITYMEGUARD = 13;

  private static final int LAYOUT_ACTIVITYMESSAGECONTENT = 14;

  private static final int LAYOUT_ACTIVITYMYLOTTERYMANAGER = 15;

  private static final int LAYOUT_ACTIVITYRECHARGENEW = 16;

  private static final int LAYOUT_ACTIVITYROOMEDIT = 17;

  private static final int LAYOUT_ACTIVITYROOMPICTURES = 18;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 19;

  private static final int LAYOUT_ACTIVITYSECURITYPRIVACY = 20;

  private static final int LAYOUT_ACTIVITYSETTING = 21;

  private static final int LAYOUT_ACTIVITYUSERHIDESETTING = 22;

  private static final int LAYOUT_ACTIVITYVOICEROOMSETTING = 23;

  private static final int LAYOUT_ANCHORDETAILHEADLAYOUT = 24;

  private static final int LAYOUT_BEAUTYLAYOUT = 25;

  private static final int LAYOUT_CAMPAIGNITEMFRAGMENT = 26;

  private static final int LAYOUT_CHATBOTTOMHANDLE = 27;

  /**
   * Id 28 is one of five layouts whose binding also takes an array of root views; both
   * getDataBinder overloads handle it.
   */
  private static final int LAYOUT_CHATROOMANCHORVIEW = 28;

  private static final int LAYOUT_DFCANCELLOCKROOMDF = 29;

  private static final int LAYOUT_DFCHATROOMSETTIME = 30;

  private static final int LAYOUT_DFGIFTROOMADDTIME = 31;

  private static final int LAYOUT_DFGIFTROOMANCHORSELECT = 32;

  private static final int LAYOUT_DFGIFTROOMUSERSEND = 33;

  private static final int LAYOUT_DFOPENPLAY = 34;

  private static final int LAYOUT_DFVOICEROOMGAME = 35;

  private static final int LAYOUT_DIALOGBLESSINGBAGFAIL = 36;

  private static final int LAYOUT_DIALOGBLESSINGBAGSUCCESS = 37;

  private static final int LAYOUT_DIALOGBLINDBOX = 38;

  private static final int LAYOUT_DIALOGBLINDBOXDRAWE = 39;

  private static final int LAYOUT_DIALOGCHATROOMNOTICE = 40;

  private static final int LAYOUT_DIALOGFREEUP = 41;

  private static final int LAYOUT_DIALOGJOINFANSGROUP = 42;

  private static final int LAYOUT_DIALOGPICTUREPREVIEW = 43;

  private static final int LAYOUT_DIALOGPOKEANCHOR = 44;

  private static final int LAYOUT_DIALOGREDACTIVE = 45;

  private static final int LAYOUT_DIALOGREDPACKETCOVER = 46;

  private static final int LAYOUT_DIALOGREDPACKETRECEIVE = 47;

  private static final int LAYOUT_DIALOGROOMTOURISTTIP = 48;

  private static final int LAYOUT_DIALOGROOMWXPUBLICNUMBER = 49;

  /**
   * Highest id of the first block: (50 - 1) / 50 = 0, so it stays with internalGetViewDataBinder0.
   */
  private static final int LAYOUT_DIALOGSPLASHTIPDF = 50;

  /**
   * Lowest id of the second block: (51 - 1) / 50 = 1, handled by internalGetViewDataBinder1.
   */
  private static final int LAYOUT_DIALOGTOURISTBINDACCOUNT = 51;

  private static final int LAYOUT_DIALOGTOURISTGUIDE = 52;

  private static final int LAYOUT_DIALOGUPPERWHEAT = 53;

  private static final int LAYOUT_DIALOGUPPERWHEATVOICE = 54;

  private static final int LAYOUT_DIALOGVOICEINVITEAUDIO = 55;

  private static final int LAYOUT_DIALOGVOICEROOMNOTICE = 56;

  private static final int LAYOUT_DISCOVERYFRAGMENT = 57;

  private static final int LAYOUT_EMOJILISTITEM = 58;

  private static final int LAYOUT_EMOJIPANELDF = 59;

  private static final int LAYOUT_FINDRANKITEM = 60;

  private static final int LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT = 61;

  private static final int LAYOUT_FOLLOWANCHORFRAGMENT = 62;

  private static final int LAYOUT_FOLLOWANCHORLISTITEM = 63;

  private static final int LAYOUT_FOLLOWFRAGMENT = 64;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGOUT = 65;

  private static final int LAYOUT_FRAGMENTACCOUNTSAFE = 66;

  private static final int LAYOUT_FRAGMENTAUDIENCE = 67;

  private static final int LAYOUT_FRAGMENTCONFIRMDIALOG = 68;

  private static final int LAYOUT_FRAGMENTEDITPASSWORD = 69;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 70;

  private static final int LAYOUT_FRAGMENTENDLIVENEW = 71;

  private static final int LAYOUT_FRAGMENTEXITFOLLOW = 72;

  private static final int LAYOUT_FRAGMENTFANSGROUPMEMBER = 73;

  private static final int LAYOUT_FRAGMENTFILTERSETTING = 74;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 75;

  private static final int LAYOUT_FRAGMENTGUARDME = 76;

  private static final int LAYOUT_FRAGMENTIMHOMEMESSAGE = 77;

  private static final int LAYOUT_FRAGMENTJOINFANSGROUP = 78;

  private static final int LAYOUT_FRAGMENTJOINLOTTERY = 79;

  private static final int LAYOUT_FRAGMENTLIVEPREVIEW = 80;

  private static final int LAYOUT_FRAGMENTLOGINNORMAL = 81;

  private static final int LAYOUT_FRAGMENTLOGOUTCHECKING = 82;

  private static final int LAYOUT_FRAGMENTLOTTERYDETAIL = 83;

  private static final int LAYOUT_FRAGMENTLOTTERYDRAW = 84;

  private static final int LAYOUT_FRAGMENTMANMADEAUTHFINISH = 85;

  private static final int LAYOUT_FRAGMENTMEGUARD = 86;

  private static final int LAYOUT_FRAGMENTMENEW = 87;

  private static final int LAYOUT_FRAGMENTMICINVITE = 88;

  private static final int LAYOUT_FRAGMENTPHONESTEP2 = 89;

  private static final int LAYOUT_FRAGMENTSEARCHCITY = 90;

  private static final int LAYOUT_FRAGMENTSEARCHUSER = 91;

  private static final int LAYOUT_FRAGMENTSPLITROOMTASK = 92;

  private static final int LAYOUT_FRAGMENTSTICKERTEMPLATE = 93;

  private static final int LAYOUT_FRAGMENTSUGGESTFOLLOW = 94;

  private static final int LAYOUT_FRAGMENTVIPSEAT = 95;

  private static final int LAYOUT_FRAGMENTVOICE = 96;

  private static final int LAYOUT_FRAGMENTVOICEANCHORLIST = 97;

  private static final int LAYOUT_FRAGMENTVOICEANCHORROOM = 98;

  private static final int LAYOUT_FRAGMENTVOICETALK = 99;

  /**
   * Last id of block 1, since (100 - 1) / 50 = 1; also one of the five layouts built from a view
   * array.
   */
  private static final int LAYOUT_GIFTTABVIEWPAGER = 100;

  /**
   * First id of block 2: (101 - 1) / 50 = 2 selects internalGetViewDataBinder2.
   */
  private static final int LAYOUT_GRAPEHOTANCHORFRAGMENT = 101;

  private static final int LAYOUT_GRAPEHOTANCHORLISTITEM = 102;

  private static final int LAYOUT_GRAPEITEMMULTIPLAYERVIDEO = 103;

  private static final int LAYOUT_GUARDMELISTITEM = 104;

  private static final int LAYOUT_GUIDESEQUENCEVIEW = 105;

  private static final int LAYOUT_HOMEACTIVITY = 106;

  private static final int LAYOUT_HOMEFRAGMENT = 107;

  private static final int LAYOUT_HOMETOOLBARLAYOUT = 108;

  private static final int LAYOUT_HORIZONTALPADDINGLINE = 109;

  private static final int LAYOUT_HOTADLISTITEM = 110;

  private static final int LAYOUT_HOTANCHORFRAGMENT = 111;

  private static final int LAYOUT_HOTANCHORLISTITEM = 112;

  private static final int LAYOUT_HOTANCHORLISTTOPITEM = 113;

  private static final int LAYOUT_HOTRECANCHORVIEW = 114;

  private static final int LAYOUT_HOTRECANCHORVIEWWANFENG = 115;

  private static final int LAYOUT_HOTTABLISTITEM = 116;

  private static final int LAYOUT_INCLUDEDRAWLOTTERY = 117;

  private static final int LAYOUT_INCLUDEFILTERBLUR = 118;

  private static final int LAYOUT_INCLUDELOTTERYPROGRESS = 119;

  private static final int LAYOUT_INCLUDELOTTERYTYPE1 = 120;

  private static final int LAYOUT_INCLUDELOTTERYTYPE2 = 121;

  private static final int LAYOUT_INCLUDESVGAHEADLAYOUT = 122;

  /**
   * Id 123 is another multi-view layout, listed in the View[] overload's switch as well as in
   * block 2.
   */
  private static final int LAYOUT_INLANDMESHOPVIP = 123;

  private static final int LAYOUT_INTERACTIONLOTTERYFRAGMENT = 124;

  private static final int LAYOUT_ITEMADANCHOR = 125;

  private static final int LAYOUT_ITEMBANNERHEAD = 126;

  private static final int LAYOUT_ITEMBANNERLOTTERY = 127;

  private static final int LAYOUT_ITEMBLINDBOXDRAWGIFT = 128;

  private static final int LAYOUT_ITEMBLINDBOXGIFT = 129;

  private static final int LAYOUT_ITEMCHATGUARD = 130;

  private static final int LAYOUT_ITEMCHATROOMANCHOR = 131;

  private static final int LAYOUT_ITEMCHATROOMMANAGER = 132;

  private static final int LAYOUT_ITEMCHATROOMNOTICE = 133;

  private static final int LAYOUT_ITEMDRAWER = 134;

  private static final int LAYOUT_ITEMEMPTY = 135;

  private static final int LAYOUT_ITEMFANSGROUP = 136;

  private static final int LAYOUT_ITEMFOLLOWPUSHANCHOR = 137;

  private static final int LAYOUT_ITEMFRIEND = 138;

  private static final int LAYOUT_ITEMGIFT = 139;

  private static final int LAYOUT_ITEMGIFTANCHOR = 140;

  private static final int LAYOUT_ITEMGIFTPACKAGE = 141;

  private static final int LAYOUT_ITEMIMMESSAGECHAT = 142;

  private static final int LAYOUT_ITEMLISTROAM = 143;

  private static final int LAYOUT_ITEMLIVEROOMMANAGER = 144;

  private static final int LAYOUT_ITEMLIVEROOMMANAGERHEAD = 145;

  private static final int LAYOUT_ITEMLOTTERY = 146;

  private static final int LAYOUT_ITEMLOTTERYLIST = 147;

  private static final int LAYOUT_ITEMLOTTERYMANAGER = 148;

  private static final int LAYOUT_ITEMMEFRAGMENT = 149;

  /**
   * Last id of block 2: (150 - 1) / 50 = 2, while 151 would give 3.
   */
  private static final int LAYOUT_ITEMMEGRAPEFRAGMENT = 150;

  /**
   * First id of block 3: (151 - 1) / 50 = 3 selects internalGetViewDataBinder3.
   */
  private static final int LAYOUT_ITEMMESHOP = 151;

  private static final int LAYOUT_ITEMMESSAGEREDGIVE = 152;

  private static final int LAYOUT_ITEMMESSAGEREDGRAB = 153;

  private static final int LAYOUT_ITEMMESSAGEVIP = 154;

  private static final int LAYOUT_ITEMMULTISELECTGIFT = 155;

  private static final int LAYOUT_ITEMMULTIPLAYERVIDEO = 156;

  private static final int LAYOUT_ITEMPICTURECARD = 157;

  private static final int LAYOUT_ITEMPICTUREPREVIEW = 158;

  private static final int LAYOUT_ITEMPICTURESELECT = 159;

  private static final int LAYOUT_ITEMPKCONTRI = 160;

  private static final int LAYOUT_ITEMRECHARGE = 161;

  private static final int LAYOUT_ITEMRECOMMEND = 162;

  private static final int LAYOUT_ITEMRECYCLEMESSAGE = 163;

  private static final int LAYOUT_ITEMRECYCLEMESSAGEVIPSHORT = 164;

  private static final int LAYOUT_ITEMREDPACKETMEMBER = 165;

  private static final int LAYOUT_ITEMREDPACKETRANK = 166;

  private static final int LAYOUT_ITEMROOMFUNCTION = 167;

  private static final int LAYOUT_ITEMROOMMANAGER = 168;

  private static final int LAYOUT_ITEMSEARCH = 169;

  private static final int LAYOUT_ITEMSEARCHANCHOR = 170;

  private static final int LAYOUT_ITEMSELECTGIFTROOM = 171;

  private static final int LAYOUT_ITEMSELECTGIFTROOM2 = 172;

  private static final int LAYOUT_ITEMSETTINGMANAGER = 173;

  private static final int LAYOUT_ITEMSTICKERTEMPLATE = 174;

  private static final int LAYOUT_ITEMSUGGESTFOLLOW = 175;

  private static final int LAYOUT_ITEMTASKSIGN = 176;

  private static final int LAYOUT_ITEMTEXTIMAGE = 177;

  private static final int LAYOUT_ITEMUPPERWHEAT = 178;

  private static final int LAYOUT_ITEMUPPERWHEATVOICE = 179;

  private static final int LAYOUT_ITEMVIDEOANCHORVIEW = 180;

  private static final int LAYOUT_ITEMVIPSEAT = 181;

  private static final int LAYOUT_ITEMVIPUSER = 182;

  private static final int LAYOUT_ITEMVOICEANCHORLIST = 183;

  private static final int LAYOUT_ITEMVOICEROOM = 184;

  private static final int LAYOUT_ITEMVOICEROOMGAME = 185;

  private static final int LAYOUT_ITEMVOICESTARANCHOR = 186;

  private static final int LAYOUT_LAYOUTACCOUNTLOGOUT = 187;

  private static final int LAYOUT_LAYOUTADITEM = 188;

  private static final int LAYOUT_LAYOUTBANNERROOMACT = 189;

  private static final int LAYOUT_LAYOUTBANNERROOMACTVOICE = 190;

  private static final int LAYOUT_LAYOUTGIFTROOMMORESETTING = 191;

  private static final int LAYOUT_LAYOUTGUARDADD = 192;

  private static final int LAYOUT_LAYOUTGUARDSTAR = 193;

  private static final int LAYOUT_LAYOUTGUARDUSER = 194;

  private static final int LAYOUT_LAYOUTINPUT = 195;

  /**
   * Id 196 is a multi-view layout; its binding is built in block 3 from a wrapped single view or
   * in the View[] overload from the caller's array.
   */
  private static final int LAYOUT_LAYOUTLOGINAGREE = 196;

  private static final int LAYOUT_LAYOUTSYSTEMMESSAGE = 197;

  private static final int LAYOUT_LIVEBROADCASTFRAGMENT = 198;

  private static final int LAYOUT_LOCATIONLISTFRAGMENT = 199;

  /**
   * Last id of block 3: (200 - 1) / 50 = 3.
   */
  private static final int LAYOUT_LOGINMODULELAYOUT = 200;

  /**
   * First id of block 4: (201 - 1) / 50 = 4 selects internalGetViewDataBinder4.
   */
  private static final int LAYOUT_LOTTERYCENTERITEM = 201;

  private static final int LAYOUT_LOTTERYRECORDITEM = 202;

  private static final int LAYOUT_LOTTERYRSTFRAGMENT = 203;

  private static final int LAYOUT_MAINFRAGMENT = 204;

  private static final int LAYOUT_MEFANSACTIVITY = 205;

  private static final int LAYOUT_MEFOLLOWACTIVITY = 206;

  private static final int LAYOUT_MEFOLLOWLISTITEM = 207;

  private static final int LAYOUT_MEGUARDLISTITEM = 208;

  private static final int LAYOUT_MOUNTSDF = 209;

  private static final int LAYOUT_MULTIPLAYLISTFRAGMENT = 210;

  /**
   * Id 211 is the fifth and last multi-view layout, handled in block 4 and in the View[] overload.
   */
  private static final int LAYOUT_PACKAGEVIEWPAGER = 211;

  private static final int LAYOUT_PHONEBINDFRAGMENT = 212;

  private static final int LAYOUT_PKFOLLOWANCHORITEMLAYOUT = 213;

  private static final int LAYOUT_PKFOLLOWANCHORLAYOUT = 214;

  private static final int LAYOUT_PKPUNISH = 215;

  private static final int LAYOUT_PKSUCCESS = 216;

  private static final int LAYOUT_PKUSERCONTRIBUTIONACTIVITY = 217;

  private static final int LAYOUT_PUBLICANCHORPREVIEWVIEW = 218;

  private static final int LAYOUT_RANKSLIDEITEM = 219;

  private static final int LAYOUT_RECHARGELOTTERYFRAGMENT = 220;

  private static final int LAYOUT_ROOMCARDDF = 221;

  private static final int LAYOUT_ROOMINPUTCHAT = 222;

  private static final int LAYOUT_ROOMTASKITEMLAYOUT = 223;

  private static final int LAYOUT_ROOMTASKITEMSIGN = 224;

  private static final int LAYOUT_ROOMTASKITEMTITLE = 225;

  private static final int LAYOUT_RVGUESTLAYOUT = 226;

  private static final int LAYOUT_SAMEITEMLIST = 227;

  private static final int LAYOUT_SAMELISTFRAGMENT = 228;

  private static final int LAYOUT_SELECTCHATITEMLIST = 229;

  private static final int LAYOUT_SENDGIFTLOTTERYFRAGMENT = 230;

  private static final int LAYOUT_SVGAANIMFRAGMENT = 231;

  private static final int LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT = 232;

  private static final int LAYOUT_USERCARDDF = 233;

  private static final int LAYOUT_USERCENTERACTIVITY = 234;

  private static final int LAYOUT_USERDETAILFRAGMENT = 235;

  private static final int LAYOUT_VIDEOFRAGMENT = 236;

  private static final int LAYOUT_VIEWHOMEBARRAGECONTROL = 237;

  private static final int LAYOUT_VIEWMODIFYSEXINFORMATION = 238;

  private static final int LAYOUT_VIEWREDACTIVEINPUT = 239;

  private static final int LAYOUT_VIEWROOMGIFTPANEL = 240;

  private static final int LAYOUT_VIEWSEARCHNORESULT = 241;

  private static final int LAYOUT_VIEWSUPERTUBEKIT = 242;

  private static final int LAYOUT_VIPDF = 243;

  private static final int LAYOUT_VOICEEMPTY = 244;

  private static final int LAYOUT_VOICELISTFRAGMENT = 245;

  private static final int LAYOUT_VOICEPASSWORDVERFY = 246;

  private static final int LAYOUT_VOICEPWVIEW = 247;

  private static final int LAYOUT_VOICETALK = 248;

  private static final int LAYOUT_WAISTHOTANCHORFRAGMENT = 249;

  /**
   * Last id of block 4: (250 - 1) / 50 = 4.
   */
  private static final int LAYOUT_WANFENGHOTANCHORFRAGMENT = 250;

  /**
   * First id of block 5: (251 - 1) / 50 = 5, the only block that is not full.
   */
  private static final int LAYOUT_WATCHENDFRAGMENT = 251;

  /**
   * Highest id, matching the 252 capacity given to both lookup tables; a layout added as id 253
   * would still land in internalGetViewDataBinder5, since (253 - 1) / 50 = 5.
   */
  private static final int LAYOUT_WATERHOTANCHORFRAGMENT = 252;

  /**
   * Sized for the 252 puts in the static block so its key and value arrays never need to grow; get
   * does a binary search over the sorted resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(252);

  static {
    // Keys are R.layout ids from the R class imported above, and values are the local constants.
    // Switching on the small consecutive local ids lets the dispatch split them into blocks of 50.
    // A resource id put twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_center_fragment, LAYOUT_ACTIVECENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_manager_list, LAYOUT_ACTIVITYCHATROOMMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_lottery, LAYOUT_ACTIVITYCREATELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draw_lottery, LAYOUT_ACTIVITYDRAWLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_effect_setting, LAYOUT_ACTIVITYEFFECTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_guard, LAYOUT_ACTIVITYFANSGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_push_setting, LAYOUT_ACTIVITYLIVEPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_room_manager, LAYOUT_ACTIVITYLIVEROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_center, LAYOUT_ACTIVITYLOTTERYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_info, LAYOUT_ACTIVITYLOTTERYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_list, LAYOUT_ACTIVITYLOTTERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_record, LAYOUT_ACTIVITYLOTTERYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me_guard, LAYOUT_ACTIVITYMEGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_content, LAYOUT_ACTIVITYMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_lottery_manager, LAYOUT_ACTIVITYMYLOTTERYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_new, LAYOUT_ACTIVITYRECHARGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_edit, LAYOUT_ACTIVITYROOMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_pictures, LAYOUT_ACTIVITYROOMPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_privacy, LAYOUT_ACTIVITYSECURITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_hide_setting, LAYOUT_ACTIVITYUSERHIDESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_room_setting, LAYOUT_ACTIVITYVOICEROOMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anchor_detail_head_layout, LAYOUT_ANCHORDETAILHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beauty_layout, LAYOUT_BEAUTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item_fragment, LAYOUT_CAMPAIGNITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_bottom_handle, LAYOUT_CHATBOTTOMHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_room_anchor_view, LAYOUT_CHATROOMANCHORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_cancel_lock_room_df, LAYOUT_DFCANCELLOCKROOMDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_chat_room_set_time, LAYOUT_DFCHATROOMSETTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_gift_room_add_time, LAYOUT_DFGIFTROOMADDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_gift_room_anchor_select, LAYOUT_DFGIFTROOMANCHORSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_gift_room_user_send, LAYOUT_DFGIFTROOMUSERSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_open_play, LAYOUT_DFOPENPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_voice_room_game, LAYOUT_DFVOICEROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blessing_bag_fail, LAYOUT_DIALOGBLESSINGBAGFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blessing_bag_success, LAYOUT_DIALOGBLESSINGBAGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blind_box, LAYOUT_DIALOGBLINDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blind_box_drawe, LAYOUT_DIALOGBLINDBOXDRAWE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_room_notice, LAYOUT_DIALOGCHATROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free_up, LAYOUT_DIALOGFREEUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_fans_group, LAYOUT_DIALOGJOINFANSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picture_preview, LAYOUT_DIALOGPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_poke_anchor, LAYOUT_DIALOGPOKEANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_active, LAYOUT_DIALOGREDACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_packet_cover, LAYOUT_DIALOGREDPACKETCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_packet_receive, LAYOUT_DIALOGREDPACKETRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_tourist_tip, LAYOUT_DIALOGROOMTOURISTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_room_wx_public_number, LAYOUT_DIALOGROOMWXPUBLICNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_tip_df, LAYOUT_DIALOGSPLASHTIPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tourist_bind_account, LAYOUT_DIALOGTOURISTBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tourist_guide, LAYOUT_DIALOGTOURISTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upperwheat, LAYOUT_DIALOGUPPERWHEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upperwheat_voice, LAYOUT_DIALOGUPPERWHEATVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_invite_audio, LAYOUT_DIALOGVOICEINVITEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voice_room_notice, LAYOUT_DIALOGVOICEROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discovery_fragment, LAYOUT_DISCOVERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_list_item, LAYOUT_EMOJILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.emoji_panel_df, LAYOUT_EMOJIPANELDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_rank_item, LAYOUT_FINDRANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.five_hundred_lottery_fragment, LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_anchor_fragment, LAYOUT_FOLLOWANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_anchor_list_item, LAYOUT_FOLLOWANCHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_fragment, LAYOUT_FOLLOWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_logout, LAYOUT_FRAGMENTACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_safe, LAYOUT_FRAGMENTACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audience, LAYOUT_FRAGMENTAUDIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_dialog, LAYOUT_FRAGMENTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_password, LAYOUT_FRAGMENTEDITPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_live_new, LAYOUT_FRAGMENTENDLIVENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exit_follow, LAYOUT_FRAGMENTEXITFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fans_group_member, LAYOUT_FRAGMENTFANSGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_setting, LAYOUT_FRAGMENTFILTERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guard_me, LAYOUT_FRAGMENTGUARDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_home_message, LAYOUT_FRAGMENTIMHOMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_fansgroup, LAYOUT_FRAGMENTJOINFANSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_lottery, LAYOUT_FRAGMENTJOINLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_preview, LAYOUT_FRAGMENTLIVEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_normal, LAYOUT_FRAGMENTLOGINNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logout_checking, LAYOUT_FRAGMENTLOGOUTCHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lottery_detail, LAYOUT_FRAGMENTLOTTERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lottery_draw, LAYOUT_FRAGMENTLOTTERYDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_man_made_auth_finish, LAYOUT_FRAGMENTMANMADEAUTHFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_guard, LAYOUT_FRAGMENTMEGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_new, LAYOUT_FRAGMENTMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mic_invite, LAYOUT_FRAGMENTMICINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_step2, LAYOUT_FRAGMENTPHONESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_city, LAYOUT_FRAGMENTSEARCHCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_user, LAYOUT_FRAGMENTSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_split_room_task, LAYOUT_FRAGMENTSPLITROOMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker_template, LAYOUT_FRAGMENTSTICKERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggest_follow, LAYOUT_FRAGMENTSUGGESTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_seat, LAYOUT_FRAGMENTVIPSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice, LAYOUT_FRAGMENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_anchor_list, LAYOUT_FRAGMENTVOICEANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_anchor_room, LAYOUT_FRAGMENTVOICEANCHORROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_talk, LAYOUT_FRAGMENTVOICETALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_tab_viewpager, LAYOUT_GIFTTABVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grape_hot_anchor_fragment, LAYOUT_GRAPEHOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grape_hot_anchor_list_item, LAYOUT_GRAPEHOTANCHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grape_item_multiplayer_video, LAYOUT_GRAPEITEMMULTIPLAYERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guard_me_list_item, LAYOUT_GUARDMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_sequence_view, LAYOUT_GUIDESEQUENCEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_toolbar_layout, LAYOUT_HOMETOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_padding_line, LAYOUT_HORIZONTALPADDINGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_ad_list_item, LAYOUT_HOTADLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_anchor_fragment, LAYOUT_HOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_anchor_list_item, LAYOUT_HOTANCHORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_anchor_list_top_item, LAYOUT_HOTANCHORLISTTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_rec_anchor_view, LAYOUT_HOTRECANCHORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_rec_anchor_view_wanfeng, LAYOUT_HOTRECANCHORVIEWWANFENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_tab_list_item, LAYOUT_HOTTABLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_draw_lottery, LAYOUT_INCLUDEDRAWLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_filter_blur, LAYOUT_INCLUDEFILTERBLUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_lottery_progress, LAYOUT_INCLUDELOTTERYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_lottery_type1, LAYOUT_INCLUDELOTTERYTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_lottery_type2, LAYOUT_INCLUDELOTTERYTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_svga_head_layout, LAYOUT_INCLUDESVGAHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inland_me_shop_vip, LAYOUT_INLANDMESHOPVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interaction_lottery_fragment, LAYOUT_INTERACTIONLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_anchor, LAYOUT_ITEMADANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_head, LAYOUT_ITEMBANNERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_lottery, LAYOUT_ITEMBANNERLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blind_box_draw_gift, LAYOUT_ITEMBLINDBOXDRAWGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blind_box_gift, LAYOUT_ITEMBLINDBOXGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_guard, LAYOUT_ITEMCHATGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_anchor, LAYOUT_ITEMCHATROOMANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_manager, LAYOUT_ITEMCHATROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_room_notice, LAYOUT_ITEMCHATROOMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer, LAYOUT_ITEMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans_group, LAYOUT_ITEMFANSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_follow_push_anchor, LAYOUT_ITEMFOLLOWPUSHANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_anchor, LAYOUT_ITEMGIFTANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_package, LAYOUT_ITEMGIFTPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_message_chat, LAYOUT_ITEMIMMESSAGECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_roam, LAYOUT_ITEMLISTROAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_manager, LAYOUT_ITEMLIVEROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_room_manager_head, LAYOUT_ITEMLIVEROOMMANAGERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery, LAYOUT_ITEMLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_list, LAYOUT_ITEMLOTTERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottery_manager, LAYOUT_ITEMLOTTERYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_fragment, LAYOUT_ITEMMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_grape_fragment, LAYOUT_ITEMMEGRAPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_shop, LAYOUT_ITEMMESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_red_give, LAYOUT_ITEMMESSAGEREDGIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_red_grab, LAYOUT_ITEMMESSAGEREDGRAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_vip, LAYOUT_ITEMMESSAGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_select_gift, LAYOUT_ITEMMULTISELECTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiplayer_video, LAYOUT_ITEMMULTIPLAYERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_card, LAYOUT_ITEMPICTURECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_preview, LAYOUT_ITEMPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_select, LAYOUT_ITEMPICTURESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_contri, LAYOUT_ITEMPKCONTRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge, LAYOUT_ITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_message, LAYOUT_ITEMRECYCLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_message_vipshort, LAYOUT_ITEMRECYCLEMESSAGEVIPSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_packet_member, LAYOUT_ITEMREDPACKETMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_red_packet_rank, LAYOUT_ITEMREDPACKETRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_function, LAYOUT_ITEMROOMFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_manager, LAYOUT_ITEMROOMMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_anchor, LAYOUT_ITEMSEARCHANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gift_room, LAYOUT_ITEMSELECTGIFTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gift_room_2, LAYOUT_ITEMSELECTGIFTROOM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_manager, LAYOUT_ITEMSETTINGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_template, LAYOUT_ITEMSTICKERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggest_follow, LAYOUT_ITEMSUGGESTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_sign, LAYOUT_ITEMTASKSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_image, LAYOUT_ITEMTEXTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upper_wheat, LAYOUT_ITEMUPPERWHEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upper_wheat_voice, LAYOUT_ITEMUPPERWHEATVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_anchor_view, LAYOUT_ITEMVIDEOANCHORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_seat, LAYOUT_ITEMVIPSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_user, LAYOUT_ITEMVIPUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_anchor_list, LAYOUT_ITEMVOICEANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room, LAYOUT_ITEMVOICEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_room_game, LAYOUT_ITEMVOICEROOMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_star_anchor, LAYOUT_ITEMVOICESTARANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_logout, LAYOUT_LAYOUTACCOUNTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ad_item, LAYOUT_LAYOUTADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_room_act, LAYOUT_LAYOUTBANNERROOMACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_room_act_voice, LAYOUT_LAYOUTBANNERROOMACTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_room_more_setting, LAYOUT_LAYOUTGIFTROOMMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guard_add, LAYOUT_LAYOUTGUARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guard_star, LAYOUT_LAYOUTGUARDSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guard_user, LAYOUT_LAYOUTGUARDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input, LAYOUT_LAYOUTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_agree, LAYOUT_LAYOUTLOGINAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_system_message, LAYOUT_LAYOUTSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_broadcast_fragment, LAYOUT_LIVEBROADCASTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_list_fragment, LAYOUT_LOCATIONLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_module_layout, LAYOUT_LOGINMODULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_center_item, LAYOUT_LOTTERYCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_record_item, LAYOUT_LOTTERYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lottery_rst_fragment, LAYOUT_LOTTERYRSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_fans_activity, LAYOUT_MEFANSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_follow_activity, LAYOUT_MEFOLLOWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_follow_list_item, LAYOUT_MEFOLLOWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_guard_list_item, LAYOUT_MEGUARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mounts_df, LAYOUT_MOUNTSDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiplay_list_fragment, LAYOUT_MULTIPLAYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_viewpager, LAYOUT_PACKAGEVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_bind_fragment, LAYOUT_PHONEBINDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pk_follow_anchor_item_layout, LAYOUT_PKFOLLOWANCHORITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pk_follow_anchor_layout, LAYOUT_PKFOLLOWANCHORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pk_punish, LAYOUT_PKPUNISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pk_success, LAYOUT_PKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pk_user_contribution_activity, LAYOUT_PKUSERCONTRIBUTIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.public_anchor_preview_view, LAYOUT_PUBLICANCHORPREVIEWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_slide_item, LAYOUT_RANKSLIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_lottery_fragment, LAYOUT_RECHARGELOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_card_df, LAYOUT_ROOMCARDDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_input_chat, LAYOUT_ROOMINPUTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_task_item_layout, LAYOUT_ROOMTASKITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_task_item_sign, LAYOUT_ROOMTASKITEMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.room_task_item_title, LAYOUT_ROOMTASKITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_guest_layout, LAYOUT_RVGUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.same_item_list, LAYOUT_SAMEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.same_list_fragment, LAYOUT_SAMELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_chat_item_list, LAYOUT_SELECTCHATITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_gift_lottery_fragment, LAYOUT_SENDGIFTLOTTERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.svga_anim_fragment, LAYOUT_SVGAANIMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.svga_anim_fragment_video_chat, LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_card_df, LAYOUT_USERCARDDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity, LAYOUT_USERCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_detail_fragment, LAYOUT_USERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_fragment, LAYOUT_VIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_barrage_control, LAYOUT_VIEWHOMEBARRAGECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_modify_sex_information, LAYOUT_VIEWMODIFYSEXINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_red_active_input, LAYOUT_VIEWREDACTIVEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_room_gift_panel, LAYOUT_VIEWROOMGIFTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_no_result, LAYOUT_VIEWSEARCHNORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_supertube_kit, LAYOUT_VIEWSUPERTUBEKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_df, LAYOUT_VIPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_empty, LAYOUT_VOICEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_list_fragment, LAYOUT_VOICELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_password_verfy, LAYOUT_VOICEPASSWORDVERFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_pw_view, LAYOUT_VOICEPWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voice_talk, LAYOUT_VOICETALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.waist_hot_anchor_fragment, LAYOUT_WAISTHOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wanfeng_hot_anchor_fragment, LAYOUT_WANFENGHOTANCHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_end_fragment, LAYOUT_WATCHENDFRAGMENT);
    // Last put; the table now has one entry for each of the 252 constants, which getDataBinder
    // relies on to tell registered layouts from the rest.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.water_hot_anchor_fragment, LAYOUT_WATERHOTANCHORFRAGMENT);
  }

  /**
   * Builds bindings for local ids 1 to 50. Every case accepts exactly one tag string and otherwise
   * throws IllegalArgumentException, so a view inflated from a different layout never gets this
   * class.
   */
  private final ViewDataBinding internalGetViewDataBinder0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 1: (1 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout throws
      // rather than receiving this binding.
      case  LAYOUT_ACTIVECENTERFRAGMENT: {
        if ("layout/active_center_fragment_0".equals(tag)) {
          return new ActiveCenterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_center_fragment is invalid. Received: " + tag);
      }
      // Id 2 reaches here because (2 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_ACTIVITYCHATROOMMANAGERLIST: {
        if ("layout/activity_chat_room_manager_list_0".equals(tag)) {
          return new ActivityChatRoomManagerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room_manager_list is invalid. Received: " + tag);
      }
      // Id 3, block 0 by (3 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_ACTIVITYCREATELOTTERY: {
        if ("layout/activity_create_lottery_0".equals(tag)) {
          return new ActivityCreateLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_lottery is invalid. Received: " + tag);
      }
      // Id 4, (4 - 1) / 50 = 0; the tag comparison comes before construction, so no binding object
      // exists for a wrong tag.
      case  LAYOUT_ACTIVITYDRAWLOTTERY: {
        if ("layout/activity_draw_lottery_0".equals(tag)) {
          return new ActivityDrawLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draw_lottery is invalid. Received: " + tag);
      }
      // Id 5: (5 - 1) / 50 = 0. Returning or throwing inside the case means the helper's trailing
      // null is never reached for this id.
      case  LAYOUT_ACTIVITYEFFECTSETTING: {
        if ("layout/activity_effect_setting_0".equals(tag)) {
          return new ActivityEffectSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_effect_setting is invalid. Received: " + tag);
      }
      // Id 6: (6 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout throws
      // rather than receiving this binding.
      case  LAYOUT_ACTIVITYFANSGUARD: {
        if ("layout/activity_fans_guard_0".equals(tag)) {
          return new ActivityFansGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_guard is invalid. Received: " + tag);
      }
      // Id 7 reaches here because (7 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_ACTIVITYLIVEPUSHSETTING: {
        if ("layout/activity_live_push_setting_0".equals(tag)) {
          return new ActivityLivePushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_push_setting is invalid. Received: " + tag);
      }
      // Id 8, block 0 by (8 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_ACTIVITYLIVEROOMMANAGER: {
        if ("layout/activity_live_room_manager_0".equals(tag)) {
          return new ActivityLiveRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_room_manager is invalid. Received: " + tag);
      }
      // Id 9, (9 - 1) / 50 = 0; the tag comparison comes before construction, so no binding object
      // exists for a wrong tag.
      case  LAYOUT_ACTIVITYLOTTERYCENTER: {
        if ("layout/activity_lottery_center_0".equals(tag)) {
          return new ActivityLotteryCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_center is invalid. Received: " + tag);
      }
      // Id 10: (10 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ACTIVITYLOTTERYINFO: {
        if ("layout/activity_lottery_info_0".equals(tag)) {
          return new ActivityLotteryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_info is invalid. Received: " + tag);
      }
      // Id 11: (11 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ACTIVITYLOTTERYLIST: {
        if ("layout/activity_lottery_list_0".equals(tag)) {
          return new ActivityLotteryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_list is invalid. Received: " + tag);
      }
      // Id 12 reaches here because (12 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_ACTIVITYLOTTERYRECORD: {
        if ("layout/activity_lottery_record_0".equals(tag)) {
          return new ActivityLotteryRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lottery_record is invalid. Received: " + tag);
      }
      // Id 13, block 0 by (13 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_ACTIVITYMEGUARD: {
        if ("layout/activity_me_guard_0".equals(tag)) {
          return new ActivityMeGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_guard is invalid. Received: " + tag);
      }
      // Id 14, (14 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ACTIVITYMESSAGECONTENT: {
        if ("layout/activity_message_content_0".equals(tag)) {
          return new ActivityMessageContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_content is invalid. Received: " + tag);
      }
      // Id 15: (15 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ACTIVITYMYLOTTERYMANAGER: {
        if ("layout/activity_my_lottery_manager_0".equals(tag)) {
          return new ActivityMyLotteryManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_lottery_manager is invalid. Received: " + tag);
      }
      // Id 16: (16 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ACTIVITYRECHARGENEW: {
        if ("layout/activity_recharge_new_0".equals(tag)) {
          return new ActivityRechargeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_new is invalid. Received: " + tag);
      }
      // Id 17 reaches here because (17 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_ACTIVITYROOMEDIT: {
        if ("layout/activity_room_edit_0".equals(tag)) {
          return new ActivityRoomEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
      }
      // Id 18, block 0 by (18 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_ACTIVITYROOMPICTURES: {
        if ("layout/activity_room_pictures_0".equals(tag)) {
          return new ActivityRoomPicturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_pictures is invalid. Received: " + tag);
      }
      // Id 19, (19 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ACTIVITYROOMSETTING: {
        if ("layout/activity_room_setting_0".equals(tag)) {
          return new ActivityRoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
      }
      // Id 20: (20 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ACTIVITYSECURITYPRIVACY: {
        if ("layout/activity_security_privacy_0".equals(tag)) {
          return new ActivitySecurityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_privacy is invalid. Received: " + tag);
      }
      // Id 21: (21 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Id 22 reaches here because (22 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_ACTIVITYUSERHIDESETTING: {
        if ("layout/activity_user_hide_setting_0".equals(tag)) {
          return new ActivityUserHideSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_hide_setting is invalid. Received: " + tag);
      }
      // Id 23, block 0 by (23 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_ACTIVITYVOICEROOMSETTING: {
        if ("layout/activity_voice_room_setting_0".equals(tag)) {
          return new ActivityVoiceRoomSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_room_setting is invalid. Received: " + tag);
      }
      // Id 24, (24 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ANCHORDETAILHEADLAYOUT: {
        if ("layout/anchor_detail_head_layout_0".equals(tag)) {
          return new AnchorDetailHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anchor_detail_head_layout is invalid. Received: " + tag);
      }
      // Id 25: (25 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_BEAUTYLAYOUT: {
        if ("layout/beauty_layout_0".equals(tag)) {
          return new BeautyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
      }
      // Id 26: (26 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_CAMPAIGNITEMFRAGMENT: {
        if ("layout/campaign_item_fragment_0".equals(tag)) {
          return new CampaignItemFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_item_fragment is invalid. Received: " + tag);
      }
      // Id 27 reaches here because (27 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_CHATBOTTOMHANDLE: {
        if ("layout/chat_bottom_handle_0".equals(tag)) {
          return new ChatBottomHandleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bottom_handle is invalid. Received: " + tag);
      }
      // Id 28, block 0 by (28 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_CHATROOMANCHORVIEW: {
        if ("layout/chat_room_anchor_view_0".equals(tag)) {
          // This binding's constructor takes a View array, so the single root is wrapped in a
          // one-element array; the View[] overload builds the same class from a caller's array.
          return new ChatRoomAnchorViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
      }
      // Id 29, (29 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_DFCANCELLOCKROOMDF: {
        if ("layout/df_cancel_lock_room_df_0".equals(tag)) {
          return new DfCancelLockRoomDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_cancel_lock_room_df is invalid. Received: " + tag);
      }
      // Id 30: (30 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_DFCHATROOMSETTIME: {
        if ("layout/df_chat_room_set_time_0".equals(tag)) {
          return new DfChatRoomSetTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_chat_room_set_time is invalid. Received: " + tag);
      }
      // Id 31: (31 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_DFGIFTROOMADDTIME: {
        if ("layout/df_gift_room_add_time_0".equals(tag)) {
          return new DfGiftRoomAddTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_add_time is invalid. Received: " + tag);
      }
      // Id 32 reaches here because (32 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_DFGIFTROOMANCHORSELECT: {
        if ("layout/df_gift_room_anchor_select_0".equals(tag)) {
          return new DfGiftRoomAnchorSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_anchor_select is invalid. Received: " + tag);
      }
      // Id 33, block 0 by (33 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_DFGIFTROOMUSERSEND: {
        if ("layout/df_gift_room_user_send_0".equals(tag)) {
          return new DfGiftRoomUserSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_gift_room_user_send is invalid. Received: " + tag);
      }
      // Id 34, (34 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_DFOPENPLAY: {
        if ("layout/df_open_play_0".equals(tag)) {
          return new DfOpenPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_open_play is invalid. Received: " + tag);
      }
      // Id 35: (35 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_DFVOICEROOMGAME: {
        if ("layout/df_voice_room_game_0".equals(tag)) {
          return new DfVoiceRoomGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for df_voice_room_game is invalid. Received: " + tag);
      }
      // Id 36: (36 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_DIALOGBLESSINGBAGFAIL: {
        if ("layout/dialog_blessing_bag_fail_0".equals(tag)) {
          return new DialogBlessingBagFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blessing_bag_fail is invalid. Received: " + tag);
      }
      // Id 37 reaches here because (37 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_DIALOGBLESSINGBAGSUCCESS: {
        if ("layout/dialog_blessing_bag_success_0".equals(tag)) {
          return new DialogBlessingBagSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blessing_bag_success is invalid. Received: " + tag);
      }
      // Id 38, block 0 by (38 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_DIALOGBLINDBOX: {
        if ("layout/dialog_blind_box_0".equals(tag)) {
          return new DialogBlindBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box is invalid. Received: " + tag);
      }
      // Id 39, (39 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_DIALOGBLINDBOXDRAWE: {
        if ("layout/dialog_blind_box_drawe_0".equals(tag)) {
          return new DialogBlindBoxDraweBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blind_box_drawe is invalid. Received: " + tag);
      }
      // Id 40: (40 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_DIALOGCHATROOMNOTICE: {
        if ("layout/dialog_chat_room_notice_0".equals(tag)) {
          return new DialogChatRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_room_notice is invalid. Received: " + tag);
      }
      // Id 41: (41 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_DIALOGFREEUP: {
        if ("layout/dialog_free_up_0".equals(tag)) {
          return new DialogFreeUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_up is invalid. Received: " + tag);
      }
      // Id 42 reaches here because (42 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_DIALOGJOINFANSGROUP: {
        if ("layout/dialog_join_fans_group_0".equals(tag)) {
          return new DialogJoinFansGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_fans_group is invalid. Received: " + tag);
      }
      // Id 43, block 0 by (43 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_DIALOGPICTUREPREVIEW: {
        if ("layout/dialog_picture_preview_0".equals(tag)) {
          return new DialogPicturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_preview is invalid. Received: " + tag);
      }
      // Id 44, (44 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_DIALOGPOKEANCHOR: {
        if ("layout/dialog_poke_anchor_0".equals(tag)) {
          return new DialogPokeAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_poke_anchor is invalid. Received: " + tag);
      }
      // Id 45: (45 - 1) / 50 = 0. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_DIALOGREDACTIVE: {
        if ("layout/dialog_red_active_0".equals(tag)) {
          return new DialogRedActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_active is invalid. Received: " + tag);
      }
      // Id 46: (46 - 1) / 50 = 0 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_DIALOGREDPACKETCOVER: {
        if ("layout/dialog_red_packet_cover_0".equals(tag)) {
          return new DialogRedPacketCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_cover is invalid. Received: " + tag);
      }
      // Id 47 reaches here because (47 - 1) / 50 = 0; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_DIALOGREDPACKETRECEIVE: {
        if ("layout/dialog_red_packet_receive_0".equals(tag)) {
          return new DialogRedPacketReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_packet_receive is invalid. Received: " + tag);
      }
      // Id 48, block 0 by (48 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_DIALOGROOMTOURISTTIP: {
        if ("layout/dialog_room_tourist_tip_0".equals(tag)) {
          return new DialogRoomTouristTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_tourist_tip is invalid. Received: " + tag);
      }
      // Id 49, (49 - 1) / 50 = 0; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_DIALOGROOMWXPUBLICNUMBER: {
        if ("layout/dialog_room_wx_public_number_0".equals(tag)) {
          return new DialogRoomWxPublicNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_wx_public_number is invalid. Received: " + tag);
      }
      // Id 50: (50 - 1) / 50 = 0, the last id of this block. Returning or throwing inside the case
      // means the trailing null is never reached for it.
      case  LAYOUT_DIALOGSPLASHTIPDF: {
        if ("layout/dialog_splash_tip_df_0".equals(tag)) {
          return new DialogSplashTipDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_splash_tip_df is invalid. Received: " + tag);
      }
    }
    // Reached only when an id routed to this block has no case, for example a constant placed
    // outside 1 to 50; getDataBinder then passes the null straight to its caller.
    return null;
  }

  /**
   * Covers ids 51 to 100, the block selected when (id - 1) / 50 = 1, with the same
   * one-tag-per-case rule as the first helper.
   */
  private final ViewDataBinding internalGetViewDataBinder1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51: (51 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_DIALOGTOURISTBINDACCOUNT: {
        if ("layout/dialog_tourist_bind_account_0".equals(tag)) {
          return new DialogTouristBindAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_bind_account is invalid. Received: " + tag);
      }
      // Id 52 reaches here because (52 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_DIALOGTOURISTGUIDE: {
        if ("layout/dialog_tourist_guide_0".equals(tag)) {
          return new DialogTouristGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tourist_guide is invalid. Received: " + tag);
      }
      // Id 53, block 1 by (53 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_DIALOGUPPERWHEAT: {
        if ("layout/dialog_upperwheat_0".equals(tag)) {
          return new DialogUpperwheatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat is invalid. Received: " + tag);
      }
      // Id 54, (54 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_DIALOGUPPERWHEATVOICE: {
        if ("layout/dialog_upperwheat_voice_0".equals(tag)) {
          return new DialogUpperwheatVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upperwheat_voice is invalid. Received: " + tag);
      }
      // Id 55: (55 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_DIALOGVOICEINVITEAUDIO: {
        if ("layout/dialog_voice_invite_audio_0".equals(tag)) {
          return new DialogVoiceInviteAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_invite_audio is invalid. Received: " + tag);
      }
      // Id 56: (56 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_DIALOGVOICEROOMNOTICE: {
        if ("layout/dialog_voice_room_notice_0".equals(tag)) {
          return new DialogVoiceRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_room_notice is invalid. Received: " + tag);
      }
      // Id 57 reaches here because (57 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_DISCOVERYFRAGMENT: {
        if ("layout/discovery_fragment_0".equals(tag)) {
          return new DiscoveryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discovery_fragment is invalid. Received: " + tag);
      }
      // Id 58, block 1 by (58 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_EMOJILISTITEM: {
        if ("layout/emoji_list_item_0".equals(tag)) {
          return new EmojiListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_list_item is invalid. Received: " + tag);
      }
      // Id 59, (59 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_EMOJIPANELDF: {
        if ("layout/emoji_panel_df_0".equals(tag)) {
          return new EmojiPanelDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_panel_df is invalid. Received: " + tag);
      }
      // Id 60: (60 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FINDRANKITEM: {
        if ("layout/find_rank_item_0".equals(tag)) {
          return new FindRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for find_rank_item is invalid. Received: " + tag);
      }
      // Id 61: (61 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FIVEHUNDREDLOTTERYFRAGMENT: {
        if ("layout/five_hundred_lottery_fragment_0".equals(tag)) {
          return new FiveHundredLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for five_hundred_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 62 reaches here because (62 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FOLLOWANCHORFRAGMENT: {
        if ("layout/follow_anchor_fragment_0".equals(tag)) {
          return new FollowAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 63, block 1 by (63 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FOLLOWANCHORLISTITEM: {
        if ("layout/follow_anchor_list_item_0".equals(tag)) {
          return new FollowAnchorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_anchor_list_item is invalid. Received: " + tag);
      }
      // Id 64, (64 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FOLLOWFRAGMENT: {
        if ("layout/follow_fragment_0".equals(tag)) {
          return new FollowFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_fragment is invalid. Received: " + tag);
      }
      // Id 65: (65 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTACCOUNTLOGOUT: {
        if ("layout/fragment_account_logout_0".equals(tag)) {
          return new FragmentAccountLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
      }
      // Id 66: (66 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTACCOUNTSAFE: {
        if ("layout/fragment_account_safe_0".equals(tag)) {
          return new FragmentAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_safe is invalid. Received: " + tag);
      }
      // Id 67 reaches here because (67 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTAUDIENCE: {
        if ("layout/fragment_audience_0".equals(tag)) {
          return new FragmentAudienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audience is invalid. Received: " + tag);
      }
      // Id 68, block 1 by (68 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTCONFIRMDIALOG: {
        if ("layout/fragment_confirm_dialog_0".equals(tag)) {
          return new FragmentConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_dialog is invalid. Received: " + tag);
      }
      // Id 69, (69 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTEDITPASSWORD: {
        if ("layout/fragment_edit_password_0".equals(tag)) {
          return new FragmentEditPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_password is invalid. Received: " + tag);
      }
      // Id 70: (70 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      // Id 71: (71 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTENDLIVENEW: {
        if ("layout/fragment_end_live_new_0".equals(tag)) {
          return new FragmentEndLiveNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_end_live_new is invalid. Received: " + tag);
      }
      // Id 72 reaches here because (72 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTEXITFOLLOW: {
        if ("layout/fragment_exit_follow_0".equals(tag)) {
          return new FragmentExitFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exit_follow is invalid. Received: " + tag);
      }
      // Id 73, block 1 by (73 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTFANSGROUPMEMBER: {
        if ("layout/fragment_fans_group_member_0".equals(tag)) {
          return new FragmentFansGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fans_group_member is invalid. Received: " + tag);
      }
      // Id 74, (74 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTFILTERSETTING: {
        if ("layout/fragment_filter_setting_0".equals(tag)) {
          return new FragmentFilterSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_setting is invalid. Received: " + tag);
      }
      // Id 75: (75 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      // Id 76: (76 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTGUARDME: {
        if ("layout/fragment_guard_me_0".equals(tag)) {
          return new FragmentGuardMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guard_me is invalid. Received: " + tag);
      }
      // Id 77 reaches here because (77 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTIMHOMEMESSAGE: {
        if ("layout/fragment_im_home_message_0".equals(tag)) {
          return new FragmentImHomeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_home_message is invalid. Received: " + tag);
      }
      // Id 78, block 1 by (78 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTJOINFANSGROUP: {
        if ("layout/fragment_join_fansgroup_0".equals(tag)) {
          return new FragmentJoinFansgroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_fansgroup is invalid. Received: " + tag);
      }
      // Id 79, (79 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTJOINLOTTERY: {
        if ("layout/fragment_join_lottery_0".equals(tag)) {
          return new FragmentJoinLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_lottery is invalid. Received: " + tag);
      }
      // Id 80: (80 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTLIVEPREVIEW: {
        if ("layout/fragment_live_preview_0".equals(tag)) {
          return new FragmentLivePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_preview is invalid. Received: " + tag);
      }
      // Id 81: (81 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTLOGINNORMAL: {
        if ("layout/fragment_login_normal_0".equals(tag)) {
          return new FragmentLoginNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_normal is invalid. Received: " + tag);
      }
      // Id 82 reaches here because (82 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTLOGOUTCHECKING: {
        if ("layout/fragment_logout_checking_0".equals(tag)) {
          return new FragmentLogoutCheckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout_checking is invalid. Received: " + tag);
      }
      // Id 83, block 1 by (83 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTLOTTERYDETAIL: {
        if ("layout/fragment_lottery_detail_0".equals(tag)) {
          return new FragmentLotteryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_detail is invalid. Received: " + tag);
      }
      // Id 84, (84 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTLOTTERYDRAW: {
        if ("layout/fragment_lottery_draw_0".equals(tag)) {
          return new FragmentLotteryDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lottery_draw is invalid. Received: " + tag);
      }
      // Id 85: (85 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTMANMADEAUTHFINISH: {
        if ("layout/fragment_man_made_auth_finish_0".equals(tag)) {
          return new FragmentManMadeAuthFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_man_made_auth_finish is invalid. Received: " + tag);
      }
      // Id 86: (86 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTMEGUARD: {
        if ("layout/fragment_me_guard_0".equals(tag)) {
          return new FragmentMeGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_guard is invalid. Received: " + tag);
      }
      // Id 87 reaches here because (87 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTMENEW: {
        if ("layout/fragment_me_new_0".equals(tag)) {
          return new FragmentMeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_new is invalid. Received: " + tag);
      }
      // Id 88, block 1 by (88 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTMICINVITE: {
        if ("layout/fragment_mic_invite_0".equals(tag)) {
          return new FragmentMicInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mic_invite is invalid. Received: " + tag);
      }
      // Id 89, (89 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTPHONESTEP2: {
        if ("layout/fragment_phone_step2_0".equals(tag)) {
          return new FragmentPhoneStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_step2 is invalid. Received: " + tag);
      }
      // Id 90: (90 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTSEARCHCITY: {
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new FragmentSearchCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      // Id 91: (91 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTSEARCHUSER: {
        if ("layout/fragment_search_user_0".equals(tag)) {
          return new FragmentSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_user is invalid. Received: " + tag);
      }
      // Id 92 reaches here because (92 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTSPLITROOMTASK: {
        if ("layout/fragment_split_room_task_0".equals(tag)) {
          return new FragmentSplitRoomTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_split_room_task is invalid. Received: " + tag);
      }
      // Id 93, block 1 by (93 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTSTICKERTEMPLATE: {
        if ("layout/fragment_sticker_template_0".equals(tag)) {
          return new FragmentStickerTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_template is invalid. Received: " + tag);
      }
      // Id 94, (94 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTSUGGESTFOLLOW: {
        if ("layout/fragment_suggest_follow_0".equals(tag)) {
          return new FragmentSuggestFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggest_follow is invalid. Received: " + tag);
      }
      // Id 95: (95 - 1) / 50 = 1. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_FRAGMENTVIPSEAT: {
        if ("layout/fragment_vip_seat_0".equals(tag)) {
          return new FragmentVipSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_seat is invalid. Received: " + tag);
      }
      // Id 96: (96 - 1) / 50 = 1 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_FRAGMENTVOICE: {
        if ("layout/fragment_voice_0".equals(tag)) {
          return new FragmentVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice is invalid. Received: " + tag);
      }
      // Id 97 reaches here because (97 - 1) / 50 = 1; String.equals on the literal is false for a
      // tag of another type, so that also throws.
      case  LAYOUT_FRAGMENTVOICEANCHORLIST: {
        if ("layout/fragment_voice_anchor_list_0".equals(tag)) {
          return new FragmentVoiceAnchorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_anchor_list is invalid. Received: " + tag);
      }
      // Id 98, block 1 by (98 - 1) / 50; on a mismatch the exception message carries the received
      // tag for diagnosis.
      case  LAYOUT_FRAGMENTVOICEANCHORROOM: {
        if ("layout/fragment_voice_anchor_room_0".equals(tag)) {
          return new FragmentVoiceAnchorRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_anchor_room is invalid. Received: " + tag);
      }
      // Id 99, (99 - 1) / 50 = 1; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_FRAGMENTVOICETALK: {
        if ("layout/fragment_voice_talk_0".equals(tag)) {
          return new FragmentVoiceTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_talk is invalid. Received: " + tag);
      }
      // Id 100: (100 - 1) / 50 = 1, the last id of this block. Returning or throwing inside the
      // case means the trailing null is never reached for it.
      case  LAYOUT_GIFTTABVIEWPAGER: {
        if ("layout/gift_tab_viewpager_0".equals(tag)) {
          // The constructor for this layout takes a View array, so the lone root view goes in a
          // one-element array; multi-view callers use the View[] overload instead.
          return new GiftTabViewpagerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
      }
    }
    // Reached only when an id routed to block 1 has no case here; getDataBinder returns this null
    // unchanged.
    return null;
  }

  /**
   * Covers ids 101 to 150, selected when (id - 1) / 50 = 2, with one accepted tag per case.
   */
  private final ViewDataBinding internalGetViewDataBinder2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101: (101 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_GRAPEHOTANCHORFRAGMENT: {
        if ("layout/grape_hot_anchor_fragment_0".equals(tag)) {
          return new GrapeHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 102 reaches here because (102 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_GRAPEHOTANCHORLISTITEM: {
        if ("layout/grape_hot_anchor_list_item_0".equals(tag)) {
          return new GrapeHotAnchorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Id 103, block 2 by (103 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_GRAPEITEMMULTIPLAYERVIDEO: {
        if ("layout/grape_item_multiplayer_video_0".equals(tag)) {
          return new GrapeItemMultiplayerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grape_item_multiplayer_video is invalid. Received: " + tag);
      }
      // Id 104, (104 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_GUARDMELISTITEM: {
        if ("layout/guard_me_list_item_0".equals(tag)) {
          return new GuardMeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guard_me_list_item is invalid. Received: " + tag);
      }
      // Id 105: (105 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_GUIDESEQUENCEVIEW: {
        if ("layout/guide_sequence_view_0".equals(tag)) {
          return new GuideSequenceViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guide_sequence_view is invalid. Received: " + tag);
      }
      // Id 106: (106 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_HOMEACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      // Id 107 reaches here because (107 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      // Id 108, block 2 by (108 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_HOMETOOLBARLAYOUT: {
        if ("layout/home_toolbar_layout_0".equals(tag)) {
          return new HomeToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_toolbar_layout is invalid. Received: " + tag);
      }
      // Id 109, (109 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_HORIZONTALPADDINGLINE: {
        if ("layout/horizontal_padding_line_0".equals(tag)) {
          return new HorizontalPaddingLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_padding_line is invalid. Received: " + tag);
      }
      // Id 110: (110 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_HOTADLISTITEM: {
        if ("layout/hot_ad_list_item_0".equals(tag)) {
          return new HotAdListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_ad_list_item is invalid. Received: " + tag);
      }
      // Id 111: (111 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_HOTANCHORFRAGMENT: {
        if ("layout/hot_anchor_fragment_0".equals(tag)) {
          return new HotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 112 reaches here because (112 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_HOTANCHORLISTITEM: {
        if ("layout/hot_anchor_list_item_0".equals(tag)) {
          return new HotAnchorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_item is invalid. Received: " + tag);
      }
      // Id 113, block 2 by (113 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_HOTANCHORLISTTOPITEM: {
        if ("layout/hot_anchor_list_top_item_0".equals(tag)) {
          return new HotAnchorListTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_list_top_item is invalid. Received: " + tag);
      }
      // Id 114, (114 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_HOTRECANCHORVIEW: {
        if ("layout/hot_rec_anchor_view_0".equals(tag)) {
          return new HotRecAnchorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view is invalid. Received: " + tag);
      }
      // Id 115: (115 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_HOTRECANCHORVIEWWANFENG: {
        if ("layout/hot_rec_anchor_view_wanfeng_0".equals(tag)) {
          return new HotRecAnchorViewWanfengBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view_wanfeng is invalid. Received: " + tag);
      }
      // Id 116: (116 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_HOTTABLISTITEM: {
        if ("layout/hot_tab_list_item_0".equals(tag)) {
          return new HotTabListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_tab_list_item is invalid. Received: " + tag);
      }
      // Id 117 reaches here because (117 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_INCLUDEDRAWLOTTERY: {
        if ("layout/include_draw_lottery_0".equals(tag)) {
          return new IncludeDrawLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_draw_lottery is invalid. Received: " + tag);
      }
      // Id 118, block 2 by (118 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_INCLUDEFILTERBLUR: {
        if ("layout/include_filter_blur_0".equals(tag)) {
          return new IncludeFilterBlurBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_filter_blur is invalid. Received: " + tag);
      }
      // Id 119, (119 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_INCLUDELOTTERYPROGRESS: {
        if ("layout/include_lottery_progress_0".equals(tag)) {
          return new IncludeLotteryProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_progress is invalid. Received: " + tag);
      }
      // Id 120: (120 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_INCLUDELOTTERYTYPE1: {
        if ("layout/include_lottery_type1_0".equals(tag)) {
          return new IncludeLotteryType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type1 is invalid. Received: " + tag);
      }
      // Id 121: (121 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_INCLUDELOTTERYTYPE2: {
        if ("layout/include_lottery_type2_0".equals(tag)) {
          return new IncludeLotteryType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lottery_type2 is invalid. Received: " + tag);
      }
      // Id 122 reaches here because (122 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_INCLUDESVGAHEADLAYOUT: {
        if ("layout/include_svga_head_layout_0".equals(tag)) {
          return new IncludeSvgaHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_svga_head_layout is invalid. Received: " + tag);
      }
      // Id 123, block 2 by (123 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_INLANDMESHOPVIP: {
        if ("layout/inland_me_shop_vip_0".equals(tag)) {
          // Wrapped in a one-element View array because this binding is constructed from root
          // views as an array; the View[] overload passes a caller's full array to the same
          // constructor.
          return new InlandMeShopVipBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for inland_me_shop_vip is invalid. Received: " + tag);
      }
      // Id 124, (124 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_INTERACTIONLOTTERYFRAGMENT: {
        if ("layout/interaction_lottery_fragment_0".equals(tag)) {
          return new InteractionLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for interaction_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 125: (125 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMADANCHOR: {
        if ("layout/item_ad_anchor_0".equals(tag)) {
          return new ItemAdAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_anchor is invalid. Received: " + tag);
      }
      // Id 126: (126 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMBANNERHEAD: {
        if ("layout/item_banner_head_0".equals(tag)) {
          return new ItemBannerHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_head is invalid. Received: " + tag);
      }
      // Id 127 reaches here because (127 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMBANNERLOTTERY: {
        if ("layout/item_banner_lottery_0".equals(tag)) {
          return new ItemBannerLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_lottery is invalid. Received: " + tag);
      }
      // Id 128, block 2 by (128 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMBLINDBOXDRAWGIFT: {
        if ("layout/item_blind_box_draw_gift_0".equals(tag)) {
          return new ItemBlindBoxDrawGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_draw_gift is invalid. Received: " + tag);
      }
      // Id 129, (129 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMBLINDBOXGIFT: {
        if ("layout/item_blind_box_gift_0".equals(tag)) {
          return new ItemBlindBoxGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blind_box_gift is invalid. Received: " + tag);
      }
      // Id 130: (130 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMCHATGUARD: {
        if ("layout/item_chat_guard_0".equals(tag)) {
          return new ItemChatGuardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_guard is invalid. Received: " + tag);
      }
      // Id 131: (131 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMCHATROOMANCHOR: {
        if ("layout/item_chat_room_anchor_0".equals(tag)) {
          return new ItemChatRoomAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_anchor is invalid. Received: " + tag);
      }
      // Id 132 reaches here because (132 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMCHATROOMMANAGER: {
        if ("layout/item_chat_room_manager_0".equals(tag)) {
          return new ItemChatRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_manager is invalid. Received: " + tag);
      }
      // Id 133, block 2 by (133 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMCHATROOMNOTICE: {
        if ("layout/item_chat_room_notice_0".equals(tag)) {
          return new ItemChatRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_room_notice is invalid. Received: " + tag);
      }
      // Id 134, (134 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMDRAWER: {
        if ("layout/item_drawer_0".equals(tag)) {
          return new ItemDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
      }
      // Id 135: (135 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMEMPTY: {
        if ("layout/item_empty_0".equals(tag)) {
          return new ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
      }
      // Id 136: (136 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMFANSGROUP: {
        if ("layout/item_fans_group_0".equals(tag)) {
          return new ItemFansGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_group is invalid. Received: " + tag);
      }
      // Id 137 reaches here because (137 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMFOLLOWPUSHANCHOR: {
        if ("layout/item_follow_push_anchor_0".equals(tag)) {
          return new ItemFollowPushAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_push_anchor is invalid. Received: " + tag);
      }
      // Id 138, block 2 by (138 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMFRIEND: {
        if ("layout/item_friend_0".equals(tag)) {
          return new ItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
      }
      // Id 139, (139 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMGIFT: {
        if ("layout/item_gift_0".equals(tag)) {
          return new ItemGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      // Id 140: (140 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMGIFTANCHOR: {
        if ("layout/item_gift_anchor_0".equals(tag)) {
          return new ItemGiftAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_anchor is invalid. Received: " + tag);
      }
      // Id 141: (141 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMGIFTPACKAGE: {
        if ("layout/item_gift_package_0".equals(tag)) {
          return new ItemGiftPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_package is invalid. Received: " + tag);
      }
      // Id 142 reaches here because (142 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMIMMESSAGECHAT: {
        if ("layout/item_im_message_chat_0".equals(tag)) {
          return new ItemImMessageChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_message_chat is invalid. Received: " + tag);
      }
      // Id 143, block 2 by (143 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMLISTROAM: {
        if ("layout/item_list_roam_0".equals(tag)) {
          return new ItemListRoamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_roam is invalid. Received: " + tag);
      }
      // Id 144, (144 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMLIVEROOMMANAGER: {
        if ("layout/item_live_room_manager_0".equals(tag)) {
          return new ItemLiveRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager is invalid. Received: " + tag);
      }
      // Id 145: (145 - 1) / 50 = 2. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMLIVEROOMMANAGERHEAD: {
        if ("layout/item_live_room_manager_head_0".equals(tag)) {
          return new ItemLiveRoomManagerHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_room_manager_head is invalid. Received: " + tag);
      }
      // Id 146: (146 - 1) / 50 = 2 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMLOTTERY: {
        if ("layout/item_lottery_0".equals(tag)) {
          return new ItemLotteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery is invalid. Received: " + tag);
      }
      // Id 147 reaches here because (147 - 1) / 50 = 2; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMLOTTERYLIST: {
        if ("layout/item_lottery_list_0".equals(tag)) {
          return new ItemLotteryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_list is invalid. Received: " + tag);
      }
      // Id 148, block 2 by (148 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMLOTTERYMANAGER: {
        if ("layout/item_lottery_manager_0".equals(tag)) {
          return new ItemLotteryManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_manager is invalid. Received: " + tag);
      }
      // Id 149, (149 - 1) / 50 = 2; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMMEFRAGMENT: {
        if ("layout/item_me_fragment_0".equals(tag)) {
          return new ItemMeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_fragment is invalid. Received: " + tag);
      }
      // Id 150: (150 - 1) / 50 = 2, the last id of this block. Returning or throwing inside the
      // case means the trailing null is never reached for it.
      case  LAYOUT_ITEMMEGRAPEFRAGMENT: {
        if ("layout/item_me_grape_fragment_0".equals(tag)) {
          return new ItemMeGrapeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_grape_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when an id sent to block 2 matches no case; the null then becomes
    // getDataBinder's result.
    return null;
  }

  /**
   * Covers ids 151 to 200, chosen when (id - 1) / 50 = 3, with the same exact-tag rule per case.
   */
  private final ViewDataBinding internalGetViewDataBinder3(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 151: (151 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMMESHOP: {
        if ("layout/item_me_shop_0".equals(tag)) {
          return new ItemMeShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_shop is invalid. Received: " + tag);
      }
      // Id 152 reaches here because (152 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMMESSAGEREDGIVE: {
        if ("layout/item_message_red_give_0".equals(tag)) {
          return new ItemMessageRedGiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_give is invalid. Received: " + tag);
      }
      // Id 153, block 3 by (153 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMMESSAGEREDGRAB: {
        if ("layout/item_message_red_grab_0".equals(tag)) {
          return new ItemMessageRedGrabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_red_grab is invalid. Received: " + tag);
      }
      // Id 154, (154 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMMESSAGEVIP: {
        if ("layout/item_message_vip_0".equals(tag)) {
          return new ItemMessageVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_vip is invalid. Received: " + tag);
      }
      // Id 155: (155 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMMULTISELECTGIFT: {
        if ("layout/item_multi_select_gift_0".equals(tag)) {
          return new ItemMultiSelectGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_select_gift is invalid. Received: " + tag);
      }
      // Id 156: (156 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMMULTIPLAYERVIDEO: {
        if ("layout/item_multiplayer_video_0".equals(tag)) {
          return new ItemMultiplayerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiplayer_video is invalid. Received: " + tag);
      }
      // Id 157 reaches here because (157 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMPICTURECARD: {
        if ("layout/item_picture_card_0".equals(tag)) {
          return new ItemPictureCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_card is invalid. Received: " + tag);
      }
      // Id 158, block 3 by (158 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMPICTUREPREVIEW: {
        if ("layout/item_picture_preview_0".equals(tag)) {
          return new ItemPicturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_preview is invalid. Received: " + tag);
      }
      // Id 159, (159 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMPICTURESELECT: {
        if ("layout/item_picture_select_0".equals(tag)) {
          return new ItemPictureSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_picture_select is invalid. Received: " + tag);
      }
      // Id 160: (160 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMPKCONTRI: {
        if ("layout/item_pk_contri_0".equals(tag)) {
          return new ItemPkContriBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_contri is invalid. Received: " + tag);
      }
      // Id 161: (161 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMRECHARGE: {
        if ("layout/item_recharge_0".equals(tag)) {
          return new ItemRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge is invalid. Received: " + tag);
      }
      // Id 162 reaches here because (162 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      // Id 163, block 3 by (163 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMRECYCLEMESSAGE: {
        if ("layout/item_recycle_message_0".equals(tag)) {
          return new ItemRecycleMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message is invalid. Received: " + tag);
      }
      // Id 164, (164 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMRECYCLEMESSAGEVIPSHORT: {
        if ("layout/item_recycle_message_vipshort_0".equals(tag)) {
          return new ItemRecycleMessageVipshortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_message_vipshort is invalid. Received: " + tag);
      }
      // Id 165: (165 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMREDPACKETMEMBER: {
        if ("layout/item_red_packet_member_0".equals(tag)) {
          return new ItemRedPacketMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_member is invalid. Received: " + tag);
      }
      // Id 166: (166 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMREDPACKETRANK: {
        if ("layout/item_red_packet_rank_0".equals(tag)) {
          return new ItemRedPacketRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_packet_rank is invalid. Received: " + tag);
      }
      // Id 167 reaches here because (167 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMROOMFUNCTION: {
        if ("layout/item_room_function_0".equals(tag)) {
          return new ItemRoomFunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_function is invalid. Received: " + tag);
      }
      // Id 168, block 3 by (168 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMROOMMANAGER: {
        if ("layout/item_room_manager_0".equals(tag)) {
          return new ItemRoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_manager is invalid. Received: " + tag);
      }
      // Id 169, (169 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMSEARCH: {
        if ("layout/item_search_0".equals(tag)) {
          return new ItemSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
      }
      // Id 170: (170 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMSEARCHANCHOR: {
        if ("layout/item_search_anchor_0".equals(tag)) {
          return new ItemSearchAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_anchor is invalid. Received: " + tag);
      }
      // Id 171: (171 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMSELECTGIFTROOM: {
        if ("layout/item_select_gift_room_0".equals(tag)) {
          return new ItemSelectGiftRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_room is invalid. Received: " + tag);
      }
      // Id 172 reaches here because (172 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMSELECTGIFTROOM2: {
        if ("layout/item_select_gift_room_2_0".equals(tag)) {
          return new ItemSelectGiftRoom2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gift_room_2 is invalid. Received: " + tag);
      }
      // Id 173, block 3 by (173 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMSETTINGMANAGER: {
        if ("layout/item_setting_manager_0".equals(tag)) {
          return new ItemSettingManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_manager is invalid. Received: " + tag);
      }
      // Id 174, (174 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMSTICKERTEMPLATE: {
        if ("layout/item_sticker_template_0".equals(tag)) {
          return new ItemStickerTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_template is invalid. Received: " + tag);
      }
      // Id 175: (175 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMSUGGESTFOLLOW: {
        if ("layout/item_suggest_follow_0".equals(tag)) {
          return new ItemSuggestFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggest_follow is invalid. Received: " + tag);
      }
      // Id 176: (176 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMTASKSIGN: {
        if ("layout/item_task_sign_0".equals(tag)) {
          return new ItemTaskSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_sign is invalid. Received: " + tag);
      }
      // Id 177 reaches here because (177 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMTEXTIMAGE: {
        if ("layout/item_text_image_0".equals(tag)) {
          return new ItemTextImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_image is invalid. Received: " + tag);
      }
      // Id 178, block 3 by (178 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMUPPERWHEAT: {
        if ("layout/item_upper_wheat_0".equals(tag)) {
          return new ItemUpperWheatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat is invalid. Received: " + tag);
      }
      // Id 179, (179 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMUPPERWHEATVOICE: {
        if ("layout/item_upper_wheat_voice_0".equals(tag)) {
          return new ItemUpperWheatVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upper_wheat_voice is invalid. Received: " + tag);
      }
      // Id 180: (180 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMVIDEOANCHORVIEW: {
        if ("layout/item_video_anchor_view_0".equals(tag)) {
          return new ItemVideoAnchorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_anchor_view is invalid. Received: " + tag);
      }
      // Id 181: (181 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMVIPSEAT: {
        if ("layout/item_vip_seat_0".equals(tag)) {
          return new ItemVipSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_seat is invalid. Received: " + tag);
      }
      // Id 182 reaches here because (182 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ITEMVIPUSER: {
        if ("layout/item_vip_user_0".equals(tag)) {
          return new ItemVipUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_user is invalid. Received: " + tag);
      }
      // Id 183, block 3 by (183 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ITEMVOICEANCHORLIST: {
        if ("layout/item_voice_anchor_list_0".equals(tag)) {
          return new ItemVoiceAnchorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_anchor_list is invalid. Received: " + tag);
      }
      // Id 184, (184 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ITEMVOICEROOM: {
        if ("layout/item_voice_room_0".equals(tag)) {
          return new ItemVoiceRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room is invalid. Received: " + tag);
      }
      // Id 185: (185 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ITEMVOICEROOMGAME: {
        if ("layout/item_voice_room_game_0".equals(tag)) {
          return new ItemVoiceRoomGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room_game is invalid. Received: " + tag);
      }
      // Id 186: (186 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ITEMVOICESTARANCHOR: {
        if ("layout/item_voice_star_anchor_0".equals(tag)) {
          return new ItemVoiceStarAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_star_anchor is invalid. Received: " + tag);
      }
      // Id 187 reaches here because (187 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_LAYOUTACCOUNTLOGOUT: {
        if ("layout/layout_account_logout_0".equals(tag)) {
          return new LayoutAccountLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_logout is invalid. Received: " + tag);
      }
      // Id 188, block 3 by (188 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_LAYOUTADITEM: {
        if ("layout/layout_ad_item_0".equals(tag)) {
          return new LayoutAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_item is invalid. Received: " + tag);
      }
      // Id 189, (189 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_LAYOUTBANNERROOMACT: {
        if ("layout/layout_banner_room_act_0".equals(tag)) {
          return new LayoutBannerRoomActBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act is invalid. Received: " + tag);
      }
      // Id 190: (190 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_LAYOUTBANNERROOMACTVOICE: {
        if ("layout/layout_banner_room_act_voice_0".equals(tag)) {
          return new LayoutBannerRoomActVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_room_act_voice is invalid. Received: " + tag);
      }
      // Id 191: (191 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_LAYOUTGIFTROOMMORESETTING: {
        if ("layout/layout_gift_room_more_setting_0".equals(tag)) {
          return new LayoutGiftRoomMoreSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gift_room_more_setting is invalid. Received: " + tag);
      }
      // Id 192 reaches here because (192 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_LAYOUTGUARDADD: {
        if ("layout/layout_guard_add_0".equals(tag)) {
          return new LayoutGuardAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_add is invalid. Received: " + tag);
      }
      // Id 193, block 3 by (193 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_LAYOUTGUARDSTAR: {
        if ("layout/layout_guard_star_0".equals(tag)) {
          return new LayoutGuardStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_star is invalid. Received: " + tag);
      }
      // Id 194, (194 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_LAYOUTGUARDUSER: {
        if ("layout/layout_guard_user_0".equals(tag)) {
          return new LayoutGuardUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guard_user is invalid. Received: " + tag);
      }
      // Id 195: (195 - 1) / 50 = 3. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_LAYOUTINPUT: {
        if ("layout/layout_input_0".equals(tag)) {
          return new LayoutInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
      }
      // Id 196: (196 - 1) / 50 = 3 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_LAYOUTLOGINAGREE: {
        if ("layout/layout_login_agree_0".equals(tag)) {
          // This binding is constructed from an array of root views, so the single view is wrapped
          // in a one-element array here; the View[] overload supplies a longer array.
          return new LayoutLoginAgreeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
      }
      // Id 197 reaches here because (197 - 1) / 50 = 3; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_LAYOUTSYSTEMMESSAGE: {
        if ("layout/layout_system_message_0".equals(tag)) {
          return new LayoutSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_system_message is invalid. Received: " + tag);
      }
      // Id 198, block 3 by (198 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_LIVEBROADCASTFRAGMENT: {
        if ("layout/live_broadcast_fragment_0".equals(tag)) {
          return new LiveBroadcastFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_broadcast_fragment is invalid. Received: " + tag);
      }
      // Id 199, (199 - 1) / 50 = 3; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_LOCATIONLISTFRAGMENT: {
        if ("layout/location_list_fragment_0".equals(tag)) {
          return new LocationListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_list_fragment is invalid. Received: " + tag);
      }
      // Id 200: (200 - 1) / 50 = 3, the last id of this block. Returning or throwing inside the
      // case means the trailing null is never reached for it.
      case  LAYOUT_LOGINMODULELAYOUT: {
        if ("layout/login_module_layout_0".equals(tag)) {
          return new LoginModuleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_module_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when an id routed to block 3 has no case; the caller returns this null as is.
    return null;
  }

  /**
   * Covers ids 201 to 250, chosen when (id - 1) / 50 = 4; each case accepts a single tag string.
   */
  private final ViewDataBinding internalGetViewDataBinder4(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 201: (201 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_LOTTERYCENTERITEM: {
        if ("layout/lottery_center_item_0".equals(tag)) {
          return new LotteryCenterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_center_item is invalid. Received: " + tag);
      }
      // Id 202 reaches here because (202 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_LOTTERYRECORDITEM: {
        if ("layout/lottery_record_item_0".equals(tag)) {
          return new LotteryRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_record_item is invalid. Received: " + tag);
      }
      // Id 203, block 4 by (203 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_LOTTERYRSTFRAGMENT: {
        if ("layout/lottery_rst_fragment_0".equals(tag)) {
          return new LotteryRstFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lottery_rst_fragment is invalid. Received: " + tag);
      }
      // Id 204, (204 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_MAINFRAGMENT: {
        if ("layout/main_fragment_0".equals(tag)) {
          return new MainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
      }
      // Id 205: (205 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_MEFANSACTIVITY: {
        if ("layout/me_fans_activity_0".equals(tag)) {
          return new MeFansActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_fans_activity is invalid. Received: " + tag);
      }
      // Id 206: (206 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_MEFOLLOWACTIVITY: {
        if ("layout/me_follow_activity_0".equals(tag)) {
          return new MeFollowActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_activity is invalid. Received: " + tag);
      }
      // Id 207 reaches here because (207 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_MEFOLLOWLISTITEM: {
        if ("layout/me_follow_list_item_0".equals(tag)) {
          return new MeFollowListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_follow_list_item is invalid. Received: " + tag);
      }
      // Id 208, block 4 by (208 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_MEGUARDLISTITEM: {
        if ("layout/me_guard_list_item_0".equals(tag)) {
          return new MeGuardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_guard_list_item is invalid. Received: " + tag);
      }
      // Id 209, (209 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_MOUNTSDF: {
        if ("layout/mounts_df_0".equals(tag)) {
          return new MountsDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mounts_df is invalid. Received: " + tag);
      }
      // Id 210: (210 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_MULTIPLAYLISTFRAGMENT: {
        if ("layout/multiplay_list_fragment_0".equals(tag)) {
          return new MultiplayListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multiplay_list_fragment is invalid. Received: " + tag);
      }
      // Id 211: (211 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_PACKAGEVIEWPAGER: {
        if ("layout/package_viewpager_0".equals(tag)) {
          // The binding's constructor takes a View array, so the lone root is wrapped in one; this
          // is the last of the five layouts that the View[] overload also builds.
          return new PackageViewpagerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
      }
      // Id 212 reaches here because (212 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_PHONEBINDFRAGMENT: {
        if ("layout/phone_bind_fragment_0".equals(tag)) {
          return new PhoneBindFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for phone_bind_fragment is invalid. Received: " + tag);
      }
      // Id 213, block 4 by (213 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_PKFOLLOWANCHORITEMLAYOUT: {
        if ("layout/pk_follow_anchor_item_layout_0".equals(tag)) {
          return new PkFollowAnchorItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_item_layout is invalid. Received: " + tag);
      }
      // Id 214, (214 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_PKFOLLOWANCHORLAYOUT: {
        if ("layout/pk_follow_anchor_layout_0".equals(tag)) {
          return new PkFollowAnchorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_follow_anchor_layout is invalid. Received: " + tag);
      }
      // Id 215: (215 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_PKPUNISH: {
        if ("layout/pk_punish_0".equals(tag)) {
          return new PkPunishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_punish is invalid. Received: " + tag);
      }
      // Id 216: (216 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_PKSUCCESS: {
        if ("layout/pk_success_0".equals(tag)) {
          return new PkSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_success is invalid. Received: " + tag);
      }
      // Id 217 reaches here because (217 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_PKUSERCONTRIBUTIONACTIVITY: {
        if ("layout/pk_user_contribution_activity_0".equals(tag)) {
          return new PkUserContributionActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pk_user_contribution_activity is invalid. Received: " + tag);
      }
      // Id 218, block 4 by (218 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_PUBLICANCHORPREVIEWVIEW: {
        if ("layout/public_anchor_preview_view_0".equals(tag)) {
          return new PublicAnchorPreviewViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for public_anchor_preview_view is invalid. Received: " + tag);
      }
      // Id 219, (219 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_RANKSLIDEITEM: {
        if ("layout/rank_slide_item_0".equals(tag)) {
          return new RankSlideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rank_slide_item is invalid. Received: " + tag);
      }
      // Id 220: (220 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_RECHARGELOTTERYFRAGMENT: {
        if ("layout/recharge_lottery_fragment_0".equals(tag)) {
          return new RechargeLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 221: (221 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_ROOMCARDDF: {
        if ("layout/room_card_df_0".equals(tag)) {
          return new RoomCardDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_card_df is invalid. Received: " + tag);
      }
      // Id 222 reaches here because (222 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_ROOMINPUTCHAT: {
        if ("layout/room_input_chat_0".equals(tag)) {
          return new RoomInputChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_input_chat is invalid. Received: " + tag);
      }
      // Id 223, block 4 by (223 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_ROOMTASKITEMLAYOUT: {
        if ("layout/room_task_item_layout_0".equals(tag)) {
          return new RoomTaskItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_layout is invalid. Received: " + tag);
      }
      // Id 224, (224 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_ROOMTASKITEMSIGN: {
        if ("layout/room_task_item_sign_0".equals(tag)) {
          return new RoomTaskItemSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_sign is invalid. Received: " + tag);
      }
      // Id 225: (225 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_ROOMTASKITEMTITLE: {
        if ("layout/room_task_item_title_0".equals(tag)) {
          return new RoomTaskItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_title is invalid. Received: " + tag);
      }
      // Id 226: (226 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_RVGUESTLAYOUT: {
        if ("layout/rv_guest_layout_0".equals(tag)) {
          return new RvGuestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_guest_layout is invalid. Received: " + tag);
      }
      // Id 227 reaches here because (227 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_SAMEITEMLIST: {
        if ("layout/same_item_list_0".equals(tag)) {
          return new SameItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for same_item_list is invalid. Received: " + tag);
      }
      // Id 228, block 4 by (228 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_SAMELISTFRAGMENT: {
        if ("layout/same_list_fragment_0".equals(tag)) {
          return new SameListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for same_list_fragment is invalid. Received: " + tag);
      }
      // Id 229, (229 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_SELECTCHATITEMLIST: {
        if ("layout/select_chat_item_list_0".equals(tag)) {
          return new SelectChatItemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_chat_item_list is invalid. Received: " + tag);
      }
      // Id 230: (230 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_SENDGIFTLOTTERYFRAGMENT: {
        if ("layout/send_gift_lottery_fragment_0".equals(tag)) {
          return new SendGiftLotteryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_gift_lottery_fragment is invalid. Received: " + tag);
      }
      // Id 231: (231 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_SVGAANIMFRAGMENT: {
        if ("layout/svga_anim_fragment_0".equals(tag)) {
          return new SvgaAnimFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment is invalid. Received: " + tag);
      }
      // Id 232 reaches here because (232 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_SVGAANIMFRAGMENTVIDEOCHAT: {
        if ("layout/svga_anim_fragment_video_chat_0".equals(tag)) {
          return new SvgaAnimFragmentVideoChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment_video_chat is invalid. Received: " + tag);
      }
      // Id 233, block 4 by (233 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_USERCARDDF: {
        if ("layout/user_card_df_0".equals(tag)) {
          return new UserCardDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_card_df is invalid. Received: " + tag);
      }
      // Id 234, (234 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_USERCENTERACTIVITY: {
        if ("layout/user_center_activity_0".equals(tag)) {
          return new UserCenterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_center_activity is invalid. Received: " + tag);
      }
      // Id 235: (235 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_USERDETAILFRAGMENT: {
        if ("layout/user_detail_fragment_0".equals(tag)) {
          return new UserDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_detail_fragment is invalid. Received: " + tag);
      }
      // Id 236: (236 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_VIDEOFRAGMENT: {
        if ("layout/video_fragment_0".equals(tag)) {
          return new VideoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_fragment is invalid. Received: " + tag);
      }
      // Id 237 reaches here because (237 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_VIEWHOMEBARRAGECONTROL: {
        if ("layout/view_home_barrage_control_0".equals(tag)) {
          return new ViewHomeBarrageControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_barrage_control is invalid. Received: " + tag);
      }
      // Id 238, block 4 by (238 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_VIEWMODIFYSEXINFORMATION: {
        if ("layout/view_modify_sex_information_0".equals(tag)) {
          return new ViewModifySexInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_modify_sex_information is invalid. Received: " + tag);
      }
      // Id 239, (239 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_VIEWREDACTIVEINPUT: {
        if ("layout/view_red_active_input_0".equals(tag)) {
          return new ViewRedActiveInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_red_active_input is invalid. Received: " + tag);
      }
      // Id 240: (240 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_VIEWROOMGIFTPANEL: {
        if ("layout/view_room_gift_panel_0".equals(tag)) {
          return new ViewRoomGiftPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_room_gift_panel is invalid. Received: " + tag);
      }
      // Id 241: (241 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_VIEWSEARCHNORESULT: {
        if ("layout/view_search_no_result_0".equals(tag)) {
          return new ViewSearchNoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_no_result is invalid. Received: " + tag);
      }
      // Id 242 reaches here because (242 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_VIEWSUPERTUBEKIT: {
        if ("layout/view_supertube_kit_0".equals(tag)) {
          return new ViewSupertubeKitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_supertube_kit is invalid. Received: " + tag);
      }
      // Id 243, block 4 by (243 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_VIPDF: {
        if ("layout/vip_df_0".equals(tag)) {
          return new VipDfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_df is invalid. Received: " + tag);
      }
      // Id 244, (244 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_VOICEEMPTY: {
        if ("layout/voice_empty_0".equals(tag)) {
          return new VoiceEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_empty is invalid. Received: " + tag);
      }
      // Id 245: (245 - 1) / 50 = 4. Returning or throwing inside the case means the helper's
      // trailing null is never reached for this id.
      case  LAYOUT_VOICELISTFRAGMENT: {
        if ("layout/voice_list_fragment_0".equals(tag)) {
          return new VoiceListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_list_fragment is invalid. Received: " + tag);
      }
      // Id 246: (246 - 1) / 50 = 4 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_VOICEPASSWORDVERFY: {
        if ("layout/voice_password_verfy_0".equals(tag)) {
          return new VoicePasswordVerfyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_password_verfy is invalid. Received: " + tag);
      }
      // Id 247 reaches here because (247 - 1) / 50 = 4; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_VOICEPWVIEW: {
        if ("layout/voice_pw_view_0".equals(tag)) {
          return new VoicePwViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_pw_view is invalid. Received: " + tag);
      }
      // Id 248, block 4 by (248 - 1) / 50; on a mismatch the exception message carries the
      // received tag for diagnosis.
      case  LAYOUT_VOICETALK: {
        if ("layout/voice_talk_0".equals(tag)) {
          return new VoiceTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk is invalid. Received: " + tag);
      }
      // Id 249, (249 - 1) / 50 = 4; the tag comparison comes before construction, so no binding
      // object exists for a wrong tag.
      case  LAYOUT_WAISTHOTANCHORFRAGMENT: {
        if ("layout/waist_hot_anchor_fragment_0".equals(tag)) {
          return new WaistHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for waist_hot_anchor_fragment is invalid. Received: " + tag);
      }
      // Id 250: (250 - 1) / 50 = 4, the last id of this block. Returning or throwing inside the
      // case means the trailing null is never reached for it.
      case  LAYOUT_WANFENGHOTANCHORFRAGMENT: {
        if ("layout/wanfeng_hot_anchor_fragment_0".equals(tag)) {
          return new WanfengHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wanfeng_hot_anchor_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when an id routed to block 4 matches no case; getDataBinder returns the null to
    // its caller.
    return null;
  }

  /**
   * Covers the remaining ids 251 and 252, the only ones for which (id - 1) / 50 = 5, so this block
   * has two cases instead of fifty.
   */
  private final ViewDataBinding internalGetViewDataBinder5(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 251: (251 - 1) / 50 = 5 routes it to this helper; a root tagged for any other layout
      // throws rather than receiving this binding.
      case  LAYOUT_WATCHENDFRAGMENT: {
        if ("layout/watch_end_fragment_0".equals(tag)) {
          return new WatchEndFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for watch_end_fragment is invalid. Received: " + tag);
      }
      // Id 252 reaches here because (252 - 1) / 50 = 5; String.equals on the literal is false for
      // a tag of another type, so that also throws.
      case  LAYOUT_WATERHOTANCHORFRAGMENT: {
        if ("layout/water_hot_anchor_fragment_0".equals(tag)) {
          return new WaterHotAnchorFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for water_hot_anchor_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id routed to block 5 other than 251 or 252, which cannot happen while
    // 252 is the highest constant.
    return null;
  }

  /**
   * Single-root entry point. It converts the resource id to a local id, requires a non-null root
   * tag, and hands off to the helper for that id's block of 50. The helper either returns the
   * binding or throws on a tag mismatch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout not registered here
    // yields 0 and skips to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of other
      // layouts never need to carry one.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to a binding, so this throws a
      // RuntimeException rather than guessing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 consecutive layout ids.
      int groupingSize = (localizedLayoutId - 1) / 50;
      // Worked cases: id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 252 gives 251 / 50
      // = 5, so ids 1 to 252 always fall on cases 0 to 5.
      switch(groupingSize) {
        case 0: {
          return internalGetViewDataBinder0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinder1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinder2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinder3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinder4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinder5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP; a group outside 0 to 5 cannot
    // occur while local ids stay within 1 to 252.
    return null;
  }

  /**
   * Multi-root entry point. Only the five layouts in its switch are handled; any other registered
   * layout falls through to null here, even though the single-view overload would build it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below is always
    // within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload; an unregistered layout gives 0 and falls to
    // the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked and must be non-null; the whole array is then passed
      // to the binding's constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No block-of-50 split here: the five ids 28, 100, 123, 196 and 211 are switched on directly
      // in one statement.
      switch(localizedLayoutId) {
        // Id 28, with the same tag string as its single-view case; the caller's whole array
        // reaches the constructor instead of a wrapped single view.
        case  LAYOUT_CHATROOMANCHORVIEW: {
          if ("layout/chat_room_anchor_view_0".equals(tag)) {
            return new ChatRoomAnchorViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for chat_room_anchor_view is invalid. Received: " + tag);
        }
        // Id 100; a wrong tag on the first view throws here just as it would in
        // internalGetViewDataBinder1.
        case  LAYOUT_GIFTTABVIEWPAGER: {
          if ("layout/gift_tab_viewpager_0".equals(tag)) {
            return new GiftTabViewpagerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for gift_tab_viewpager is invalid. Received: " + tag);
        }
        // Id 123; only the first element's tag decides whether the array becomes this binding.
        case  LAYOUT_INLANDMESHOPVIP: {
          if ("layout/inland_me_shop_vip_0".equals(tag)) {
            return new InlandMeShopVipBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for inland_me_shop_vip is invalid. Received: " + tag);
        }
        // Id 196; the same tag the single-view path checks, with the full array passed on.
        case  LAYOUT_LAYOUTLOGINAGREE: {
          if ("layout/layout_login_agree_0".equals(tag)) {
            return new LayoutLoginAgreeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_login_agree is invalid. Received: " + tag);
        }
        // Id 211; the last of the five multi-view layouts, also reachable one view at a time
        // through internalGetViewDataBinder4.
        case  LAYOUT_PACKAGEVIEWPAGER: {
          if ("layout/package_viewpager_0".equals(tag)) {
            return new PackageViewpagerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for package_viewpager is invalid. Received: " + tag);
        }
      }
    }
    // Covers unregistered layouts and registered ones outside the five multi-view cases.
    return null;
  }

  /**
   * Reverse lookup from a root tag string, in the form the binder switches compare against, to its
   * R.layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also avoids loading InnerLayoutIdLookup and filling its 252-entry
    // map when there is nothing to look up.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys loads InnerLayoutIdLookup, whose static block fills the map once for
    // all later calls.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which becomes 0, the value Android uses for no
    // resource; otherwise the Integer is unboxed to the resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup, which is first loaded on the
   * first call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 20, so unknown ids give null rather
    // than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of seven other libraries as this mapper's dependencies.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on every call; capacity 7 matches the seven
    // adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The base adapters mapper from the androidx data binding library comes first; the six after
    // it are library mappers listed by fully qualified name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.lib_wanfeng.DataBinderMapperImpl());
    result.add(new com.tg.base.DataBinderMapperImpl());
    result.add(new com.tg.grape.DataBinderMapperImpl());
    result.add(new com.tg.lib_waist.DataBinderMapperImpl());
    result.add(new com.tg.lib_water.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for binding variable names: its static block runs only when sKeys is first read,
   * so the table is not built until convertBrIdToString needs it.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 21 ids, 0 through 20, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 holds the _all entry; ids 1 to 20 follow the variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "act");
      sKeys.put(2, "activity");
      sKeys.put(3, "click");
      sKeys.put(4, "data");
      sKeys.put(5, "dialog");
      sKeys.put(6, "game");
      sKeys.put(7, "haveData");
      sKeys.put(8, "item");
      sKeys.put(9, "lead");
      sKeys.put(10, "onClick");
      sKeys.put(11, "paddingTop");
      sKeys.put(12, "popHead");
      sKeys.put(13, "position");
      sKeys.put(14, "room");
      sKeys.put(15, "sengType");
      sKeys.put(16, "showTime");
      sKeys.put(17, "title");
      sKeys.put(18, "type");
      sKeys.put(19, "visible");
      // Highest id is 20, so convertBrIdToString returns null for 21 and above.
      sKeys.put(20, "vm");
    }
  }

  /**
   * Holder class keyed by tag string, mirroring INTERNAL_LAYOUT_ID_LOOKUP in reverse; it loads
   * only on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one tag string for each of the 252 layouts registered in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(252);

    static {
      // Keys use the same layout/<name>_0 strings that the binder cases compare against, so a tag
      // accepted there resolves here to the same resource id.
      sKeys.put("layout/active_center_fragment_0", R.layout.active_center_fragment);
      sKeys.put("layout/activity_chat_room_manager_list_0", R.layout.activity_chat_room_manager_list);
      sKeys.put("layout/activity_create_lottery_0", R.layout.activity_create_lottery);
      sKeys.put("layout/activity_draw_lottery_0", R.layout.activity_draw_lottery);
      sKeys.put("layout/activity_effect_setting_0", R.layout.activity_effect_setting);
      sKeys.put("layout/activity_fans_guard_0", R.layout.activity_fans_guard);
      sKeys.put("layout/activity_live_push_setting_0", R.layout.activity_live_push_setting);
      sKeys.put("layout/activity_live_room_manager_0", R.layout.activity_live_room_manager);
      sKeys.put("layout/activity_lottery_center_0", R.layout.activity_lottery_center);
      sKeys.put("layout/activity_lottery_info_0", R.layout.activity_lottery_info);
      sKeys.put("layout/activity_lottery_list_0", R.layout.activity_lottery_list);
      sKeys.put("layout/activity_lottery_record_0", R.layout.activity_lottery_record);
      sKeys.put("layout/activity_me_guard_0", R.layout.activity_me_guard);
      sKeys.put("layout/activity_message_content_0", R.layout.activity_message_content);
      sKeys.put("layout/activity_my_lottery_manager_0", R.layout.activity_my_lottery_manager);
      sKeys.put("layout/activity_recharge_new_0", R.layout.activity_recharge_new);
      sKeys.put("layout/activity_room_edit_0", R.layout.activity_room_edit);
      sKeys.put("layout/activity_room_pictures_0", R.layout.activity_room_pictures);
      sKeys.put("layout/activity_room_setting_0", R.layout.activity_room_setting);
      sKeys.put("layout/activity_security_privacy_0", R.layout.activity_security_privacy);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_user_hide_setting_0", R.layout.activity_user_hide_setting);
      sKeys.put("layout/activity_voice_room_setting_0", R.layout.activity_voice_room_setting);
      sKeys.put("layout/anchor_detail_head_layout_0", R.layout.anchor_detail_head_layout);
      sKeys.put("layout/beauty_layout_0", R.layout.beauty_layout);
      sKeys.put("layout/campaign_item_fragment_0", R.layout.campaign_item_fragment);
      sKeys.put("layout/chat_bottom_handle_0", R.layout.chat_bottom_handle);
      // This tag is also accepted by the View[] overload, which builds the same binding from
      // several root views.
      sKeys.put("layout/chat_room_anchor_view_0", R.layout.chat_room_anchor_view);
      sKeys.put("layout/df_cancel_lock_room_df_0", R.layout.df_cancel_lock_room_df);
      sKeys.put("layout/df_chat_room_set_time_0", R.layout.df_chat_room_set_time);
      sKeys.put("layout/df_gift_room_add_time_0", R.layout.df_gift_room_add_time);
      sKeys.put("layout/df_gift_room_anchor_select_0", R.layout.df_gift_room_anchor_select);
      sKeys.put("layout/df_gift_room_user_send_0", R.layout.df_gift_room_user_send);
      sKeys.put("layout/df_open_play_0", R.layout.df_open_play);
      sKeys.put("layout/df_voice_room_game_0", R.layout.df_voice_room_game);
      sKeys.put("layout/dialog_blessing_bag_fail_0", R.layout.dialog_blessing_bag_fail);
      sKeys.put("layout/dialog_blessing_bag_success_0", R.layout.dialog_blessing_bag_success);
      sKeys.put("layout/dialog_blind_box_0", R.layout.dialog_blind_box);
      sKeys.put("layout/dialog_blind_box_drawe_0", R.layout.dialog_blind_box_drawe);
      sKeys.put("layout/dialog_chat_room_notice_0", R.layout.dialog_chat_room_notice);
      sKeys.put("layout/dialog_free_up_0", R.layout.dialog_free_up);
      sKeys.put("layout/dialog_join_fans_group_0", R.layout.dialog_join_fans_group);
      sKeys.put("layout/dialog_picture_preview_0", R.layout.dialog_picture_preview);
      sKeys.put("layout/dialog_poke_anchor_0", R.layout.dialog_poke_anchor);
      sKeys.put("layout/dialog_red_active_0", R.layout.dialog_red_active);
      sKeys.put("layout/dialog_red_packet_cover_0", R.layout.dialog_red_packet_cover);
      sKeys.put("layout/dialog_red_packet_receive_0", R.layout.dialog_red_packet_receive);
      sKeys.put("layout/dialog_room_tourist_tip_0", R.layout.dialog_room_tourist_tip);
      sKeys.put("layout/dialog_room_wx_public_number_0", R.layout.dialog_room_wx_public_number);
      sKeys.put("layout/dialog_splash_tip_df_0", R.layout.dialog_splash_tip_df);
      sKeys.put("layout/dialog_tourist_bind_account_0", R.layout.dialog_tourist_bind_account);
      sKeys.put("layout/dialog_tourist_guide_0", R.layout.dialog_tourist_guide);
      sKeys.put("layout/dialog_upperwheat_0", R.layout.dialog_upperwheat);
      sKeys.put("layout/dialog_upperwheat_voice_0", R.layout.dialog_upperwheat_voice);
      sKeys.put("layout/dialog_voice_invite_audio_0", R.layout.dialog_voice_invite_audio);
      sKeys.put("layout/dialog_voice_room_notice_0", R.layout.dialog_voice_room_notice);
      sKeys.put("layout/discovery_fragment_0", R.layout.discovery_fragment);
      sKeys.put("layout/emoji_list_item_0", R.layout.emoji_list_item);
      sKeys.put("layout/emoji_panel_df_0", R.layout.emoji_panel_df);
      sKeys.put("layout/find_rank_item_0", R.layout.find_rank_item);
      sKeys.put("layout/five_hundred_lottery_fragment_0", R.layout.five_hundred_lottery_fragment);
      sKeys.put("layout/follow_anchor_fragment_0", R.layout.follow_anchor_fragment);
      sKeys.put("layout/follow_anchor_list_item_0", R.layout.follow_anchor_list_item);
      sKeys.put("layout/follow_fragment_0", R.layout.follow_fragment);
      sKeys.put("layout/fragment_account_logout_0", R.layout.fragment_account_logout);
      sKeys.put("layout/fragment_account_safe_0", R.layout.fragment_account_safe);
      sKeys.put("layout/fragment_audience_0", R.layout.fragment_audience);
      sKeys.put("layout/fragment_confirm_dialog_0", R.layout.fragment_confirm_dialog);
      sKeys.put("layout/fragment_edit_password_0", R.layout.fragment_edit_password);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_end_live_new_0", R.layout.fragment_end_live_new);
      sKeys.put("layout/fragment_exit_follow_0", R.layout.fragment_exit_follow);
      sKeys.put("layout/fragment_fans_group_member_0", R.layout.fragment_fans_group_member);
      sKeys.put("layout/fragment_filter_setting_0", R.layout.fragment_filter_setting);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_guard_me_0", R.layout.fragment_guard_me);
      sKeys.put("layout/fragment_im_home_message_0", R.layout.fragment_im_home_message);
      sKeys.put("layout/fragment_join_fansgroup_0", R.layout.fragment_join_fansgroup);
      sKeys.put("layout/fragment_join_lottery_0", R.layout.fragment_join_lottery);
      sKeys.put("layout/fragment_live_preview_0", R.layout.fragment_live_preview);
      sKeys.put("layout/fragment_login_normal_0", R.layout.fragment_login_normal);
      sKeys.put("layout/fragment_logout_checking_0", R.layout.fragment_logout_checking);
      sKeys.put("layout/fragment_lottery_detail_0", R.layout.fragment_lottery_detail);
      sKeys.put("layout/fragment_lottery_draw_0", R.layout.fragment_lottery_draw);
      sKeys.put("layout/fragment_man_made_auth_finish_0", R.layout.fragment_man_made_auth_finish);
      sKeys.put("layout/fragment_me_guard_0", R.layout.fragment_me_guard);
      sKeys.put("layout/fragment_me_new_0", R.layout.fragment_me_new);
      sKeys.put("layout/fragment_mic_invite_0", R.layout.fragment_mic_invite);
      sKeys.put("layout/fragment_phone_step2_0", R.layout.fragment_phone_step2);
      sKeys.put("layout/fragment_search_city_0", R.layout.fragment_search_city);
      sKeys.put("layout/fragment_search_user_0", R.layout.fragment_search_user);
      sKeys.put("layout/fragment_split_room_task_0", R.layout.fragment_split_room_task);
      sKeys.put("layout/fragment_sticker_template_0", R.layout.fragment_sticker_template);
      sKeys.put("layout/fragment_suggest_follow_0", R.layout.fragment_suggest_follow);
      sKeys.put("layout/fragment_vip_seat_0", R.layout.fragment_vip_seat);
      sKeys.put("layout/fragment_voice_0", R.layout.fragment_voice);
      sKeys.put("layout/fragment_voice_anchor_list_0", R.layout.fragment_voice_anchor_list);
      sKeys.put("layout/fragment_voice_anchor_room_0", R.layout.fragment_voice_anchor_room);
      sKeys.put("layout/fragment_voice_talk_0", R.layout.fragment_voice_talk);
      // Another tag that both getDataBinder overloads accept, local id 100 in the single-view
      // table.
      sKeys.put("layout/gift_tab_viewpager_0", R.layout.gift_tab_viewpager);
      sKeys.put("layout/grape_hot_anchor_fragment_0", R.layout.grape_hot_anchor_fragment);
      sKeys.put("layout/grape_hot_anchor_list_item_0", R.layout.grape_hot_anchor_list_item);
      sKeys.put("layout/grape_item_multiplayer_video_0", R.layout.grape_item_multiplayer_video);
      sKeys.put("layout/guard_me_list_item_0", R.layout.guard_me_list_item);
      sKeys.put("layout/guide_sequence_view_0", R.layout.guide_sequence_view);
      sKeys.put("layout/home_activity_0", R.layout.home_activity);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_toolbar_layout_0", R.layout.home_toolbar_layout);
      sKeys.put("layout/horizontal_padding_line_0", R.layout.horizontal_padding_line);
      sKeys.put("layout/hot_ad_list_item_0", R.layout.hot_ad_list_item);
      sKeys.put("layout/hot_anchor_fragment_0", R.layout.hot_anchor_fragment);
      sKeys.put("layout/hot_anchor_list_item_0", R.layout.hot_anchor_list_item);
      sKeys.put("layout/hot_anchor_list_top_item_0", R.layout.hot_anchor_list_top_item);
      sKeys.put("layout/hot_rec_anchor_view_0", R.layout.hot_rec_anchor_view);
      sKeys.put("layout/hot_rec_anchor_view_wanfeng_0", R.layout.hot_rec_anchor_view_wanfeng);
      sKeys.put("layout/hot_tab_list_item_0", R.layout.hot_tab_list_item);
      sKeys.put("layout/include_draw_lottery_0", R.layout.include_draw_lottery);
      sKeys.put("layout/include_filter_blur_0", R.layout.include_filter_blur);
      sKeys.put("layout/include_lottery_progress_0", R.layout.include_lottery_progress);
      sKeys.put("layout/include_lottery_type1_0", R.layout.include_lottery_type1);
      sKeys.put("layout/include_lottery_type2_0", R.layout.include_lottery_type2);
      sKeys.put("layout/include_svga_head_layout_0", R.layout.include_svga_head_layout);
      // Tag of the id 123 layout, which the multi-view overload also handles.
      sKeys.put("layout/inland_me_shop_vip_0", R.layout.inland_me_shop_vip);
      sKeys.put("layout/interaction_lottery_fragment_0", R.layout.interaction_lottery_fragment);
      sKeys.put("layout/item_ad_anchor_0", R.layout.item_ad_anchor);
      sKeys.put("layout/item_banner_head_0", R.layout.item_banner_head);
      sKeys.put("layout/item_banner_lottery_0", R.layout.item_banner_lottery);
      sKeys.put("layout/item_blind_box_draw_gift_0", R.layout.item_blind_box_draw_gift);
      sKeys.put("layout/item_blind_box_gift_0", R.layout.item_blind_box_gift);
      sKeys.put("layout/item_chat_guard_0", R.layout.item_chat_guard);
      sKeys.put("layout/item_chat_room_anchor_0", R.layout.item_chat_room_anchor);
      sKeys.put("layout/item_chat_room_manager_0", R.layout.item_chat_room_manager);
      sKeys.put("layout/item_chat_room_notice_0", R.layout.item_chat_room_notice);
      sKeys.put("layout/item_drawer_0", R.layout.item_drawer);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_fans_group_0", R.layout.item_fans_group);
      sKeys.put("layout/item_follow_push_anchor_0", R.layout.item_follow_push_anchor);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_gift_anchor_0", R.layout.item_gift_anchor);
      sKeys.put("layout/item_gift_package_0", R.layout.item_gift_package);
      sKeys.put("layout/item_im_message_chat_0", R.layout.item_im_message_chat);
      sKeys.put("layout/item_list_roam_0", R.layout.item_list_roam);
      sKeys.put("layout/item_live_room_manager_0", R.layout.item_live_room_manager);
      sKeys.put("layout/item_live_room_manager_head_0", R.layout.item_live_room_manager_head);
      sKeys.put("layout/item_lottery_0", R.layout.item_lottery);
      sKeys.put("layout/item_lottery_list_0", R.layout.item_lottery_list);
      sKeys.put("layout/item_lottery_manager_0", R.layout.item_lottery_manager);
      sKeys.put("layout/item_me_fragment_0", R.layout.item_me_fragment);
      sKeys.put("layout/item_me_grape_fragment_0", R.layout.item_me_grape_fragment);
      sKeys.put("layout/item_me_shop_0", R.layout.item_me_shop);
      sKeys.put("layout/item_message_red_give_0", R.layout.item_message_red_give);
      sKeys.put("layout/item_message_red_grab_0", R.layout.item_message_red_grab);
      sKeys.put("layout/item_message_vip_0", R.layout.item_message_vip);
      sKeys.put("layout/item_multi_select_gift_0", R.layout.item_multi_select_gift);
      sKeys.put("layout/item_multiplayer_video_0", R.layout.item_multiplayer_video);
      sKeys.put("layout/item_picture_card_0", R.layout.item_picture_card);
      sKeys.put("layout/item_picture_preview_0", R.layout.item_picture_preview);
      sKeys.put("layout/item_picture_select_0", R.layout.item_picture_select);
      sKeys.put("layout/item_pk_contri_0", R.layout.item_pk_contri);
      sKeys.put("layout/item_recharge_0", R.layout.item_recharge);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_recycle_message_0", R.layout.item_recycle_message);
      sKeys.put("layout/item_recycle_message_vipshort_0", R.layout.item_recycle_message_vipshort);
      sKeys.put("layout/item_red_packet_member_0", R.layout.item_red_packet_member);
      sKeys.put("layout/item_red_packet_rank_0", R.layout.item_red_packet_rank);
      sKeys.put("layout/item_room_function_0", R.layout.item_room_function);
      sKeys.put("layout/item_room_manager_0", R.layout.item_room_manager);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_search_anchor_0", R.layout.item_search_anchor);
      sKeys.put("layout/item_select_gift_room_0", R.layout.item_select_gift_room);
      sKeys.put("layout/item_select_gift_room_2_0", R.layout.item_select_gift_room_2);
      sKeys.put("layout/item_setting_manager_0", R.layout.item_setting_manager);
      sKeys.put("layout/item_sticker_template_0", R.layout.item_sticker_template);
      sKeys.put("layout/item_suggest_follow_0", R.layout.item_suggest_follow);
      sKeys.put("layout/item_task_sign_0", R.layout.item_task_sign);
      sKeys.put("layout/item_text_image_0", R.layout.item_text_image);
      sKeys.put("layout/item_upper_wheat_0", R.layout.item_upper_wheat);
      sKeys.put("layout/item_upper_wheat_voice_0", R.layout.item_upper_wheat_voice);
      sKeys.put("layout/item_video_anchor_view_0", R.layout.item_video_anchor_view);
      sKeys.put("layout/item_vip_seat_0", R.layout.item_vip_seat);
      sKeys.put("layout/item_vip_user_0", R.layout.item_vip_user);
      sKeys.put("layout/item_voice_anchor_list_0", R.layout.item_voice_anchor_list);
      sKeys.put("layout/item_voice_room_0", R.layout.item_voice_room);
      sKeys.put("layout/item_voice_room_game_0", R.layout.item_voice_room_game);
      sKeys.put("layout/item_voice_star_anchor_0", R.layout.item_voice_star_anchor);
      sKeys.put("layout/layout_account_logout_0", R.layout.layout_account_logout);
      sKeys.put("layout/layout_ad_item_0", R.layout.layout_ad_item);
      sKeys.put("layout/layout_banner_room_act_0", R.layout.layout_banner_room_act);
      sKeys.put("layout/layout_banner_room_act_voice_0", R.layout.layout_banner_room_act_voice);
      sKeys.put("layout/layout_gift_room_more_setting_0", R.layout.layout_gift_room_more_setting);
      sKeys.put("layout/layout_guard_add_0", R.layout.layout_guard_add);
      sKeys.put("layout/layout_guard_star_0", R.layout.layout_guard_star);
      sKeys.put("layout/layout_guard_user_0", R.layout.layout_guard_user);
      sKeys.put("layout/layout_input_0", R.layout.layout_input);
      // Tag of the id 196 layout, built either from a wrapped single view or from a caller's
      // array.
      sKeys.put("layout/layout_login_agree_0", R.layout.layout_login_agree);
      sKeys.put("layout/layout_system_message_0", R.layout.layout_system_message);
      sKeys.put("layout/live_broadcast_fragment_0", R.layout.live_broadcast_fragment);
      sKeys.put("layout/location_list_fragment_0", R.layout.location_list_fragment);
      sKeys.put("layout/login_module_layout_0", R.layout.login_module_layout);
      sKeys.put("layout/lottery_center_item_0", R.layout.lottery_center_item);
      sKeys.put("layout/lottery_record_item_0", R.layout.lottery_record_item);
      sKeys.put("layout/lottery_rst_fragment_0", R.layout.lottery_rst_fragment);
      sKeys.put("layout/main_fragment_0", R.layout.main_fragment);
      sKeys.put("layout/me_fans_activity_0", R.layout.me_fans_activity);
      sKeys.put("layout/me_follow_activity_0", R.layout.me_follow_activity);
      sKeys.put("layout/me_follow_list_item_0", R.layout.me_follow_list_item);
      sKeys.put("layout/me_guard_list_item_0", R.layout.me_guard_list_item);
      sKeys.put("layout/mounts_df_0", R.layout.mounts_df);
      sKeys.put("layout/multiplay_list_fragment_0", R.layout.multiplay_list_fragment);
      // Tag of the id 211 layout, the last of the five multi-view layouts.
      sKeys.put("layout/package_viewpager_0", R.layout.package_viewpager);
      sKeys.put("layout/phone_bind_fragment_0", R.layout.phone_bind_fragment);
      sKeys.put("layout/pk_follow_anchor_item_layout_0", R.layout.pk_follow_anchor_item_layout);
      sKeys.put("layout/pk_follow_anchor_layout_0", R.layout.pk_follow_anchor_layout);
      sKeys.put("layout/pk_punish_0", R.layout.pk_punish);
      sKeys.put("layout/pk_success_0", R.layout.pk_success);
      sKeys.put("layout/pk_user_contribution_activity_0", R.layout.pk_user_contribution_activity);
      sKeys.put("layout/public_anchor_preview_view_0", R.layout.public_anchor_preview_view);
      sKeys.put("layout/rank_slide_item_0", R.layout.rank_slide_item);
      sKeys.put("layout/recharge_lottery_fragment_0", R.layout.recharge_lottery_fragment);
      sKeys.put("layout/room_card_df_0", R.layout.room_card_df);
      sKeys.put("layout/room_input_chat_0", R.layout.room_input_chat);
      sKeys.put("layout/room_task_item_layout_0", R.layout.room_task_item_layout);
      sKeys.put("layout/room_task_item_sign_0", R.layout.room_task_item_sign);
      sKeys.put("layout/room_task_item_title_0", R.layout.room_task_item_title);
      sKeys.put("layout/rv_guest_layout_0", R.layout.rv_guest_layout);
      sKeys.put("layout/same_item_list_0", R.layout.same_item_list);
      sKeys.put("layout/same_list_fragment_0", R.layout.same_list_fragment);
      sKeys.put("layout/select_chat_item_list_0", R.layout.select_chat_item_list);
      sKeys.put("layout/send_gift_lottery_fragment_0", R.layout.send_gift_lottery_fragment);
      sKeys.put("layout/svga_anim_fragment_0", R.layout.svga_anim_fragment);
      sKeys.put("layout/svga_anim_fragment_video_chat_0", R.layout.svga_anim_fragment_video_chat);
      sKeys.put("layout/user_card_df_0", R.layout.user_card_df);
      sKeys.put("layout/user_center_activity_0", R.layout.user_center_activity);
      sKeys.put("layout/user_detail_fragment_0", R.layout.user_detail_fragment);
      sKeys.put("layout/video_fragment_0", R.layout.video_fragment);
      sKeys.put("layout/view_home_barrage_control_0", R.layout.view_home_barrage_control);
      sKeys.put("layout/view_modify_sex_information_0", R.layout.view_modify_sex_information);
      sKeys.put("layout/view_red_active_input_0", R.layout.view_red_active_input);
      sKeys.put("layout/view_room_gift_panel_0", R.layout.view_room_gift_panel);
      sKeys.put("layout/view_search_no_result_0", R.layout.view_search_no_result);
      sKeys.put("layout/view_supertube_kit_0", R.layout.view_supertube_kit);
      sKeys.put("layout/vip_df_0", R.layout.vip_df);
      sKeys.put("layout/voice_empty_0", R.layout.voice_empty);
      sKeys.put("layout/voice_list_fragment_0", R.layout.voice_list_fragment);
      sKeys.put("layout/voice_password_verfy_0", R.layout.voice_password_verfy);
      sKeys.put("layout/voice_pw_view_0", R.layout.voice_pw_view);
      sKeys.put("layout/voice_talk_0", R.layout.voice_talk);
      sKeys.put("layout/waist_hot_anchor_fragment_0", R.layout.waist_hot_anchor_fragment);
      sKeys.put("layout/wanfeng_hot_anchor_fragment_0", R.layout.wanfeng_hot_anchor_fragment);
      sKeys.put("layout/watch_end_fragment_0", R.layout.watch_end_fragment);
      // Last of 252 entries; keeping this map and INTERNAL_LAYOUT_ID_LOOKUP in step means
      // getLayoutId and getDataBinder agree on which layouts belong to this module.
      sKeys.put("layout/water_hot_anchor_fragment_0", R.layout.water_hot_anchor_fragment);
    }
  }
}
