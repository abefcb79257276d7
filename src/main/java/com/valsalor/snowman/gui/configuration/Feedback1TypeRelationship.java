/*
 * Keeps excitation type in step with feedback 1 type. It subscribes only to
 * _FeedbackParams._Feedback1Type, and on each change it queues a check on the Swing event thread.
 * If the new value equals Spc1.FEEDBACK_1_TYPE_4_20, it writes 0, the AC excitation value, to
 * _ExciterParams._ExcitationType. Any other type leaves excitation as it is. Both parameters must
 * be in the namespace when the object is constructed.
 */
package com.valsalor.snowman.gui.configuration;

import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.parameter.Parameter;
import com.valsalor.servlink.parameter.ParameterValueChangedListener;
import com.valsalor.servlink.parameternamespace.ParameterNamespace;
import com.valsalor.servlink.parameternamespace.ParameterNotAvailableException;
import com.valsalor.snowman.application.Spc1;

import javax.swing.SwingUtilities;

public class Feedback1TypeRelationship implements ParameterValueChangedListener {
    private final Parameter _feedback1Type;
    private final Parameter _excitationType;
    /**
     * These wrap the raw excitation codes, DC = 1 and AC = 0. They are compared against what the
     * excitation type parameter expects.
     */
    private static final UnsignedShortDataType EXITATION_TYPE_DC = new UnsignedShortDataType(1);
    private static final UnsignedShortDataType EXITATION_TYPE_AC = new UnsignedShortDataType(0);

    public Feedback1TypeRelationship(final ParameterNamespace paramNamespace) throws InterruptedException {
        try {
            _feedback1Type = paramNamespace.parameter("_FeedbackParams._Feedback1Type");
            _excitationType = paramNamespace.parameter("_ExciterParams._ExcitationType");
            // Only feedback 1 type is watched; excitation type is only ever written.
            _feedback1Type.addValueChangedListener(this);
        } catch (ParameterNotAvailableException e) {
            // A missing parameter becomes an unchecked exception that carries only the original
            // message, not its cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    public boolean parameterChangedNotification() throws InterruptedException {
        // The check runs later on the event thread, so the notification returns before the value
        // is read or written.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The equals test runs against the value at the time the task runs, not when
                    // the change was notified. An interrupt during the write is dropped.
                    if (_feedback1Type.value().equals(Spc1.FEEDBACK_1_TYPE_4_20)) _excitationType.writeValue(EXITATION_TYPE_AC);
                } catch (InterruptedException e) {
                    // Do nothing
                }
            }
        });
        // Returns false at once, without waiting for the queued task.
        return false;
    }
}
