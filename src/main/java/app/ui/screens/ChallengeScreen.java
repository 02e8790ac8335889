/*
 * Shows a challenge results overlay. The constructor prepares drawing objects, then createWidgets
 * turns each object in the map layer "opciones" into a button or text widget, using one of three
 * layouts chosen from the parent GameScreen's settings. The chosen layout is stored in state.
 * After saving statistics and installing a touch handler, the constructor reads state to log one
 * analytics event on the UI thread. Value labels read the parent's GameSettings directly, while
 * global averages come from findStats, which looks up GameStats through the screen manager on
 * every call. renderOverlay draws the parent screen first and then this map and its widgets, and
 * dispose releases the batch and each widget in the same widgets collection the layouts fill.
 */
package app.ui.screens;

import android.app.Activity;

import app.ads.settings.AdSettings;
import app.ads.settings.GameScreen;
import app.ads.settings.GameSettings;
import app.ads.settings.GameStats;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.data.StatisticsStore;
import app.events.AdEventListener;
import app.game.mathguru.screen.TwinPairsGame;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.ToggleImage;
import app.input.TouchInputHandler;
import app.platform.ActivityBridge;
import app.platform.ActivityBridge.LogEventTask;
import app.util.TextUtils2;

/**
 * Relies on fields inherited from MapScene: parent, screenManager, mapRenderer, widgets, atlas,
 * camera, batch and strings, which supplies every localized title by key. Nothing in this class
 * removes widgets, so each layout method appends to whatever the collection already holds.
 */
public class ChallengeScreen extends MapScene {
    /**
     * Null until the constructor creates it, right after the batch, and passes it a single value
     * through n.
     */
    public c.b.a.l.r.b_2 font = null;
    /**
     * -1 until createWidgets runs. Then 2 means a max-failures challenge, 3 a max-time challenge and
     * 1 any other case, including no settings at all. The constructor reads it afterwards to pick
     * the analytics event name.
     */
    public int state = -1;

