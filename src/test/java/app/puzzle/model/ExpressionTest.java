/*
 * Tests Expression generation and evaluation for the operation codes 1301 to 1305. At difficulty
 * 200 each expression has two small operands and an exact division. An unlisted difficulty keeps
 * the requested operand count, and evaluate applies multiplication before addition. Difficulty 203
 * widens the range to allow negatives, and a new problem never repeats a result from the list of
 * known problems passed in. Random generation is sampled many times so each range and rule is
 * checked across many draws.
 */
package app.puzzle.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ExpressionTest {

    /**
     * Reference arithmetic for the checks; the default branch covers division, which truncates
     * like Java integer division.
     */
    private static int apply(Operation.Operator operator, int left, int right) {
        switch (operator) {
            case ADDITION: return left + right;
            case SUBTRACT: return left - right;
            case MULTIPLICATION: return left * right;
            default: return left / right;
        }
    }

    @Test
    public void eachOperationGivesTwoSmallOperandsAtTheFirstDifficultyAndEvaluatesRight() {
        String[] signs = {"+", "-", "*", "/"};
        for (int code = 1301; code <= 1305; code++) {
            // Code 1303 picks its sign at random, so it has no fixed sign to check here.
            if (code == 1303) {
                continue;
            }
            // Maps 1301 to 0, 1302 to 1, 1304 to 2 and 1305 to 3, skipping 1303.
            String sign = signs[code < 1303 ? code - 1301 : code - 1302];
            for (int i = 0; i < 100; i++) {
                // The requested 3 operands are overridden: difficulty 200 always builds two.
                Expression problem = new Expression(code, 3, 200, new ArrayList<Expression>());
                assertEquals(2, problem.values.size());
                assertEquals(sign, problem.operators.get(0).toString());
                int left = problem.values.get(0);
                int right = problem.values.get(1);
                assertTrue(problem.toString(), right >= 0 && right < 10);
                if (code == 1305) {
                    // The dividend is made a multiple of the divisor, so the division is exact.
                    assertTrue(right != 0 && left % right == 0);
                } else {
                    assertTrue(left >= 0 && left < 10);
                }
                assertEquals(apply(problem.operators.get(0).operator, left, right), problem.evaluate());
                // An expression prints as left, sign, right and " = ", with no spaces around the
                // sign.
                assertEquals(left + sign + right + " = ", problem.toString());
            }
        }
    }

    @Test
    public void anUnlistedDifficultyKeepsTheOperandCountAndMultiplicationGoesFirst() {
        // Difficulty 0 is not in the list, so all four requested operands are kept, and evaluate
        // returns their sum.
        Expression sum = new Expression(1301, 4, 0, new ArrayList<Expression>());
        assertEquals(4, sum.values.size());
        assertEquals(sum.values.get(0) + sum.values.get(1) + sum.values.get(2) + sum.values.get(3), sum.evaluate());

        Expression mixed = new Expression();
        mixed.operandCount = 3;
        mixed.values.add(2);
        mixed.values.add(3);
        mixed.values.add(-4);
        mixed.operators.add(new Operation(1301));
        mixed.operators.add(new Operation(1304));
        // 2 + 3 * (-4) is 2 - 12 = -10, so the product is taken first; the negative operand prints
        // in parentheses after a space.
        assertEquals(-10, mixed.evaluate());
        assertEquals("2+3* (-4) = ", mixed.toString());
        assertEquals(3, mixed.values.size());
    }

    @Test
    public void higherDifficultiesWidenTheRangeAndAllowNegatives() {
        boolean negative = false;
        for (int i = 0; i < 300; i++) {
            // Three hundred draws make it near certain that at least one value is negative, which
            // the final assertion requires.
            Expression problem = new Expression(1301, 2, 203, new ArrayList<Expression>());
            int sum = 0;
            for (int value : problem.values) {
                assertTrue(value >= -75 && value < 75);
                negative |= value < 0;
                sum += value;
            }
            assertEquals(sum, problem.evaluate());
        }
        assertTrue(negative);
    }

    @Test
    public void aNewProblemNeverRepeatsTheResultOfAKnownOne() {
        for (int game = 0; game < 20; game++) {
            List<Expression> known = new ArrayList<Expression>();
            Set<Integer> results = new HashSet<Integer>();
            // Additions of 0..9 have 19 results; ten problems in a row all differ.
            for (int round = 0; round < 10; round++) {
                // Passing the growing known list is what makes each new result differ from the
                // ones before it.
                Expression problem = new Expression(1301, 2, 200, known);
                assertFalse(problem.toString(), results.contains(problem.evaluate()));
                results.add(problem.evaluate());
                known.add(problem);
            }
        }
    }
}
