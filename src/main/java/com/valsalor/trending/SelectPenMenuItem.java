package com.valsalor.trending;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;

/**
 * <code>SelectPenMenuItem</code> is a check box menu item that draws a pen's
 * color box and label.
 * <p>
 * @see	StripChartPen
 */
final class SelectPenMenuItem extends JCheckBoxMenuItem
{
	private final StripChartPen _pen;
	
	private final Rectangle _colorBox = new Rectangle ();
	private int _textPosX;
	private int _textPosY;
	private int _textWidth;
	private int _textHeight;
	
	/**
	 * {@code SelectPenMenuItem} constructs an unselected SelectPenMenuItem
	 * @param pen The pen
	 */
	public SelectPenMenuItem (StripChartPen pen)
	{
		this(pen, false);
	}

	/**
	 * {@code SelectPenMenuItem} constructs a SelectPenMenuItem with the given selected state
	 * @param pen      The pen
	 * @param selected The selected state
	 */
	public SelectPenMenuItem (StripChartPen pen, boolean selected)
	{
		// The superclass gets a single space as its text so it paints no visible label; draw
		// paints the pen label itself.
		super(" ", selected);
		_pen = pen;
	}

	/**
	 * Draws the pen's color box and label.
	 * @param g The graphics context
	 */
	private void draw (Graphics2D g)
	{
		if (g == null) return;
		
		final Color oldColor = g.getColor();
		final Stroke oldStroke = g.getStroke();
		
		g.setStroke(new BasicStroke(1.0f));
		
		// Draw color box
		g.setColor(_pen.getColor());
		g.fill(_colorBox);
		g.setColor(Color.black);
		g.draw(_colorBox);
		
		// Get color for label
		final ButtonModel model = getModel();
		// Armed items use the highlight text color.
		if(model.isArmed())
			g.setColor(SystemColor.textHighlightText);
		else
			g.setColor(SystemColor.windowText);
		
		g.drawString(_pen.getLabel(), _textPosX , _textPosY);
		
		// Restore Graphics state
		g.setColor(oldColor);
		g.setStroke(oldStroke);
	}

	/**
	 * @return The pen
	 */
	public StripChartPen getPen() { return _pen; }
	
	@Override
	public Dimension getPreferredSize()
	{
		// Layout runs first because the size fields stay zero until it has.
		layoutGraphics();
		// This adds a 4-pixel margin to the end of the text and to the taller of the text and the
		// box.
		return new Dimension(_textPosX + _textWidth + 4, Math.max(_textHeight, _colorBox.height) + 4);
	}

	/**
	 * layoutGraphics positions the layout of the color box and the text
	 */
	private void layoutGraphics()
	{
		// Get Font Render Context.  
		FontRenderContext frc = new FontRenderContext(new AffineTransform(), RenderingHints.
		VALUE_TEXT_ANTIALIAS_DEFAULT == RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.
		VALUE_ANTIALIAS_DEFAULT == RenderingHints.VALUE_ANTIALIAS_ON );
		
		// Get string bounds for the text (Label)
		Font font = getFont();
		Rectangle2D textRect = font.getStringBounds(_pen.getLabel(), frc);
		_textWidth = (int)textRect.getWidth();
		_textHeight = (int)textRect.getHeight();
		// The box side is the text height minus 4; for example, bounds 17 high give a 13 by 13
		// box.
		_colorBox.setSize((int)textRect.getHeight() - 4, (int)textRect.getHeight() - 4);
		// Negating the bounds' top gives the ascent, so the text's top sits at y 0 rather than at
		// the box's y of 2.
		_textPosY = (int)(-textRect.getY());
		
		// Position the color box at a fixed offset, with the text after it
		_colorBox.setLocation(15 + _colorBox.width + 5, 2);
		_textPosX = (int)_colorBox.getMaxX() + 5;
	}

	@Override
	public void paintComponent (Graphics g)
	{
		super.paintComponent(g);
		draw((Graphics2D)g);
	}

	@Override
	public void setBounds (int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		layoutGraphics();
	}
}
