/*
 * The same drain-and-fail list as RequestList, but holding SentRequestRecord entries, each told of
 * failure in insertion order.
 */
package com.valsalor.servlink.connection;

import java.util.Collection;
import java.util.LinkedList;

public class SentRequestRecordList extends LinkedList
{
	public SentRequestRecordList( ) 
    {
        super( );
	}

	public SentRequestRecordList( final Collection c )
    {
		super( c );
	}

	public void notifyAndClear( )
    {
		while( !isEmpty( ) ) 
        {
			final SentRequestRecord record = (SentRequestRecord) removeFirst( );
			record.failure( );
		}
		clear( );
	}
}
