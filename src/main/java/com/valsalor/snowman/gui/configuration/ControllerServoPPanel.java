package com.valsalor.snowman.gui.configuration;

/**
 * The configuration panel of the "P" controller type: the proportional settings alone.
 */
class ControllerServoPPanel extends PPanel implements ConfigurationPanel
{
}
