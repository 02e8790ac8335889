/*
 * Builds the result screen shown when a game ends and reports the finish to analytics.
 * createWidgets picks one of three layouts from the parent GameScreen's settings, stores the
 * choice in mode, and turns the entries it recognises in the map's "opciones" layer into buttons
 * and text labels; addChallengeItems builds the time-limit layout. The constructor builds the
 * camera, batch and font, calls createWidgets, saves statistics when it can, installs a touch
 * handler and finally logs an event chosen by mode. getStats feeds the global-statistics labels,
 * and dispose frees the batch and widgets.
 */
package app.ui.screens;

import app.ads.settings.GameScreen;
import app.ads.settings.GameSettings;
import app.ads.settings.GameStats;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.platform.ActivityBridge;
import app.platform.ActivityBridge.LogEventTask;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.ToggleImage;
import app.input.TouchInputHandler;
import app.util.ScreenMetrics;
import app.util.TextUtils2;

/**
 * Reads many fields it does not declare, such as parent, screenManager, mapRenderer, widgets,
 * atlas, strings, camera, batch and inputHandler, which come from MapScene or a class above it.
 * ScreenManager.analytics is read as a static field.
 */
public class ResultScreen extends MapScene {
    /**
     * -1 before createWidgets. Then 2 when a fail limit is set, 3 when a time limit is set, and 1
     * otherwise. The constructor reads it to pick the popup event.
     */
    public int mode;
    /**
     * Built in the constructor before createWidgets runs.
     */
    public c.b.a.l.r.b_2 font;
    /**
     * Returns the stats that statistics resolves for the screen passed in. It returns null when
     * that screen is not a GameScreen or the manager has no statistics, and every label that uses
     * it shows "---" for null. The resolve runs again on each call.
     */
    public final GameStats getStats()
    {
      // The instanceof test is already false for a null parent, and it is what lets the cast below
      // succeed. The statistics check keeps resolve from being called on a missing object, so a
      // manager without statistics yields null rather than an exception.
      if(this.parent != null && this.parent instanceof GameScreen && screenManager.statistics != null)
          return screenManager.statistics.resolve((GameScreen)this.parent);
      return null;
    }

