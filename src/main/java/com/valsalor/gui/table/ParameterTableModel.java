/*
 * A table model whose rows are TableRowModel objects. Cell text, editability and user edits are
 * all delegated to the row at the given index. Each row is told its own position through setIndex
 * and reports value changes back through onCellUpdate, which becomes a cell-update event. Every
 * row's stored index is kept equal to its position in the list.
 */
package com.valsalor.gui.table;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ParameterTableModel extends AbstractTableModel implements TableCellUpdateListener
{
	private final ArrayList _rowModels = new ArrayList();
	
	/**
	 * @throws InterruptedException
	 */
	public ParameterTableModel() throws InterruptedException
	{
		super();
	}
	
	public void addRow(final TableRowModel rowModel) {
		_rowModels.add(rowModel);
		rowModel.setCellUpdateListener(this);
		// A row appended to a list of n rows sits at position n, which is size() - 1 after the
		// add.
		rowModel.setIndex(_rowModels.size() - 1);
		fireTableRowsInserted(0, _rowModels.size());
	}

	public int getColumnCount() {
		return -1;
	}

	public int getRowCount() {
		return _rowModels.size();
	}

	public Object getValueAt(final int row, final int column) {
		final TableRowModel current = (TableRowModel) _rowModels.get(row);
		return current.getCellText(column);
	}
	
	public void insertRow(final TableRowModel rowModel, final int rowIndex) {
		_rowModels.add(rowIndex, rowModel);
		rowModel.setCellUpdateListener(this);
		// Every row after rowIndex shifts down by one. For example, inserting at 1 into [A, B]
		// gives [A, new, B], and B's index goes from 1 to 2.
		for (int i = 0; i < _rowModels.size(); i++)
		{
			((TableRowModel) _rowModels.get(i)).setIndex(i);
		}
		fireTableRowsInserted(rowIndex, _rowModels.size());
	}

	public boolean isCellEditable(final int row, final int column) {
		return ((TableRowModel) _rowModels.get(row)).isEditable(column);
	}
	
	/*
	 * TableCellUpdateListener interface
	 */
	
	public void onCellUpdate(final int rowIndex, final int valueColumnIndex) {
		// The row index comes from the row's own setIndex value, so it is correct only while the
		// renumbering in insertRow and removeRow is kept.
		fireTableCellUpdated(rowIndex, valueColumnIndex);
	}

	public void removeRow(final TableRowModel rowModel) {
		// remove matches by equals and drops the first match; if the row is absent the list is
		// unchanged but its listener is still cleared.
		_rowModels.remove(rowModel);
		// Clearing the listener stops a detached row from sending updates that carry its old row
		// index.
		rowModel.setCellUpdateListener(null);
		for (int i = 0; i < _rowModels.size(); i++)
		{
			((TableRowModel) _rowModels.get(i)).setIndex(i);
		}
		fireTableRowsDeleted(0, _rowModels.size());
	}

	public void setValueAt(final Object aValue, final int row, final int column) {
		try {
			final TableRowModel current = (TableRowModel) _rowModels.get(row);
			// aValue must be a String or the cast throws. If the write is interrupted, the method
			// returns silently and nothing else happens.
			current.writeValue((String) aValue, column);
		} catch (final InterruptedException e) {
			// TODO - handle interruption
			return;
		}
	}

}
