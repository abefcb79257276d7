/*
 * Manages the loader's link to a device. It opens and closes a ServlinkSession on a port, passes
 * itself to the session as its SessionConnectionChangedListener, and relays connected and
 * disconnected events to every registered ConnectionStatusListener. The port comes from the
 * constructor or, in showWizard, from the application's connect dialog, before a modal
 * FirmwareLoadWizard receives this loader. Session creation is deferred to the Swing event thread
 * after a one-second pause, so connect and reconnect return before the session exists.
 */
package com.valsalor.firmwareloader;

import com.valsalor.application.Application;
import com.valsalor.gui.firmwareloader.FirmwareLoadWizard;
import com.valsalor.servlink.connection.Connection;
import com.valsalor.servlink.session.ServlinkSession;
import com.valsalor.servlink.session.SessionConnectionChangedListener;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.SwingUtilities;

public class FirmwareLoader implements SessionConnectionChangedListener {
    private String                     _port;
    private final Properties           _propertiesFile;
    /**
     * Null before the deferred creation has run and again after disconnect.
     */
    private ServlinkSession            _session;
    /**
     * Raw list of ConnectionStatusListener; every access synchronizes on it, so notification and
     * add/remove calls from different threads do not interleave.
     */
    private ArrayList                  _listeners = new ArrayList();
    /**
     * Fixed at construction from whether a port was passed. A port picked later in showWizard
     * leaves it false, so reconnectApplication does nothing for such loaders.
     */
    private final boolean              _applicationConnected;
    private String                     _disableWarningMessage =
        "The device will be disabled while a new application is loaded.  All outputs should be disconnected before proceeding.\n\nFailure to perform this step could result in personal injury or damage to equipment.";

    private String                     _disableAcknowledgeMessage =
        "The device is ready to be disabled";
    private String                     _deviceTitle = "device";

    public FirmwareLoader(String port, Properties propertiesFile) {
        _port = port;
        _propertiesFile = propertiesFile;

        _applicationConnected = (port != null);
    }

    public void addConnectionStatusListener(ConnectionStatusListener listener) {
        synchronized (_listeners) {
            _listeners.add(listener);
        }
    }

    public void connect(ConnectionStatusListener listener) {
        // Closing any current session first means this loader owns at most one session.
        disconnect();
        // The listener is registered before the session is created, so it sees the first
        // onSessionConnected. Disconnect never clears the list, so repeated connect calls with the
        // same listener register it again and it is notified twice.
        addConnectionStatusListener(listener);
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    try {
                        // pause for a moment before opening the session
                        Thread.sleep(1000);
                        // The loader passes itself as the session's listener, which lets the
                        // session call back into the onSession methods below.
                        _session =
                            new ServlinkSession(
                                _port,
                                _propertiesFile,
                                FirmwareLoader.this);
                    } catch (InterruptedException e) {
                        // These are thrown on the event thread, so the caller of connect never
                        // sees them.
                        throw new RuntimeException(
                            "Unable to create new ServLink Session");
                    } catch (IOException ex) {
                        throw new RuntimeException(
                            "Unable to open port " + _port);
                    }
                }
            });
    }

    public void disconnect() {
        try {
            // The null check makes disconnect harmless when no session exists, as on a first
            // connect.
            if (_session != null) {
                _session.dispose();
                _session = null;
            }
        } catch (java.lang.InterruptedException e) {
            throw new RuntimeException(
                "Unable to terminate application download connection");
        }
    }

    public void disconnectApplication() {
        try {
            Application.getSingleton().disconnect();
        } catch (java.lang.InterruptedException e) {
            throw new RuntimeException(
                "Unable to terminate application connection");
        }
    }

    public String getCapitalizedDeviceTitle() {
        // Upper-cases only the first character, so "device" becomes "Device". The title must be
        // non-empty, or substring(0, 1) throws.
        return _deviceTitle.toUpperCase().substring(0, 1) + _deviceTitle.substring(1);
    }

    public Connection getConnection() {
        // Requires a live session: the deferred creation must have run and disconnect must not
        // have been called since.
        return _session.getConnection();
    }

    public String getDeviceTitle() {
        return _deviceTitle;
    }

    public String getDisableAcknowledgeMessage() {
        return _disableAcknowledgeMessage;
    }

    public String getDisableWarningMessage() {
        return _disableWarningMessage;
    }

    public void onSessionConnected() throws InterruptedException {
        synchronized (_listeners) {
            // Listeners are told in registration order while the lock is held, so registrations
            // from other threads wait until every listener has been notified.
            Iterator i = _listeners.iterator();
            while (i.hasNext()) {
                ConnectionStatusListener listener =
                    (ConnectionStatusListener)i.next();
                listener.onConnected();
            }
        }
    }

    public void onSessionDisconnected() throws InterruptedException {
        synchronized (_listeners) {
            Iterator i = _listeners.iterator();
            while (i.hasNext()) {
                ConnectionStatusListener listener =
                    (ConnectionStatusListener)i.next();
                listener.onDisconnected();
            }
        }
    }

    /**
     * Disposal is not forwarded to listeners.
     */
    public void onSessionDisposed() throws InterruptedException {
    }

    public void reconnect() {
        // Unlike connect, this keeps the current listener list and adds nothing to it.
        disconnect();
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    try {
                        // pause for a moment before opening the session
                        Thread.sleep(1000);
                        _session =
                            new ServlinkSession(
                                _port,
                                _propertiesFile,
                                FirmwareLoader.this);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(
                            "Unable to create new ServLink Session");
                    } catch (IOException ex) {
                        throw new RuntimeException(
                            "Unable to open port " + _port);
                    }
                }
            });
    }

    public void reconnectApplication() {
        if (_applicationConnected) {
            try {
                // The loader's own session is closed before the application reconnects.
                disconnect();
                Application.getSingleton().reconnect();
            } catch (java.lang.InterruptedException e) {
                throw new RuntimeException(
                    "Unable to open the application's connection");
            }
        }
    }

    public void removeConnectionStatusListener(
        ConnectionStatusListener listener) {
        synchronized (_listeners) {
            _listeners.remove(listener);
        }
    }

    public void setDeviceTitle(String s) {
        _deviceTitle = s;
    }

    public void setDisableAcknowledgeMessage(String s) {
        _disableAcknowledgeMessage = s;
    }

    public void setDisableWarningMessage(String s) {
        _disableWarningMessage = s;
    }

    public void showWizard(Frame parent) throws InterruptedException {
        // With no port yet, the application's connect dialog supplies one while a wait cursor is
        // shown.
        if (_port == null) {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            _port = Application.getSingleton().createConnectDialog();
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        // A port that is still null means the dialog produced none, so no wizard is shown.
        if (_port == null) {
            return;
        }

        FirmwareLoadWizard wizard = new FirmwareLoadWizard(parent, this);
        // Because the wizard is modal, show() blocks until it closes.
        wizard.setModal(true);
        wizard.show();
    }
}
