/*
 * Single-method callback that receives a new width and height.
 */
package player;

public abstract interface SizeListener {
    public abstract void onSizeChanged(int width, int height);
}
