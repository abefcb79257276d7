package com.valsalor.snowman.gui.configuration;

/**
 * The configuration panel of the "P" controller type: the proportional settings alone.
 */
class Spc4ControllerServoPPanel extends Spc4PPanel implements ConfigurationPanel
{
}
