package com.valsalor.gui;

import com.valsalor.application.Application;
import com.valsalor.gui.controllers.ControllerValueChangeListener;
import com.valsalor.gui.controllers.ControllerWithConstraints;
import com.valsalor.gui.controllers.ControllerWriteConstraintChangeListener;
import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel that binds registered controllers to named parameters once a parameter namespace arrives,
 * and passes namespaces, listeners and the update rate down to its sub-panels.
 */
public class PanelWithControllers extends JPanel implements ParameterCommunicationStatusListener {

	/**
	 * Holds one binding request. It is kept after binding so that later calls can look the
	 * parameter up again by name.
	 */
	private class ControllerRecord {
	    final SingleParameterController _controller;
	    final String _parameterName;
	    final boolean _isUpdating;
	    
	    public ControllerRecord(SingleParameterController controller,
	                            String parameterName,
	                            boolean isUpdating) {
	        _controller = controller;
	        _parameterName = parameterName;
	        _isUpdating = isUpdating;
	    }
	    };
	    
	    private ArrayList _controllerRecords = new ArrayList();
	    private boolean _isDisposed = false;
	    private ControllerWriteConstraintChangeListener _controllerWriteConstraintChangeListener;
	    private ArrayList _controllerValueChangeListeners = new ArrayList();
	    /**
	     * Null until parametersAvailable runs, and null again after parametersUnavailable.
	     */
	    private ParameterNamespace _paramNamespace; // set if parameter namespace is initially available
	    private ArrayList _subPanels = new ArrayList(); // sub-panels which have controllers
	    /**
	     * Rate passed to addToGroup when live parameters are grouped, and also used when they are
	     * removed again.
	     */
	    private int _updateRate = 250;
	    /**
	     * While true, setUpdateRate is ignored for this panel and is not passed on to its
	     * sub-panels.
	     */
	    private boolean _isUpdateRateLocked = false;

    /**
     * Register a controller which is associated with a parameter. The controller
     * will get its parameter from the parameter namespace once parameters
     * become available.
     *  
     * @param isUpdating indicates whether controller should be part of live parameter group
     * @param controller the controller
     * @param nameOfLinkedParameter the name of the parameter associated with the controller
     */
    public void addController(SingleParameterController controller,
                              String nameOfLinkedParameter,
                              boolean isUpdating) {
        if (_isDisposed) {
            return;
        }
        
        // Only records the binding. A controller added after addParameterBindings has run stays
        // unbound until parametersAvailable is called again.
        _controllerRecords.add(new ControllerRecord(
            controller, nameOfLinkedParameter, isUpdating));
    }

    /**
     * Add a controller value change listener to this panel and all of its sub-panels.
     * @param listener the listener
     */
    public void addControllerValueChangeListener(ControllerValueChangeListener listener) {
        if (_isDisposed) {
            return;
        }
        
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.addControllerValueChangeListener(listener);
        }
        
