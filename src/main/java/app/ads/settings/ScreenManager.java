/*
 * Runs the app's frame loop. Each frame it advances four ad and rate timers, reads the message the
 * active screen's updateFrame returns, and turns it into a screen change, an outside link, a
 * purchase request or an exit step, then draws the active screen. Screens form a parent chain:
 * switchScreen and several branches build the new screen with the current one as its parent, and
 * popScreen and the back branches dispose the top screen and return to that parent. The static
 * host, analytics, store, ads and billing fields are filled only by the constructor, and
 * statistics and batch must be assigned before updateScreens runs.
 */
package app.ads.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;

import app.ads.control.AdCallback;
import app.ads.control.AdFlags;
import app.billing.BillingHelper;
import app.config.remote.AdService;
import app.data.AdTimingConfig;
import app.data.ChallengeLoader;
import app.data.LanguageSetting;
import app.data.LanguageStore;
import app.data.LocalizationManager;
import app.data.StatisticsStore;
import app.events.AdEventListener;
import app.game.mathguru.screen.MathGuruSetupScreen;
import app.game.mathguru.screen.TwinPairsGame;
import app.game.widgets.Game;
import app.game.widgets.MapScreen;
import app.platform.ActivityBridge;
import app.platform.ActivityBridge.LogEventTask;
import app.platform.StoreBridge;
import app.puzzle.screen.BoardScreen;
import app.ui.screens.ChallengeScreen;
import app.ui.screens.ChallengeSelectScreen;
import app.ui.screens.ConfirmDialog;
import app.ui.screens.GameOverScreen;
import app.ui.screens.GameSelectScreen;
import app.ui.screens.LoadingScreen;
import app.ui.screens.MainMenuScreen;
import app.ui.screens.ModeSelectScreen;
import app.ui.screens.OptionsMenuScreen;
import app.ui.screens.PauseScreen;
import app.ui.screens.PrivacyScreen;
import app.ui.screens.PushToStartScreen;
import app.ui.screens.RateScreen;
import app.ui.screens.ResultScreen;
import c.b.a.l.r.b_2;
import c.b.a.l.r.k;
import c.b.a.r.m;
import math.game.screen.MathGameScreen;
import math.game.screen.MathGuruMenuScreen;

import com.jresa.mathGuru.AndroidLauncher;

/**
 * Routes screen messages, keeps the ad and rate pop-up timers and renders the active screen.
 */
public class ScreenManager {

	/**
	 * Static and shared by every instance, so each new ScreenManager overwrites it; the
	 * constructor casts it to AndroidLauncher, so any other AdCallback fails with a
	 * ClassCastException there.
	 */
	public static AdCallback host;
	/**
	 * analytics and store both come from the launcher's activityBridge, which is why the branches
	 * below can cast either one to ActivityBridge.
	 */
	public static AdEventListener analytics;
	public static StoreBridge store;
	public static AdService ads;
	public static BillingHelper billing;

	/**
	 * Top of the screen chain; while it is null no message is handled and nothing is drawn.
	 */
	public Screen currentScreen;
	/**
	 * Source for getMenuAtlas; the constructor leaves it null.
	 */
	public app.puzzle.screen.Screen menuSkin;
	
	/**
	 * Left null by the constructor, yet updateScreens calls l() and s() on it every frame, so it
	 * must be assigned before the first frame.
	 */
	public k batch;
	public b_2 font;

	public LocalizationManager gameData;

	public StatisticsStore statisticsStore;
	/**
	 * Holds the four timers and the pop-up flags; it is not set here, and updateScreens reads it
	 * whenever the resource check passes.
	 */
	public AdSettings statistics;
	public ChallengeLoader challengeLoader;

	/**
	 * Assigned only when the loading screen finishes; main menus built later by the -2 branch are
	 * not stored here.
	 */
	public MainMenuScreen menuScreen;

