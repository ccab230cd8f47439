/*
 * Callbacks for measuring a row or column: setting main-axis positions, building constraints from
 * main- and cross-axis bounds, two int queries on a placeable, and building the measure result for
 * a range of children on one line.
 */
package ui.layout;

public interface RowColumnMeasurePolicy {
    void g(int mainAxisLayoutSize, int[] childrenMainAxisSize, int[] mainAxisPositions, W0.S_2 measureScope);

    long f(int mainAxisMin, int crossAxisMin, int mainAxisMax, boolean isPrioritizing);

    int b(W0.g0_2 placeable);

    W0.Q_2 a(W0.g0_2[] placeables, W0.S_2 measureScope, int[] mainAxisPositions, int mainAxisLayoutSize, int crossAxisLayoutSize, int[] crossAxisOffsets, int currentLineIndex, int startIndex, int endIndex);

    int e(W0.g0_2 placeable);
}
