package DataStore;

/**
 * One row of the local event cache (table Data in json.db): the row id and the raw JSON text
 * stored for it. Nothing reads the event name, so setEvent keeps none.
 */
public class Item_Event {
	long id;
	String data;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * The argument is dropped, so data is the only payload a row keeps.
	 */
	public void setEvent(String event) {
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
