package com.valsalor.gui.table;

/**
 * The UpdatingTableCellEditor provides an interface for tables that can be externally updated; their cells can be
 * changed without a user's explicit editing of the cell. Typically, these cell editors will maintain a copy of the 
 * underlying model so that their updates will be limited to exactly what their cells represent. This copy of the
 * model can be communicated by the UpdatingTable, which overrides the update method of the basic JTable.
 * 
 */
public interface UpdatingTableCellEditor {

	/**
	 * Called by UpdatingTable with the model's current value for the cell being edited, while that
	 * edit is still open.
	 */
	public void setValue(Object value);
}
