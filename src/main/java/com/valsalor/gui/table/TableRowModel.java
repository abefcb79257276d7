package com.valsalor.gui.table;

/**
 * The TableRowModel interface is implemented by models that represent a single row in a JTable.
 */
public interface TableRowModel {

	/**
	 * Returns the text for the given column of this row.
	 *  
	 * @return the text for the cell
	 */
	public String getCellText(int columnIndex);

	/**
	 * Returns true if the given column of this TableRowModel is editable.
	 *  
	 * @return true if the cell in the given column is editable.
	 */
	public boolean isEditable(int column);

	/**
	 * setTableCellUpdateListener.
	 *  
	 * @param listener the table cell update listener
	 */
	public void setCellUpdateListener(TableCellUpdateListener listener);

	/**
	 * Tells this TableRowModel where it can be found in the table.  This method should be called by a communicating
	 * TableModel every time this model changes rows.
	 *  
	 * @param rowIndex
	 */
	public void setIndex(int rowIndex);

	/**
	 * Replaces the cell's value with the given value. 
	 *  
	 * @param value the new value for the cell.
	 * @throws InterruptedException
	 */
	public void writeValue(String value, int column) throws InterruptedException;
}
