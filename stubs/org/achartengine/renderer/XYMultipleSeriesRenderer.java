// Replacement for the chart library, which no registry here serves: the settings of a whole chart.
// It draws no legend, numeric labels or axis titles and takes no touches, so the setters for those
// only keep what they are given; chart values take the text size of their series.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings are public fields with no getters, while AChartEngine keeps them private behind getters
 * such as getMargins and getBackgroundColor.
 */
public class XYMultipleSeriesRenderer {
	public boolean applyBackgroundColor;
	public int backgroundColor = Color.BLACK;
	public int marginsColor = Color.TRANSPARENT;
	public int xLabels = 5;
	public int yLabels = 5;
	public boolean panX = true, panY = true, clickEnabled, showLegend = true;
	/** top, left, bottom, right, in pixels */
	public int[] margins = {20, 30, 10, 20};
	public final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	public int labelsColor = Color.LTGRAY;
	public float labelsTextSize = 10;
	public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	public float chartValuesTextSize = 10;
	public float pointSize = 3;
	public int axesColor = Color.LTGRAY;
	public float axisTitleTextSize = 12;

	public void setApplyBackgroundColor(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public void setXLabels(int count) {
		this.xLabels = count;
	}

	public void setYLabels(int count) {
		this.yLabels = count;
	}

	public void setPanEnabled(boolean x, boolean y) {
		this.panX = x;
		this.panY = y;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setClickEnabled(boolean enabled) {
		this.clickEnabled = enabled;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public void setLabelsTextSize(float textSize) {
		this.labelsTextSize = textSize;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void setChartValuesTextSize(float textSize) {
		this.chartValuesTextSize = textSize;
	}

	public void setPointSize(float size) {
		this.pointSize = size;
	}

	public void setShowLegend(boolean show) {
		this.showLegend = show;
	}

	public void setAxesColor(int color) {
		this.axesColor = color;
	}

	public void setAxisTitleTextSize(float textSize) {
		this.axisTitleTextSize = textSize;
	}
}
