/* Stand-in for Facebook's SDK, which can't be had here: an error that Facebook reports. */
package com.wlc.fbint;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
