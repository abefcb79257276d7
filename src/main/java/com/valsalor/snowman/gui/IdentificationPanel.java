/*
 * Shows the connected controller's software part number and serial number in a fixed-layout panel
 * of four labels: two captions and two values. Each label is created lazily by its getter, and
 * initialize places the labels by absolute bounds. It then registers the panel with the
 * Application singleton for parameter communication status. When parameters become available, both
 * rows are enabled and filled from the application id and the session's control id. When
 * parameters become unavailable, both rows are greyed out on the Swing event thread, and the last
 * texts stay visible.
 */
package com.valsalor.snowman.gui;

import com.valsalor.application.Application;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The main console panel use for controller identification
 * 
 */
public class IdentificationPanel extends JPanel implements ParameterCommunicationStatusListener {
	/**
	 * Null until getSerialNumberIdLbl first runs; later calls reuse this instance.
	 */
	private JLabel ivjSerialNumberIdLbl = null;

	private JLabel ivjSerialNumberLbl = null;

	private JLabel ivjSoftwarePnIdLbl = null;

	private JLabel ivjSoftwarePnLbl = null;

	/**
	 * initialize must run here so the labels exist before any status callback reaches the panel.
	 */
	public IdentificationPanel() {
		super();
		initialize();
	}

	/**
	 * The listener interface requires the bandwidth callbacks, but this panel ignores them.
	 */
	@Override
	public void bandwidthNeeded() {
	}

	@Override
	public void bandwidthNotNeeded() {
	}

	/**
	 * Return the SerialNumberIdLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSerialNumberIdLbl() {
		// Lazy creation means initialize and the later enable and text updates all work on one
		// shared label instance.
		if(ivjSerialNumberIdLbl == null) {
			try {
				ivjSerialNumberIdLbl = new javax.swing.JLabel();
				ivjSerialNumberIdLbl.setName("SerialNumberIdLbl");
				ivjSerialNumberIdLbl.setText("Serial Number:");
				// Absolute bounds matter because initialize sets a null layout. The serial number
				// row sits at y 57, below the software part number row at y 32.
				ivjSerialNumberIdLbl.setBounds(12, 57, 123, 16);
				ivjSerialNumberIdLbl.setEnabled(false);
			} catch(Throwable ivjExc) {
				// handleException has an empty body, so a failure here is dropped and the field
				// keeps whatever state it reached.
				handleException(ivjExc);
			}
		}
		return ivjSerialNumberIdLbl;
	}

	/**
	 * Return the SerialNumberLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSerialNumberLbl() {
		if(ivjSerialNumberLbl == null) {
			try {
				ivjSerialNumberLbl = new javax.swing.JLabel();
				ivjSerialNumberLbl.setName("SerialNumberLbl");
				// Placeholder shown until parametersAvailable writes the controller's serial
				// number.
				ivjSerialNumberLbl.setText("?");
				ivjSerialNumberLbl.setBounds(160, 57, 256, 16);
				ivjSerialNumberLbl.setEnabled(false);
				ivjSerialNumberLbl.setVisible(true);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSerialNumberLbl;
	}

	/**
	 * Return the SoftwarePnIdLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSoftwarePnIdLbl() {
		if(ivjSoftwarePnIdLbl == null) {
			try {
				ivjSoftwarePnIdLbl = new javax.swing.JLabel();
				ivjSoftwarePnIdLbl.setName("SoftwarePnIdLbl");
				ivjSoftwarePnIdLbl.setText("Software Part Number:");
				ivjSoftwarePnIdLbl.setBounds(12, 32, 133, 16);
				ivjSoftwarePnIdLbl.setEnabled(false);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSoftwarePnIdLbl;
	}

	/**
	 * Return the SoftwarePnLbl property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSoftwarePnLbl() {
		if(ivjSoftwarePnLbl == null) {
			try {
				ivjSoftwarePnLbl = new javax.swing.JLabel();
				ivjSoftwarePnLbl.setName("SoftwarePnLbl");
				ivjSoftwarePnLbl.setText("?");
				ivjSoftwarePnLbl.setBounds(160, 32, 256, 16);
				ivjSoftwarePnLbl.setEnabled(false);
				ivjSoftwarePnLbl.setVisible(true);
			} catch(Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSoftwarePnLbl;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes connections
	 * 
	 */
	private void initialize() {
		try {
			setName("IdentificationPanel");
			// With no layout manager, only the setBounds calls in the getters position the labels
			// inside the 466 by 302 panel.
			setLayout(null);
			setSize(466, 302);
			// Calling the getter twice returns the same label, so the component and its name
			// constraint always match.
			add(getSoftwarePnIdLbl(), getSoftwarePnIdLbl().getName());
			add(getSoftwarePnLbl(), getSoftwarePnLbl().getName());
			add(getSerialNumberIdLbl(), getSerialNumberIdLbl().getName());
			add(getSerialNumberLbl(), getSerialNumberLbl().getName());
		} catch(Throwable ivjExc) {
			handleException(ivjExc);
		}
		try {
			// From here the panel receives parametersAvailable and parametersUnavailable
			// callbacks. An interruption during registration is caught and ignored.
			Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
		} catch(InterruptedException ie) {
		}
	}

	/**
	 * Enables the fields and shows the software part number and serial number
	 * 
	 */
	@Override
	public void parametersAvailable(ParameterNamespace namespace) throws InterruptedException {
		// Unlike parametersUnavailable, these updates run on the calling thread and not through
		// SwingUtilities.invokeLater.
		setSoftwarePnEnable(true);
		setSerialNumberEnable(true);
		// The part number text is the application id's toString. The serial number is the
		// session's control id.
		getSoftwarePnLbl().setText(Application.getSingleton().getApplicationId().toString());
		getSerialNumberLbl().setText(Application.getSingleton().getSession().getControlId());
	}

	@Override
	public void parametersUnavailable() throws InterruptedException {
		// Disabling is queued on the event thread. The labels keep their last texts and are only
		// greyed out.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				setSoftwarePnEnable(false);
				setSerialNumberEnable(false);
			}
		});
	}

	/**
	 * Toggles the caption and the value together so a row is never half enabled.
	 */
	private void setSerialNumberEnable(boolean enabled) {
		getSerialNumberIdLbl().setEnabled(enabled);
		getSerialNumberLbl().setEnabled(enabled);
	}

	private void setSoftwarePnEnable(boolean enabled) {
		getSoftwarePnIdLbl().setEnabled(enabled);
		getSoftwarePnLbl().setEnabled(enabled);
	}
}
