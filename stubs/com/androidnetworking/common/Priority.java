package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's request priority. Queued requests of a higher priority
 * are sent before those of a lower one; MEDIUM is what a request gets when none is set.
 */
public enum Priority {
    MEDIUM,
    HIGH
}
