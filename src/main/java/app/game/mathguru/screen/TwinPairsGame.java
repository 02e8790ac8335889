/*
 * Runs an arithmetic matching round in which numeric answer cards (toggleButtons) are dragged onto
 * six generated expressions shown on OperandButton options, advanced one step per frame by
 * updateFrame. Construction reads limits from GameSettings, while initObjects, setupListeners and
 * buildUi add the operand labels, option buttons and HUD widgets that the states later show and
 * hide through setHudVisible. Each round, LOAD_OPERATION builds the expressions and deals their
 * shuffled values onto the cards, READ_OPERATION handles touch, drag and drop,
 * CHECK_RESULT_OPERATION waits until every option is matched, and NEXT_ROUND resets the round or
 * moves to CLEAR_GAME. Counters are copied into the shared settings by updateScore and
 * reportGameResult, and outcomes leave updateFrame as integer codes.
 */
package app.game.mathguru.screen;

import static app.game.mathguru.screen.TwinPairsScreen.*;

import app.events.AdEventListener;
import app.platform.ActivityBridge;
import app.ads.settings.GameScreen;
import app.ads.settings.GameSettings;
import app.ads.settings.GameStats;
import app.ads.settings.ScreenManager;
import app.input.TouchPointer;
import app.puzzle.model.ChoiceButton;
import app.puzzle.model.Expression;
import app.puzzle.model.GameObject;
import app.puzzle.model.OperandButton;
import app.puzzle.screen.BoardScreen;
import app.puzzle.screen.Screen;
import app.util.ObjectPools;
import app.game.widgets.MapActor;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.ToggleImage;
import c.b.a.m.i.h;
import c.b.a.n.j;
import c.b.a.n.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

/**
 * Drag-and-drop screen where six answer cards are dropped onto six operations. updateFrame advances a
 * state machine by one step per call and returns null while play continues.
 */
public class TwinPairsGame extends GameScreen {

    /**
     * Each state has one branch in updateFrame's if-chain, with OK_OPERATION and KO_OPERATION
     * sharing a branch; CHALLENGE_COMPLETED is entered only through checkEndConditions, and
     * LOAD_OPERATION can also be set from outside by update().
     */
    public enum GameState {
                                     NOTHING, GAME_ITEMS_INIT, INIT, INIT_NEXT_ROUND, LOAD_OPERATION, SHOW_OPERATION,
                                     READ_OPERATION, CHECK_RESULT_OPERATION, OK_OPERATION,
                                     KO_OPERATION, NEXT_ROUND, GAME_OVER, CLEAR_GAME, CHALLENGE_COMPLETED, CHALLENGE_KO
    }

    /**
     * Overwritten by settings.qtyOperands when settings exist, and passed to every Expression
     * built in LOAD_OPERATION.
     */
    public int operandCount = 2;
    /**
     * Refilled from empty on each LOAD_OPERATION; position i must stay aligned with
     * options.get(i), because the drop check pairs them by index.
     */
    public List<Expression> expressions = new ArrayList<Expression>();
    public Expression expression;
    /**
     * Taken once in the constructor from the scene's OperandButton children (initObjects is where
     * those buttons are added to scene.children); its size is the number of matches that completes
     * a round.
     */
    public List<GameObject> options;

    /*****************************************************************/
    public GameState state = GameState.NOTHING;

    /*****************************************************************/
    public Integer operationType;
    /**
     * Seconds the completion background stays up before OK_OPERATION; okTimer accumulates delta
     * toward it, and both are reset in NEXT_ROUND and onBackPressed.
     */
    public float okDelay = 1;
    public float okTimer = 0;
    /**
     * On its first call, updateCards clears firstUpdate after placing the cards 1920 below their
     * start, and clears firstLoad after doing the same for the options; NEXT_ROUND and
     * onBackPressed set both back to true so each round animates in again.
     */
    public boolean firstUpdate = true;
    public boolean firstLoad = true;
    /**
     * Set to the card picked by a touch and cleared on every tap or drag release, so at most one
     * card moves at a time.
     */
    public ChoiceButton selectedCard; // Tarjeta seleccionada actualmente
    /**
     * highlightResetTimer counts delta in READ_OPERATION and, on reaching this delay, all cards
     * are redrawn with offImageName.
     */
    public float highlightResetDelay = 0.75f;
    public float highlightResetTimer = 0;

    /**
     * Zero means no time limit: the label then counts elapsed seconds up and the timeout checks
     * are skipped.
     */
    public float timeLimit = 0;
    /**
     * Accumulates across rounds and is not cleared by NEXT_ROUND; only onBackPressed sets it back
     * to 0.
     */
    public float elapsedTime = 0;
    /**
     * Game-wide count of wrong drops; in challenge mode NEXT_ROUND replaces it with
     * settings.totalFails.
     */
    public int mistakeCount = 0;
    /**
     * Added into settings.totalFails by updateScore and then zeroed in NEXT_ROUND.
     */
    public int roundMistakes = 0;
    /**
     * -1 disables the mistake check; otherwise the game ends once mistakeCount goes past it.
     */
    public int mistakeLimit = -1;

    /**
     * solvedCount is the game total shown in SuccessQtyId; roundSolved is compared with
     * options.size() to detect a finished round.
     */
    public int solvedCount = 0;
    public int roundSolved = 0;

    /**
     * Starts at 1 and, from the second round on, is taken from the incremented settings.round.
     */
    public int roundNumber = 1;
    /**
     * -1 means unlimited; with settings present the constructor sets 5 unless maxRounds is given.
     */
    public int roundLimit = -1;
    /**
     * Passed to Expression as the hardness; NEXT_ROUND raises it one step at a time from 200 up to
     * 204.
     */
    public int difficulty = 200;

    public Random random;

