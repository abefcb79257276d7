package com.valsalor.gui.firmwareloader;

import com.valsalor.gui.GuiResources;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Panel to display the graphic that represents the wizard steps.
 */
class GraphicPanel extends javax.swing.JPanel {
	private JLabel[] _labels;

	/**
	 * This field is initialised only after the JPanel constructor has run, so the setLayout call
	 * made during that constructor sees it as null.
	 */
	private final GridLayout _gridLayout = new GridLayout();
	
	/**
	 * Creates a GraphicPanel object.
	 */
	public GraphicPanel() {
		initialize();
	}

	/**
	 * Returns the the labels in the this graphical component.
	 * @return an array of objects containing the label names
	 */
	public String[] getLabels() {
		// This returns an empty array when setLabels has never created labels.
		if (_labels == null)
			return new String[0];

		String[] labelNames = new String[_labels.length];
		for (int i = 0; i < labelNames.length; i++)
			labelNames[i] = _labels[i].getText();
		return labelNames;
	}

	/**
	 * Returns the <code>GridLayout</code> associated with this <code>Container</code>.
	 * @return the grid layout
	 */
	public LayoutManager getLayout() {
		return _gridLayout;
	}

	/**
	 * Handle an exception in the GUI. Exceptions are ignored.
	 * @param exception the exception to handle.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Highlight the specified entry.
	 * @param index the entry to highlight.
	 */
	public void highlightItem(int index) {
		// An index at or past the label count is ignored. Example: index 2 of 5 checks labels 0
		// and 1, arrows and bolds label 2, and bullets labels 3 and 4.
		if (index < _labels.length) {
			for (int i = 0; i < index; i++) {
				_labels[i].setIcon(GuiResources.CHECK_MARK_ICON);
				
				_labels[i].setFont(new Font("Dialog", Font.PLAIN, 12));
			}

			_labels[index].setIcon(GuiResources.RIGHT_ARROW_ICON);
			_labels[index].setFont(new Font("Dialog", Font.BOLD, 12));

			for (int i = index + 1; i < _labels.length; i++) {
				_labels[i].setIcon(GuiResources.BULLET_ICON);
				_labels[i].setFont(new Font("Dialog", Font.PLAIN, 12));
			}
		}
	}

	/**
	 * Initialize the GUI.
	 */
	private void initialize() {
		try {
			setName("GraphicPanel");
			// A preferred height of 0 leaves the height to the enclosing layout; only the width of
			// 125 is requested.
			setPreferredSize(new java.awt.Dimension(125, 0));
			setBorder(new javax.swing.border.BevelBorder(
					javax.swing.border.BevelBorder.LOWERED));
			// The null argument is ignored. This call is what actually installs the grid layout,
			// because the call made during construction passed a still-null field.
			setLayout(null);
			setSize(130, 270);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new JFrame();
			GraphicPanel aGraphicPanel = new GraphicPanel();
			frame.setContentPane(aGraphicPanel);
			frame.setSize(aGraphicPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Specifies the names of the labels to include in this graphical component.
	 * @param labelStrings an array of objects containing the label names
	 */
	public void setLabels(String[] labelStrings) {
		removeAll();
		// An empty array leaves the panel with no visible labels.
		if (labelStrings.length == 0)
			return;

		_labels = new JLabel[labelStrings.length];
		for (int i = 0; i < _labels.length; i++) {
			JLabel newLabel = new JLabel(labelStrings[i]);
			newLabel.setIcon(GuiResources.BULLET_ICON);
			_labels[i] = newLabel;
			add(_labels[i]);
		}
		// The first step starts as the current one. The grid gets one row per label.
		_labels[0].setIcon(GuiResources.RIGHT_ARROW_ICON);
		((GridLayout) getLayout()).setRows(labelStrings.length);
	}


	/**
	 * Sets the <code>LayoutManager</code>. The grid layout is always used.
	 * @param mgr the specified layout manager
	 */
	public void setLayout(LayoutManager mgr) {
		// The argument is always replaced by the panel's own grid layout, so callers cannot change
		// it.
		super.setLayout(_gridLayout);
	}
}
