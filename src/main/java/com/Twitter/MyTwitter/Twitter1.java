package com.Twitter.MyTwitter;

/**
 * The board's Twitter connector; it holds the icon that the Twitter screens show.
 */
public class Twitter1 {
	/**
	 * Resource id of the icon, set only by the constructor.
	 */
	int icon;

	public Twitter1(int icon) {
		this.icon = icon;
	}
}
