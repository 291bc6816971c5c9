/*
 * Shared live marker list; copy-on-write, so iterating while entries change never throws.
 */
package com.example.soundvisualizer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundManagerHolder {
    public static final List<SoundIndicator> ACTIVE_INDICATORS = new CopyOnWriteArrayList<>();
}
