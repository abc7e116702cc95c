// Replacement for the chart library, which no registry here serves: how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	public int color = Color.BLUE;
	/**
	 * Null until set here, while AChartEngine starts it at PointStyle.POINT, which this stub's
	 * enum lacks.
	 */
	public PointStyle pointStyle;
	public boolean displayChartValues;
	public float lineWidth = 1;
	public float chartValuesSpacing = 5;
	public float chartValuesTextSize = 10;
	public boolean fillPoints;
	public boolean fillBelowLine;
	public int fillBelowLineColor = Color.TRANSPARENT;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setChartValuesSpacing(float spacing) {
		this.chartValuesSpacing = spacing;
	}

	public void setChartValuesTextSize(float textSize) {
		this.chartValuesTextSize = textSize;
	}

	public void setFillPoints(boolean fill) {
		this.fillPoints = fill;
	}

	public void setFillBelowLine(boolean fill) {
		this.fillBelowLine = fill;
	}

	public void setFillBelowLineColor(int color) {
		this.fillBelowLineColor = color;
	}
}
