/*
 * Tracks one solver variable: its index, type and value, plus the list of ArrayRow objects that
 * reference it. Rows are added without duplicates and removed in order; resolveRows and clearRows
 * push an update into every listed row and then empty the list, while reset returns the variable
 * to an unused state.
 */
package solver;

import java.util.Arrays;

/**
 * Solver variable, has the variable value and optimized methods.
 */
public final class SolverVariable implements Comparable {

    public int index = -1;
    public int rowIndex = -1;
    public boolean isDirty;
    public int usageCount = 0;
    public androidx.constraintlayout.core.SolverVariable.Type type;
    public float value;
    public boolean isActive;
    public int rowCount = 0;
    /**
     * The first rowCount entries are the live rows; the array starts with 16 slots and doubles
     * when full, so a 17th row grows it to 32.
     */
    public ArrayRow[] rows = new ArrayRow[16];
    public final float[] coefficients = new float[9];
    public final float[] tempCoefficients = new float[9];

    public SolverVariable(androidx.constraintlayout.core.SolverVariable.Type type) {
        this.type = type;
    }

    public final void addRow(ArrayRow row) {
        // Rows are matched by identity, so adding the same row twice keeps one entry.
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount = rowCount + 1;
    }

    public int clientCount = 0;

    public final void removeRow(ArrayRow toRemove) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == toRemove) {
                // Shifts later rows one slot left so order is kept: removing B from [A, B, C]
                // leaves [A, C]; a row not in the list leaves it unchanged.
                for (; i < count - 1; i++) {
                    this.rows[i] = this.rows[i + 1];
                }
                rowCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = androidx.constraintlayout.core.SolverVariable.Type.UNKNOWN;
        usageCount = 0;
        index = -1;
        rowIndex = -1;
        value = 0;
        isDirty = false;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            rows[i] = null;
        }
        rowCount = 0;
        clientCount = 0;
        isActive = false;

        Arrays.fill(tempCoefficients, 0.0F);
    }

    @Override
    public final int compareTo(Object o) {
        // Orders variables by ascending index; the result is negative when this index is lower.
        return index - ((SolverVariable) o).index;
    }

    @Override
    public final String toString() {
        return "" + index;
    }

    public final void resolveRows(Cache cache, float value) {
        this.value = value;
        isDirty = true;
        int count = this.rowCount;
        rowIndex = -1;
        // Each listed row gets updateFromVariable with this variable and its new value before the
        // list is emptied.
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromVariable(cache, this, false);
        }
        rowCount = 0;
    }

    public final void clearRows(Cache cache, ArrayRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(cache, row, false);
        }
        rowCount = 0;
    }
}