    /**
     * The steps run in a fixed order. createWidgets must run before the analytics block, because
     * that block branches on the state createWidgets sets. Statistics are saved after the widgets
     * are built, so the global values shown were read before this save.
     */
    public ChallengeScreen(ScreenManager screenManager, String mapPath, Screen parent) {
        // Receives the parent screen, which this class later reads only through super.parent. A
        // null parent is allowed: state 1 is then chosen and renderOverlay draws nothing beneath.
        super(screenManager, mapPath, parent);
        // Set from the argument before the atlas lookup and before createWidgets, which reads
        // gameData from this manager for every widget it builds.
        super.screenManager = screenManager;
        // The menu atlas is handed to every ToggleImage and TextLabel2 the layouts create, so it
        // has to be in place before createWidgets runs.
        this.atlas = super.screenManager.getMenuAtlas();
        // The camera is built from 1080 and 1920. The call that follows passes 540 and 960,
        // exactly half of each, with 0 as the third value.
        this.camera = new c.b.a.l.i(1080L, 1920L);
        this.camera.a.e(540L, 960L, 0.0F);
        // The batch must exist before createWidgets. renderOverlay later draws the widgets through
        // it, and dispose calls its a method.
        this.batch = new c.b.a.l.r.k();
        this.font = new c.b.a.l.r.b_2();
        this.font.n(c.b.a.l.b_2.E);
        // Must run after the camera, batch and atlas exist and before the analytics block, since
        // that block reads the state it sets. It reads the map renderer's "opciones" layer, so a
        // map without that layer makes construction throw here.
        createWidgets();

        ScreenManager manager = super.screenManager;

        // Statistics are saved only when statistics is set and the underlying screen is a
        // GameScreen. Other screens skip the save.
        if (manager != null && manager.statistics != null) {
            Screen underlyingScreen = super.parent;

            if (underlyingScreen != null) {
                if (underlyingScreen instanceof GameScreen) {
                    // The store comes from the same manager whose statistics field was just
                    // checked. A null store also skips the save, with no other effect.
                    StatisticsStore statisticsStore = manager.statisticsStore;

                    if (statisticsStore != null) {
                        statisticsStore.save();
                    }
                }
            }
        }
        this.inputHandler = new TouchInputHandler(true);
        c.b.a.j.a.m gdxInput = b.e.c.a_2.j_2;
        // The write is made while holding that same object's lock, so any code that synchronizes
        // on it sees the new handler once it acquires the lock.
        synchronized (gdxInput) {
            gdxInput.I = this.inputHandler;
        }

        // report how the challenge ended
        AdEventListener callback = ScreenManager.analytics;

        // analytics is a static field of ScreenManager, shared by every screen. When it is null,
        // no event is logged for any state.
        if (callback != null) {
            Activity uiActivity;
            LogEventTask runnable;

            if (state == 1) {
                // The cast requires the listener to be an ActivityBridge. Any other
                // AdEventListener implementation would throw ClassCastException here.
                ActivityBridge activityBridge = (ActivityBridge) callback;

                // Without a tracker the event is skipped, and nothing else in the constructor
                // depends on it.
                if (activityBridge.tracker != null) {
                    uiActivity = activityBridge.activity;
                    // Event names by state: 1 gives DesafioFinalizado, 2 gives
                    // DesafioMaxFallosFinalizado, 3 gives DesafioMaxTimeFinalizado. The final else
                    // reuses the state-1 name.
                    runnable = new LogEventTask(activityBridge, "DesafioFinalizado");

                    // runOnUiThread posts the task to the activity's UI thread, or runs it at once
                    // if the constructor is already on that thread. Either way LogEventTask runs
                    // on the UI thread, whichever thread builds this screen.
                    uiActivity.runOnUiThread(runnable);
                }
            } else {
                // The cast happens before state is tested, so a listener that is not an
                // ActivityBridge fails at this point for state 2, state 3 and any other value.
                ActivityBridge activityBridge = (ActivityBridge) callback;

                if (state == 2) {
                    if (activityBridge.tracker != null) {
                        uiActivity = activityBridge.activity;
                        runnable = new LogEventTask(activityBridge, "DesafioMaxFallosFinalizado");

                        uiActivity.runOnUiThread(runnable);
                    }
                } else if (state == 3) {
                    if (activityBridge.tracker != null) {
                        uiActivity = activityBridge.activity;
                        runnable = new LogEventTask(activityBridge, "DesafioMaxTimeFinalizado");

                        uiActivity.runOnUiThread(runnable);
                    }
                } else {
                    // Reached only when state is none of 1, 2 or 3. In this class createWidgets
                    // always sets one of them first.
                    if (activityBridge.tracker != null) {
                        uiActivity = activityBridge.activity;
                        runnable = new LogEventTask(activityBridge, "DesafioFinalizado");

                        uiActivity.runOnUiThread(runnable);
                    }
                }
            }
        }
    }

    @Override
    public Integer getBackId() {
        // Returns 12 for every layout and state.
        return 12;
    }

    @Override
    public void renderOverlay() {
        // The parent is rendered first in each frame, so its drawing comes before this screen's
        // map and widgets. A null parent just leaves that step out.
        Screen underlyingScreen = super.parent;

        if (underlyingScreen != null) {
            underlyingScreen.render();
        }
        // One camera drives both the map renderer and the batch: the map is drawn with the camera,
        // and the batch receives the camera's f value. The map and the widgets therefore share one
        // view.
        super.camera.c();
        super.mapRenderer.draw(super.camera);
        super.batch.u(super.camera.f);
        // Every widget draws between the batch's l and s calls, in the widgets collection's
        // iteration order. The layouts add widgets in the order they visit the layer's objects.
        super.batch.l();

        // A null widgets collection skips drawing, but the batch's s call still runs and pairs
        // with the l call above.
        if (super.widgets != null) {
            for (MapActor widget : super.widgets) {
                widget.draw(super.batch);
            }
        }
        super.batch.s();
    }

