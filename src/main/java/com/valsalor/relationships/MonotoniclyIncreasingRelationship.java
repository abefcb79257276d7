/*
 * Keeps an ordered set of numeric parameters strictly increasing, with each one at least one
 * display step above the one before it. The object listens to every parameter. Once all of them
 * have values, it queues work on the Swing event thread. That work first pushes out-of-order
 * values apart, then narrows each parameter's write range so it lies between its neighbours. The
 * step is the smallest value the shared DecimalFormat shows, and the outer bounds are the first
 * parameter's minimum and the last parameter's maximum.
 */
package com.valsalor.relationships;

import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameter.RangeWriteConstraint;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.SwingUtilities;

public class MonotoniclyIncreasingRelationship implements ParameterValueChangedListener
{
    /**
     * Held by reference, not copied, so dispose also nulls the entries of the array the caller
     * passed in.
     */
    private Parameter[] _params;
    
    private final DecimalFormat _decimalFormat;
    
    /**
     * Outer bounds are read once in the constructor and kept by changeParameters; the casts
     * require the first and last parameters to carry RangeWriteConstraint instances.
     */
    private final DataType _minimumRange;
    private final DataType _maximumRange;
    
    /**
     * One unit in the last shown decimal place, indexed by the format's maximum fraction digits,
     * so that count must be 0 to 8; for example, 2 digits gives 0.01.
     */
    private static final double[] ADDER_ARRAY = { 1.0, 0.1, 0.01, 0.001, 0.0001, 0.00001, 0.000001, 0.0000001, 0.00000001 };
    
    public MonotoniclyIncreasingRelationship(
        final Parameter[] parameters,
        final DecimalFormat decimalFormat
    )
    throws InterruptedException
    {
        super( );
        
        _params = parameters;
        _decimalFormat = decimalFormat;
        
        // The parameter array must hold at least one entry; with a single entry both bounds come
        // from the same constraint.
        _minimumRange = ( (RangeWriteConstraint)_params[ 0 ].getWriteConstraint( ) ).getMin( );
        _maximumRange = ( (RangeWriteConstraint)_params[ _params.length - 1 ].getWriteConstraint( ) ).getMax( );
        
        // Each parameter is registered before it is asked to refresh, so the refreshed value comes
        // back through parameterChangedNotification.
        for( int i = 0; i < _params.length; ++i )
        {
            _params[ i ].addValueChangedListener( this );
            _params[ i ].updateValue( );
        }
    }
    
    /**
     * Highest value allowed below a neighbour, found as value minus one step; with one fraction
     * digit, a neighbour of 5.0 gives 4.9.
     */
    private DataType calculateMaximumValue( final DataType value ) throws ParseException
    {
        return DataType.Add( value, -ADDER_ARRAY[ _decimalFormat.getMaximumFractionDigits( ) ], _decimalFormat );
    }
    
    /**
     * Lowest value allowed above a neighbour, found as value plus one step; with one fraction
     * digit, 5.0 gives 5.1.
     */
    private DataType calculateMinimumValue( final DataType value ) throws ParseException
    {
        return DataType.Add( value, ADDER_ARRAY[ _decimalFormat.getMaximumFractionDigits( ) ], _decimalFormat );
    }
    
    /**
     * Moves the listener from the old parameters to the new ones and refreshes each; the outer
     * bounds still come from the constructor's parameters.
     */
    public void changeParameters(final Parameter[] parameters)
    throws InterruptedException
    {
        for( int i = 0; i < _params.length; ++i )
        {
            _params[ i ].removeValueChangedListener( this );
        }
        
        _params = parameters;
        
        for( int i = 0; i < _params.length; ++i )
        {
            _params[ i ].addValueChangedListener( this );
            _params[ i ].updateValue( );
        }
    }
    
    /**
     * Detaches from each parameter and nulls its entry, skipping entries that are already null, so
     * a second call changes nothing.
     */
    public void dispose( )
    {
        for( int i = 0; i < _params.length; ++i )
        {
            if( _params[ i ] != null )
            {
                _params[ i ].removeValueChangedListener( this );
                _params[ i ] = null;
            }
        }
    }
    
