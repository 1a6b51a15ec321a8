package DataStore;

/**
 * One line of the table chat: the sender's name and the message text.
 */
public class Chat_Data {
	/**
	 * Unset fields stay null, and the chat row then shows "null: ".
	 */
	String UserName;
	String Text;

	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
}
