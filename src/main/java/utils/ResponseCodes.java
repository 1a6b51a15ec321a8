/*
 * Declares named integer constants, grouped by comment headings into numeric bands: 1000 to 1112
 * plus 1592 under Connection, 2005 and 2511 to 2526 for tournaments, ads and related items, 8001
 * to 8888 for banker selection, dice and push items, and 500 to 515 under Table. The class holds
 * no state and no methods. Every member is a public static final int, so other code reads the
 * values directly by name.
 */
package utils;

/**
 * Each constant is initialised with a literal, so it is a compile-time constant. Java copies the
 * value into every class that uses it, and those classes must be recompiled after a value changes.
 * Such constants can also be used as switch case labels.
 */
public class ResponseCodes {

//Connection..............................
	public static final int ConnectionResp=1000;
	/**
	 * Values in this band are not assigned in declaration order and have gaps; for example, 1011
	 * and 1016 to 1019 are absent. Check any new code value against the whole list, not just the
	 * previous line.
	 */
	public static final int UpdateCoinResp=1001;
	public static final int ServerError=1002;
	public static final int SignupResp=1003;
	public static final int ProfileResp=1004;
	public static final int GetAllTablesResp=1005;
	public static final int GetTableInfoResp=1006;
	public static final int JoinTableResp=1007;
	public static final int NotificationResp=1008;
	public static final int LeaveTableResp=1009;
	public static final int CollectBootValueResp=1010;
	/**
	 * Declared ahead of UserTurnStartedResp although its value is higher. Position in the class
	 * has no effect; only the literal does.
	 */
	public static final int RoundTimerStartResp=1013;	
	public static final int TurnTimeoutResp=1014;
	public static final int TurnTakenResp=1015;

	public static final int UserTurnStartedResp=1012;
	public static final int WinnerDeclaredResp=1020;

	public static final int AccountSuspendCode=1005;	
	public static final int HandleSideShowRequestResp=1024;
	public static final int GetAllAvtarResp=1025;
	public static final int GetGameConfigResp=1026;
	public static final int OnlinePlayers=1027;
	public static final int RecentPalsResp=1028;
	public static final int RecentFacebookFriendsResp=1029;
	public static final int UpdateUserAvatarResp=1030;
	public static final int PurchaseAvatarResp=1031;
	public static final int FetchAllGiftInfoResp=1032;
	public static final int FetchGiftFromUserIdResp=1033;
	public static final int BuyGiftFromStoreResp=1034;
	public static final int FindTableAndJoinResp=1035;
	public static final int LeaderBoardResp=1037;
	public static final int SendChipsResp=1038;
	public static final int CheckForDailyBonusResp=1039;
	public static final int CreatePrivateTableResp=1042;
	public static final int GetAllDealersResp=1043;
	public static final int SendGiftInTableResp=1044;
	public static final int BuyTheDealerResp=1045;
	public static final int GiveTipToDealerResp=1046;
	public static final int MakeJoinTableRequestResp=1047;
	public static final int ChatOnTableResp=1048;
	public static final int InternetError=1049;
	public static final int InternetConnected=1050;
	public static final int GetFriendsForInviteOnTableResp=1051;
	public static final int GetNotificationRequestsCountResp=1052;
	public static final int HandleAllRequestResp=1053;
	public static final int GetNotificationRequestsDetailResp=1054;
	public static final int GetAllChatMessagesResp=1055;
	public static final int GoClickResp=1056;
	public static final int ChatResp=1057;
	public static final int NewConnectionCreatedResp=1059;
	public static final int ExiststanceInPrevTableResp=1060;
	public static final int ChangeTableThemeResp=1061;
	public static final int AddBuddiesResp=1062;
	public static final int UpdateChipsResp=1063;
	public static final int UpdateProfileInfoResp=1064;
	public static final int ChipStoreResp=1065;
	public static final int InsertPaymentDetailsResp=1066;
	public static final int CheckUserValidOrNotResp=1067;
	public static final int PrivateChatResp=1068;
	public static final int FeedBackResp=1069;
	public static final int MMNResp=1070;
	public static final int MaintainaceTimeRemaining=1071;
	public static final int BuddiesPrivateChatResp=1072;
	public static final int GetPlayingTableForUserResp=1073;
	public static final int BlockTheUserResp=1074;
	public static final int RemoveBuddyResp=1075;
	public static final int AddSocketIdResp=1077;
	public static final int CreateQueueResp=1080;
	public static final int CreateConsumer=1081;
	public static final int NewNotificationResp=1083;
	public static final int ThrowCardOnDeckResp=1086;
	public static final int GetMessageCountResp=1088;
	public static final int GetGroupwiseChatHistoryResp=1089;
	public static final int GetChatThreadResp=1090;
	public static final int OtherPlansResp=1091;
	public static final int V2RecentPalsResp=1092;
	public static final int OtherPlanServiceResp=1093;
	public static final int GetLocalNotiResp=1093;
	public static final int RecentFriendsResp=1094;
	public static final int HandleTableRequestResp=1095;
	public static final int KnockResp=1096;
	public static final int ShowMessageResp=1097;
	public static final int HideMessageResp=1098;
	public static final int GetAllVipTablesResp=1099;
	public static final int LuckyWinnerListResp=1100;

