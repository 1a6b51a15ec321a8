package utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONCreator {
	/**
	 * Builds a JSON object holding only the given id under the user id key.
	 */
	public static JSONObject GetUserId(String id){
		
		JSONObject jObj=new JSONObject();
	
		try {
			jObj.put(Parameters.User_Id, id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObj;
		
	}
	//RETURN USER ID AND USER NAME
	public static  JSONObject AddSocketId(){
		
		JSONObject jObj=new JSONObject();
		try {
			jObj.put(Parameters.User_Id, PreferenceManager.get_id());
			jObj.put(Parameters.User_Name, PreferenceManager.getUserName());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return jObj;
		
	}
	
	
	
}
