/*
 * Generates a random integer arithmetic expression for an operation code and a difficulty,
 * evaluates it and renders it as text. The constructor derives the value ranges and operand count
 * from the difficulty. It then rebuilds values and operators until the result differs from that of
 * each expression in the supplied list. Operation supplies each operator. evaluate collapses
 * multiplication and division first, then applies addition and subtraction left to right. The
 * vectors and the Random come from ObjectPools.
 */
package app.puzzle.model;

import app.util.ObjectPools;

import java.util.List;
import java.util.Random;
import java.util.Vector;

public class Expression {
    /**
     * After construction values holds operandCount numbers and operators holds one fewer; operator
     * k sits between value k and value k+1.
     */
    public Vector<Integer> values = ObjectPools.obtainVectorList();
    public Vector<Operation> operators = ObjectPools.obtainVectorList();
    public Random random = ObjectPools.obtainRandom();
    /**
     * Together these allow at most one multiplication or division per expression: either one needs
     * both counters above zero, and using either one sets its counter to zero.
     */
    public int multiplicationsLeft = 1;
    public int divisionsLeft = 1;
    public int difficulty = 200;

    public int operationCode;
    /**
     * Operands are drawn from 0 to valueRange-1, or shifted down by half when allowNegative is
     * set; a range of 150 then gives -75 to 74.
     */
    public int valueRange = 10;
    public int divisorRange = 10;
    public boolean allowNegative = false;
    public int operandCount = 2;

    /* ------------------------------------------------------------------------------------------ */

    public Expression(int operation, int size, int difficulty, List<Expression> knownExpressions) {
        this.operationCode = operation;
        this.operandCount = size;
        this.difficulty = difficulty;

        // Codes 200 to 204 override the operand count passed as size; any other difficulty keeps
        // size together with the field defaults.
        if (difficulty == 200) {
            allowNegative = false;
            valueRange = 10;
            divisorRange = 10;

            operandCount = 2;
        } else if (difficulty == 201) {
            allowNegative = false;
            valueRange = 50;
            divisorRange = 20;

            operandCount = 2;
        } else if (difficulty == 202) {
            allowNegative = false;
            valueRange = 100;
            divisorRange = 50;

            // A fixed multiplication or division code keeps two operands here; the other operation
            // codes get two or three.
            if (operation == 1304
                    || operation == 1305) {
                operandCount = 2;
            } else {
                operandCount = 2+random.nextInt(2);
            };
        } else if (difficulty == 203) {
            allowNegative = true;
            valueRange = 150;
            divisorRange = 100;

            if (operation == 1304
                    || operation == 1305) {
                operandCount = 2;
            } else {
                operandCount = 2+random.nextInt(2);
            };
        } else if (difficulty == 204) {
            allowNegative = true;
            valueRange = 1000;
            divisorRange = 1000;

            // Three operands are possible with 1304, but the second operator also asks for
            // multiplication, so it falls back to addition or subtraction.
            if (operation == 1304) {
                operandCount = 2+random.nextInt(2);
            } else if(operation == 1305) {
                operandCount = 2;
            } else {
                operandCount = 2+random.nextInt(2);
            }
        }

        boolean duplicate;

        // Each attempt starts from empty lists and reset counters, so a rejected attempt leaves
        // nothing behind.
        do {
            values.clear();
            operators.clear();
            multiplicationsLeft = 1;
            divisionsLeft = 1;

            for (int i = 0; i < operandCount; i++) {
                boolean added = false;

                if (i > 0) {
                    try {
                        Operation operator = new Operation(operationCode);

                        if (operator.operator.equals(Operation.Operator.MULTIPLICATION)) {
							if (multiplicationsLeft > 0 && divisionsLeft > 0) {
								multiplicationsLeft -= 1;
							} else {
								// Code 1303 yields ADDITION or SUBTRACT only.
								operator = new Operation(1303);
							}
                        } else if (operator.operator.equals(Operation.Operator.DIVISION)) {
                            if (divisionsLeft > 0 && multiplicationsLeft > 0) {
                                divisionsLeft -= 1;

                                int previousNum = values.get(i-1);
                                int divisor;

                                // Zero divisors are redrawn: divisorRange 10 without negatives
                                // gives 1 to 9, and 100 with negatives gives -50 to 49 without 0.
                                do {
                                    divisor = random.nextInt(divisorRange) - (allowNegative ? divisorRange/2 : 0);
                                } while (divisor == 0);

                                // The previous operand is scaled by the divisor so the division is
                                // exact: previous 7 and divisor 3 become 21 / 3, which evaluates
                                // to 7.
                                values.set((i-1), previousNum*divisor);
                                values.add(divisor);
                                // Both operands of the division are now placed, so the generic
                                // random operand below is skipped for this slot.
                                added = true;
                            } else {
                                operator = new Operation(1303);
                            }
                        }

                        operators.add(operator);
                    } catch (Exception ex) {
                        added = false;
                    }
                }

                if (!added) {
                    values.add(random.nextInt(valueRange) - (allowNegative ? valueRange/2 : 0));
                }
            }

            // Regenerate while another known expression has the same result
            duplicate = false;
            for (Expression known : knownExpressions) {
                // With an empty list this check finds no duplicate, and the first attempt is kept.
                if (known.evaluate() == evaluate()) {
                    duplicate = true;
                }
            }
        } while (duplicate);
    }

