/*
 * Maps an integer operation code to one of four operators, some of them fixed and some drawn at
 * random, and renders the operator as a symbol.
 */
package app.puzzle.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Operation {
    public enum Operator {
        ADDITION,
        SUBTRACT,
        MULTIPLICATION,
        DIVISION;
    }

    /**
     * The list follows the enum's declaration order, so indexes 0 and 1 are ADDITION and SUBTRACT,
     * which code 1303 relies on.
     */
    public static final List<Operator> OPERATORS = Collections.unmodifiableList(Arrays.asList(Operator.values()));
    public static final int OPERATOR_COUNT = OPERATORS.size();
    /**
     * One static Random is shared by every Operation.
     */
    public static final Random RANDOM  = new Random();

    public Operator operator;

    public Operation () {}

    /**
     * Codes 1300 and 1306 both pick any of the four operators uniformly, and 1303 picks addition
     * or subtraction; an unlisted code leaves operator null.
     */
    public Operation (int type) {
        switch (type) {
            case 1300:
                operator = OPERATORS.get(RANDOM.nextInt(OPERATOR_COUNT));
                break;
            case 1301:
                operator = Operator.ADDITION;
                break;
            case 1302:
                operator = Operator.SUBTRACT;
                break;
            case 1303:
                operator = OPERATORS.get(RANDOM.nextInt(2));
                break;
            case 1304:
                operator = Operator.MULTIPLICATION;
                break;
            case 1305:
                operator = Operator.DIVISION;
                break;
            case 1306:
                operator = OPERATORS.get(RANDOM.nextInt(OPERATOR_COUNT));
                break;
        }
    }

    @Override
    public String toString () {
        String symbol = "";

        if (operator != null) {
            if (operator.equals(Operator.ADDITION)) {
                symbol = "+";
            } else if (operator.equals(Operator.SUBTRACT)) {
                symbol = "-";
            } else if (operator.equals(Operator.MULTIPLICATION)) {
                symbol = "*";
            } else if (operator.equals(Operator.DIVISION)) {
                symbol = "/";
            }
        }

        return symbol;
    }
}
