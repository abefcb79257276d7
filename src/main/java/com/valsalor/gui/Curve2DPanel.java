/*
 * Plots the data points of its Graph2D base as a connected line, with a small square marker at
 * each point. It fills the area between that line and the graph's minimum Y. The line starts at
 * the left edge (min X) at the first point's height, and ends at the right edge (max X) at the
 * last point's height. The value set by setYOffset is added to every plotted Y. When the panel is
 * disabled, it paints only the background.
 */
package com.valsalor.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.SystemColor;

import javax.swing.JFrame;

public class Curve2DPanel extends Graph2D
{
  private static final int POINT_SIZE = 4;
  private double _yOffset = 0.0;

  public Curve2DPanel()
  {
    super();
  }

  public Curve2DPanel( LayoutManager layout )
  {
    super( layout );
  }

  public Curve2DPanel( LayoutManager layout, boolean isDoubleBuffered )
  {
    super( layout, isDoubleBuffered );
  }

  public Curve2DPanel( boolean isDoubleBuffered )
  {
    super( isDoubleBuffered );
  }

  public static void main( java.lang.String[] args )
  {
    try
    {
      JFrame frame = new JFrame();
      Curve2DPanel aCurvePanel;
      aCurvePanel = new Curve2DPanel();
      frame.setContentPane( aCurvePanel );
      frame.setSize( aCurvePanel.getSize() );

      frame.addWindowListener( new java.awt.event.WindowAdapter()
      {
        public void windowClosing( java.awt.event.WindowEvent e )
        {
          System.exit( 0 );
        }
      } );
      frame.show();
      java.awt.Insets insets = frame.getInsets();
      frame.setSize( frame.getWidth() + insets.left + insets.right, frame
          .getHeight()
          + insets.top + insets.bottom );
      frame.setVisible( true );
      aCurvePanel.setEnabled( false );
    }
    catch ( java.lang.Throwable exception )
    {
      System.err.println( "Exception occurred in main() of javax.swing.JPanel" );
      exception.printStackTrace( System.out );
    }
  }

  public void paintComponent( Graphics g )
  {
    super.paintComponent( g );

    // A disabled panel gets the control colour and no curve.
    if ( !isEnabled() )
    {
      setBackground( SystemColor.control );
      return;
    }
    else
    {
      setBackground( SystemColor.window );
    }

    // set the draw color
    g.setColor( Color.black );

    int pointCnt = getMaxPoints();

    // The polygon vertices are laid out as follows: index 0 is the left-edge start, 1 to pointCnt
    // are the points, and pointCnt+1 is the right-edge end. Two baseline corners and a repeat of
    // the start follow, so 3 points need 8 entries.
    int[] xPoints = new int[pointCnt + 5];
    int[] yPoints = new int[pointCnt + 5];

    int x1, y1, x2, y2;

    for ( int i = 0; i <= pointCnt; i++ )
    {
      // The first segment runs from min X, at the first point's height, to the first point.
      if ( i == 0 )
      {
        x1 = virtualToDeviceX( getMinXCoor() );
        y1 = virtualToDeviceY( getYCoorValue( i ) + _yOffset );
      }
      else
      {
        x1 = virtualToDeviceX( getXCoorValue( i - 1 ) );
        y1 = virtualToDeviceY( getYCoorValue( i - 1 ) + _yOffset );
      }

      if ( i < pointCnt )
      {
        x2 = virtualToDeviceX( getXCoorValue( i ) );
        y2 = virtualToDeviceY( getYCoorValue( i ) + _yOffset );
      }
      else
      {
        // The last pass draws a flat segment from the last point out to max X.
        x2 = virtualToDeviceX( getMaxXCoor() );
        y2 = y1;
      }

      // draw the line
      g.drawLine( x1, y1, x2, y2 );

      if ( i < pointCnt )
      {
        final int height = POINT_SIZE;
        final int width = POINT_SIZE;
        // Centres the 4-pixel marker on the point: a point at x 50 gives a square starting at 48.
        final int x = x2 - POINT_SIZE / 2;
        final int y = y2 - POINT_SIZE / 2;
        g.fillRect( x, y, width, height );
        g.drawRect( x, y, width, height );
      }

      // Only the first pass stores its start point, because each later start equals the previous
      // end already stored at index i.
      if ( i == 0 )
      {
        xPoints[i] = x1;
        yPoints[i] = y1;
      }

      xPoints[i + 1] = x2;
      yPoints[i + 1] = y2;
    }

    // Drops to the min-Y baseline at the right and left edges, then returns to the start to close
    // the fill shape.
    xPoints[pointCnt + 2] = virtualToDeviceX( getMaxXCoor() );
    yPoints[pointCnt + 2] = virtualToDeviceY( getMinYCoor() );

    xPoints[pointCnt + 3] = virtualToDeviceX( getMinXCoor() );
    yPoints[pointCnt + 3] = virtualToDeviceY( getMinYCoor() );

    xPoints[pointCnt + 4] = xPoints[0];
    yPoints[pointCnt + 4] = yPoints[0];

    g.setColor( getFillColor() );
    g.fillPolygon( xPoints, yPoints, xPoints.length );
  }

  /**
   * Applies from the next repaint on, since paintComponent adds the offset to each Y value before
   * converting it to device pixels.
   */
  public void setYOffset( double yOffset )
  {
    _yOffset = yOffset;
  }
}
