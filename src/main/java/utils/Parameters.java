/*
 * Gives each name the app exchanges with the server, puts in Intent extras or sends as an HTTP
 * header a single compile-time String constant, so a key is spelled in one place. There are no
 * methods and no state. Java copies such constants into every class that reads them, so changing a
 * value means recompiling those classes, not just this one. Lookups with org.json are exact and
 * case-sensitive, so a value must match the payload letter for letter.
 */
package utils;

/**
 * Names shared with the server: JSON keys, values compared with payload fields, HTTP header and
 * path names, and Intent extra keys. Each value is the constant's own name unless the code shows
 * another spelling on the wire.
 */
public class Parameters {

	/**
	 * Most keys here are capitalised words. Any change in case or spelling makes a JSON lookup
	 * miss the field on the server's payload.
	 */
	public static final String Accepted = "Accepted";
	public static final String ActivePlayers = "ActivePlayers";
	public static final String AndroidVersion = "AndroidVersion";
	public static final String Auth = "Auth";
	// GameView sets the turn type to the literal "bet" that is compared with BET.
	public static final String BET = "bet";
	public static final String BST = "BST";
	public static final String Betvalue = "Betvalue";
	public static final String BonusStart = "BonusStart";
	public static final String BootValue = "BootValue";
	public static final String BuddyId = "BuddyId";
	public static final String CategoryId = "CategoryId";
	public static final String ChaalValue = "ChaalValue";
	public static final String Chips = "Chips";
	public static final String Coins = "Coins";
	public static final String CreateQueue = "CreateQueue";
	public static final String CreatedDate = "CreatedDate";
	public static final String CrownIndex = "CrownIndex";
	/**
	 * The value keeps this exact spelling because fields are found by comparing the literal
	 * string; correcting it here alone would stop matching the payload.
	 */
	public static final String CurrentBabkerDice = "CurrentBabkerDice";
	public static final String CurrentBaker = "CurrentBaker";
	public static final String CurrentTurnTime = "CurrentTurnTime";
	public static final String CurrentdiceIndex = "CurrentdiceIndex";
	/**
	 * The underscore is part of the key, as in Game_Type, FB_Id and the User_ keys below.
	 */
	public static final String Device_Type = "Device_Type";
	public static final String DiceKey = "DiceKey";
	public static final String DiceValue = "DiceValue";
	/**
	 * ServiceTest reads the Facebook id from the sign-up data with the literal "FB_Id", the same
	 * string as this value.
	 */
	public static final String FB_Id = "FB_Id";
	public static final String FB_Token = "FB_Token";
	public static final String FR = "FR";
	public static final String Filter = "Filter";
	// The tutorial builds a reply with "flag" that is read with Flag.
	public static final String Flag = "flag";
	public static final String FlagAndroidNotification = "FlagAndroidNotification";
	public static final String FlagFacebookLike = "FlagFacebookLike";
	public static final String FlagFirstTimePlay = "FlagFirstTimePlay";
	public static final String FlagIsBlind = "FlagIsBlind";
	public static final String FlagIsFull = "FlagIsFull";
	public static final String FlagIsNoLimitTable = "FlagIsNoLimitTable";
	public static final String FlagIsPrivate = "FlagIsPrivate";
	public static final String FlagRate = "FlagRate";
	public static final String FlagTwitterFollow = "FlagTwitterFollow";
	// PurchageDice data holds the same _ifgobd/_ifgopd object that Signup data holds under "flags".
	public static final String Flags = "flags";
	public static final String FromUser = "FromUser";
	public static final String Fuid = "Fuid";
	public static final String Fun = "Fun";
	/**
	 * GameUserType and Game_Type are separate keys that differ only in spelling, so pick the one
	 * the payload actually uses.
	 */
	public static final String GameUserType = "GameUserType";
	public static final String Game_Type = "Game_Type";
	// Leaderboard sends the same filter as the literal "global".
	public static final String Global = "global";
	/**
	 * Also used as a value, not only as a key: ServiceTest sends "Guest" as the User_LoginType of
	 * a guest sign-up.
	 */
	public static final String Guest = "Guest";
	public static final String HandsWin = "HandsWin";
	public static final String HighestChipLevel = "HighestChipLevel";
	public static final String InviteCount = "InviteCount";
	public static final String IsPush = "IsPush";
	public static final String IsSame = "IsSame";
	public static final String IsSkip = "IsSkip";
	public static final String IsStick = "IsStick";
	public static final String JoinTime = "JoinTime";
	public static final String KnockDots = "KnockDots";
	public static final String LeavingTable = "LeavingTable";
	/**
	 * As with CurrentBabkerDice, the spelling is what is compared on the wire and must stay as it
	 * is.
	 */
	public static final String LooserSeatIndex = "LooserSeatIndex";
	public static final String Loser = "Loser";
	public static final String MaxBootValue = "MaxBootValue";
	public static final String MaxPotValue = "MaxPotValue";
	public static final String MaxSeat = "MaxSeat";
	public static final String Message = "Message";
	public static final String NextTurn = "NextTurn";
	public static final String Permissions = "Permissions";
	public static final String PlayersInfo = "PlayersInfo";
	public static final String PotValue = "PotValue";
	public static final String Price1 = "Price1";
	public static final String ProfilePicture = "ProfilePicture";
	public static final String ReferrerCode = "ReferrerCode";
	public static final String Reroll = "Reroll";
	public static final String RoundBet = "RoundBet";
	public static final String RoundStarted = "RoundStarted";
	public static final String RoundTimerStarted = "RoundTimerStarted";
	public static final String SeatIndex = "SeatIndex";
	public static final String SelectingBanker = "SelectingBanker";
	public static final String SenderId = "SenderId";
	public static final String SenderName = "SenderName";
	public static final String SpreadedCards = "SpreadedCards";
	public static final String Status = "Status";
	public static final String StuckArray = "StuckArray";
	public static final String TCount = "TCount";
	public static final String TableId = "TableId";
	public static final String TableName = "TableName";
	public static final String TableSpeed = "TableSpeed";
	public static final String TableStatus = "TableStatus";
	public static final String Text = "Text";
	public static final String Timer = "Timer";
	public static final String ToSeatIndex = "ToSeatIndex";
	public static final String ToUser = "ToUser";
	public static final String TotalHandsPlayed = "TotalHandsPlayed";
	public static final String TurnOfSeat = "TurnOfSeat";
	public static final String UserChips = "UserChips";
	public static final String User_Email = "User_Email";
	/**
	 * ServiceTest builds a sign-up payload with the literal keys "User_Id" and "User_LoginType",
	 * the same strings as these constants.
	 */
	public static final String User_Id = "User_Id";
	public static final String User_Info = "User_Info";
	public static final String User_LoginType = "User_LoginType";
	public static final String User_Name = "User_Name";
	public static final String Winner = "Winner";
	public static final String WinnerArray = "WinnerArray";
	/**
	 * The three X- values are HTTP header names, so their hyphens differ from the constant names
	 * that hold them.
	 */
	public static final String XBearer = "X-Bearer";
	public static final String XBearerQueue = "X-Bearer-Queue";
	public static final String XSessionId = "X-SessionId";
	/**
	 * A leading underscore is part of both this key and _id.
	 */
	public static final String _IB = "_IB";
	/**
	 * PreferenceManager stores the user id under the same literal "_id".
	 */
	public static final String _id = "_id";
	public static final String autowinnerDeclaire = "autowinnerDeclaire";
	public static final String bAmt = "bAmt";
	public static final String betting = "betting";
	public static final String config = "config";
	public static final String counters = "counters";
	public static final String ct = "ct";
	/**
	 * Payloads nest their content under "data"; ServiceTest reads the sign-up reply's fields from
	 * this object.
	 */
	public static final String data = "data";
	public static final String fj = "fj";
	/**
	 * Holds the same string as Flags above, so either constant reads the same key.
	 */
	public static final String flags = "flags";
	public static final String fu = "fu";
	public static final String loserArray = "loserArray";
	// Chat_screen builds {"msg": ...} that PlayScreen reads with msg.
	public static final String msg = "msg";
	public static final String pb = "pb";
	public static final String points = "points";
	public static final String requests = "requests";
	public static final String result = "result";
	/**
	 * The short lowercase keys are kept exactly as given; nothing here defines what they mean.
	 */
	public static final String rifc = "rifc";
	public static final String tc = "tc";
}
