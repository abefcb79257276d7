package com.valsalor.gui;

import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel holding a vertical separator that stretches to the height of its parent.
 */
public class VerticalSeparator extends JPanel implements ParameterCommunicationStatusListener, PropertyChangeListener {
	private javax.swing.JSeparator ivjSeparator = null;
	private FlowLayout ivjVerticalSeparatorFlowLayout = null;

public VerticalSeparator() {
	super();
	initialize();
}
/**
 * @param isDoubleBuffered boolean
 */
public VerticalSeparator(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
	initialize();
}
public void bandwidthNeeded() {
}
public void bandwidthNotNeeded() {
}
/**
 * The AWT enable/disable calls are routed through setEnabled, so they too reach only the
 * separator.
 */
public void disable() {
	setEnabled(false);
}
/**
 * Stretches the panel and its separator down to the bottom of the parent.
 */
public void doLayout() {
	// getGraphics() returns null until the panel is displayable, so the stretch is skipped before
	// the panel is shown. The FlowLayout pass below still runs either way.
	Graphics g = getGraphics();
	if( g != null ) {
		Dimension		size		= this.getSize();
		final JSeparator separator	= this.getSeparator();
		final Dimension	sepSize		= separator.getPreferredSize();
		final Component	parent		= this.getParent();
		int				heightPanel	= size.height;
	
		if( parent != null) {
			Dimension parentSize = parent.getSize();
			Point location		 = this.getLocation();
			// The height runs from this panel's top edge to the bottom of the parent. For example,
			// a parent 300 high with this panel at y = 40 gives 260.
			heightPanel = parentSize.height - location.y;
		}
	
		// Setup panel's size
		size		= new Dimension( size.width, heightPanel  ); 
		this.setSize( size );
		// The preferred size is set as well, so a parent layout that reads preferred sizes keeps
		// the stretched height.
		this.setPreferredSize( size );
	
		// Setup separator's size
		separator.setPreferredSize( new Dimension( sepSize.height, heightPanel ));
	}

	// This runs even without graphics, so the separator is always placed by the FlowLayout.
	super.doLayout();
}
public void enable() {
	setEnabled(true);
}
/**
 * Return the Separator property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getSeparator() {
	if (ivjSeparator == null) {
		try {
			ivjSeparator = new javax.swing.JSeparator();
			ivjSeparator.setName("Separator");
			ivjSeparator.setPreferredSize(new java.awt.Dimension(2, 110));
			ivjSeparator.setOrientation(SwingConstants.VERTICAL);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSeparator;
}
/**
 * Return the VerticalSeparatorFlowLayout property value.
 * @return java.awt.FlowLayout
 */
private FlowLayout getVerticalSeparatorFlowLayout() {
	java.awt.FlowLayout ivjVerticalSeparatorFlowLayout = null;
	try {
		ivjVerticalSeparatorFlowLayout = new java.awt.FlowLayout();
		// Left alignment and zero gaps keep the separator against the panel's top-left corner,
		// with no padding.
		ivjVerticalSeparatorFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		ivjVerticalSeparatorFlowLayout.setVgap(0);
		ivjVerticalSeparatorFlowLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjVerticalSeparatorFlowLayout;
}
/**
 * Prints exceptions thrown during initialization to stdout.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
private void initialize() {
	try {	
		this.setName( "VerticalSeparator" );
		this.setLayout( getVerticalSeparatorFlowLayout() );
		this.setSize(10, 110);
		
		// FlowLayout ignores the name passed as a constraint. Only the order of adds matters.
		this.add( getSeparator(), getSeparator().getName() );

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	/* 
	 * Note: in this scheme, if there is no parent assigned at this panel's
	 * 		 initialization time, we may not get notification of its parent's
	 * 		 preferred size property change event. A way to avoid this is to
	 * 		 do this "connection" in the parent, not in this panel.
	 */
	final Component parent = this.getParent();

	if( parent != null )
		parent.addPropertyChangeListener( "preferredSize", this );
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try { 
		JFrame			aFrame	= new JFrame();
		JPanel aPanel = new VerticalSeparator();
		aFrame.setContentPane( aPanel );
		aFrame.setSize             ( aPanel.getSize() );

		aFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		aFrame.show();
		Insets insets = aFrame.getInsets();
		// Insets are known only once the frame is shown. Growing the frame by them keeps the
		// content area at the panel's 10 x 110 size.
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Notifies this class of available parameters.
 * @param parameterNamespace ParameterNamespace
 */
public void parametersAvailable(ParameterNamespace parameterNamespace) {
	// Status callbacks may come from any thread, so the enable is queued onto the Swing event
	// thread.
	SwingUtilities.invokeLater(new java.lang.Runnable() {
		public void run() {
			enable();
		}
	});
							
}
/**
 * Notifies this class that parameters are no longer available.
 */
public void parametersUnavailable() {
	// The disable is queued onto the Swing event thread, like the enable in parametersAvailable.
	SwingUtilities.invokeLater(new java.lang.Runnable() {
		public void run() {
			disable();
		}
	});
}
/**
 * Invalidates the layout when the parent's preferred size changes.
 * @param evt java.beans.PropertyChangeEvent
 */
public void propertyChange( final PropertyChangeEvent evt ) {
	final String propertyName = evt.getPropertyName();

	// Only preferredSize events are acted on. Invalidating marks this panel so the next validate
	// reruns doLayout.
	if( propertyName.equals( "preferredSize" ))
		this.invalidate();
}
/**
 * @param enabled boolean
 */
public void setEnabled(boolean enabled) {
	// Only the separator changes state. The panel's own enabled flag is never set, because
	// super.setEnabled is not called.
	getSeparator().setEnabled(enabled);
}
}
