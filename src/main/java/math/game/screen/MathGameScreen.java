/*
 * Runs an arithmetic quiz screen one frame at a time. Each frame, updateFrame reads input and
 * advances a GameState machine. The machine builds an Expression and shows it on the overlay,
 * collects an answer from the ChoiceButton tiles, checks it, then starts the next round or ends
 * the run. gameType, copied from settings.gameMode, decides how answers arrive: as digit and
 * control tiles that compose a number (1400), as tiles holding candidate results (1401), or as two
 * tiles judging a shown result (1402). Counters such as errors, correctAnswers, round and
 * totalTime are shared across states and are folded into settings by saveStats and commitResults.
 * update() and onBackPressed move the state from outside updateFrame, and updateFrame returns null
 * or an Integer code to its caller.
 */
package math.game.screen;

import app.platform.ActivityBridge;
import app.ads.settings.GameScreen;
import app.ads.settings.GameSettings;
import app.ads.settings.GameStats;
import app.ads.settings.ScreenManager;
import app.game.widgets.MapActor;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.ToggleImage;
import app.puzzle.model.ChoiceButton;
import app.puzzle.model.Expression;
import app.puzzle.model.GameObject;
import app.puzzle.screen.BoardScreen;
import app.puzzle.screen.Screen;
import app.util.ObjectPools;
import app.events.AdEventListener;
import c.b.a.m.e_2;
import c.b.a.m.i.h;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * Screen for the arithmetic game in three modes chosen by gameType. Each call to updateFrame moves it
 * through the GameState machine.
 */
public class MathGameScreen extends GameScreen {

    /**
     * A state never moves to the next one except inside updateFrame, onBackPressed or update. Most
     * states advance by one step per frame.
     */
    public enum GameState {
        /**
         * Starting state. The first frame moves straight to GAME_ITEMS_INIT without doing anything
         * else.
         */
        NOTHING,
        /**
         * Stays here, calling animateTiles each frame, until animateTiles reports that every tile
         * has settled and sets INIT.
         */
        GAME_ITEMS_INIT,
        /**
         * The INIT branch hides the HUD and returns 22 on every frame but never changes the state
         * itself; update() is what moves it on to LOAD_OPERATION.
         */
        INIT,
        /**
         * Set by NEXT_ROUND and onBackPressed, and it always lasts exactly one frame.
         */
        INIT_NEXT_ROUND,
        LOAD_OPERATION,
        SHOW_OPERATION,
        READ_OPERATION,
        /**
         * Held for resultTime seconds so the correct or incorrect overlay stays visible before
         * OK_OPERATION or KO_OPERATION.
         */
        CHECK_RESULT_OPERATION,
        /**
         * OK_OPERATION and KO_OPERATION each last one frame and then pass to NEXT_ROUND.
         */
        OK_OPERATION,
        KO_OPERATION,
        NEXT_ROUND,
        /**
         * Returns 6 on every frame it is held.
         */
        GAME_OVER,
        /**
         * Chooses the end code from the player mode, and in mode 0x96 may be redirected to
         * CHALLENGE_COMPLETED by checkGameOver.
         */
        CLEAR_GAME,
        /**
         * Returns 11 and calls saveStats and commitResults on every frame it is held; the branch
         * never leaves this state.
         */
        CHALLENGE_COMPLETED
    }

    /**
     * Passed to every new Expression, and replaced by settings.qtyOperands when settings exist.
     */
    public int operandCount = 2;
    /**
     * Taken from ObjectPools in the constructor and pushed back onto ObjectPools.randomPool in
     * dispose.
     */
    public Random random;
    /**
     * Tile captured on touch-down in READ_OPERATION. Later hits are ignored until a tap or
     * drag-end acts on it and clears it.
     */
    public ChoiceButton activeTile;

    /**
     * Current problem. evaluate() is called again wherever the correct result is needed, so this
     * must stay set from LOAD_OPERATION until the round ends.
     */
    public Expression problem;
    /**
     * Problems generated since the last clear, handed to each new Expression. Cleared on rounds
     * divisible by 10 and on retry.
     */
    public List<Expression> problems = new ArrayList<Expression>();
    /**
     * Digits typed in mode 1400, in entry order, so the top of the stack is the last digit typed
     * and the answer widget shows the stack bottom to top.
     */
    public Stack<Integer> inputDigits = new Stack<Integer>();
    /**
     * Null until an answer is given. In modes 1401 and 1402 it holds the tapped tile's value, not
     * a typed number.
     */
    public Integer answer = null;
    /**
     * Sign chosen with the -3 tile. It is never applied to answer; CHECK_RESULT_OPERATION flips
     * the expected result's sign instead.
     */
    public boolean negative = false;
    /**
     * Power of ten applied to the next digit popped during submission. Reset to 0 at the start of
     * each submission.
     */
    public Integer digitIndex = 1;

    // 1400 classic, 1401 test, 1402 true/false
    public int gameType = 1400;

    public GameState state = GameState.NOTHING;

    /**
     * Seconds the result overlay holds. The hint appears at one third of it, and it is reset to 1
     * every round and on retry.
     */
    public float resultTime = 1.0f;

    /**
     * Sums frame deltas in CHECK_RESULT_OPERATION. It is reset when a wrong answer finishes and in
     * NEXT_ROUND, so a correct answer's time is cleared only there.
     */
    public float elapsed = 0;
    /**
     * Keeps the hint to a single showing per wrong answer. Cleared when the wrong-answer delay
     * ends.
     */
    public boolean hintShown = false;
    /**
     * When true, the next animateTiles call lifts the tiles off their places instead of moving
     * them home. That call itself clears it.
     */
    public boolean firstRound = true;
    /**
     * In READ_OPERATION, each time tileResetTimer reaches this many seconds, every tile is redrawn
     * with its off image. At 60 fps that is about every 45 frames.
     */
    public float tileResetDelay = 0.75F;
    public float tileResetTimer = 0;

