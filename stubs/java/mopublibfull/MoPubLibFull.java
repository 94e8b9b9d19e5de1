// Plain stand-in for the MoPub/StartApp ad library: an ad service is not rebuilt, the banner is a blank view.
package mopublibfull;

import android.view.View;

import anywheresoftware.b4a.BA;

public class MoPubLibFull {
	private View banner;

	public void AddToMopub_StartApp(BA ba, String developerId, String appId) {
	}

	public void InitializeMopub_Banner(BA ba, String eventName, String adUnitId) {
		banner = new View(ba.context);
	}

	public void InitializeMopub_Interstitial(BA ba, String eventName, String adUnitId) {
	}

	public void RemoveView() {
	}

	public View getObject() {
		return banner;
	}

	public void LoadMopub_Banner() {
	}
}
