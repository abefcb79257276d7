package com.valsalor.servlink.parameter;

import com.valsalor.servlink.datatype.DataType;

import java.text.DecimalFormat;

/**
 * A RangeWriteConstraint is class that represents a write constraint that
 * is based on confining the value to a range of values.
 *
 *
 */
public class RangeWriteConstraint implements ParameterWriteConstraint {
/**
 * If either bound is null, validate() passes values through; the display methods need both bounds.
 */
private final DataType _min;
private final DataType _max;
/**
 * Constructs a new <code>RangeWriteConstraint</code> instance.
 */
public RangeWriteConstraint(final DataType min, final DataType max) {
    _min = min;
    _max = max;
}
/**
 * Returns true if the given object is a RangeWriteConstraint with
 * the same minimum and maximum.
 *
 * @param obj some other object.
 *
 * @return true if the given object is a RangeWriteConstraint with
 * the same minimum and maximum.
 */
public boolean equals(final Object obj)
{
	// Object.equals() is identity, so a constraint always equals itself.
	if (super.equals(obj)) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof RangeWriteConstraint)) {
            // Any other type only logs to stderr and compares unequal.
            System.err.println(this.getClass().getName() + " equals called with type " + obj.getClass().getName());
            return false;
        }

        if (this.getMin().equals(((RangeWriteConstraint)obj).getMin()) &&
	    this.getMax().equals(((RangeWriteConstraint)obj).getMax())) {
	    return true;
	}
	
	return false;
}
/**
 * Returns the displayable form of the parameter value range.
 *
 * @return the displayable form of the parameter value range.
 */
public String getDisplayableString() {
    return "Min: " + _min.displayableString() + " Max: " +  _max.displayableString();
}
/**
 * Returns the displayable form of the parameter value range.
 *
 * @return the displayable form of the parameter value range.
 */
public String getDisplayableString(final DecimalFormat numberFormat) {
    // The bounds are shown lowest first, whatever their stored order; min 10 and max 2 display as
    // "Min: 2 Max: 10".
    if (DataType.toDouble(_min, numberFormat) > DataType.toDouble(_max, numberFormat)) {
        return "Min: " + _max.displayableString(numberFormat) +
    	   " Max: " +  _min.displayableString(numberFormat);
    }
    return "Min: " + _min.displayableString(numberFormat) +
           " Max: " +  _max.displayableString(numberFormat);
}
/**
 * Returns the maximum Displayable instance.
 *
 * @return the maximum Displayable instance.
 */
public DataType getMax() { return _max; }
/**
 * Returns the minimum Displayable instance.
 *
 * @return the minimum Displayable instance.
 */
public DataType getMin() { return _min; }
/**
 * Returns the displayable form of the parameter value range.
 *
 * @return the displayable form of the parameter value range.
 */
public String toString()
{
	return getDisplayableString();
}
/**
 * Returns the value adjusted to be within the range.  If the value is not within
 * the range then the retrun value is the closest extreme of the range.
 *
 * @return the value adjusted to be within the range.
*/
public DataType validate(final DataType value) {
    // Clamps by compareTo and returns the bound instances themselves. For range 0..10: -3 gives 0,
    // 12 gives 10, and 5 gives 5.
    if (_min != null && _max != null) {
        if (value.compareTo(_min) < 0) {
            return _min;
        } else if (value.compareTo(_max) > 0) {
            return _max;
        } else {
            return value;
	    }
    } else {
        return value;
    }
}
}
