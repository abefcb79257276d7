/*
 * Builds the opening page of the calibration assistant: a title strip reading Introduction above a
 * read-only welcome text, on a fixed 340 by 330 panel with absolute positioning. Only the
 * no-argument constructor calls initialize; the other constructors pass their arguments to JPanel
 * and leave the page empty. The page is a plain JPanel with no parameter controllers or listeners.
 * main shows it alone in a frame.
 */
package com.valsalor.snowman.gui.calibration;

import com.valsalor.application.Application;

import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class IntroductionPanel extends JPanel {

    /**
     * Lazily built parts: each stays null until its getter first runs, and from then on the getter
     * returns the same instance.
     */
    private JTextArea ivjDescriptionTextArea = null;
    private JLabel ivjTitleLbl = null;

    /**
     * Constructor for the IntroductionPanel object
     */
    public IntroductionPanel() {
        super();
        // The only constructor that creates and adds the title and text.
        initialize();
    }

    /**
     * Constructor for the IntroductionPanel object; does not build the panel's parts.
     */
    public IntroductionPanel(LayoutManager layout) {
        // Uses the given layout manager but adds no parts, so the page is empty.
        super(layout);
    }

    /**
     * Constructor for the IntroductionPanel object; does not build the panel's parts.
     */
    public IntroductionPanel(LayoutManager layout, boolean isDouble) {
        // As in JPanel, isDouble chooses double buffering. No parts are added.
        super(layout, isDouble);
    }

    /**
     * Constructor for the IntroductionPanel object; does not build the panel's parts.
     */
    public IntroductionPanel(boolean aBoolean) {
        // The flag is passed to JPanel as the double-buffering choice, and the page stays empty.
        super(aBoolean);
    }

    /**
     * Return the DescriptionTextArea property value.
     *
     * @return javax.swing.JTextArea
     */
    private JTextArea getDescriptionTextArea() {
        // The null check lets initialize call the getter twice in one add statement and still get
        // one instance.
        if (ivjDescriptionTextArea == null) {
            try {
                ivjDescriptionTextArea = new javax.swing.JTextArea();
                ivjDescriptionTextArea.setName("DescriptionTextArea");
                ivjDescriptionTextArea.setLineWrap(true);
                // The area is not opaque, so the light grey background set below is not painted
                // and the page behind shows through.
                ivjDescriptionTextArea.setOpaque(false);
                ivjDescriptionTextArea.setWrapStyleWord(true);
                // The double newlines split the text into paragraphs, and word wrapping, set
                // above, breaks the long sentences inside the 340-pixel width.
                ivjDescriptionTextArea.setText("Welcome to the Calibration Assistant.\n\n"
                        + "Use this assistant to calibrate the SPC to the "
                        + "actuator.  If at any time you wish to abort the "
                        + "procedure, click the Cancel button.\n\n"
                        + "Click Next to continue.");
                ivjDescriptionTextArea.setBackground(java.awt.Color.lightGray);
                ivjDescriptionTextArea.setFont(new java.awt.Font("dialog", 0, 12));
                // Starts 11 pixels below the 24-pixel title strip and ends at y 151.
                ivjDescriptionTextArea.setBounds(0, 35, 340, 116);
                // The area is read-only, but highlighted text still shows black on the mid grey
                // selection colour below.
                ivjDescriptionTextArea.setEditable(false);
                ivjDescriptionTextArea.setSelectedTextColor(java.awt.Color.black);
                ivjDescriptionTextArea.setSelectionColor(new java.awt.Color(190, 190, 190));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDescriptionTextArea;
    }

    /**
     * Return the TitleLbl property value.
     *
     * @return javax.swing.JLabel
     */
    private JLabel getTitleLbl() {
        if (ivjTitleLbl == null) {
            try {
                ivjTitleLbl = new javax.swing.JLabel();
                ivjTitleLbl.setName("TitleLbl");
                ivjTitleLbl.setOpaque(true);
                ivjTitleLbl.setText("Introduction");
                ivjTitleLbl.setBackground(new java.awt.Color(170, 170, 170));
                ivjTitleLbl.setFont(new java.awt.Font("dialog", 0, 14));
                ivjTitleLbl.setBounds(0, 0, 340, 24);
                ivjTitleLbl.setHorizontalAlignment(javax.swing.JLabel.CENTER);
                // This later call sets the background that is actually shown, the application's
                // title colour, in place of the grey set above.
                ivjTitleLbl.setBackground(Application.getTitleColor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTitleLbl;
    }

    /**
     * Called whenever building a part throws an exception; the exception is ignored.
     *
     * @param exception Throwable the exception
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("IntroductionPanel");
            // With a null layout, the title and text keep the exact bounds their getters set.
            setLayout(null);
            setSize(340, 330);
            // Each part is added with its component name as the constraint.
            add(getDescriptionTextArea(), getDescriptionTextArea().getName());
            add(getTitleLbl(), getTitleLbl().getName());
        } catch (java.lang.Throwable ivjExc) {
            // handleException discards the failure, so a partly built page is shown without any
            // report.
            handleException(ivjExc);
        }
    }

    /**
     * Starts the application.
     *
     * @param args java.lang.String[] An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new JFrame();
            IntroductionPanel aIntroductionPanel;
            aIntroductionPanel = new IntroductionPanel();
            frame.setContentPane(aIntroductionPanel);
            frame.setSize(aIntroductionPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            // Showing the frame makes it displayable, so getInsets below reports the real border
            // sizes.
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Enlarges the frame by its insets so the content area holds the whole 340 by 330
            // page.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }
}
