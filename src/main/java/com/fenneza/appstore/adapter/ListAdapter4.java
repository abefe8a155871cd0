/*
 * Holds no state; release() returns at once and can be called any number of times.
 */
package com.fenneza.appstore.adapter;

/** Adapter of a home tab layout HomeFragment2 keeps a field for but never fills; release has nothing to free. */
public class ListAdapter4 {
    public void release() {
    }
}
