package com.valsalor.firmwareloader.scpfile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the names of script files (*.scp).
 */
public class ScriptFileFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        // The match ignores case, so .SCP is accepted as well.
        return (name.toLowerCase().endsWith(".scp"));
    }
}
