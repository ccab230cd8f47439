/*
 * Declares weight, which takes a modifier, a weight and a fill flag and returns a modifier;
 * WeightImpl implements it.
 */
package ui.layout;

public interface WeightScope {
    y0.r_2 weight(y0.r_2 modifier, float weight, boolean fill);
}
