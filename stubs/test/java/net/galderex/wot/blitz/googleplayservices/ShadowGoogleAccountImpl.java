/*
 * Stand-in for the native game engine's side of GoogleAccountImpl: a Robolectric shadow of its five
 * native callbacks, recording each with its argument. Built for the tests only.
 */
package net.galderex.wot.blitz.googleplayservices;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleAccountImpl.class)
public class ShadowGoogleAccountImpl
{
	public static final List<String> callbacks = new ArrayList<>();

	@Implementation
	protected static void onSignInSucceed()
	{
		callbacks.add("onSignInSucceed");
	}

	@Implementation
	protected static void onSignOutSucceed()
	{
		callbacks.add("onSignOutSucceed");
	}

	@Implementation
	protected static void onSignInException(int code)
	{
		callbacks.add("onSignInException(" + code + ")");
	}

	@Implementation
	protected static void onSignOutException(int code)
	{
		callbacks.add("onSignOutException(" + code + ")");
	}

	@Implementation
	protected static void onPermissionRequestDeclined(String scope)
	{
		callbacks.add("onPermissionRequestDeclined(" + scope + ")");
	}
}