    /**
     * Builds the mode-3 widgets from the entries of the "opciones" layer. Its key table matches
     * the mode-2 branch of createWidgets, so a label change in one usually belongs in the other. It has
     * no "timeValue", "failsValue" or "hitRateValue" key, so those entries add nothing here.
     */
    public void addChallengeItems()
    {
        // settings stays null unless the parent is a GameScreen. Every key below that reads a
        // settings field then throws a NullPointerException, so this method needs a GameScreen
        // parent that carries settings.
        GameSettings settings = null;
        if(this.parent instanceof GameScreen)
            settings = ((GameScreen)this.parent).settings;
        // isGameScreen only steers which getter the "hitRateGlobalValue" label uses.
        boolean isGameScreen;
        if(this.parent instanceof GameScreen)
            isGameScreen = true;
        else
            isGameScreen = false;

        // findLayer has to return a layer for "opciones", or the chained calls throw a
        // NullPointerException. Entries are visited in the order get returns them, and each match
        // is appended to widgets, which this method never clears, so a second call would add a
        // second set of widgets.
        c.b.a.r.a_2 objects = this.mapRenderer.findLayer("opciones").j.c(c.b.a.m.e_2.class);
        for(int i = 0; i < objects.b; ++i)
        {
            // The key in config.a is compared with equalsIgnoreCase, so "Close" and "CLOSE" both
            // match "close". An entry whose key is null throws a NullPointerException on the first
            // comparison. The first matching branch wins, keys that match nothing add no widget,
            // and a key repeated in the layer adds one widget per copy.
            c.b.a.m.e_2 config = (c.b.a.m.e_2) objects.get(i);
            if(config.a.equalsIgnoreCase("close"))
                this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "close", this.atlas, Integer.valueOf(-3)));
            else if(config.a.equalsIgnoreCase("challengeMenu"))
            {
                // "challengeMenu" throws as soon as settings is null. The value keys below that
                // read settings fields need the same precondition. When createWidgets calls this for
                // mode 3, settings is never null, because that branch requires gameSettings !=
                // null.
                if(settings == null)
                    throw new NullPointerException();
                // "close" and "challengeMenu" both pass the id -3 and differ only in the image
                // name, "close" against "home"; "next" and "scores" pass 45 and 38.
                this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "home", this.atlas, Integer.valueOf(-3)));
            }
            else if(config.a.equalsIgnoreCase("next"))
                this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "next", this.atlas, 45));
            else if(config.a.equalsIgnoreCase("scores"))
                this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "rectangle", this.atlas, 38));
            else if(config.a.equalsIgnoreCase("reward"))
            {
                //do nothing
            }
            else if(config.a.equalsIgnoreCase("title"))
            {
                TableCell cell = new TableCell(config);
                // Every text entry builds its own TableCell from the entry and sets fontSize on it
                // before the label is made, so a size change touches only that label. Sizes in
                // this table run from 35 up to 100.
                cell.fontSize = 60;
                // Each TextLabel here gets -1 as its id. Its text comes from strings.getString
                // with a fixed key, so the shown words follow whatever language the strings object
                // holds.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.all.level.clear")));
            }
            else if(config.a.equalsIgnoreCase("time"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 50;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.time.title")));
            }
            else if(config.a.equalsIgnoreCase("timeChallengeValue"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 50;
                // The time value in this layout formats settings.elapsedTime with
                // TextUtils2.formatTime.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, TextUtils2.formatTime(settings.elapsedTime)));
            }
            else if(config.a.equalsIgnoreCase("fails"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 50;
                // The "fails" caption shows the rounds title in this layout and in mode 2, while
                // mode 1 shows "game.fails.title" for the same key.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.simon.rounds.title")));
            }
            else if(config.a.equalsIgnoreCase("failsChallengeValue"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 50;
                // Shows settings.round, the same value that "roundValue" shows at size 100.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.round)));
            }
            else if(config.a.equalsIgnoreCase("hitRate"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 50;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.hit.rate.title")));
            }
            else if(config.a.equalsIgnoreCase("hitRateChallengeValue"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 50;
                // The hit rate from settings is used as the label text directly, while the
                // counters elsewhere go through String.valueOf.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, settings.getHitRate()));
            }
            else if(config.a.equalsIgnoreCase("timeRoundGlobal"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 35;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.time.average.roud.title")));
            }
            else if(config.a.equalsIgnoreCase("timeGlobalValue"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 40;
                // When stats exist, getStats runs twice for this label, once for the null test and
                // once for the value, and each run calls resolve again.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getAverageTime() : "---"));
            }
            else if(config.a.equalsIgnoreCase("hitRateGlobalValue"))
            {
                if(isGameScreen)
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    // A GameScreen parent takes the global hit rate from getPairsHitRate.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getPairsHitRate() : "---"));
                }
                else
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    // Reached only when the parent is not a GameScreen. getStats needs that same
                    // GameScreen parent, so here it returns null and the label shows "---".
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getHitRate() : "---"));
                }
            }
            else if(config.a.equalsIgnoreCase("globalStats"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 45;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.global.stats.title")));
            }
            else if(config.a.equalsIgnoreCase("challengeTitle"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 65;
                // "challengeTitle" and "titleChallenge" show the same string, at sizes 65 and 70.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.challenge.completed.title")));
            }
            else if(config.a.equalsIgnoreCase("challengeInfo"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 40;
                // This is the only entry that overrides cell.fontFace, setting it to "verdana". The
                // text is the settings description for the language id taken from gameData.
                cell.fontFace = "verdana";
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, settings.getLocalizedDescription(this.screenManager.gameData.getLanguageId())));
            }
            else if(config.a.equalsIgnoreCase("battleInfo"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 60;
                // String.replace swaps every literal "${X}" in the text for settings.winner
                // without regex handling; a string lacking the marker is shown unchanged.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.simon.multiplayer.over").replace("${X}", String.valueOf(settings.winner))));
            }
            else if(config.a.equalsIgnoreCase("player1Info"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 40;
                // Both player captions reuse one string and substitute the literal player number,
                // "1" or "2".
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.player").replace("${X}", "1")));
            }
            else if(config.a.equalsIgnoreCase("player2Info"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 40;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.player").replace("${X}", "2")));
            }
            else if(config.a.equalsIgnoreCase("player1Value"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 40;
                // player1Value shows settings.correctCount and player2Value shows
                // settings.wrongCount.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.correctCount)));
            }
            else if(config.a.equalsIgnoreCase("player2Value"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 40;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.wrongCount)));
            }
            else if(config.a.equalsIgnoreCase("finishBattle"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 35;
                // "finishBattle" is the only text entry built as a TextLabel2, passing the
                // "rectangle" image, the id -2 and a final argument of false.
                this.widgets.add(new TextLabel2(this, cell, this.screenManager.gameData, "rectangle", this.atlas, -2, strings.getString("game.multiplayer.finish.battle"), false));
            }
            else if(config.a.equalsIgnoreCase("globalInfo"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 45;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.gobal.info")));
            }
            else if(config.a.equalsIgnoreCase("roundInfo"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 100;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.mathGuru.simon.hud.roud.label")));
            }
            else if(config.a.equalsIgnoreCase("roundValue"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 100;
                // The round counter is shown at the largest size in the table, matching its
                // "roundInfo" caption.
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.round)));
            }
            else if(config.a.equalsIgnoreCase("titleChallenge"))
            {
                TableCell cell = new TableCell(config);
                cell.fontSize = 70;
                this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.challenge.completed.title")));
            }
        }

    }

    @Override
    public void createWidgets()
    {
        // gameSettings stays null for any parent that is not a GameScreen, which sends
        // createWidgets down the mode 1 branch.
        GameSettings gameSettings = null;
        if(this.parent instanceof GameScreen)
        {
            // A negative errors count on the resolved stats is set to 0 before any label is built.
            // With a parent of another type or no statistics, nothing is changed here.
            if(this.getStats() != null && getStats().errors < 0)
                getStats().errors = 0;
        }

        if(this.parent instanceof GameScreen)
            gameSettings = ((GameScreen) this.parent).settings;

        // The limits are tested fail limit first. For example, maxFails 3 with maxTime 60 gives
        // mode 2; maxFails -1 or null with maxTime 60 gives mode 3; maxFails null with maxTime 0
        // or null gives mode 1. A maxFails of -1 counts as having no fail limit.
        if(gameSettings != null && gameSettings.maxFails != null && gameSettings.maxFails.intValue() != -1)
        {
            this.mode = 2;
            // This re-reads the parent's settings. In this branch it is the same object as
            // gameSettings, so settings itself is non-null for every key below.
            GameSettings settings = null;
            if(this.parent instanceof GameScreen)
                settings = ((GameScreen) this.parent).settings;

            boolean isGameScreen;
            if(this.parent instanceof GameScreen)
                isGameScreen = true;
            else
                isGameScreen = false;

            // As in addChallengeItems, widgets are appended to the list the screen already holds.
            c.b.a.r.a_2 objects = this.mapRenderer.findLayer("opciones").j.c(c.b.a.m.e_2.class);
            for(int i = 0; i < objects.b; ++i)
            {
                c.b.a.m.e_2 config = (c.b.a.m.e_2) objects.get(i);
                if(config.a.equalsIgnoreCase("close"))
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "close", this.atlas, Integer.valueOf(-3)));
                else if(config.a.equalsIgnoreCase("challengeMenu"))
                {
                    // This throw cannot fire in mode 2, because the branch test already requires
                    // gameSettings to be non-null.
                    if(settings == null)
                        throw new NullPointerException();
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "home", this.atlas, Integer.valueOf(-3)));
                }
                else if(config.a.equalsIgnoreCase("next"))
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "next", this.atlas, 45));
                else if(config.a.equalsIgnoreCase("scores"))
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "rectangle", this.atlas, 38));
                else if(config.a.equalsIgnoreCase("reward"))
                {
                    //do nothing
                }
                else if(config.a.equalsIgnoreCase("title"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.all.level.clear")));
                }
                else if(config.a.equalsIgnoreCase("time"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.time.title")));
                }
                else if(config.a.equalsIgnoreCase("timeChallengeValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    // In mode 2 the time shown is the elapsed time kept in settings.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, TextUtils2.formatTime(settings.elapsedTime)));
                }
                else if(config.a.equalsIgnoreCase("fails"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.simon.rounds.title")));
                }
                else if(config.a.equalsIgnoreCase("failsChallengeValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    // "failsChallengeValue" shows settings.round in this branch as well.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.round)));
                }
                else if(config.a.equalsIgnoreCase("hitRate"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.hit.rate.title")));
                }
                else if(config.a.equalsIgnoreCase("hitRateChallengeValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, settings.getHitRate()));
                }
                else if(config.a.equalsIgnoreCase("timeRoundGlobal"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 35;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.time.average.roud.title")));
                }
                else if(config.a.equalsIgnoreCase("timeGlobalValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getAverageTime() : "---"));
                }
                else if(config.a.equalsIgnoreCase("hitRateGlobalValue"))
                {
                    if(isGameScreen)
                    {
                        TableCell cell = new TableCell(config);
                        cell.fontSize = 40;
                        // Both global-value keys go through getStats, which returns null when the
                        // manager has no statistics, and the label then shows "---".
                        this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getPairsHitRate() : "---"));
                    }
                    else
                    {
                        TableCell cell = new TableCell(config);
                        cell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getHitRate() : "---"));
                    }
                }
                else if(config.a.equalsIgnoreCase("globalStats"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.global.stats.title")));
                }
                else if(config.a.equalsIgnoreCase("challengeTitle"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 65;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.challenge.completed.title")));
                }
                else if(config.a.equalsIgnoreCase("challengeInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    cell.fontFace = "verdana";
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, settings.getLocalizedDescription(this.screenManager.gameData.getLanguageId())));
                }
                else if(config.a.equalsIgnoreCase("battleInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 60;
                    // The winner value is substituted as text; String.valueOf also turns a null
                    // object into "null".
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.simon.multiplayer.over").replace("${X}", String.valueOf(settings.winner))));
                }
                else if(config.a.equalsIgnoreCase("player1Info"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.player").replace("${X}", "1")));
                }
                else if(config.a.equalsIgnoreCase("player2Info"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.player").replace("${X}", "2")));
                }
                else if(config.a.equalsIgnoreCase("player1Value"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.correctCount)));
                }
                else if(config.a.equalsIgnoreCase("player2Value"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.wrongCount)));
                }
                else if(config.a.equalsIgnoreCase("finishBattle"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 35;
                    // As in the other layouts, "finishBattle" is a TextLabel2 rather than a
                    // TextLabel.
                    this.widgets.add(new TextLabel2(this, cell, this.screenManager.gameData, "rectangle", this.atlas, -2, strings.getString("game.multiplayer.finish.battle"), false));
                }
                else if(config.a.equalsIgnoreCase("globalInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.gobal.info")));
                }
                else if(config.a.equalsIgnoreCase("roundInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.mathGuru.simon.hud.roud.label")));
                }
                else if(config.a.equalsIgnoreCase("roundValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.round)));
                }
                else if(config.a.equalsIgnoreCase("titleChallenge"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 70;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.challenge.completed.title")));
                }
            }

        }
        else if(gameSettings != null && gameSettings.maxTime != null && gameSettings.maxTime.intValue() != 0)
        {
            // maxTime is compared with 0, not -1. When no fail limit applies, any non-zero value,
            // including a negative one, selects mode 3.
            this.mode = 3;
            // Called only when the parent is a GameScreen with non-null settings, which the branch
            // test guarantees.
            this.addChallengeItems();
        }
        else
        {
            // Mode 1 is also the fallback for a parent that is not a GameScreen. settings is then
            // null, so the layer must hold only keys that do not read settings, or building
            // throws.
            this.mode = 1;
            GameSettings settings = null;
            if(this.parent instanceof GameScreen)
                settings = ((GameScreen) this.parent).settings;
            boolean isGameScreen;
            if(this.parent instanceof GameScreen)
                isGameScreen = true;
            else
                isGameScreen = false;

            // Mode 1 recognises three keys that the other layouts lack: "timeValue", "failsValue"
            // and "hitRateValue".
            c.b.a.r.a_2 objects = this.mapRenderer.findLayer("opciones").j.c(c.b.a.m.e_2.class);

            for(int i = 0; i < objects.b; ++i)
            {
                c.b.a.m.e_2 config = (c.b.a.m.e_2) objects.get(i);
                if(config.a.equalsIgnoreCase("close"))
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "close", this.atlas, Integer.valueOf(-3)));
                else if(config.a.equalsIgnoreCase("challengeMenu"))
                {
                    // In this branch settings can be null when the parent is not a GameScreen, and
                    // then this throws as soon as a "challengeMenu" entry is met.
                    if(settings == null)
                        throw new NullPointerException();
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "home", this.atlas, Integer.valueOf(-3)));
                }
                else if(config.a.equalsIgnoreCase("next"))
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "next", this.atlas, 45));
                else if(config.a.equalsIgnoreCase("scores"))
                    this.widgets.add(new ToggleImage(this, new TableCell(config), this.screenManager.gameData, "rectangle", this.atlas, 38));
                else if(config.a.equalsIgnoreCase("reward"))
                {
                    //do nothing
                }
                else if(config.a.equalsIgnoreCase("title"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.all.level.clear")));
                }
                else if(config.a.equalsIgnoreCase("time"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.time.title")));
                }
                else if(config.a.equalsIgnoreCase("timeValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    // Mode 1 shows playTime under "timeValue" and elapsedTime under
                    // "timeChallengeValue".
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, TextUtils2.formatTime(settings.playTime)));
                }
                else if(config.a.equalsIgnoreCase("timeChallengeValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, TextUtils2.formatTime(settings.elapsedTime)));
                }
                else if(config.a.equalsIgnoreCase("fails"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    // Mode 1 captions "fails" with the fails title, where modes 2 and 3 use the
                    // rounds title.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.fails.title")));
                }
                else if(config.a.equalsIgnoreCase("failsValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    // "failsValue" shows settings.failCount, a different field from the totalFails
                    // shown under "failsChallengeValue".
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.failCount)));
                }
                else if(config.a.equalsIgnoreCase("failsChallengeValue"))
                {
                    // In mode 1 this key shows settings.totalFails. Modes 2 and 3 show settings.round
                    // for the same key.
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.totalFails)));
                }
                else if(config.a.equalsIgnoreCase("hitRate"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.hit.rate.title")));
                }
                else if(config.a.equalsIgnoreCase("hitRateValue"))
                {
                    // "hitRateValue" exists only in mode 1 and formats playTime.
                    // "hitRateChallengeValue" uses getHitRate() instead.
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, TextUtils2.format(settings.playTime)));
                }
                else if(config.a.equalsIgnoreCase("hitRateChallengeValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 50;
                    // As in modes 2 and 3, the challenge hit rate comes from settings.getHitRate.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, settings.getHitRate()));
                }
                else if(config.a.equalsIgnoreCase("timeRoundGlobal"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 35;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.time.average.roud.title")));
                }
                else if(config.a.equalsIgnoreCase("timeGlobalValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getAverageTime() : "---"));
                }
                else if(config.a.equalsIgnoreCase("hitRateGlobalValue"))
                {
                    if(isGameScreen)
                    {
                        TableCell cell = new TableCell(config);
                        cell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getPairsHitRate() : "---"));
                    }
                    else
                    {
                        TableCell cell = new TableCell(config);
                        cell.fontSize = 40;
                        this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, getStats() != null ? getStats().getHitRate() : "---"));
                    }
                }
                else if(config.a.equalsIgnoreCase("globalStats"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.global.stats.title")));
                }
                else if(config.a.equalsIgnoreCase("challengeTitle"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 65;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.challenge.completed.title")));
                }
                else if(config.a.equalsIgnoreCase("challengeInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    cell.fontFace = "verdana";
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, settings.getLocalizedDescription(this.screenManager.gameData.getLanguageId())));
                }
                else if(config.a.equalsIgnoreCase("battleInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 60;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.simon.multiplayer.over").replace("${X}", String.valueOf(settings.winner))));
                }
                else if(config.a.equalsIgnoreCase("player1Info"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.player").replace("${X}", "1")));
                }
                else if(config.a.equalsIgnoreCase("player2Info"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.player").replace("${X}", "2")));
                }
                else if(config.a.equalsIgnoreCase("player1Value"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    // The counts go through String.valueOf, so a count of 0 is shown as "0" and
                    // not left blank.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.correctCount)));
                }
                else if(config.a.equalsIgnoreCase("player2Value"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 40;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.wrongCount)));
                }
                else if(config.a.equalsIgnoreCase("finishBattle"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 35;
                    this.widgets.add(new TextLabel2(this, cell, this.screenManager.gameData, "rectangle", this.atlas, -2, strings.getString("game.multiplayer.finish.battle"), false));
                }
                else if(config.a.equalsIgnoreCase("globalInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 45;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.multiplayer.gobal.info")));
                }
                else if(config.a.equalsIgnoreCase("roundInfo"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 100;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.mathGuru.simon.hud.roud.label")));
                }
                else if(config.a.equalsIgnoreCase("roundValue"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 100;
                    // "roundValue" reads settings.round in every mode.
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, String.valueOf(settings.round)));
                }
                else if(config.a.equalsIgnoreCase("titleChallenge"))
                {
                    TableCell cell = new TableCell(config);
                    cell.fontSize = 70;
                    this.widgets.add(new TextLabel(this, cell, this.screenManager.gameData, -1, strings.getString("game.challenge.completed.title")));
                }
            }

        }

    }

    /**
     * This class never assigns parent, screenManager or atlas itself. createWidgets reads them
     * right after the super call, so they must already be set by then.
     */
    public ResultScreen(ScreenManager manager, String name, Screen screen)
    {
        super(manager, name, screen);
        // font is cleared here and built a few steps later, before createWidgets runs.
        this.font = null;
        // -1 means createWidgets has not run yet. Each of its three branches overwrites it with 1, 2 or
        // 3.
        this.mode = -1;
        // The camera is sized to the virtual screen size from ScreenMetrics, not to the device's
        // size.
        this.camera = new c.b.a.l.i((float)ScreenMetrics.virtualWidth, (float)ScreenMetrics.virtualHeight);
        // Half the virtual width and height use integer division before the float cast, so a width
        // of 1281 gives 640.0, not 640.5.
        this.camera.a.e((float)(ScreenMetrics.virtualWidth / 2), (float)(ScreenMetrics.virtualHeight / 2), 0.0F);
        // The batch created here is the one dispose frees first.
        this.batch = new c.b.a.l.r.k();
        this.font = new c.b.a.l.r.b_2();
        this.font.n(c.b.a.l.b_2.E);
        // createWidgets needs the camera, atlas and font to exist already, so it runs after they are
        // built. It also sets mode, which the popup choice below reads, so it must stay ahead of
        // the analytics block.
        this.createWidgets();
        // The statistics are saved only when the manager has statistics, the screen passed in is
        // a GameScreen and statisticsStore exists. Any of these being null just skips the save.
        if(this.screenManager != null && this.screenManager.statistics != null)
        {
            if(this.parent != null && this.parent instanceof GameScreen)
            {
                // save is called once for each construction of this screen that passes all three
                // tests, after the labels have been built.
                if(this.screenManager.statisticsStore != null)
                    this.screenManager.statisticsStore.save();
            }
        }

        // Created after createWidgets; the next step makes the Android input deliver touches to this
        // handler.
        this.inputHandler = new TouchInputHandler(true);
        // route touch events of the Android input to this screen's handler
        c.b.a.j.a.m androidInput = b.e.c.a_2.j_2;
        // The handler is assigned while the input object's monitor is held, so any thread that
        // later locks the same object sees the new handler.
        synchronized(androidInput)
        {
            // This overwrites any handler that was set earlier, and dispose does not reset it.
            androidInput.I = this.inputHandler;
        }

        // The mode picks the event name handed to LogEventTask. Mode 1, and any value not listed,
        // sends "DesafioFinalizado", mode 2 sends "DesafioMaxFallosFinalizado" and mode 3 sends
        // "DesafioMaxTimeFinalizado". ScreenManager.analytics must be an ActivityBridge here or
        // the cast throws. The task is posted with runOnUiThread, not run inline, and nothing is
        // posted when analytics or its popUp is null. Every branch returns, so a statement added
        // after this block would be skipped in modes 2 and 3 and whenever popUp is null.
        if(ScreenManager.analytics != null)
            if(this.mode != 1)
            {
                if(this.mode != 2)
                {
                    if(this.mode == 3)
                    {
                        // Each branch tests the bridge's tracker field. A null tracker returns
                        // from the constructor without posting anything.
                        if(((ActivityBridge)ScreenManager.analytics).tracker == null)
                            return;
                        ((ActivityBridge)ScreenManager.analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge)ScreenManager.analytics, "DesafioMaxTimeFinalizado"));
                        return;
                    }

                    else
                    {
                        if(((ActivityBridge)ScreenManager.analytics).tracker == null)
                            return;
                        ((ActivityBridge)ScreenManager.analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge)ScreenManager.analytics, "DesafioFinalizado"));
                        return;
                    }
                }
                else
                {
                    if(((ActivityBridge)ScreenManager.analytics).tracker == null)
                        return;
                    ((ActivityBridge)ScreenManager.analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge)ScreenManager.analytics, "DesafioMaxFallosFinalizado"));
                    return;
                }
            }

            else
            {
                // Inside this block, mode 1 with a non-null tracker is the only path that reaches
                // the end of the constructor without a return. A null analytics reference also
                // reaches the end, skipping the whole block.
                if(((ActivityBridge)ScreenManager.analytics).tracker == null)
                    return;
                ((ActivityBridge)ScreenManager.analytics).activity.runOnUiThread(new LogEventTask((ActivityBridge)ScreenManager.analytics, "DesafioFinalizado"));
            }

    }

    @Override
    public Integer getBackId()
    {
        // Returns the fixed id 12 whatever the mode or parent. Nothing in this class reads it.
        return Integer.valueOf(12);
    }

    /**
     * Frees the batch first, then each widget. One try covers both steps. An exception from the
     * batch or from any widget stops the disposals that remain, and the exception is dropped
     * without being reported.
     */
    @Override
    public void dispose()
    {
        try
        {
            // A null batch is skipped, so the widgets are still disposed.
            if(this.batch != null)
                this.batch.a();
            for(MapActor widget : this.widgets)
            {
                // Widgets are disposed in list order. The list is not cleared afterwards, so a
                // second dispose call would reach the same widgets again.
                widget.dispose();
            }

        }
        catch(Exception ignored)
        {
        }

    }



}
