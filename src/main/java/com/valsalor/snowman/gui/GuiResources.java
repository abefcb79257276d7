/*
 * Shared Swing icons loaded from image resources under /img on the classpath, plus the classpath
 * path of the window icon, kept as constants that any class can reach through this interface.
 */
package com.valsalor.snowman.gui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public interface GuiResources {
	/**
	 * Each icon is built once, when the interface is first initialized, and getResource resolves
	 * the leading-slash path from the classpath root.
	 */
	public static final Icon ALARM_ON_ICON = new ImageIcon(GuiResources.class.getResource("/img/Warning.gif"));
	public static final Icon ALARM_OFF_ICON = new ImageIcon(GuiResources.class.getResource("/img/WarningDisabled.gif"));
	public static final Icon SHUTDOWN_ON_ICON = new ImageIcon(GuiResources.class.getResource("/img/Error.gif"));
	public static final Icon SHUTDOWN_OFF_ICON = new ImageIcon(GuiResources.class.getResource("/img/ErrorDisabled.gif"));
	public static final Icon RIGHT_ARROW_ICON = new ImageIcon(GuiResources.class.getResource("/img/RightArrow.gif"));
	public static final Icon CHECK_MARK_ICON = new ImageIcon(GuiResources.class.getResource("/img/CheckMark.gif"));
	public static final Icon BULLET_ICON = new ImageIcon(GuiResources.class.getResource("/img/Bullet.gif"));
	public static final Icon WORKING_ICON = new ImageIcon(GuiResources.class.getResource("/img/SpinningArrowBlue.gif"));
	
	/**
	 * Kept as a path string rather than an Icon, so code that needs the window image loads it
	 * itself.
	 */
	public static final String WINDOW_ICON_STRING = "/img/ServiceTool.gif";
}