    @Override
    public void dispose() {
        // batch.a and the widget loop share one try. An exception from the batch therefore leaves
        // every widget undisposed, and an exception from one widget leaves the later ones
        // undisposed. In both cases the error is swallowed.
        try {
            // The null check lets dispose run on a screen whose batch was never created.
            if (super.batch != null) {
                super.batch.a();
            }
            // Unlike renderOverlay, there is no null check here. A null list throws and the catch
            // below absorbs it.
            for (MapActor widget : super.widgets) {
                widget.dispose();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the max-time layout (state 3). createWidgets reaches it only when settings exist,
     * maxFails is null or -1, and maxTime is neither null nor 0. In this layout 'time' carries the
     * rounds title, timeChallengeValue shows settings.round, failsChallengeValue shows
     * settings.totalFails, and timeGlobalValue shows the average fails from GameStats.
     */
    public final void buildResultItems() {
        Screen underlyingScreen = super.parent;
        GameSettings settings = null;

        // instanceof is false for a null parent, so settings stays null both when there is no
        // parent and when the parent is not a GameScreen.
        if (underlyingScreen instanceof GameScreen) {
            GameScreen gameScreen = (GameScreen) underlyingScreen;

            settings = gameScreen.settings;
        }
        // Used only by hitRateGlobalValue, to choose between the pairs hit rate and the plain hit
        // rate.
        boolean isTwinPairs = (super.parent instanceof TwinPairsGame);
        // A missing layer leaves the ternary null, and calling c on it throws
        // NullPointerException, so the map must define "opciones". The loop below reads the result
        // of c, which is given the e_2 class, through get.
        c.b.a.m.c_2 optionsLayer = this.mapRenderer.findLayer("opciones");
        c.b.a.r.a_2 layerObjects = (optionsLayer != null ? optionsLayer.j : null).c(c.b.a.m.e_2.class);

        for (int i = 0; i < layerObjects.b; i++) {
            c.b.a.m.e_2 actorConfig = (c.b.a.m.e_2) layerObjects.get(i);
            // The a value is the text matched by the chain below. Since equalsIgnoreCase is called
            // on it, a null value would throw NullPointerException.
            String actorName = actorConfig.a;

            // Matching ignores case, so "Close" also hits this branch. The chain stops at the
            // first match, so each object adds at most one widget, and a name with no branch adds
            // nothing.
            if (actorName.equalsIgnoreCase("close")) {
                TableCell tableCell = new TableCell(actorConfig);
                // Buttons are ToggleImage widgets built with the menu atlas. close and
                // challengeMenu pass -3, next passes 45 and scores passes 38; these values are
                // handed over unchanged.
                this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "close", atlas, -3));
            } else if (actorName.equalsIgnoreCase("challengeMenu")) {
                if (settings == null) {
                    // throw null raises NullPointerException. A challengeMenu object without
                    // settings therefore ends the build, and the objects after it get no widget.
                    throw null;
                }
                TableCell tableCell = new TableCell(actorConfig);
                this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "home", atlas, -3));
            } else if (actorName.equalsIgnoreCase("next")) {
                TableCell tableCell = new TableCell(actorConfig);
                this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "next", atlas, 45));
            } else if (actorName.equalsIgnoreCase("scores")) {
                TableCell tableCell = new TableCell(actorConfig);
                this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "rectangle", atlas, 38));
            } else if (actorName.equalsIgnoreCase("reward")) {
                // no widget for rewards
            } else if (actorName.equalsIgnoreCase("title")) {
                TableCell tableCell = new TableCell(actorConfig);
                // The size is set on the cell before the cell goes to the label. Titles use 60,
                // value rows 50, and global rows 35 to 45.
                tableCell.fontSize = 60;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.all.level.clear")));
            } else if (actorName.equalsIgnoreCase("time")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 50;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.simon.rounds.title")));
            } else if (actorName.equalsIgnoreCase("timeChallengeValue")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 50;
                // settings.round is read directly, so this branch needs non-null settings; a null
                // would throw NullPointerException.
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    String.valueOf(settings.round)));
            } else if (actorName.equalsIgnoreCase("fails")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 50;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.fails.title")));
            } else if (actorName.equalsIgnoreCase("failsChallengeValue")) {
                // Shows settings.totalFails under the fails title.
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 50;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    String.valueOf(settings.totalFails)));
            } else if (actorName.equalsIgnoreCase("hitRate")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 50;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.hit.rate.title")));
            } else if (actorName.equalsIgnoreCase("hitRateChallengeValue")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 50;
                // getHitRate's result becomes the label text as is, with no TextUtils2 formatting,
                // unlike hitRateValue in the default layout.
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    settings.getHitRate()));
            } else if (actorName.equalsIgnoreCase("timeGlobal")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.time.average.title")));
            } else if (actorName.equalsIgnoreCase("timeRoundGlobal")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 35;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.fails.average.title")));
            } else if (actorName.equalsIgnoreCase("timeGlobalValue")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                // When stats exist, findStats runs twice here: once to test for null and once more
                // to read the value. The shown value therefore comes from the second lookup.
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    (findStats() != null ? findStats().getAverageFails() : "---")));
            } else if (actorName.equalsIgnoreCase("roundGlobal")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 35;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.round.average.title")));
            } else if (actorName.equalsIgnoreCase("roundGlobalValue")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    (findStats() != null ? findStats().getAverageRounds() : "---")));
            } else if (actorName.equalsIgnoreCase("hitRateGlobal")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.hit.rate.average.title")));
            } else if (actorName.equalsIgnoreCase("hitRateGlobalValue")) {
                // Twin pairs games show getPairsHitRate, and every other parent shows getHitRate.
                if (isTwinPairs) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        (findStats() != null ? findStats().getPairsHitRate() : "---")));
                } else {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        (findStats() != null ? findStats().getHitRate() : "---")));
                }
            } else if (actorName.equalsIgnoreCase("globalStats")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 45;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.global.stats.title")));
            } else if (actorName.equalsIgnoreCase("challengeTitle")) {
                // challengeTitle and titleChallenge both show the completed-challenge title, at
                // sizes 65 and 70 respectively.
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 65;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.challenge.completed.title")));
            } else if (actorName.equalsIgnoreCase("challengeInfo")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                // Only challengeInfo sets a font face, in all three layouts. Every other label
                // leaves fontFace as the cell was built.
                tableCell.fontFace = "verdana";
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    settings.getLocalizedDescription(super.screenManager.gameData.getLanguageId())));
            } else if (actorName.equalsIgnoreCase("battleInfo")) {
                // Every "${X}" in the template becomes the winning player number. For example,
                // winner 2 turns "${X}" into "2".
                String text = strings.getString("game.simon.multiplayer.over")
                    .replace("${X}", String.valueOf(settings.winner));
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 60;
                // The battle result uses 60, the same size as the title row.
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
            } else if (actorName.equalsIgnoreCase("player1Info")) {
                // replace swaps every occurrence of ${X}, so a template that uses the placeholder
                // twice gets 1 in both places.
                String text = strings.getString("game.multiplayer.player").replace("${X}", "1");
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
            } else if (actorName.equalsIgnoreCase("player2Info")) {
                String text = strings.getString("game.multiplayer.player").replace("${X}", "2");
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
            } else if (actorName.equalsIgnoreCase("player1Value")) {
                // Player 1's value is correctCount and player 2's is wrongCount, each turned to
                // text with String.valueOf.
                String text = String.valueOf(settings.correctCount);
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
            } else if (actorName.equalsIgnoreCase("player2Value")) {
                String text = String.valueOf(settings.wrongCount);
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 40;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
            } else if (actorName.equalsIgnoreCase("finishBattle")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 35;
                // finishBattle is the only object built as a TextLabel2, with the rectangle image
                // from the atlas and with -2 and false passed unchanged.
                this.widgets.add(new TextLabel2(this, tableCell, super.screenManager.gameData, "rectangle", atlas, -2,
                    strings.getString("game.multiplayer.finish.battle"), false));
            } else if (actorName.equalsIgnoreCase("globalInfo")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 45;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.multiplayer.gobal.info")));
            } else if (actorName.equalsIgnoreCase("roundInfo")) {
                TableCell tableCell = new TableCell(actorConfig);
                // Round info and round value use 100, the largest size in these layouts.
                tableCell.fontSize = 100;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.mathGuru.simon.hud.roud.label")));
            } else if (actorName.equalsIgnoreCase("roundValue")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 100;
                // The same settings.round shown by timeChallengeValue in this layout, here at the
                // larger size.
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    String.valueOf(settings.round)));
            } else if (actorName.equalsIgnoreCase("titleChallenge")) {
                TableCell tableCell = new TableCell(actorConfig);
                tableCell.fontSize = 70;
                this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                    strings.getString("game.challenge.completed.title")));
            }
        }
    }

    /**
     * Chooses exactly one layout from the parent's settings and records it in state. For example,
     * maxFails 3 gives state 2 whatever maxTime holds; maxFails -1 with maxTime 60 gives state 3;
     * maxFails null with maxTime 0 gives state 1, as does a parent that is not a GameScreen.
     * States 2 and 1 build their widgets inline, while state 3 hands off to buildResultItems.
     */
    @Override
    public void createWidgets() {
        Screen underlyingScreen = super.parent;
        GameSettings settings = null;

        if (underlyingScreen instanceof GameScreen) {
            GameScreen gameScreen = (GameScreen) underlyingScreen;

            settings = gameScreen.settings;
        }

        // The null test comes first because calling intValue on a null Integer would throw. A
        // value of -1 falls through to the maxTime test.
        if (settings != null && settings.maxFails != null
                && settings.maxFails.intValue() != -1) { // max failures
            state = 2;

            // Max-fails layout. 'time' shows the time title with formatted elapsedTime, while
            // 'fails' shows the rounds title and failsChallengeValue shows settings.round. There
            // are no timeGlobal, timeValue, failsValue or hitRateValue branches, so such objects
            // get no widget here.
            boolean isTwinPairs = (super.parent instanceof TwinPairsGame);
            // Same layer lookup as the other layouts: a missing "opciones" layer throws before any
            // widget is added.
            c.b.a.m.c_2 optionsLayer = this.mapRenderer.findLayer("opciones");
            c.b.a.r.a_2 layerObjects = (optionsLayer != null ? optionsLayer.j : null).c(c.b.a.m.e_2.class);

            for (int i = 0; i < layerObjects.b; i++) {
                c.b.a.m.e_2 actorConfig = (c.b.a.m.e_2) layerObjects.get(i);
                String actorName = actorConfig.a;

                if (actorName.equalsIgnoreCase("close")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "close", atlas, -3));
                } else if (actorName.equalsIgnoreCase("challengeMenu")) {
                    // settings is non-null on this path, since the branch condition already tested
                    // it.
                    if (settings == null) {
                        throw null;
                    }
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "home", atlas, -3));
                } else if (actorName.equalsIgnoreCase("next")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "next", atlas, 45));
                } else if (actorName.equalsIgnoreCase("scores")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "rectangle", atlas, 38));
                } else if (actorName.equalsIgnoreCase("reward")) {
                    // no widget for rewards
                } else if (actorName.equalsIgnoreCase("title")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.all.level.clear")));
                } else if (actorName.equalsIgnoreCase("time")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.time.title")));
                } else if (actorName.equalsIgnoreCase("timeChallengeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        TextUtils2.formatTime(settings.elapsedTime)));
                } else if (actorName.equalsIgnoreCase("fails")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.simon.rounds.title")));
                } else if (actorName.equalsIgnoreCase("failsChallengeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    // The round count fills the failsChallengeValue slot in this layout, under the
                    // rounds title that 'fails' shows.
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        String.valueOf(settings.round)));
                } else if (actorName.equalsIgnoreCase("hitRate")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.hit.rate.title")));
                } else if (actorName.equalsIgnoreCase("hitRateChallengeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        settings.getHitRate()));
                } else if (actorName.equalsIgnoreCase("timeRoundGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 35;
                    // This time-per-round title sits over timeGlobalValue, which shows
                    // getAverageTime in this layout.
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.time.average.roud.title")));
                } else if (actorName.equalsIgnoreCase("timeGlobalValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        (findStats() != null ? findStats().getAverageTime() : "---")));
                } else if (actorName.equalsIgnoreCase("roundGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 35;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.round.average.title")));
                } else if (actorName.equalsIgnoreCase("roundGlobalValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        (findStats() != null ? findStats().getAverageRounds() : "---")));
                } else if (actorName.equalsIgnoreCase("hitRateGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.hit.rate.average.title")));
                } else if (actorName.equalsIgnoreCase("hitRateGlobalValue")) {
                    // Same choice as in the other layouts: pairs hit rate for twin pairs games,
                    // plain hit rate otherwise.
                    if (isTwinPairs) {
                        TableCell tableCell = new TableCell(actorConfig);
                        tableCell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                            (findStats() != null ? findStats().getPairsHitRate() : "---")));
                    } else {
                        TableCell tableCell = new TableCell(actorConfig);
                        tableCell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                            (findStats() != null ? findStats().getHitRate() : "---")));
                    }
                } else if (actorName.equalsIgnoreCase("globalStats")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.global.stats.title")));
                } else if (actorName.equalsIgnoreCase("challengeTitle")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 65;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.challenge.completed.title")));
                } else if (actorName.equalsIgnoreCase("challengeInfo")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    tableCell.fontFace = "verdana";
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        settings.getLocalizedDescription(super.screenManager.gameData.getLanguageId())));
                } else if (actorName.equalsIgnoreCase("battleInfo")) {
                    String text = strings.getString("game.simon.multiplayer.over")
                        .replace("${X}", String.valueOf(settings.winner));
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player1Info")) {
                    String text = strings.getString("game.multiplayer.player").replace("${X}", "1");
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player2Info")) {
                    String text = strings.getString("game.multiplayer.player").replace("${X}", "2");
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player1Value")) {
                    String text = String.valueOf(settings.correctCount);
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player2Value")) {
                    String text = String.valueOf(settings.wrongCount);
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("finishBattle")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 35;
                    this.widgets.add(new TextLabel2(this, tableCell, super.screenManager.gameData, "rectangle", atlas, -2,
                        strings.getString("game.multiplayer.finish.battle"), false));
                } else if (actorName.equalsIgnoreCase("globalInfo")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.multiplayer.gobal.info")));
                } else if (actorName.equalsIgnoreCase("roundInfo")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.mathGuru.simon.hud.roud.label")));
                } else if (actorName.equalsIgnoreCase("roundValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        String.valueOf(settings.round)));
                } else if (actorName.equalsIgnoreCase("titleChallenge")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 70;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.challenge.completed.title")));
                }
            }
        } else if (settings != null && settings.maxTime != null
                && settings.maxTime.intValue() != 0) { // max time
            state = 3;

            // state is set to 3 before the call, so it already reads 3 while buildResultItems
            // runs.
            buildResultItems();
        } else {
            // The default layout, also used when settings is null.
            state = 1;

            // This chain has branches the others lack: timeValue with formatted playTime,
            // failsValue with failCount, and hitRateValue with finalHitRate through
            // TextUtils2.format.
            boolean isTwinPairs = (super.parent instanceof TwinPairsGame);
            c.b.a.m.c_2 optionsLayer = this.mapRenderer.findLayer("opciones");
            c.b.a.r.a_2 layerObjects = (optionsLayer != null ? optionsLayer.j : null).c(c.b.a.m.e_2.class);

            for (int i = 0; i < layerObjects.b; i++) {
                c.b.a.m.e_2 actorConfig = (c.b.a.m.e_2) layerObjects.get(i);
                String actorName = actorConfig.a;

                if (actorName.equalsIgnoreCase("close")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "close", atlas, -3));
                } else if (actorName.equalsIgnoreCase("challengeMenu")) {
                    // With null settings this branch throws NullPointerException. So does the
                    // first later branch that reads a settings field, such as timeValue or
                    // failsValue. Widgets for objects handled before that point stay in the
                    // collection.
                    if (settings == null) {
                        throw null;
                    }
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "home", atlas, -3));
                } else if (actorName.equalsIgnoreCase("next")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "next", atlas, 45));
                } else if (actorName.equalsIgnoreCase("scores")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    this.widgets.add(new ToggleImage(this, tableCell, super.screenManager.gameData, "rectangle", atlas, 38));
                } else if (actorName.equalsIgnoreCase("reward")) {
                    // no widget for rewards
                } else if (actorName.equalsIgnoreCase("title")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.all.level.clear")));
                } else if (actorName.equalsIgnoreCase("time")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.time.title")));
                } else if (actorName.equalsIgnoreCase("timeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    // playTime feeds timeValue here, while elapsedTime feeds timeChallengeValue in
                    // the next branch. Both go through TextUtils2.formatTime.
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        TextUtils2.formatTime(settings.playTime)));
                } else if (actorName.equalsIgnoreCase("timeChallengeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        TextUtils2.formatTime(settings.elapsedTime)));
                } else if (actorName.equalsIgnoreCase("fails")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.fails.title")));
                } else if (actorName.equalsIgnoreCase("failsValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        String.valueOf(settings.failCount)));
                } else if (actorName.equalsIgnoreCase("failsChallengeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        String.valueOf(settings.totalFails)));
                } else if (actorName.equalsIgnoreCase("hitRate")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.hit.rate.title")));
                } else if (actorName.equalsIgnoreCase("hitRateValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    // finalHitRate is formatted with TextUtils2.format, while
                    // hitRateChallengeValue below uses getHitRate's result as is.
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        TextUtils2.format(settings.finalHitRate)));
                } else if (actorName.equalsIgnoreCase("hitRateChallengeValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        settings.getHitRate()));
                } else if (actorName.equalsIgnoreCase("timeGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.time.average.title")));
                } else if (actorName.equalsIgnoreCase("timeRoundGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 35;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.time.average.roud.title")));
                } else if (actorName.equalsIgnoreCase("timeGlobalValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        (findStats() != null ? findStats().getAverageTime() : "---")));
                } else if (actorName.equalsIgnoreCase("roundGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 35;
                    // In this layout the roundGlobal slot holds the fails-average title, and its
                    // value below comes from getAverageFails.
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.fails.average.title")));
                } else if (actorName.equalsIgnoreCase("roundGlobalValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        (findStats() != null ? findStats().getAverageFails() : "---")));
                } else if (actorName.equalsIgnoreCase("hitRateGlobal")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.hit.rate.average.title")));
                } else if (actorName.equalsIgnoreCase("hitRateGlobalValue")) {
                    if (isTwinPairs) {
                        TableCell tableCell = new TableCell(actorConfig);
                        tableCell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                            (findStats() != null ? findStats().getPairsHitRate() : "---")));
                    } else {
                        TableCell tableCell = new TableCell(actorConfig);
                        tableCell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                            (findStats() != null ? findStats().getHitRate() : "---")));
                    }
                } else if (actorName.equalsIgnoreCase("globalStats")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.global.stats.title")));
                } else if (actorName.equalsIgnoreCase("challengeTitle")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 65;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.challenge.completed.title")));
                } else if (actorName.equalsIgnoreCase("challengeInfo")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    tableCell.fontFace = "verdana";
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        settings.getLocalizedDescription(super.screenManager.gameData.getLanguageId())));
                } else if (actorName.equalsIgnoreCase("battleInfo")) {
                    String text = strings.getString("game.simon.multiplayer.over")
                        .replace("${X}", String.valueOf(settings.winner));
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player1Info")) {
                    String text = strings.getString("game.multiplayer.player").replace("${X}", "1");
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player2Info")) {
                    String text = strings.getString("game.multiplayer.player").replace("${X}", "2");
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player1Value")) {
                    String text = String.valueOf(settings.correctCount);
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("player2Value")) {
                    String text = String.valueOf(settings.wrongCount);
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1, text));
                } else if (actorName.equalsIgnoreCase("finishBattle")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 35;
                    this.widgets.add(new TextLabel2(this, tableCell, super.screenManager.gameData, "rectangle", atlas, -2,
                        strings.getString("game.multiplayer.finish.battle"), false));
                } else if (actorName.equalsIgnoreCase("globalInfo")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.multiplayer.gobal.info")));
                } else if (actorName.equalsIgnoreCase("roundInfo")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.mathGuru.simon.hud.roud.label")));
                } else if (actorName.equalsIgnoreCase("roundValue")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        String.valueOf(settings.round)));
                } else if (actorName.equalsIgnoreCase("titleChallenge")) {
                    TableCell tableCell = new TableCell(actorConfig);
                    tableCell.fontSize = 70;
                    this.widgets.add(new TextLabel(this, tableCell, super.screenManager.gameData, -1,
                        strings.getString("game.challenge.completed.title")));
                }
            }
        }
    }

    /**
     * Returns null when the screen is missing, is not a GameScreen, or statistics is unset. Callers
     * show "---" in that case. Each call resolves again and nothing is cached.
     */
    public final GameStats findStats() {
        Screen underlyingScreen = super.parent;
        GameStats foundStats = null;

        if (underlyingScreen != null) {
            if (underlyingScreen instanceof GameScreen) {
                GameScreen gameScreen = (GameScreen) underlyingScreen;
                // statistics is read at call time, so a manager whose statistics is set later is
                // picked up by the next call.
                AdSettings statsSource = super.screenManager.statistics;

                if (statsSource != null) {
                    // resolve receives the parent as a GameScreen. Whatever it returns, null
                    // included, is passed back unchanged.
                    foundStats = statsSource.resolve(gameScreen);
                }
            }
        }
        return foundStats;
    }
}
