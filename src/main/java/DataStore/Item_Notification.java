/*
 * Plain holder for one notification row; it parses nothing and only stores what callers set.
 */
package DataStore;

public class Item_Notification {
	/**
	 * These int constants are separate from the String Type field that the accessors read and
	 * write.
	 */
	public static final int TypeSection = 0;
    public static final int TypeItem = 1;
	String Type;
	String _id;
	String tableID;
	String pp;
	String name;
	int bootvalue;
	boolean isRequestSent=false;
	int MainType;

	
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String get_TableId() {
		return tableID;
	}
	/**
	 * Writes tableID despite the parameter name; likewise set_ProfilePic writes pp.
	 */
	public void set_TableID(String _id) {
		this.tableID = _id;
	}
	public String get_ProfilePic() {
		return pp;
	}
	public void set_ProfilePic(String pp) {
		this.pp = pp;
	}
	public int get_Bootvalue() {
		return bootvalue;
	}
	public void set_Bootvalue(int val) {
		this.bootvalue = val;
	}
	public String get_Name() {
		return name;
	}
	public void set_Name(String name) {
		this.name = name;
	}
	
  
}
