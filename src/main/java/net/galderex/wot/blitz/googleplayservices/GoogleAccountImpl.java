/*
 * Implements the account interface with no working backend. Every query reports one of four
 * things: not available, not signed in, no permission, or an empty string. Each action that would
 * start a request instead reports failure at once through a native callback: sign-in and sign-out
 * fail with code 13, and scope requests are declined.
 */
package net.galderex.wot.blitz.googleplayservices;

import net.galderex.wot.blitz.common.GoogleAccount;

@SuppressWarnings("unused")
public class GoogleAccountImpl implements GoogleAccount
{
	/**
	 * Error code passed to every sign-in and sign-out failure callback.
	 */
	private static final int ERROR = 13;

	@Override
	public boolean isAvailable()
	{
		return false;
	}

	@Override
	public boolean isSignInInProgress()
	{
		return false;
	}

	@Override
	public boolean isSignOutInProgress()
	{
		return false;
	}

	@Override
	public boolean isSignedIn()
	{
		return false;
	}

	@Override
	public String getClientId()
	{
		return "";
	}

	@Override
	public String getRedirectUri()
	{
		return "";
	}

	@Override
	public String getServerAuthCode()
	{
		return "";
	}

	@Override
	public String getEmail()
	{
		return "";
	}

	@Override
	public String getUserId()
	{
		return "";
	}

	@Override
	public String getDisplayName()
	{
		return "";
	}

	@Override
	public boolean hasPermission(String permission)
	{
		return false;
	}

	@Override
	public void requestScope(String permission)
	{
		// The decline is reported inside this call, before it returns, rather than later.
		onPermissionRequestDeclined(permission);
	}

	@Override
	public void signIn()
	{
		onSignInException(ERROR);
	}

	@Override
	public void signInSilent()
	{
		onSignInException(ERROR);
	}

	@Override
	public void signInEasy()
	{
		onSignInException(ERROR);
	}

	@Override
	public void signOut()
	{
		onSignOutException(ERROR);
	}

	/**
	 * These callbacks are implemented in native code. Only the exception and decline callbacks are
	 * called here; the success ones never are.
	 */
	private static native void onSignInSucceed();

	private static native void onSignOutSucceed();

	private static native void onSignInException(int code);

	private static native void onSignOutException(int code);

	private static native void onPermissionRequestDeclined(String scope);
}
