/*
 * Builds the application's main frame. A content pane with BorderLayout holds a scroll pane in the
 * centre for whichever panel addContentPanel supplies, a ServiceToolMenuBar component in the north
 * and a ConnectionStatusPanel in the south. The window and its menu bar register with the
 * Application singleton as communication-status listeners. The frame itself ignores the close
 * button, and the exit menu item routes a closing event to Application instead. The two setters
 * replace the north or south component by removing and disposing the old one before adding the new
 * one and relaying out.
 */
package com.valsalor.gui;

import com.valsalor.application.Application;
import com.valsalor.application.CommunicationStatusChangedListener;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MainWindow extends JFrame implements CommunicationStatusChangedListener {
    private ServiceToolMenuBar _menuBar;
    private ConnectionStatusPanel _statusPanel;

    /**
     * Because the frame uses DO_NOTHING_ON_CLOSE, exit is requested by handing the Application
     * singleton a WINDOW_CLOSING event built for this frame, the same path a close-button event
     * would take through a listener.
     */
    class ExitMenuItemListener implements ActionListener {
        public void actionPerformed(ActionEvent actionEvent) {
            Application.getSingleton().windowClosing(new WindowEvent(MainWindow.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    private JPanel _mainWindowContentPane = null;
    private JScrollPane _scrollPane = null;

    public MainWindow() throws InterruptedException {
        initialize();
    }

    /**
     * Setting the viewport view replaces any previous panel, so only one content panel is shown at
     * a time.
     */
    public void addContentPanel(JPanel contentPanel) {
        getScrollPane().setViewportView(contentPanel);
        getScrollPane().revalidate();
        getScrollPane().repaint();
    }

    private JPanel getMainWindowContentPane() {
        if (_mainWindowContentPane == null) {
            try {
                _mainWindowContentPane = new JPanel();
                _mainWindowContentPane.setName("MainWindowContentPane");
                _mainWindowContentPane.setPreferredSize(new Dimension(650, 465));
                _mainWindowContentPane.setLayout(new BorderLayout());
                _mainWindowContentPane.setBackground(SystemColor.control);
                _mainWindowContentPane.setMinimumSize(new Dimension(645, 465));
                // The field is already assigned at this point, so this nested getter call returns
                // the same panel instead of creating another one.
                getMainWindowContentPane().add(getScrollPane(), BorderLayout.CENTER);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return _mainWindowContentPane;
    }

    private JScrollPane getScrollPane() {
        if (_scrollPane == null) {
            try {
                _scrollPane = new JScrollPane();
                _scrollPane.setName("ScrollPane");
                _scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                _scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                // Removing the border lets the content panel fill the centre area edge to edge.
                _scrollPane.setBorder(null);
            } catch (Throwable exception) {
                handleException(exception);
            }

        }
        return _scrollPane;
    }



    public ServiceToolMenuBar getServiceToolMenuBar() {
        return _menuBar;
    }

    public JPanel getStatusPanel() {
        return _statusPanel;
    }

    private void handleException(Throwable exception) {

    }

    private void initialize() {
        try {
            setName("MainWindow");
            // Closing is left to the Application singleton's windowClosing handler, reached
            // through ExitMenuItemListener or the listener main adds.
            setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            setTitle("");
            setResizable(true);
            setSize(750, 575);
            setContentPane(getMainWindowContentPane());
        } catch (Throwable exception) {
            handleException(exception);
        }

        // The content pane is installed first so that the menu bar and status panel are added to
        // the pane the frame actually shows.
        setMenuBar(new ServiceToolMenuBar(this));
        setStatusPanel(new ConnectionStatusPanel());
        // This replaces the empty title set above with the name supplied by the Application
        // singleton.
        setTitle(Application.getSingleton().getServiceToolName());
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/img/ServiceTool.gif")));
        // Registers the frame itself; setMenuBar has already registered the menu bar separately.
        Application.getSingleton().addCommunicationStatusChangedListener(this);
    }


    /**
     * Launches the frame on its own and exits the JVM on close, bypassing the Application shutdown
     * path.
     */
    public static void main(String[] args) {
        try {
            MainWindow aMainWindow;
            aMainWindow = new MainWindow();
            aMainWindow.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            aMainWindow.show();
            // Insets are read only after show, and the frame then grows by them so that the client
            // area keeps the 750 by 575 size; for example, insets of 8, 8, 31 and 8 would give a
            // 766 by 614 frame.
            Insets insets = aMainWindow.getInsets();
            aMainWindow.setSize(aMainWindow.getWidth() + insets.left + insets.right, aMainWindow.getHeight() + insets.top + insets.bottom);
            aMainWindow.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * All three status callbacks restore the default cursor.
     */
    public void onConnected() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onConnecting() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onDisconnected() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * The old bar is unregistered, removed and disposed before the new one is installed, so
     * Application never notifies a discarded bar. A null argument throws NullPointerException at
     * showFirmwareLoadingMenuItem.
     */
    public void setMenuBar(ServiceToolMenuBar menuBar) {
        if (_menuBar != null) {
            Application.getSingleton().removeCommunicationStatusChangedListener(_menuBar);
            getMainWindowContentPane().remove(_menuBar);
            _menuBar.dispose();
        }

        _menuBar = menuBar;
        _menuBar.showFirmwareLoadingMenuItem();

        Application.getSingleton().addCommunicationStatusChangedListener(_menuBar);
        getMainWindowContentPane().add(_menuBar, BorderLayout.NORTH);
        getMainWindowContentPane().revalidate();
        getMainWindowContentPane().repaint();
    }

    /**
     * Replaces the south component in the same way as setMenuBar, but the status panel is not
     * registered as a listener here.
     */
    public void setStatusPanel(ConnectionStatusPanel statusPanel) {
        if (_statusPanel != null) {
            getMainWindowContentPane().remove(_statusPanel);
            _statusPanel.dispose();
        }

        _statusPanel = statusPanel;

        getMainWindowContentPane().add(_statusPanel, BorderLayout.SOUTH);
        getMainWindowContentPane().revalidate();
        getMainWindowContentPane().repaint();
    }
}
