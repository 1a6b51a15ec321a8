package DataStore;

import org.json.JSONObject;

import utils.Parameters;

/**
 * One table-category row of the table list, parsed from JSON. Its _id is the category id sent
 * as CategoryId when joining.
 */
public class Item_Table {
	String TableId;
	String TableName;
	int BootValue;
	long MaxBootValue;
	int ActivePlayers;
	int IsFeatured;

	public String getTableId() {
		return TableId;
	}
	public String getTableName() {
		return TableName;
	}
	public int getBootValue() {
		return BootValue;
	}
	public long getMaxBootValue() {
		return MaxBootValue;
	}
	public int getActivePlayers() {
		return ActivePlayers;
	}
	public int getIsFeatured() {
		return IsFeatured;
	}

	/**
	 * Keys are read with opt*, as Table_Info does, so a missing key gives "" or 0; a missing
	 * IsFeatured therefore leaves the row joinable.
	 */
	public Item_Table(JSONObject json) {
		// This _id is the category id sent as CategoryId, not the id of one table.
		TableId = json.optString(Parameters._id);
		TableName = json.optString(Parameters.TableName);
		BootValue = json.optInt(Parameters.BootValue);
		// This is read as a long, unlike BootValue, so a max bet beyond the int range is kept.
		MaxBootValue = json.optLong(Parameters.MaxBootValue);
		ActivePlayers = json.optInt(Parameters.ActivePlayers);
		IsFeatured = json.optInt("IsFeatured");
	}
}
