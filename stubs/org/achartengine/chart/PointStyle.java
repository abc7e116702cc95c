// Replacement for the chart library, which no registry here serves: the shape drawn at each point.
package org.achartengine.chart;

/**
 * Only CIRCLE here; AChartEngine also defines X, SQUARE, TRIANGLE and POINT.
 */
public enum PointStyle {
	CIRCLE
}
