package com.valsalor.parametercommunication;

import com.valsalor.servlink.parameternamespace.ParameterNamespace;

/**
 * Lifecycle callbacks for parameter communication. parametersAvailable and parametersUnavailable
 * bracket the time when parameters may be used, and every method may throw InterruptedException.
 */
public interface ParameterCommunicationStatusListener {

	/**
	 * A controller should call this method when it needs bandwidth from its Parameter Communication Manager class.
	 * 
	 * @throws InterruptedException
	 */
	public abstract void bandwidthNeeded() throws InterruptedException;

	/**
	 * A controller should call this method when it no longer needs bandwidth from its Parameter Communication Manager class.
	 * 
	 * @throws InterruptedException
	 */
	public abstract void bandwidthNotNeeded() throws InterruptedException;

	/**
	 * Indicates that the software has parameters available to work with.  A controller should parse the name space
	 * for the parameters it can provide and turn itself on.
	 *  
	 * @param parameterNamespace the namespace available for use.
	 * @throws InterruptedException
	 */
	public abstract void parametersAvailable(final ParameterNamespace parameterNamespace) throws InterruptedException;

	/**
	 * Indicates that the software is no longer on-line and that the controller should cease trying to use the
	 * Parameter Communication Manager.  The manager is not ready or available for use.
	 * 
	 * @throws InterruptedException
	 */
	public abstract void parametersUnavailable() throws InterruptedException;
}
