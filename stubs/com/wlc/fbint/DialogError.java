/* Stand-in for Facebook's SDK, which can't be had here: an error of the login screen. */
package com.wlc.fbint;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
