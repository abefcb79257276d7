package com.valsalor.servlink.parameter;

/**
 * Represents parameters that a person monitors, but is also able to modify.
 *
 *
 */
class Tunable extends AccessType
{
    Tunable()
    {
        super(2);
    }
    /**
     * Returns true.
     *
     * @return true.
     */
    public boolean isWriteable()
    {
        // Always writeable. Parameter.isTunable() tests for this class.
        return true;
    }
}