    /**
     * Reads limits and mode from settings, logs the start event, and takes a Random from the pool
     * that dispose later returns.
     */
    public TwinPairsGame(ScreenManager screenManager, Screen skin, GameSettings gs) {
        super(screenManager, skin, gs);
        new Stack<Screen>();

        // Borrowed from ObjectPools; dispose pushes it back onto randomPool.
        random = ObjectPools.obtainRandom();

        options = scene.getChildrenOfType(OperandButton.class);

        if (settings != null) {
            // In the 151 mode the first turn is picked at random: nextInt(2) yields 0 or 1, so
            // currentPlayer becomes 1 or 2.
            if (settings.players == 151) {
                settings.currentPlayer = 1 + random.nextInt(2);
            }
            if (settings.maxTime != null) {
                timeLimit = settings.maxTime;
            }
            if (settings.maxFails != null) {
                mistakeLimit = settings.maxFails;
            }
            // With maxRounds null the limit is 5, so the counter below starts as "1/5"; a
            // maxRounds of -1 gives the plain "1".
            roundLimit = (settings.maxRounds != null ? settings.maxRounds : 5);

            if (roundLimit != -1) {
                overlay.setWidgetValue(RoundsQtyId, "1" + "/" + roundLimit);
            } else {
                overlay.setWidgetValue(RoundsQtyId, "1");
            }

            operationType = settings.operationType;
            operandCount = settings.qtyOperands;
            difficulty = settings.hardness;
        }

        // The event is logged only when analytics is set and has a tracker; the cast expects the
        // listener to be an ActivityBridge.
        AdEventListener analytics = ScreenManager.analytics;
        if (analytics != null) {
            ActivityBridge bridge = (ActivityBridge) analytics;
            if (bridge.tracker != null) {
                bridge.tracker.logEvent("DragDropGame", bridge.params);
            }
        }

        if (screenManager != null && screenManager.statistics != null) {
            screenManager.statistics.showRatePopUp = true;
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        // The Random is returned only when the pool exists; otherwise it is simply dropped.
        Stack<Random> randomPool = ObjectPools.randomPool;
        if (randomPool != null) {
            randomPool.push(random);
        }
    }

    /**
     * Runs exactly one branch of the state chain per call, then applies shared bookkeeping:
     * elapsed time and its label, the time and mistake limits in the 150 mode, the round limit,
     * and back handling. A null result means play continues; the other returns are 22 from INIT, 6
     * from GAME_OVER, 10 or 48 from CLEAR_GAME, 11 or 13 from the challenge states, -1 when
     * checkEndConditions ends a game, and -4 on back.
     */
    @Override
    public Integer updateFrame(final float delta) {
        Integer result = null;

        // Consumed at the top of every frame so the press is read once; it is acted on at the end,
        // against the state this frame finished in.
        boolean backRequested = viewportSetup.inputHandler.consumeBackPressed();

        // NOTHING lasts a single frame and only moves on to the entry animation.
        if (state.equals(GameState.NOTHING)) {
            state = GameState.GAME_ITEMS_INIT;
        } else if (state.equals(GameState.GAME_ITEMS_INIT)) {
            this.updateCards();
        } else if (state.equals(GameState.INIT)) {
            setHudVisible(RemainingTimeLabelId, false);

            setHudVisible(WatchId, false);

			setHudVisible(RoundsId, false);

            setHudVisible(HudId, false);

            setHudVisible(RoundsQtyId, false);

			setHudVisible(InfoWriteLabelId, false);

			setHudVisible(Player1Id, false);
			setHudVisible(Player1PointsId, false);

			setHudVisible(Player2Id, false);
			setHudVisible(Player2PointsId, false);

			setHudVisible(PlayerInfoId, false);

            setHudVisible(FailsId, false);

			setHudVisible(FailsQtyId, false);

			setHudVisible(SuccessId, false);

			setHudVisible(SuccessQtyId, false);

			setHudVisible(Operand1Id, false);
			setHudVisible(Operand2Id, false);
			setHudVisible(Operand3Id, false);
			setHudVisible(Operand4Id, false);
			setHudVisible(Operand5Id, false);
			setHudVisible(Operand6Id, false);

            result = 22;
        } else if (state.equals(GameState.INIT_NEXT_ROUND)) {
            this.updateCards();
            if (state == GameState.INIT) {
                state = GameState.LOAD_OPERATION;
            }
        } else if (state.equals(GameState.LOAD_OPERATION)) {
            // Cleared first because the loop below appends six new expressions and the drop check
            // walks this whole list.
            expressions.clear();
            // Pooled vector that collects the six answers; it goes back to the pool once the cards
            // are dealt.
            Vector<Integer> values = ObjectPools.obtainVectorList();
            for (int i = 1; i <= 6; i++) {
                // expressions is passed in while it fills, so each new expression is created with the
                // ones already made this round.
                expression = new Expression(operationType, operandCount, difficulty, expressions);

                expressions.add(expression);
                /*****************************************************************/
                overlay.setWidgetEnabled(OperandBaseId + i, true);
                // The label with id OperandBaseId + i first gets the expression text at size 100;
                // the loop below only shrinks it when the widget reports truncation.
                overlay.setWidgetData(OperandBaseId + i, expression.toString(), "?", 100);
                try {
                    OperandButton button = (OperandButton) options.get(i - 1);
                    int answer = expression.evaluate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reduce el tamaño de letra mientras el texto no quepa
                boolean fontResize;
                // Each pass redraws the text at the current size and then lowers it by 10 (80, 70,
                // 60 and so on). This repeats while the matching actor reports isTextTruncated.
                int size = 80;
                do {
                    fontResize = false;
                    for (MapActor actor : this.overlay.widgets) {
                        if (actor.actorId != null && actor.actorId.equals(OperandBaseId + i)) {
                            if (actor.isTextTruncated()) {
                                overlay.setWidgetData(OperandBaseId + i, expression.toString(), "?", size);
                                size -= 10;
                                fontResize = true;
                            }
                        }
                    }
                } while (fontResize);
                /*****************************************************************/
                values.add(expression.evaluate());
            }
            // Shuffled so card order does not follow operand order; for example answers 7, 12, 3,
            // 9, 4, 15 in operand order are dealt in a random order.
            Collections.shuffle(values);
            // Each value goes to the first card whose value is unset. If there are more values
            // than cards, the extra values get no card. Duplicate values each take a separate
            // card.
            for (int value : values) {
                for (int index = 0; index < toggleButtons.size(); index++) {
                    ChoiceButton item = toggleButtons.get(index);
                    // A null value marks a free card; NEXT_ROUND and onBackPressed set value to
                    // null, so each round deals into emptied cards.
                    if (item.value == null || item.value.equals("")) {
                        item.value = value;
                        item.setText(String.valueOf(value));
                        // Size is recomputed after the text changes, so a two-digit value and a
                        // one-digit value get different sizes.
                        item.updateSize();
                        break;
                    }
                }
            }
            ObjectPools.releaseVectorList(values);

            // Show and input start on the next frame, after all labels and cards hold the new
            // round's data.
            state = GameState.SHOW_OPERATION;

        } else if (state.equals(GameState.SHOW_OPERATION)) {
            if (firstUpdate) {
                setHudVisible(RemainingTimeLabelId, true);

				setHudVisible(RoundsId, false);

                setHudVisible(WatchId, true);

                setHudVisible(HudId, true);

				setHudVisible(InfoWriteLabelId, false);

				setHudVisible(PlayerInfoId, false);

				setHudVisible(FailsId, false);

				setHudVisible(FailsQtyId, false);

				setHudVisible(SuccessId, false);

				setHudVisible(SuccessQtyId, false);

				setHudVisible(Operand1Id, true);
				setHudVisible(Operand2Id, true);
				setHudVisible(Operand3Id, true);
				setHudVisible(Operand4Id, true);
				setHudVisible(Operand5Id, true);
				setHudVisible(Operand6Id, true);

				setHudVisible(RemainingTimeLabelId, false);

				overlay.setWidgetValue(RemainingTimeLabelId, String.valueOf(elapsedTime));
			}

			// The six operand labels are made visible every time this branch runs, whatever
			// firstUpdate is.
			setHudVisible(Operand1Id, true);
			setHudVisible(Operand2Id, true);
			setHudVisible(Operand3Id, true);
			setHudVisible(Operand4Id, true);
			setHudVisible(Operand5Id, true);
			setHudVisible(Operand6Id, true);

			// All cards are drawn with offImageName before input begins, so no highlight is left
			// over from the last round.
			setCardSprites(null, false);
			state = GameState.READ_OPERATION;

		} else if (state.equals(GameState.READ_OPERATION)) {
			// Re-asserts the HUD visibility on every frame spent in READ_OPERATION.
			setHudVisible(RemainingTimeLabelId, true);

			setHudVisible(WatchId, true);

			setHudVisible(RoundsId, true);

			setHudVisible(HudId, true);

			setHudVisible(RoundsQtyId, true);

			setHudVisible(InfoWriteLabelId, true);

			setHudVisible(FailsId, true);

			setHudVisible(FailsQtyId, true);

			setHudVisible(SuccessId, true);

			setHudVisible(SuccessQtyId, true);

			setHudVisible(Operand1Id, true);
			setHudVisible(Operand2Id, true);
			setHudVisible(Operand3Id, true);
			setHudVisible(Operand4Id, true);
			setHudVisible(Operand5Id, true);
			setHudVisible(Operand6Id, true);

			// In the 151 mode, the time, watch and rounds widgets are hidden again and both
			// players' rows are shown; the turn label changes only when currentPlayer is 1 or 2.
			if (settings != null && settings.players == 151) {
				setHudVisible(RemainingTimeLabelId, false);

				setHudVisible(WatchId, false);

				setHudVisible(RoundsId, false);

				setHudVisible(Player1Id, true);
				setHudVisible(Player1PointsId, true);

				setHudVisible(Player2Id, true);
				setHudVisible(Player2PointsId, true);

				setHudVisible(PlayerInfoId, true);

				if (settings.currentPlayer == 1) {
					overlay.setWidgetText(PlayerInfoId, bundle.getString("game.mathGuru.twin.pairs.hud.player.1.turn.label"), null);
				} else if (settings.currentPlayer == 2) {
					overlay.setWidgetText(PlayerInfoId, bundle.getString("game.mathGuru.twin.pairs.hud.player.2.turn.label"), null);
				}
			}

			// Touch is only read while active; the highlight timer below runs either way.
			if (active) {
				// Tap and drag-end are consumed so each is handled once, while touchDown and
				// dragging are read as current flags.
				boolean tapped = viewportSetup.inputHandler.consumeTap();
				boolean pointerDown = viewportSetup.inputHandler.touchDown;
				boolean dragInProgress = viewportSetup.inputHandler.dragging;
				boolean dragReleased = viewportSetup.inputHandler.consumeDragEnded();

				// Aquí regiamos el hecho de que ya no se permite tocar más cartasxq hay una seleccionada
				if (tapped || pointerDown) {
					ChoiceButton card = null;

					// A new card can only be picked while interactive and while no card is held;
					// interactive is set back to true at the end of every frame unless back was
					// pressed.
					if (interactive && selectedCard == null) {
						pressTime += b.e.c.a_2.h.b();
						int x = b.e.c.a_2.j_2.b();
						int y = b.e.c.a_2.j_2.c();

						// Pooled vector that holds the rounded touch coordinates; it is zeroed and
						// pushed back below, or dropped if the pool is missing.
						c.b.a.n.l touchPoint = ObjectPools.obtainVector3();

						c.b.a.n.n.b_2 touchRay = camera.a(x, y);
						touchPoint.a = Math.round(touchRay.a.a);
						touchPoint.b = Math.round(touchRay.a.b);
						touchPoint.c_4 = Math.round(touchRay.a.c_4);

						// Every unmatched card is tested against the touch point: one that passes
						// the getBounds().a test is switched to onImageName and becomes the
						// candidate, the others switch to offImageName; if cards overlap, the last
						// one in the list wins.
						for (int i = 0; i < toggleButtons.size(); i++) {
							ChoiceButton item = toggleButtons.get(i);

							if (selectedCard != null && selectedCard != item) continue;
							if (!item.matched) {
								if (item.getBounds().a(touchPoint.a, touchPoint.b) && !item.matched) {
									item.loadImage(item.onImageName);
									card = item;
								} else {
									item.loadImage(item.offImageName);
								}
							}
						}
						Stack<c.b.a.n.l> vectorPool = ObjectPools.vector3Pool;
						if (vectorPool != null) {
							touchPoint.a = 0.0F;
							touchPoint.b = 0.0F;
							touchPoint.c_4 = 0.0F;
							vectorPool.push(touchPoint);
						}
					}
					// A touch that hits no card leaves card null, so nothing is selected.
					if (this.selectedCard == null) {
						this.selectedCard = card;
					}
				}

				// The card follows the last dragged pointer's delta, with delta.a added to x and
				// delta.b subtracted from y; a delta of (5, 3) moves the card 5 along x and 3 down
				// y.
				if (dragInProgress) {
					if (selectedCard != null) {
						k dragDelta = null;

						for (TouchPointer touch : viewportSetup.inputHandler.getDraggedPointers()) {
							if (touch.dragged) {
								dragDelta = touch.computeDelta();
							}
						}
						if (dragDelta != null) {
							selectedCard.setPosition(selectedCard.positionX + dragDelta.a, selectedCard.positionY - dragDelta.b);

							// Hover is recomputed for every option after the card moves, so at
							// most the options the card currently covers keep hovered set.
							for (int i = 0; options != null && i < options.size(); i++) {
								OperandButton option = (OperandButton) options.get(i);

								j optionBounds = option.getBounds();
								float optionX = (optionBounds.a);
								float optionCenterX = (optionBounds.a + ((optionBounds.c_4) / 2f));
								float optionY = (optionBounds.b);
								float optionCenterY = (optionBounds.b + ((optionBounds.d) / 2f));
								j cardBounds = selectedCard.getBounds();
								float cardX = (cardBounds.a);
								float cardCenterX = (cardBounds.a + ((cardBounds.c_4) / 2f));
								float cardY = (cardBounds.b);
								float cardCenterY = (cardBounds.b + ((cardBounds.d) / 2f));
								// The test is tried both ways round: option bounds against the
								// card and the card's center, then card bounds against the option
								// and the option's center.
								if ((
										(option.getBounds().b(selectedCard.getBounds()) && option.getBounds().a(cardCenterX, cardCenterY)) ||
												(selectedCard.getBounds().b(option.getBounds()) && selectedCard.getBounds().a(optionCenterX, optionCenterY))
								)) {
									// A matched option never becomes hovered, which stops a second
									// card landing on an option that already has its answer.
									if (!option.matched) {
										option.loadImage(option.onImageName);
										option.hovered = true;
									}
								} else {
									if (!option.matched) {
										option.loadImage(option.offImageName);
									}
									option.hovered = false;
								}
							}
						}
					}
				}

				// A tap or drag release with a card held resolves the drop; without a held card
				// only the selection reset runs.
				if (tapped || dragReleased) {
					if (selectedCard != null) {
						// The held card is redrawn with its on image while the drop is judged.
						setCardSprites(selectedCard, true);

						// Placeholder value, replaced by the selected card's value.
						int selectedValue = -10000000;
						if (selectedCard != null) {
							selectedValue = selectedCard.value;
						}

						boolean wrongDrop = false;
						boolean dropMatched = false;
						int optionIndex = 0;
						// expressions and options are walked in step by index, so expressions[i] belongs to
						// options[i]. This is the same pairing LOAD_OPERATION builds with
						// OperandBaseId + i and options.get(i - 1).
						for (Expression e : expressions) {
							OperandButton option = (OperandButton) options.get(optionIndex);
							float cardX = (selectedCard.getBounds().a);
							float cardCenterX = (selectedCard.getBounds().a + ((selectedCard.getBounds().c_4) / 2f));
							float cardY = (selectedCard.getBounds().b);
							float cardCenterY = (selectedCard.getBounds().b + ((selectedCard.getBounds().d) / 2f));
							// A match needs both the hover and an equal value, so when two
							// expressions share a result either hovered one accepts the card; for
							// example a card showing 12 over an option whose expression evaluates
							// to 12.
							if ((option.hovered && e.evaluate() == selectedValue)) {
								// Snaps the card near the option's right side: x is the option's a
								// plus three quarters of c_4 minus half the card width, y is b
								// minus a third of d; with a = 100, c_4 = 200 and a card width of
								// 80, x = 100 + 200 - 50 - 40 = 210.
								selectedCard.setPosition(option.getBounds().a + option.getBounds().c_4 - (option.getBounds().c_4 / 4f)- (selectedCard.width) / 2f, option.getBounds().b - (option.getBounds().d / 3f));
								// Both card and option are marked matched, and the loop stops so
								// no later option can also be marked failed for this drop.
								selectedCard.matched = true;
								selectedCard.loadImage(selectedCard.onImageName);
								option.loadImage(option.okImageName);
								option.matched = true;
								dropMatched = true;
								break;
							}
							// A hovered wrong option keeps koImageName until resetCards, because the
							// sprite resets below skip options marked failed.
							if ((option.hovered && e.evaluate() != selectedValue)) {
								option.loadImage(option.koImageName);
								option.failed = true;
								wrongDrop = true;
							}
							optionIndex++;
						}
						// An unmatched drop always returns the card to startPosition; only options
						// that are neither matched nor failed go back to the off image.
						if (!dropMatched) {
							selectedCard.setPosition(selectedCard.startPosition.a, selectedCard.startPosition.b);
							for (int i = 0; options != null && i < options.size(); i++) {
								OperandButton option = (OperandButton) options.get(i);
								if (!option.matched && !option.failed) {
									option.loadImage(option.offImageName);
								}
							}
							// mistakeCount counts wrong drops and is what FailsQtyId shows. A drop that
							// lands on no option sends the card back without a penalty.
							if (wrongDrop) {
								mistakeCount++;
								roundMistakes++;
							}
							overlay.setWidgetValue(FailsQtyId, String.valueOf(mistakeCount));
						} else {
							// Each matched drop adds one to both counters, so a round of six
							// options completes after six correct drops.
							solvedCount++;
							roundSolved++;

							overlay.setWidgetValue(SuccessQtyId, String.valueOf(solvedCount));
						}
						// The drop is resolved, so no option stays hovered for the next touch.
						for (int i = 0; options != null && i < options.size(); i++) {
							OperandButton option = (OperandButton) options.get(i);
							if (!option.matched && !option.failed) {
								option.loadImage(option.offImageName);
							}
							option.hovered = false;
						}
						// Every resolved drop, right or wrong, passes through
						// CHECK_RESULT_OPERATION, which returns to READ_OPERATION unless the round
						// is complete.
						state = GameState.CHECK_RESULT_OPERATION;
					}

					// Cleared on every tap or drag release, so a new drag always starts from an empty
					// selection.
					selectedCard = null;
				}
			}
			// Every 0.75 s all cards return to offImageName, which clears the touch highlights.
			highlightResetTimer += delta;
			// With delta at 1/60 s the reset fires after 45 frames; the timer goes back to 0,
			// dropping any overshoot.
			if (highlightResetTimer >= highlightResetDelay) {
				highlightResetTimer = 0;
				setCardSprites(null, false);
			}

		} else if (state.equals(GameState.CHECK_RESULT_OPERATION)) {
			// A round is complete once every option has been matched, so roundSolved must reach
			// options.size(), which is six when the scene has six operands. The screen then waits
			// okDelay seconds, showing CorrectBackgroundId, before it moves on.
			boolean completedAll = (roundSolved == options.size());
			if (completedAll) {
				// okTimer only advances while the round is complete, and CorrectBackgroundId is
				// enabled on each of those frames.
				okTimer += delta;
				overlay.setWidgetEnabled(CorrectBackgroundId, true);
				// With okDelay 1 and frames of about 0.016 s, the switch to OK_OPERATION comes
				// after roughly 63 frames.
				if (okTimer >= okDelay) {
					solvedCount++;
					roundSolved++;

					state = GameState.OK_OPERATION;

					// In the 151 mode the player whose turn it is gains 10 points: player 2's
					// total is kept in settings.wrongCount and player 1's in
					// settings.correctCount, which is how CLEAR_GAME later compares them.
					if (settings != null && settings.players == 151) {
						int pts;
						if (settings.currentPlayer == 2) {
							pts = settings.wrongCount + 10;
							settings.wrongCount = pts;

							overlay.setWidgetText(Player2PointsId, String.valueOf(pts), null);
						} else {
							pts = settings.correctCount + 10;
							settings.correctCount = pts;

							overlay.setWidgetText(Player1PointsId, String.valueOf(pts), null);
						}
					}
				}
			} else {
				// An incomplete round goes straight back to input on the next frame.
				state = GameState.READ_OPERATION;
			}
		} else if (state.equals(GameState.OK_OPERATION) || state.equals(GameState.KO_OPERATION)) {
			// A pass-through frame, so both outcomes reach NEXT_ROUND the same way.
			state = GameState.NEXT_ROUND;

		} else if (state.equals(GameState.NEXT_ROUND)) {
			// Only one step happens per NEXT_ROUND and only from the matching level; a game still
			// at 200 at round 31 becomes 201 there and 202 at the following NEXT_ROUND.
			if (roundNumber > 15 && difficulty == 200) {
				difficulty = 201;
			} else if (roundNumber > 30 && difficulty == 201) {
				difficulty = 202;
			} else if (roundNumber > 40 && difficulty == 202) {
				difficulty = 203;
			} else if (roundNumber > 50 && difficulty == 203) {
				difficulty = 204;
			}

			// Play continues while unlimited or below the limit; with a limit of 5, the NEXT_ROUND
			// that runs at roundNumber 5 goes to CLEAR_GAME.
			if (roundLimit == -1 || roundNumber < roundLimit) {
				// When the skin is a randomized BoardScreen it is reshuffled, the atlas is
				// reloaded and each card's off image becomes the new label plus "_1_off".
				if (skinProvider != null && skinProvider.isRandomized() && skinProvider instanceof BoardScreen) {
					((BoardScreen) skinProvider).reshuffle();

					Screen skin = skinProvider;

					if (skin != null) {
						atlas = skin.getPack();
					}

					for (int i = 0; i < toggleButtons.size(); i++) {
						ChoiceButton item = toggleButtons.get(i);

						item.skinLabel = skin.getLabel();
						item.offImageName = (item.skinLabel + "_1_off");
					}
				}
				if (settings != null && settings.decreaseTime && timeLimit > 0) {
					// A round loses 5 seconds of time limit each time, down to 0. At 0 the label
					// switches to counting up and the time-limit checks stop, since 0 means no
					// limit; a game without a limit keeps none.
					timeLimit = Math.max(0, timeLimit - 5);
				}

				// Must run before roundMistakes and roundSolved are reset below, because it adds both
				// into settings.
				updateScore();
				takeInput();

				// Per-round state is cleared, while game-wide counters such as mistakeCount,
				// solvedCount and elapsedTime carry over.
				okDelay = 1;
				okTimer = 0;
				roundMistakes = 0;
				roundSolved = 0;
				selectedCard = null;
				firstUpdate = true;
				firstLoad = true;

				// The operand labels stay hidden until SHOW_OPERATION and READ_OPERATION show them
				// for the new round.
				setHudVisible(Operand1Id, false);
				setHudVisible(Operand2Id, false);
				setHudVisible(Operand3Id, false);
				setHudVisible(Operand4Id, false);
				setHudVisible(Operand5Id, false);
				setHudVisible(Operand6Id, false);

				// Shows the upcoming round, so roundNumber 2 with a limit of 5 displays "3/5".
				if (roundLimit != -1) {
					overlay.setWidgetValue(RoundsQtyId, String.valueOf(roundNumber + 1) + "/" + roundLimit);
				} else {
					overlay.setWidgetValue(RoundsQtyId, String.valueOf(roundNumber + 1));
				}

				overlay.setWidgetValue(FailsQtyId, String.valueOf(mistakeCount));

				overlay.setWidgetValue(SuccessQtyId, String.valueOf(solvedCount));

				// Cards lose their match and value so LOAD_OPERATION can deal into them, and are
				// moved 1920 below start so updateCards animates them back in.
				for (int i = 0; i < toggleButtons.size(); i++) {
					ChoiceButton item = toggleButtons.get(i);
					item.matched = false;
					item.loadImage(item.offImageName);
					item.value = null;

					item.setPosition(item.startPosition.a, item.startPosition.b + 1920L);
				}

				// Clears the motion state and option flags so the entry animation and the next
				// drops start fresh.
				resetCards();

				// In challenge mode the displayed fail count is taken from settings.totalFails instead
				// of this game's count.
				if (settings != null && settings.challenge != null) {
					mistakeCount = settings.totalFails;

					overlay.setWidgetValue(FailsQtyId, String.valueOf(mistakeCount));
				}

				// Next frame replays the entry animation and then loads new expressions without
				// passing through INIT's HUD hiding.
				state = GameState.INIT_NEXT_ROUND;

				// The turn alternates every round in the 151 mode: 1 becomes 2, and any other
				// value becomes 1.
				if (settings.players == 151) {
					if (settings.currentPlayer == 1) {
						settings.currentPlayer = 2;
					} else {
						settings.currentPlayer = 1;
					}
				}
				// roundNumber follows the shared settings.round, so a settings.round of 2 becomes
				// 3 here and in roundNumber.
				roundNumber = ++settings.round;
			} else {
				state = GameState.CLEAR_GAME;
			}

		} else if (state.equals(GameState.GAME_OVER)) {
			// Returned on every frame spent in GAME_OVER, which the limit checks below do not
			// override.
			result = 6;
		} else if (state.equals(GameState.CLEAR_GAME)) {
			// Winner is 1 when player 1's points (correctCount) are higher, 2 when player 2's
			// (wrongCount) are, and 0 on a tie; 30 against 20 gives 1.
			if (settings.players == 151) {
				int correctCount = settings.correctCount;
				int wrongCount = settings.wrongCount;

				int winner;
				if (correctCount > wrongCount) {
					winner = 1;
				} else if (correctCount < wrongCount) {
					winner = 2;
				} else {
					winner = 0;
				}

				settings.winner = winner;

				result = 48;

			} else {
				// Not reported here: a players == 150 run always goes on to CHALLENGE_COMPLETED,
				// which reports (reporting here too counted each game twice).

				result = 10;
			}

			// In the 150 mode checkEndConditions can replace the 10 with -1 and move the state to
			// CHALLENGE_COMPLETED.
			if (settings.players == 150) {
				result = checkEndConditions(result);
			}
		} else if (state.equals(GameState.CHALLENGE_COMPLETED)) {
			// updateScore and reportGameResult copy the counters into settings and stats before
			// the caller acts on 11.
			result = 11;
			updateScore();
			reportGameResult();
		} else if (state.equals(GameState.CHALLENGE_KO)) {
			result = 13;
			updateScore();
			reportGameResult();
		}

		// Time counts in every state except NOTHING and INIT; with timeLimit 60 and elapsedTime
		// 12.7 the label shows 47, and with no limit it shows 12.
		if (!state.equals(GameState.NOTHING) && !state.equals(GameState.INIT)) {
			elapsedTime += delta;

			if (timeLimit == 0) {
				overlay.setWidgetValue(RemainingTimeLabelId, String.valueOf((int) elapsedTime));
			} else {
				overlay.setWidgetValue(RemainingTimeLabelId, String.valueOf((int) (timeLimit - elapsedTime)));
			}
		}

		// The limit checks are skipped once a final result of 6, 10 or 11 is already set for this
		// frame.
		if (result == null || (!result.equals(6) && !result.equals(10) && !result.equals(11))) {
			// A timeout only applies in the 150 mode; when checkEndConditions does not move to an
			// end state, the game falls into GAME_OVER.
			if (timeLimit != 0 && (elapsedTime > timeLimit) && (settings.players == 150)) {
				result = checkEndConditions(result);
				if (state != GameState.CLEAR_GAME && state != GameState.CHALLENGE_COMPLETED && state != GameState.CHALLENGE_KO) {
					state = GameState.GAME_OVER;
				}
			}
			// mistakeCount must exceed the limit, so with a limit of 3 the game ends on the fourth wrong
			// drop.
			if (mistakeLimit != -1 && (mistakeCount > mistakeLimit) && (settings.players == 150)) {
				result = checkEndConditions(result);
				if (state != GameState.CLEAR_GAME && state != GameState.CHALLENGE_COMPLETED && state != GameState.CHALLENGE_KO) {
					state = GameState.GAME_OVER;
				}
			}
		}
		// A round number past the limit forces CLEAR_GAME unless an end state is already set; with
		// a limit of 5 this happens at roundNumber 6.
		if (roundLimit != -1 && (roundNumber > roundLimit)) {
			if (state != GameState.CLEAR_GAME && state != GameState.CHALLENGE_COMPLETED && state != GameState.CHALLENGE_KO) {
				state = GameState.CLEAR_GAME;
			}
		}
		// Back outside SHOW_OPERATION blocks touch for this frame and returns -4.
		interactive = true;
		if (backRequested && !state.equals(GameState.SHOW_OPERATION)) {
			interactive = false;
			result = -4;
			b.e.c.a_2.j_2.g(true);
		}

		if (result != null && result.equals(10008)) {
			interactive = false;
			result = 10008;
			b.e.c.a_2.j_2.g(true);
		}

		return result;
	}

	/**
	 * Inicializa los objetos usados para el juego
	 */
	@Override
	public void initObjects() {
		{
			// Each "operands" object gets a TextLabel with id OperandBaseId + 1, + 2 and so on in
			// the order findObjectsNamed returns them; LOAD_OPERATION writes to exactly these ids.
			int i = 1;
			for (final c.b.a.m.e_2 layerObject : scene.findObjectsNamed("objetos", "operands")) {
				if (overlay != null && overlay.widgets != null) {
					TableCell cell = new TableCell(layerObject);
					cell.fontSize = 100;
					overlay.widgets.add(new TextLabel(overlay, cell, screenManager.gameData, OperandBaseId + (i++), "", ""));
				}
			}
		}
		// Each "blockOperand" object becomes an OperandButton sized from the object's c_4 and d
		// bounds, with fixed on and off sprite names, and is added to scene.children.
		for (final c.b.a.m.e_2 layerObject : scene.findObjectsNamed("objetos", "blockOperand")) {
			c.b.a.m.h.d_2 blockObject = (c.b.a.m.h.d_2) layerObject;

			String label = skinProvider.getLabel();
			String value = (String) blockObject.b.a.e("value");
			if (value != null) {
				Integer.valueOf(value);
			}
			String onSprite = (String) layerObject.b.a.e("on");
			String offSprite = (String) blockObject.b.a.e("off");

			c.b.a.l.r.m offRegion = atlas.l("operand_option_off");
			// A separate region object is built for each button from the fields of the shared
			// "operand_option_off" region.
			c.b.a.l.r.m region = new c.b.a.l.r.m(offRegion.a, offRegion.b, offRegion.c_4, offRegion.d, offRegion.e);
			j bounds = blockObject.c;

			final GameObject operandButton = new OperandButton(region, blockObject, bounds.c_4, bounds.d, label,
					"operand_option_on", "operand_option_off", this);
			operandButton.scaleX = 1.0F;
			operandButton.scaleY = 1.0F;
			scene.children.add(operandButton);
		}
	}

	/**
	 * Reinicia la partida
	 */
	@Override
	public void onBackPressed() {
		// Restarts the game: counters go back to zero and round 1, the HUD is hidden, cards are
		// cleared and sent off-screen, settings.apply() runs, the state returns to INIT_NEXT_ROUND
		// and a retry event is logged.
		takeInput();
		okDelay = 1;
		okTimer = 0;
		selectedCard = null; // Tarjeta seleccionada

		elapsedTime = 0;
		mistakeCount = 0;
		roundMistakes = 0;

		solvedCount = 0;

		roundSolved = 0;
		roundNumber = 1;

		firstUpdate = true;
		firstLoad = true;

		setHudVisible(RemainingTimeLabelId, false);

		setHudVisible(WatchId, false);

		setHudVisible(HudId, false);

		setHudVisible(RoundsQtyId, false);

		setHudVisible(InfoWriteLabelId, false);

		setHudVisible(PlayerInfoId, false);

		setHudVisible(FailsId, false);

		setHudVisible(FailsQtyId, false);

		setHudVisible(SuccessId, false);

		setHudVisible(SuccessQtyId, false);

		setHudVisible(Operand1Id, false);
		setHudVisible(Operand2Id, false);
		setHudVisible(Operand3Id, false);
		setHudVisible(Operand4Id, false);
		setHudVisible(Operand5Id, false);
		setHudVisible(Operand6Id, false);

		setHudVisible(Player1Id, false);
		setHudVisible(Player1PointsId, false);
		setHudVisible(Player2Id, false);
		setHudVisible(Player2PointsId, false);

		// Shows round 1, so with a limit of 5 the counter reads "1/5".
		if (roundLimit != -1) {
			overlay.setWidgetValue(RoundsQtyId, String.valueOf(roundNumber) + "/" + roundLimit);
		} else {
			overlay.setWidgetValue(RoundsQtyId, String.valueOf(roundNumber));
		}

		overlay.setWidgetValue(FailsQtyId, String.valueOf(mistakeCount));
		overlay.setWidgetValue(SuccessQtyId, String.valueOf(solvedCount));

		for (int i = 0; i < toggleButtons.size(); i++) {
			ChoiceButton item = toggleButtons.get(i);
			item.matched = false;

			item.loadImage(item.offImageName);
			item.value = null;
			item.setPosition(item.startPosition.a, item.startPosition.b + 1920L);
		}
		resetCards();

		settings.apply();

		state = GameState.INIT_NEXT_ROUND;

		AdEventListener analytics = ScreenManager.analytics;
		if (analytics != null) {
			ActivityBridge bridge = (ActivityBridge) analytics;
			if (bridge.tracker != null) {
				bridge.tracker.logEvent("RetryDragDropGame", bridge.params);
			}
		}
	}

	/**
	 * The first call places cards and options 1920 below their start positions; every later call
	 * moves them toward startPosition through moveTo. The switch to INIT depends only on every
	 * option reporting motion.settled.
	 */
	public final void updateCards() {
		if (firstUpdate) {
			for (int i = 0; i < toggleButtons.size(); i++) {
				ChoiceButton item = toggleButtons.get(i);

				// Se coloca fuera de la pantalla para entrar animado
				item.setPosition(item.startPosition.a, item.startPosition.b + 1920L);

				item.moved = true;
			}
			firstUpdate = false;
		} else {
			boolean allCardsReady = true;
			for (int i = 0; i < toggleButtons.size(); i++) {
				ChoiceButton item = toggleButtons.get(i);

				item.moveTo(item.startPosition);

				if (!(item.motion.settled && allCardsReady)) {
					allCardsReady = false;
				}
			}
		}
		boolean allOptionsReady;
		// On the call that first places the options, allOptionsReady stays false so INIT can't be
		// reached before any movement happens.
		if (firstLoad) {
			allOptionsReady = false;
			for (int i = 0; i < options.size(); i++) {
				final OperandButton option = (OperandButton) options.get(i);

				option.setPosition(option.startPosition.a, option.startPosition.b + 1920L);

				option.moved = true;
			}
			firstLoad = false;
		} else {
			allOptionsReady = true;
			for (int i = 0; i < options.size(); i++) {
				final OperandButton item = (OperandButton) options.get(i);

				item.moveTo(item.startPosition);

				// One unsettled option keeps the flag false; with five settled and one still
				// moving, the state does not change.
				if (!(item.motion.settled && allOptionsReady)) {
					allOptionsReady = false;
				}
			}
		}

		// The result backgrounds and operand labels stay disabled while the cards animate.
		overlay.setWidgetEnabled(CorrectBackgroundId, false);
		overlay.setWidgetEnabled(FailsBackgroundId, false);
		overlay.setWidgetEnabled(Operand1Id, false);
		overlay.setWidgetEnabled(Operand2Id, false);
		overlay.setWidgetEnabled(Operand3Id, false);
		overlay.setWidgetEnabled(Operand4Id, false);
		overlay.setWidgetEnabled(Operand5Id, false);
		overlay.setWidgetEnabled(Operand6Id, false);

		// Solo cuando las opciones están listas, pasa a INIT
		if (allOptionsReady) {
			state = GameState.INIT;
		}
	}

	/**
	 * Clearing motion.settled makes the next moveTo pass wait for fresh movement; options also
	 * lose matched, hovered and failed, and clearing failed is what ends the ko image.
	 */
	public void resetCards() {
		for (int i = 0; i < toggleButtons.size(); i++) {
			ChoiceButton item = toggleButtons.get(i);
			item.motion.settled = false;
			item.moved = false;
		}
		for (int i = 0; i < options.size(); i++) {
			OperandButton item = (OperandButton) options.get(i);
			item.motion.settled = false;

			item.loadImage(item.offImageName);
			item.matched = false;
			item.hovered = false;
			item.failed = false;
			item.moved = false;
		}
	}

	/**
	 * Cambia el sprite de la tarjeta indicada, o de todas si es null.
	 */
	public final void setCardSprites(ChoiceButton targetCard, boolean highlight) {
		// A specific target changes only that card; the others keep whatever image they have.
		for (int index = 0; index < toggleButtons.size(); index++) {
			ChoiceButton item = toggleButtons.get(index);
			if ((item == targetCard || targetCard == null) && highlight) {
				item.loadImage(item.onImageName);
			} else if ((item == targetCard || targetCard == null)&& !highlight) {
				item.loadImage(item.offImageName);
			}
		}
	}

	/**
	 * hitRate is 100 minus totalFails over (round × 6) as a percentage, clamped at 0; round 2 with
	 * 3 fails gives 100 - 3 / 12 × 100 = 75, and 13 fails would give a negative value that becomes
	 * 0.
	 */
	public final void updateScore() {
		settings.elapsedTime = elapsedTime;
		settings.totalFails += roundMistakes;
		settings.tries += roundSolved;
		settings.hitRate = ((100f - ((settings.totalFails / (settings.round * 6f)) * (100f))));
		if (settings.hitRate < 0) {
			settings.hitRate = 0;
		}
	}

	/**
	 * Adds this game's round number, mistakeCount, solvedCount, time and one attempt to the resolved
	 * stats.
	 */
	public final void reportGameResult() {
		// playTime and failCount are set before updatePercent so the percentage uses them; the
		// stats entry is found through statistics.resolve(this) and skipped when absent.
		settings.playTime = elapsedTime;
		settings.failCount = mistakeCount;
		settings.updatePercent();

		if (screenManager != null && screenManager.statistics != null) {
			GameStats stats = screenManager.statistics.resolve(this);

			if (stats != null) {
				stats.total += roundNumber;
				stats.correct += mistakeCount;
				stats.streak += solvedCount;
				stats.totalTime += elapsedTime;
				stats.attempts += 1;
			}
		}
	}

	/**
	 * Carga una nueva operación
	 */
	@Override
	public void update() {
		// Loads a fresh set of expressions on the next frame; this is what moves the first round
		// out of INIT.
		state = GameState.LOAD_OPERATION;

		takeInput();
	}

	/**
	 * Crea el HUD del juego
	 */
	@Override
	public void buildUi() {

		// The HUD is built from HUD_math_game.tmx and its time, round, fail and success values
		// start at 0.
		overlay = new TwinPairsScreen(screenManager, "HUD_math_game.tmx");

		overlay.setWidgetValue(RemainingTimeLabelId, "0");
		overlay.setWidgetValue(RoundsQtyId, String.valueOf(0));
		overlay.setWidgetValue(FailsQtyId, String.valueOf(0));
		overlay.setWidgetValue(SuccessQtyId, String.valueOf(0));
	}

	@Override
	public void buildLevel() {

		// tiledMap is loaded from maps/dragDropGame.tmx.
		h fileLoader = new h();
		tiledMap = fileLoader.l("maps/dragDropGame.tmx");
	}

	/**
	 * Método utilizado para determinar las configuraciones de Actors
	 */
	@Override
	public void setupListeners() {

		// Each "result_background" object gets two ToggleImages at the same cell, correct and
		// fails, switched by id: updateCards disables both and CHECK_RESULT_OPERATION enables the
		// correct one.
		for (final c.b.a.m.e_2 layerObject : scene.findObjectsNamed("objetos", "result_background")) {
			if (overlay != null && overlay.widgets != null) {
				overlay.widgets.add(new ToggleImage(overlay, new TableCell(layerObject), screenManager.gameData, "correct_background", overlay.atlas, CorrectBackgroundId));

				overlay.widgets.add(new ToggleImage(overlay, new TableCell(layerObject), screenManager.gameData, "fails_background", overlay.atlas, FailsBackgroundId));

			}
		}

		// Each "option" object gets a TextLabel2 built with fixed arguments.
		for (final c.b.a.m.e_2 layerObject : scene.findObjectsNamed("objetos", "option")) {
			if (overlay != null && overlay.widgets != null) {
				overlay.widgets.add(new TextLabel2(overlay, new TableCell(layerObject), screenManager.gameData, "number4x5_empty", atlas, Integer.valueOf(402), "666", false));
			}
		}
	}

	@Override
	public void onHide() {
		// updateScore runs first so settings hold this round's totals before reportGameResult
		// copies the game counters.
		updateScore();
		reportGameResult();
	}

	/**
	 * Each of three checks sets CHALLENGE_COMPLETED and returns -1; otherwise the result passes
	 * through unchanged. The time check only counts when there is no mistake limit: with timeLimit
	 * 60, elapsedTime 60.2 and mistakeLimit -1 the game completes, but with mistakeLimit 3 and two
	 * mistakes nothing changes here and updateFrame falls back to GAME_OVER.
	 */
	public Integer checkEndConditions(final Integer result) {
		Integer r = result;
		if (roundLimit != -1 && (roundNumber >= roundLimit)) {
			state = GameState.CHALLENGE_COMPLETED;
			r = -1;
		}
		if ((timeLimit != -1 && timeLimit != 0 && elapsedTime >= timeLimit) && mistakeLimit == -1) {
			state = GameState.CHALLENGE_COMPLETED;
			r = -1;
		}

		if ((mistakeLimit != -1 && mistakeCount > mistakeLimit)) {
			state = GameState.CHALLENGE_COMPLETED;
			r = -1;
		}
		return r;
	}

	/**
	 * Hiding resets the widget before setting it invisible; showing only sets visibility and
	 * leaves the widget's data as it is.
	 */
	public final void setHudVisible(int id, boolean toggle) {
		if (!toggle) {
			overlay.resetWidget(id);
		}
		overlay.setWidgetVisible(id, toggle);
	}
}
