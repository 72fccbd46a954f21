/*
 * Requests the host activity serves: opening a link, toggling the banner, showing an interstitial.
 */
package com.valrato.wormiosnake;

public interface IActivityRequestHandler {
	public void OpenLink(); 
	public void showAds(boolean show);
	public void showInter();

}
