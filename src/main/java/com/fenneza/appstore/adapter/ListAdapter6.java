package com.fenneza.appstore.adapter;

/** Adapter of a home tab layout HomeFragment2 keeps a field for but never fills. */
public class ListAdapter6 {
}
