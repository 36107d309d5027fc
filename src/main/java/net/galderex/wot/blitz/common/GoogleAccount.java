/*
 * Declares queries for account state and identity, a permission check, and void requests that sign
 * in three ways, sign out or ask for a scope.
 */
package net.galderex.wot.blitz.common;

public interface GoogleAccount
{
	boolean isAvailable();

	boolean isSignInInProgress();

	boolean isSignOutInProgress();

	boolean isSignedIn();

	String getClientId();

	String getRedirectUri();

	String getServerAuthCode();

	String getEmail();

	String getUserId();

	String getDisplayName();

	boolean hasPermission(String permission);

	void requestScope(String permission);

	void signIn();

	void signInSilent();

	void signInEasy();

	void signOut();
}
