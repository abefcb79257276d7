package com.valsalor.servlink;

/**
 * The constants used throughout the application.
 */
public interface Constants 
{
    /** Debug flag. */
    public static boolean isDebugVersion = true;
}
