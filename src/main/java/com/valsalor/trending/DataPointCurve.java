/*
 * Stores a time series of (x, y) points in a fixed ring buffer and exposes it as a java.awt Shape
 * that draws as a polyline. append, moveTo and lineTo add points at the tail, dropping the oldest
 * once the ring is full. Each point also gets a visibility flag that thins out points closer
 * together in x than the pixel resolution. DataPointCurveIterator reads the arrays directly under
 * this object's lock, walking from newest to oldest between the x clip limits.
 */
package com.valsalor.trending;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.FlatteningPathIterator;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import sun.awt.geom.Crossings;
import sun.awt.geom.Curve;

final class DataPointCurve implements Shape, Cloneable {
  private static final byte SEG_MOVETO = 0;
  private static final byte SEG_LINETO = 1;

  /**
   * Ring capacity in slots; the slot at _head never holds a live point, so at most 19999 points
   * are kept.
   */
  private static final int BUFFER_SIZE = 20000;

  /**
   * Parallel arrays indexed by ring slot hold the visibility flag, segment type and coordinates;
   * each slot's Point2D is created once and then reused by setCoords.
   */
  boolean[] _visibleFlags = new boolean[BUFFER_SIZE];
  byte[] _types = new byte[BUFFER_SIZE];
  Point2D[] _coords = new Point2D.Double[BUFFER_SIZE];

  /**
   * _head is the slot just before the oldest point and _tail the slot of the newest; live points
   * run from _head+1 to _tail inclusive, wrapping at BUFFER_SIZE, and _head == _tail means empty.
   */
  int _head;
  int _tail = 0;

  /**
   * Single cached iterator handed out by getPathIterator.
   */
  private DataPointCurveIterator _curveIterator = null;

  /**
   * Minimum x gap, in the curve's x units, between points flagged visible.
   */
  private double _pixelResolution = 0d;
  /**
   * Limits read by the iterator: points beyond _maxXClip are skipped at the newest end, and
   * iteration stops past _minXClip.
   */
  private double _minXClip = Double.MIN_VALUE;
  private double _maxXClip = Double.MAX_VALUE;

  public DataPointCurve() {}

  /**
   * The first point of an empty curve starts a new subpath and every later point extends it with a
   * line; the timestamp becomes x and the value y.
   */
  public void append(double value, double timeSTampInSeconds) {
    double x = timeSTampInSeconds;
    double y = value;

    if (getDataPointsCount() == 0) {
      moveTo(x, y);
    } else {
      lineTo(x, y);
    }
  }

