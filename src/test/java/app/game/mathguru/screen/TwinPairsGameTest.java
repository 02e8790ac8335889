/*
 * Robolectric tests that drive the twin-pairs game through the Player harness, starting from the
 * main menu each time. The tests drag value cards onto expression slots and then check the HUD
 * widgets, the game's counters, its state changes and the screens that end a run. play navigates
 * to a challenge and waits until the game reads its first operation. card, drop and matchAll then
 * pick a card by value, drag it centre to centre, and solve whole rounds. Some tests set the
 * game's public fields directly to reach end conditions without playing them out.
 */
package app.game.mathguru.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.puzzle.model.ChoiceButton;
import app.puzzle.model.OperandButton;
import app.ui.screens.ChallengeScreen;
import app.ui.screens.GameOverScreen;
import app.ui.screens.PushToStartScreen;
import com.jresa.mathGuru.Player;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android framework, so the real launcher and its screens run inside the
 * JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class TwinPairsGameTest {

    private Player player;

    @Before
    public void start() {
        // Each test gets a new Player and waits for the main menu, so no game state carries over
        // between tests.
        player = new Player();
        player.until(app.ui.screens.MainMenuScreen.class);
    }

    /** From the menu through the fourth panel, the challenge at screen y {@code itemY}, its setup and "push to start". */
    private TwinPairsGame play(float itemY) {
        // The taps are screen pixels, and only the third depends on itemY, so one helper can reach
        // the challenges at 400 and 800 used below.
        player.tap(540, 880);
        player.tap(210, 1460);
        player.tap(210, itemY);
        player.until(MathGuruSetupScreen.class);
        player.tapWidget(1002);
        player.until(PushToStartScreen.class);
        player.tapWidget(23);
        TwinPairsGame game = player.until(TwinPairsGame.class);
        // Ten frames give the game time to settle, and the assertion fails the setup if it has not
        // reached READ_OPERATION by then.
        player.frames(10);
        assertEquals(TwinPairsGame.GameState.READ_OPERATION, game.state);
        return game;
    }

    /**
     * Player.cardRect gives [x, y, width, height], so each end of the drag is x plus half the
     * width; for example, x 100 and width 200 give a centre of 200.
     */
    private void drop(ChoiceButton card, OperandButton option) {
        float[] from = Player.cardRect(card);
        float[] to = Player.cardRect(option);
        player.drag(from[0] + from[2] / 2, from[1] + from[3] / 2, to[0] + to[2] / 2, to[1] + to[3] / 2);
    }

    /**
     * Returns the first unmatched card whose value equals value when matching is true, or differs
     * from it when false; with no such card it throws, so a test fails instead of dragging null.
     */
    private ChoiceButton card(TwinPairsGame game, int value, boolean matching) {
        for (ChoiceButton card : game.toggleButtons) {
            if (!card.matched && (card.value == value) == matching) {
                return card;
            }
        }
        throw new AssertionError("no card for " + value);
    }

    /**
     * Assumes options and expressions share indexes 0 to 5; already matched options are skipped,
     * so it can finish a round that is partly solved.
     */
    private void matchAll(TwinPairsGame game) {
        for (int i = 0; i < 6; i++) {
            OperandButton option = (OperandButton) game.options.get(i);
            if (!option.matched) {
                drop(card(game, game.expressions.get(i).evaluate(), true), option);
            }
        }
    }

    /**
     * Returns the widget's data converted with String.valueOf, so the comparisons below are
     * against text.
     */
    private String hud(TwinPairsGame game, int id) {
        return String.valueOf(player.widget(id).data);
    }

    @Test
    public void aRightAndAWrongDropThenTheNextRoundAndTheTwoPlayerResult() {
        TwinPairsGame game = play(400);
        for (int i = 1; i <= 6; i++) {
            // Widgets 21 to 26 label the six expressions in order, and each card's text is its own
            // value.
            assertEquals(game.expressions.get(i - 1).toString(), player.widget(20 + i).label);
            assertEquals(String.valueOf(game.toggleButtons.get(i - 1).value), game.toggleButtons.get(i - 1).text);
        }
        OperandButton first = (OperandButton) game.options.get(0);
        int answer = game.expressions.get(0).evaluate();

        // A wrong drop adds one to widget 12, snaps the card back to its start position within 0.1
        // pixels, and leaves it unmatched.
        ChoiceButton wrong = card(game, answer, false);
        float[] home = Player.cardRect(wrong);
        drop(wrong, first);
        assertEquals("1", hud(game, 12));
        assertEquals(home[0], Player.cardRect(wrong)[0], 0.1f);
        assertEquals(home[1], Player.cardRect(wrong)[1], 0.1f);
        assertFalse(wrong.matched);
        // a tap on a card after the wrong drop drops nothing
        player.tap(home[0] + home[2] / 2, home[1] + home[3] / 2);
        assertEquals("1", hud(game, 12));

        // The right card locks both the card and the option, adds one to widget 16, and leaves the
        // card's top less than 140 pixels below the option's top.
        ChoiceButton right = card(game, answer, true);
        drop(right, first);
        assertEquals("1", hud(game, 16));
        assertTrue(right.matched && first.matched);
        assertTrue(Player.cardRect(right)[1] < Player.cardRect(first)[1] + 140);

        // After all six are matched and 2 seconds pass, widget 7 shows round 2 of 4, and every
        // card is reset to unmatched with fresh text.
        matchAll(game);
        player.seconds(2);
        assertEquals("2/4", hud(game, 7));
        assertEquals(TwinPairsGame.GameState.READ_OPERATION, game.state);
        for (ChoiceButton card : game.toggleButtons) {
            assertFalse(card.matched);
            assertEquals(String.valueOf(card.value), card.text);
        }
        // After one round the two settings counts add up to 10; after four rounds each is 20 and
        // winner is 0, the result the test name calls two-player.
        assertEquals(10, game.settings.correctCount + game.settings.wrongCount);

        for (int round = 2; round <= 4; round++) {
            matchAll(game);
            player.seconds(2);
        }
        player.until(ChallengeScreen.class);
        assertEquals(20, game.settings.correctCount);
        assertEquals(20, game.settings.wrongCount);
        assertEquals(0, game.settings.winner);

        // Widget 45 on the challenge screen starts another game, whose widget 16 starts again at 0
        // while the settings counts keep growing to 40.
        player.tapWidget(45);
        player.until(TwinPairsGame.class);
        player.seconds(2);
        assertEquals(TwinPairsGame.GameState.READ_OPERATION, game.state);
        assertEquals("0", hud(game, 16));
        // the battle goes on: the points carry over until "finish battle"
        assertEquals(40, game.settings.correctCount + game.settings.wrongCount);
        assertEquals("20", player.widget(9).label);
    }

    @Test
    public void aCardMatchesOnlyItsExpressionAndTheRoundNeedsAllSix() {
        // A card fits only its own expression: dropping it on the other five options costs five
        // mistakes and solves nothing.
        TwinPairsGame game = play(800);
        OperandButton first = (OperandButton) game.options.get(0);
        ChoiceButton card = card(game, game.expressions.get(1).evaluate(), true);
        for (int i = 0; i < 6; i++) {
            if (i != 1) {
                drop(card, (OperandButton) game.options.get(i));
            }
        }
        assertEquals(5, game.mistakeCount);
        assertEquals(0, game.solvedCount);
        assertFalse(card.matched);
        drop(card, (OperandButton) game.options.get(1));
        assertTrue(card.matched);

        // a locked expression takes no other card, and costs nothing
        drop(card(game, 0, false), (OperandButton) game.options.get(1));
        assertEquals(5, game.mistakeCount);

        // With options 1 to 5 solved and option 0 still open, roundSolved stays at 5 and widget 7
        // still shows round 1.
        for (int i = 2; i < 6; i++) {
            drop(card(game, game.expressions.get(i).evaluate(), true), (OperandButton) game.options.get(i));
        }
        player.seconds(2);
        assertEquals(5, game.roundSolved);
        assertEquals(TwinPairsGame.GameState.READ_OPERATION, game.state);
        assertEquals("1", hud(game, 7));

        // Solving the last open option moves widget 7 to round 2 and resets roundSolved to 0.
        drop(card(game, game.expressions.get(0).evaluate(), true), first);
        player.seconds(2);
        assertEquals("2", hud(game, 7));
        assertEquals(0, game.roundSolved);
    }

    @Test
    public void aDecreasingTimeKeepsAGameWithoutATimeLimitWithoutOne() {
        // With a time limit of 0 and decreaseTime on, finishing a round leaves the limit at 0 and
        // the game goes on.
        TwinPairsGame game = play(800);
        game.timeLimit = 0;
        game.settings.decreaseTime = true;
        matchAll(game);
        player.seconds(2);
        assertEquals(TwinPairsGame.GameState.READ_OPERATION, game.state);
        assertEquals(0, game.timeLimit, 0);
    }

    @Test
    public void aRunEndedByItsRoundLimitIsCountedOnce() {
        // Forcing CLEAR_GAME at round 1 of 1 ends the run, and the statistics slot must show one
        // attempt, not two.
        TwinPairsGame game = play(800);
        game.roundLimit = 1;
        game.roundNumber = 1;
        game.state = TwinPairsGame.GameState.CLEAR_GAME;
        player.until(ChallengeScreen.class);
        assertEquals(1, player.manager().statistics.type2Slots.plain_1302_200.attempts);
    }

    @Test
    public void theLimitsEndTheGame() throws IOException {
        // checkEndConditions returns its argument while the game goes on and -1 once a limit ends
        // it; reaching round 3 of 3 also sets CHALLENGE_COMPLETED.
        TwinPairsGame game = play(800);
        game.roundLimit = 3;
        game.roundNumber = 3;
        assertEquals(Integer.valueOf(-1), game.checkEndConditions(11));
        assertEquals(TwinPairsGame.GameState.CHALLENGE_COMPLETED, game.state);

        // A round limit of -1 turns the round check off, so only time and mistakes remain.
        game.roundLimit = -1;
        game.state = TwinPairsGame.GameState.READ_OPERATION;
        game.elapsedTime = 59;
        assertEquals(Integer.valueOf(7), game.checkEndConditions(7));
        // At 60 seconds, three mistakes against a limit of 3 still return 7; only the fourth
        // mistake, which passes the limit, returns -1.
        game.elapsedTime = 60;
        game.mistakeLimit = 3;
        game.mistakeCount = 3;
        assertEquals(Integer.valueOf(7), game.checkEndConditions(7));
        game.mistakeCount = 4;
        assertEquals(Integer.valueOf(-1), game.checkEndConditions(7));

        // time out under a mistake limit not passed: game over, whose retry starts a new game
        game.state = TwinPairsGame.GameState.READ_OPERATION;
        game.mistakeCount = 0;
        player.until(GameOverScreen.class);
        // Widget 46 on the game-over screen starts a new game, which settles back into
        // READ_OPERATION.
        player.tapWidget(46);
        player.until(TwinPairsGame.class);
        player.seconds(2);
        assertEquals(TwinPairsGame.GameState.READ_OPERATION, game.state);

        // passing the mistake limit completes the challenge: its result (11), its statistics counted and saved
        game.mistakeLimit = 0;
        game.mistakeCount = 1;
        player.until(ChallengeScreen.class);
        app.ads.settings.GameStats stats = player.manager().statistics.type2Slots.plain_1302_200;
        assertEquals(1, stats.attempts);
        assertEquals(1, stats.correct);
        // (?s) lets the dot match across newlines, and [^}]* keeps the match inside the
        // plain_1302_200 entry's braces.
        String saved = new String(Files.readAllBytes(new File(player.launcher.getFilesDir(), "data/status/jrStats.jr").toPath()));
        assertTrue(saved, saved.matches("(?s).*plain_1302_200:\\{[^}]*attempts:1.*"));
    }
}
