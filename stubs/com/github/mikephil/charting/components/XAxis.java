// Stand-in for MPAndroidChart's XAxis: the horizontal axis, labelled below or above the content.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping = false;
    private float mVisibleRangeMaximum = Float.MAX_VALUE;

    public XAxis() {
        mYOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() { return mPosition; }
    public void setPosition(XAxisPosition position) { mPosition = position; }
    public boolean isAvoidFirstLastClippingEnabled() { return mAvoidFirstLastClipping; }
    public void setAvoidFirstLastClipping(boolean enabled) { mAvoidFirstLastClipping = enabled; }
    /** The widest x range shown at once, from the axis minimum. */
    public void setVisibleXRangeMaximum(float range) { mVisibleRangeMaximum = range; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        if (mAxisRange > mVisibleRangeMaximum) {
            mAxisMaximum = mAxisMinimum + mVisibleRangeMaximum;
            mAxisRange = mVisibleRangeMaximum;
        }
    }
}
