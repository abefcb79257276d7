package com.valsalor.gui;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Contains resources used across the GUI.
 */
public abstract class GuiResources {
    /** Constant for the warning icon */
    public static final Icon WARNING_ICON = createIcon("/img/Warning.gif");
    /** Constant for the disabled warning icon */
    public static final Icon WARNING_DISABLED_ICON = createIcon("/img/WarningDisabled.gif");
    /** Constant for the error icon */
    public static final Icon ERROR_ICON = createIcon("/img/Error.gif");
    /** Constant for the disabled error icon */
    public static final Icon ERROR_DISABLED_ICON = createIcon("/img/ErrorDisabled.gif");
    /** Constant for the alarm icon */
    public static final Icon ALARM_ICON = createIcon("/img/Warning.gif");
    /** Constant for the disabled alarm icon */
    public static final Icon ALARM_DISABLED_ICON = createIcon("/img/WarningDisabled.gif");
    /** Constant for the shutdown icon */
    public static final Icon SHUTDOWN_ICON = createIcon("/img/Error.gif");
    /** Constant for the disabled shutdown icon */
    public static final Icon SHUTDOWN_DISABLED_ICON = createIcon("/img/ErrorDisabled.gif");

    /** Constant for the logged alarm icon */
    public static final Icon LOGGED_ALARM_ICON = createIcon("/img/LoggedWarning.gif");
    /** Constant for the disabled logged alarm icon */
    public static final Icon LOGGED_ALARM_DISABLED_ICON = createIcon("/img/LoggedWarningDisabled.gif");
    /** Constant for the logged shutdown icon */
    public static final Icon LOGGED_SHUTDOWN_ICON = createIcon("/img/LoggedError.gif");
    /** Constant for the disabled logged shutdown icon */
    public static final Icon LOGGED_SHUTDOWN_DISABLED_ICON = createIcon("/img/LoggedErrorDisabled.gif");

    /** Constant for the path of the image used on application windows. */
    public static final String WINDOW_ICON_STRING = "/img/ServiceTool.gif";

    /** Constant for the animated icon used to denote the loading of a configuration file */
    public static final Icon CONFIG_LOADING_ICON = createIcon("/img/SpinningArrowBlue.gif");

    /** Blank icon */
    public static final Icon BLANK_ICON = createIcon("/img/BlankIcon.gif");

    /** Icon for a large warning */
    public static final Icon LARGE_WARNING_ICON = createIcon("/img/LargeWarning.gif");

    /** Icon for right arrow */
    public static final Icon RIGHT_ARROW_ICON = createIcon("/img/RightArrow.gif");

    /** Icon for a check mark */
    public static final Icon CHECK_MARK_ICON = createIcon("/img/CheckMark.gif");

    /** Icon for a bullet */
    public static final Icon BULLET_ICON = createIcon("/img/Bullet.gif");

    /**
     * Creates an Icon.
     * 
     * @param iconName path of the icon.
     * @return a new Icon created using the passed in path.
     */
    public static Icon createIcon(String iconName) {
        // A leading "/" resolves the path from the classpath root rather than from this class's
        // package.
        URL url = GuiResources.class.getResource(iconName);
        if (url == null) {
            // Every constant above is built through this method in the static initializer. One
            // missing image therefore fails class initialization with ExceptionInInitializerError,
            // and any later use of the class gets NoClassDefFoundError.
            throw new RuntimeException("Resource file: " + iconName + " not found.");
        }

        // An animated GIF keeps animating when shown through this ImageIcon.
        return new ImageIcon(url);
    }
}
