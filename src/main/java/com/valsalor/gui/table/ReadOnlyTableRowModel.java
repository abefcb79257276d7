/*
 * A read-only table row of three text cells: an identifier, a live value and optional units. The
 * value cell starts as "?". It is replaced each time setComponentValue delivers a DataType,
 * formatted with the row's DecimalFormat. The attached listener is then told which row and column
 * changed. Writes, enable, disable and clearValue have no effect.
 */
package com.valsalor.gui.table;

import com.valsalor.gui.controllers.SingleParameterController;
import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;

public class ReadOnlyTableRowModel extends SingleParameterController implements TableRowModel
{
	/**
	 * The value sits at column 1, between the identifier (0) and the units (2).
	 */
	private static final int VALUE_COLUMN = 1;
	private final String[] _columns;
	private final DecimalFormat _numberFormat;
	/**
	 * Stays 0 until the owning model calls setIndex.
	 */
	private int _rowIndex;
	private TableCellUpdateListener _cellUpdateListener;
	
	/**
	 * @param identifier
	 */
	public ReadOnlyTableRowModel(final String identifier) {
		// Without units or a format, column 2 is empty and a default DecimalFormat is used.
		this(identifier, null, new DecimalFormat());
	}
	
	public ReadOnlyTableRowModel(final String identifier, final String engineeringUnits) {
		this(identifier, engineeringUnits, new DecimalFormat());
	}

	public ReadOnlyTableRowModel(final String identifier, final String engineeringUnits, final DecimalFormat numberFormat)
	{
		_columns = new String[3];
		_columns[0] = identifier;
		_columns[VALUE_COLUMN] = "?";
		// Null units become "", so getCellText never returns null for column 2.
		_columns[2] = (engineeringUnits == null ? "" : engineeringUnits);

		_numberFormat = numberFormat;
	}
	
	/**
	 * @param identifier
	 * @param numberFormat
	 */
	public ReadOnlyTableRowModel(final String identifier, final DecimalFormat numberFormat)
	{
		this(identifier, null, numberFormat);
	}

	public void clearValue()
	{
		// Do nothing.
	}
	
	public void disable()
	{
		// Do nothing.
	}

	public void enable()
	{
		// Do nothing.
	}
	
	public String getCellText(final int columnIndex)
	{
		// Any columnIndex outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		return _columns[columnIndex];
	}
	
	public boolean isEditable(final int column)
	{
		return false;
	}
	
	public void setCellUpdateListener(final TableCellUpdateListener listener)
	{
		_cellUpdateListener = listener;
	}
	
	public void setComponentValue(DataType newValue)
	{
		// With no listener attached, the new value is dropped and the stored text is not updated.
		// A row therefore keeps showing "?" until it is in a model and the next value arrives.
		if(_cellUpdateListener == null)
			return;

		_columns[VALUE_COLUMN] = newValue.displayableString(_numberFormat);
		// Reports the position last set by setIndex, so the model repaints the cell it believes
		// this row occupies.
		_cellUpdateListener.onCellUpdate(_rowIndex, VALUE_COLUMN);
	}

	public void setIndex(final int rowIndex)
	{
		_rowIndex = rowIndex;
	}

	public void writeValue(final String value, final int column) {
		// Read-only row: writes are ignored.
	}


}
