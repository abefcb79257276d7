package com.valsalor.servlink.parameter;

import com.valsalor.servlink.connection.Connection;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.request.Request;
import com.valsalor.servlink.session.ServlinkSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A ServlinkParaeter object represents a hardware parameter that is
 * exported by Servlink via the assumed existence of Servlink enabled software.
 * This class handles represents a parameter and the data associated with
 * reading the actual value sending either a ReadValue request to the
 * Servlink connection and providing a callback method called when the reply
 * is received from the Servlink connection to get the actual value.
 *
 * @see com.valsalor.servlink.request.Request
 * @see com.valsalor.servlink.connection.Connection
 *
 */
public class ServlinkParameter extends Parameter implements Serializable {
    /**
     * Transient, so it is null after default deserialization until setSession() is called.
     */
    private transient ServlinkSession _session;
    /**
     * Serialized with the parameter; it addresses the parameter on the processor.
     */
    private Handle _handle;

    /**
     * Constructs a new <code>ServlinkParameter</code> instance.
     *
     * @param session the session the parameter belongs to
     * @param name the parameter's name
     * @param h the parameter's handle.
     * @param at the parameter type
     * @param builder a DataType builder used to convert the processor's reply into
     * a common data representation.
     * @param writeConstraint the ParameterWriteConstraint instance or null.
     */
    public ServlinkParameter(final ServlinkSession session, final String name,
    		           final Handle h, final AccessType at,
                           final DataTypeBuilder builder,
                           final ParameterWriteConstraint writeConstraint) {
        super(name, at, builder, writeConstraint);
        _session = session;
        _handle = h;        
    }
    /**
     * Returns a flag indicating whether another object is a considered to be
     * equal to this parameter. A ServlinkParameter is equal to another
     * ServlinkParameter if it refers to the same handle.  Note: the fact that
     * another object is equal to a parameter <b>does not indicate</b> that the
     * state of that object is the same as the state of this parameter
     * (handle dependant state, e.g. the parameter value, does not need to
     * match).
     *
     * @param other another instance of Object.
     *
     * @return true if another object is a considered to be
     * equal to this parameter.
     *
     * @see Parameter#equals(java.lang.Object)
     */
    boolean equals(final ServlinkParameter other) {
        // Requires an equal session, name, access type and handle; the value is ignored.
        if (_session.equals(other._session) &&
    	    super.equals((Parameter)other) && 
    	    _handle.equals(other._handle)) {
    	    return true;
    	}
    	
    	return false;
    }
    /**
	 * Returns a flag indicating whether another object is a considered to be
	 * equal to this parameter. A ServlinkParameter is equal to another
	 * ServlinkParameter if it refers to the same handle.  Note: the fact that
	 * another object is equal to a parameter <b>does not indicate</b> that the
	 * state of that object is the same as the state of this parameter
	 * (handle dependant state, e.g. the parameter value, does not need to
	 * match).
	 * @param other another instance of Object.
	 * @return true if another object is a considered to be
	 * equal to this parameter.
	 * @see Parameter#equals(java.lang.Object)
	 */
	public synchronized boolean equals(final Object other) {
		// Overrides Parameter.equals(Object), so no disposed check is made here.
		if (other == null) {
			return false;
		}

		else if (this.getClass() != other.getClass()) {
			return false;
		}
		return equals((ServlinkParameter)other);
	}
	/**
	 * Returns the session object associated with this parameter.
	 * @return the session object associated with this parameter.
	 */
	public ServlinkSession getSession() { return _session; }
    /**
     * Returns the handle used to address the parameter on the processor.
     *
     * @return the handle used to address the parameter on the processor.
     */
    public Handle handle() {return _handle;}
    /**
     * Returns the ReadValue request used to get the value from the processor.
     *
     * @return the ReadValue request used to get the value from the processor.
     */
    Request readValueRequest() {return new ReadValue(this, super.builder());}
    /**
     * Tell the parameter that the attempt to read its value failed.
     */
    void sendFailure() {
        // Not synchronized; it only clears the flag that blocks further reads.
        _isUpdating = false;
    }
    /**
     * At most one read per parameter is in flight, and reads while disconnected are dropped. Locks
     * are taken connection first, then parameter; other code taking both must keep that order.
     */
    protected void sendReadValue() throws InterruptedException {
        Connection connection = null;
        synchronized (this) {
            if (!_session.isConnected() || _isUpdating) {
                return;
            }
            connection = _session.getConnection();
        }

        synchronized(connection) {
            synchronized(this) {
                // Set under the parameter lock before sending, and setValue() needs that lock, so
                // a reply cannot clear the flag before it is set.
                _isUpdating = true;
                connection.send(readValueRequest());
            }
        }
    }
    protected void sendWriteValue(final DataType value) throws InterruptedException {
        // While disconnected nothing is sent, and hasWritePending() stays true because only
        // onWriteReply() clears it.
        if (_session.isConnected()) {
            _session.getConnection().send(writeValueRequest(value));
        }
    }
    /**
     * Reattaches the transient session after deserialization.
     */
    public void setSession(final ServlinkSession session) { _session = session; }
    /**
     * Changes the parameter's value.
     *
     * @param in a processor reply stream to be converted to a DataType
     * instance and set as the parameters value.
     *
     * @throws IOException if the stream is unable to be read.
     * @throws InterruptedException if the thread is interrupted while
     * notifying listeners.
     */
    public void value(final InputStream in)
    throws IOException, InterruptedException
    {
       // The builder reads one value from the stream; listeners fire through setValue().
       setValue(builder().execute(in));
    }
 
    Request writeValueRequest(final DataType value) {
        return new WriteValue(this, value);
    }
}
