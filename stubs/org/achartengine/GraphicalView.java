// Replacement for the chart library, which no registry here serves: a view that draws a line chart
// of its dataset with the renderer's settings.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.Map;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Draws only axes, lines, fills, points, values and x text labels; the real view also draws y
 * labels, a legend and titles, and handles pan and zoom touches.
 */
public class GraphicalView extends View {
	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double minX, maxX, minY, maxY;
	private float left, top, right, bottom;

	/**
	 * The real view is built from a chart object, not from a dataset and a renderer.
	 */
	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] m = renderer.margins;
		left = m[1];
		top = m[0];
		right = getWidth() - m[3];
		bottom = getHeight() - m[2];
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.marginsColor);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		if (renderer.applyBackgroundColor) {
			paint.setColor(renderer.backgroundColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		findRange();
		paint.setColor(renderer.axesColor);
		paint.setStrokeWidth(1);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		for (int s = 0; s < dataset.getSeriesCount() && s < renderer.seriesRenderers.size(); s++) {
			drawSeries(canvas, dataset.getSeriesAt(s), renderer.seriesRenderers.get(s));
		}
		// The text labels sit under the points, inside the view even when the bottom margin is negative.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.labelsColor);
		paint.setTextSize(renderer.labelsTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		float labelY = Math.min(bottom + renderer.labelsTextSize + 4, getHeight() - 2);
		for (Map.Entry<Double, String> label : renderer.xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), toX(label.getKey()), labelY, paint);
		}
	}

	/**
	 * The range comes only from the points and the x text labels; the real chart uses any axis
	 * minimum and maximum set on the renderer.
	 */
	private void findRange() {
		minX = minY = Double.MAX_VALUE;
		maxX = maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		for (Double x : renderer.xTextLabels.keySet()) {
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
		}
		if (minX > maxX) {
			minX = minY = 0;
			maxX = maxY = 1;
		}
		if (maxX == minX) {
			maxX = minX + 1;
		}
		if (maxY == minY) {
			maxY = minY + 1;
		}
	}

	private float toX(double x) {
		return (float) (left + (x - minX) * (right - left) / (maxX - minX));
	}

	private float toY(double y) {
		return (float) (bottom - (y - minY) * (bottom - top) / (maxY - minY));
	}

	private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer r) {
		int count = series.getItemCount();
		if (count == 0) {
			return;
		}
		Path line = new Path();
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				line.moveTo(toX(series.getX(i)), toY(series.getY(i)));
			} else {
				line.lineTo(toX(series.getX(i)), toY(series.getY(i)));
			}
		}
		if (r.fillBelowLine) {
			Path area = new Path(line);
			area.lineTo(toX(series.getX(count - 1)), bottom);
			area.lineTo(toX(series.getX(0)), bottom);
			area.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(r.fillBelowLineColor);
			canvas.drawPath(area, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(r.color);
		paint.setStrokeWidth(r.lineWidth);
		canvas.drawPath(line, paint);
		paint.setTextSize(r.chartValuesTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < count; i++) {
			float x = toX(series.getX(i)), y = toY(series.getY(i));
			if (r.pointStyle == PointStyle.CIRCLE) {
				paint.setStyle(r.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
				canvas.drawCircle(x, y, renderer.pointSize, paint);
			}
			if (r.displayChartValues) {
				double v = series.getY(i);
				String text = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(text, x, y - r.chartValuesSpacing, paint);
			}
		}
	}
}
