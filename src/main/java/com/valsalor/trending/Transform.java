package com.valsalor.trending;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * An AffineTransform from user space to device space that also converts from device space back
 * to user space. When the transform can not be inverted there is no user space: points come back
 * as NaN, rectangles empty and widths 0.
 */
public class Transform extends AffineTransform {

	public Transform() {
	}

	public Transform(AffineTransform transform) {
		super(transform);
	}

	public Transform(double m00, double m10, double m01, double m11, double m02, double m12) {
		super(m00, m10, m01, m11, m02, m12);
	}

	/**
	 * Convert a point in device space to a point in user space.
	 */
	public Point2D deviceToUser(Point2D devicePnt) {
		try {
			// Passing null makes inverseTransform create the result, so devicePnt itself is never
			// changed.
			return inverseTransform(devicePnt, null);
		} catch (NoninvertibleTransformException e) {
			return new Point2D.Double(Double.NaN, Double.NaN);
		}
	}

	/**
	 * Convert a rectangle in device space to the rectangle bounding it in user space.
	 */
	public Rectangle2D deviceToUser(Rectangle2D deviceRect) {
		try {
			// A rotation or shear turns the rectangle, so the bounds returned can cover more than
			// the exact area.
			return createInverse().createTransformedShape(deviceRect).getBounds2D();
		} catch (NoninvertibleTransformException e) {
			return new Rectangle2D.Double();
		}
	}

	/**
	 * Convert a height in device space (pixels) to a height in user space, never negative.
	 */
	public double deviceToUserHeight(double deviceHeight) {
		try {
			// Only the y scale of the inverse is used, so shear and rotation are ignored. With 2
			// pixels per unit, 10 pixels give 5 units. abs keeps a flipped y axis from giving a
			// negative height.
			return Math.abs(deviceHeight * createInverse().getScaleY());
		} catch (NoninvertibleTransformException e) {
			return 0.0;
		}
	}

	/**
	 * Convert a width in device space (pixels) to a width in user space, never negative.
	 */
	public double deviceToUserWidth(double deviceWidth) {
		try {
			return Math.abs(deviceWidth * createInverse().getScaleX());
		} catch (NoninvertibleTransformException e) {
			return 0.0;
		}
	}

	/**
	 * Convert a y coordinate in device space to a y coordinate in user space.
	 */
	public double deviceToUserY(double deviceY) {
		// x is taken as 0, so the y is exact only when the inverse does not mix x into y.
		return deviceToUser(new Point2D.Double(0.0, deviceY)).getY();
	}
}
