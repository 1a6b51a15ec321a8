/*
 * Holds one gift category parsed from JSON, together with its list of Item_Gift objects, each
 * built by Item_Gift's own constructor.
 */
package DataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Parameters;

public class Item_GiftCategories {

	String CategoryName;
	String CategoryId;
	int SortOrder;
	boolean isSelected;
	/**
	 * Starts as an empty list, and the constructor only ever replaces it with a new non-null list.
	 */
	ArrayList<Item_Gift> GiftArray = new ArrayList<Item_Gift>();
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
	public int getSortOrder() {
		return SortOrder;
	}
	public void setSortOrder(int sortOrder) {
		SortOrder = sortOrder;
	}
	public ArrayList<Item_Gift> getGiftArray() {
		return GiftArray;
	}
	public void setGiftArray(ArrayList<Item_Gift> giftArray) {
		GiftArray = giftArray;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	/**
	 * CategoryName and the id key are required: if either is missing, the JSONException is printed
	 * and the gift list stays empty. SortOrder falls back to 0, and a missing Gifts key leaves an
	 * empty array, so no gifts are added.
	 */
	public Item_GiftCategories(JSONObject json)
	{
		try {
			setCategoryName(json.getString("CategoryName"));
			setCategoryId(json.getString(Parameters._id));
			setSortOrder(json.optInt("SortOrder"));
			setSelected(false);
			JSONArray jarr = new JSONArray();
			if(json.has("Gifts"))
			jarr = json.getJSONArray("Gifts");
			ArrayList<Item_Gift>gifts = new ArrayList<Item_Gift>();
			// A non-object element throws before setGiftArray runs, which leaves the initial empty
			// list; a gift object that lacks keys is still added, partly filled.
			for(int i=0;i<jarr.length();i++)
			{
				Item_Gift item = new Item_Gift(jarr.getJSONObject(i));
				gifts.add(item);
			}
			
			setGiftArray(gifts);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
