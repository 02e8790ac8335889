/*
 * Plays the arithmetic games through Player, tapping fixed pixels of the 1080 x 1920 layout, and
 * checks MathGameScreen's fields, its HUD widgets and the stored statistics. Each test gets a
 * fresh launcher at the menu from start(). play() then walks through the selector, a game's panel,
 * a challenge and its setup to a running game. Board tiles are ChoiceButtons, found by value and
 * tapped at the centre of their cardRect, while HUD values are read by widget id. Several tests
 * write game fields directly (problem, problems, state, totalTime) to force a case without playing
 * up to it.
 */
package math.game.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.ads.settings.GameStats;
import app.game.model.Challenge;
import app.game.widgets.MapActor;
import app.puzzle.model.ChoiceButton;
import app.puzzle.model.Expression;
import app.puzzle.model.Operation;
import app.ui.screens.ChallengeScreen;
import app.ui.screens.GameOverScreen;
import app.ui.screens.GameSelectScreen;
import app.ui.screens.MainMenuScreen;
import app.ui.screens.PauseScreen;
import app.ui.screens.PushToStartScreen;
import com.jresa.mathGuru.Player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArithmeticGameTest {

    /**
     * Selector y of each game's panel, tapped at x 210.
     */
    private static final float CLASSIC = 380, TEST = 740, TRUE_FALSE = 1100;

    private Player player;

    @Before
    public void start() {
        // Set before the launcher is built, so every test starts with the ad flag on.
        app.ads.control.AdFlags.adsEnabled = true;
        player = new Player();
        player.until(MainMenuScreen.class);
    }

    /** From the menu or the game selector: start, the game's panel, challenge 1-4 (4 is on the list's second page), setup, play, push to start. */
    private MathGameScreen play(float panelY, int challenge, boolean twoPlayers) {
        if (player.screen() instanceof MainMenuScreen) {
            // Start on the menu is tapped only from the menu; from GameSelectScreen, play goes
            // straight to the panels.
            player.tap(540, 880);
        }
        player.tap(210, panelY);
        if (challenge == 4) {
            player.tap(740, 1540);
        }
        // Rows sit 400 px apart, so challenges 1 to 3 are at y 400, 800 and 1200; challenge 4 is
        // the first row after one page forward.
        player.tap(210, challenge == 4 ? 400 : 400 * challenge);
        player.until(MathGuruMenuScreen.class);
        if (twoPlayers) {
            // the next arrows of the mode combo (one player -> two players) and of the operation combo (+ -> -)
            player.tap(785, 380);
            player.tap(785, 680);
        }
        player.tapWidget(1001);
        player.until(PushToStartScreen.class);
        player.tapWidget(23);
        MathGameScreen game = player.until(MathGameScreen.class);
        // Five frames for the game to settle in READ_OPERATION before the assertions.
        player.frames(5);
        assertEquals(MathGameScreen.GameState.READ_OPERATION, game.state);
        // the problem the player reads
        assertEquals(game.problem.toString(), player.widget(20).label);
        return game;
    }

    /**
     * With equal true this gives the first tile of that value; with false it gives the first tile
     * of any other value, which is how a wrong pick is found. Negative values are controls: -3
     * sign, -2 submit and -1 delete on the classic board, and -2 true and -1 false on the
     * true/false board.
     */
    private ChoiceButton tile(MathGameScreen game, int value, boolean equal) {
        for (ChoiceButton tile : game.toggleButtons) {
            if ((tile.value == value) == equal) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + value);
    }

    private void tap(ChoiceButton tile) {
        float[] rect = Player.cardRect(tile);
        player.tap(rect[0] + rect[2] / 2, rect[1] + rect[3] / 2);
    }

    /** Classic board: the sign if negative, the digits, submit. */
    private void type(MathGameScreen game, int answer) {
        if (answer < 0) {
            tap(tile(game, -3, true));
        }
        // For -17 this taps the sign tile, then 1, then 7, then submit; digit - '0' turns each
        // character into its tile value.
        for (char digit : String.valueOf(Math.abs(answer)).toCharArray()) {
            tap(tile(game, digit - '0', true));
        }
        tap(tile(game, -2, true));
    }

    private String hud(int id) {
        // Widget data as text; a widget without data reads "null".
        return String.valueOf(player.widget(id).data);
    }

    private boolean shows(String text) {
        // Exact label match across all widgets of the current Game.
        for (MapActor actor : player.game().widgets) {
            if (text.equals(actor.label)) {
                return true;
            }
        }
        return false;
    }

    private void nextRound() {
        // 1.5 s, which is 88 frames, for the next round to load.
        player.seconds(1.5f);
    }

    @Test
    public void theTwelfthChallengeOfALongListStartsItsSetup() {
        ArrayList<Challenge> list = player.manager().challengeLoader.challenges.getClassicChallengesList();
        // Pads the list to 12 by repeating its first four entries in turn.
        while (list.size() < 12) {
            list.add(list.get(list.size() % 4));
        }
        player.tap(540, 880);
        player.tap(210, CLASSIC);
        // Three page-forward taps reach page 4. At three rows a page, its third row (y 1200) is
        // the twelfth entry, index 11.
        for (int page = 1; page < 4; page++) {
            player.tap(740, 1540);
        }
        player.tap(210, 1200);
        assertTrue(player.until(MathGuruMenuScreen.class).settings.challenge == list.get(11));
    }

    @Test
    public void classicWrongThenRightAnswersToTheResultAndTheStatisticsOutliveTheLauncher() {
        MathGameScreen game = play(CLASSIC, 1, false);
        // Widget 7 shows the round out of five; widget 12 counts mistakes.
        assertEquals("1/5", hud(7));
        type(game, game.problem.evaluate() + 1);
        nextRound();
        assertEquals("1", hud(12));
        assertEquals("2/5", hud(7));
        for (int round = 2; round <= 5; round++) {
            type(game, game.problem.evaluate());
            nextRound();
        }
        player.until(ChallengeScreen.class);
        // One wrong answer out of five gives 4 / 5 = 80.00.
        assertTrue(shows("80.00"));

        // The launcher is torn down and rebuilt, so the statistics checked below are the ones a
        // new launcher reads back.
        player.controller.pause().stop().destroy();
        player = new Player();
        GameStats stats = player.manager().statistics.type1Slots.slot1400_1301_200;
        assertEquals(1, stats.attempts);
        assertEquals(5, stats.total);
        // the stats' "correct" field counts the mistakes
        assertEquals(1, stats.correct);
    }

    @Test
    public void testModeShowsTheKoImageOfAWrongPick() {
        MathGameScreen game = play(TEST, 1, false);
        int result = game.problem.evaluate();
        Set<Integer> shown = new HashSet<>();
        for (ChoiceButton tile : game.toggleButtons) {
            shown.add(tile.value);
            assertEquals(String.valueOf(tile.value), tile.text);
        }
        // Test mode shows four different values, one of them the result, and each tile is labelled
        // with its value.
        assertEquals(4, shown.size());
        assertTrue(shown.contains(result));

        ChoiceButton wrong = tile(game, result, false);
        tap(wrong);
        c.b.a.l.r.m ko = game.atlas.l("number4x5_empty_ko");
        assertEquals(ko.b, wrong.texture.b, 0f);
        assertEquals(ko.c_4, wrong.texture.c_4, 0f);
        nextRound();
        assertEquals("1", hud(12));
        for (int round = 2; round <= 5; round++) {
            tap(tile(game, game.problem.evaluate(), true));
            nextRound();
            // Widget 16 reads 1 after the first right answer, which comes in round 2.
            if (round == 2) {
                assertEquals("1", hud(16));
            }
        }
        player.until(ChallengeScreen.class);
        assertTrue(shows("80.00"));
    }

    @Test
    public void trueFalseAnswersTheShownResult() {
        MathGameScreen game = play(TRUE_FALSE, 1, false);
        for (int round = 1; round <= 5; round++) {
            // Widget 20 holds the result shown with the problem; the pick is right when it equals
            // evaluate().
            boolean right = Integer.parseInt(hud(20)) == game.problem.evaluate();
            // round 1 is answered wrongly: true (-2) for a false result and false (-1) for a right one
            tap(tile(game, right == (round > 1) ? -2 : -1, true));
            nextRound();
            if (round == 1) {
                assertEquals("1", hud(12));
            }
        }
        player.until(ChallengeScreen.class);
        // Four right answers out of five, as in classic mode, give 80.00.
        assertTrue(shows("80.00"));
    }

    @Test
    public void twoPlayersOfSubtractionsTakeTurnsScoreTenAndTheResultNamesTheWinner() {
        MathGameScreen game = play(CLASSIC, 1, true);
        assertEquals(151, game.settings.players);
        assertEquals("-", game.problem.operators.get(0).toString());
        int first = game.settings.currentPlayer;
        // Widgets 9 and 10 hold the points, and player 1's are in 9, so which id belongs to the
        // first player depends on who starts.
        int firstPoints = first == 1 ? 9 : 10;
        int otherPoints = first == 1 ? 10 : 9;
        for (int round = 1; round <= 5; round++) {
            // Turns alternate: 3 - first swaps 1 and 2.
            assertEquals(round % 2 == 1 ? first : 3 - first, game.settings.currentPlayer);
            // the first player always answers right, the other always wrongly
            type(game, game.problem.evaluate() + (round % 2 == 1 ? 0 : 1));
            nextRound();
            if (round == 2) {
                // After round 2 the first player has one right answer, worth 10 points.
                assertEquals("10", player.widget(firstPoints).label);
                assertEquals("0", player.widget(otherPoints).label);
                // a wrong answer passes the turn without counting a mistake
                assertEquals("0", hud(12));
            }
        }
        player.until(ChallengeScreen.class);
        assertEquals(first, game.settings.winner);
        assertTrue(shows("Player " + first + " wins!"));

        player.tapWidget(45);
        player.until(MathGameScreen.class);
        // "next" goes on with the battle: the points carry over until "finish battle"
        assertEquals(151, game.settings.players);
        // The first player's three right answers (rounds 1, 3 and 5) make 30 points, which still
        // show after "next".
        assertEquals("30", player.widget(firstPoints).label);
        assertEquals("0", player.widget(otherPoints).label);
    }

    @Test
    public void typedDigitsAndSignMakeTheAnswer() {
        MathGameScreen game = play(CLASSIC, 1, false);
        // The problem is swapped for difference(3, 8); typing -5 later counts as right, so -5 is
        // its value.
        game.problem = difference(3, 8);
        tap(tile(game, 4, true));
        tap(tile(game, 2, true));
        // Widget 21 echoes the typing: digits append, the sign tile puts a minus in front even
        // after digits, and delete drops the last digit first.
        assertEquals("42", hud(21));
        tap(tile(game, -3, true));
        assertEquals("-42", hud(21));
        tap(tile(game, -1, true));
        assertEquals("-4", hud(21));
        tap(tile(game, -1, true));
        tap(tile(game, -1, true));
        // with no digits left, delete drops the sign
        assertEquals("", hud(21));
        assertFalse(game.negative);
        type(game, 12);
        // 12 is a wrong answer to a problem worth -5, so widget 12 counts one mistake.
        assertEquals(Integer.valueOf(12), game.answer);
        nextRound();
        assertEquals("1", hud(12));

        game.problem = difference(3, 8);
        type(game, -5);
        // answer holds the magnitude 5 while the sign stays in negative, and the pair counts as
        // right: widget 16 reads 1.
        assertEquals(Integer.valueOf(5), game.answer);
        nextRound();
        assertEquals("1", hud(16));
    }

    private static Expression difference(int left, int right) {
        // A two-value problem with one Operation(1302) between the values.
        Expression problem = new Expression();
        problem.values.add(left);
        problem.values.add(right);
        problem.operators.add(new Operation(1302));
        return problem;
    }

    @Test
    public void aFalseShownResultIsOffByOneToTen() {
        MathGameScreen game = play(TRUE_FALSE, 1, false);
        Set<Boolean> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            // Clearing the queued problems and setting LOAD_OPERATION makes a single
            // updateFrame(0) load a fresh problem, 300 times without any tap.
            game.problems.clear();
            game.state = MathGameScreen.GameState.LOAD_OPERATION;
            game.updateFrame(0f);
            int off = Integer.parseInt(hud(20)) - game.problem.evaluate();
            if (game.answerIsTrue) {
                assertEquals(0, off);
            } else {
                // A false shown result is 1 to 10 away from the right one and never equal to it;
                // the set proves that both kinds come up.
                assertTrue(String.valueOf(off), off != 0 && Math.abs(off) <= 10);
            }
            seen.add(game.answerIsTrue);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void mistakesOverTheLimitCompleteTheChallenge() {
        MathGameScreen game = play(CLASSIC, 3, false);
        // Challenge 3 allows three mistakes: after three the game still reads the next problem,
        // and the fourth ends it on ChallengeScreen.
        for (int mistake = 1; mistake <= 3; mistake++) {
            type(game, game.problem.evaluate() + 1);
            nextRound();
        }
        assertEquals("3", hud(12));
        assertEquals(MathGameScreen.GameState.READ_OPERATION, game.state);
        type(game, game.problem.evaluate() + 1);
        nextRound();
        player.until(ChallengeScreen.class);
    }

    @Test
    public void timeOutCompletesTheChallengeWithoutAMistakeLimitAndIsGameOverWithOne() {
        MathGameScreen game = play(CLASSIC, 2, false);
        // Setting totalTime skips the wait: 59 s keeps challenge 2 running and 60.5 s ends it on
        // ChallengeScreen, while the same time-out on challenge 4 gives GameOverScreen.
        game.totalTime = 59f;
        player.frames(5);
        assertEquals(MathGameScreen.GameState.READ_OPERATION, game.state);
        game.totalTime = 60.5f;
        player.frames(5);
        player.until(ChallengeScreen.class);
        player.tapWidget(-3);
        player.until(GameSelectScreen.class);
        game = play(CLASSIC, 4, false);
        game.totalTime = 60.5f;
        player.frames(5);
        player.until(GameOverScreen.class);
        // Widget 46 on GameOverScreen restarts the game at round 1, with the clock back near zero,
        // within the 0.5 s that the frames since may add.
        player.tapWidget(46);
        game = player.until(MathGameScreen.class);
        assertEquals(0f, game.totalTime, 0.5f);
        assertEquals(1, game.round);
    }

    @Test
    public void pauseResumesTheSameProblemAndExitCountsTheGame() {
        MathGameScreen game = play(CLASSIC, 1, false);
        // The problem after one wrong round; pausing with back and resuming with widget 8 must
        // bring back an equal problem at round 2/5.
        Expression problem = game.problem;
        type(game, problem.evaluate() + 1);
        nextRound();
        problem = game.problem;
        player.back();
        player.until(PauseScreen.class);
        player.tapWidget(8);
        player.until(MathGameScreen.class);
        assertEquals(problem, game.problem);
        assertEquals("2/5", hud(7));

        player.back();
        player.until(PauseScreen.class);
        // Leaving from the pause screen with widget -3 still stores the game: one attempt, one
        // mistake (held in correct), and a nonzero time.
        player.tapWidget(-3);
        player.until(GameSelectScreen.class);
        GameStats stats = player.manager().statistics.type1Slots.slot1400_1301_200;
        assertEquals(1, stats.attempts);
        assertEquals(1, stats.correct);
        assertNotEquals(0f, stats.totalTime, 0f);
    }
}
