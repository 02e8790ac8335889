/*
 * Builds a paged menu of the challenges for one challenge type, and turns a tap on an item into
 * game settings and a next-screen id. The constructor picks the challenge list from the screen
 * manager's catalog, creates the camera, batch and font, and then calls createWidgets.
 * createWidgets places the title, close and paging buttons from objects on the "botones" map
 * layer, and one ChallengeItem per challenge in slots on the "objetos" layer. Each frame,
 * updateFrame reads the id reported by the base scene. Paging ids rebuild widgets from pageItems,
 * and challenge ids fill settings and become 701 or 702.
 */
package app.ui.screens;

import app.ads.settings.GameSettings;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.model.Challenge;
import app.game.model.ChallengeCatalog;
import app.game.widgets.ChallengeItem;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.input.TouchInputHandler;
import app.platform.ActivityBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the challenges of one type, pageSize per page, with next/back buttons when they do not all
 * fit. pageItems keeps every item; widgets holds only the current page plus the buttons.
 */
public class ChallengeSelectScreen extends MapScene {
    /**
     * Set to null first in the constructor and then created there. dispose calls a() on it only
     * when it is non-null.
     */
    public c.b.a.l.r.b_2 font;

    /**
     * With 3, a list of 4 or more challenges gets the paging buttons and a list of exactly 3 does
     * not.
     */
    public int pageSize = 3;
    /**
     * Zero-based page now shown. Only updateFrame changes it, and only after the target page
     * passes its range check.
     */
    public int pageIndex;
    public c.b.a.l.r.l buttonSkin;
    /**
     * Boxed, but each == test against an int literal unboxes it, so the values are compared.
     */
    public Integer challengeType;
    /**
     * Every later read in this class checks it for null first, so a null list yields an empty menu
     * rather than a failure.
     */
    public ArrayList<Challenge> challenges;
    /**
     * Filled in challenge order by createWidgets. updateFrame takes slices of it that start at
     * pageSize × pageIndex.
     */
    public List<MapActor> pageItems;

    /**
     * challengeTypeCode 401 to 404 picks the catalog list. Any other code, or a missing challengeLoader
     * or catalog, leaves challenges null: no items and no paging buttons.
     */
    public ChallengeSelectScreen(ScreenManager screenManager, String mapPath, Screen parent, int challengeTypeCode) {
        super(screenManager, mapPath, parent);
        font = null;
        pageItems = new ArrayList<>();
        challengeType = challengeTypeCode;
        pageIndex = 0;
        this.screenManager = screenManager;
        // buttonSkin is used for the close and paging buttons and atlas for the challenge items.
        // Both hold the same menu atlas.
        buttonSkin = screenManager.getMenuAtlas();
        atlas = screenManager.getMenuAtlas();
        if (this.screenManager != null && this.screenManager.challengeLoader != null) {
            ChallengeCatalog catalog = this.screenManager.challengeLoader.challenges;
            if (challengeType == 401) {
                if (catalog != null) challenges = catalog.getClassicChallengesList();
            } else if (challengeType == 402) {
                if (catalog != null) challenges = catalog.getTestChallengesList();
            } else if (challengeType == 403) {
                if (catalog != null) challenges = catalog.getTrueFalseChallengesList();
            } else if (challengeType == 404) {
                if (catalog != null) challenges = catalog.getDragDropChallengesList();
            }
        }

        // The 540 and 960 on the next line are half of the 1080 and 1920 given here.
        camera = new c.b.a.l.i(1080, 1920);
        camera.a.e(540L, 960L, 0.0F);
        batch = new c.b.a.l.r.k();
        font = new c.b.a.l.r.b_2();
        font.n(c.b.a.l.b_2.E);
        // Must run after challenges is chosen, because both the paging buttons and the item list
        // depend on it.
        createWidgets();

        inputHandler = new TouchInputHandler(true);
        c.b.a.j.a.m inputSystem = b.e.c.a_2.j_2;
        synchronized (inputSystem) {
            inputSystem.I = inputHandler;
        }
        // The screen is reported under the name GameSelector, and only when the static analytics
        // object exists and its tracker is set.
        if (ScreenManager.analytics != null) {
            ActivityBridge bridge = (ActivityBridge) ScreenManager.analytics;
            if (bridge.tracker != null) {
                c.a.b.a.a_2.p(bridge, "GameSelector", bridge.activity);
            }
        }

    }