    /**
     * Seconds allowed for the whole run. 0 means no limit, and the HUD then counts up instead of
     * down.
     */
    public float timeLimit = 0;
    /**
     * Sum of frame deltas in every state except NOTHING and INIT, restarted on retry.
     */
    public float totalTime = 0;
    /**
     * Wrong answers over the whole run. In challenge games it is reloaded from settings.totalFails
     * each round.
     */
    public int errors = 0;
    /**
     * Wrong answers in the current round only. saveStats adds it to settings.totalFails, and
     * NEXT_ROUND then zeroes it.
     */
    public int roundFailures = 0;
    /**
     * -1 means no error limit. Otherwise the run ends only when errors exceeds it, so with 3 the
     * fourth error ends the run.
     */
    public int maxErrors = -1;
    public int correctAnswers = 0;
    public int roundSuccesses = 0;
    /**
     * 1-based. After each round it is copied from the incremented settings.round.
     */
    public int round = 1;
    /**
     * -1 means endless. When settings exist but give no value, it defaults to 10.
     */
    public int maxRounds = -1;
    public Integer operationType;
    /**
     * Difficulty handed to Expression. NEXT_ROUND raises it one step at a time from 200 up to 204.
     */
    public int hardness = 200;


    // True/false mode: whether the shown result is the correct one
    public boolean answerIsTrue = false;

    /**
     * Copies limits, operation setup and mode from settings into the fields above, and logs a
     * start event for the mode.
     */
    public MathGameScreen(ScreenManager screenManager, Screen screen, GameSettings settings) {
        super(screenManager, screen, settings);
        // Must be returned in dispose; without that the pool loses this generator.
        random = ObjectPools.obtainRandom();

        if (this.settings != null) {
            // In the 0x97 mode, nextInt(2) + 1 picks player 1 or 2 at random to start.
            if (this.settings.players == 0x97) {
                this.settings.currentPlayer = (random.nextInt(2) + 1);
            }

            if (this.settings.maxTime != null) {
                timeLimit = this.settings.maxTime;
            }

            if (this.settings.maxFails != null) {
                maxErrors = this.settings.maxFails;
            }


            // A missing maxRounds becomes 10, so a game with settings is endless only when
            // maxRounds is set explicitly to -1.
            maxRounds = this.settings.maxRounds != null ? this.settings.maxRounds : 10;

            if (maxRounds != -1) {
                // Round display starts at round 1, as "1/10" when a limit of 10 exists or "1" when
                // endless.
                overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, "1/" + maxRounds);
            } else
                overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, "1");

