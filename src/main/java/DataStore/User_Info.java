/*
 * Parses a user's profile JSON into fields and also pushes some values into shared app state: the
 * profile picture and referral invite count into the C singleton, and the referrer code into
 * PreferenceManager. Counters come from the nested counters object, and booleans come from string
 * values in the nested flags object. The constructor never sets many fields, such as the rewards,
 * level, progress, hands drawn, best hand and last post, so they keep their defaults until their
 * setters are called.
 */
package DataStore;

import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.PreferenceManager;

public class User_Info {
	C c;
	String _id, UserName, UserEmail, FacebookId, UserLoginType, CreatedDate,
			OfflineFbToken, LastDeviceType, DeviceType, AndroidVersion, BestHand, ProfilePicture, LastFbPost;
	long Chips, RewardRuby, RewardDiamond;
	int LevelCompleted, ProgressPercentage, HandsWin, HandsDraw, TotalHandsPlayed, HighestPotWin, HighestChipLevel, InviteCount, DailyBonusCount;
	boolean VersionChanged, FlagIsSuperUser, FlagAndroidNotification,
			FlagFacebookLike, FlagTwitterFollow, FlagFirstTimePlay,
			FlagFirstTimeLeaderboard, FlagIsRated, FlagUnsubscribeMail;

	/**
	 * getInstance is called through the field c while c is still null; this works because a static
	 * call does not dereference the instance, and the annotation silences the warning about it.
	 */
	@SuppressWarnings("static-access")
	public User_Info(JSONObject ObjData) {
		c = c.getInstance();
		// A single try wraps every read, so the first missing key under getString, getLong, getInt
		// or getJSONObject aborts everything after it. Later fields keep their defaults and only a
		// stack trace is printed. The optString reads (CreatedDate, Device_Type, AndroidVersion)
		// do not throw; they give an empty string when the key is absent.
		try {
			setUserName(ObjData.getString(Parameters.User_Name));
			setUserEmail(ObjData.getString(Parameters.User_Email));
			setFacebookId(ObjData.getString(Parameters.FB_Id));
			setUserLoginType(ObjData.getString(Parameters.User_LoginType));
			setCreatedDate(ObjData.optString(Parameters.CreatedDate));
			setOfflineFbToken(ObjData.getString(Parameters.FB_Token));
			setDeviceType(ObjData.optString(Parameters.Device_Type));
			setChips(ObjData.getLong(Parameters.Chips));
			setProfilePicture(ObjData.getString(Parameters.ProfilePicture));
			// The picture is copied into the shared C instance right after it is set. If a later
			// key is missing, the singleton still holds the new picture while the fields after it
			// are not updated.
			c.ProfilePicture = getProfilePicture();
			// optInt gives 0 when rifc is absent, but getJSONObject still throws if the counters
			// object itself is missing.
			c.RefernceInvited = ObjData.getJSONObject(
					Parameters.counters).optInt(Parameters.rifc);
			// The referrer code is persisted before the counters are parsed, so this side effect
			// survives a failure further down.
			PreferenceManager.set_ReferenceCode(ObjData.getString(Parameters.ReferrerCode));
			
			// Counters use the strict getInt, so one missing counter stops parsing. The counters
			// object is looked up again for each read.
			setHandsWin(ObjData.getJSONObject(
					Parameters.counters).getInt(Parameters.HandsWin));
			setTotalHandsPlayed(ObjData.getJSONObject(
					Parameters.counters).getInt(Parameters.TotalHandsPlayed));
			setHighestChipLevel(ObjData.getJSONObject(
					Parameters.counters).getInt(
					Parameters.HighestChipLevel));
			setInviteCount(ObjData.getJSONObject(
					Parameters.counters).getInt(Parameters.InviteCount));
			setAndroidVersion(ObjData.optString(Parameters.AndroidVersion));
			// Each flag is read as a string and is true only when it equals exactly "1"; "0", an
			// empty string or any other text gives false.
			setFlagAndroidNotification(ObjData.getJSONObject(
					Parameters.flags).getString(
					Parameters.FlagAndroidNotification).equals("1") ? true
					: false);
			setFlagFacebookLike(ObjData.getJSONObject(
					Parameters.flags).getString(
					Parameters.FlagFacebookLike).equals("1") ? true : false);
			setFlagTwitterFollow(ObjData.getJSONObject(
					Parameters.flags).getString(
					Parameters.FlagTwitterFollow).equals("1") ? true : false);
			setFlagFirstTimePlay(ObjData.getJSONObject(
					Parameters.flags).getString(
					Parameters.FlagFirstTimePlay).equals("1") ? true : false);
			setFlagIsRated(ObjData.getJSONObject(
					Parameters.flags).getString(Parameters.FlagRate)
					.equals("1") ? true : false);

			// _id is read last, so any earlier failure leaves get_id returning null.
			set_id(ObjData.getString(Parameters._id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isFlagIsRated() {
		return FlagIsRated;
	}

	public void setFlagIsRated(boolean flagIsRated) {
		this.FlagIsRated = flagIsRated;
	}

	public String getLastFbPost() {
		return LastFbPost;
	}

	public void setLastFbPost(String lastFbPost) {
		this.LastFbPost = lastFbPost;
	}

	public String getProfilePicture() {
		return ProfilePicture;
	}

	public void setProfilePicture(String profilePicture) {
		this.ProfilePicture = profilePicture;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getUserEmail() {
		return UserEmail;
	}

	public void setUserEmail(String userEmail) {
		this.UserEmail = userEmail;
	}

	public String getFacebookId() {
		return FacebookId;
	}

	public void setFacebookId(String facebookId) {
		this.FacebookId = facebookId;
	}

	public String getUserLoginType() {
		return UserLoginType;
	}

	public void setUserLoginType(String userLoginType) {
		this.UserLoginType = userLoginType;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		this.CreatedDate = createdDate;
	}

	public String getOfflineFbToken() {
		return OfflineFbToken;
	}

	public void setOfflineFbToken(String offlineFbToken) {
		this.OfflineFbToken = offlineFbToken;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		this.DeviceType = deviceType;
	}

	public String getAndroidVersion() {
		return AndroidVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.AndroidVersion = androidVersion;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getBestHand() {
		return BestHand;
	}

	public void setBestHand(String bestHand) {
		this.BestHand = bestHand;
	}

	public long getChips() {
		return Chips;
	}

	public void setChips(long chips) {
		this.Chips = chips;
	}

	public long getRewardRuby() {
		return RewardRuby;
	}

	public void setRewardRuby(long rewardRuby) {
		this.RewardRuby = rewardRuby;
	}

	public long getRewardDiamond() {
		return RewardDiamond;
	}

	public void setRewardDiamond(long rewardDiamond) {
		this.RewardDiamond = rewardDiamond;
	}

	public boolean isVersionChanged() {
		return VersionChanged;
	}

	public void setVersionChanged(boolean versionChanged) {
		VersionChanged = versionChanged;
	}

	public boolean isFlagIsSuperUser() {
		return FlagIsSuperUser;
	}

	public void setFlagIsSuperUser(boolean flagIsSuperUser) {
		FlagIsSuperUser = flagIsSuperUser;
	}

	public boolean isFlagAndroidNotification() {
		return FlagAndroidNotification;
	}

	public void setFlagAndroidNotification(boolean flagAndroidNotification) {
		FlagAndroidNotification = flagAndroidNotification;
	}

	public boolean isFlagFacebookLike() {
		return FlagFacebookLike;
	}

	public void setFlagFacebookLike(boolean flagFacebookLike) {
		FlagFacebookLike = flagFacebookLike;
	}

	public boolean isFlagTwitterFollow() {
		return FlagTwitterFollow;
	}

	public void setFlagTwitterFollow(boolean flagTwitterFollow) {
		FlagTwitterFollow = flagTwitterFollow;
	}

	public boolean isFlagFirstTimePlay() {
		return FlagFirstTimePlay;
	}

	public void setFlagFirstTimePlay(boolean flagFirstTimePlay) {
		FlagFirstTimePlay = flagFirstTimePlay;
	}

	public boolean isFlagFirstTimeLeaderboard() {
		return FlagFirstTimeLeaderboard;
	}

	public void setFlagFirstTimeLeaderboard(boolean flagFirstTimeLeaderboard) {
		FlagFirstTimeLeaderboard = flagFirstTimeLeaderboard;
	}

	public int getLevelCompleted() {
		return LevelCompleted;
	}

	public void setLevelCompleted(int levelCompleted) {
		LevelCompleted = levelCompleted;
	}

	public int getProgressPercentage() {
		return ProgressPercentage;
	}

	public void setProgressPercentage(int progressPercentage) {
		ProgressPercentage = progressPercentage;
	}

	public int getHandsWin() {
		return HandsWin;
	}

	public void setHandsWin(int handsWin) {
		HandsWin = handsWin;
	}

	public int getHandsDraw() {
		return HandsDraw;
	}

	public void setHandsDraw(int handsDraw) {
		HandsDraw = handsDraw;
	}

	public int getTotalHandsPlayed() {
		return TotalHandsPlayed;
	}

	public void setTotalHandsPlayed(int totalHandsPlayed) {
		TotalHandsPlayed = totalHandsPlayed;
	}

	public int getHighestPotWin() {
		return HighestPotWin;
	}

	public void setHighestPotWin(int highestPotWin) {
		HighestPotWin = highestPotWin;
	}

	public int getHighestChipLevel() {
		return HighestChipLevel;
	}

	public void setHighestChipLevel(int highestChipLevel) {
		HighestChipLevel = highestChipLevel;
	}

	public int getInviteCount() {
		return InviteCount;
	}

	public void setInviteCount(int inviteCount) {
		InviteCount = inviteCount;
	}

	public int getDailyBonusCount() {
		return DailyBonusCount;
	}

	public void setDailyBonusCount(int dailyBonusCount) {
		DailyBonusCount = dailyBonusCount;
	}

}
