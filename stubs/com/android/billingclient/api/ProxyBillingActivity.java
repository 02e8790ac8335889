// Stand-in for the billing client's ProxyBillingActivity (only its class is used).
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Empty, so it starts no purchase flow, unlike the billing library's activity.
 */
public class ProxyBillingActivity extends Activity {
}