        // Controllers that are already bound do not receive this listener. It reaches controllers
        // only on the next addParameterBindings.
        _controllerValueChangeListeners.add(listener);
    }
    
    /**
     * Looks up the parameters of all the added controllers in the namespace,
     * passes each available parameter to its controller, and configures
     * the controller's behaviour.
     */
    void addParameterBindings(ParameterNamespace paramNamespace) throws InterruptedException {
        if (_isDisposed) {
            return;
        }
    	if (paramNamespace == null) {
			return;
    	}
    	
    	// look up the parameter requested by each controller and pass it
    	// to the corresponding controller
    	Iterator iter = _controllerRecords.iterator();
        while (iter.hasNext()) {
        	Parameter param = null;
	    	ControllerRecord record = (ControllerRecord)iter.next();
	    	try {
	    	    param = paramNamespace.parameter(record._parameterName);
	        }
	        catch (ParameterNotAvailableException e) {
	            // A missing parameter is skipped, and its controller keeps whatever parameter it
	            // had before.
	            continue;
	        }
	    	record._controller.setParameter(param);
	    	// Updating controllers join the live group only when a manager exists. Otherwise the
	    	// value is read once.
	    	if (record._isUpdating && Application.getSingleton().getLiveParamGroupMgr() != null) {
                Application.getSingleton().getLiveParamGroupMgr().addToGroup(param, _updateRate);
            }
	    	else {
	    		param.updateValue();
	    	}
            // A null listener is not set, so controllers keep any listener they were given
            // earlier.
            if (record._controller instanceof ControllerWithConstraints &&
            	_controllerWriteConstraintChangeListener != null)
            {
                ((ControllerWithConstraints)(record._controller)).setControllerWriteConstraintChangeListener(
                	_controllerWriteConstraintChangeListener);
            }
            Iterator i = _controllerValueChangeListeners.iterator();
            while (i.hasNext()) {
                record._controller.addControllerValueChangedListener(
                	(ControllerValueChangeListener)i.next());
            }
        }
    }
    
    /**
     * Add a panel, which contains its own controllers, to this panel.
     * Any controller value change or controller write constraint change 
     * listeners will be propagated down to the sub-panels.
     */
    public void addSubPanel(PanelWithControllers subPanel) {
        if (_isDisposed) {
            return;
        }
        
    	if (subPanel == null) {
    		return;
    	}
    	
    	// The listeners are passed down before parametersAvailable so that the sub-panel's
    	// deferred binding attaches them.
    	_subPanels.add(subPanel);
    	subPanel.setControllerWriteConstraintChangeListener(
    		_controllerWriteConstraintChangeListener);
    	Iterator i = _controllerValueChangeListeners.iterator();
    	while (i.hasNext()) {
    	    subPanel.addControllerValueChangeListener(
    		    (ControllerValueChangeListener)i.next());
    	}
    	if (_paramNamespace != null) {
    		subPanel.parametersAvailable(_paramNamespace);
    	}
    	// The binding started above runs later on the event thread. When this is called on that
    	// thread, the rate set here is the one the binding uses. A locked sub-panel keeps its own
    	// rate.
    	subPanel.setUpdateRate(_updateRate);
    }
    
    /**
     * Sub-panels are handled first. Controllers keep their parameter but stop listening, and live
     * parameters leave the group at the current rate.
     */
    public void bandwidthNeeded() throws InterruptedException {
    	Iterator i = _subPanels.iterator();
    	while (i.hasNext()) {
    		PanelWithControllers subPanel = (PanelWithControllers)i.next();
    		subPanel.bandwidthNeeded();
    	}
    	
    	Iterator iter = _controllerRecords.iterator();
        while (iter.hasNext()) {
            Parameter param = null;
        	ControllerRecord record = (ControllerRecord)iter.next();
        	try {
                param = _paramNamespace.parameter(record._parameterName);
        	    record._controller.stopListeningToUpdates();
                if (record._isUpdating && param instanceof ServlinkParameter) {
                    Application.getSingleton().getLiveParamGroupMgr().removeFromGroup(param, _updateRate);
                }
        	}
        	catch (ParameterNotAvailableException e) {
        	    // If the parameter is not available we will not be added
        	    // to the live parameter group so we do not need to remove.
        	    //
        	    continue;
        	}
        }
    }

    /**
     * Allows this panel to start normal communication activity, after bandwidth 
     * has been regained.
     */
    public void bandwidthNotNeeded() throws InterruptedException {
        // Rebinds each available parameter. Live parameters rejoin the group, and the rest are
        // refreshed once.
        if (_isDisposed) {
            return;
        }
        
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.bandwidthNotNeeded();
        }
        
        Iterator iter = _controllerRecords.iterator();
        while (iter.hasNext()) {
        	Parameter param = null;
            ControllerRecord record = (ControllerRecord)iter.next();
            try {
                param = _paramNamespace.parameter(record._parameterName);
                record._controller.setParameter(param);
                if (record._isUpdating && param instanceof ServlinkParameter) {
                    Application.getSingleton().getLiveParamGroupMgr().addToGroup(param, _updateRate);
                }
                else {
                    record._controller.refreshValue();
                }
            }
            catch (ParameterNotAvailableException e) {
                continue;
            }
        }
    }

    /**
     * Removes all parameter, control value change and control write constraint change 
     * associations from this panel and all of its sub-panels.
     */
    public void dispose() {
        // Set first so that calls arriving during teardown return early.
        _isDisposed = true;
        removeParameterBindings();
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.dispose();
        }
        _subPanels.clear();
        
        // Deregistration and unlocking are deferred to the event thread. The rate stays locked
        // until this runs.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // If this class still initializes as a parameter
                // communication status listener we need to remove
                // itself from that context.
                //
                Application.getSingleton().removeParameterCommunicationStatusListener(
                     PanelWithControllers.this);                
                
                unlockUpdateRate();
            }
        });
    }
    
    /**
     * Find the parent dialog.
     * @return the dialog in which this panel is being used.
     */
    public Dialog getParentDialog() {
        // Starts from the parent, so this panel is never returned. Returns null if no ancestor is
        // a Dialog.
        Container parent = this;
		do {
		    parent = parent.getParent();
        } while (parent != null && !(parent instanceof Dialog));
        
        return (Dialog)parent;
    }

    /**
     * Find the parent frame.
     * @return the frame in which this panel is being used.
     */
    public Frame getParentFrame() {
        // Starts from the parent. Returns null if no ancestor is a Frame.
        Container parent = this;
		do {
		    parent = parent.getParent();
        } while (parent != null && !(parent instanceof Frame));
        
        return (Frame)parent;
    }

    public void initializeParameterCommunicationStatusChangeListener() 
    {        
        // Locked before registering, and held until dispose. Only an interrupted registration
        // unlocks it here.
        lockUpdateRate();
        
        try
        {
            Application.getSingleton().addParameterCommunicationStatusChangedListener(this);
        }
        catch (InterruptedException e)
        {
            // Put the unlock in an exception block.  If something happens that would
            // cause this method to not be able to work it needs to end up unlocking
            // as best it can.
            //
            unlockUpdateRate();
        }
    }

    /**
     * Synchronized with setUpdateRate, so a rate change already in progress finishes before the
     * lock takes effect.
     */
    private synchronized void lockUpdateRate()
    {
        _isUpdateRateLocked = true;
        
    }
    
    /**
     * Parameters are now available so when add the corresponding parameters
     * to the live parameetr group in order to get them updated.
     * @param paramNamespace The parameter namespace for the added parameters
     */
    public void parametersAvailable(final ParameterNamespace paramNamespace) {
        if (_isDisposed) {
            return;
        }
        
        // Stored and passed to sub-panels right away. Binding is deferred to the event thread.
        _paramNamespace = paramNamespace;
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.parametersAvailable(_paramNamespace);
        }
        
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    // Reads the field when the task runs, not the argument. If
                    // parametersUnavailable has cleared it by then, the binding returns without
                    // doing anything. An interrupt leaves the controllers bound so far as they
                    // are.
                    addParameterBindings(_paramNamespace);
                } catch (InterruptedException e) {
                    return;
                }
            }

        });
    }

    /**
     * Remove all control bindings.
     */
    public void parametersUnavailable() {
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.parametersUnavailable();
        }
        
        removeParameterBindings();
        _paramNamespace = null;
    }
    
    /**
     * Remove all bindings from this panel between controllers
     * and their parameters.  Note that the controller 
     * records are also removed.
     */
    public void removeAllControllers() {
        // Bindings are cleared before the records are dropped. Once the records are gone, nothing
        // is left to clear those controllers.
        removeParameterBindings();
        _controllerRecords.clear();
    }

    void removeParameterBindings() {
        Iterator iter = _controllerRecords.iterator();
        while (iter.hasNext()) {
            ControllerRecord record = (ControllerRecord)iter.next();
            record._controller.clearParameter();
        }
    }
    
    /**
     * Removes the listener associated with getting parameter change notification
     */
    public void removeParameterCommunicationStatusListener()
    {
        Application.getSingleton().removeParameterCommunicationStatusListener(this);
    }
    
    /**
     * Remove a sub-panel and remove all of its parameter bindings.
     * Note that the sub-panel is not disposed of so that it can 
     * be added again later.
     * @param subPanel the sub-panel to remove
     */
    public void removeSubPanel(PanelWithControllers subPanel) {
        if (subPanel == null) {
            return;
        }
        
        _subPanels.remove(subPanel);
        // The sub-panel keeps its listeners and records, so it can be added again later.
        subPanel.parametersUnavailable();
    }
    
    /**
     * Adds a listener which is invoked when any controller determines
     * that it cannot be written with a new value.  All previous
     * write constraint changed listeners are removed and all of
     * the sub-panels will have their listeners set to this listener.
     * @param listener the write constraint changed listener
     */
    public void setControllerWriteConstraintChangeListener(ControllerWriteConstraintChangeListener listener) {
        if (_isDisposed) {
            return;
        }
        
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.setControllerWriteConstraintChangeListener(listener);
        }
        // Applied to controllers only during addParameterBindings. Controllers that are already
        // bound keep the previous listener.
        _controllerWriteConstraintChangeListener = listener;
    }
    
    public synchronized void setUpdateRate(int updateRate) 
    {
        if (_isUpdateRateLocked)
        {
            return;
        }
        // Parameters already in the live group keep the rate they were added with until they are
        // bound again.
        Iterator i = _subPanels.iterator();
        while (i.hasNext()) {
            PanelWithControllers subPanel = (PanelWithControllers)i.next();
            subPanel.setUpdateRate(updateRate);
        }
        
        _updateRate = updateRate;
    }

	void startParameterUpdates(Parameter param) throws InterruptedException {
		if (_isDisposed) {
            return;
        }
		
		Application.getSingleton().getLiveParamGroupMgr().addToGroup(param, _updateRate);
	}

	protected void turnOffUpdates() 
	{
	}
	
    private synchronized void unlockUpdateRate()
    {
        _isUpdateRateLocked = false;
    }
}
