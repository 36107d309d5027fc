/*
 * Checks that GoogleAccountImpl answers each request at once through its failure callback, as
 * ShadowGoogleAccountImpl records them. Sign-ins and sign-out get code 13; the scope request gets
 * a decline naming the scope.
 */
package net.galderex.wot.blitz.googleplayservices;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleAccountImplTest
{
	@Test
	public void everyRequestIsAnsweredWithItsFailureCallback()
	{
		// The recorded list is static, so it is emptied first.
		ShadowGoogleAccountImpl.callbacks.clear();
		GoogleAccountImpl account = new GoogleAccountImpl();

		account.signIn();
		account.signInSilent();
		account.signInEasy();
		account.signOut();
		account.requestScope("email");

		assertEquals(Arrays.asList("onSignInException(13)", "onSignInException(13)", "onSignInException(13)",
				"onSignOutException(13)", "onPermissionRequestDeclined(email)"), ShadowGoogleAccountImpl.callbacks);
	}
}
