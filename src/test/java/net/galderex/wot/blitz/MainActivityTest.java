/*
 * Starts MainActivity on a fresh GameCenterSDK. It checks that init answers 0, makes the channel
 * init its first call and turns on FEATURE_EXIT_VIEW. It checks that back ends in onExit and a
 * finishing activity. It checks that the notification icon id names the icon_silhouette drawable.
 */
package net.galderex.wot.blitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.netease.ntunisdk.base.SdkMgr;

import net.galderex.wot.blitz.common.WotBlitzConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void startInitialisesTheAdapterAndBackExitsThroughTheChannel()
	{
		GameCenterSDK.reset();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("finishInit: 0", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
		assertEquals("init[null]", GameCenterSDK.getInstance().getCalls().get(0));
		assertTrue(SdkMgr.getInst().hasFeature("FEATURE_EXIT_VIEW"));

		// Activity runs onBackPressed only when the back key's up event follows its tracked down
		// event, so both are sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertTrue(GameCenterSDK.getInstance().getCalls().contains("onExit[]"));
		// No test listener replaces the activity's, so the exit reaches finish.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notificationIconIsTheAppsDrawable()
	{
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int id = WotBlitzConstants.GetNotificationIconId();

		assertEquals("drawable/icon_silhouette", resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
		assertNotNull(resources.getDrawable(id, null));
	}
}
