/*
 * Walks a DataPointCurve from its newest point back toward its oldest, reporting each visible
 * point as a path segment, transformed when a transform is given. Construction and reset position
 * it at the newest point past the maximum x clip. next skips hidden points, and isDone ends the
 * walk at the ring's start or past the minimum x clip. Each step locks the curve.
 */
package com.valsalor.trending;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

final class DataPointCurveIterator implements PathIterator {
  private final DataPointCurve _curve;
  private final AffineTransform _transform;

  private int _idx = 0;

  private boolean _firstDataPoint = true;

  public DataPointCurveIterator(DataPointCurve curve) {
    this(curve, null);
  }

  public DataPointCurveIterator(DataPointCurve curve, AffineTransform transform) {
    this._curve = curve;
    this._transform = transform;
    this._idx = curve._tail;
    this._idx = seekFirstSegmentIndex();
  }

  public int currentSegment(double[] coords) {
    byte type;

    synchronized (_curve) {
      coords[0] = _curve._coords[_idx].getX();
      coords[1] = _curve._coords[_idx].getY();

      if (_transform != null) {
        this._transform.transform(coords, 0, coords, 0, 1);
      }

      // The first reported point is always a MOVETO, since walking backwards may start on a stored
      // LINETO.
      type = _firstDataPoint ? SEG_MOVETO : _curve._types[_idx];
      _firstDataPoint = false;
    }

    return type;
  }

  public int currentSegment(float[] coords) {
    byte type;

    synchronized (_curve) {
      coords[0] = (float) _curve._coords[_idx].getX();
      coords[1] = (float) _curve._coords[_idx].getY();

      if (_transform != null) {
        _transform.transform(coords, 0, coords, 0, 1);
      }

      type = _firstDataPoint ? SEG_MOVETO : _curve._types[_idx];
      _firstDataPoint = false;
    }

    return type;
  }

  AffineTransform getTransform() {
    return _transform;
  }

  public int getWindingRule() {
    return WIND_NON_ZERO;
  }

  public boolean isDone() {
    synchronized (_curve) {
      if (_curve._tail == _curve._head) {
        return true;
      }

      // _head holds no live point, so reaching it means every point has been passed.
      if (_idx == _curve._head) {
        return true;
      }

      int nextIdx = _curve.getNextIndex(_idx);
      // Stops when the newer neighbouring slot lies at or left of the minimum clip, so iteration
      // ends one slot past the left edge.
      if (_idx != _curve._tail && _curve._coords[nextIdx] != null && _curve._coords[nextIdx].getX() <= _curve.getMinimumXClip()) {
        return true;
      }

      return false;
    }
  }

  public void next() {
    synchronized (_curve) {
      // Steps at least once, then skips slots flagged invisible by the curve's pixel-resolution
      // thinning.
      do {
      	_idx = _curve.getPrevIndex(_idx);
      } while (!isDone() && !_curve._visibleFlags[_idx]);
    }
  }

  void reset() {
    this._idx = _curve._tail;
    this._idx = seekFirstSegmentIndex();
    _firstDataPoint = true;
  }

  private int seekFirstSegmentIndex() {
    synchronized (_curve) {
      double maxXClip = _curve.getMaximumXClip();

      // No points in the data point curve.
      if (_curve._head == _curve._tail) {
        return _idx;
      }

      // Find the first segment visible on the screen.
      int lastIdx;
      // Example: with x 8, 9, 10, 11 at the tail and maxXClip 9.5, the walk stops at 9 and returns
      // 10, the oldest point beyond the clip.
      do {
        lastIdx = this._idx;
        _idx = _curve.getPrevIndex(_idx);
      } while (!isDone() && _curve._coords[_idx].getX() > maxXClip);

      this._idx = lastIdx;
      return lastIdx;
    }
  }
}
