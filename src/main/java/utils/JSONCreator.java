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

	/* The sign-up of the stored user, as Login sends it; a Facebook user also sends the Facebook id, email and token. */
	public static JSONObject SignUp(String loginType, String fbId, String fbToken) {
		JSONObject jObj = new JSONObject();
		try {
			if (PreferenceManager.get_id().length() > 0) {
				jObj.put(Parameters.User_Id, PreferenceManager.get_id());
			}
			jObj.put(Parameters.User_Name, PreferenceManager.getUserName());
			jObj.put(Parameters.User_LoginType, loginType);
			jObj.put(Parameters.ReferrerCode, C.getInstance().ReferrerCode);
			if (fbId != null && fbId.length() > 0) {
				jObj.put(Parameters.FB_Id, fbId);
				jObj.put(Parameters.User_Email, PreferenceManager.getUserEmail());
				jObj.put(Parameters.FB_Token, fbToken);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}
	
	
	
}