	/**
	 * Replaces the shared static fields on every construction; billing comes from the callback
	 * itself, the rest from the launcher cast.
	 */
	public ScreenManager(AdCallback ad) {
		this.batch=null;
		this.font=null;
		this.gameData= new LocalizationManager();
		this.menuSkin=null;
		this.host=ad;
		this.analytics= ((AndroidLauncher) host).activityBridge;
		this.store= ((AndroidLauncher) host).activityBridge;
		this.ads = ((AndroidLauncher) host).adService;
		this.billing = host.getBillingHelper();
	}

	/**
	 * Asks the launcher to show an interstitial ad when the remote settings and the ad flag allow it.
	 */
	public static void showInterstitialAd() {
		if( host != null) {
			// Missing remote config or settings count as permission, so only an explicit false
			// from isShowInterstitial blocks the ad, while adsEnabled false always blocks it; for
			// example, a null instance with adsEnabled true sends the request.
			if ((AdTimingConfig.instance == null || AdTimingConfig.instance.adSettings == null || AdTimingConfig.instance.adSettings.isShowInterstitial()) && AdFlags.adsEnabled ) {
				// The request is only queued as an empty message to the launcher's handler;
				// nothing is sent while that handler is null.
				if(((AndroidLauncher)host).handler !=null){
					((AndroidLauncher)host).handler.sendEmptyMessage(3);
				}
			}
		}
	}

	
	/**
	 * Disposes the fonts of the three font maps.
	 */
	public void disposeAll() {
		// The three maps are not cleared, so their entries stay reachable after this runs; the -5
		// branch calls this right after statistics are saved.
		for (b_2 font : gameData.defaultFonts.values()) font.a();
		for (b_2 font : gameData.redFonts.values()) font.a();
		for (b_2 font : gameData.verdanaFonts.values()) font.a();
	}	
	
