package com.valsalor.trending;

import com.valsalor.snowman.application.ApplicationTest;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.DecimalFormatSymbols;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Tests that the strip chart plots a pen's values.
 */
public class StripChartTest extends TestCase {

	public StripChartTest(String name) {
		super(name);
	}

	/**
	 * A pen joined to a running chart as TestPanel does it, fed the value 100
	 * for two seconds, is drawn as a line half way up its 40 to 160 range.
	 * A CAT PID pen with no range spans -100 to +100 %: fed -50, it is drawn a quarter from the bottom.
	 */
	public void testChartPlotsPenValues() throws Exception {
		final StripChart chart = new StripChart();
		StripChartPen pen = new StripChartPen("Pen 2", Color.blue, 1, 100.0, 0.0);
		pen.setRange(120.0);
		pen.setOffset(-40.0);
		chart.addPen(pen);
		StripChartPen catPen = new CATPidStripChartPen("CAT", Color.magenta, 1, 0.0, 100.0);
		chart.addPen(catPen);
		chart.setBounds(0, 0, 400, 200);
		chart.start();

		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end) {
			pen.add(100.0, System.currentTimeMillis());
			catPen.add(-50.0, System.currentTimeMillis());
			Thread.sleep(50);
		}

		final BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chart.stop();
				Graphics g = image.getGraphics();
				chart.paint(g);
				g.dispose();
			}
		});

		Rectangle graph = chart.getGraphDeviceBounds();
		int middle = graph.y + graph.height / 2;
		int onLine = 0;
		int catOnLine = 0;
		for (int x = graph.x; x < graph.x + graph.width; x++) {
			for (int y = graph.y; y < graph.y + graph.height; y++) {
				if (image.getRGB(x, y) == Color.blue.getRGB()) {
					assertTrue("pen drawn at row " + y + ", not near " + middle, Math.abs(y - middle) <= 2);
					onLine++;
				}
				if (image.getRGB(x, y) == Color.magenta.getRGB() && Math.abs(y - (graph.y + graph.height * 3 / 4)) <= 2) {
					catOnLine++;
				}
			}
		}
		assertTrue("only " + onLine + " pen pixels", onLine > 40);
		assertTrue("only " + catOnLine + " CAT pen pixels", catOnLine > 40);
	}

	/**
	 * The Properties dialog's chart period, in seconds: an empty field keeps the period,
	 * and the grouping separator that the field accepts is read as such.
	 */
	public void testChartPeriodField() throws Exception {
		StripChart chart = new StripChart();
		StripChartPropPanel panel = new StripChartPropPanel();
		panel.loadProperties(chart);
		JTextField field = (JTextField) ApplicationTest.find(panel, "ChartPeriodFld");
		int period = chart.getChartPeriod();
		field.setText("");
		panel.onApply();
		assertEquals(period, chart.getChartPeriod());

		field.setText("1" + new DecimalFormatSymbols().getGroupingSeparator() + "000");
		panel.onApply();
		assertEquals(1000000, chart.getChartPeriod());
	}
}
