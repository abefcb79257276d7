/*
 * A raw LinkedList of Request objects; notifyAndClear takes them from the front and reports
 * failure to each, in insertion order.
 */
package com.valsalor.servlink.connection;

import com.valsalor.servlink.request.Request;

import java.util.Collection;
import java.util.LinkedList;

public class RequestList extends LinkedList
{

	public RequestList( ) 
    {
        super( );
	}

	public RequestList( final Collection c ) 
    {
		super( c );
	}

	public void notifyAndClear( )
    {
		while( !isEmpty( ) ) 
        {
			final Request request = (Request)removeFirst( );
			request.failure( );
		}
		clear( );
	}
}
