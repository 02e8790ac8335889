/*
 * Drives an in-app purchase of one product through a billing client. The constructor creates the
 * manager and calls connect, which registers a single entitlement offer and installs a
 * PurchaseListener. connect then starts binding to the billing service and reports the setup
 * result to a state listener. launchPurchase goes ahead only after the listener has set active and
 * the manager's e flag is true. It builds flow parameters, checks the client's capability flags,
 * requests a buy bundle with a 5000 ms wait and starts ProxyBillingActivity with the bundle's
 * pending intent. Failures go to clientImpl.b, or to the listener's b method when no cached
 * details exist for the SKU.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import c.a.a.a.a0;
import c.a.a.a.b0;
import c.a.a.a.c_2;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.l;
import c.a.a.a.o;
import c.a.a.a.p;
import c.a.a.a.r;
import c.a.a.a.x;
import c.b.a.p.e_2;
import c.b.a.p.h;
import c.b.a.p.i;
import c.b.a.p.j;
import c.b.a.p.k;
import c.b.a.p.m.a.d_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.jresa.mathGuru.AndroidLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingHelper {

	/**
	 * The activity used as the dialog context and as the target of PurchaseListener's setLocked
	 * calls.
	 */
	public AndroidLauncher launcher;

	/**
	 * Set in the constructor; it stays null if the manager constructor throws.
	 */
	public i billingClient;
	/**
	 * Set by PurchaseListener.handleInstall; launchPurchase does nothing while it is false.
	 */
	public boolean active = false;
	/**
	 * Set true once a purchase starts; PurchaseListener clears it and shows results or errors only
	 * while it (or connected) is true.
	 */
	public boolean purchasing = false;
	public boolean connected = false;

	public void launchPurchase(String sku) {
		i manager = this.billingClient;
		// Returns silently when there is no client, the helper is not active or the manager's e
		// flag is false; purchasing is set only after all three checks pass.
		if (manager != null && active) {
			d_2 googleManager = (d_2) manager;
			if (googleManager.e) {
				purchasing = true;

				// Look up the cached SKU details for the requested product.
				l skuDetails = googleManager.c_4.get(sku);
				// With no cached details, an e_2 built from the SKU goes to the listener's b
				// method, which shows an error dialog because purchasing was just set to true.
				if (skuDetails == null) {
					k purchaseListener = googleManager.g;
					e_2 error = new e_2(sku);
					((PurchaseListener) purchaseListener).b(error);
				} else {
					ArrayList<l> skulist = new ArrayList<l>();
					skulist.add(skuDetails);

					// Validate the selected SKU details.
					if (skulist.isEmpty()) {
						throw new IllegalArgumentException("SkuDetails must be provided.");
					}
					for (l details : skulist) {
						if (details == null) {
							throw new IllegalArgumentException("SKU cannot be null.");
						}
					}
					if (skulist.size() > 1) {
						l firstDetails = skulist.get(0);
						String skuType = firstDetails.b();
						for (l details : skulist) {
							if (!skuType.equals(details.b())) {
								throw new IllegalArgumentException("SKUs should have the same type.");
							}
						}
						String packageName = firstDetails.c();
						if (TextUtils.isEmpty(packageName)) {
							for (l details : skulist) {
								if (!TextUtils.isEmpty(details.c())) {
									throw new IllegalArgumentException("All SKUs must have the same package name.");
								}
							}
						} else {
							for (l details : skulist) {
								if (!packageName.equals(details.c())) {
									throw new IllegalArgumentException("All SKUs must have the same package name.");
								}
							}
						}
					}

					// Every optional field is cleared, so the flow's only input is the
					// single-entry list in g; h stays false, and that later decides the API
					// version.
					f flowParams = new f(null);
					flowParams.a = null;
					flowParams.b = null;
					flowParams.e = null;
					flowParams.c = null;
					flowParams.d = null;
					flowParams.f = 0;
					flowParams.g = skulist;
					flowParams.h = false;

					c_2 client = googleManager.f;
					Activity activity = googleManager.b_4;
					c.a.a.a.d_2 clientImpl = (c.a.a.a.d_2) client;
					g result;
					// Each failing branch inside this block assigns result and falls through to
					// clientImpl.b(result) after it; success and a non-zero response code return
					// early instead.
					notLaunched: {
						if (clientImpl.a()) {
							ArrayList<l> purchaseList = new ArrayList<>();
							purchaseList.addAll(flowParams.g);
							l firstDetails = purchaseList.get(0);
							String skuType = firstDetails.b();
							// A SKU of type "subs" is refused with x.n unless the client's h flag
							// is set.
							if (skuType.equals("subs") && !clientImpl.h) {
								c.c.b.a.g.h.b_2.h("BillingClient", "Current client doesn't support subscriptions.");
								result = x.n;
							} else {
								// flowParams.c was set to null above, so for calls from this
								// method replacesSku is false.
								boolean replacesSku = flowParams.c != null;
								if (replacesSku && !clientImpl.i) {
									c.c.b.a.g.h.b_2.h("BillingClient",
											"Current client doesn't support subscriptions update.");
									result = x.o;
								} else {
									boolean allHavePackageName = true;
									for (l details : flowParams.g) {
										if (details.c().isEmpty()) {
											allHavePackageName = false;
											break;
										}
									}
									// With the optional fields cleared above, this reduces to
									// allHavePackageName; for example, one SKU whose c() is
									// non-empty gives true, so the client's j flag must be set or
									// the result is x.h.
									boolean hasExtraParams = flowParams.h || flowParams.b != null
											|| flowParams.a != null || flowParams.e != null
											|| flowParams.f != 0 || allHavePackageName;
									if (hasExtraParams && !clientImpl.j) {
										c.c.b.a.g.h.b_2.h("BillingClient",
												"Current client doesn't support extra params for buy intent.");
										result = x.h;
									} else {
										// Joins the string forms of the SKU details with ", " for
										// logging; entries A and B give "A, B", and no separator
										// follows the last entry.
										String skuNames = "";
										for (int index = 0; index < purchaseList.size(); index++) {
											String prefix = String.valueOf(skuNames);
											String item = String.valueOf(purchaseList.get(index));
											int length = prefix.length();
											skuNames = c.a.b.a.a_2.w(item.length() + length, prefix, item);
											if (index < purchaseList.size() - 1) {
												skuNames = String.valueOf(skuNames).concat(", ");
											}
										}
										int capacity = c.a.b.a.a_2.b(skuNames, 41);
										c.c.b.a.g.h.b_2.e("BillingClient",
												c.a.b.a.a_2.y(skuType.length() + capacity, "Constructing buy intent for ",
														skuNames, ", item type: ", skuType));
										Callable callable;
										// With j set, all options are packed into a Bundle for p;
										// otherwise o is used when replacing a SKU and r for a
										// plain purchase.
										if (clientImpl.j) {
											boolean pendingSupported = clientImpl.l;
											boolean pendingEnabled = clientImpl.p;
											String libraryVersion = clientImpl.b;
											Bundle extraParams = new Bundle();
											extraParams.putString("playBillingLibraryVersion", libraryVersion);
											int prorationMode = flowParams.f;
											if (prorationMode != 0) {
												extraParams.putInt("prorationMode", prorationMode);
											}
											if (!TextUtils.isEmpty(flowParams.b)) {
												extraParams.putString("accountId", flowParams.b);
											}
											if (!TextUtils.isEmpty(flowParams.e)) {
												extraParams.putString("obfuscatedProfileId", flowParams.e);
											}
											if (flowParams.h) {
												extraParams.putBoolean("", true);
											}
											if (!TextUtils.isEmpty(flowParams.c)) {
												extraParams.putStringArrayList("skusToReplace",
														new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
											}
											if (!TextUtils.isEmpty(flowParams.d)) {
												extraParams.putString("oldSkuPurchaseToken", flowParams.d);
											}
											// Pending purchases are flagged only when both client
											// flags l and p are true.
											if (pendingSupported && pendingEnabled) {
												extraParams.putBoolean("enablePendingPurchases", true);
											}
											if (!firstDetails.b.optString("skuDetailsToken").isEmpty()) {
												extraParams.putString("skuDetailsToken",
														firstDetails.b.optString("skuDetailsToken"));
											}
											if (!TextUtils.isEmpty(firstDetails.c())) {
												extraParams.putString("skuPackageName", firstDetails.c());
											}
											if (!TextUtils.isEmpty(clientImpl.r)) {
												extraParams.putString("accountName", clientImpl.r);
											}
											// Entries after the first are passed by their a()
											// values under additionalSkus.
											if (purchaseList.size() > 1) {
												ArrayList<String> additionalSkus = new ArrayList<>(purchaseList.size() - 1);
												for (int index = 1; index < purchaseList.size(); index++) {
													additionalSkus.add(purchaseList.get(index).a());
												}
												extraParams.putStringArrayList("additionalSkus", additionalSkus);
											}
											// Because flowParams.h is false here, apiVersion is 9
											// when l is set and 6 otherwise; 7 needs h true and l
											// false.
											int apiVersion = clientImpl.l ? 9 : flowParams.h ? 7 : 6;
											callable = new p(clientImpl, apiVersion, firstDetails, skuType, flowParams,
													extraParams);
										} else {
											callable = replacesSku ? new o(clientImpl, flowParams, firstDetails)
													: new r(clientImpl, firstDetails, skuType);
										}

										// Request the buy intent and start the proxy billing activity with it.
										Future future = clientImpl.c(callable, 5000L, null);
										launchFailed: {
											try {
												Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
												int responseCode = c.c.b.a.g.h.b_2.a(buyBundle, "BillingClient");
												String debugMessage = c.c.b.a.g.h.b_2.g(buyBundle, "BillingClient");
												// A non-zero code is wrapped with the bundle's debug
												// message into a g and sent to clientImpl.b, and the
												// method returns without starting any activity.
												if (responseCode != 0) {
													c.c.b.a.g.h.b_2.h("BillingClient",
															new StringBuilder(52)
																	.append("Unable to buy item, Error response code: ")
																	.append(responseCode).toString());
													g.a_2 resultBuilder = g.a();
													resultBuilder.a = responseCode;
													resultBuilder.b = debugMessage;
													clientImpl.b(resultBuilder.a());
													return;
												}
												// The proxy activity gets the client's s as
												// result_receiver and the bundle's BUY_INTENT
												// pending intent, and it is started from the
												// manager's b_4 activity.
												Intent intent = new Intent(activity, ProxyBillingActivity.class);
												intent.putExtra("result_receiver", clientImpl.s);
												intent.putExtra("BUY_INTENT",
														(PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
												activity.startActivity(intent);
											} catch (TimeoutException | CancellationException e) {
												int messageCapacity = c.a.b.a.a_2.b(skuNames, 68);
												c.c.b.a.g.h.b_2.h("BillingClient",
														new StringBuilder(messageCapacity)
																.append("Time out while launching billing flow: ; for sku: ")
																.append(skuNames).append("; try to reconnect").toString());
												result = x.m;
												break notLaunched;
											} catch (Exception e) {
												int messageCapacity = c.a.b.a.a_2.b(skuNames, 69);
												c.c.b.a.g.h.b_2.h("BillingClient",
														new StringBuilder(messageCapacity)
																.append("Exception while launching billing flow: ; for sku: ")
																.append(skuNames).append("; try to reconnect").toString());
												break launchFailed;
											}
											// Reached after startActivity; returning here skips
											// clientImpl.b, so this method reports no result on
											// success.
											g okResult = x.k;
											return;
										}
										result = x.l;
									}
								}
							}
						} else {
							// When clientImpl.a() returns false, no request is made and x.l is
							// reported.
							result = x.l;
						}
					}
					clientImpl.b(result);
				}
			}
		}
	}

	/**
	 * Does nothing without a client; otherwise the listener and offer config are set on the
	 * manager before the client is asked to connect, so they are in place before setup starts.
	 */
	public final void connect() {
		if (billingClient != null) {
			// Register the single entitlement offer.
			j config = new j();
			c.b.a.p.g offer = new c.b.a.p.g();
			h offerType = h.ENTITLEMENT;
			// Each field write and the list add happen while holding that object's monitor.
			synchronized (offer) {
				offer.a = offerType;
			}
			synchronized (offer) {
				offer.b = "app_no_ads";
			}
			synchronized (config) {
				config.a.add(offer);
			}
			i manager = this.billingClient;
			PurchaseListener listener = new PurchaseListener(this);
			d_2 googleManager = (d_2) manager;
			googleManager.g = listener;
			googleManager.h = config;
			// With e cleared, launchPurchase does nothing until e is set to true again.
			googleManager.e = false;
			c.b.a.p.m.a.a_2 setupCallback = new c.b.a.p.m.a.a_2(googleManager);
			c_2 client = googleManager.f;
			c.b.a.p.m.a.b_2 stateListener = new c.b.a.p.m.a.b_2(googleManager, setupCallback);
			c.a.a.a.d_2 clientImpl = (c.a.a.a.d_2) client;
			g setupResult;
			// The choice follows the client's state field a: a() true gives x.k, state 1 gives
			// x.d, state 3 gives x.l, and any other state starts a new connection.
			if (clientImpl.a()) {
				c.c.b.a.g.h.b_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
				setupResult = x.k;
			} else {
				int state = clientImpl.a;
				if (state == 1) {
					c.c.b.a.g.h.b_2.h("BillingClient",
							"Client is already in the process of connecting to billing service.");
					setupResult = x.d;
				} else if (state == 3) {
					c.c.b.a.g.h.b_2.h("BillingClient",
							"Client was already closed and can't be reused. Please create another instance.");
					setupResult = x.l;
				} else {
					// The state moves to 1 before binding and goes back to 0 if binding does not
					// go ahead, so a later connect can try again.
					clientImpl.a = 1;
					a0 broadcastManager = clientImpl.d;
					b0 receiver = broadcastManager.b;
					Context context = broadcastManager.a;
					IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
					// receiver.b ensures the PURCHASES_UPDATED receiver is registered only once
					// per receiver object, even across repeated connects.
					if (!receiver.b) {
						context.registerReceiver(receiver.c_4.b, filter);
						receiver.b = true;
					}
					c.c.b.a.g.h.b_2.e("BillingClient", "Starting in-app billing setup.");
					clientImpl.g = clientImpl.new a_2(stateListener, null);

					// Bind to the billing service of the Play Store.
					Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
					intent.setPackage("com.android.vending");
					// Only the first service matching the bind intent is used, and only if it
					// belongs to the com.android.vending package and has a class name.
					List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
					if (services != null && !services.isEmpty()) {
						ServiceInfo serviceInfo = services.get(0).serviceInfo;
						if (serviceInfo != null) {
							String packageName = serviceInfo.packageName;
							String className = serviceInfo.name;
							String message;
							if ("com.android.vending".equals(packageName) && className != null) {
								ComponentName component = new ComponentName(packageName, className);
								Intent serviceIntent = new Intent(intent);
								serviceIntent.setComponent(component);
								serviceIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
								// Flag 1 is Context.BIND_AUTO_CREATE; on a successful bind the
								// method returns without calling stateListener.a here.
								if (clientImpl.e.bindService(serviceIntent, clientImpl.g, 1)) {
									c.c.b.a.g.h.b_2.e("BillingClient", "Service was bonded successfully.");
									return;
								}
								message = "Connection to Billing service is blocked.";
							} else {
								message = "The device doesn't have valid Play Store.";
							}
							c.c.b.a.g.h.b_2.h("BillingClient", message);
						}
					}
					// Reached when no service matched, the match had no service info, the package
					// or class check failed, or bindService returned false; x.c_4 is then
					// reported.
					clientImpl.a = 0;
					c.c.b.a.g.h.b_2.e("BillingClient", "Billing service unavailable on device.");
					setupResult = x.c_4;
				}
			}
			stateListener.a(setupResult);
		}
	}

	public BillingHelper(AndroidLauncher launcher) {
		super();
		this.launcher = launcher;
        // Any exception while creating the manager or connecting is caught here, so a failed setup
        // leaves active false and launchPurchase does nothing.
        try {
            d_2 googleManager = new d_2(launcher);
            this.billingClient = googleManager;
            connect();
        } catch (Exception e){

        }
	}

}
