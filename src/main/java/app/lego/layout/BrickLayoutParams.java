/*
 * Mutable holder for a span count and two float ratios, all three set by the constructor.
 */
package app.lego.layout;

public class BrickLayoutParams {
    public int spanCount;
    public float ratioX;
    public float ratioY;

    public BrickLayoutParams(int spanCount, float ratioX, float ratioY) {
        this.spanCount = spanCount;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }
}
