/*
 * Holds short string codes for events, requests and responses as public static fields, with no
 * behaviour. Only CreateQueue is final; any other code can be reassigned at run time, and that
 * changes it for every reader of the field. Several names share one code, so comparing a received
 * value against either name matches both.
 */
package utils;

/**
 * Has no constructor of its own and no instance members; every code is reached through the class
 * name.
 */
public class Events {
	
	public final static String CreateQueue = "cq";	
	public static String EventName = "en";
	public static String Request = "req";
	public static String Response = "res";
	public static String HeartBeat = "hb";
	
	
	/**
	 * One statement declares this whole block, ending at the semicolon after OtherPlans.
	 * Check_UserValidOrNot1 holds "SP" like Signup_Process, UnBlockBuddy holds "UBU" like
	 * UNBlockUserlist, and OtherPlans holds "OPS" like OtherPlansService. getActivities uses its
	 * full name as its code.
	 */
	public static  String 
		Signup_Process 					= "SP",
		My_Profile 						= "MP",
		LeaderBoard 					= "LB",
		My_FacebookFriend 				= "FF",
		InsertFriendRequest				="IFR",
		UpdateProfileInfo				="UPI",
		FeedBack						="FM",
		GetAllThemes					="ATH",
		ChangeTableTheme				="CTT",
		Check_UserValidOrNot1			="SP",
		
		UpdateForFlags					="UFF",
		RoundTimerStart					="RTS",
		CheckMaintainanceMode			="CMM",
		GetAllAvatar					="AA",
		
		GetPlayingTableCategoryList		="GPTCL",
		GetTableInfo					="GTI",
		GetGameConfig					="GGC",
		
		
		JoinTable                       ="JT",
		Notification                    ="NTF",
		LeaveTable                      ="LT",
		CollectBootValue                ="CBV",
		UserTurnStarted                 ="UTS",
		
		TurnTimeout                     ="TUT",
		TurnTaken                       ="TT",
		WinnerDeclared                  ="WD",
		LooserDeclaire                  ="LD",
		BlockUserlist                   ="BUL",
		UNBlockUserlist                 ="UBU",
		HandleSideShowRequest           ="HSSR",
		OnlinePlayers                   ="OP",
		UpdateUserAvatar                ="UA",
		PurchaseAvatar                  ="PA",
		RecentFacebookFriends           ="RFF",
		RecentFriends                   ="RF",
		FetchAllGiftInfo                ="AGI",
		FetchGiftFromUserId             ="GFU",
		BuyGiftFromStore                ="BGFS",
		FindTableAndJoin                ="FTAJ",
		CheckForDailyBonus		        ="CFDB",
		SendChips			            ="SC",
		CreatePrivateTable              ="CPT",
		
		GetAllDealers					="GAD",
		
		SendGiftInTable					="SGT",
		BuyTheDealer					="BTD",
		GiveTipToDealer					="GTD",
		
		MakeJoinTableRequest            ="MJTR",
		ChatOnTable                       ="COT",
		
		GetFriendsForInviteOnTable       ="GFIT",
		HandleTableRequest               ="HTR",
		GetNotificationRequestsCount    ="NRC",
		GetNotificationRequestsDetail   ="NRD",
		NewNotification                 ="NNTF",
		HandleAllRequest                ="HALLR",
		GetAllChatMessages				="GACM",
		getActivities					="getActivities",
		NewConnectionCreated			="NCC",
		AddBuddies						="AB",
		ExiststanceInPrevTable			="EIPT",
		MMN								="Mmn",
		ChipStore						="CS",
		UpdateChips						="UC",
		UpdateCoins						="UCO",
		InsertPaymentDetails			="HP",
		PrivateChat						="PC",
		GetPlayingTableForUser			="GTP",
		BlockTheUser					="BU",
		RemoveBuddy						="RB",		
		HandleBuddyRequest				="HBR",
		UnBlockBuddy					="UBU",
		AddBuddyRequest					="ABR",
		GetChatMessageCount				="GCMC",
		GetGroupwiseChatHistory			="GGCH",
		GetChatThread					="GCTH",
		DeleteChatMessage				="DCM",
		
		LOGOUT							="LOGOUT",
		OtherPlansService				="OPS",
		
		VIPUNLOCKED							= "VIPU",
		SendChipsToFacebookFriends =   "SCFB",
	 
		
		GetAllVipTables				="GAVT",
		CollectBonus				="CB",
		UpdateInviteCounter			="UPIC",
		CollectLuckyInviteCard		="CLIC",
		OtherPlans					="OPS"
		;
	
	
	/**
	 * Banker and turn codes in their own statement; none of these strings repeats a code from the
	 * block above.
	 */
	public static String 
	
	TurnForSelectBanker 			= "TFSB",
	BankerSelectionDone			= "BNSD",
	TurnForBanker					= "TFBC",
	MainRoundStarted				="MRS",
	TakeNormalTurn					="TNT",
	DeductBankerAccount				="DBA",

	CancelStick					="CSTICK";
	
	/**
	 * UpdateDice reuses "UPI", the code of UpdateProfileInfo, so the two cannot be told apart by
	 * value.
	 */
	public static String
	
	DiceStoreList			="DS",
	PurchageDice			="PDICE",
	UpdateDice				="UPI"; 
	
	
	/**
	 * CoinStore's "COS" differs from ChipStore's "CS" in the first block, so the two stores have
	 * separate codes.
	 */
	public static String 	LeaderBoardTournament	="LBT",
			CoinStore				="COS";
	
	/**
	 * RewardsImageAndSponsor is the only code in this group written as a whole word instead of
	 * capitals.
	 */
	public static String
	UnlockTournament					="UT",
	UnlockTournamentCheck				="UTC",
	RewardsImageAndSponsor				="Rewards",
	UserClaim							="UCL";
	
	/**
	 * Each tournament code here is unique in the class; UT and UTOUR differ only in length, so
	 * compare them whole.
	 */
	public static String 
	TournamentTableInfo					="TTI",
	JoinTournament						="JTOUR",
	TournamentFindAndJoin				="TFAJ",
	WonTournament						="WT",
	TournamentChips						="TC",
	InstantStartTournament				="UTOUR";
	
	
	/**
	 * LeaveTournament ("LTOUR") and LeftTournament ("LEFT") are distinct codes despite their close
	 * names.
	 */
	public static String
	
	LeaveTournament						="LTOUR",
	LeftTournament						="LEFT", 
	Winner								="WINNER";
	
}
