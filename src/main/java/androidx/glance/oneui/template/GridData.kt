/*
 * Holds the list of grid items that makes up a grid, compared by value.
 */
package androidx.glance.oneui.template

data class GridData(val items: List<GridItem>)
