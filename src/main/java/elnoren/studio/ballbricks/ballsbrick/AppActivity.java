/*
 * Hosts the Cocos2d-x game screen and runs its AdMob ads: a banner pinned to the bottom and one
 * reusable interstitial. Static entry points, callable without an instance, post messages to a
 * Handler made in onCreate, and that Handler schedules UI-thread work that shows the interstitial
 * only if it has loaded. The interstitial is first loaded in onCreate and is loaded again each
 * time it closes. onCreate must run before any static call, since it sets activity and mHandler.
 */
package elnoren.studio.ballbricks.ballsbrick;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	private static final int REQUEST_LEADERBOARD = 1000;

	/**
	 * Set in onCreate; the static methods reach the instance through it.
	 */
	public static AppActivity activity;

	private static final int MSG_SHOW_ADMOB_INTERS_AD = 113;
	private static final int MSG_SHOW_VIDEO_AD = 114;
	private static final int MSG_SHOW_LEADER = 115;
	private static final int MSG_UNUSED = 116;
	private static final int MSG_SIGN_IN = 117;
	private static final int MSG_SHARE_TO_WX = 118;

	private static final int MSG_SHOW_ADMOB_SELF_AD = 119;

	/**
	 * Built in onCreate on the main thread, so its messages are handled on that thread.
	 */
	static Handler mHandler;

	private static int RC_SIGN_IN = 9001;

	private boolean mAutoStartSignInflow = true;

	private boolean mResolvingConnectionFailure = false;
	private boolean mSignInClicked = false;

	private static String interstitialPlacementId = null;

	private static InterstitialAd interstitial = null;

	/**
	 * Shows the same interstitial as showAdmobIntersAd, since no other ad object exists.
	 */
	public static void handleShowAdmobSelfAd() {
		activity.handleShowAdmobIntersAd();
	}

	public static void showInterAd() {
		showAdmobIntersAd();
	}

	/**
	 * Posts a message rather than acting directly, so game code on any thread can call it.
	 */
	public static void showAdmobIntersAd() {
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_ADMOB_INTERS_AD;
		mHandler.sendMessage(msg);
	}

	public static void showSelfAd() {
		showAdmobSelfAd();
	}

	public static void showAdmobSelfAd() {
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_ADMOB_SELF_AD;
		mHandler.sendMessage(msg);
	}

	public void handleShowAdmobIntersAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// If no load has finished, the request is dropped rather than queued, and any
					// exception is swallowed.
					if (interstitial.isLoaded()) {
						Log.e("InterAd", "showInterAd true!");
						interstitial.show();
					}
				} catch (Exception e) {

				}
			}
		});
	}

	public void requestNewInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Each call starts a fresh load into the same interstitial object.
					interstitial.loadAd(new AdRequest.Builder().build());
				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		mHandler = new HandleAds();

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AdView adview = new AdView(AppActivity.this);
					adview.setAdSize(AdSize.SMART_BANNER);
					adview.setAdUnitId(AppActivity.this.getString(R.string.banner));

					// Banner spans the width at the bottom of the screen
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL;

					addContentView(adview, params);
					adview.loadAd(new AdRequest.Builder()
							.build());

					interstitial = new InterstitialAd(AppActivity.this);
					interstitial.setAdUnitId(AppActivity.this
							.getString(R.string.full));

					requestNewInterstitial();

					// The listener is what keeps an ad cycling: each close triggers the next load.
					interstitial.setAdListener(new AdList());

				} catch (Exception ex) {
				}
			}
		});

	}

	public static void reLoadInters() {
		Log.e("InterAd", "reload inters");
		activity.requestNewInterstitial();
	}

	/**
	 * Math.random() gives a value in [0,1), so random falls in 1..100; with rate 30 the values
	 * 1..30 return true, about a 30% chance, while rate 0 never does and 100 always does.
	 */
	public static boolean getRandom(int rate) {
		int max = 100;
		int min = 1;
		int random = (int) (Math.random() * (max - min + 1) + min);
		if (random <= rate) {
			return true;
		}
		return false;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Implemented in native code.
	 */
	public static native void closeVideo();

	class AdList extends AdListener {
		@Override
		public void onAdLoaded() {
			Log.e("InterAd", "Loaded");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			Log.e("InterAd", "Loaded fail");
		}

		@Override
		public void onAdOpened() {

		}

		@Override
		public void onAdClosed() {
			// Loading again at once means the next show call can find an ad ready, if that load
			// succeeds.
			requestNewInterstitial();
			Log.e("InterAd", "next InterAd");
		}
	}

	class HandleAds extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Any other message code is ignored.
			switch (msg.what) {
			case MSG_SHOW_ADMOB_INTERS_AD:
				handleShowAdmobIntersAd();
				break;
			case MSG_SHOW_ADMOB_SELF_AD:
				handleShowAdmobSelfAd();
				break;
			}
		}
	}
}
