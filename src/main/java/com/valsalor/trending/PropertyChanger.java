package com.valsalor.trending;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * PropertyChanger is the base class of the strip chart parts that fire bound property changes
 * (pens, grid, value scale, sweep cursor and sheets). The events' source is the subclass instance.
 */
public class PropertyChanger {

	/**
	 * The listeners registered for property changes of this object.
	 */
	private final PropertyChangeSupport _propertyChange = new PropertyChangeSupport(this);

	/**
	 * Adds a listener for all property changes.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Listeners for all properties and for one named property are kept apart. Removing a
		// listener one way does not remove it the other way, and a listener added twice is called
		// twice.
		_propertyChange.addPropertyChangeListener(listener);
	}

	/**
	 * Adds a listener for changes of the named property.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		_propertyChange.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * Reports a bound property change to the listeners (nothing is fired when old and new value
	 * are equal and not null).
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// The source of each event is this object, i.e. the subclass instance.
		_propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Removes a listener for all property changes.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		_propertyChange.removePropertyChangeListener(listener);
	}

	/**
	 * Removes a listener for changes of the named property.
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		_propertyChange.removePropertyChangeListener(propertyName, listener);
	}
}