    /**
     * Leaves values and operators empty, so evaluate returns 0 and toString returns an empty
     * string.
     */
    public Expression() { }

    /* ------------------------------------------------------------------------------------------ */

    /* <.. Resolve Tool Methods ..>------------------------------------------------------------- */
    public int evaluate() {
        Vector<Operation> currentOperators = ObjectPools.obtainVectorList();
        Vector<Integer> currentValues = ObjectPools.obtainVectorList();

        // Works on clones so the stored values and operators stay unchanged.
        currentOperators = (Vector)operators.clone();
        currentValues = (Vector)values.clone();

        int position = 0;

        boolean needsResolve = true;
        boolean found = false;
        boolean division = false;

        // Each pass collapses the leftmost multiplication or division into a single value, so both
        // have equal precedence left to right, and the loop ends when none is left; 2 + 3 * 4
        // becomes 2 + 12.
        while (needsResolve) {
            int i = 0;
            division = found = false;

            while(currentOperators != null && i < currentOperators.size() && !found) {
                Operation o = currentOperators.get(i);

                if (o.operator.equals(Operation.Operator.MULTIPLICATION)) {
                    found = true;
                    position = i;
                    break;
                } else if (o.operator.equals(Operation.Operator.DIVISION)) {
                    division = true;
                    position = i;
                    break;
                }

                i++;
            }

            if (found) {
                currentOperators.remove(position);

                if (currentValues != null && currentValues.get(position) != null && currentValues.get(position+1) != null) {
                    int currentValue = currentValues.get(position);
                    currentValues.set(position, currentValue*currentValues.get(position+1));
                    currentValues.remove(position+1);
                }
            }

            if (division) {
                currentOperators.remove(position);

                if (currentValues != null && currentValues.get(position) != null && currentValues.get(position+1) != null) {
                    int quotient = 0;

                    try {
                        // Java integer division truncates toward zero; a zero divisor throws, and
                        // the quotient stays 0.
                        quotient = currentValues.get(position) / currentValues.get(position+1);
                    } catch (Exception ex) {

                    }

                    currentValues.set(position, quotient);
                    currentValues.remove(position+1);
                }
            }

            needsResolve = found || division;
        }

        // Only + and - remain and are applied left to right, so 2 + 12 gives 14.
        int result = 0;

        for (int i = 0; currentValues != null && i < currentValues.size(); i++) {
            if (i == 0) {
                result = currentValues.get(i);
            } else {
                if (currentOperators != null && currentOperators.get(i-1) != null) {
                    if (currentOperators.get((i-1)).operator.equals(Operation.Operator.ADDITION)) {
                        result += currentValues.get(i);
                    } else if (currentOperators.get(i-1).operator.equals(Operation.Operator.SUBTRACT)) {
                        result -= currentValues.get(i);
                    }
                }
            }
        }

        // The working copies are handed to ObjectPools.
        ObjectPools.releaseVectorList(currentValues);
        ObjectPools.releaseVectorList(currentOperators);

        return result;
    }

    /* ------------------------------------------------------------------------------------------ */

        @Override
        public String toString() {
        // Operators are joined without spaces, any negative operand after the first gets a space
        // and parentheses, and " = " follows operand operandCount-1; [5, -3] with - gives "5- (-3)
        // = ".
        String expression = "";

        for (int i = 0; (values != null && i < values.size()); i++) {
            if (i == 0) {
                expression = String.valueOf(values.get(i));
            } else {
                if (values.get(i) < 0) {
                    expression = new StringBuilder(expression).append(operators.get(i-1).toString()).append(" (").append(String.valueOf(values.get(i))).append(")").toString();
                } else {
                    expression = new StringBuilder(expression).append(operators.get(i-1).toString()).append(String.valueOf(values.get(i))).toString();
                }
            }

            if (i == operandCount-1) {
                expression =  expression + " = ";
            }
        }

        return expression;
    }
}
