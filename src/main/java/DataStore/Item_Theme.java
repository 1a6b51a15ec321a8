/*
 * Holds one theme parsed from JSON, with a selection flag that starts false and a background
 * string chosen by the value of c.Resolution.
 */
package DataStore;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Parameters;

public class Item_Theme {
	String ThemeName;
	String ThemeId;
	String ThemeTable;
	long ThemePrice;
	String ThemeBg;
	String ThemeKeyword;
	String PreviewImage;

	public String getPreviewImage() {
		return PreviewImage;
	}
	public void setPreviewImage(String previewImage) {
		PreviewImage = previewImage;
	}
	public String getThemeBg() {
		return ThemeBg;
	}
	public void setThemeBg(String themeBg) {
		ThemeBg = themeBg;
	}
	public String getThemeKeyword() {
		return ThemeKeyword;
	}
	public void setThemeKeyword(String themeKeyword) {
		ThemeKeyword = themeKeyword;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	boolean isSelected;
	/**
	 * Field initializers run before the constructor body, so c is already set when the background
	 * key is built.
	 */
	C c = C.getInstance();
	
	public String getThemeName() {
		return ThemeName;
	}
	public void setThemeName(String themeName) {
		ThemeName = themeName;
	}
	public String getThemeId() {
		return ThemeId;
	}
	public void setThemeId(String themeId) {
		ThemeId = themeId;
	}
	public long getThemePrice() {
		return ThemePrice;
	}
	public void setThemePrice(long themeprice) {
		ThemePrice=themeprice;
	}

	/**
	 * Every key is required: the first missing one throws, the stack trace is printed, and the
	 * later fields stay null or 0. The background key is "Tb" joined to c.Resolution, so a
	 * Resolution of 2 reads key "Tb2". The price is read as an int and widened to long.
	 */
	public Item_Theme(JSONObject json) {
		try {
			setThemeName(json.getString("ThemeName"));
			setThemeId(json.getString(Parameters._id));
			setThemeKeyword(json.getString("ThemeKeyword"));
			setThemePrice(json.getInt("ThemePrice"));
			setPreviewImage(json.getString("PreviewImage"));
			setThemeBg(json.getString("Tb"+c.Resolution));
			setSelected(false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
