// Stand-in for MPAndroidChart's Description: the chart's description part, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
