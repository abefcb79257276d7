package com.valsalor.gui.table;

/**
 * The TableCellModel interface is implemented by models that represent a single cell in a JTable.
 */
public interface TableCellModel {

	/**
	 * Declared to throw InterruptedException, so implementations may block while releasing the
	 * cell and callers must handle interruption.
	 */
	public void dispose()
		throws InterruptedException;

	/**
	 * Returns the text for this cell.
	 *  
	 * @return the text for this cell
	 */
	public String getCellText();

	/**
	 * Returns true if this TableCellModel is marked as editable.  Individual entries within this TableCellModel are
	 * not discriminated.  Thus a TableCellModel cannot be partially editable -- it is either all editable or all not
	 * editable. 
	 *  
	 * @return true if this TableCellModel is marked as editable.
	 */
	public boolean isEditable();

	/**
	 * setTableCellUpdateListener.
	 *  
	 * @param listener the table cell update listener
	 */
	public void setCellUpdateListener(TableCellUpdateListener listener);

	/**
	 * Tells this TableCellModel where it can be found in the table.  This method should be called by a communicating
	 * TableModel every time this model changes rows.
	 *  
	 * @param rowIndex
	 * @param columnIndex
	 */
	public void setIndex(int rowIndex, int columnIndex);

	/**
	 * Replaces the cell's value with the given value. 
	 *  
	 * @param value the new value for the cell.
	 * @throws InterruptedException
	 */
	public void writeValue(String value) throws InterruptedException;
}
