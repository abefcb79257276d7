/*
 * Picks which tune panel the dynamics page shows from the servo controller type parameter. When
 * parameters become available, it looks up that parameter, listens to it and requests its value.
 * Each change notification schedules a swap on the Swing event thread to the panel whose array
 * index equals the type value. The constructor also creates a dither current constraint manager,
 * which registers itself for communication status.
 */
package com.valsalor.snowman.gui.dynamics;

import com.valsalor.application.Application;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class DynamicsPanelController implements ParameterValueChangedListener,
		ParameterCommunicationStatusListener {
	private final TunePanelSwitcher _dynamicsPanel;

	private final JPanel[] _tunePanels;

	private Parameter _controllerType;

	private final DitherCurrentWriteConstraintManager _ditherCurrentWriteConstraintMgr;

	public DynamicsPanelController(TunePanelSwitcher dynamicsPanel, final JPanel[] tunePanels)
			throws InterruptedException {
		_tunePanels = tunePanels;
		_dynamicsPanel = dynamicsPanel;
		final Application application = Application.getSingleton();
		application.addParameterCommunicationStatusChangedListener(this);
		// The manager is created after this controller registers, so both receive communication
		// status events from the application.
		_ditherCurrentWriteConstraintMgr = new DitherCurrentWriteConstraintManager();
	}

    public void bandwidthNeeded() {
    }
	public void bandwidthNotNeeded() {
    }

    public boolean parameterChangedNotification() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The parameter is read when the runnable runs on the event thread, not when the
                // notification arrived. A type value of 2 selects the third entry in the array,
                // and a value at or past the array length throws.
                _dynamicsPanel.switchTunePanel(_tunePanels[((UnsignedShortDataType) _controllerType.value()).getValue()]);
            }
        });
		return false;
	}

	public void parametersAvailable(ParameterNamespace paramNamespace) throws InterruptedException {
		try {
			_controllerType = paramNamespace.parameter("_ServoParams._Type");
			_controllerType.addValueChangedListener(this);
			// The listener is attached before the value is requested, so the first value reaching
			// this object also triggers a panel switch.
			_controllerType.updateValue();
		}
		catch (ParameterNotAvailableException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public void parametersUnavailable() {
		if (_controllerType != null) {
			_controllerType.removeValueChangedListener(this);
			_controllerType = null;
		}
	}

    public void setControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener listener) {
        // The loop starts at 1 because entry 0 is the default panel, a plain JPanel; every later
        // entry must be a TunePanel or the cast throws ClassCastException.
        for (int i = 1; i < _tunePanels.length; i++) {
            ((TunePanel) _tunePanels[i]).setControllerWriteConstraintChangeListener(listener);
        }
    }

}
