package com.tz.decoration.common.beans;

/**
 * Key and value pair set only by the constructor; neither field has a setter.
 */
public class MapEntry<K, V> {

    private K key;
    private V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() { return key; }
    public V getValue() { return value; }
}
