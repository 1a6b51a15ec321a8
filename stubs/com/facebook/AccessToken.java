// Stand-in for the Facebook SDK's AccessToken: no account is signed in (getCurrentAccessToken()
// is null) unless a test's own call to setCurrentAccessToken sets one. The stand-in token also
// carries the account's name and email, which a Graph "me" request answers with.
package com.facebook;

public final class AccessToken {

	private static AccessToken currentAccessToken;

	private final String token;
	final String userId;
	final String name;
	final String email;

	/** email may be null: the account then has no email to give. */
	public AccessToken(String token, String userId, String name, String email) {
		this.token = token;
		this.userId = userId;
		this.name = name;
		this.email = email;
	}

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		currentAccessToken = accessToken;
	}

	public String getToken() {
		return token;
	}
}