	/**
	 * Once per frame: timers advance, the loading screen is watched until assets are ready, and
	 * any returned message is handled before drawing.
	 */
	public void updateScreens() {
		long timeMillis = System.currentTimeMillis();
			// Timers, message handling and drawing run only while this returns true. The batch
			// calls at the end run every frame.
			if(gameData.resources.C())
			{
				// The same value is added to all four timers, so they move together and differ
				// only in when each is reset: ratePopUpTime after an interstitial, ratePopUpTime2
				// when the rate screen opens.
				float elapsed = b.e.c.a_2.h.b();
				statistics.interstitialTime += elapsed;
				statistics.ratePopUpTime += elapsed;
				statistics.rewardedTime += elapsed;
				statistics.ratePopUpTime2 += elapsed;

				// delta comes from a second call and is the value each screen's updateFrame
				// receives.
				float delta = b.e.c.a_2.h.b();
			if (currentScreen != null && currentScreen instanceof LoadingScreen) {
				// the assets are loaded once nothing is queued or still loading
				boolean loaded = false;
				c.b.a.h.e_2 resources = gameData.resources;
				// Both counts are read under the resources lock so they are checked together
				// against any other code synchronizing on it.
				synchronized (resources) {
					if (resources.f.b == 0 && resources.h.size() == 0) {
						loaded = true;
					}
				}
				if (loaded) {
					if (currentScreen != null) {
						currentScreen.dispose();
					}
					// The loading screen is disposed before it is replaced, and the new menu is
					// also kept in menuScreen.
					menuScreen = new MainMenuScreen(this, "menu.tmx");
					currentScreen = menuScreen;
				}
				// The loading screen, or the menu that just replaced it, is updated this frame,
				// and the message it returns is dropped.
				currentScreen.updateFrame(delta);
			} else if (currentScreen != null) {
				// A null result means the screen sent no message this frame.
				Integer pointer = currentScreen.updateFrame(delta);
				if (pointer != null) {
					// These values go straight to switchScreen, which stacks a new screen on the
					// current one; 37 and 38 pass through but change nothing there.
					if (pointer.equals(12) || 
						pointer.equals(24) || 
						pointer.equals(11) || 
						pointer.equals(13) ||
						pointer.equals(6) ||
						pointer.equals(10) ||
						pointer.equals(48) ||
						pointer.equals(22) ||
						pointer.equals(25) ||
						pointer.equals(37) ||
						pointer.equals(38) ||
						pointer.equals(-9) ||
						pointer.equals(2) ||
						pointer.equals(40) ||
						pointer.equals(42) ||
						pointer.equals(47)
						) {
						switchScreen(pointer);
					} else if (pointer.equals(-4)) {
						// -4 opens the pause screen over the current screen through
						// switchScreen(7).
						switchScreen(7);
					} else if (pointer.equals(23)) {
						Screen temp = null;
						// 23 closes an overlay back to its game: update runs on the GameScreen
						// parent before the overlay is disposed, and only a GameScreen parent
						// becomes current.
						if (currentScreen != null && currentScreen.getParent() != null && currentScreen.getParent() instanceof GameScreen) {
							temp = currentScreen.getParent();
							((GameScreen) currentScreen.getParent()).update();
						}
						if (currentScreen != null) {
							currentScreen.dispose();
						}
						if (temp != null) {
							currentScreen = temp;
						}
					} else if (pointer.equals(8)) {
						Screen temp = null;
						// Any parent qualifies here, and it gets takeInput instead of update.
						if (currentScreen != null && currentScreen.getParent() != null && currentScreen.getParent() instanceof Screen) {
							temp = currentScreen.getParent();
							currentScreen.getParent().takeInput();
						}
						if (currentScreen != null) {
							currentScreen.dispose();
						}
						if (temp != null) {
							currentScreen = temp;
						}
					} else if (pointer.equals(45)) {
						// An interstitial needs both timers past their limits; with limits 120 and
						// 40, ratePopUpTime 130 and rewardedTime 50 show one and reset
						// ratePopUpTime to 0, so the next needs another full interval.
						if(this.statistics.ratePopUpTime>AdTimingConfig.getInterstitialTime() && this.statistics.rewardedTime>AdTimingConfig.getRewardedTime()){
							showInterstitialAd();
							this.statistics.ratePopUpTime=0;
						}
						Screen temp = null;
						if (currentScreen != null && currentScreen.getParent() != null && currentScreen.getParent() instanceof GameScreen) {
							temp = currentScreen.getParent();
							((GameScreen) currentScreen.getParent()).onBackPressed();
						}
						if (currentScreen != null) {
							currentScreen.dispose();
						}
						if (temp != null) {
							currentScreen = temp;
						}
					} else if (pointer.equals(46)) {
						// Same handling as 45: the optional interstitial, then onBackPressed on a
						// GameScreen parent, which becomes current.
						if(this.statistics.ratePopUpTime>AdTimingConfig.getInterstitialTime() && this.statistics.rewardedTime>AdTimingConfig.getRewardedTime()){
							showInterstitialAd();
							this.statistics.ratePopUpTime=0;
						}
						Screen temp = null;
						if (currentScreen != null && currentScreen.getParent() != null && currentScreen.getParent() instanceof GameScreen) {
							temp = currentScreen.getParent();
							((GameScreen) currentScreen.getParent()).onBackPressed();
						}
						if (currentScreen != null) {
							currentScreen.dispose();
						}
						if (temp != null) {
							currentScreen = temp;
						}
					} else if (pointer.equals(-3) || pointer.equals(-2)) {
						// -3 and -2 leave the pause screen, telling a GameScreen underneath
						// through onHide first.
						if (currentScreen != null && currentScreen instanceof PauseScreen) {
							if (currentScreen.getParent() != null && currentScreen.getParent() instanceof GameScreen) {
								GameScreen parent = (GameScreen) currentScreen.getParent();
								parent.onHide();
							}
						}


						// Only -3 can trigger an interstitial here; -2 never does.
						if(pointer.equals(-3)){
							if(this.statistics.ratePopUpTime>AdTimingConfig.getInterstitialTime() && this.statistics.rewardedTime>AdTimingConfig.getRewardedTime()){
								showInterstitialAd();
								this.statistics.ratePopUpTime=0;
							}
						}

						if(pointer.equals(-3)){
							// The screen and the game under it are disposed and dropped. With a
							// null previous screen, switchScreen(12) reloads the packs and builds
							// the selector with no parent.
							if (currentScreen != null) {
								if (currentScreen.getParent() != null) {
									currentScreen.getParent().dispose();
								}
								currentScreen.dispose();
							}
							currentScreen = null;
							switchScreen(12);
						}else {
							// -2 reloads the packs and builds a fresh main menu with no parent, so
							// the screen under the pause screen is no longer reachable from it.
							if (currentScreen != null) {
								currentScreen.dispose();
							}
							gameData.loadPacks();
							currentScreen = new MainMenuScreen(this, "menu.tmx");
						}

						// The rate pop-up is allowed unless remote settings turn it off. Without
						// settings the wait is 5 before any interstitial flag and 600 after; for
						// example, showRatePopUp true, showRewarded false, showInterstitial false
						// and ratePopUpTime2 7 open it.
						if(AdTimingConfig.instance ==null || AdTimingConfig.instance.adSettings==null || AdTimingConfig.instance.adSettings.isShowRatePopUp() ) {
							if (!(currentScreen instanceof RateScreen) &&
									statistics.showRatePopUp &&
									!statistics.showRewarded &&
									(statistics.ratePopUpTime2 > ((AdTimingConfig.instance == null || AdTimingConfig.instance.adSettings == null) ? 5f : AdTimingConfig.instance.adSettings.getRatePopUpTime()) && !statistics.showInterstitial
									|| statistics.ratePopUpTime2 > ((AdTimingConfig.instance == null || AdTimingConfig.instance.adSettings == null) ? 600f : AdTimingConfig.instance.adSettings.getRatePopUpTime2()) && statistics.showInterstitial
							)
							) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null) {
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "PopUpRate"));
								}
								// Clearing showRatePopUp stops this branch from opening the pop-up
								// again, and switchScreen(42) restarts ratePopUpTime2 from 0.
								statistics.showInterstitial = true;
								statistics.showRatePopUp = false;
								switchScreen(42);
							}
						}

					} else {
						// Holds the message as an int for the branches that build screens; it
						// stays 0 where none is built.
						int screen = 0;
						if (pointer.equals(-5)) {
							// Statistics are saved before the fonts are disposed and the final
							// call runs.
							if (statisticsStore != null) {
								statisticsStore.save();
							}
							disposeAll();
							b.e.c.a_2.g.g();
						} else if (pointer.equals(701) || pointer.equals(702)) {
							// Settings come from the current screen: a map's game, a GameScreen's
							// own, or a Game's GameScreen parent if it has one, else the Game's
							// own. Unlike the positive branch below, the current screen is kept as
							// the options screen's parent.
							screen = pointer;
							Game game = null;
							GameSettings settings = null;
							if (currentScreen != null) {
								if (currentScreen instanceof MapScreen) {
									game = ((MapScreen) currentScreen).game;
									settings = game.settings;
								} else if (currentScreen instanceof GameScreen) {
									settings = ((GameScreen) currentScreen).settings;
								} else if (currentScreen instanceof Game) {
									Screen parent = ((Game) currentScreen).parent;
									if (parent != null && parent instanceof GameScreen) {
										settings = ((GameScreen) parent).settings;
									} else {
										game = (Game) currentScreen;
										settings = game.settings;
									}
								}
							}
							if (screen == 701) {
								currentScreen = new MathGuruMenuScreen(this, settings, "math_game_options.tmx", currentScreen);
							} else if (screen == 702) {
								currentScreen = new MathGuruSetupScreen(this, settings, "math_game_options.tmx", currentScreen);
							}
						} else if (pointer.equals(401) || pointer.equals(402) || pointer.equals(403) || pointer.equals(404)) {
							// The message value goes to the selector, so one screen class serves
							// all four values.
							screen = pointer;
							currentScreen = new ChallengeSelectScreen(this, "challengeSelector.tmx", currentScreen, screen);
						} else if (pointer.equals(402)) {
							screen = pointer;
							currentScreen = new ModeSelectScreen(this, "gameTypePopUp.tmx", currentScreen, screen);
						} else if (pointer.equals(1202)) {
							// 1202 is the value BoardScreen is built with below; it is forwarded
							// to the map's game, and the top screen is then popped.
							screen = pointer;

							Screen parent = currentScreen.getParent();
							if (parent instanceof MapScreen) {
								((MapScreen) parent).game.handleMessage(screen);
							}
							popScreen();
						} else if (pointer.equals(26) ||
								pointer.equals(27) ||
								pointer.equals(28) ||
								pointer.equals(29)||
								pointer.equals(50) ||
								pointer.equals(51) ||
								pointer.equals(52) ){

							// The first language message creates the store from the number; later
							// ones replace its setting and, when languageFile exists, write the
							// string built from it there.
							if(gameData.language == null) {
								gameData.language = new LanguageStore(pointer.intValue());

							}else {
								LanguageSetting languageSetting =  new LanguageSetting(pointer);
								gameData.language.language = languageSetting;
								if( gameData.language.languageFile != null){
									try {
										m json = new m();
										String outputJson = json.o(gameData.language.language, LanguageSetting.class);
										gameData.language.languageFile.q(outputJson,false);

									} catch (Exception e) {
										// A failed write is only printed, so the bundle still
										// reloads and the new language applies for this session.
										e.printStackTrace();
									}
								}
							}

							// Runs for every language message so the strings change at once.
							gameData.loadBundle();

							// An open options screen takes the new bundle and rebuilds its widgets
							// after clearing them, so the new set replaces the old labels.
							if(currentScreen instanceof OptionsMenuScreen){
								((OptionsMenuScreen) currentScreen).strings = ((OptionsMenuScreen) currentScreen).screenManager.gameData.bundle;
								((OptionsMenuScreen) currentScreen).widgets.clear();
								((OptionsMenuScreen) currentScreen).createWidgets();
							}
						} else if (pointer.intValue() == -2) {
							switchScreen(12);
						} else if (pointer.intValue() == 36) {
							// 36 opens the store app for this package; if no app takes the market
							// link, the web page opens only when some app can handle it, otherwise
							// nothing happens.
							if (store != null) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null){
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "RateAppStore"));
								}
								ActivityBridge bridge = (ActivityBridge) store;
								try {
									Intent intent = new Intent("android.intent.action.VIEW",
											Uri.parse("market://details?id=" + bridge.activity.getPackageName()));
									bridge.activity.startActivity(intent);
								} catch (ActivityNotFoundException e) {
									// no store app, fall back to the store web page
									Intent intent = new Intent("android.intent.action.VIEW",
											Uri.parse("https://play.google.com/store/apps/details?id=" + bridge.activity.getPackageName()));
									if (intent.resolveActivity(bridge.activity.getPackageManager()) != null) {
										bridge.activity.startActivity(intent);
									}
								}
							}
						} else if (pointer.intValue() == 41) {
							// 41, 43 and 44 each log an event and start their view intent only
							// when resolveActivity finds an app, so a device without one does
							// nothing.
							if (store != null) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null){
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "PrivacyLink"));
								}
								ActivityBridge bridge = (ActivityBridge) store;
								try {
									Intent intent = new Intent("android.intent.action.VIEW",
											Uri.parse("https://www.apps.example/p/privacy-policy-body-font-family.html"));
									if (intent.resolveActivity(bridge.activity.getPackageManager()) != null) {
										bridge.activity.startActivity(intent);
									}
								} catch (ActivityNotFoundException e) {
									// the link cannot be opened, ignore
								}
							}
						} else if (pointer.intValue() == 43) {
							if (store != null) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null) {
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "SuggestionEmail"));
								}
								ActivityBridge bridge = (ActivityBridge) store;
								try {
									Intent intent = new Intent("android.intent.action.VIEW",
											Uri.parse("mailto:support@apps.example?subject=JRMath Suggestion"));
									if (intent.resolveActivity(bridge.activity.getPackageManager()) != null) {
										bridge.activity.startActivity(intent);
									}
								} catch (ActivityNotFoundException e) {
									// no mail app available, ignore
								}
							}
						} else if (pointer.intValue() == 44) {
							if (store != null) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null){
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "MoreGames"));
								}
								ActivityBridge bridge = (ActivityBridge) store;
								Intent intent = new Intent("android.intent.action.VIEW",
										Uri.parse("https://play.google.com/store/apps/developer?id=" + "Sample+Developer"));
								if (intent.resolveActivity(bridge.activity.getPackageManager()) != null) {
									bridge.activity.startActivity(intent);
								}
							}
						} else if (pointer.intValue() == 49) {
							// 49 logs the tap and starts the purchase flow for the no-ads product;
							// nothing happens while billing is null.
							if (billing != null) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null){
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "NoAdsButtons"));
								}
								billing.launchPurchase("app_no_ads");
							}
						} else if (pointer.intValue() == 54) {
							if (billing != null) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null){
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "GoogleBillingRestoreItems"));
								}
								// The restore request runs only with a client present and active,
								// and connected is set true before it is made.
								if (billing.billingClient != null && billing.active) {
									billing.connected = true;
									((c.b.a.p.m.a.d_2) billing.billingClient).d();
								}
							}
						} else if (pointer.intValue() > 0) {
							// Any other positive message takes the skin and settings from the
							// current screen, as in the 701 branch, then disposes it; only 1001
							// and 1002 build a replacement.
							screen = pointer.intValue();
							GameSettings settings = null;
							app.puzzle.screen.Screen t = null;
							Game g = null;
							if (currentScreen != null) {
								if (currentScreen instanceof MapScreen) {
									g = ((MapScreen) currentScreen).game;
									t = g.puzzleScreen;
									settings = g.settings;

								} else if (currentScreen instanceof GameScreen) {
									t = ((GameScreen) currentScreen).skinProvider;
									settings = ((GameScreen) currentScreen).settings;

								} else if (currentScreen instanceof Game) {
									Screen parent = ((Game) currentScreen).parent;
									if (parent != null && parent instanceof GameScreen) {

										t = ((GameScreen) parent).skinProvider;
										settings = ((GameScreen) parent).settings;
									} else {
										Game game = (Game) currentScreen;
										t = game.puzzleScreen;
										settings = game.settings;
									}
								}
								currentScreen.dispose();
							}
							if (screen == 1001) {
								// Without a skin from the current screen, a new BoardScreen is
								// built with 1202, the value the 1202 branch forwards to the map's
								// game.
								if (t == null) {
									t = new BoardScreen(this, 1202);
								}

								currentScreen = new MathGameScreen(this, t, settings);
							} else if(screen == 1002) {

								if (t == null) {
									t = new BoardScreen(this, 1202);
								}

								currentScreen = new TwinPairsGame(this, t, settings);
							}
						} else if (pointer.intValue() == -8) {
							// -8 is a back step: the optional interstitial, then popScreen.
							if(this.statistics.ratePopUpTime>AdTimingConfig.getInterstitialTime() && this.statistics.rewardedTime>AdTimingConfig.getRewardedTime()){
								showInterstitialAd();
								this.statistics.ratePopUpTime=0;
							}
							popScreen();
							// Unlike the -3 path, the limits here are fixed at 300 and 600 rather
							// than read from remote settings; for example, ratePopUpTime2 320 with
							// showInterstitial false opens the rate screen.
							if (pointer.equals(-8) && !(currentScreen instanceof RateScreen) && statistics.showRatePopUp && !statistics.showRewarded &&
									(
											statistics.ratePopUpTime2 > 300f && !statistics.showInterstitial
													|| statistics.ratePopUpTime2 > 600f && statistics.showInterstitial
									)
							) {
								if (analytics != null && ((ActivityBridge) analytics).tracker != null) {
									((ActivityBridge) analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge) analytics, "PopUpRate"));
								}
								statistics.showInterstitial = true;
								statistics.showRatePopUp = false;
								switchScreen(42);
							}
						}
					}
				}
			}
			long end = System.currentTimeMillis() - timeMillis;
			GLES20.glClearColor(0.5F, 1.0F, 0.25F, 1.0F);
			// Clearing and overlay drawing happen only while a screen exists.
			if (currentScreen != null) {
				// The cream 250, 244, 227 on glClearColor's 0 to 1 scale; it replaces the colour
				// set just above whenever a screen exists.
				GLES20.glClearColor(250f / 255f, 244f / 255f, 227f / 255f, 0);
				GLES20.glClear(16384 | 256);
				currentScreen.renderOverlay();
			}
		}
		this.batch.l();
		this.batch.s();
	}

	/**
	 * Returns null while no menu skin is set.
	 */
	public c.b.a.l.r.l getMenuAtlas() {
		if(menuSkin != null)
			return menuSkin.getPack();
		else
			return null;
	}

	/**
	 * Disposes the top screen and makes its parent current, calling takeInput on it; a screen
	 * without a parent is disposed but not replaced.
	 */
	public void popScreen() {
		Screen temp = null;
		if (currentScreen != null) {
			temp = currentScreen.getParent();
			currentScreen.dispose();
		}
		if (temp != null) {
			currentScreen = temp;
			currentScreen.takeInput();
		}
	}
	/**
	 * Builds the screen for the message with the current screen as parent, without disposing it;
	 * unlisted values leave currentScreen unchanged.
	 */
	public void switchScreen(int pointer) {
		Screen prevScreen = currentScreen;

		if(pointer == 12){
			// The game selector keeps a main menu as its parent; from any other screen the packs
			// are reloaded and the selector gets no parent.
			if (prevScreen != null && prevScreen instanceof MainMenuScreen) {
			} else {
				prevScreen = null;
				gameData.loadPacks();
			}
			currentScreen = new GameSelectScreen(this, "game_selector.tmx", prevScreen);
		}else if(pointer == 7){
			currentScreen = new PauseScreen(this, pointer, prevScreen);
		}else if(pointer == 6) {
			currentScreen = new GameOverScreen(this, pointer, prevScreen);
		}else if(pointer == 11){
			currentScreen = new ChallengeScreen(this,"challengeCompleted.tmx", prevScreen);
		}else if(pointer == 13){
			currentScreen = new ResultScreen(this,"challengeKO.tmx", prevScreen);
		}else if(pointer == 10){
			currentScreen = new ChallengeScreen(this,"gameCompleted.tmx", prevScreen);
		}else if(pointer == 48){
			currentScreen = new ChallengeScreen(this,"gameCompletedMultiplayer.tmx", prevScreen);
		}else if(pointer == 22){
			currentScreen = new PushToStartScreen(this,pointer, prevScreen);
		}else if(pointer == 25){
			currentScreen = new OptionsMenuScreen(this,"gameMenuOptions.tmx", prevScreen);
		}else if(pointer== 37||pointer == 38){
			// these messages keep the current screen
		}else if(pointer == 2){
			currentScreen = new ConfirmDialog(this, pointer, prevScreen);
		}else if(pointer== 40){
			currentScreen = new PrivacyScreen(this, pointer, prevScreen);
		}else if(pointer == 42){			
				// Reset as the rate screen opens, so the wait before the next pop-up is measured
				// from now.
				statistics.ratePopUpTime2 = 0f;
				currentScreen = new RateScreen(this, "ScreenInfoRate.tmx", prevScreen);	
		}
	}
}
