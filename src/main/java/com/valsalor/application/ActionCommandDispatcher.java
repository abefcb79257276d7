package com.valsalor.application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

/**
 * This class allows listeners to be registered with the dispatcher and receive action
 * events. The events wont be delivered to the registered listener object unless
 * the object proposed as the event source is the actual event source.
 * 
 */
public class ActionCommandDispatcher implements ActionListener
{
    /**
     * This class captures a listener and its intended source object.
     * 
     */
    public class ListenerSourcePair
    {
        private final Object _listener;

        private final Object _actionSource;

        /**
         * Constructor; creates a ListenerSourcePair object from the given Object
         * objects.
         * 
         * @param[in] listener action listener
         * 
         * @param[in] actionSource intended source of the action event
         */
        public ListenerSourcePair(Object listener, Object actionSource)
        {
            _listener = listener;
            _actionSource = actionSource;
        }

        /**
         * Returns the listener associated with this object.
         * 
         * @return Object: action listener
         */
        public Object getListener()
        {
            return _listener;
        }

        /**
         * Returns the action command (event) source object associated with this object.
         * 
         * @return Object: action command source
         */
        public Object getActionSource()
        {
            return _actionSource;
        }
    }

    /** Singleton */
    private static ActionCommandDispatcher SINGLETON = null;

    /** Array for storing the action listeners and its matching sources */
    private final ArrayList _actionListeners = new ArrayList();

    /**
     * Dispatches the action event to the registered action listeners which have the
     * actual source object as their recipient. The action command is the name of the
     * no-argument method invoked on each matching listener.
     * 
     * @param[in] e action event, including the source and command
     */
    public void actionPerformed(ActionEvent e)
    {
        synchronized(_actionListeners)
        {
            // Iterates over a copy so that a listener which removes itself (or another pair)
            // during dispatch does not break this loop; the lock is reentrant, so such a call on
            // this thread goes straight through.
            Iterator iter = new ArrayList(_actionListeners).iterator();
            while(iter.hasNext())
            {
                ListenerSourcePair pair = (ListenerSourcePair)iter.next();
                // Sources are matched by identity, not equals(), so an equal but different source
                // object does not receive the event.
                if(pair.getActionSource() == e.getSource())
                {
                    Method method = null;
                    Object listener = pair.getListener();
                    String methodName = e.getActionCommand();
                    try
                    {
                        // Only public methods with no parameters are found, including inherited
                        // ones. A command with no such method is reported and skipped, and the
                        // remaining pairs still get the event.
                        method = listener.getClass().getMethod(methodName);
                    }
                    catch(NoSuchMethodException ex)
                    {
                        System.err
                            .println("ActionCommandDispatcher.actionPerformed:"
                                + "\n\tThe Method " + methodName
                                + " is not defined in the class " + listener.getClass().getName()
                                + ".");
                        continue;
                    }
                    try
                    {
                        method.invoke(listener);
                    }
                    catch(InvocationTargetException ex)
                    {
                        System.err.println("ActionCommandDispatcher.actionPerformed: "
                            + method + "\n\tCaught the exception: " + ex.getTargetException()
                            + "(" + ex.getTargetException().getMessage() + ")");
                        continue;
                    }
                    catch(Exception ex)
                    {
                        System.err.println("ActionCommandDispatcher.actionPerformed: "
                            + method + "\n\tCaught the exception: " + ex + "(" + ex.getMessage()
                            + ")");
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Adds the listener to the list of action command listeners. The passed source object
     * serves as a filter allowing the dispatcher to only use this listener for action
     * commands originating from the given source object.
     * 
     * @param[in] listener listening for action commands
     * 
     * @param[in] actionSource source of the action commands the listener is listening
     *            for
     */
    public void addActionCommandListener(final Object listener, final Object actionSource)
    {
        synchronized(_actionListeners)
        {
            // The add itself runs later on the event dispatch thread, after this lock is released.
            // An event dispatched before that runnable runs does not reach the new listener.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    _actionListeners.add(new ListenerSourcePair(listener, actionSource));
                }
            });
        }
    }

    /**
     * Factory method which creates a dispatcher singleton if necessary. The singleton
     * instance is returned: either a newly created instance or an existing singleton if
     * it was created previously.
     * 
     * @return ActionCommandDispatcher: (new or pre-existing) singleton
     */
    public static ActionCommandDispatcher getSingleton()
    {
        // Created on the first call; later calls return that same instance.
        if(SINGLETON == null)
        {
            SINGLETON = new ActionCommandDispatcher();
        }
        return SINGLETON;
    }

    /**
     * Removes the first entry of the listener found in the list of action command
     * listeners.
     * 
     * @param[in] listener to be removed from the list
     */
    public void removeActionCommandListener(Object listener)
    {
        synchronized(_actionListeners)
        {
            Iterator iter = _actionListeners.iterator();
            while(iter.hasNext())
            {
                ListenerSourcePair pair = (ListenerSourcePair)iter.next();
                // Matched by identity. Only the first pair for this listener is removed; pairs
                // registering it for other sources remain.
                if(pair.getListener() == listener)
                {
                    // Returning right away means the iterator is never used after the list is
                    // modified.
                    _actionListeners.remove(pair);
                    return;
                }
            }
        }
    }

    /**
     * Removes the listener and its assigned source listener from the list of action
     * command listeners.
     * 
     * @param[in] listener to be removed from the list
     * 
     * @param[in] actionSource source of the action commands the listener is listening
     *            for
     */
    public void removeActionCommandListener(Object listener, Object actionSource)
    {
        synchronized(_actionListeners)
        {
            Iterator iter = _actionListeners.iterator();
            while(iter.hasNext())
            {
                ListenerSourcePair pair = (ListenerSourcePair)iter.next();
                // Both the listener and the source must be the same instances that were
                // registered.
                if(pair.getListener() == listener && pair.getActionSource() == actionSource)
                {
                    _actionListeners.remove(pair);
                    return;
                }
            }
        }
    }
}