            // These overwrite the field defaults, so the defaults apply only when settings is
            // null.
            this.operationType = this.settings.operationType;
            operandCount = this.settings.qtyOperands;
            hardness = this.settings.hardness;
            gameType = this.settings.gameMode;

        }

        AdEventListener analyticsService = ScreenManager.analytics;

        // Posts one event name through runOnUiThread. Null settings logs like mode 1400, and any
        // mode other than 1400 to 1402 logs nothing.
        if (analyticsService != null) {
            if (this.settings == null) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "ClassicGame"));
                }
            } else if (this.settings.gameMode == 1400) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "ClassicGame"));
                }
            } else if (this.settings.gameMode == 1401) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "TestGame"));
                }
            } else if (this.settings.gameMode == 1402) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "TrueFalseGame"));
                }
            }
        }

        // Sets the statistics object's showRatePopUp flag whenever screenManager and its
        // statistics are present.
        if (this.screenManager != null) {
            if (this.screenManager.statistics != null) {
                this.screenManager.statistics.showRatePopUp = true;
            }
        }
    }


    @Override
    public void dispose() {
        // Returns the generator to the pool only when the pool exists; otherwise it is simply
        // dropped.
        super.dispose();
        Stack<Random> generatorPool = ObjectPools.randomPool;

        if (null != generatorPool) {
            generatorPool.push(random);
        }
    }

    /**
     * Advances the state machine by at most one step per call, then runs the timer, game-over,
     * round-limit and back-press checks that apply in every state. Returns null to keep going or a
     * code such as 22, 6, 10, 11, 0x30, -1 or -4.
     */
    @Override
    public Integer updateFrame(float delta) {
        Integer result = null;

        // Read on every frame whatever the state, so a press never carries over to a later frame;
        // it is acted on only near the end of the method.
        boolean backPressed = viewportSetup.inputHandler.consumeBackPressed();

        if (state.equals(GameState.NOTHING)) {
            state = GameState.GAME_ITEMS_INIT;
        } else if (state.equals(GameState.GAME_ITEMS_INIT)) {
            // The first call only lifts the tiles; later calls move them home until all have
            // settled and the state becomes INIT.
            animateTiles();
        } else if (state.equals(GameState.INIT)) {
            // Each hidden widget is also reset by setHudVisible, so stale text is cleared before
            // the first problem.
            setHudVisible(TwinPairsScreen.remainingTimeLabelId, false);
            setHudVisible(TwinPairsScreen.watchId, false);
            setHudVisible(TwinPairsScreen.roundsId, false);
            setHudVisible(TwinPairsScreen.hudId, false);
            setHudVisible(TwinPairsScreen.roundsQtyId, false);
            setHudVisible(TwinPairsScreen.infoWriteLabelId, false);
            setHudVisible(TwinPairsScreen.player1Id, false);
            setHudVisible(TwinPairsScreen.player1PointsId, false);
            setHudVisible(TwinPairsScreen.player2Id, false);
            setHudVisible(TwinPairsScreen.player2PointsId, false);
            setHudVisible(TwinPairsScreen.playerInfoId, false);
            setHudVisible(TwinPairsScreen.failsId, false);
            setHudVisible(TwinPairsScreen.failsQtyId, false);
            setHudVisible(TwinPairsScreen.successId, false);
            setHudVisible(TwinPairsScreen.successQtyId, false);
            setHudVisible(TwinPairsScreen.problemId, false);
            result = 22;
        } else if (state.equals(GameState.INIT_NEXT_ROUND)) {
            // animateTiles may set INIT here, but the next line overwrites it, so the next state
            // is always LOAD_OPERATION.
            animateTiles();
            state = GameState.LOAD_OPERATION;
        } else if (state.equals(GameState.LOAD_OPERATION)) {
            // Clears the history on rounds 10, 20, 30 and so on, just before the new problem is
            // created.
            if (round % 10 == 0) {
                problems.clear();
            }
            // The new problem is built from the current settings fields and the history list, then
            // added to that list.
            problem = new Expression(operationType, operandCount, hardness, problems);
            problems.add(problem);
            // Shows the problem with "?" in place of the result at size 100, and blanks the answer
            // widget, before the shrink loop below fits the text.
            overlay.setWidgetEnabled(TwinPairsScreen.problemId, true);
            overlay.setWidgetData(TwinPairsScreen.problemId, problem.toString(), "?", 100);
            overlay.setWidgetEnabled(TwinPairsScreen.answerId, true);
            overlay.setWidgetData(TwinPairsScreen.answerId, "", "", 100);
            boolean doAgain;
            int fontSize = 80;
            // Each pass re-renders the problem 10 points smaller, for as long as a problem widget
            // still reports truncated text. If none does, fontSize stays at 80. Otherwise it ends
            // 10 below the last size used, and that is the size the true/false result is drawn at.
            do {
                doAgain = false;
                for (final MapActor item : overlay.widgets) {
                    if ((item.actorId != null) && (item.actorId.equals(TwinPairsScreen.problemId))) {
                        if (item.isTextTruncated()) {
                            overlay.setWidgetData(TwinPairsScreen.problemId, problem.toString(), "?", fontSize);
                            fontSize = fontSize - 10;
                            doAgain = true;
                        }
                    }
                }
            } while (doAgain == true);

            // Mode 1402: a coin flip decides whether the shown result is real. If not, it is moved
            // 1 to 10 either way; for example, 12 with adding 0 and amount 3 shows 9.
            if (gameType == 1402) {
                answerIsTrue = (random.nextInt(2) == 1);
                int shownResult = 0;
                if (answerIsTrue) {
                    shownResult = problem.evaluate();
                } else {
                    int adding = random.nextInt(2);
                    int amount = random.nextInt(10) + 1;

                    if (adding == 0) {
                        shownResult = problem.evaluate() - amount;
                    } else {
                        shownResult = problem.evaluate() + amount;
                    }
                }

                // Replaces the "?" with the result to be judged, at the size the shrink loop
                // arrived at.
                overlay.setWidgetData(TwinPairsScreen.problemId, problem.toString(), String.valueOf(shownResult), fontSize);
            } else if (gameType == 1401) {
                int trueAnswer = problem.evaluate();
                // The correct answer goes to one random tile
                ArrayList<Integer> values = new ArrayList<Integer>();

                // The tile for the correct answer is chosen uniformly; Random.nextInt throws when
                // there are no tiles, so mode 1401 needs at least one.
                int truePosition = (random.nextInt(toggleButtons.size()));

                for (int i = 0; i < toggleButtons.size(); i++) {
                    ChoiceButton actual = toggleButtons.get(i);

                    if (i == truePosition) {
                        actual.value = trueAnswer;
                        actual.setText(String.valueOf(trueAnswer));
                        actual.updateSize();
                    } else {
                        // Other tiles get distinct non-zero offsets from the correct answer
                        boolean contain = false;
                        int value = 0;
                        do {
                            // nextInt(20) - 10 gives -10 to 9, and only 19 of those offsets are
                            // non-zero, so at most 20 tiles can be filled. For example, trueAnswer
                            // 7 with offset -3 gives 4.
                            value = random.nextInt(20) - 10;

                            contain = values.contains(value) || value == 0;
                        } while (contain);

                        int falseAnswer = trueAnswer + value;
                        actual.value = falseAnswer;
                        actual.setText(String.valueOf(falseAnswer));
                        actual.updateSize();

                        values.add(value);
                    }
                }
            }

            // LOAD_OPERATION always lasts one frame.
            state = GameState.SHOW_OPERATION;
        } else if (state.equals(GameState.SHOW_OPERATION)) {
            if (firstRound) {
                setHudVisible(TwinPairsScreen.remainingTimeLabelId, true);
                setHudVisible(TwinPairsScreen.roundsId, false);
                setHudVisible(TwinPairsScreen.watchId, true);
                setHudVisible(TwinPairsScreen.hudId, true);
                setHudVisible(TwinPairsScreen.infoWriteLabelId, false);
                setHudVisible(TwinPairsScreen.playerInfoId, false);
                setHudVisible(TwinPairsScreen.failsId, false);
                setHudVisible(TwinPairsScreen.failsQtyId, false);
                setHudVisible(TwinPairsScreen.successId, false);
                setHudVisible(TwinPairsScreen.successQtyId, false);
                setHudVisible(TwinPairsScreen.problemId, true);
                setHudVisible(TwinPairsScreen.remainingTimeLabelId, false);
                overlay.setWidgetValue(TwinPairsScreen.remainingTimeLabelId, String.valueOf(totalTime));
            }
            // Shows the problem and draws every tile unpressed before input is read.
            setHudVisible(TwinPairsScreen.problemId, true);
            refreshTiles(null, false);

            state = GameState.READ_OPERATION;
        } else if (state.equals(GameState.READ_OPERATION)) {
            // The HUD is set visible again on every frame spent in READ_OPERATION.
            setHudVisible(TwinPairsScreen.remainingTimeLabelId, true);
            setHudVisible(TwinPairsScreen.watchId, true);
            setHudVisible(TwinPairsScreen.roundsId, true);
            setHudVisible(TwinPairsScreen.hudId, true);
            setHudVisible(TwinPairsScreen.roundsQtyId, true);
            setHudVisible(TwinPairsScreen.infoWriteLabelId, true);
            setHudVisible(TwinPairsScreen.failsId, true);
            setHudVisible(TwinPairsScreen.failsQtyId, true);
            setHudVisible(TwinPairsScreen.successId, true);
            setHudVisible(TwinPairsScreen.successQtyId, true);
            setHudVisible(TwinPairsScreen.problemId, true);

            // In the 0x97 mode the timer and round widgets give way to both players' scores and a
            // turn label chosen by settings.currentPlayer.
            if (settings != null) {
                if (settings.players == 0x97) {
                    setHudVisible(TwinPairsScreen.remainingTimeLabelId, false);
                    setHudVisible(TwinPairsScreen.watchId, false);
                    setHudVisible(TwinPairsScreen.roundsId, false);
                    setHudVisible(TwinPairsScreen.player1Id, true);
                    setHudVisible(TwinPairsScreen.player1PointsId, true);
                    setHudVisible(TwinPairsScreen.player2Id, true);
                    setHudVisible(TwinPairsScreen.player2PointsId, true);
                    setHudVisible(TwinPairsScreen.playerInfoId, true);

                    if (this.settings.currentPlayer == 1) {
                        overlay.setWidgetText(TwinPairsScreen.playerInfoId, bundle.getString("game.mathGuru.twin.pairs.hud.player.1.turn.label"), null);
                    } else if (this.settings.currentPlayer == 2)
                        overlay.setWidgetText(TwinPairsScreen.playerInfoId, bundle.getString("game.mathGuru.twin.pairs.hud.player.2.turn.label"), null);
                }
            }

            // Input is read only while the inherited active flag is set; the tile reset timer
            // below runs either way.
            if (active) {
                boolean tapped = viewportSetup.inputHandler.consumeTap();
                boolean down = viewportSetup.inputHandler.touchDown;
                boolean dragEnd = viewportSetup.inputHandler.consumeDragEnded();

                // A touch held down or a tap both start hit-testing, so a tile lights up while the
                // finger is still down.
                if ((down || tapped)) {
                    ChoiceButton hitTile = null;
                    // Hit-testing runs only while interactive is set, and that flag is set again at the
                    // end of every frame.
                    if (interactive && (this.activeTile == null)) {
                        pressTime += b.e.c.a_2.h.b();

                        // The object from obtainVector3 is zeroed and pushed back onto vector3Pool
                        // after the loop; if the pool is null it is not returned.
                        c.b.a.n.l touched = ObjectPools.obtainVector3();

                        int touchX = b.e.c.a_2.j_2.b();
                        int touchY = b.e.c.a_2.j_2.c();

                        c.b.a.n.n.b_2 ray = camera.a(touchX, touchY);

                        touched.a = Math.round(ray.a.a);
                        touched.b = Math.round(ray.a.b);
                        touched.c_4 = Math.round(ray.a.c_4);

                        // Unmatched tiles under the touch point load their on image (or the "ko"
                        // variant in mode 1401 when the value is not the result), and the others
                        // load off. replace swaps every "on" substring, so "x_on" becomes "x_ko".
                        for (int i = 0; i < toggleButtons.size(); i++) {
                            ChoiceButton actual = toggleButtons.get(i);
                            if ((activeTile == null) || (actual == activeTile)) {
                                if (!actual.matched) {
                                    if (actual.getBounds().a(touched.a, touched.b)) {
                                        if ((gameType != 1401) || actual.value.equals(problem.evaluate())) {
                                            actual.loadImage(actual.onImageName);
                                        } else actual.loadImage(actual.onImageName.replace("on", "ko"));

                                        hitTile = actual;
                                    } else actual.loadImage(actual.offImageName);
                                }
                            }
                        }

                        Stack<c.b.a.n.l> vectorPool = ObjectPools.vector3Pool;
                        if (vectorPool != null) {
                            touched.a = 0.0F;
                            touched.b = 0.0F;
                            touched.c_4 = 0.0F;
                            vectorPool.push(touched);
                        }
                    }

                    // The hit tile is kept until release. If several tiles contain the point, the
                    // last one in the list wins.
                    if (activeTile == null)
                        activeTile = hitTile;
                }

                // A tap or drag-end acts on the captured tile; a release over no tile only clears
                // activeTile.
                if (tapped || dragEnd) {
                    if (activeTile != null) {
                        // Draws the released tile as pressed; the periodic reset below turns it
                        // off again.
                        refreshTiles(activeTile, true);
                        if (gameType == 1400) {
                            // Negative values are control tiles: -1 deletes, -2 submits, -3
                            // toggles the sign. Any value of zero or more is pushed as one digit.
                            if (activeTile.value < 0) {
                                if (activeTile.value == -1) {
                                    // Removes the last digit, or the sign when there are no digits
                                    if ((inputDigits != null) && (!inputDigits.isEmpty())) {
                                        inputDigits.pop();
                                    } else {
                                        negative = false;
                                        updateSignTile();
                                    }
                                    state = GameState.READ_OPERATION;
                                    // Display text is the sign followed by the stack from bottom
                                    // to top; for example, negative with 4 then 2 typed shows
                                    // "-42".
                                    String written = negative ? "-" : "";
                                    Object[] digits = inputDigits.toArray();

                                    for (Object digit : digits) {
                                        written = written + digit.toString();
                                    }
                                    overlay.setWidgetValue(TwinPairsScreen.answerId, written);
                                    overlay.refreshWidget(TwinPairsScreen.answerId);
                                } else if (activeTile.value == -2) {
                                    // Submits the digits entered so far
                                    digitIndex = 0;
                                    answer = null;
                                    while (!inputDigits.isEmpty()) {
                                        int digit = inputDigits.pop();
                                        // Digits pop last-typed first, so the first one popped is
                                        // the units. For example, typing 4 then 2 pops 2, then 4 ×
                                        // 10, which gives 42. An empty stack leaves no
                                        // answer, which counts as wrong.
                                        answer = (digitIndex == 0) ? digit : (answer + (digit * ((int) Math.pow(10, digitIndex))));
                                        digitIndex += 1;
                                    }
                                    // The check happens on the next frame. The stack is now empty,
                                    // so input for the next problem starts fresh.
                                    state = GameState.CHECK_RESULT_OPERATION;
                                } else if (activeTile.value == -3) {
                                    // Toggles the sign
                                    negative = !negative;
                                    updateSignTile();
                                    String written = negative ? "-" : "";
                                    Object[] digits = inputDigits.toArray();

                                    for (Object digit : digits) {
                                        written = written + digit.toString();
                                    }
                                    overlay.setWidgetValue(TwinPairsScreen.answerId, written);
                                    overlay.refreshWidget(TwinPairsScreen.answerId);
                                }
                            } else {
                                // Any tile value of zero or more is pushed as typed; the answer is
                                // rebuilt from the stack only on submission.
                                if (inputDigits == null)
                                    inputDigits = new Stack<Integer>();
                                inputDigits.push(activeTile.value);
                                String written = negative ? "-" : "";
                                Object[] digits = inputDigits.toArray();
                                for (Object digit : digits) {
                                    written = written + digit.toString();
                                }
                                overlay.setWidgetValue(TwinPairsScreen.answerId, written);
                                overlay.refreshWidget(TwinPairsScreen.answerId);
                                state = GameState.READ_OPERATION;
                            }
                        } else if (gameType == 1401) {
                            // Mode 1401 takes the tile's value as the answer at once and shows it
                            // in the answer widget.
                            answer = activeTile.value;
                            state = GameState.CHECK_RESULT_OPERATION;
                            overlay.setWidgetValue(TwinPairsScreen.answerId, String.valueOf(answer));
                            overlay.refreshWidget(TwinPairsScreen.answerId);
                        } else if (gameType == 1402) {
                            // Mode 1402 stores the raw tile value (-1 or -2) and shows nothing;
                            // CHECK_RESULT_OPERATION reads that code.
                            answer = activeTile.value;
                            state = GameState.CHECK_RESULT_OPERATION;
                        }
                    }
                    // Cleared on every release, so the next press can capture a new tile.
                    activeTile = null;
                }
            }

            // Counts even while no input arrives, so tiles return to their off image at most
            // tileResetDelay seconds after being pressed.
            tileResetTimer += delta;

            if (tileResetTimer >= tileResetDelay) {
                tileResetTimer = 0;
                refreshTiles(null, false);
            }
        } else if (state.equals(GameState.CHECK_RESULT_OPERATION)) {
            // Runs every frame until resultTime has passed, recomputing the verdict from the same
            // answer each time.
            int trueAnswer = problem.evaluate();
            // The typed answer is never negative, so the sign is moved onto the expected value.
            // For a problem of -5, choosing minus and typing 5 gives trueAnswer 5 and answer 5,
            // which is correct; for a problem of 5 it gives -5 and is wrong.
            if (negative) {
                trueAnswer *= -1;
            }

            boolean isOk = false;
            if (gameType == 1402) {
                // Tile -2 answers "true", tile -1 answers "false"
                if (((answer != null) && (answer.equals(-2)) && (answerIsTrue))
                        || (answer.equals(-1)) && (!answerIsTrue)) {
                    isOk = true;
                }
            } else {
                // A null answer, such as a submission with no digits, never matches.
                if ((answer != null) && (answer.equals(trueAnswer))) {
                    isOk = true;
                }
            }

            // elapsed builds up over several frames. The correct or incorrect overlay stays up
            // until resultTime (1 s) has passed, and only then does the state move on.
            if (isOk) {
                // Counters below rise once, because the state leaves CHECK_RESULT_OPERATION in the
                // same step.
                elapsed += delta;
                overlay.setWidgetEnabled(TwinPairsScreen.correctId, true);
                if (elapsed >= resultTime) {
                    correctAnswers += 1;
                    roundSuccesses += 1;

                    state = GameState.OK_OPERATION;

                    // In the 0x97 mode each correct answer is worth 10 points. Player 1's score is
                    // kept in settings.correctCount and player 2's in settings.wrongCount; for
                    // example, player 2 at 20 moves to 30.
                    if (settings != null) {
                        if (settings.players == 0x97) {
                            int score;

                            if (settings.currentPlayer == 2) {
                                score = settings.wrongCount + 10;
                                settings.wrongCount = score;

                                overlay.setWidgetText(TwinPairsScreen.player2PointsId, String.valueOf(score), null);
                            } else {
                                score = settings.correctCount + 10;
                                settings.correctCount = score;

                                overlay.setWidgetText(TwinPairsScreen.player1PointsId, String.valueOf(score), null);
                            }
                        }
                    }
                }
            } else {
                elapsed += delta;
                // In mode 1401 the correct tile is redrawn with its on image every frame, so the
                // player can see it.
                overlay.setWidgetEnabled(TwinPairsScreen.incorrectId, true);
                if ((gameType == 1401)) {
                    for (int i = 0; i < toggleButtons.size(); i++) {
                        ChoiceButton actual = toggleButtons.get(i);

                        if ((gameType == 1401) && actual.value.equals(problem.evaluate())) {
                            actual.loadImage(actual.onImageName);
                        }
                    }
                }

                // When the delay ends, elapsed and hintShown are cleared so that the next wrong
                // answer gets its full delay and its own hint.
                if (elapsed >= resultTime) {
                    state = GameState.KO_OPERATION;
                    elapsed = 0.0f;
                    hintShown = false;

                    // In the 0x97 mode a wrong answer adds no error (NEXT_ROUND passes the turn). In
                    // other modes it counts toward the error limit and hides the problem.
                    if ((settings != null) && (settings.players == 0x97)) {

                        // Only the turn label is hidden and the current player's unchanged score
                        // is redrawn; no error is counted.
                        setHudVisible(TwinPairsScreen.playerInfoId, false);
                        if (settings.currentPlayer == 1) {
                            overlay.setWidgetText(TwinPairsScreen.player1PointsId, String.valueOf(settings.correctCount), null);
                        } else {
                            overlay.setWidgetText(TwinPairsScreen.player2PointsId, String.valueOf(settings.wrongCount), null);
                        }
                    } else {
                        errors += 1;
                        roundFailures += 1;

                        overlay.setWidgetValue(TwinPairsScreen.failsQtyId, String.valueOf(errors));

                        overlay.setWidgetVisible(TwinPairsScreen.problemId, false);
                        overlay.setWidgetVisible(TwinPairsScreen.answerId, false);
                    }
                } else if ((elapsed >= resultTime / 3.0f) && (!hintShown)) {
                    hintShown = true;

                    // The hint shows the problem's own result, whatever sign the player set.
                    trueAnswer = problem.evaluate();
                    overlay.setWidgetVisible(TwinPairsScreen.problemId, true);

                    overlay.setWidgetValue(TwinPairsScreen.answerId, String.valueOf(trueAnswer));
                    overlay.refreshWidget(TwinPairsScreen.answerId);
                    overlay.setWidgetVisible(TwinPairsScreen.answerId, true);

                    // Same shrinking loop as in LOAD_OPERATION, but now fitting the true result in
                    // place of "?".
                    boolean doAgain;
                    int fontSize = 80;
                    do {
                        doAgain = false;
                        for (final MapActor item : overlay.widgets) {
                            if ((item.actorId != null) && (item.actorId.equals(TwinPairsScreen.problemId))) {
                                if (item.isTextTruncated()) {
                                    overlay.setWidgetData(TwinPairsScreen.problemId, problem.toString(), String.valueOf(trueAnswer), fontSize);
                                    fontSize = fontSize - 10;
                                    doAgain = true;
                                }
                            }
                        }
                    } while (doAgain == true);
                }
            }
        } else if ((state.equals(GameState.OK_OPERATION)) || (state.equals(GameState.KO_OPERATION))) {
            state = GameState.NEXT_ROUND;
        } else if (state.equals(GameState.NEXT_ROUND)) {
            // Moves at most one level per call, and each level needs the one before. Reaching
            // round 45 still at 200 gives 201, then 202, 203 and 204 over the next three rounds. A
            // hardness from settings that is not 200 to 203 never changes.
            if ((round > 15) && (hardness == 200)) {
                hardness = 201;
            } else if ((round > 30) && (hardness == 201)) {
                hardness = 202;
            } else if ((round > 40) && (hardness == 202)) {
                hardness = 203;
            } else if ((round > 50) && (hardness == 203)) {
                hardness = 204;
            }
            // Another round follows while round is below maxRounds; with maxRounds 10, finishing
            // round 10 leads to CLEAR_GAME.
            if ((maxRounds == -1) || (round < maxRounds)) {
                // With a randomized BoardScreen skin, the board is reshuffled, atlas is reloaded,
                // and each tile's off image is renamed from the new label; on images are left as
                // they were.
                if ((skinProvider != null) && (skinProvider.isRandomized())) {
                    if (skinProvider instanceof BoardScreen) {
                        ((BoardScreen) skinProvider).reshuffle();
                        if (skinProvider != null) {
                            atlas = skinProvider.getPack();
                        }

                        for (int i = 0; i < toggleButtons.size(); i++) {
                            ChoiceButton button = toggleButtons.get(i);
                            button.skinLabel = skinProvider.getLabel();
                            button.offImageName = button.skinLabel + "_1_off";

                        }
                    }
                }

                // The limit shrinks by 5 s each round, so 60 becomes 45 after three rounds, down
                // to 0, which switches the limit off. A game without a limit keeps none.
                if ((settings != null) && settings.decreaseTime && timeLimit > 0) {
                    timeLimit = Math.max(0, timeLimit - 5.0f);
                }

                // Must run before the round counts are zeroed below, because it adds them into
                // the settings totals.
                saveStats();
                takeInput();

                // Resets the per-round values so the next CHECK_RESULT_OPERATION starts its delay
                // and counts from zero.
                elapsed = 0;
                resultTime = 1.0f;
                roundFailures = 0;
                roundSuccesses = 0;
                activeTile = null;


                firstRound = false;
                // The sign goes back to positive each round, and mode 1400 redraws the sign tile
                // to match.
                negative = false;
                if (gameType == 1400)
                    updateSignTile();

                setHudVisible(TwinPairsScreen.problemId, false);

                // Shows the number of the round about to start, for example "4/10" after round 3.
                if (maxRounds != -1) {
                    overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, String.valueOf(round + 1) + "/" + maxRounds);
                } else
                    overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, String.valueOf(round + 1));
                overlay.setWidgetValue(TwinPairsScreen.failsQtyId, String.valueOf(errors));
                overlay.setWidgetValue(TwinPairsScreen.successQtyId, String.valueOf(correctAnswers));

                // Clears every tile's matched flag and image, so hit-testing covers all tiles
                // again.
                for (int i = 0; i < toggleButtons.size(); i++) {
                    ChoiceButton actual = toggleButtons.get(i);
                    actual.matched = false;
                    actual.loadImage(actual.offImageName);
                }

                // Challenge games take the error count from the settings total that saveStats has
                // just increased.
                if ((settings != null) && (settings.challenge != null)) {
                    errors = settings.totalFails;
                    overlay.setWidgetValue(TwinPairsScreen.failsQtyId, String.valueOf(errors));
                }

                state = GameState.INIT_NEXT_ROUND;

                // The 0x97 mode passes the turn after every round, right or wrong.
                if (settings.players == 0x97) {
                    if (this.settings.currentPlayer == 1) {
                        this.settings.currentPlayer = 2;
                    } else {
                        this.settings.currentPlayer = 1;
                    }
                }

                // The round counter lives in settings, so settings.apply on retry also restarts
                // it.
                round = ++this.settings.round;
            } else {
                state = GameState.CLEAR_GAME;
            }
        } else if (state.equals(GameState.GAME_OVER)) {
            // Held here until the caller reacts; the timer and back-press checks below still run.
            result = 6;
        } else if (state.equals(GameState.CLEAR_GAME)) {
            // settings.winner is 1 or 2 for the higher score, or 0 for a tie.
            if (settings.players == 0x97) {
                if (settings.correctCount > settings.wrongCount) {
                    settings.winner = 1;
                } else if (settings.correctCount < settings.wrongCount) {
                    settings.winner = 2;
                } else {
                    settings.winner = 0;
                }
                // Returned so the caller can show the two-player result with settings.winner set.
                result = 0x30;
            } else {
                // Not committed here: a 0x96 run always goes on to CHALLENGE_COMPLETED, which commits
                // (committing here too counted each game twice).
                result = 10;
            }


            // In the 0x96 mode, checkGameOver can replace the code with -1 and move to
            // CHALLENGE_COMPLETED when a round, time or error limit has been reached.
            if (this.settings.players == 0x96) {
                result = checkGameOver(result);
            }

        } else if (state.equals(GameState.CHALLENGE_COMPLETED)) {
            result = 11;
            // saveStats runs before commitResults, so the settings totals include the last round
            // before they are copied.
            saveStats();
            commitResults();
        }

        // With a limit, the HUD shows whole seconds left: limit 60 at 12.7 s elapsed shows "47".
        // Without one it shows elapsed seconds.
        if (!state.equals(GameState.NOTHING) && (!state.equals(GameState.INIT))) {
            totalTime += delta;
            if (timeLimit == 0) {
                overlay.setWidgetValue(TwinPairsScreen.remainingTimeLabelId, String.valueOf((int) totalTime));
            } else {
                overlay.setWidgetValue(TwinPairsScreen.remainingTimeLabelId, String.valueOf((int) (timeLimit - totalTime)));
            }
        }


        boolean gameOver = false;
        // Limits are checked only while no end code (6, 10 or 11) is being returned.
        if ((result == null) || (!result.equals(6) && !result.equals(10) && !result.equals(11))) {
            // Time and error limits end the run only in the 0x96 mode; errors must exceed
            // maxErrors, not merely reach it.
            if (timeLimit != 0 && (totalTime > timeLimit) && settings.players == 0x96) {
                gameOver = true;
            } else if ((maxErrors != -1) && (errors > maxErrors)) {
                if (settings.players == 0x96) {
                    gameOver = true;
                }
            }

            if (gameOver) {
                // checkGameOver may move the state to CHALLENGE_COMPLETED with -1; otherwise
                // GAME_OVER is set, unless an end state is already running.
                result = checkGameOver(result);

                if ((state != GameState.CLEAR_GAME)
                        && (state != GameState.CHALLENGE_COMPLETED)) {
                    state = GameState.GAME_OVER;
                }
            }
        }


        // A round number past the limit forces CLEAR_GAME, unless an end state is already running.
        if (maxRounds != -1) {
            if (round > maxRounds) {
                if ((state != GameState.CLEAR_GAME)
                        && (state != GameState.CHALLENGE_COMPLETED)) {
                    state = GameState.CLEAR_GAME;
                }
            }
        }

        // Hit-testing is re-enabled every frame; a back press outside SHOW_OPERATION turns it off
        // again and returns -4.
        interactive = true;
        if (backPressed && !state.equals(GameState.SHOW_OPERATION)) {
            interactive = false;
            result = -4;
            b.e.c.a_2.j_2.g(true);
        }

        if ((result != null) && (result.equals(10008))) {
            interactive = false;
            result = 10008;
            b.e.c.a_2.j_2.g(true);
        }

        return result;
    }


    @Override
    public void buildLevel() {

        h levelLoader;


        if (settings != null) {
            if (settings.gameMode == 1400) {
                levelLoader = new h();
                tiledMap = levelLoader.l("maps/mathGame.tmx");
            } else if (settings.gameMode == 1401) {
                levelLoader = new h();
                tiledMap = levelLoader.l("maps/mathTestGame.tmx");
            } else if (settings.gameMode == 1402) {
                levelLoader = new h();
                tiledMap = levelLoader.l("maps/mathTrueGame.tmx");
            } else {
                levelLoader = new h();
                tiledMap = levelLoader.l("maps/mathGame.tmx");
            }
        } else {
            levelLoader = new h();
            tiledMap = levelLoader.l("maps/mathGame.tmx");
        }
    }

    @Override
    public void setupListeners() {
        TableCell element;
        TextLabel panel;

        for (e_2 actual : scene.findObjectsNamed("objetos", "operands")) {
            if (overlay != null) {
                if (overlay.widgets != null) {
                    element = new TableCell(actual);
                    element.fontSize = 100;
                    panel = new TextLabel(overlay, element, screenManager.gameData, TwinPairsScreen.problemId, "", "");

                    overlay.widgets.add(panel);
                }
            }
        }

        for (e_2 actual : scene.findObjectsNamed("objetos", "playerValue")) {
            if (overlay != null) {
                if (overlay.widgets != null) {
                    element = new TableCell(actual);
                    element.fontSize = 100;
                    panel = new TextLabel(overlay, element, screenManager.gameData, TwinPairsScreen.answerId, "", "");

                    overlay.widgets.add(panel);
                }
            }
        }

        for (e_2 actual : scene.findObjectsNamed("objetos", "result_background")) {
            if (overlay != null) {
                if (overlay.widgets != null) {
                    element = new TableCell(actual);
                    // Both result images are placed on the same object and told apart only by
                    // their ids, so at most one should be enabled at a time.
                    ToggleImage image = new ToggleImage(overlay, element, screenManager.gameData, "correct_background", overlay.atlas, TwinPairsScreen.correctId);
                    overlay.widgets.add(image);
                    element = new TableCell(actual);
                    image = new ToggleImage(overlay, element, screenManager.gameData, "fails_background", overlay.atlas, TwinPairsScreen.incorrectId);
                    overlay.widgets.add(image);
                }
            }
        }

        for (e_2 actual : scene.findObjectsNamed("objetos", "option")) {
            if (overlay != null) {
                if (overlay.widgets != null) {
                    element = new TableCell(actual);
                    TextLabel2 button = new TextLabel2(overlay, element, screenManager.gameData, "number4x5_empty", atlas, 402, "666", false);

                    overlay.widgets.add(button);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        takeInput();
        resultTime = 1.0f;
        elapsed = 0.0f;
        activeTile = null;
        totalTime = 0;

        errors = 0;
        roundFailures = 0;
        correctAnswers = 0;
        roundSuccesses = 0;
        problems.clear();

        digitIndex = 1;

        // Only the local copy is set to 1 here; NEXT_ROUND later reads the round from settings
        // again.
        round = 1;

        firstRound = false;
        negative = false;
        if (gameType == 1400)
            updateSignTile();

        setHudVisible(TwinPairsScreen.remainingTimeLabelId, false);
        setHudVisible(TwinPairsScreen.watchId, false);
        setHudVisible(TwinPairsScreen.hudId, false);
        setHudVisible(TwinPairsScreen.roundsQtyId, false);
        setHudVisible(TwinPairsScreen.infoWriteLabelId, false);
        setHudVisible(TwinPairsScreen.playerInfoId, false);
        setHudVisible(TwinPairsScreen.failsId, false);
        setHudVisible(TwinPairsScreen.failsQtyId, false);
        setHudVisible(TwinPairsScreen.successId, false);
        setHudVisible(TwinPairsScreen.successQtyId, false);
        setHudVisible(TwinPairsScreen.problemId, false);
        setHudVisible(TwinPairsScreen.player1Id, false);
        setHudVisible(TwinPairsScreen.player1PointsId, false);
        setHudVisible(TwinPairsScreen.player2Id, false);
        setHudVisible(TwinPairsScreen.player2PointsId, false);

        if (maxRounds != -1) {
            // Redraws the round, fail and success counters from the values just reset.
            overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, String.valueOf(round) + "/" + maxRounds);
        } else
            overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, String.valueOf(round));

        overlay.setWidgetValue(TwinPairsScreen.failsQtyId, String.valueOf(errors));
        overlay.setWidgetValue(TwinPairsScreen.successQtyId, String.valueOf(correctAnswers));


        for (int i = 0; i < toggleButtons.size(); i++) {
            ChoiceButton actual = toggleButtons.get(i);
            actual.matched = false;
            actual.loadImage(actual.offImageName);
        }

        // Dereferences settings, so this method requires settings to be non-null.
        // The players chosen in the setup screen's mode combo outlive the challenge's own value.
        int players = settings.players;
        settings.apply();
        settings.players = players;

        // Skips INIT, so play resumes without waiting for update().
        state = GameState.INIT_NEXT_ROUND;


        AdEventListener analyticsService = ScreenManager.analytics;

        if (analyticsService != null) {
            if (this.settings == null) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "RetryClassicGame"));
                }
            } else if (this.settings.gameMode == 1400) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "RetryClassicGame"));
                }
            } else if (this.settings.gameMode == 1401) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "RetryTestGame"));
                }
            } else if (this.settings.gameMode == 1402) {
                ActivityBridge bridge = (ActivityBridge) analyticsService;
                if (bridge.tracker != null) {
                    bridge.activity.runOnUiThread(new ActivityBridge.LogEventTask(bridge, "RetryTrueFalseGame"));
                }
            }
        }
    }

    /**
     * On its first call it lifts every tile and marks it moved without settling anything. On later
     * calls it moves each tile toward startPosition and reports arrival only when every tile's
     * motion has settled; with no tiles, arrival is immediate. The problem, answer and result
     * widgets are disabled on every call.
     */
    public final void animateTiles() {
        boolean arrived = true;

        if (firstRound) {
            for (int i = 0; i < toggleButtons.size(); i++) {
                GameObject tile = toggleButtons.get(i);
                // Tiles start 1920 units above their place
                tile.setPosition(tile.startPosition.a, tile.startPosition.b + 1920L);
                tile.moved = true;
            }
            firstRound = false;
            // Ensures at least one more call before INIT, so the lifted tiles get to move back.
            arrived = false;
        } else {
            for (int i = 0; i < toggleButtons.size(); i++) {
                GameObject tile = toggleButtons.get(i);
                tile.moveTo(tile.startPosition);
                arrived &= tile.motion.settled;
            }
        }

        overlay.setWidgetEnabled(TwinPairsScreen.problemId, false);
        overlay.setWidgetEnabled(TwinPairsScreen.answerId, false);
        overlay.setWidgetEnabled(TwinPairsScreen.correctId, false);
        overlay.setWidgetEnabled(TwinPairsScreen.incorrectId, false);

        if (arrived) {
            state = GameState.INIT;
        }
    }

    /**
     * Only the sign tile (value -3) is changed. Its image pair depends on the negative flag.
     */
    public final void updateSignTile() {
        // Tiles whose value is null are skipped, and the other tiles keep their images.
        if (negative) {
            for (int i = 0; i < toggleButtons.size(); i++) {
                ChoiceButton actual = toggleButtons.get(i);
                if ((actual.value != null) && actual.value.equals(-3)) {
                    actual.offImageName = "number4x5_suma_off";
                    actual.onImageName = "number4x5_suma_on";
                    actual.loadImage("number4x5_suma_off");
                }
            }
        } else {
            for (int i = 0; i < toggleButtons.size(); i++) {
                ChoiceButton actual = toggleButtons.get(i);
                if ((actual.value != null) && actual.value.equals(-3)) {
                    actual.offImageName = "number4x5_resta_off";
                    actual.onImageName = "number4x5_resta_on";
                    actual.loadImage("number4x5_resta_off");
                }
            }
        }
    }

    /**
     * A null tile means every tile. pressed draws the on image, or in mode 1401 the "ko" variant
     * when the tile's value is not the result; otherwise the off image is drawn.
     */
    public final void refreshTiles(ChoiceButton tile, boolean pressed) {
        for (int i = 0; i < toggleButtons.size(); i++) {
            ChoiceButton actual = toggleButtons.get(i);
            if (((actual == tile) || (tile == null)) && pressed) {
                if ((gameType != 1401) || (actual.value.equals(problem.evaluate()))) {
                    actual.loadImage(actual.onImageName);
                } else
                    actual.loadImage(actual.onImageName.replace("on", "ko"));
            } else if (((actual == tile) || (tile == null)) && !pressed) {
                actual.loadImage(actual.offImageName);
            }
        }
    }

    @Override
    public void update() {
        // The only shown way out of INIT. The next frame loads a problem.
        state = GameState.LOAD_OPERATION;
        takeInput();
    }

    @Override
    public void buildUi() {
        // Builds the HUD from HUD_math_game.tmx and zeroes the time, rounds, fails and success
        // counters before the constructor replaces the rounds text.
        overlay = new TwinPairsScreen(screenManager, "HUD_math_game.tmx");
        overlay.setWidgetValue(TwinPairsScreen.remainingTimeLabelId, "0");
        overlay.setWidgetValue(TwinPairsScreen.roundsQtyId, "0");
        overlay.setWidgetValue(TwinPairsScreen.failsQtyId, "0");
        overlay.setWidgetValue(TwinPairsScreen.successQtyId, "0");
    }

    @Override
    public void onHide() {
        // Saves and commits just as CHALLENGE_COMPLETED does.
        saveStats();
        commitResults();
    }

    /**
     * Adds the round's counts into settings rather than setting them, so each round must be saved
     * once before its counts are zeroed. hitRate is 100 minus fails per round as a percentage: 2
     * fails over 8 rounds gives 75, and 5 over 4 gives -25, which is clamped to 0.
     */
    public final void saveStats() {
        settings.elapsedTime = totalTime;
        settings.totalFails += roundFailures;
        settings.tries += roundSuccesses;

        settings.hitRate = 100.0f - ((((float) settings.totalFails / (float) settings.round)) * 100.0f);

        if (settings.hitRate < 0) {
            settings.hitRate = 0;
        }
    }

    /**
     * Stores the final time and error count. Each call adds one attempt to the stats object that
     * statistics resolves.
     */
    public final void commitResults() {
        settings.playTime = totalTime;
        settings.failCount = errors;
        settings.updatePercent();

        // The stats object comes from statistics.resolve for this screen, and nothing is recorded
        // when it returns null.
        if (screenManager != null) {
            if (screenManager.statistics != null) {
                GameStats stats = screenManager.statistics.resolve(this);
                if (stats != null) {
                    stats.total += round;
                    stats.correct += errors;
                    stats.streak += correctAnswers;
                    stats.totalTime += totalTime;
                    stats.attempts += 1;
                }
            }
        }
    }

    /**
     * Three separate checks, each setting CHALLENGE_COMPLETED and -1 when it matches. The time
     * check counts only when there is no error limit, and if none match the given result is
     * returned unchanged. For example, maxRounds 10 at round 10 returns -1.
     */
    public Integer checkGameOver(Integer result) {
        if ((maxRounds != -1) && (round >= maxRounds)) {
            state = GameState.CHALLENGE_COMPLETED;
            result = -1;
        }

        if ((timeLimit != -1 && timeLimit != 0) && (totalTime >= timeLimit)) {
            if (maxErrors == -1) {
                state = GameState.CHALLENGE_COMPLETED;
                result = -1;
            }
        }

        if ((maxErrors != -1) && (errors > maxErrors)) {
            state = GameState.CHALLENGE_COMPLETED;
            result = -1;
        }

        return result;
    }

    public final void setHudVisible(int tag, boolean visible) {
        // Hidden widgets are reset first, so their content does not reappear when they are shown
        // again.
        if (!visible) {
            overlay.resetWidget(tag);
        }
        overlay.setWidgetVisible(tag, visible);
    }

}
