/*
 * Shows a modal dialog that lists service interface versions and hands back the one the user
 * picks. The static showServiceInterfaceSelectionDialog builds the dialog with the list data and
 * the initial selection, then calls show(), which packs, resizes and blocks because initialize
 * makes the dialog modal. The OK listener copies the list selection into _inputValue and disposes
 * the dialog, which ends the blocking call. Cancel and the window close box dispose without
 * touching it, so the caller gets null. Every component is built lazily by its getter on first
 * call, and initialize starts the whole chain through getJDialogContentPane.
 */
package com.valsalor.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

public class ServiceInterfaceSelectionDialog extends javax.swing.JDialog
{
   /**
    * Handles OK by reading the selection before dispose, since dispose ends the modal wait and the
    * static caller reads _inputValue right after.
    */
   class okButtonListener implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         // The list allows single selection only, so this is the one chosen string, or null when
         // nothing is selected, which the caller cannot tell apart from a cancel.
         _inputValue = (String)getServiceInterfacesListBox().getSelectedValue();
         dispose();
      }
   }; //class okButtonListener

   /**
    * Handles Cancel by disposing without setting _inputValue, so it stays null and the caller
    * receives null.
    */
   class cancelButtonListener implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         dispose();
      }

   }; //class cancelButtonListener

   /**
    * Result read by the static show method once the modal dialog closes; null until OK is pressed.
    */
   private String _inputValue = null;

   private JPanel ivjJDialogContentPane = null;
   private JButton ivjCancelButton = null;
   private JButton ivjOkButton = null;
   private JList ivjServiceInterfacesListBox = null;
   private JPanel ivjButtonPanel = null;
   private JPanel ivjEastBorder = null;
   private JPanel ivjHeaderPanel = null;
   private JPanel ivjListPanel = null;
   private JPanel ivjWestBorder = null;
   private FlowLayout ivjButtonPanelFlowLayout = null;
   private JLabel ivjListLbl = null;
   private JScrollPane ivjServiceInterfacesScrollPane = null;

   public ServiceInterfaceSelectionDialog()
   {
      super();
      initialize();
   }

   public ServiceInterfaceSelectionDialog(Frame owner)
   {
      super(owner);
      initialize();
   }

   /**
    * The owner is used by initialize to center the dialog. The selection is set with scrolling on,
    * so the initial value is brought into view; a null or unmatched initialSelectionValue leaves
    * nothing selected, and OK then returns null.
    */
   public ServiceInterfaceSelectionDialog(Frame owner, String[] selectionValues, String initialSelectionValue)
   {
      super(owner);
      initialize();
      //Prepopulate list box items
      getServiceInterfacesListBox().setListData(selectionValues);
      //Select specified item
      getServiceInterfacesListBox().setSelectedValue(initialSelectionValue, true);
   }

   private JPanel getButtonPanel()
   {
      if(ivjButtonPanel == null)
      {
         try
         {
            // The fixed 258x66 preferred and minimum size makes GridBagLayout reserve that much
            // for the button row.
            ivjButtonPanel = new JPanel();
            ivjButtonPanel.setName("ButtonPanel");
            ivjButtonPanel.setPreferredSize(new java.awt.Dimension(258, 66));
            ivjButtonPanel.setLayout(getButtonPanelFlowLayout());
            ivjButtonPanel.setMaximumSize(new java.awt.Dimension(0, 0));
            ivjButtonPanel.setMinimumSize(new java.awt.Dimension(258, 66));
            // The recursive getButtonPanel() call works only because the field was assigned above;
            // it returns this same panel instead of building another.
            getButtonPanel().add(getOkButton(), getOkButton().getName());
            getButtonPanel().add(getCancelButton(), getCancelButton().getName());
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjButtonPanel;

   } //getButtonPanel

   /**
    * Returns a new FlowLayout on each call, kept in a local rather than the field of the same
    * name; getButtonPanel calls it once. It gives 28 pixels beside and between the buttons and 20
    * above and below them.
    */
   private java.awt.FlowLayout getButtonPanelFlowLayout()
   {
      java.awt.FlowLayout ivjButtonPanelFlowLayout = null;
      try
      {
         ivjButtonPanelFlowLayout = new java.awt.FlowLayout();
         ivjButtonPanelFlowLayout.setVgap(20);
         ivjButtonPanelFlowLayout.setHgap(28);
      }
      catch(java.lang.Throwable ivjExc)
      {
         handleException(ivjExc);
      }
      return ivjButtonPanelFlowLayout;

   } //getButtonPanelFlowLayout

   private JButton getCancelButton()
   {
      if(ivjCancelButton == null)
      {
         try
         {
            ivjCancelButton = new JButton();
            ivjCancelButton.setName("CancelButton");
            ivjCancelButton.setPreferredSize(new java.awt.Dimension(83, 27));
            ivjCancelButton.setMnemonic('c');
            ivjCancelButton.setText("Cancel");
            ivjCancelButton.addActionListener(new cancelButtonListener());
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjCancelButton;

   } //getCancelButton

   /**
    * Empty 11-pixel-wide strip with no layout that pads the list on the right inside the list
    * panel's BorderLayout. getWestBorder does the same on the left, matching the label's 11-pixel
    * left offset.
    */
   private JPanel getEastBorder()
   {
      if(ivjEastBorder == null)
      {
         try
         {
            ivjEastBorder = new JPanel();
            ivjEastBorder.setName("EastBorder");
            ivjEastBorder.setPreferredSize(new java.awt.Dimension(11, 0));
            ivjEastBorder.setLayout(null);
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjEastBorder;

   } //getEastBorder

   private JPanel getHeaderPanel()
   {
      if(ivjHeaderPanel == null)
      {
         try
         {
            ivjHeaderPanel = new JPanel();
            ivjHeaderPanel.setName("HeaderPanel");
            ivjHeaderPanel.setPreferredSize(new java.awt.Dimension(258, 35));
            // With a null layout the label is placed only by its setBounds: y 19 plus height 16
            // ends at 35, the bottom edge of this 35-pixel-high panel.
            ivjHeaderPanel.setLayout(null);
            ivjHeaderPanel.setMinimumSize(new java.awt.Dimension(258, 35));
            getHeaderPanel().add(getListLbl(), getListLbl().getName());
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjHeaderPanel;

   } //getHeaderPanel

   /**
    * Only showServiceInterfaceSelectionDialog reads this, after the modal show has returned.
    */
   private String getInputValue()
   {
      return _inputValue;
   }

   private JPanel getJDialogContentPane()
   {
      if(ivjJDialogContentPane == null)
      {
         try
         {
            ivjJDialogContentPane = new JPanel();
            ivjJDialogContentPane.setName("JDialogContentPane");
            // Three rows in one column: header at gridy 0, list at 1, buttons at 2. Each stretches
            // across the width (weightx 1, fill BOTH). The recursive getter calls below return the
            // field assigned above.
            ivjJDialogContentPane.setLayout(new GridBagLayout());
            ivjJDialogContentPane.setRequestFocusEnabled(false);

            GridBagConstraints constraintsHeaderPanel = new GridBagConstraints();
            constraintsHeaderPanel.gridx = 0;
            constraintsHeaderPanel.gridy = 0;
            constraintsHeaderPanel.fill = GridBagConstraints.BOTH;
            constraintsHeaderPanel.anchor = GridBagConstraints.WEST;
            constraintsHeaderPanel.weightx = 1.0;
            // Outer edges get 4 pixels and inner row edges 2, so adjacent rows end up 4 pixels
            // apart (2 + 2), the same as the margin to the dialog edge.
            constraintsHeaderPanel.insets = new Insets(4, 4, 2, 4);
            getJDialogContentPane().add(getHeaderPanel(), constraintsHeaderPanel);

            GridBagConstraints constraintsListPanel = new GridBagConstraints();
            constraintsListPanel.gridx = 0;
            constraintsListPanel.gridy = 1;
            constraintsListPanel.fill = GridBagConstraints.BOTH;
            constraintsListPanel.weightx = 1.0;
            // Only the list row has weighty, so any spare height goes to the list while the header
            // and buttons keep their preferred heights.
            constraintsListPanel.weighty = 1.0;
            constraintsListPanel.insets = new Insets(2, 4, 2, 4);
            getJDialogContentPane().add(getListPanel(), constraintsListPanel);

            GridBagConstraints constraintsButtonPanel = new GridBagConstraints();
            constraintsButtonPanel.gridx = 0;
            constraintsButtonPanel.gridy = 2;
            constraintsButtonPanel.fill = GridBagConstraints.BOTH;
            constraintsButtonPanel.weightx = 1.0;
            constraintsButtonPanel.insets = new Insets(2, 4, 4, 4);
            getJDialogContentPane().add(getButtonPanel(), constraintsButtonPanel);
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjJDialogContentPane;

   } //getJDialogContentPane

   private JLabel getListLbl()
   {
      if(ivjListLbl == null)
      {
         try
         {
            ivjListLbl = new JLabel();
            ivjListLbl.setName("ListLbl");
            ivjListLbl.setText("Select the service interface version:");
            ivjListLbl.setBounds(11, 19, 240, 16);
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjListLbl;

   } //getListLbl

   private JPanel getListPanel()
   {
      if(ivjListPanel == null)
      {
         try
         {
            ivjListPanel = new JPanel();
            ivjListPanel.setName("ListPanel");
            // The scroll pane sits in CENTER, so it takes the width left between the two 11-pixel
            // border strips.
            ivjListPanel.setLayout(new BorderLayout());
            getListPanel().add(getWestBorder(), BorderLayout.WEST);
            getListPanel().add(getEastBorder(), BorderLayout.EAST);
            getListPanel().add(getServiceInterfacesScrollPane(), BorderLayout.CENTER);
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjListPanel;

   } //getListPanel

   private JButton getOkButton()
   {
      if(ivjOkButton == null)
      {
         try
         {
            ivjOkButton = new JButton();
            ivjOkButton.setName("OkButton");
            ivjOkButton.setSelected(false);
            ivjOkButton.setPreferredSize(new java.awt.Dimension(83, 27));
            ivjOkButton.setMnemonic('o');
            ivjOkButton.setText("OK");
            ivjOkButton.addActionListener(new okButtonListener());
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjOkButton;

   } //getOkButton

   private JList getServiceInterfacesListBox()
   {
      if(ivjServiceInterfacesListBox == null)
      {
         try
         {
            ivjServiceInterfacesListBox = new JList<>();
            ivjServiceInterfacesListBox.setName("ServiceInterfacesListBox");
            ivjServiceInterfacesListBox.setBounds(0, 0, 234, 103);
            ivjServiceInterfacesListBox.setRequestFocusEnabled(true);
            // Single selection means the OK listener's getSelectedValue refers to at most one
            // item.
            ivjServiceInterfacesListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjServiceInterfacesListBox;

   } //getServiceInterfacesListBox

   private JScrollPane getServiceInterfacesScrollPane()
   {
      if(ivjServiceInterfacesScrollPane == null)
      {
         try
         {
            ivjServiceInterfacesScrollPane = new JScrollPane();
            ivjServiceInterfacesScrollPane.setName("ServiceInterfacesScrollPane");
            ivjServiceInterfacesScrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
            ivjServiceInterfacesScrollPane.setRequestFocusEnabled(true);
            // The list is shown through the viewport so a long list scrolls. The recursive getter
            // call returns the field already assigned above.
            getServiceInterfacesScrollPane().setViewportView(getServiceInterfacesListBox());
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjServiceInterfacesScrollPane;

   } //getServiceInterfacesScrollPane

   private JPanel getWestBorder()
   {
      if(ivjWestBorder == null)
      {
         try
         {
            ivjWestBorder = new JPanel();
            ivjWestBorder.setName("WestBorder");
            ivjWestBorder.setPreferredSize(new java.awt.Dimension(11, 0));
            ivjWestBorder.setLayout(null);
         }
         catch(java.lang.Throwable ivjExc)
         {
            handleException(ivjExc);
         }
      }
      return ivjWestBorder;

   } //getWestBorder

   /**
    * Receives any Throwable caught while a getter builds a component. The body is empty, so the
    * Throwable goes no further and the getter returns the field as it stands at that point.
    */
   private void handleException(java.lang.Throwable exception)
   {
   } //handleException

   /**
    * The 266x224 size is only a starting value; show() packs and sets the size again. The
    * centering on the owner that follows this block uses this starting size, because it runs
    * before show().
    */
   private void initialize()
   {
      try
      {
         setName("ServiceInterfaceSelectionDialog");
         // Disposing on close makes the close box act like Cancel, leaving _inputValue null.
         setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
         setResizable(false);
         setVisible(false);
         // Modality is what makes show() block until OK, Cancel or closing disposes the dialog.
         setModal(true);
         setSize(266, 224);
         setTitle("Service Interface Selection");
         setContentPane(getJDialogContentPane());
      }
      catch(java.lang.Throwable ivjExc)
      {
         handleException(ivjExc);
      }
      
      //Center the Dialog on its owner
      setLocationRelativeTo(getOwner());

   } //initialize

   /**
    * Standalone launcher with no owner and no list data. The added listener exits the JVM when the
    * window is closed.
    */
   public static void main(java.lang.String[] args)
   {
      try
      {
         ServiceInterfaceSelectionDialog aServiceInterfaceSelectionDialog = new ServiceInterfaceSelectionDialog();
         aServiceInterfaceSelectionDialog.setModal(true);
         aServiceInterfaceSelectionDialog.addWindowListener(
         new java.awt.event.WindowAdapter()
         {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
               System.exit(0);
            }
         });

         aServiceInterfaceSelectionDialog.show();
         Insets insets = aServiceInterfaceSelectionDialog.getInsets();
         aServiceInterfaceSelectionDialog.setSize(aServiceInterfaceSelectionDialog.getWidth() + insets.left + insets.right, aServiceInterfaceSelectionDialog.getHeight() + insets.top + insets.bottom);
         aServiceInterfaceSelectionDialog.setVisible(true);
      }
      catch(java.lang.Throwable exception)
      {
         System.err.println("Exception occurred in main() of javax.swing.JDialog");
         exception.printStackTrace(System.out);
      }

   } //main

   /**
    * Packs to preferred sizes, then sets the window to the content pane size plus the frame
    * insets. For example, a 258x190 content pane with left, right and bottom insets of 4 and a top
    * inset of 30 gives 266x224.
    */
   public void show()
   {
      pack();
      Insets insets = getInsets();
      Dimension size = getContentPane().getSize();
      setSize((size.width + insets.left + insets.right), (size.height + insets.top + insets.bottom));
      // Because the dialog is modal, this call returns only after the dialog has been disposed.
      super.show();
   }

   /**
    * Returns the selected string after OK. It returns null after Cancel, after closing, or after
    * OK with nothing selected. mainWindow becomes the owner, so the dialog is centered on it.
    */
   public static String showServiceInterfaceSelectionDialog(JFrame mainWindow, String[] selectionValues, String initialSelectionValue)
   {
      ServiceInterfaceSelectionDialog serviceInterfaceSelectionDialog = new ServiceInterfaceSelectionDialog(mainWindow, selectionValues, initialSelectionValue);
      serviceInterfaceSelectionDialog.show();
      return serviceInterfaceSelectionDialog.getInputValue();
   }
}
