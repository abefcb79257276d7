package com.valsalor.snowman.gui.feedbackvoltage;

import javax.swing.JPanel;

/**
 * A container that can hold a feedback voltage panel.
 */
public interface FeedbackVoltagePanelContainer
{
	/**Sets the feedback voltage panel for this container.
	 * @param feedbackVoltagePanel The feedbackVoltagePanel to set.
	 *
	 * @docgen arguments
	 */
	void setFeedbackVoltagePanel(final JPanel feedbackVoltagePanel);
}
