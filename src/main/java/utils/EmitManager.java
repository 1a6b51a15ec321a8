package utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends every client event. The body is the JSON text {"en": event, "data": data}.
 */
public class EmitManager {

	// Set when the connection dropped and is being reconnected.
	public static boolean isReconnected = false;

	public static void Process(JSONObject data, String event) {
		try {
			JSONObject body = new JSONObject();
			body.put(Events.EventName, event);
			body.put(Parameters.data, data);
			Logger.print(">>>>>>>>> Sending : " + body.toString());
			// The event name goes both in the body under "en" and as the first argument. A null
			// data leaves the "data" key out.
			C.getInstance().conn.emit(event, body.toString(), false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