    @Override
    public void dispose() {
        // Calls a() on each non-null resource in order. An exception stops the remaining calls and
        // is swallowed, so no Exception leaves dispose.
        try {
            if (mapRenderer != null) mapRenderer.a();
            if (batch != null) batch.a();
            if (font != null) font.a();
        } catch (Exception ex) {
        }
    }

    @Override
    public Integer getBackId() {
        // 12 is also the close button's id, and updateFrame returns it unchanged.
        return 12;
    }

    /**
     * Runs two passes. The first matches "botones" objects by name, and the second gives each
     * challenge a slot from "objetos".
     */
    @Override
    public void createWidgets() {
        c.b.a.m.c_2 buttonLayer = mapRenderer.findLayer("botones");
        // The layer's objects are filtered by class. b bounds the loop and a is the name compared
        // below.
        c.b.a.r.a_2 buttonItems = (buttonLayer == null ? null : buttonLayer.j).c(c.b.a.m.e_2.class);

        for (int i = 0; i < buttonItems.b; i++) {
            c.b.a.m.e_2 props = (c.b.a.m.e_2) buttonItems.get(i);
            String name = props.a;
            // title matches in any case, while close, next and back must match exactly.
            if (name.equalsIgnoreCase("title")) {
                TableCell titleCell = new TableCell(props);
                titleCell.fontSize = 80;
                widgets.add(new TextLabel(this, titleCell, screenManager.gameData, -1, strings.getString("game.button.challenge.mode")));
            } else if (name.equals("close")) {
                widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "close", buttonSkin, 12, "", false));
            } else if (name.equals("next")) {
                // next and back test the same condition, so either both appear or neither does.
                // With pageSize 3, four challenges give both buttons and three give neither.
                if (challenges != null && pageSize < challenges.size()) {
                    // 30 and 31 are the ids that updateFrame uses to step pageIndex up and down.
                    widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "next_button", buttonSkin, 30, "", false));
                }
            } else if (name.equals("back")) {
                if (challenges != null && pageSize < challenges.size()) {
                    widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "back_button", buttonSkin, 31, "", false));
                }
            }
        }

        String title = "";
        String icon = "";
        // j indexes the object slots independently of i and wraps to 0 when the slots run out.
        // With 3 slots, challenges 0 to 5 use slots 0, 1, 2, 0, 1, 2, so every page reuses the
        // same positions.
        int j = 0;
        c.b.a.m.c_2 objectLayer = mapRenderer.findLayer("objetos");
        c.b.a.r.a_2 objectItems = (objectLayer == null ? null : objectLayer.j).c(c.b.a.m.e_2.class);

        // Each branch picks a title and icon by the challenge's position. Positions 4 and beyond
        // fall back to the first title and the operation_1 icon.
        if (challengeType == 401) {
            for (int i = 0; challenges != null && i < challenges.size(); i++) {
                if (i == 0) {
                    title = strings.getString("game.math-challenge.title.1");
                    icon = "round_mode";
                } else if (i == 1) {
                    title = strings.getString("game.math-challenge.title.2");
                    icon = "time_trial";
                } else if (i == 2) {
                    title = strings.getString("game.math-challenge.title.3");
                    icon = "survival";
                } else if (i == 3) {
                    title = strings.getString("game.math-challenge.title.4");
                    icon = "survival_extreme";
                } else {
                    title = strings.getString("game.math-challenge.title.1");
                    icon = "operation_1";
                }

                Challenge challenge = challenges.get(i);
                c.b.a.m.e_2 props = null;
                if (j >= objectItems.b) { // Devuelvo al primero
                    j = 0;
                }
                props = (c.b.a.m.e_2) objectItems.get(j);

                try {
                    TableCell cell = new TableCell(props);
                    cell.fontSize = 35;
                    // The item id is i + 101, so ids start at 101, past the close (12) and paging
                    // (30, 31) ids. updateFrame maps an id back with challenges.get(id - 101).
                    ChallengeItem item = new ChallengeItem(title, this, cell, screenManager.gameData, challenge, icon, atlas, i + 101, false);
                    // Only the first pageSize items start out on screen. All of them, shown or
                    // not, are added to pageItems for later paging.
                    if (i < pageSize) widgets.add(item);
                    pageItems.add(item);
                } catch (Exception ex) {
                    // A failing item is logged and left out of both lists. j still advances after
                    // the try, so the next challenge takes the following slot.
                    ex.printStackTrace();
                }
                j++;
            }
        } else if (challengeType == 402) {
            for (int i = 0; challenges != null && i < challenges.size(); i++) {
                if (i == 0) {
                    title = strings.getString("game.math-challenge.title.1");
                    icon = "round_mode";
                } else if (i == 1) {
                    title = strings.getString("game.math-challenge.title.2");
                    icon = "time_trial";
                } else if (i == 2) {
                    title = strings.getString("game.math-challenge.title.3");
                    icon = "survival";
                } else if (i == 3) {
                    title = strings.getString("game.math-challenge.title.4");
                    icon = "survival_extreme";
                } else {
                    title = strings.getString("game.math-challenge.title.1");
                    icon = "operation_1";
                }

                Challenge challenge = challenges.get(i);
                c.b.a.m.e_2 props = null;
                if (j >= objectItems.b) { // Devuelvo al primero
                    j = 0;
                }
                props = (c.b.a.m.e_2) objectItems.get(j);

                try {
                    TableCell cell = new TableCell(props);
                    cell.fontSize = 35;
                    ChallengeItem item = new ChallengeItem(title, this, cell, screenManager.gameData, challenge, icon, atlas, i + 101, false);
                    if (i < pageSize) widgets.add(item);
                    pageItems.add(item);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                j++;
            }
        } else if (challengeType == 403 || challengeType == 404) {
            // Types 403 and 404 share this branch. They differ only in the catalog list picked in
            // the constructor and in the id that updateFrame returns.
            for (int i = 0; challenges != null && i < challenges.size(); i++) {
                if (i == 0) {
                    title = strings.getString("game.math-challenge.title.1");
                    icon = "round_mode";
                } else if (i == 1) {
                    title = strings.getString("game.math-challenge.title.2");
                    icon = "time_trial";
                } else if (i == 2) {
                    title = strings.getString("game.math-challenge.title.3");
                    icon = "survival";
                } else if (i == 3) {
                    title = strings.getString("game.math-challenge.title.4");
                    icon = "survival_extreme";
                } else {
                    title = strings.getString("game.math-challenge.title.1");
                    icon = "operation_1";
                }

                Challenge challenge = challenges.get(i);
                c.b.a.m.e_2 props = null;
                if (j >= objectItems.b) { // Devuelvo al primero
                    j = 0;
                }
                props = (c.b.a.m.e_2) objectItems.get(j);

                try {
                    TableCell cell = new TableCell(props);
                    cell.fontSize = 35;
                    ChallengeItem item = new ChallengeItem(title, this, cell, screenManager.gameData, challenge, icon, atlas, i + 101, false);
                    if (i < pageSize) widgets.add(item);
                    pageItems.add(item);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                j++;
            }
        }

    }

    @Override
    public void takeInput() {
        // Builds a fresh handler and installs it through h() every time this runs, replacing the
        // one the constructor set. No lock is taken here.
        inputHandler = new TouchInputHandler(true);
        b.e.c.a_2.j_2.h(inputHandler);
    }

    @Override
    public Integer updateFrame(float delta) {
        // Ids map as follows: null and 12 pass through, 30 and 31 turn pages and become -1, and
        // 101 to 100 + size become 701 or 702. Any other id is returned unchanged.
        Integer id = super.updateFrame(delta);
        if (id == null || id.equals(12))
            return id;
        if (id == 30 || id == 31) {
            int index = pageIndex;
            if (id == 30) index++;
            else
            if (id == 31) index--;
            // The page count rounds up. For example, 7 items with pageSize 3 give ceil(2.33) = 3
            // pages, numbered 0 to 2. An index outside that range leaves widgets and pageIndex as
            // they were.
            int pages = (int)Math.ceil((float)pageItems.size() / (float)pageSize);
            if (index >= 0 && index < pages) {
                // Remove items and reload new Page
                widgets.clear();
                // Copies at most one page of items, stopping early at the end of the list. Page 2
                // of 7 items shows only item 6.
                for (int i = pageSize * index; i < pageItems.size(); i++) {
                    if (i >= pageSize * index + pageSize) break;
                    MapActor pageItem = pageItems.get(i);
                    widgets.add(pageItem);
                }

                // Clearing widgets also removed the title, close and paging buttons. They are
                // rebuilt as new objects from the "botones" layer, using the same rules as
                // createWidgets.
                c.b.a.m.c_2 buttonLayer = mapRenderer.findLayer("botones");
                c.b.a.r.a_2 buttonItems = (buttonLayer == null ? null : buttonLayer.j).c(c.b.a.m.e_2.class);

                for (int n = 0; n < buttonItems.b; n++) {
                    c.b.a.m.e_2 props = (c.b.a.m.e_2) buttonItems.get(n);
                    String name = props.a;
                    if (name.equalsIgnoreCase("title")) {
                        TableCell titleCell = new TableCell(props);
                        titleCell.fontSize = 80;
                        widgets.add(new TextLabel(this, titleCell, screenManager.gameData, -1, strings.getString("game.button.challenge.mode")));
                    } else if (name.equals("close")) {
                        widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "close", buttonSkin, 12, "", false));
                    } else if (name.equals("next")) {
                        if (challenges != null && pageSize < challenges.size()) {
                            widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "next_button", buttonSkin, 30, "", false));
                        }
                    } else if (name.equals("back")) {
                        if (challenges != null && pageSize < challenges.size()) {
                            widgets.add(new TextLabel2(this, new TableCell(props), screenManager.gameData, "back_button", buttonSkin, 31, "", false));
                        }
                    }
                }

                // Updated only after the new page is fully built.
                pageIndex = index;
            }
            // Every paging tap, in range or not, is reported to the caller as -1 rather than 30 or
            // 31.
            id = -1;
        } else if (challenges != null && id > 100 && id <= 100 + challenges.size()) {
            // create settings
            Challenge challenge = challenges.get(id - 101);
            // id is a challenge id from 101 here. A null challenge leaves settings at their
            // defaults.
            GameSettings settings = new GameSettings();
            if (challenge != null) {
                settings.challenge = challenge;
                settings.challengeId = challenge.getId();
                settings.players = challenge.getPlayers();
                settings.gameMode = challenge.getGameMode();
                settings.currentPlayer = challenge.getCurrentPlayer();
                settings.round = challenge.getRound();
                challenge.getSkinType().intValue();
                settings.maxTime = challenge.getMaxTime();
                settings.maxFails = challenge.getMaxFails();
                settings.maxRounds = challenge.getMaxRounds();
                challenge.getMaxTimeMemorize();
                settings.decreaseTime = challenge.isDecreaseTime();
                settings.localizedDescriptions = challenge.getDescriptions();
                settings.description = challenge.getDescription();
                settings.operationType = challenge.getOperationType();
                settings.qtyOperands = challenge.getQtyOperands();
                settings.hardness = challenge.getHardness();
            }
            // The filled settings replace the screen's settings field. The gameMode copied from
            // the challenge is then overwritten below according to challengeType.
            this.settings = settings;
            // id only chooses between these two branches, which set the same values. Type 404
            // returns 702 and the others 701. gameMode is 1400 for 401, 1401 for 402 and 1402 for
            // 403 and 404.
            if (id == 101) {
                boolean lastLevel = challengeType == 404;
                if (lastLevel) id = 702;
                else id = 701;
                if (challengeType == 402)
                    this.settings.gameMode = 1401;
                else if (challengeType == 401)
                    this.settings.gameMode = 1400;
                else
                if (challengeType == 403 || challengeType == 404)
                    this.settings.gameMode = 1402;
            } else {
                boolean lastLevel = challengeType == 404;
                if (lastLevel) id = 702;
                else id = 701;
                if (challengeType == 402)
                    this.settings.gameMode = 1401;
                else if (challengeType == 401)
                    this.settings.gameMode = 1400;
                else
                if (challengeType == 403 || challengeType == 404)
                    this.settings.gameMode = 1402;
            }
        }

        return id;
    }
}
