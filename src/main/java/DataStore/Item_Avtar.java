package DataStore;

import org.json.JSONObject;

/**
 * One avatar entry parsed from JSON: the image link (absolute when it contains "http", otherwise
 * relative to the remote asset base) and the price as text, "0" meaning free.
 */
public class Item_Avtar {
	String Link;
	String Price;

	public String getLink() {
		return Link;
	}
	public String getPrice() {
		return Price;
	}

	/**
	 * A missing key leaves that field empty; a numeric price is kept as its text.
	 */
	public Item_Avtar(JSONObject json) {
		Link = json.optString("Link");
		// Profile compares this text with "0" exactly, so a price sent as 0.0 becomes "0.0" and
		// counts as priced.
		Price = json.optString("Price");
	}
}
