/*
 * Drives AppActivity under Robolectric and checks its ads through the stub AdMob classes and the
 * messages logged under the "InterAd" tag. start() builds the activity and drains the main looper,
 * so the interstitial load the stub posts has run. It then clears the log so each test sees only
 * its own messages. Each test calls the static ad methods, pumps the main looper and compares the
 * logged messages in order.
 */
package elnoren.studio.ballbricks.ballsbrick;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private static AppActivity start() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();
		return activity;
	}

	private static List<String> logs() {
		return ShadowLog.getLogsForTag("InterAd").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void startShowsBannerAndLoadsInterstitial() throws Exception {
		ViewGroup content = start().findViewById(android.R.id.content);
		AdView banner = (AdView) content.getChildAt(0);
		assertEquals("ca-app-pub-3940256099942544/6300978111", banner.getAdUnitId());
		assertEquals(AdSize.SMART_BANNER, banner.getAdSize());
		assertNotNull(banner.getAdRequest());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// interstitial is a static field of AppActivity, so reflection reads it with
		// field.get(null).
		Field field = AppActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(null);
		assertEquals("ca-app-pub-3940256099942544/1033173712", interstitial.getAdUnitId());
		// This holds only because start() idled the looper, which ran the load the stub posted.
		assertTrue(interstitial.isLoaded());
	}

	@Test
	public void showInterAdShowsOnlyALoadedAdThenLoadsTheNext() {
		start();
		AppActivity.showInterAd();
		// The second call comes before the looper is idled, so no new ad has loaded and the
		// expected log holds a single show.
		AppActivity.showAdmobIntersAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("showInterAd true!", "next InterAd", "Loaded"), logs());
	}

	@Test
	public void showSelfAdShowsTheInterstitial() {
		start();
		AppActivity.showSelfAd();
		// runOneTask runs just the first posted task, so the load that follows never reaches
		// "Loaded".
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(asList("showInterAd true!", "next InterAd"), logs());
	}

	@Test
	public void reLoadIntersLoadsAnInterstitial() {
		start();
		AppActivity.reLoadInters();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asList("reload inters", "Loaded"), logs());
	}

	@Test
	public void getRandomHitsWithRateInHundred() {
		// Rate 100 must always hit and 0 must never hit, whatever the random draw.
		assertTrue(AppActivity.getRandom(100));
		assertFalse(AppActivity.getRandom(0));
	}
}
