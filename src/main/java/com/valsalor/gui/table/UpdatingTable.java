package com.valsalor.gui.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The UpdatingTable provides a table whose cells can be externally updated without requiring a user's attention to
 * the editing state of that value.
 * 
 */
public class UpdatingTable extends JTable {

	public UpdatingTable() {
		super();
	}

	/**
	 * @param rowData
	 * @param columnNames
	 */
	public UpdatingTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	/**
	 * @param numRows
	 * @param numColumns
	 */
	public UpdatingTable(int numRows, int numColumns) {
		super(numRows, numColumns);
	}

	/**
	 * @param rowData
	 * @param columnNames
	 */
	public UpdatingTable(Vector rowData, Vector columnNames) {
		super(rowData, columnNames);
	}

	/**
	 * @param dm
	 */
	public UpdatingTable(TableModel dm) {
		super(dm);
	}

	/**
	 * @param dm
	 * @param cm
	 */
	public UpdatingTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}

	/**
	 * @param dm
	 * @param cm
	 * @param sm
	 */
	public UpdatingTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
	}

	/*
	 * Overrides for (@link javax.swing.JTable}
	 */

	/**
	 * Overrides the default table changed method to also update the UpdatingTableCellEditor currently editing a copy
	 * of that cell's underlying model.
	 * <p>
	 * Specifically, if an update came in for a cell model that happens to currently be the cell being edited, this
	 * method will call that cell editor's copy of the underlying model so that it can change to reflect the newly
	 * updated model.
	 * 
	 * @param e
	 */
	public void tableChanged(TableModelEvent e) {
		if (e.getType() == TableModelEvent.UPDATE && isEditing() && convertRowIndexToModel(getEditingRow()) == e.getFirstRow() && convertColumnIndexToModel(getEditingColumn()) == e.getColumn()) {
			final UpdatingTableCellEditor editor = (UpdatingTableCellEditor) getCellEditor();
			editor.setValue(getValueAt(getEditingRow(), getEditingColumn()));
		}

		super.tableChanged(e);
	}

}