	/**
	 * BlockUserList, at 1592, sits far above the rest of this band, and NotUnlockedError, at 1112,
	 * also lies past LuckyWinnerListResp's 1100.
	 */
	public static final int BlockUserList=1592;
	public static final int DeleteChatMessageResp=1091;
	public static final int NotUnlockedError=1112;

	/// Tournaments
	public static final int LeaderBoardTournament=2513;
	/**
	 * Tournament values run from 2513 to 2524 but are declared out of numeric order; for example,
	 * InstantStartTournament (2522) comes before CoinStore (2514).
	 */
	public static final int InstantStartTournament=2522;
	public static final int CoinStore=2514;
	public static final int JoinTournament=2519;
	public static final int LeaveTournament=2523;
	public static final int TournamentChips=2521;
	public static final int LeftTournament=2524;
	public static final int WonTournament=2520;
	public static final int TournamentTableInfo=2518;
	public static final int UnlockTournament=2515;
	public static final int RewardsImageAndSponsor=2516;
	public static final int UnlockTournamentCheck=2517;

	/// Ads
	public static final int ShowAds=2526;
	/// MagicButton
	public static final int MagicCollect=2512;
	/// Buddies close request
	public static final int BuddiesClose=2511;
	/**
	 * ResetRemaining is 2005, outside the 2511 to 2526 run used by the neighbouring tournament,
	 * ads, magic-button and buddies constants.
	 */
	public static final int ResetRemaining=2005;
	///selection of banker+++++++++++++++++++++++++++++++++++++++++++
	public static final int TurnforselectionBancker=8001;
	/**
	 * The banker-selection and dice group uses 8001 to 8052, with 8016, 8019, 8033 and 8045 to
	 * 8049 absent from this class. OpenInvite, at 8888, stands apart from the run.
	 */
	public static final int BanckerSelectionoDdone=8002;
	public static final int BetResponce=8003;
	public static final int MainRoundStarted=8004;
	public static final int TakeNormalTrurn=8005;
	public static final int winner=8006;
	public static final int LooserDeclaire=8009;
	public static final int Reroll1=8008;
	public static final int ErroMessage=8007;
	public static final int DeductBankerAccount=8010;
	public static final int SpriteComplite=8011;
	///Push notification
	public static final int SlideMessage=8012;
	public static final int GetNotification=8013;
	/// Dice Store
	public static final int DiceStoreresponce=8014;//dice store response
	public static final int PurchasedDice=8015;//Dice purchaged
	public static final int Updatedice=8017;
	public static final int Facebooklogin=8018;
	public static final int Lobbydisable=8018;
	public static final int Finishplaying=8021;
	public static final int Lobbyvisable=8020;
	public static final int HallarResponce=8022;
	public static final int UserLeave=8023;
	public static final int SetTutorialMessage=8024;
	public static final int T_betResponce=8025;
	public static final int FinalRound=8026;
	public static final int ThrownDice=8027;
	public static final int Autowinafter=8028;//autowin after
	public static final int turnForAutoloose=8029;
	public static final int UserPush=8030;
	public static final int AfterStuck=8031;
	public static final int StuckRound=8032;
	public static final int RoundComplite=8035;
	public static final int TopUserRound=8034;
	public static final int bankeChange=8036;
    public static final int Betdisplay=8037;
	public static final int NonBankerTurn=8038;
	public static final int RerollTurn1=8039;
	public static final int RerollTurn3=8040;
	public static final int RerollTurn4=8041;
	public static final int RerollTurn5=8042;
	public static final int AutowinAnimation=8042;
	public static final int RerollTurn6=8043;
	public static final int Final1=8044;
	public static final int AlldicePurchage=8050;
	public static final int UpdateBonusChips=8051;
	public static final int CollectBonus=8052;
	public static final int OpenInvite=8888;



	//Table.....................................................
	public static final int GoToFriendsTable=502;
	/**
	 * Every constant under this heading lies between 500 and 515, below all other values in the
	 * class, so a single range test can tell this group apart from the rest.
	 */
	public static final int TrashBtnClicked=505;
	public static final int ReplyBtnClicked=503;
	public static final int DeclineClick=510;
	public static final int InfoBtnClicked=501;
	public static final int GiftBtnClicked=509;
	public static final int ThemeIdFromThemeSelection=507;
	public static final int SendGiftFromPlayScreen=506;
	public static final int ShowMessage=512;
	public static final int ShowPreloader=515;
	public static final int DeleteChatMessageClicked=508;
	public static final int ChatBtnClicked=500;
	public static final int BlockBtnClicked=504;

	/**
	 * The sort enable and disable values are consecutive, 513 and 514.
	 */
	public static final int SortBtnEnable=513;
	public static final int SortBtnDisable=514;
}
