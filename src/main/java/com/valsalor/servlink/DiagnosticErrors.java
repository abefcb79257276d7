/*
 * Holds a fixed snapshot of five serial-line error counts: overrun, parity, framing, breaks and
 * accumulated timeouts. Each count is set once in the constructor and never changes afterwards.
 * Every getter returns its count as a decimal string ready for display.
 */
package com.valsalor.servlink;

public class DiagnosticErrors
{
    private final int _numOverrunErrors;
    private final int _numParityErrors;
    private final int _numFramingErrors;
    private final int _numBreaks;
    private final int _accumulatedTimeouts;
    
    public DiagnosticErrors(
        final int numOverrunErrors,
        final int numParityErrors,
        final int numFramingErrors,
        final int numBreaks,
        final int accumulatedTimeouts
    )
    {
        super( );
        
        _numOverrunErrors = numOverrunErrors;
        _numParityErrors = numParityErrors;
        _numFramingErrors = numFramingErrors;
        _numBreaks = numBreaks;
        _accumulatedTimeouts = accumulatedTimeouts;
    }
    
    /**
     * Each getter formats with Integer.toString, so 12 becomes "12" and a negative count keeps its
     * minus sign.
     */
    public String getBreaks( )
    {
        return Integer.toString( _numBreaks );
    }
    
    public String getFramingErrors( )
    {
        return Integer.toString( _numFramingErrors );
    }
    
    public String getOverrunErrors( )
    {
        return Integer.toString( _numOverrunErrors );
    }
    
    public String getParityErrors( )
    {
        return Integer.toString( _numParityErrors );
    }
    
    public String getTimeouts( )
    {
        return Integer.toString( _accumulatedTimeouts );
    }
}
