package com.valsalor.trending;

/**
 * The label showing a pen's current value in its key.
 */
public class ValueLabel extends javax.swing.JLabel {
}
