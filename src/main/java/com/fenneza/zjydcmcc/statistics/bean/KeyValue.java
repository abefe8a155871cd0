/*
 * Plain holder that pairs one string key with one string value.
 */
package com.fenneza.zjydcmcc.statistics.bean;

/**
 * 键值对
 *
 */
public class KeyValue {

	public String key;
	public String value;
}
