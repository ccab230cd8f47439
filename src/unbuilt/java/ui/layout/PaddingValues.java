/*
 * Padding by edge. In PaddingValuesImpl, d and c give top and bottom, while a and b resolve start
 * and end by layout direction.
 */
package ui.layout;

public interface PaddingValues {
    float c();

    float a(v1.m_2 layoutDirection);

    float d();

    float b(v1.m_2 layoutDirection);
}