  /**
   * Deep-copies the arrays and each stored point, so appends and transforms on the copy leave this
   * curve's data untouched.
   */
  public Object clone() {
    DataPointCurve copy = null;
    try {
      copy = (DataPointCurve) super.clone();
      copy._types = _types.clone();
      copy._visibleFlags = _visibleFlags.clone();
      copy._coords = new Point2D.Double[BUFFER_SIZE];
      for (int i = 0; i < BUFFER_SIZE; i++) {
        if (_coords[i] != null) {
          copy._coords[i] = (Point2D) _coords[i].clone();
        }
      }
      copy._head = _head;
      copy._tail = _tail;
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  public boolean contains(double x, double y) {
    // Fewer than two points are reported as outside without consulting Curve; otherwise a non-zero
    // crossing count means inside.
    if (getDataPointsCount() < 2) {
      return false;
    }
    if (Curve.pointCrossingsForPath(getPathIterator(null), x, y) != 0) {
      return true;
    }
    return false;
  }

  public boolean contains(double x, double y, double w, double h) {
    Crossings c = Crossings.findCrossings(getPathIterator(null), x, y, x + w, y + h);
    if (c != null && c.covers(y, y + h)) {
      return true;
    }
    return false;
  }

  public boolean contains(java.awt.geom.Point2D p) {
    return this.contains(p.getX(), p.getY());
  }

  public boolean contains(Rectangle2D r) {
    return this.contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  public java.awt.Rectangle getBounds() {
    return getBounds2D().getBounds();
  }

  public synchronized Rectangle2D getBounds2D() {
    int firstIdx = getNextIndex(_head);
    int lastIdx = getNextIndex(_tail);

    if (getDataPointsCount() == 0) {
      return new Rectangle2D.Double();
    }

    // The x extent runs from the oldest point's x to the newest point's x, while y takes the min
    // and max over all live points; the loop starts at the second point and ends after _tail
    // because lastIdx is the slot after _tail.
    double xMax, xMin = xMax = _coords[firstIdx].getX();
    double yMax, yMin = yMax = _coords[firstIdx].getY();

    // TODO: clip the bounds to min/max clipping range.

    for (int i = getNextIndex(firstIdx); i != lastIdx; i = getNextIndex(i)) {
      xMax = _coords[i].getX();
      double y = _coords[i].getY();
      yMin = Math.min(y, yMin);
      yMax = Math.max(y, yMax);
    }

    return new Rectangle2D.Double(xMin, yMin, xMax - xMin, yMax - yMin);
  }

  /**
   * Returns a new Point2D for the newest point rather than the stored one, or null when empty.
   */
  public synchronized Point2D getCurrentPointCoords() {
    if (getDataPointsCount() == 0) {
      return null;
    }
    
    return new Point2D.Double(_coords[_tail].getX(), _coords[_tail].getY());
  }

  public synchronized int getDataPointsCount() {
    // Wrapped case: for example _head 19990 and _tail 5 give 5 + 20000 - 19990 = 15 points.
    if (_head > _tail) {
      return _tail + BUFFER_SIZE - _head;
    } else {
      return _tail - _head;
    }
  }

  synchronized double getMaximumXClip() {
    return _maxXClip;
  }

  synchronized double getMinimumXClip() {
    return _minXClip;
  }

  int getNextIndex(int idx) {
    return (idx + 1) % BUFFER_SIZE;
  }

  /**
   * Returns the same cached iterator each time. It is rebuilt only when the transform differs
   * (null versus non-null, or not equal); otherwise it is reset to the newest point, so a new call
   * restarts any iteration still in progress.
   */
  public PathIterator getPathIterator(AffineTransform at) {
    if (_curveIterator == null) {
      _curveIterator = new DataPointCurveIterator(this, at);
    } else {
      AffineTransform currentTransform = _curveIterator.getTransform();
      if ((currentTransform == null && at !=null) || (currentTransform != null && !currentTransform.equals(at))) {
        _curveIterator = new DataPointCurveIterator(this, at);
      } else {
        _curveIterator.reset();
      }
    }

    return _curveIterator;
  }

  /**
   * The curve yields only MOVETO and LINETO segments, which flattening passes through unchanged.
   */
  public PathIterator getPathIterator(AffineTransform at, double flatness) {
    return new FlatteningPathIterator(getPathIterator(at), flatness);
  }

  int getPrevIndex(int idx) {
    return (idx == 0) ? (BUFFER_SIZE - 1) : (idx - 1);
  }

  public boolean intersects(double x, double y, double w, double h) {
    // Reports an intersection unless crossings were found and are empty; a null result also counts
    // as intersecting.
    Crossings c = Crossings.findCrossings(getPathIterator(null), x, y, x + w, y + h);
    if (c != null && c.isEmpty()) {
      return false;
    }
    return true;
  }

  public boolean intersects(java.awt.geom.Rectangle2D r) {
    return this.intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
  }

  private synchronized boolean isCurrentPointMoveTo() {
    if (getDataPointsCount() == 0) {
      return false;
    }

    if (_types[_tail] == SEG_MOVETO) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The tail advances first. If it lands on _head the ring was full, so _head moves on and the
   * oldest point is dropped; setCoords runs before that step.
   */
  public synchronized void lineTo(double x, double y) {
    _tail = getNextIndex(_tail);
    _types[_tail] = SEG_LINETO;
    this.setCoords(_tail, x, y);

    if (_tail == _head) {
      _head = getNextIndex(_head);
    }
  }

  public synchronized void moveTo(double x, double y) {
    // Consecutive moveTo calls collapse: a trailing MOVETO point is moved instead of a new one
    // being added.
    if (isCurrentPointMoveTo()) {
      this.setCoords(_tail, x, y);
    } else {
      _tail = getNextIndex(_tail);
      _types[_tail] = SEG_MOVETO;
      this.setCoords(_tail, x, y);
      if (_tail == _head) {
        _head = getNextIndex(_head);
        _visibleFlags[_head] = true;
      }
    }
  }

  public synchronized void reset() {
    // Empties the curve by making the ring span zero slots; the arrays keep their contents, which
    // later points overwrite.
    _tail = _head;
  }

  private void setCoords(int idx, double x, double y) {
    if (_coords[idx] == null) {
      _coords[idx] = new Point2D.Double(x, y);
    } else {
      _coords[idx].setLocation(x, y);
    }

    // Walks back from the newest slot to the nearest earlier visible point, and this point is
    // visible only if its x is at least that point's x plus _pixelResolution. For example, with
    // resolution 0.5 and last visible x 10.0, 10.3 is hidden and 10.5 shown. If no earlier visible
    // point exists, the reference is the newest point's own x.
    if (getDataPointsCount() != 0) {
      double nextVisibleTimeStamp = _coords[_tail].getX();
      int i = _tail;
      while (i != _head) {
        i = getPrevIndex(i);
        if (_visibleFlags[i]) {
          nextVisibleTimeStamp = _coords[i].getX() + _pixelResolution;
          break;
        }
      }
      _visibleFlags[idx] = (x >= nextVisibleTimeStamp);
    } else {
      // The count is zero here both for the very first point and when the tail has just wrapped
      // onto _head, before lineTo or moveTo advance _head.
      _visibleFlags[idx] = true; // always 'visible' for the very first point.
    }
  }

  synchronized void setMaximumXClip(double maxXClip) {
    this._maxXClip = maxXClip;
  }

  synchronized void setMinimumXClip(double minXClip) {
    this._minXClip = minXClip;
  }

  synchronized void setPixelResolution(double pixelResolution) {
    // A change within 1% of the current resolution is ignored, so small changes do not rescan the
    // whole ring.
    if (pixelResolution < _pixelResolution * 1.01 && pixelResolution > _pixelResolution * 0.99) {
      return;
    }

    // Recomputes every flag greedily from the oldest point forward; for example, resolution 0.5
    // over x 0, 0.2, 0.6, 0.9, 1.1 keeps 0, 0.6 and 1.1. With one point or none, only the stored
    // resolution changes.
    if (getDataPointsCount() > 1) {
      int firstIndex = getNextIndex(_head);
      int lastIndex = getNextIndex(_tail);

      double nextVisibleTimeStamp = _coords[firstIndex].getX() + pixelResolution;
      _visibleFlags[firstIndex] = true;
      int idx = getNextIndex(firstIndex);
      while (idx != lastIndex) {
        double currentTimeStamp = _coords[idx].getX();
        if (currentTimeStamp >= nextVisibleTimeStamp) {
          _visibleFlags[idx] = true;
          nextVisibleTimeStamp = currentTimeStamp + pixelResolution;
        } else {
          _visibleFlags[idx] = false;
        }
        idx = getNextIndex(idx);
      }
    }
    this._pixelResolution = pixelResolution;
  }
  
  public void transform(AffineTransform at) {
    // Transforms the points in place: one contiguous run when the ring is not wrapped, otherwise
    // the run from _head+1 to the array end and then slots 0 through _tail. For example, _head
    // 19990 and _tail 5 transform 9 points, then 6.
    if (_head < _tail) {
      at.transform(_coords, _head + 1, _coords, _head + 1, getDataPointsCount());
    }

    if (_tail < _head) {
      at.transform(_coords, _head + 1, _coords, _head + 1, (BUFFER_SIZE - _head - 1));
      at.transform(_coords, 0, _coords, 0, _tail + 1);
    }
  }
}
