/*
 * A JTable that greys out or restores its cells as parameter communication comes and goes.
 * parametersAvailable and parametersUnavailable toggle the enabled flag of every column's
 * renderer, then fire a row update so the change is repainted. setColumns builds those renderers,
 * one per column, with a width and alignment each. It must run before any availability callback,
 * because the toggle only works on renderers of the kind setColumns installs. The bandwidth
 * callbacks do nothing.
 */
package com.valsalor.gui.table;

import com.valsalor.parametercommunication.ParameterCommunicationStatusListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ParameterTable extends JTable implements ParameterCommunicationStatusListener
{
	public ParameterTable()
	{
		super();
	}

	/**
	 * @param rowData
	 * @param columnNames
	 */
	public ParameterTable(Object[][] rowData, Object[] columnNames)
	{
		super(rowData, columnNames);
	}

	/**
	 * @param numRows
	 * @param numColumns
	 */
	public ParameterTable(int numRows, int numColumns)
	{
		super(numRows, numColumns);
	}

	/**
	 * @param rowData
	 * @param columnNames
	 */
	public ParameterTable(Vector rowData, Vector columnNames)
	{
		super(rowData, columnNames);
	}

	/**
	 * @param dm
	 */
	public ParameterTable(TableModel dm)
	{
		super(dm);
	}

	/**
	 * @param dm
	 * @param cm
	 */
	public ParameterTable(TableModel dm, TableColumnModel cm)
	{
		super(dm, cm);
	}

	/**
	 * @param dm
	 * @param cm
	 * @param sm
	 */
	public ParameterTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
	{
		super(dm, cm, sm);
	}

	public void bandwidthNeeded()
	{
	}

	public void bandwidthNotNeeded()
	{
	}

	public void parametersAvailable(ParameterNamespace parameterNamespace)
	{
		setTableEnabled(true);
	}

	public void parametersUnavailable()
	{
		setTableEnabled(false);
	}

	/**
	 * The three arrays are read in parallel by index: the column count comes from text.length, so
	 * width and alignment must be at least that long or indexing throws. Column i is bound to
	 * model column i.
	 */
	public void setColumns(String[] text, int[] width, int[] alignment) {
		// Replacing the column model drops any earlier columns, so a second call rebuilds the
		// columns rather than appending to them.
		setColumnModel(new DefaultTableColumnModel());
		for (int i = 0; i < text.length; i++) {
			// Each column gets its own renderer so that it can keep its own alignment and its own
			// enabled flag.
			DefaultTableCellRenderer alignedCellRenderer = new DefaultTableCellRenderer();
			alignedCellRenderer.setHorizontalAlignment(alignment[i]);
			addColumn(new TableColumn(i, width[i], alignedCellRenderer, new DefaultCellEditor(new JTextField())));
		}
	}

	/**
	 * The casts need every column renderer to be a DefaultTableCellRenderer and the model to be an
	 * AbstractTableModel; otherwise a ClassCastException is thrown.
	 */
	private void setTableEnabled(boolean enable)
	{
		for (int i = 0; i < getColumnCount(); i++) {
			((DefaultTableCellRenderer)getColumnModel().getColumn(i).getCellRenderer()).setEnabled(enable);
		}
		((AbstractTableModel)getModel()).fireTableRowsUpdated(0, getModel().getRowCount());
	}

}
