/*
 * Gathers shared values for the app: request codes for activity results, an in-app purchase public
 * key, notification channel settings and consent-service settings. It also offers a lookup for the
 * notification icon resource.
 */
package net.galderex.wot.blitz.common;

public class WotBlitzConstants
{
	/**
	 * Each request code is distinct, so result handlers can tell purchase, achievements, sign-in
	 * and permission results apart.
	 */
	public static final int REQUEST_CODE_PURCHASE_COMPLETE = 2000;
	public static final int REQUEST_CODE_GAME_SERVICES_ACHIEVEMENTS = 3000;

	public static final int REQUEST_SIGN_IN = 1000;
	public static final int REQUEST_PERMISSIONS = 1001;

	public static final String IAP_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAogmFy2R9ZLHsm/GrQYbFsnPNwEj3iX+KXJUb5iO9GURhVWma23hCR+/MZRYOmSqq3/YgQzgXfCGbyZVoBf4HIDV+PcqpuVRnku9Rx1aFjxYATBkTqvc5UmDWERRiP50ZCqz+IKUNFpWS8Ef8eWubGJHgPIy4HwYQt5mTM+LzS89sqOkh3R7CPrePW8pSUPGUSV3VOLq5aKWw9uaQI0dtGL2uazvexGTiQCf67dTiGvRs83mmMJQHLydW9doSGdXEFKDTlC8dj1rkN61QWWOzpyn/AeB6ZASjbOnMlw0zYoq4X8SgCQreX5fPfC4v6gINRzW4LTo+TzUI2b/1mA1YYQIDAQAB";

	public static final String NOTIFICATION_CHANNEL_ID = "net.galderex.wot.blitz.CHANNEL";
	public static final String NOTIFICATION_CHANNEL_NAME = "WoT Blitz Notifications";

	/**
	 * Reads the id from the generated R resource class of this package.
	 */
	public static int GetNotificationIconId()
	{
		return R.drawable.icon_silhouette;
	}

	public static final String ONE_TRUST_DOMAIN = "cdn.cookielaw.org";
	public static final String ONE_TRUST_APP_ID = "YOUR_ONE_TRUST_APP_ID";
}
