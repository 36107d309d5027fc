/*
 * Creates the SdkOPPO adapter on each activity start, makes its exit listener finish the activity,
 * and logs init's result code. The back key opens the adapter's exit view instead of closing at
 * once. Each touch goes to the adapter's touchMonitor before normal dispatch.
 */
package net.galderex.wot.blitz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.netease.ntunisdk.SdkOPPO;

/**
 * The start: sets up the channel adapter. Login and pay are left to the native game engine.
 */
public class MainActivity extends Activity
{
	private static final String TAG = "MainActivity";

	private SdkOPPO sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sdk = new SdkOPPO(this);
		sdk.setExitListener(this::finish);
		sdk.init(code -> Log.i(TAG, "finishInit: " + code));
	}

	@Override
	public void onBackPressed()
	{
		sdk.openExitView();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		sdk.extendFunc("touchMonitor", event);
		return super.dispatchTouchEvent(event);
	}
}
