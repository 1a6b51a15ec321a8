// Stand-in for the Play billing helper's IabResult: a billing response code and its message.
package com.inapp.util;

public class IabResult {

	private final int response;
	private final String message;

	IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// The message is shown with the bare code; the library's IabResult puts the code's
		// description into the message instead.
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