    /**
     * Ignores the change until every parameter has a value, then schedules correction on the event
     * thread; the return value is false in every case.
     */
    public boolean parameterChangedNotification( )
    {
        for( int i = 0; i < _params.length; ++i )
        {
            if( !_params[ i ].isValued( ) )
            {
                return false;
            }
        }
        
        // Correction runs before setRanges because setRanges builds each range from the
        // neighbours' current values.
        SwingUtilities.invokeLater(new Runnable() {
            public void run( )
            {
                try
                {
                    correctIncrements( );
                    setRanges( );
                }
                catch(final InterruptedException e)
                {
                    /* Interrupted: abandon the update */
                }
            }
        });
        return false;
    }
    
    /**
     * Each range runs from the previous value plus one step to the next value minus one step; the
     * first parameter uses the outer minimum and the last uses the outer maximum instead.
     */
    private void setRanges( )
    throws InterruptedException
    {
        try
        {
            for( int i = 0; i < _params.length; ++i )
            {
                // Stops at an entry nulled by dispose, since this task can run after the object
                // has been disposed.
                if( _params[ i ] == null )
                {
                    return;
                }
                
                DataType min = _minimumRange;
                DataType max = _maximumRange;
                
                if( i > 0 )
                {
                    min = calculateMinimumValue( _params[ i - 1 ].value( ) );
                }
                
                if( i < _params.length - 1 )
                {
                    max = calculateMaximumValue( _params[ i + 1 ].value( ) );
                }
                
                // Neighbours less than two steps apart leave an empty range. For example, with
                // step 0.1, a previous value of 1.0 and a next value of 1.1 give min 1.1 and max
                // 1.0; a non-first parameter then gets the single value 1.0, while the first
                // parameter would get its min instead.
                if( min.compareTo( max ) > 0 )
                {
                    if( i == 0 )
                    {
                        max = min;
                    }
                    else
                    {
                        min = max;
                    }
                }

                _params[ i ].setWriteConstraint( new RangeWriteConstraint( min, max ) );
            }
        }
        catch(final ParseException e)
        {
            throw new RuntimeException( e.getMessage( ) );
        }
    }
    
    /**
     * Works on a copy of the values. A forward pass raises each value to at least previous plus
     * one step, then a backward pass lowers each to at most next minus one step. With step 0.1 and
     * values 1.0, 0.5, 2.0, the forward pass raises 0.5 to 1.1 and the backward pass keeps
     * everything, giving 1.0, 1.1, 2.0.
     */
    private void correctIncrements( )
    throws InterruptedException
    {
        final DataType[] values = new DataType[ _params.length ];
        for( int i = 0; i < values.length; ++i )
        {
            values[ i ] = _params[ i ].value( );
        }
        
        try
        {
            for( int i = 1; i < values.length; ++i )
            {
                final DataType min = calculateMinimumValue( values[ i - 1 ] );
                // A raise is skipped when the required minimum would pass the outer maximum, so
                // values crowded near the top can stay unchanged.
                if( min.compareTo( _maximumRange ) <= 0 && values[ i ].compareTo( min ) < 0 )
                {
                    values[ i ] = min;
                }
            }
            
            for( int i = values.length - 2; i > -1; --i )
            {
                final DataType max = calculateMaximumValue( values[ i + 1 ] );
                // Likewise, a lowering is skipped when the required maximum would fall below the
                // outer minimum.
                if( max.compareTo( _minimumRange ) >= 0 && values[ i ].compareTo( max ) > 0 )
                {
                    values[ i ] = max;
                }
            }
        }
        catch(final ParseException e)
        {
            throw new RuntimeException( e.getMessage( ) );
        }
        
        for( int i = 0; i < values.length; ++i )
        {
            // Only values that changed are written; each first gets the full outer range so its
            // current neighbour-based range does not limit the write, and setRanges narrows it
            // again afterwards.
            if( _params[ i ].value( ).compareTo( values[ i ] ) != 0 )
            {
                _params[ i ].setWriteConstraint( new RangeWriteConstraint( _minimumRange, _maximumRange ) );
                _params[ i ].writeValue( values[ i ] );
            }
        }
    }
}
