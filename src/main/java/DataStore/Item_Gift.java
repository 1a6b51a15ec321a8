/*
 * Holds one gift entry parsed from a JSON object, plus a selection flag that starts false.
 */
package DataStore;

import org.json.JSONObject;

public class Item_Gift {

	int GiftExpireDay;
	int GiftPrice;
	String GiftId;
	String GiftImage;
	String GiftTitle;
	boolean isSelected;
	public int getGiftExpireDay() {
		return GiftExpireDay;
	}
	public void setGiftExpireDay(int giftExpireDay) {
		GiftExpireDay = giftExpireDay;
	}
	public int getGiftPrice() {
		return GiftPrice;
	}
	public void setGiftPrice(int giftPrice) {
		GiftPrice = giftPrice;
	}
	public String getGiftId() {
		return GiftId;
	}
	public void setGiftId(String giftId) {
		GiftId = giftId;
	}
	public String getGiftImage() {
		return GiftImage;
	}
	public void setGiftImage(String giftImage) {
		GiftImage = giftImage;
	}
	public String getGiftTitle() {
		return GiftTitle;
	}
	public void setGiftTitle(String giftTitle) {
		GiftTitle = giftTitle;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	/**
	 * Fills fields in the order expire day, id, image, price, title. The first missing or mistyped
	 * key throws, the empty catch swallows it, and the fields from that key on keep their defaults
	 * (0 or null). An empty object leaves every field at its default, and a null one does too
	 * through the caught exception.
	 */
	public  Item_Gift(JSONObject json)
	{
		try{
			if(json.length()>0)
			{
				setGiftExpireDay(json.getInt("GiftExpireDay"));
				setGiftId(json.getString("GiftId"));
				setGiftImage(json.getString("GiftImage"));
				setGiftPrice(json.getInt("GiftPrice"));
				setGiftTitle(json.getString("GiftTitle"));
				setSelected(false);
			}
		}catch(Exception ex)
		{
			
		}
	}
}
