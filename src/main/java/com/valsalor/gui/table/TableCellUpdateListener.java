package com.valsalor.gui.table;

/**
 * Receivers treat rowIndex and columnIndex as table coordinates, so senders must keep their stored
 * row index current.
 */
public interface TableCellUpdateListener {

	/**
	 * Called by a TableCellModel when it is notified of a change to the value it represents if the TableCellModel
	 * updates its value every tick, this method should be called every tick.  
	 * 
	 * @param columnIndex the column of this TableCell with which the TableModel is concerned.
	 * @param rowIndex
	 */
	void onCellUpdate(final int rowIndex, final int columnIndex);
}
