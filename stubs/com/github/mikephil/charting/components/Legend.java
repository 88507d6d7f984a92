// Stand-in for MPAndroidChart's Legend: the chart's legend component (the app only switches it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
